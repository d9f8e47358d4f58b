// Stand-in for the QR scanner library's scan box overlay: a plain View.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/**
 * The frame drawn over the preview.
 */
public class ScanBoxView extends View {
    public ScanBoxView(Context context) {
        super(context);
    }

    /**
     * Ignored here; the library limits decoding to the box.
     */
    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
    }
}
