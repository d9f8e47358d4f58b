// Stand-in for the QR scanner library's barcode type (the real one drives a camera decoder).
package cn.bingoogolapple.qrcode.core;

/**
 * Which codes the scanner looks for.
 */
public enum BarcodeType {
    ONLY_QR_CODE
}
