// Stand-in for the QR scanner library's camera preview: there is no camera, so this is a plain
// View.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.view.View;

/**
 * Camera preview without a camera. ScanActivity sets mSurfaceCreated by reflection, so the field
 * keeps its name.
 */
public class CameraPreview extends View {
    private boolean mSurfaceCreated;

    public CameraPreview(Context context) {
        super(context);
    }
}
