/*
 * Collects deduction-coupon beans and builds the URL that requests coupons for an amount and game;
 * the string fields hold name constants.
 */
package com.cysabex.widget.betconfirm.domain.bean;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.http.HttpParamTool;

import java.util.ArrayList;

public class DkqListBean extends BaseBean{
	public String ITEM = "item";
	public String GIFTID = "giftId";
	public String GIFTNAME = "giftName";
	public String AMOUNT = "amount";
	private ArrayList<DkqBean> giftList = new ArrayList<DkqBean>();
	/**
	 * 添加抵扣券
	 * 
	 * @param gift
	 * 			抵扣券bean
	 */
	public void addGiftList(DkqBean gift)
	{
		giftList.add(gift);
	}
	/**
	 * 得到抵扣券集合
	 * 
	 * @return ArrayList<DkqBean>
	 * 		抵扣券集合
	 */
	public ArrayList<DkqBean> getGiftList()
	{
		// Returns the live list, so changes made by callers show up here.
		return giftList;
	}
	/**
	 * Static and mutable, so a change affects every later getDkqUrl call; it is sent as giftFlag.
	 */
	public static String giftIdString = "4";
	/**
	 * 得到抵扣券的url
	 * 
	 * @param amout钱的数量
	 * @param gameId游戏id
	 */
	public static String getDkqUrl(int amout,String gameId)
	{
		StringBuffer bulletinURL = new StringBuffer();
    	bulletinURL.append(AcpConfig.S_serverURL + "/transfer/wapDeductGift.do?");
    	bulletinURL.append("amout=" + amout);
    	bulletinURL.append("&gameId=" + gameId);
    	bulletinURL.append("&giftFlag=" + giftIdString);
    	return HttpParamTool.getResultUrl(bulletinURL.toString(),0);
	}
}
