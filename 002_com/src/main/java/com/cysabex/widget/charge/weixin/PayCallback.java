/*
 * Receives a numeric result code and a message when a payment attempt ends.
 */
package com.cysabex.widget.charge.weixin;

public interface PayCallback {
    void onResult(int code, String msg);
}
