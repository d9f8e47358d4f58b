// Stand-in for the X5 web engine's resource response (renderer): a system response, so it passes
// straight to android.webkit.
package com.tencent.smtt.export.external.interfaces;

import java.io.InputStream;

/**
 * A response that replaces a resource request.
 */
public class WebResourceResponse extends android.webkit.WebResourceResponse {
    public WebResourceResponse(String mimeType, String encoding, InputStream data) {
        super(mimeType, encoding, data);
    }
}
