/*
 * Reads a recharge response XML document through SAX and fills a RechargeBean with the response
 * code, the message and the payment order fields. Text is gathered in a buffer between tags. At
 * each end tag it is assigned by matching the element name, and then the buffer is cleared.
 * Balance, frozen amount and history consumption are not stored on the RechargeBean. They are
 * written into the shared AppData.userData, and the bet token goes into a static field of
 * AcpConfig, so parsing also changes app-wide state.
 */
package com.cysabex.widget.user.domain.auth;

import com.cysabex.widget.charge.datebean.RechargeBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.member.domain.LoginBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class RechargeHandler extends BaseHandler{

    //声明StringBuilder类型的buffer
	private StringBuilder buffer;
	/**
	 * Returned by getDataBean; it holds only the response and order fields.
	 */
	private RechargeBean rechargeBean = new RechargeBean();
	private LoginBean loginBean = new LoginBean();
	
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        //表示出现在两个标签之间的数据
        buffer.append(ch,start,length);
    }


    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (rechargeBean != null)
        {
        	System.out.println("localName:"+localName);
        	// 完成对returnCode的赋值
			if (localName.equalsIgnoreCase(RechargeBean.RESPCODE))
            {
				rechargeBean.setRespCode(buffer.toString());
            }
			else if (localName.equalsIgnoreCase(RechargeBean.RESPMESG))
			{
				rechargeBean.setRespMesg(buffer.toString());
			}
			else if (localName.equalsIgnoreCase("orderNo"))	
			{
				rechargeBean.setOrderNo(buffer.toString());
			}			
			else if (localName.equals("paramurl"))	
			{
				// This name is matched with equals, so paramurl must appear in exactly this case,
				// unlike the other element names.
				rechargeBean.setParamurl(buffer.toString());
			}	
			else if (localName.equalsIgnoreCase("tradeNo"))	
			{
				rechargeBean.setTradeNo(buffer.toString());
			}
			else if (localName.equalsIgnoreCase("merchantId"))	
			{
				rechargeBean.setMerchantId(buffer.toString());
			}
			else if (localName.equalsIgnoreCase("merchantOrderId"))	
			{
				rechargeBean.setMerchantOrderId(buffer.toString());
			}
			else if (localName.equalsIgnoreCase("merchantOrderTime"))	
			{
				rechargeBean.setMerchantOrderTime(buffer.toString());
			}
			else if (localName.equalsIgnoreCase("sign"))	
			{
				rechargeBean.setSign(buffer.toString());
			}
			else if (localName.equalsIgnoreCase("cancel"))	
			{
				rechargeBean.setCancel(buffer.toString());
			}
			

			// 完成对余额的赋值
			else if (localName.equalsIgnoreCase("balance"))
            {
				// Written to the shared user data, so the new balance is visible across the app
				// after a recharge response.
				AppData.userData.setYuE(buffer.toString());
            }

			// 完成对冻结余额的赋值
			else if (localName.equalsIgnoreCase("freezeAmount"))
            {
				AppData.userData.setDongjieYuE(buffer.toString());
            }

			// 完成对累计消费的赋值
			else if (localName.equalsIgnoreCase("historyConsumption"))
            {
				AppData.userData.setLishiXF(buffer.toString());
            }
			// 完成对token的赋值
			else if (localName.equalsIgnoreCase("betToken"))
            {
				// Trimmed before it is stored in the shared static token field.
				AcpConfig.S_bettoken = buffer.toString() != null ? buffer.toString().trim() : "";
            }
            
			// Runs after every end tag, matched or not, so each value holds only the text read
			// since the previous end tag.
			buffer.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Must run before characters, which appends to this buffer.
        buffer  = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
    	System.out.println("startelement"+localName+"name:"+name);
        super.startElement(uri, localName, name, attributes);

    }


    @Override
	public BaseBean getDataBean() {
		return rechargeBean;
	}
}
