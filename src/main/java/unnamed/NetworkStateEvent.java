package unnamed;

/**
 * Posted by MainApplication whenever connectivity changes.
 */
public class NetworkStateEvent {
    /**
     * Whether a network was connected when the change was seen.
     */
    public final boolean connected;

    public NetworkStateEvent(boolean connected) {
        this.connected = connected;
    }
}
