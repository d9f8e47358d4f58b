// Stand-in for the second shopping-app SDK's "attached data too long" error.
package com.kepler.jd.sdk.exception;

/**
 * Attached parameters exceed the SDK's buffer.
 */
public class KeplerBufferOverflowException extends Exception {
}
