package unnamed;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;
import android.view.TouchDelegate;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.SwitchCompat;

import com.blankj.utilcode.util.BarUtils;

/**
 * Status bar set-up and small view helpers used by the pages.
 */
public class StatusBarUtils {

    /**
     * Makes the status bar transparent with the page drawn under it. Can be called before
     * super.onCreate.
     */
    public static void setTranslucentStatus(Activity activity) {
        BarUtils.transparentStatusBar(activity);
    }

    /** Light status bar (dark icons and text) when light is true, the default otherwise. */
    public static void setLightStatusBar(Activity activity, boolean light) {
        BarUtils.setStatusBarLightMode(activity, light);
    }

    /** Keeps the page's content below the status bar by letting its root fit the system windows. */
    public static void fitDecorView(View decorView) {
        // Only the first child of the content frame gets the flag. A page that has not set its
        // content view yet is left as it is.
        ViewGroup content = decorView.findViewById(android.R.id.content);
        if (content != null && content.getChildCount() > 0) {
            View root = content.getChildAt(0);
            root.setFitsSystemWindows(true);
            // Insets are dispatched again so the new flag also takes effect on a view that is
            // already laid out.
            root.requestApplyInsets();
        }
    }

    /** The window's status bar background view, or null while the window has none. */
    public static View getStatusBarView(View decorView) {
        return decorView.findViewById(android.R.id.statusBarBackground);
    }

    /** Enlarges the area of view that takes touches by the given pixels on each side. */
    public static void expandTouchArea(View view, int left, int top, int right, int bottom) {
        // The view must already be attached, with a View as its parent. The work is posted so the
        // hit rect is read after layout, because before layout it is empty.
        View parent = (View) view.getParent();
        parent.post(() -> {
            Rect rect = new Rect();
            view.getHitRect(rect);
            rect.left -= left;
            rect.top -= top;
            rect.right += right;
            rect.bottom += bottom;
            // A parent holds one touch delegate, so this replaces any earlier one. Only one child
            // per parent can be enlarged this way.
            parent.setTouchDelegate(new TouchDelegate(rect, view));
        });
    }

    /** Sets the size in pixels of a switch's track and thumb. */
    public static void setSwitchSize(SwitchCompat switchView, int trackWidth, int trackHeight, int thumbWidth, int thumbHeight) {
        Drawable track = switchView.getTrackDrawable();
        if (track != null) {
            switchView.setTrackDrawable(sized(track, trackWidth, trackHeight));
        }
        Drawable thumb = switchView.getThumbDrawable();
        if (thumb != null) {
            switchView.setThumbDrawable(sized(thumb, thumbWidth, thumbHeight));
        }
        // The minimum width is raised to the track width so the switch is not narrower than its
        // new track.
        switchView.setSwitchMinWidth(trackWidth);
    }

    private static Drawable sized(Drawable drawable, int width, int height) {
        // A one-layer LayerDrawable lets the layer size override the wrapped drawable's own
        // intrinsic size.
        LayerDrawable layer = new LayerDrawable(new Drawable[]{drawable});
        layer.setLayerSize(0, width, height);
        return layer;
    }
}
