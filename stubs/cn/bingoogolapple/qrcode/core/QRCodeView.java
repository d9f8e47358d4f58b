// Stand-in for the QR scanner library's scanner view: no camera device, a FrameLayout holding the
// preview and scan box that keeps the flashlight state.
package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Scanner view. ZXingView extends it directly; ScanActivity reads mCameraPreview from this class
 * by reflection, so the field keeps its name and stays declared here.
 */
public abstract class QRCodeView extends FrameLayout {
    private CameraPreview mCameraPreview;
    private ScanBoxView mScanBoxView;
    private boolean mFlashlightOn;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mCameraPreview = new CameraPreview(context);
        mScanBoxView = new ScanBoxView(context);
        mScanBoxView.setVisibility(View.GONE);
        addView(mCameraPreview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mScanBoxView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Ignored here, so no Delegate callback ever fires; the library reports scans through it.
     */
    public void setDelegate(Delegate delegate) {
    }

    public ScanBoxView getScanBoxView() {
        return mScanBoxView;
    }

    public void startCamera() {
    }

    /**
     * Stopping the camera also stops spotting and hides the scan box.
     */
    public void stopCamera() {
        stopSpotAndHiddenRect();
    }

    public void startSpot() {
    }

    public void startSpotAndShowRect() {
        startSpot();
        mScanBoxView.setVisibility(View.VISIBLE);
    }

    private void stopSpotAndHiddenRect() {
        mScanBoxView.setVisibility(View.GONE);
    }

    public void openFlashlight() {
        mFlashlightOn = true;
    }

    public void closeFlashlight() {
        mFlashlightOn = false;
    }

    public void onDestroy() {
        stopCamera();
    }

    /**
     * Callbacks of the scanner.
     */
    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }
}
