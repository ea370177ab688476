/*
 * Parses the SAX events of a list of account entries into a HmhrListitemBean. Response code and
 * message go onto the bean itself. Account, score and the other per-entry tags fill the
 * Hmhrlistitem opened at each item start tag, and that entry is appended to the bean's list when
 * the item closes. startDocument must run first because it creates the text buffer every other
 * callback uses.
 */
package com.cysabex.widget.bethm.xmlparser;

import com.cysabex.widget.bethm.data.HmhrListitemBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 合买红人列表xml解析器
 */
public class HmHrListParser extends BaseHandler {
    /**
     * Created with the parser; getDataBean returns this instance, filled only as end tags arrive.
     */
    private HmhrListitemBean hmhrListitemBean = new HmhrListitemBean();
    private StringBuilder builder;
    /**
     * The entry for the item currently open; it is replaced at each item start tag.
     */
    private HmhrListitemBean.Hmhrlistitem hmhrlistitem;

    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);

        if (hmhrListitemBean == null) {
            return;
        }
        // Matching ignores case, so for example Account and ACCOUNT both set the account below;
        // tags other than the response pair write into hmhrlistitem and so must sit inside an
        // item.
        if (localName.equalsIgnoreCase(HmhrListitemBean.RESPCODE)) {
            hmhrListitemBean.setRespCode(builder.toString());
        } else if (localName.equalsIgnoreCase(HmhrListitemBean.RESPMESG)) {
            hmhrListitemBean.setRespMesg(builder.toString());
        } else if (localName.equalsIgnoreCase("account")) {
            hmhrlistitem.setAccount(builder.toString());
        } else if (localName.equalsIgnoreCase("encodeAccount")) {
            hmhrlistitem.setEncodeAccount(builder.toString());
        } else if (localName.equalsIgnoreCase("recruitingPlanCount")) {
            hmhrlistitem.setRecruitingPlanCount(builder.toString());
        } else if (localName.equalsIgnoreCase("totalAmount")) {
            hmhrlistitem.setTotalAmount(builder.toString());
        } else if (localName.equalsIgnoreCase("score")) {
            hmhrlistitem.setScore(builder.toString());
        } else if (localName.equalsIgnoreCase("famous")) {
            hmhrlistitem.setFamous(builder.toString());
        } else if (localName.equalsIgnoreCase("item")) {
            // The entry is appended straight to the bean's list field when the item closes, after
            // its children are set.
            hmhrListitemBean.list.add(hmhrlistitem);
        }
        // Cleared after each end tag so a container's text is only what follows its last child.
        builder.setLength(0);
    }

    public void startDocument() throws SAXException {
        super.startDocument();
        this.builder = new StringBuilder();
    }

    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // The builder is cleared at each start tag, so a value holds only the text inside its own
        // element.
        builder.setLength(0);
        if (localName.equalsIgnoreCase("item")) {
            hmhrlistitem = hmhrListitemBean.new Hmhrlistitem();
        }
    }

    public BaseBean getDataBean() {
        return hmhrListitemBean;
    }

}
