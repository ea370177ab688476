/*
 * SAX handler that turns a single-bet detail XML response into one DgDetailInfoBean. Text
 * collected by characters is stored at each end tag: plan-level tags fill fields of the bean, and
 * tags inside an item element fill a Detail object that is added to contentList when the item
 * closes. startElement clears the buffer and opens a new Detail for each item, and startDocument
 * must run first to create that buffer. A failure while storing a value is caught and printed, so
 * parsing goes on with the next element.
 */
package com.cysabex.widget.query.parser.querydetail;

import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 单式详情解析
 */
public class DgDetailInfoParser extends BaseHandler {
	private StringBuilder builder;
	/**
	 * Current detail row: null until the first item opens, then replaced at each later item start.
	 */
	public  Detail con;
    /**
     * Created once in the constructor, so every callback writes into the same bean that
     * getDataBean returns.
     */
    private DgDetailInfoBean bettingPlanInfoBean;

	public DgDetailInfoParser() {
		bettingPlanInfoBean = new DgDetailInfoBean();
	}

	public BaseBean getDataBean() {
		return bettingPlanInfoBean;
	}

	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// Appended, since one element's text can be delivered in several chunks.
		builder.append(ch, start, length);

	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
        try {
        if (bettingPlanInfoBean != null) {
			String s = "";
			// localName is trimmed before matching; when StringTool.isNotNull rejects it, s stays
			// an empty string.
			if (StringTool.isNotNull(localName)) {
				s = localName.trim();
			}

				// Plan-level chain: tag names are compared ignoring case, and at most one field is
				// set per end tag.
				if (s.equalsIgnoreCase(BaseBean.RESPCODE)) {
					bettingPlanInfoBean.setRespCode(builder.toString());
				} else if (s.equalsIgnoreCase(BaseBean.RESPMESG)) {
					bettingPlanInfoBean.setRespMesg(builder.toString());
				} else if ("time".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.time = builder.toString();
				} else if ("type".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.type = builder.toString();
				} else if ("gameId".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.gameId = builder.toString();
				} else if ("playType".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.playType = builder.toString();
				} else if ("playTypeId".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.playTypeId = builder.toString();
				} else if ("term".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.term = builder.toString();
				} else if ("amount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.amount = builder.toString();
				} else if ("deductAmount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.deductAmount = builder.toString();
				} else if ("selectType".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.selectType = builder.toString();
				} else if ("prize".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.prize = builder.toString();
				} else if ("prizeId".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.prizeId = builder.toString();
				} else if ("open".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.open = builder.toString();
				} else if ("opentype".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.opentype = builder.toString();
				} else if ("winAmount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.winAmount = builder.toString();
				} else if ("addInfo".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.addInfo = builder.toString();
				} else if ("homeTeam".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.homeTeam = builder.toString();
				} else if ("beforeTax".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.beforeTax = builder.toString();
				} else if ("afterTax".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.afterTax = builder.toString();
				} else if ("orderNo".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.orderNo = builder.toString();
				} else if ("planNo".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.planNo = builder.toString();
				} else if ("multiple".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.multiple = builder.toString();
				} else if ("originator".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.originator = builder.toString();
				} else if ("orderAmount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.orderAmount = builder.toString();
				} else if ("winStatusId".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.winStatusId = builder.toString();
				} else if ("winStatus".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.winStatus = builder.toString();
				} else if ("joinedPerson".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.joinedPerson = builder.toString();
				} else if ("prizeAmount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.prizeAmount = builder.toString();
				} else if ("pkStatus".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.pkStatus = builder.toString();
				} else if ("luckball".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.luckball = builder.toString();
				} else if ("openTime".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.openTime = builder.toString();
				} else if ("reservePart".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.reservePart = builder.toString();
				} else if ("prizeDeduct".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.prizeDeduct = builder.toString();
				} else if ("progress".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.progress = builder.toString();
				} else if ("partAmount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.partAmount = builder.toString();
				} else if ("pretaxPrize".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.pretaxPrize = builder.toString();
				} else if ("postaxPrize".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.postaxPrize = builder.toString();
				} else if ("orgAmount".equalsIgnoreCase(s)) {
					bettingPlanInfoBean.orgAmount = builder.toString();
				}


				// A separate chain for detail tags, checked after the plan chain; none of its
				// literal names appears in the first chain, so one end tag fills at most one field
				// in each chain.
				if ("item".equalsIgnoreCase(s)) {
					// An item's children close before the item does, so con is already filled when
					// it is added; for example, <item><betCount>2</betCount></item> adds a Detail
					// whose betCount is 2.
					bettingPlanInfoBean.contentList.add(con);
				} else if ("content".equalsIgnoreCase(s)) {
					// A detail tag seen before any item has opened finds con null, and the
					// resulting exception is caught below.
					con.content = builder.toString();
				} else if ("planType".equalsIgnoreCase(s)) {
					con.planType = builder.toString();
				} else if ("planDesc".equalsIgnoreCase(s)) {
					con.planDesc = builder.toString();
				} else if ("betType".equalsIgnoreCase(s)) {
					con.betType = builder.toString();
				} else if ("betDesc".equalsIgnoreCase(s)) {
					con.betDesc = builder.toString();
				} else if ("betCount".equalsIgnoreCase(s)) {
					con.betCount = builder.toString();
				} else if ("jsoncontent".equalsIgnoreCase(s)) {
					con.jsonContent = builder.toString();
				}


			// An exception skips this reset, but the next startElement clears the buffer anyway.
			builder.setLength(0);
		}
        }catch (Exception e){
            // Errors are printed and swallowed, so the document keeps parsing and the bean keeps
            // whatever was set so far.
            e.printStackTrace();
        }
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {

		super.startElement(uri, localName, name, attributes);
		// Cleared at every start so text between tags does not leak into the next element.
		builder.setLength(0);
		if ("item".equalsIgnoreCase(localName)) {
			// Each item gets its own Detail, so the rows added to contentList never share an
			// object.
			con = new Detail();
		}
	}
}
