// Stand-in for the X5 web engine's SSL error (renderer); the callers read nothing from it.
package com.tencent.smtt.export.external.interfaces;

/**
 * An SSL error met while loading a page.
 */
public interface SslError {
}
