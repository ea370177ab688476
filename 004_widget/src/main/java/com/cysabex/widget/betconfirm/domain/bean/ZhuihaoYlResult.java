/*
 * Result of a chase profit calculation: a return type, a message and a ZhuihaoItem list.
 */
package com.cysabex.widget.betconfirm.domain.bean;

import java.util.ArrayList;

/**
 * 追号盈利参数设置返回的数据
 */

public class ZhuihaoYlResult{
	public int returnType = 0;//0,1,2
	public String returnMsg;//2倍时显示文字
	public ArrayList<ZhuihaoItem> zhuiList;
}
