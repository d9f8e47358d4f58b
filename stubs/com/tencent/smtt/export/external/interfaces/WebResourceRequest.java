// Stand-in for the X5 web engine's resource request (renderer); the callers read nothing from it.
package com.tencent.smtt.export.external.interfaces;

/**
 * A resource request of the page.
 */
public interface WebResourceRequest {
}
