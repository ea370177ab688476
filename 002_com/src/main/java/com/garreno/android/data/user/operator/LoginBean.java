/*
 * Holds a logged-in user's profile, wallet, bank and point data as strings, and builds the login,
 * logout and account-refresh URLs. The compound setters setMemberInfo, setWalletInfo, setYlPayInfo
 * and setWithdraw each trim a caret-separated string and keep it whole. They then pass its parts
 * to the single-value setters, which trim again. Most other setters also trim, but the yidong,
 * liantong, dianxin, ylfl, alipay, bindBankInfo and point setters store the value as given. The
 * three static builders append Config key strings and caller values to Config.serverURL and finish
 * through Tool.getResultUrl with Config.reserveParams.
 */
package com.garreno.android.data.user.operator;

import com.cysabex.basedata.BaseBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

/**
 * description: 用户登录实体配置
 */
public class LoginBean extends BaseBean
{
	private String memberInfo;
	private String walletInfo;
	private String ylPayInfo;
	private String withdraw;
	private String sessionId;
	private String yl;
	private String account;
	private String name;
	private String mobile;
	private String certNo;
	private String yuE;
	private String dongjieYuE;
	private String lishiXF;
	private String khBank;
	private String khBankNo;
	private String khBankId;
	private String skBank;
	private String skBankNO;
	private String yidong;
	private String liantong;
	private String dianxin;
	private String ylfl;
	private String alipay;
	private String historyGift;
	private String historyPrize;
	private String ableGiftBalance;
	
	private String bindBankInfo;
	private String ablePoint;
	private String heapPoint;
	
	/**
	 * Non-static key strings. Several values differ from the constant names beside them, such as
	 * ABLEBalance holding "balance" and BANK holding "ylfl", so match on the string value.
	 */
	public String MEMBER = "memberInfo";
	public String WALLET = "walletInfo";
	public String YLPAY = "ylPayInfo";
	public String WITHDRAW = "withdraw";
	public String SESSIONID = "sessionId";
	public String ABLEBalance = "balance";
	public String ABLEGiftBalance = "giftBalance";
	public String FREEZEGiftBalance = "freezeAmount";
	public String HISTORYConsumption = "historyConsumption";
	public String HISTORYGift = "historyGift";
	public String HISTORYPrize = "historyPrize";
	public String ACCOUNT = "account";
	public String NAME = "name";
	public String ABLEPOINT = "ablePoint";
	public String HEAPPOINT = "heapPoint";
	public String BINDBANKINFO = "bindBankInfo";
	public String PHONE = "phone";
	public String CERTNO = "certNo";
	public String BankId = "bankId";
	public String BankName = "bankName";
	public String BankCardNo = "bankCardNo";
	public String YL = "yl";
	public String YIDONG = "yidong";
	public String LIANTONG = "liantong";
	public String DIANXIN = "dianxin";
	public String BANK = "ylfl";
	public String APIPAY = "alipay";
	
	public void setMemberInfo(String iMemeber)
	{
		// The trimmed value is stored first, so getMemberInfo returns it even when the split
		// yields too few parts.
		memberInfo = iMemeber.trim();
		// The caret is a regex metacharacter and must be escaped. For example, "a^b^c" gives three
		// parts and sets account, name and mobile.
		String[] array = memberInfo.split("\\^");
		// With two parts or fewer, nothing is split out, and account, name, mobile and certNo keep
		// whatever they held before.
		if (array.length > 2)
		{
			this.setAccount(array[0]);
			this.setName(array[1]);
			this.setMobile(array[2]);
			// 证件号码可能为空, split 会丢弃末尾的空串
			if (array.length > 3)
			{
				this.setCertNo(array[3]);
			}
		}
	}
	
	public String getMemberInfo()
	{
		return memberInfo;
	}
	
	public void setWalletInfo(String iWallet)
	{
		// A null wallet string throws NullPointerException at trim.
		this.walletInfo = iWallet.trim();
		String[] array = walletInfo.split("\\^");
		// Trailing empty parts are dropped by split, so "5^0^" yields two parts and none of the
		// three balances is set. "5^^0" yields three parts with an empty middle one.
		if(array.length > 2)
		{
			this.setYuE(array[0]);
			this.setDongjieYuE(array[1]);
			this.setLishiXF(array[2]);
		}
	}
	
	public String getWalletInfo()
	{
		return walletInfo;
	}
	
	public void setYlPayInfo(String iYlPay)
	{
		this.ylPayInfo = iYlPay.trim();
		String[] array = ylPayInfo.split("\\^");
		// Needs at least two parts; for "x^y^z" only x and y are used and the rest is ignored.
		if(array.length > 1)
		{
			this.setKhBank(array[0]);
			this.setKhBankNo(array[1]);
		}
	}
	
	public String getYlPayInfo()
	{
		return ylPayInfo;
	}
	
	public void setWithdraw(String iWithdraw)
	{
		this.withdraw = iWithdraw.trim();
		String[] array = withdraw.split("\\^");
		// Same two-part rule as setYlPayInfo, filling skBank and skBankNo.
		if(array.length > 1)
		{
			this.setSkBank(array[0]);
			this.setSkBankNo(array[1]);
		}
	}
	
	public String getWithdraw()
	{
		return withdraw;
	}
	
	public void setSessionId(String iSessionId)
	{
		// This and the other trimming setters throw NullPointerException on null input.
		this.sessionId = iSessionId.trim();
	}
	
	public String getSessionId()
	{
		return sessionId;
	}
	
	public void setYl(String iYl)
	{
		this.yl = iYl.trim();
	}
	
	public String getYl()
	{
		return yl;
	}
	
	public void setAccount(String iAccount)
	{
		this.account = iAccount.trim();
	}
	
	public String getAccount()
	{
		return account;
	}
	
	public void setName(String iName)
	{
		this.name = iName.trim();
	}
	
	public String getName()
	{
		return name;
	}
	
	public void setCertNo(String iCertNo)
	{
		this.certNo = iCertNo.trim();
	}
	
	public String getCertNo()
	{
		return certNo;
	}
	
	public void setMobile(String iMobile)
	{
		this.mobile = iMobile.trim();
	}
	
	public String getMobile()
	{
		return mobile;
	}
	
	public void setYuE(String iYuE)
	{
		this.yuE = iYuE.trim();
	}
	
	public String getYuE()
	{
		return yuE;
	}
	
	public void setDongjieYuE(String iDongjieYuE)
	{
		this.dongjieYuE = iDongjieYuE.trim();
	}
	
	public String getDongjieYuE()
	{
		return dongjieYuE;
	}
	
	public void setLishiXF(String iLishiXF)
	{
		this.lishiXF = iLishiXF.trim();
	}
	
	public String getLishiXF()
	{
		return lishiXF;
	}
	
	public void setKhBank(String iKhBank)
	{
		this.khBank = iKhBank.trim();
	}
	
	public String getKhBank()
	{
		return khBank;
	}
	
	public void setKhBankNo(String iKhBankNo)
	{
		this.khBankNo = iKhBankNo.trim();
	}
	
	public String getKhBankNo()
	{
		return khBankNo;
	}
	
	/**
	 * None of the compound setters above calls this, so khBankId is filled only by direct calls.
	 */
	public void setKhBankId(String iKhBankId)
	{
		this.khBankId = iKhBankId.trim();
	}
	
	public String getKhBankId()
	{
		return khBankId;
	}
	
	public void setSkBank(String iSkBank)
	{
		this.skBank = iSkBank.trim();
	}
	
	public String getSkBank()
	{
		return skBank;
	}
	
	public void setSkBankNo(String iSkBankNo)
	{
		this.skBankNO = iSkBankNo.trim();
	}
	
	public String getSkBankNo()
	{
		return skBankNO;
	}
	
	public void setHistoryGift(String iHistoryGift)
	{
		this.historyGift = iHistoryGift.trim();
	}
	
	public String getHistoryGift()
	{
		return historyGift;
	}
	
	public void setHistoryPrize(String iHistoryPrize)
	{
		this.historyPrize = iHistoryPrize.trim();
	}
	
	public String getHistoryPrize()
	{
		return historyPrize;
	}
	
	public void setAbleGiftBalance(String iAbleGiftBalance)
	{
		this.ableGiftBalance = iAbleGiftBalance.trim();
	}
	
	public String getAbleGiftBalance()
	{
		return ableGiftBalance;
	}

	
	public String getYidong()
	{
		return yidong;
	}

	/**
	 * Unlike the setters above, this one and those after it store the value untrimmed and accept
	 * null.
	 */
	public void setYidong(String yidong)
	{
		this.yidong = yidong;
	}

	
	public String getLiantong()
	{
		return liantong;
	}

	public void setLiantong(String liantong)
	{
		this.liantong = liantong;
	}

	
	public String getDianxin()
	{
		return dianxin;
	}

	public void setDianxin(String dianxin)
	{
		this.dianxin = dianxin;
	}
	
	
	public String getYlfl()
	{
		return ylfl;
	}

	public void setYlfl(String ylfl)
	{
		this.ylfl = ylfl;
	}
	
	
	
	public String getAlipay()
	{
		return alipay;
	}

	public void setAlipay(String alipay)
	{
		this.alipay = alipay;
	}

	
	
	public String getBindBankInfo()
	{
		return bindBankInfo;
	}

	public void setBindBankInfo(String bindBankInfo)
	{
		this.bindBankInfo = bindBankInfo;
	}
	
	
	public String getAblePoint()
	{
		return ablePoint;
	}
	public void setAblePoint(String ablePoint)
	{
		this.ablePoint = ablePoint;
	}
	public String getHeapPoint()
	{
		return heapPoint;
	}
	public void setHeapPoint(String heapPoint)
	{
		this.heapPoint = heapPoint;
	}

	/**
	 * 用户登录接口
	 * 
	 * @param iAccount  用户名
	 * @param iPassword 密码
	 * @param iIMEI     手机唯一标识串
	 * @return 用户登录URL
	 */
	public static String getLoginURL(String iAccount, String iPassword, String iIMEI)
	{
		// Append order is account, device identifier, then password, each value after its Config
		// key. Null values become the text "null".
		StringBuilder loginURL = new StringBuilder();

		loginURL.append(Config.serverURL);
		loginURL.append(Config.loginFileStr);
		loginURL.append(Config.account);
		loginURL.append(iAccount);
		loginURL.append(Config.imeiStr);
		loginURL.append(iIMEI);
		loginURL.append(Config.password);
		loginURL.append(iPassword);

		return Tool.getResultUrl(loginURL.toString(), Config.reserveParams);
	}

	/**
	 * 获取退出登录接口
	 * 
	 * @param iAccount   用户名
	 * @param iSession   用户的sessionID
	 * @return 退出登录URL
	 */
	public static String getLogoutURL(String iAccount, String iSession)
	{
		// Account comes before the session id, and both are appended as given.
		StringBuilder logoutURL = new StringBuilder();
		
		logoutURL.append(Config.serverURL);
		logoutURL.append(Config.signoutFileStr);
		logoutURL.append(Config.account);
		logoutURL.append(iAccount);
		logoutURL.append(Config.sessionId);
		logoutURL.append(iSession);
		
		return Tool.getResultUrl(logoutURL.toString(), Config.reserveParams);
	}
	
	/**
	 * 获取用户信息接口
	 * 
	 * @return 用户信息URL
	 */
	public static String getRefreshURL()
	{
		// Takes no user values, so each call gives the same URL as long as the Config strings and
		// the output of Tool.getResultUrl stay the same.
		StringBuffer refreshURL = new StringBuffer();

		refreshURL.append(Config.serverURL);
		refreshURL.append(Config.accountFileStr);

		return Tool.getResultUrl(refreshURL.toString(), Config.reserveParams);
	}
}
