/*
 * Parses an odds XML response through SAX callbacks into one MatchOddsInfoBean, which getDataBean
 * returns. startElement clears the text buffer, records which odds list is open and opens a new
 * map for each item. endElement files each field's text into that map under the bean's own key
 * constant. When an item closes, the map goes into the bean's general vector and also into its
 * europ, asia or daxiao list, according to the list last opened. The first list type met also sets
 * the bean's query type.
 */
package com.cysabex.widget.scorelive.parser.score;

import com.cysabex.widget.scorelive.domain.MatchOddsInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import java.util.HashMap;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 赔率信息解析器
 */
public class OddsInfoParser extends BaseHandler {
    /**
     * Result of the parse, replaced at each startDocument.
     */
    private MatchOddsInfoBean matchOddsInfoBean;
    private StringBuilder builder;
    /**
     * Fields of the item currently open; it is created at each item start, so the same map object
     * goes to both bean collections and is not touched again once the next item opens.
     */
    private HashMap<String, String> hashMap;
    /**
     * Code of the list last opened, 2, 3 or 4; it is 0 until a list element starts and is not
     * reset when the list closes, so it applies to every following item.
     */
    private int oddsflag;

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        // Text may arrive in several chunks; they are joined until the element ends.
        builder.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (matchOddsInfoBean != null) {
            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                matchOddsInfoBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                matchOddsInfoBean.setRespMesg(builder.toString());
            }
            else if (localName.equalsIgnoreCase(MatchOddsInfoBean.COMPANYNAME)) {
                // Values are stored under the bean's constant rather than the tag name as
                // received, so tags that differ only in letter case share one key.
                hashMap.put(MatchOddsInfoBean.COMPANYNAME, builder.toString());
            } 
            else if (localName.equalsIgnoreCase(MatchOddsInfoBean.CREATETIME)) {
                hashMap.put(MatchOddsInfoBean.CREATETIME, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.LASTUPDATETIME)) {
                hashMap.put(MatchOddsInfoBean.LASTUPDATETIME, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTWINODDS)) {
                hashMap.put(MatchOddsInfoBean.FIRSTWINODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTDROWODDS)) {
                hashMap.put(MatchOddsInfoBean.FIRSTDROWODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTLOSEODDS)) {
                hashMap.put(MatchOddsInfoBean.FIRSTLOSEODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.WINODDS)) {
                hashMap.put(MatchOddsInfoBean.WINODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.DROWODDS)) {
                hashMap.put(MatchOddsInfoBean.DROWODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.LOSEODDS)) {
                hashMap.put(MatchOddsInfoBean.LOSEODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.WINSTATE)) {
                hashMap.put(MatchOddsInfoBean.WINSTATE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.DROWSTATE)) {
                hashMap.put(MatchOddsInfoBean.DROWSTATE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.LOSESTATE)) {
                hashMap.put(MatchOddsInfoBean.LOSESTATE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.DROWODDS)) {
                hashMap.put(MatchOddsInfoBean.DROWODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.DROWODDS)) {
                hashMap.put(MatchOddsInfoBean.DROWODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.LASTUPDATETIME)) {
                hashMap.put(MatchOddsInfoBean.LASTUPDATETIME, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTTAPE)) {
                hashMap.put(MatchOddsInfoBean.FIRSTTAPE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTHOSTODDS)) {
            	 hashMap.put(MatchOddsInfoBean.FIRSTHOSTODDS, builder.toString());
            }else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTAWAYODDS)) {
            	hashMap.put(MatchOddsInfoBean.FIRSTAWAYODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.TAPE)) {
                hashMap.put(MatchOddsInfoBean.TAPE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.TAPESTR)) {
                hashMap.put(MatchOddsInfoBean.TAPESTR, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.FIRSTTAPESTR)) {
                hashMap.put(MatchOddsInfoBean.FIRSTTAPESTR, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.HOSTODDS)) {
                hashMap.put(MatchOddsInfoBean.HOSTODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.AWAYODDS)) {
                hashMap.put(MatchOddsInfoBean.AWAYODDS, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.TAPESTATE)) {
                hashMap.put(MatchOddsInfoBean.TAPESTATE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.HOSTODDSSTATE)) {
                hashMap.put(MatchOddsInfoBean.HOSTODDSSTATE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.AWAYODDSSTATE)) {
                hashMap.put(MatchOddsInfoBean.AWAYODDSSTATE, builder.toString());
            } else if (localName.equalsIgnoreCase(MatchOddsInfoBean.ITEM)) {
                // Every item lands in the general vector; the switch adds it a second time to the
                // list matching oddsflag, so with oddsflag still 0 an item reaches only the
                // vector.
                matchOddsInfoBean.addVector(hashMap);
                switch (oddsflag) {
                    case 2:
                        matchOddsInfoBean.addEuropOddsList(hashMap);
                        break;
                    case 3:
                        matchOddsInfoBean.addAsiaOddsList(hashMap);
                        break;
                    case 4:
                        matchOddsInfoBean.addDaxiaoOddsList(hashMap);
                        break;
                    default:
                        break;

                }

            }
            // Cleared after every closing tag so a parent element does not pick up the text of its
            // children.
            builder.setLength(0);
        }
    }

    /**
     * Returns the bean from the latest parse, or null before any document has started.
     */
    public BaseBean getDataBean() {
        return matchOddsInfoBean;
    }

    @Override
    public void startDocument() throws SAXException {
        // Only the buffer and bean are reset per document; oddsflag and hashMap carry over from an
        // earlier parse on the same handler.
        builder = new StringBuilder();
        matchOddsInfoBean = new MatchOddsInfoBean();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, qName, attributes);
        builder.setLength(0);
        if (qName.equalsIgnoreCase(MatchOddsInfoBean.EUROPODDSLIST)) {
            // If the bean reports 0 at the start, the first list opened sets the query type to its
            // own code and any later list sets it to 1. Example: a response with only the asia
            // list gives 3, while europ then asia gives 2 and then 1.
            matchOddsInfoBean.setQueryType(matchOddsInfoBean.getQueryType() == 0 ? 2 : 1);
            oddsflag = 2;
        } else if (qName.equalsIgnoreCase(MatchOddsInfoBean.ASIAODDSLIST)) {
            matchOddsInfoBean.setQueryType(matchOddsInfoBean.getQueryType() == 0 ? 3 : 1);
            oddsflag = 3;
        } else if (qName.equalsIgnoreCase(MatchOddsInfoBean.DAXIAOODDSLIST)) {
            matchOddsInfoBean.setQueryType(matchOddsInfoBean.getQueryType() == 0 ? 4 : 1);

            oddsflag = 4;
        } else if (qName.equalsIgnoreCase(MatchOddsInfoBean.ITEM)) {
            // A new map per item keeps the fields of consecutive items apart.
            hashMap = new HashMap<String, String>();
        }
    }

}
