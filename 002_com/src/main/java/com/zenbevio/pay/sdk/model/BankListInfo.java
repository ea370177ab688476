package com.zenbevio.pay.sdk.model;

import java.util.List;
import java.util.Set;

/**
 * 支付初始化的结果：用户信息、已绑定的卡、支持的银行列表
 */
public final class BankListInfo {
	public String oidPaybill;
	public String userLogin;
	public String oidUserNo;
	public String amtBalance;
	public String nameUser;
	public String flagPaypasswd;
	public String flagSigncode;
	public String flagNopasswd;
	public String needSigncode;
	public String needPaypasswd;
	public String oidTraderNo;
	public String nameTrader;
	public String modPasswd;
	public String noIdcard;
	public String mobBind;
	public String token;
	/** 已绑定的卡 */
	public List<BankCard> bankList;
	/** "1" 直接支付，"4" 先输入短信验证码 */
	public String payState;
	public List<BankItem> creditBankList;
	public List<BankItem> debitBankList;
	public Set<String> creditSuspendBanks;
	public Set<String> debitSuspendBanks;
	public String downloadUrl;
}
