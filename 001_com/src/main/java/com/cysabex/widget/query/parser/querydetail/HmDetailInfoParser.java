/*
 * Turns a SAX event stream into one HmDetailInfoBean that holds the response code, the response
 * message and the plan's detail fields, all as strings except selectType and isUpload.
 * startDocument creates the text buffer, characters appends to it, startElement empties it, and
 * endElement copies it into the field whose name matches the closing tag before emptying it again.
 * Each item element gets a fresh Detail in con; its contentstr child fills that Detail, and
 * closing the item appends it to the bean's contentList. The buffer exists only after
 * startDocument, so the callbacks depend on the parser's document-first order, and getDataBean
 * returns the filled bean.
 */
package com.cysabex.widget.query.parser.querydetail;

import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.HmDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class HmDetailInfoParser extends BaseHandler {
    /**
     * Created in startDocument and emptied at every start and end tag, so at a closing tag it
     * holds only the text received since the latest tag.
     */
    private StringBuilder builder;

    /**
     * 自定义bean类，使用构造函数，创建对象
     */
    private HmDetailInfoBean bugTgItemInfoBean = null;

    /**
     * Detail for the item element now open. startElement replaces it and endElement fills and
     * stores it.
     */
    public Detail con;

    /**
     * The result bean exists from construction and is never reassigned, so endElement's null check
     * passes and getDataBean returns this one object.
     */
    public HmDetailInfoParser() {
        this.bugTgItemInfoBean = new HmDetailInfoBean();
    }

    /**
     * SAX may deliver one element's text over several calls, so chunks are appended rather than
     * assigned; this needs startDocument to have created the buffer first.
     */
    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
        builder.append(ch, start, length);
    }

    /**
     * Compares the closing tag's local name with each field name case-insensitively, except for
     * accountFull, selectType and isUpload, which must match exactly. A tag that matches nothing
     * stores nothing but still clears the buffer.
     */
    @Override
    public void endElement(String uri, String localName, String name) throws SAXException {
        super.endElement(uri, localName, name);
        if (bugTgItemInfoBean != null) {

            if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
                bugTgItemInfoBean.setRespCode(builder.toString());
            } else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
                bugTgItemInfoBean.setRespMesg(builder.toString());
            } else if ("game".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.game = builder.toString();
            } else if ("gameId".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.gameId = builder.toString();
            } else if ("homeTeam".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.homeTeam = builder.toString();
            } else if ("orderNo".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.orderNo = builder.toString();
            } else if ("planNo".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.planNo = builder.toString();
            } else if ("issueNo".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.issueNo = builder.toString();
            } else if ("account".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.account = builder.toString();
            } else if ("encodeAccount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.encodeAccount = builder.toString();
            } else if ("reserverScore".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.reserverScore = builder.toString();
            } else if ("playType".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.playType = builder.toString();
            } else if ("content".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.content = builder.toString();
            } else if ("surplusPart".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.surplusPart = builder.toString();
            } else if ("process".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.process = builder.toString();
            } else if ("planStatus".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.planStatus = builder.toString();
            } else if ("privateType".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.privateType = builder.toString();
            } else if ("title".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.title = builder.toString();
            } else if ("desc".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.desc = builder.toString();
            } else if ("betContent".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.betContent = builder.toString();
            } else if ("publicType".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.publicType = builder.toString();
            } else if ("publicTypeId".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.publicTypeId = builder.toString();
            } else if ("totalPart".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.totalPart = builder.toString();
            } else if ("perAmount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.perAmount = builder.toString();
            } else if ("soldPart".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.soldPart = builder.toString();
            } else if ("buyPart".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.buyPart = builder.toString();
            } else if ("reservePart".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.reservePart = builder.toString();
            } else if ("time".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.time = builder.toString();
            } else if ("multiple".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.multiple = builder.toString();
            } else if ("amount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.amount = builder.toString();
            } else if ("prizeDeduct".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.prizeDeduct = builder.toString();
            } else if ("orgAmount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.orgAmount = builder.toString();
            } else if ("joinedPerson".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.joinedPerson = builder.toString();
            } else if ("accountFull".equals(localName)) {
                bugTgItemInfoBean.accountFull = builder.toString();
            } else if ("joinEndTime".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.joinEndTime = builder.toString();
            } else if ("selectTypeDesc".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.selectTypeDesc = builder.toString();
            } else if ("processReserve".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.processReserve = builder.toString();
            } else if ("profit".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.profit = builder.toString();
            } else if ("follower".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.follower = builder.toString();
            } else if ("gplanCount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.gplanCount = builder.toString();
            } else if ("floatAmount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.floatAmount = builder.toString();
            } else if ("hotStatus".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.hotStatus = builder.toString();
            } else if ("autoCount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.autoCount = builder.toString();
            } else if ("winStatus".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.winStatus = builder.toString();
            } else if ("totalAmount".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.totalAmount = builder.toString();
            } else if ("betType".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.betType = builder.toString();
            } else if ("selectType".equals(localName)) {
                // Starts at -1 so that text which does not parse keeps that value: "3" stores 3,
                // while "" or "x" throws NumberFormatException and stores -1.
                int selType = -1;
                try {
                    selType = Integer.parseInt(builder.toString());
                } catch (Exception e) {
                    selType = -1;
                }
                bugTgItemInfoBean.selectType = selType;
            } else if ("isUpload".equals(localName)) {
                // Only a parsed 0 yields false: "1", "2" and unparsable text such as "" all leave
                // isUpload true.
                boolean isUpload = true;
                try {
                    int upload = Integer.parseInt(builder.toString());
                    switch (upload) {
                        case 0:
                            isUpload = false;
                            break;
                        case 1:
                        default:
                            isUpload = true;
                    }
                } catch (Exception e) {
                    isUpload = true;
                }

                bugTgItemInfoBean.isUpload = isUpload;
            }
            // The two tags that belong to the current Detail are not in the chain above, so at
            // most one branch runs per tag. A closing item appends con to contentList.
            if ("item".equalsIgnoreCase(localName)) {
                bugTgItemInfoBean.contentList.add(con);
            } else if ("contentstr".equalsIgnoreCase(localName)) {
                con.content = builder.toString();
            }

            // Emptying after each closing tag keeps a parent's closing tag from seeing its
            // children's text.
            builder.setLength(0);
        }
    }

    /**
     * Only the buffer is renewed per document: the result bean is not recreated, so a second parse
     * on the same instance writes into the same bean and adds to its contentList.
     */
    @Override
    public void startDocument() throws SAXException {
        super.startDocument();
        builder = new StringBuilder();
    }

    @Override
    public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
        super.startElement(uri, localName, name, attributes);
        // A new Detail for each item start tag, so every appended entry is a distinct object even
        // though the con field is reused.
        if ("item".equalsIgnoreCase(localName)) {
            con = new Detail();
        }
        // Clearing on every start tag drops text, such as whitespace, that comes before a nested
        // element.
        builder.setLength(0);
    }

    /**
     * Returns the same bean the callbacks fill, typed as BaseBean, so read it after parsing has
     * finished.
     */
    public BaseBean getDataBean() {
        return bugTgItemInfoBean;
    }

}
