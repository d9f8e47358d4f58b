// Stand-in for the QR scanner library's ZXing scanner view (camera device): there are no camera
// frames to decode.
package cn.bingoogolapple.qrcode.zxing;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.qrcode.core.BarcodeType;
import cn.bingoogolapple.qrcode.core.QRCodeView;

import com.google.zxing.DecodeHintType;

import java.util.Map;

/**
 * Scanner view declared in the layout. Its direct superclass is QRCodeView.
 */
public class ZXingView extends QRCodeView {
    public ZXingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both arguments ignored, unlike the library.
     */
    public void setType(BarcodeType barcodeType, Map<DecodeHintType, Object> hintMap) {
    }
}
