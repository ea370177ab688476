/*
 * Holds one gift reply: a tp value plus a list of GiftItem entries, each with an id, info text and
 * values parsed from a delimited string. It also builds the paged URL that requests gifts. Items
 * are added one at a time through setGiftItem and read back through the Vector that
 * getGiftItemDetail returns directly.
 */
package com.garreno.android.data.user.operator;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

import java.util.Vector;

public class GiftBean extends BaseBean
{
	public String ITEM = "item";
	public String GIFTID = "giftId";
	public String GIFTINFO = "info";
	public String TP = "tp";
	public String AMOUNT = "amount";
	private String tp;
	
	public void setTP(String iTP)
	{
		this.tp = iTP;
	}
	
	public String getTP()
	{
		return tp;
	}

	private Vector<GiftItem> giftItemDetail = new Vector<GiftItem>();

	public Vector<GiftItem> getGiftItemDetail()
	{
		return giftItemDetail;
	}

	/**
	 * Appends and does not replace, so the same item added twice appears twice.
	 */
	public void setGiftItem(GiftItem giftItem)
	{
		giftItemDetail.add(giftItem);
	}

	/**
	 * 配置礼包接口
	 * 
	 * @param giftFlag
	 *            用户礼包标识
	 * @param iPn
	 *            第几页
	 * @param iPs
	 *            每页多少条
	 * @param iSession
	 *            当前登陆用户的sessionID
	 * @return 配置礼包URL
	 */
	public static String getGiftConfigURL(String state, String giftFlag, int iPn, int iPs,
			String iSession)
	{
		StringBuffer giftInfoURL = new StringBuffer();

		giftInfoURL.append(Config.serverURL);
		giftInfoURL.append(Config.giftInfoStr);
		giftInfoURL.append(Config.state);
		giftInfoURL.append(state);
		giftInfoURL.append(Config.giftFlag);
		giftInfoURL.append(giftFlag);
		giftInfoURL.append(Config.pn);
		// int values append as decimal digits, so iPn 2 and iPs 10 add "2" and "10" after the
		// Config.pn and Config.ps keys.
		giftInfoURL.append(iPn);
		giftInfoURL.append(Config.ps);
		giftInfoURL.append(iPs);
		giftInfoURL.append(Config.sessionId);
		giftInfoURL.append(iSession);

		return Tool.getResultUrl(giftInfoURL.toString(), Config.reserveParams);
	}

	/**
	 * description: 礼包详情信息配置
	 */
	public class GiftItem
	{
		private String giftId;
		private String giftInfo;
		private Vector<String[]> giftValues = new Vector<String[]>();

		public String getGiftId()
		{
			return giftId;
		}

		public void setGiftId(String giftId)
		{
			this.giftId = giftId;
		}

		public String getGiftInfo()
		{
			return giftInfo;
		}

		public void setGiftInfo(String giftInfo)
		{
			this.giftInfo = giftInfo;
		}

		public Vector<String[]> getGiftValues()
		{
			return giftValues;
		}

		/**
		 * Splits on commas into entries, then each entry on the pipe, which is escaped because |
		 * is regex alternation. For example, "a|b,c" adds ["a","b"] and ["c"]. Results are added
		 * to any already stored; an empty string adds one array holding "", and null throws
		 * NullPointerException.
		 */
		public void setGiftValues(String iValue)
		{
			String gift = iValue;
			String[] giftArray = gift.split(",");
			int keySize = giftArray.length;
			String[] giftStr;
			for (int i = 0; i < keySize; i++)
			{
				giftStr = giftArray[i].split("\\|");
				giftValues.add(giftStr);
			}
		}
	}
}
