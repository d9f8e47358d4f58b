// Stand-in for the QR scanner library's scan box overlay: a plain View holding its settings.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/**
 * The frame drawn over the preview. Only the decode-area setting is kept.
 */
public class ScanBoxView extends View {
    private boolean mOnlyDecodeScanBoxArea = true;

    public ScanBoxView(Context context) {
        super(context);
    }

    public void setOnlyDecodeScanBoxArea(boolean onlyDecodeScanBoxArea) {
        mOnlyDecodeScanBoxArea = onlyDecodeScanBoxArea;
    }
}
