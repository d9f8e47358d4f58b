package unnamed;

import java.util.Map;
import java.util.TreeMap;

/**
 * The app-wide popup queue: popups are queued by slot and shown one at a time, lowest slot first.
 * A task's dialog calls popupQueue.showNext() when it is dismissed, which shows the next one.
 */
public class PopupTask {

    /**
     * One queued popup: run() shows it, onCancel() takes it away again.
     */
    public interface TaskCallback extends Runnable {
        void onCancel();
    }

    public final Queue popupQueue = new Queue();

    public static class Queue {
        /**
         * Sorted by slot, with at most one waiting task per slot; pollFirstEntry takes the lowest.
         */
        private final TreeMap<Integer, TaskCallback> tasks = new TreeMap<>();
        private TaskCallback showing;
        private int showingSlot;

        /**
         * Queues the task under slot, replacing a task still waiting there, and shows it at once
         * when no popup is showing.
         */
        public void add(int slot, TaskCallback task) {
            // A task already showing under the same slot is not replaced, because showNext took it
            // out of tasks. The new one waits.
            tasks.put(slot, task);
            if (showing == null) {
                showNext();
            }
        }

        /**
         * Drops the task of slot, whether it is waiting or showing, and cancels it.
         */
        public void remove(int slot) {
            TaskCallback task = tasks.remove(slot);
            // A showing task has already left tasks, so it is found through showingSlot.
            // Cancelling it does not clear showing, so its dismissal must still call showNext.
            if (task == null && showing != null && showingSlot == slot) {
                task = showing;
            }
            if (task != null) {
                task.onCancel();
            }
        }

        /**
         * Called when the showing popup has gone: shows the waiting task with the lowest slot.
         */
        public void showNext() {
            // With nothing waiting, showing stays null and the next add shows at once.
            showing = null;
            Map.Entry<Integer, TaskCallback> next = tasks.pollFirstEntry();
            if (next != null) {
                showing = next.getValue();
                showingSlot = next.getKey();
                // showing is set before run(), so an add made from inside run() waits instead of
                // opening a second popup.
                showing.run();
            }
        }
    }
}
