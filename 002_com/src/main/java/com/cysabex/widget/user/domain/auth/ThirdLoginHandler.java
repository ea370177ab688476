/*
 * Parses a third-party login response with SAX into a ThirdLoginBean. That bean holds a WeiboBean,
 * which holds a LoginBean, and for response code 1113 it also holds a list of linked accounts. The
 * class extends LoginHandler and calls each of its callbacks through super, so the parent also
 * parses the same document into its own private beans. This class keeps a second buffer and a
 * second set of beans. Each end tag assigns the buffered text by element name and then clears
 * buffer2, while startElement begins a new account record at each item tag.
 */
package com.cysabex.widget.user.domain.auth;

import com.cysabex.widget.user.domain.data.ThirdAccountBean;
import com.cysabex.widget.user.domain.data.ThirdLoginBean;
import com.cysabex.widget.user.domain.data.WeiboBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class ThirdLoginHandler extends LoginHandler{

	/**
	 * The returned result; it is wired to weiboBean2 and loginBean2 once, in the constructor.
	 */
	private ThirdLoginBean thirdLoginBean = new ThirdLoginBean();
	private WeiboBean weiboBean2 = new WeiboBean();
	private LoginBean loginBean2 = new LoginBean();
	
	/**
	 * Kept apart from the parent's private buffer; created in startDocument.
	 */
	private StringBuilder buffer2;
	/**
	 * The account being built for the current item element; replaced at the start of each item.
	 */
	private ThirdAccountBean thirdAccount;
	
	/**
	 * The links are made only once, here, so later setter calls on loginBean2 and weiboBean2 show
	 * up through thirdLoginBean.
	 */
	public ThirdLoginHandler(){
		super();
		// 把登录对象设置给微博登录对象
		weiboBean2.setLoginBean(loginBean2);
		// 把微博登录对象设置给微博返回结果
		thirdLoginBean.setWeiboBean(weiboBean2);
	}
	
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // The parent appends the same text to its own buffer before this one does.
        super.characters(ch, start, length);
        //表示出现在两个标签之间的数据
        buffer2.append(ch,start,length);
    }


    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        // The parent's field mapping runs first, but it fills only LoginHandler's beans, not the
        // ones returned here.
        super.endElement(uri, localName, name);
        if (thirdLoginBean != null)
        {
        	// 完成对returnCode的赋值
			if (localName.equalsIgnoreCase(ThirdLoginBean.RESPCODE))
            {
				// The code and message are copied to all three beans, so each level carries the
				// outcome.
				thirdLoginBean.setRespCode(buffer2.toString());
				loginBean2.setRespCode(buffer2.toString());
				weiboBean2.setRespCode(buffer2.toString());
            }
			else if (localName.equalsIgnoreCase(ThirdLoginBean.RESPMESG))
			{
				thirdLoginBean.setRespMesg(buffer2.toString());
				loginBean2.setRespMesg(buffer2.toString());
				weiboBean2.setRespMesg(buffer2.toString());
			}
			// 完成对账号列表的赋值
			else if (thirdLoginBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("ACCOUNT"))
			{
				thirdAccount.setAccount(buffer2.toString());
			}
			else if (thirdLoginBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("thirdId"))
			{
				thirdAccount.setThirdId(buffer2.toString());
			}
			else if (thirdLoginBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("thirdType"))
			{
				thirdAccount.setThirdType(buffer2.toString());
			}
			else if (thirdLoginBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("desc"))
			{
				thirdAccount.setDesc(buffer2.toString());
			}
			// 完成对账号集合的赋值
			else if (thirdLoginBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("item"))
			{
				// Adds the finished record. A new object is made at the next item start, so list
				// entries are not shared.
				thirdLoginBean.addThirdAccountList(thirdAccount);
			}
			// 完成对登录帐号的赋值
			else if (localName.equalsIgnoreCase("ACCOUNT"))
			{
				loginBean2.setAccount(buffer2.toString());
			}
			// 完成对微博密码的赋值
			else if (localName.equalsIgnoreCase("PASSWORD"))
			{
				weiboBean2.setPassword(buffer2.toString());
			}
			// 完成对微博id的赋值
			else if (localName.equalsIgnoreCase("weiboId"))
			{
				weiboBean2.setWeiboId(buffer2.toString());
			}
			// 完成对sessionId的赋值
			else if (localName.equalsIgnoreCase("sessionId"))
			{
				loginBean2.setSessionId(buffer2.toString());
			}
			// 完成对帐号的赋值
			else if (!thirdLoginBean.getRespCode().equalsIgnoreCase("1113") && localName.equalsIgnoreCase("account"))
			{
				loginBean2.setAccount(buffer2.toString());
			}
			// 完成对姓名的赋值
			else if (localName.equalsIgnoreCase("name"))
			{
				loginBean2.setName(buffer2.toString());
			}
			// 完成对手机号码的赋值
			else if (localName.equalsIgnoreCase("phone"))
			{
				loginBean2.setMobile(buffer2.toString());
			}
			// 完成对身份证号的赋值
			else if (localName.equalsIgnoreCase("certNo"))
			{
				loginBean2.setCertNo(buffer2.toString());
			}
			// 完成对余额的赋值
			else if (localName.equalsIgnoreCase("balance"))
            {
				loginBean2.setYuE(buffer2.toString());
            }
			// 完成对冻结余额的赋值
			else if (localName.equalsIgnoreCase("freezeAmount"))
            {
				loginBean2.setDongjieYuE(buffer2.toString());
            }
			// 完成对累计消费的赋值
			else if (localName.equalsIgnoreCase("historyConsumption"))
            {
				loginBean2.setLishiXF(buffer2.toString());
            }
			// 完成对绑定银行卡的赋值
			else if (localName.equalsIgnoreCase("bindBankInfo"))
            {
				loginBean2.setBindBankInfo(buffer2.toString());
            }
			// 完成对等级的赋值
			else if (localName.equalsIgnoreCase("degreeCode"))
            {
				loginBean2.setDegreeCode(buffer2.toString());
            }
			// 完成对发财树等级的赋值
			else if (localName.equalsIgnoreCase("viptreelevel"))
            {
				loginBean2.setVipTreeLevel(buffer2.toString());
            }
			// 完成对发财树个数的赋值
			else if (localName.equalsIgnoreCase("viptreefruitnum"))
            {
				loginBean2.setVipTreeFruitNum(buffer2.toString());
            }
			// 完成对是否需要签约新浪支付的赋值
			else if (localName.equalsIgnoreCase("isTips"))
            {
				loginBean2.isUpdateSinaPay = buffer2.toString();
            }
			// 完成对token的赋值
			else if (localName.equalsIgnoreCase("betToken"))
            {
				// The shared static token, trimmed; the parent's endElement has already written
				// this field for the same tag.
				AcpConfig.S_bettoken = buffer2.toString() != null ? buffer2.toString().trim() : "";
            }
			// 完成对 余额 数值的赋值
			else if (localName.equalsIgnoreCase("wealth"))
            {
				loginBean2.setWealth(buffer2.toString());
            }
			// 完成对 何时可以升级 的赋值
			else if (localName.equalsIgnoreCase("nextBaseWealth"))
            {
				loginBean2.setNextBaseWealth(buffer2.toString());
            }			
			// 完成对是否可以升级 的赋值
			else if (localName.equalsIgnoreCase("isMigrate"))
            {
				loginBean2.setMigrate(buffer2.toString());
            }		
			// 完成对 新浪支付 余额 的赋值
			else if (localName.equalsIgnoreCase("sinaPayBalance"))
            {
				loginBean2.setSinaPayBalance(buffer2.toString());
            }		
			// 完成对 新浪支付 冻结余额 的赋值
			else if (localName.equalsIgnoreCase("freezeSinaPayBalance"))
            {
				loginBean2.setFreezeSinaPayBalance(buffer2.toString());
            }		
			// 完成对 新浪理财 余额 的赋值
			else if (localName.equalsIgnoreCase("giftBalance"))
            {
				loginBean2.setGiftBalance(buffer2.toString());
            }		
			// 完成对 新浪理财 冻结余额 的赋值
			else if (localName.equalsIgnoreCase("freezeGiftBalance"))
            {
				loginBean2.setFreezeGiftBalance(buffer2.toString());
            }			
			// 完成对奖品待发放个数的赋值
			else if (localName.equalsIgnoreCase("waitSendPlanNum"))
            {
				loginBean2.waitSendPlanNum = buffer2.toString();
            }			
			// 完成对计划待开奖个数的赋值
			else if (localName.equalsIgnoreCase("waitOpenPlanNum"))
            {
				loginBean2.waitOpenPlanNum = buffer2.toString();
            }			
			// 完成对头像的赋值
			else if (localName.equalsIgnoreCase("photoPath"))
            {
				loginBean2.photoPath = buffer2.toString();
            }			
			// 完成对第三方id的赋值
			else if (localName.equalsIgnoreCase("thirdId"))
            {
				loginBean2.thirdId = buffer2.toString();
            }			
			// 完成对第三方类型的赋值
			else if (localName.equalsIgnoreCase("thirdType"))
            {
				loginBean2.thirdType = buffer2.toString();
            }			
			// 完成对moneyPhone的赋值
			else if (localName.equalsIgnoreCase("moneyPhone"))
            {
				loginBean2.setMoneyPhone(buffer2.toString());
            }		
			
			// Cleared after every end tag, matched or not.
			buffer2.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // The super call creates only the parent's buffer; buffer2 still has to be made here.
        buffer2  = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // Starts a new record for each item; the account branches write into it, and the item end
        // tag adds it to the list.
        if (localName.equalsIgnoreCase("item"))
        {
        	thirdAccount = new ThirdAccountBean();
		}
    }

    @Override
	public BaseBean getDataBean() {
		// Overrides the parent's result, so callers get the ThirdLoginBean rather than
		// LoginHandler's WeiboBean.
		return thirdLoginBean;
	}
}
