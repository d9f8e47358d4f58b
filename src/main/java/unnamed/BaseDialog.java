package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;

/**
 * Base of the app's dialogs: no title, a transparent window so the layout draws its own card, and
 * the content as wide as the layout asks.
 */
public class BaseDialog extends Dialog {

    public BaseDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before setContentView, so subclasses call super.onCreate first and set their
        // content afterwards.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Window window = getWindow();
        // Without this, the window's default frame and padding show around the layout's card.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** After the content is set, which makes a floating window wrap its content. */
    @Override
    protected void onStart() {
        super.onStart();
        // Full width, height from the layout.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
