/*
 * Parses a transaction list response with SAX into a TransListBean that holds one TransItem per
 * item element. startElement clears the buffer and starts a new TransItem at each item tag. Each
 * end tag copies the buffered text into the field of the current item chosen by element name. The
 * item end tag hands the finished item to transListBean. The response code and message are set on
 * the list bean itself.
 */
package com.cysabex.widget.user.domain.auth;

import com.cysabex.widget.user.domain.data.TransListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public final class TransListHandler extends BaseHandler{

    //声明StringBuilder类型的buffer
	private StringBuilder buffer;
	/**
	 * Returned by getDataBean; it also supplies the element name constants used for matching.
	 */
	private TransListBean transListBean = new TransListBean();
	/**
	 * Null until the first item starts, so item fields must be nested inside an item element.
	 */
	private TransListBean.TransItem transItem;
	
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        //表示出现在两个标签之间的数据
        buffer.append(ch,start,length);
    }


    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (transListBean != null)
        {
        	// 完成对returnCode的赋值
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE))
            {
				transListBean.setRespCode(buffer.toString());
            }
			// 完成对respMesg的赋值
			else if (localName.equalsIgnoreCase(BaseBean.RESPMESG))
			{
				transListBean.setRespMesg(buffer.toString());
			}
			// 完成对通账类型的赋值
			else if (localName.equalsIgnoreCase(transListBean.TYPE))
			{
				transItem.setType(buffer.toString());
			}
			// 完成对金额的赋值
			else if (localName.equalsIgnoreCase(transListBean.AMOUNT))
			{
				transItem.setAmount(buffer.toString());
			}
			// 完成对成交时间的赋值
			else if (localName.equalsIgnoreCase(transListBean.TIME))
			{
				transItem.setTime(buffer.toString());
			}
			// 完成对当前余额的赋值
			else if (localName.equalsIgnoreCase(transListBean.ABLEBALANCE))
			{
				transItem.setAbleBalance(buffer.toString());
			}	
			// 完成对流水号的赋值
			else if (localName.equalsIgnoreCase(transListBean.LOGID))
			{
				transItem.setLogId(buffer.toString());
			}
			// 完成对中彩礼金的赋值
			else if (localName.equalsIgnoreCase(transListBean.GIFTAMOUNT))
			{
				transItem.setGiftAmount(buffer.toString());
			}		
			// 完成对查询状态(成功or失败)的赋值
			else if (localName.equalsIgnoreCase(transListBean.STATUS))
			{
				transItem.setStatus(buffer.toString());
			}		
			// 完成对通账标识的赋值
			else if (localName.equalsIgnoreCase(transListBean.TYPEID))
			{
				transItem.setTypeId(buffer.toString());
			}
			// 完成对item节点的赋值
			else if (localName.equalsIgnoreCase(transListBean.ITEM))
			{
				// Passes the filled item to the list bean. The next item start makes a new object,
				// so earlier items keep their values.
				transListBean.setTransItemVector(transItem);
			}
			
			// The buffer is cleared at start and end tags, so values hold only their own text.
			buffer.setLength(0);
        }
    }

    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        // Created once per document; characters and both element callbacks depend on it.
        buffer  = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        buffer.setLength(0);
        if (localName.equalsIgnoreCase(transListBean.ITEM))
        {
        	// Inner-class creation, so the new item is bound to this transListBean.
        	transItem = transListBean.new TransItem();
		}
    }

    @Override
	public BaseBean getDataBean() {
		return transListBean;
	}
}
