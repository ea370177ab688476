/*
 * Holds quiz data in public static fields shared by every caller. Nothing here sets or clears
 * them.
 */
package com.cysabex.widget.guesslive.utils;

import com.cysabex.widget.guesslive.bean.GuessmoneyRcordBean;

/**
 * 竞猜所需的application数据
 */
public class GuessAppDate {
	public static GuessmoneyRcordBean moneyrcordbean;
	public static String  giftCount;
	public static String  useGiftCount;


}
