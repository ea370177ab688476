/*
 * Separator, bracket and currency-symbol strings used to assemble confirmation text.
 */
package com.cysabex.widget.betconfirm.tool;

public class CfmConfig {
	public final static String G_douhao = ", ";
	public final static String G_guahao1 = "(";
	public final static String G_guahao2 = ")";
	public final static String G_yuan = "¥";
}
