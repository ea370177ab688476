/*
 * Carries a term and its restricted entries, each a playType code with content, which XianHaoUI
 * reads from an Intent extra. DisCon is inner and non-static, so serializing one also writes its
 * enclosing DisableBean.
 */
package com.cysabex.widget.betgpc.domain.entry;

import com.velteren.common.domain.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;

public class DisableBean extends BaseBean implements Serializable {

	private static final long serialVersionUID = 4680247064879983819L;
	public String term = "";
	public ArrayList<DisCon> disConList = new ArrayList<DisCon>();
	public class DisCon extends BaseBean implements Serializable{

		
		private static final long serialVersionUID = 7426199225861823605L;

		/** 不可选投注类型 */
		public String playType;

		/** 不可选投注内容 */
		public String content;
	}
}
