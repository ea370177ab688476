/*
 * Builds the registration request URL by plain string concatenation, adds the device imei read
 * from PhoneInfo, and finishes it with Tool.getResultUrl.
 */
package com.garreno.android.data.user.operator;

import com.cysabex.clientdata.PhoneInfo;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class ResgBean {
	
	public static String getResgURL(String iAccount, String iName,
			String iCertNo, String iPassword,String iMobile,String iWeiboId)
	{
		// Values are appended verbatim in the order account, name, mobile, password, certNo, imei,
		// weiboId, which is not the order of the method's arguments.
		String Resgurl=Config.serverURL+Config.registeFileStr+Config.account+iAccount+Config.name+iName+Config.mobile+iMobile
						+Config.password+iPassword+Config.certNo+iCertNo+Config.imeiStr+PhoneInfo.imei+Config.weiboId+iWeiboId;
		return Tool.getResultUrl(Resgurl,Config.reserveParams);
	}
	
	/**
	 * Builds the same URL as the six-argument overload, but writes the weiboId prefix with no
	 * value after it.
	 */
	public static String getResgURL(String iAccount, String iName,
			String iCertNo, String iPassword,String iMobile)
	{
		String Resgurl=Config.serverURL+Config.registeFileStr+Config.account+iAccount+Config.name+iName+Config.mobile+iMobile
		+Config.password+iPassword+Config.certNo+iCertNo+Config.imeiStr+PhoneInfo.imei+Config.weiboId;
		        
		return Tool.getResultUrl(Resgurl,Config.reserveParams);
	}
}
