// Stand-in for the X5 web engine's chrome client interface (renderer): only its custom-view
// callback type is used.
package com.tencent.smtt.export.external.interfaces;

/**
 * Chrome client of the X5 engine.
 */
public interface IX5WebChromeClient {
    /**
     * Told when a full-screen custom view is hidden.
     */
    interface CustomViewCallback {
        void onCustomViewHidden();
    }
}
