/*
 * Reads a login response XML document through SAX callbacks and fills a WeiboBean and a LoginBean
 * from it. Text from characters is collected in one buffer. Each end tag copies that text into the
 * field chosen by the element name and then clears the buffer. The response code and message go to
 * both beans. Password, weiboId, unionid and the WeChat nickname go to the WeiboBean, and most
 * other fields go to the LoginBean. The bet token and Alipay user info go into static fields
 * shared across the app. startDocument must run before any text arrives, because it creates the
 * buffer.
 */
package com.cysabex.widget.user.domain.auth;

import com.cysabex.widget.user.control.url.LoginConfig2;
import com.cysabex.widget.user.domain.data.WeiboBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * ThirdLoginHandler extends this class and calls these callbacks through super, so any change here
 * also runs inside that parser.
 */
public class LoginHandler extends BaseHandler {

	/**
	 * The result object returned by getDataBean; it is linked to loginBean again after every end
	 * tag.
	 */
	private WeiboBean weiboBean = new WeiboBean();
	/**
	 * Receives the account, balance and profile fields; callers reach it only through weiboBean.
	 */
	private LoginBean loginBean = new LoginBean();
	/**
	 * Null until startDocument runs; holds the text read since the last end tag.
	 */
	private StringBuilder buffer;
	
	public LoginHandler()
	{
		super();
	}

	/**
	 * SAX may split one element's text across several calls, so the chunks are appended here and
	 * read only at the end tag.
	 */
	public void characters(char[] ch, int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// 表示出现在两个标签之间的数据
		buffer.append(ch, start, length);
	}

	/**
	 * Element names are compared without regard to case, and only the first matching branch runs.
	 * An unknown element still reaches the relink and the clear at the bottom, so its text is
	 * dropped.
	 */
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		if (weiboBean != null) {
			// 完成对returnCode的赋值
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				// The same text goes to both beans, so either one can report the outcome.
				weiboBean.setRespCode(buffer.toString());
				loginBean.setRespCode(buffer.toString());
			} 
			// 完成对respMesg的赋值
			else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				weiboBean.setRespMesg(buffer.toString());
				loginBean.setRespMesg(buffer.toString());
			}
			// 完成对登录帐号的赋值
			else if (localName.equalsIgnoreCase("ACCOUNT")) {
				loginBean.setAccount(buffer.toString());
			}
			// 完成对微博密码的赋值
			else if (localName.equalsIgnoreCase("PASSWORD")) {
				weiboBean.setPassword(buffer.toString());
			}
			// 完成对微博id的赋值
			else if (localName.equalsIgnoreCase("weiboId")) {
				weiboBean.setWeiboId(buffer.toString());
			}
			// 完成对微信unionid的赋值
			else if (localName.equalsIgnoreCase("unionid")) {
				weiboBean.unionid = buffer.toString();
			}
			// 完成对微信 昵称 的赋值
			else if (localName.equalsIgnoreCase("weiXinNickname")) {
				weiboBean.weiXinNickname = buffer.toString();
			}
			// 完成对sessionId的赋值
			else if (localName.equalsIgnoreCase("sessionId")) {
				loginBean.setSessionId(buffer.toString());
			}
			// 完成对帐号的赋值
			else if (localName.equalsIgnoreCase("account")) {
				loginBean.setAccount(buffer.toString());
			}
			// 完成对姓名的赋值
			else if (localName.equalsIgnoreCase("name")) {
				loginBean.setName(buffer.toString());
			}
			// 完成对手机号码的赋值
			else if (localName.equalsIgnoreCase("phone")) {
				loginBean.setMobile(buffer.toString());
			}
			// 完成对身份证号的赋值
			else if (localName.equalsIgnoreCase("certNo")) {
				loginBean.setCertNo(buffer.toString());
			}
			// 完成对余额的赋值
			else if (localName.equalsIgnoreCase("balance")) {
				loginBean.setYuE(buffer.toString());
			}
			// 完成对冻结余额的赋值
			else if (localName.equalsIgnoreCase("freezeAmount")) {
				loginBean.setDongjieYuE(buffer.toString());
			}
			// 完成对累计消费的赋值
			else if (localName.equalsIgnoreCase("historyConsumption")) {
				loginBean.setLishiXF(buffer.toString());
			}
			// 完成对绑定银行卡的赋值
			else if (localName.equalsIgnoreCase("bindBankInfo")) {
				loginBean.setBindBankInfo(buffer.toString());
			}
			// 完成对等级的赋值
			else if (localName.equalsIgnoreCase("degreeCode")) {
				loginBean.setDegreeCode(buffer.toString());
			}
			// 完成对发财树等级的赋值
			else if (localName.equalsIgnoreCase("viptreelevel")) {
				loginBean.setVipTreeLevel(buffer.toString());
			}
			// 完成对发财树个数的赋值
			else if (localName.equalsIgnoreCase("viptreefruitnum")) {
				loginBean.setVipTreeFruitNum(buffer.toString());
			}
			// 完成对是否需要签约新浪支付的赋值
			else if (localName.equalsIgnoreCase("isTips")) {
				loginBean.isUpdateSinaPay = buffer.toString();
			}
			// 完成对token的赋值
			else if (localName.equalsIgnoreCase("betToken")) {
				// Stored trimmed in a static field of AcpConfig, so the token outlives this
				// handler and other code that reads that field can see it.
				AcpConfig.S_bettoken = buffer.toString() != null ? buffer.toString()
						.trim() : "";
			}
			// 完成对支付宝用户信息的赋值
			else if (localName.equalsIgnoreCase("alipay_user_userinfo_share_response")) {
				// Kept trimmed in a static field rather than on either bean, so it stays after
				// parsing ends.
				LoginConfig2.S_alipayUserInfo = buffer.toString() != null ? buffer.toString()
						.trim() : "";
				System.out.println("LoginConfig.S_userid="+LoginConfig2.S_userid);
			}
			// 完成对 余额 数值的赋值
			else if (localName.equalsIgnoreCase("wealth")) {
				loginBean.setWealth(buffer.toString());
			}
			// 完成对 何时可以升级 的赋值
			else if (localName.equalsIgnoreCase("nextBaseWealth")) {
				loginBean.setNextBaseWealth(buffer.toString());
			}
			// 完成对是否可以升级 的赋值
			else if (localName.equalsIgnoreCase("isMigrate")) {
				loginBean.setMigrate(buffer.toString());
			}
			// 完成对 新浪支付 余额 的赋值
			else if (localName.equalsIgnoreCase("sinaPayBalance")) {
				loginBean.setSinaPayBalance(buffer.toString());
			}
			// 完成对 新浪支付 冻结余额 的赋值
			else if (localName.equalsIgnoreCase("freezeSinaPayBalance")) {
				loginBean.setFreezeSinaPayBalance(buffer.toString());
			}
			// 完成对 新浪理财 余额 的赋值
			else if (localName.equalsIgnoreCase("giftBalance")) {
				loginBean.setGiftBalance(buffer.toString());
			}
			// 完成对 新浪理财 冻结余额 的赋值
			else if (localName.equalsIgnoreCase("freezeGiftBalance")) {
				loginBean.setFreezeGiftBalance(buffer.toString());
			}	
			// 完成对奖品待发放个数的赋值
			else if (localName.equalsIgnoreCase("waitSendPlanNum"))
            {
				loginBean.waitSendPlanNum = buffer.toString();
            }			
			// 完成对计划待开奖个数的赋值
			else if (localName.equalsIgnoreCase("waitOpenPlanNum"))
            {
				loginBean.waitOpenPlanNum = buffer.toString();
            }	
			// 完成对头像的赋值
			else if (localName.equalsIgnoreCase("photoPath"))
            {
				loginBean.photoPath = buffer.toString();
            }			
			// 完成对第三方id的赋值
			else if (localName.equalsIgnoreCase("thirdId"))
            {
				loginBean.thirdId = buffer.toString();
            }			
			// 完成对第三方类型的赋值
			else if (localName.equalsIgnoreCase("thirdType"))
            {
				loginBean.thirdType = buffer.toString();
            }		
			// 完成对moneyPhone的赋值
			else if (localName.equalsIgnoreCase("moneyPhone"))
            {
				loginBean.setMoneyPhone(buffer.toString());
            }		
			
			// This runs on every end tag; the link is what lets the caller of getDataBean reach
			// the LoginBean.
			weiboBean.setLoginBean(loginBean);
			// Clearing here stops one element's text from being put in front of the next element's
			// value.
			buffer.setLength(0);
		}
	}

	/**
	 * Each document gets a fresh buffer; without this call, characters would fail on a null
	 * buffer.
	 */
	public void startDocument() throws SAXException {
		super.startDocument();
		buffer = new StringBuilder();
	}

	/**
	 * Only the base call runs here; the buffer is not reset at start tags.
	 */
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		
	}


	/**
	 * Returns the WeiboBean, not the LoginBean; the LoginBean is reached through it.
	 */
	@Override
	public BaseBean getDataBean() {
		return weiboBean;
	}
}
