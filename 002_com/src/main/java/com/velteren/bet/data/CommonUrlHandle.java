/*
 * Single-method contract for turning a request URL into its final form.
 */
package com.velteren.bet.data;

public interface CommonUrlHandle {
    public String commonUrlHandle(String url);
}
