/*
 * Static holder for the charge feature: relative server paths, result codes, query-string
 * fragments appended when building requests, and mutable state shared between screens. Every field
 * is public, static and not final, so any code may reassign it. The shared state is selectedCard,
 * which the bank card list sets when a card is tapped and resets on delete, along with paramMap
 * and cardList.
 */
package com.cysabex.widget.charge.config;

import com.cysabex.widget.charge.datebean.BandcardtypeItemBean;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值常量类
 */
public final class ChargeConstants {
	/**
	 * 充值网络接口
	 */
	public static String secondBankChargeUrl = "/member/checkout/secondBankCharge.do";//网银充值
	/**
	 * These are paths relative to a server base address, so callers must prefix a host.
	 */
	public static String chargeWaysUrl = "/member/checkout/chargeWays.do";
	public static String bankChargeUrl = "/member/checkout/bankCharge.do";
	public static String listGiftUrl = "/member/listGift.do";//获取充值互动礼品列表
	public static String chargeExplainUrl = "/support/chargeexplain.do";//充值说明
	
	public static String cardChargeUrl = "/member/cardcharge.do";//卡充值
	public static String ylChargeUrl = "/member/ylcharge.do";//银联充值
	
	public static String bankChargesUrl = "/member/checkout/bankCharges.do";//网银充值
	public static String ldChargeUrl = "/member/ldCharge.do";//联动优势充值
	public static String upompUrl="/member/upomp.do";
	public static String alipayShortcutUrl = "/member/alipayShortcutAction.do";//支付宝快捷
	public static String alipayLoginSignUrl = "/member/alipayLoginSign.do";//支付宝直签
	public static String memberLdChargeUrl = "/member/ldCharge.do";//联动优势充值
	public static String wapAlipayUrl = "/transfer/wapalipay.do";//支付宝 wap
	public static String llChargeWapUrl = "/m/llCharge.do?vt=3";//连连快捷 wap
	public static String weiPayWapUrl = "/m/weiPay.do?vt=5";
	public static String jxCardChargeWapUrl = "/m/jxCharge.do?chargeWay=WAP_MB_CARD&isClient=1&vt=5";//充值卡
	
	public static String wapLdChargeUrl = "/transfer/wapldCharge.do";//联动充值 wap
	
	public static String zgylChargeUrl = "/member/zgylCharge.do";//中国银联充值
	public static String llSdkChargeUrl = "/member/llSdkCharge.do";//连连快捷充值
	/** The wap pay pages that RechargeFlow opens by pay type. */
	public static String lianlianPayUrl = llChargeWapUrl;//111 连连支付
	public static String creditCardPayUrl = wapLdChargeUrl;//107 信用卡
	public static String alipayWebPayUrl = wapAlipayUrl;//101 支付宝网页
	public static String mobileBankPayUrl = jxCardChargeWapUrl;//108 手机银行 (chargeWay WAP_MB_CARD)
	
	/**
	 * Result codes are kept as strings, so they are compared with equals rather than as numbers.
	 */
	public static String code0000 = "0000";
	public static String code9999 = "9999";
	public static String code1111 = "1111";
	
	/**
	 * Each fragment starts with "&" and is followed by its value, e.g. amountParam + "100" gives
	 * "&amount=100", so it must come after a query that already has a first parameter.
	 */
	public static String bankParam="&bank=";
	public static String bankCardParam="&bankCard=";
	public static String mobileParam="&mobile=";
	
	public static String codeParam="&code=";
	public static String pnParam="&pn=";
	public static String psParam="&ps=";
	
	public static String stateParam="&state=";
	/**
	 * Integer flag value 1 that marks a default bank card.
	 */
	public static int defaultFlag=1;//默认银行卡
	public static String giftFlagParam="&giftFlag=";//是否有赠送礼品
	public static String giftIdParam="&giftId=";
	public static String accountParam="&account=";
	public static String amountParam="&amount=";
	
	public static String cardNoParam = "&cardNo=";//卡号
	public static String cardPwdParam = "&cardPwd=";//密码
	public static String cardTypeParam = "&cardType=";//卡类型
	
	/**
	 * Shared map that any code may fill or read.
	 */
	public static HashMap<String,String> paramMap=new HashMap<String,String>();
	/**
	 * Starts as an empty bean rather than null. The bank card list replaces it when a card is
	 * tapped and may set it to null after deleting the last card.
	 */
	public static BandcardtypeItemBean selectedCard = new BandcardtypeItemBean();
	public static ArrayList<BandcardtypeItemBean> cardList = new ArrayList<BandcardtypeItemBean>();
}
