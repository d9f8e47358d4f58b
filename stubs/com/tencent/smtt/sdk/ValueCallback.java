// Stand-in for the X5 web engine's value callback (renderer).
package com.tencent.smtt.sdk;

/**
 * Receives a value, e.g. the files picked for a file chooser.
 */
public interface ValueCallback<T> {
    void onReceiveValue(T value);
}
