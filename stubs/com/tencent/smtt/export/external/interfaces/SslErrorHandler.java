// Stand-in for the X5 web engine's SSL error handler (renderer).
package com.tencent.smtt.export.external.interfaces;

/**
 * Decides how the page load goes on after an SSL error.
 */
public interface SslErrorHandler {
    /** Stops loading the page. */
    void cancel();
}
