// Stand-in for the QR scanner library's decoder: hands the bitmap to ZXing core.
package cn.bingoogolapple.qrcode.zxing;

import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.NotFoundException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.GlobalHistogramBinarizer;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import java.util.EnumMap;
import java.util.Map;

/**
 * Decodes QR codes from bitmaps.
 */
public class QRCodeDecoder {
    private static final Map<DecodeHintType, Object> HINTS = new EnumMap<>(DecodeHintType.class);

    static {
        HINTS.put(DecodeHintType.TRY_HARDER, Boolean.TRUE);
        HINTS.put(DecodeHintType.CHARACTER_SET, "utf-8");
    }

    private QRCodeDecoder() {
    }

    /**
     * Decodes synchronously, so call it off the main thread. Returns the code's text, or null when
     * no QR code is found (or the bitmap is missing).
     */
    public static String syncDecodeQRCode(Bitmap bitmap) {
        try {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            int[] pixels = new int[width * height];
            bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            RGBLuminanceSource source = new RGBLuminanceSource(width, height, pixels);
            Result result;
            try {
                result = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(source)), HINTS);
            } catch (NotFoundException e) {
                // The global histogram copes better with some evenly lit images.
                result = new QRCodeReader().decode(new BinaryBitmap(new GlobalHistogramBinarizer(source)), HINTS);
            }
            return result.getText();
        } catch (Exception e) {
            return null;
        }
    }
}
