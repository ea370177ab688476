/*
 * Declares an empty public class with no fields or methods.
 */
package com.cysabex.widget.betjc.common;

public class JcBetContentUtil {

}
