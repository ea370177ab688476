/*
 * Generic callback taking an event key and its data, both untyped.
 */
package com.cysabex.widget.matchcenter.widget;

public interface OnEventListener {
    void onEvent(Object event, Object data);
}
