package com.cysabex.widget.charge.net;

import com.cysabex.widget.charge.datebean.GiftBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 赠送彩金
 * 
 *
 */

public final class GiftHandler extends BaseHandler {

    /**
     * The buffer is created in startDocument and holds the text of the element being closed. It is
     * cleared after every endElement.
     */
    private StringBuilder text;

    /**
     * 赠送彩金
     */
    private GiftBean gift;

    /**
     * 当前的赠送项目
     */
    private GiftBean.GiftItem currentItem;

    public GiftHandler() {
        this.gift = new GiftBean();
    }

    /**
     * Receive notification of character data.
     * 
     * @param ch The characters from the XML document.
     * @param start The start position in the array.
     * @param length The number of characters to read from the array.
     * @throws SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#characters
     */
    public final void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        // SAX may deliver one element's text in several chunks, so the text is appended rather
        // than assigned.
        text.append(ch, start, length);
    }

    /**
     * 结束一个Tag时 节点
     * 
     * @param uri the Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed
     * @param localName the local Name (without prefix), or the empty string if Namespace processing is not being performed
     * @param name the qualified name (with prefix), or the empty string if qualified names are not available
     * @throws SAXException Any SAX exception, possibly wrapping another exception
     * @see org.xml.sax.ContentHandler#endElement
     */
    public final void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);

        if (gift == null) {
            return;
        }

        // Tags are matched case-insensitively on localName, so this depends on the parser
        // supplying local names.
        if (localName.equalsIgnoreCase(GiftBean.RESPCODE)) {// 响应码
            gift.setRespCode(text.toString());
        } else if (localName.equalsIgnoreCase(GiftBean.RESPMESG)) {// 错误信息
            gift.setRespMesg(text.toString());
        } else if (localName.equalsIgnoreCase(gift.GIFTID)) {
            // Name, info and amount are written into currentItem. That only exists once an item
            // start tag has been seen, so these tags are expected inside an item element.
            currentItem.setName(text.toString());
        } else if (localName.equalsIgnoreCase(gift.GIFTINFO)) {// 彩金描述信息
            currentItem.setInfo(text.toString());
        } else if (localName.equalsIgnoreCase(gift.AMOUNT)) {
            currentItem.parseEntries(text.toString());
        } else if (localName.equalsIgnoreCase(gift.ITEM)) {
            // The closing item tag hands the completed item to the bean. The next item start tag
            // replaces currentItem with a fresh object.
            gift.setGiftItem(currentItem);
        } else if (localName.equalsIgnoreCase(gift.TP)) {
            gift.setTP(text.toString());// 类型
        }

        // 清空缓存
        text.setLength(0);

    }

    /**
     * Receive notification of the beginning of the document.
     * 
     * @throws SAXException Any SAX exception, possibly wrapping another exception.
     * @see org.xml.sax.ContentHandler#startDocument
     */
    public final void startDocument() throws SAXException {
        super.startDocument();

        // A new buffer per document means a reused handler does not carry text over from an
        // earlier parse.
        text = new StringBuilder();
    }

    /**
     * 开始一个Tag标记
     * 
     * @param uri the Namespace URI, or the empty string if the element has no Namespace URI or if Namespace processing is not being performed
     * @param localName the local Name (without prefix), or the empty string if Namespace processing is not being performed
     * @param name the qualified name (with prefix), or the empty string if qualified names are not available
     * @param attrs the attributes attached to the element. If there are no attributes, it shall be an empty Attributes object.
     * @throws SAXException Any SAX exception, possibly wrapping another exception
     * @see org.xml.sax.ContentHandler#startElement
     */
    public final void startElement(String uri, String localName, String name, Attributes attrs) throws SAXException {
        super.startElement(uri, localName, name, attrs);
        if (localName.equalsIgnoreCase(gift.ITEM)) {
            // A new inner-class item is tied to this gift bean and created per item, so items
            // never share fields.
            currentItem = gift.new GiftItem();
        }
    }

    /**
     * This is the same bean that is filled during parsing, so read it only after the parse has
     * finished.
     */
    public final BaseBean getDataBean() {
        return gift;
    }
}
