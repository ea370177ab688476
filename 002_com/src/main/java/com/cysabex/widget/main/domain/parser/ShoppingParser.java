/*
 * Fills a BaseShoppingBean with plan, term and balance fields from a SAX response, using the bean
 * and text buffer inherited from BaseHandler. At each closing tag the buffered text is copied into
 * the matching field. A betToken tag instead stores the trimmed token in the shared
 * AcpConfig.S_bettoken.
 */
package com.cysabex.widget.main.domain.parser;

import com.cysabex.widget.main.domain.bet.BaseShoppingBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.SAXException;

public class ShoppingParser extends BaseHandler {

    public ShoppingParser() {
        // Sets the inherited bean field, which endElement casts back to BaseShoppingBean.
        bean = new BaseShoppingBean();
    }

    @Override
    public void endElement(String uri, String localName, String name)
            throws SAXException {
        super.endElement(uri, localName, name);
        BaseShoppingBean shoppingBean = (BaseShoppingBean) bean;
        if (shoppingBean != null) {
            // Matching ignores case, and only the first matching branch runs.
            if (localName.equalsIgnoreCase(shoppingBean.PLANNO)) {
                shoppingBean.setPlanNo(builder.toString());
            } else if (localName.equalsIgnoreCase(shoppingBean.BALANCE)) {
                shoppingBean.setBalance(builder.toString());
            } else if (localName.equalsIgnoreCase(shoppingBean.FREEZEAMOUNT)) {
                shoppingBean.setFreezeAmount(builder.toString());
            } else if (localName.equalsIgnoreCase(shoppingBean.HISTORYConsumption)) {
                shoppingBean.setHistoryConsumption(builder.toString());
            } else if (localName.equalsIgnoreCase(shoppingBean.TERM)) {
                shoppingBean.setTerm(builder.toString());
            }else if(localName.equalsIgnoreCase("sinaPayBalance"))
        		shoppingBean.sinaPayBalance = builder.toString();
        	else if(localName.equalsIgnoreCase("freezeSinaPayBalance"))
        		shoppingBean.freezeSinaPayBalance = builder.toString();
        	else if(localName.equalsIgnoreCase("giftBalance"))
        		shoppingBean.giftBalance = builder.toString();
        	else if(localName.equalsIgnoreCase("freezeGiftBalance"))
        		shoppingBean.freezeGiftBalance = builder.toString();
            else if(localName.equalsIgnoreCase("betToken")) {
            	// Written to global config rather than to the bean, so each parsed response with a
            	// betToken replaces the previous value; surrounding spaces are trimmed.
            	AcpConfig.S_bettoken = builder.toString() !=null ? builder.toString().trim() :"";
            }
        }
        // Cleared after every closing tag, matched or not, so each value holds only the text
        // gathered since the previous closing tag.
        builder.setLength(0);
    }

}
