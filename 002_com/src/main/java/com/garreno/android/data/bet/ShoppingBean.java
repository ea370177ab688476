/*
 * Adds static builders for purchase request URLs to BaseShoppingBean, which holds the parsed
 * purchase result. Each builder appends the server URL, a bet path and Config prefixes with their
 * values, encodes the bet content, and finishes through Tool.getResultUrl with
 * Config.reserveParams.
 */
package com.garreno.android.data.bet;

import com.cysabex.widget.main.control.tool.Base64;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;

public class ShoppingBean extends BaseShoppingBean {
	  public static String getShoppingURL(String iTerm,String iLotteryType,String iPlayType,String iAmount,String iContent,
			  int iMultiple,String iExtendInfo,int iTermCount){
		  StringBuffer shoppingURL= new StringBuffer();
		  // Content is turned into bytes with the platform default charset, passed to
		  // Base64.encode, then through Tool.getEncode before appending; multiple and term count
		  // are written as decimal text, so iMultiple 3 adds "3". A null iContent throws
		  // NullPointerException.
		  shoppingURL.append(Config.serverURL).append(Config.betFileStr).append(Config.GameId).append(iLotteryType).append(Config.issueNo)
		  .append(iTerm).append(Config.playType).append(iPlayType).append(Config.amount).append(iAmount).append(Config.content)
		  .append(Tool.getEncode(Base64.encode(iContent.getBytes()))).append(Config.multiple).append(iMultiple)
		  .append(Config.extendInfo).append(iExtendInfo).append(Config.issueCount).append(iTermCount);
		  
		  return Tool.getResultUrl(shoppingURL.toString(),Config.reserveParams);
	  }
	  
	  /**
	   * Uses Config.betbdFileStr and a pass type instead of a play type, and omits extend info and
	   * term count.
	   */
	  public static String getShoppingBDURL(String iTerm,String iLotteryType,String iPassType,String iAmount,String iContent,
			  int iMultiple){
		  StringBuffer shoppingURL= new StringBuffer();
		  shoppingURL.append(Config.serverURL);
		  shoppingURL.append(Config.betbdFileStr);
		  shoppingURL.append(Config.GameId);
		  shoppingURL.append(iLotteryType);
		  shoppingURL.append(Config.issueNo);
		  shoppingURL.append(iTerm);
		  shoppingURL.append(Config.passType);
		  shoppingURL.append(iPassType);
		  shoppingURL.append(Config.amount);
		  shoppingURL.append(iAmount);
		  shoppingURL.append(Config.content);
		  shoppingURL.append(Tool.getEncode(Base64.encode(iContent.getBytes())));
		  shoppingURL.append(Config.multiple);
		  shoppingURL.append(iMultiple);
		  
		  return Tool.getResultUrl(shoppingURL.toString(),Config.reserveParams);
	  }
	  
	  /**
	   * Same path and parameters as getShoppingBDURL, with Config.extendInfo and iExtendInfo
	   * appended last; iExtendInfo is added as given, without the encoding applied to the content.
	   */
	  public static String getShoppingJCZQURL(String iTerm,String iLotteryType,String iPassType,String iAmount,String iContent,
			  int iMultiple,String iExtendInfo){
		  StringBuffer shoppingURL= new StringBuffer();
		  shoppingURL.append(Config.serverURL);
		  shoppingURL.append(Config.betbdFileStr);
		  shoppingURL.append(Config.GameId);
		  shoppingURL.append(iLotteryType);
		  shoppingURL.append(Config.issueNo);
		  shoppingURL.append(iTerm);
		  shoppingURL.append(Config.passType);
		  shoppingURL.append(iPassType);
		  shoppingURL.append(Config.amount);
		  shoppingURL.append(iAmount);
		  shoppingURL.append(Config.content);
		  shoppingURL.append(Tool.getEncode(Base64.encode(iContent.getBytes())));
		  shoppingURL.append(Config.multiple);
		  shoppingURL.append(iMultiple);
		  shoppingURL.append(Config.extendInfo);
		  shoppingURL.append(iExtendInfo);
		  
		  return Tool.getResultUrl(shoppingURL.toString(),Config.reserveParams);
	  }
}
