/*
 * Single-method callback that delivers a message string to onSmsCatch.
 */
package com.fennetor;

public interface OnSmsCatchListener {
    void onSmsCatch(String message);
}
