/*
 * Holds gift data: a tp string, a vector of GiftItem records and per-instance key names. Also
 * provides a static builder for the gift-list URL.
 */
package com.cysabex.widget.charge.datebean;

import com.cysabex.widget.charge.config.ChargeConstants;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.Vector;

public class GiftBean extends BaseBean {

	public String ITEM = "item";
	public String GIFTID = "giftId";
	public String GIFTINFO = "info";
	private String tp;
	public String TP = "tp";
	public String AMOUNT = "amount";
	
	private Vector<GiftItem> giftItemDetail = new Vector<GiftItem>();
	
	public void setTP(String tp) {
		this.tp = tp;
	}

	public String getTP() {
		return this.tp;
	}

	public Vector<GiftItem> getGiftItemDetail() {
		return this.giftItemDetail;
	}

	public void setGiftItem(GiftItem item) {
		this.giftItemDetail.add(item);
	}
	
	/**
	 * This is an inner, non-static class, so it is created through an enclosing GiftBean. entries
	 * holds one String array per parsed entry.
	 */
	public final class GiftItem {
		private String name;
		private String info;

		private Vector<String[]> entries = new Vector<String[]>();

		public final String getName() {
			return this.name;
		}

		public final void setName(String name) {
			this.name = name;
		}

		public final String getInfo() {
			return this.info;
		}

		public final void setInfo(String info) {
			this.info = info;
		}

		public final Vector<String[]> getEntries() {
			return this.entries;
		}

		// 以逗号分隔条目，每个条目以竖线分隔字段
		public final void parseEntries(String entries) {
			// Each call adds to entries without clearing them. "a|1,b|2" yields ["a","1"] and
			// ["b","2"]. split drops trailing empty fields, so "a|" gives ["a"], an empty string
			// gives one entry [""], and null throws. The bar is escaped because split takes a
			// regular expression.
			String[] str = entries.split(",");
			for (int i = 0; i < str.length; i++) {
				String[] st = str[i].split("\\|");
				this.entries.add(st);
			}
		}
	}
	
	public static String getGiftConfigURL(String state,String giftFlag,int pn,int ps,String memberNameOragetcardNo) {
		StringBuffer sb = new StringBuffer();
		sb.append(AcpConfig.S_serverURL)
		.append(ChargeConstants.listGiftUrl)
		.append(ChargeConstants.stateParam).append(state)
		.append(ChargeConstants.giftFlagParam).append(giftFlag)
		.append(ChargeConstants.pnParam).append(pn)
		.append(ChargeConstants.psParam).append(ps);
		// Appends state, giftFlag, pn and ps after their prefixes, then passes 0, not 3, to
		// getResultUrl.
		return HttpParamTool.getResultUrl(sb.toString(), 0);
	}
}
