/*
 * SAX handler that turns a chase-detail XML response into one ChaseDetailInfoBean. startDocument
 * creates the text buffer, characters collects element text, and endElement copies that text by
 * tag name into a plan-level field or into the current per-term item, then clears the buffer. Each
 * item element gets a fresh ChaseDetailBean when it starts, and that bean is handed to the plan
 * bean when the item ends. The plan bean is made once in the constructor, so one parser instance
 * serves one document and getDataBean returns that bean.
 */
package com.cysabex.widget.query.parser.querydetail;

import com.cysabex.widget.query.data.querydetail.ChaseDetailInfoBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 追号详情解析类
 */
public class ChaseDetailInfoParser extends BaseHandler {
	/**
	 * Exists only after startDocument has run; a characters or element callback before that would
	 * hit a null buffer.
	 */
	private StringBuilder builder;
	private ChaseDetailInfoBean bettingPlanInfoBean;
	private ChaseDetailInfoBean.ChaseDetailBean Chasedetailbean;
	/**
	 * Gate for plan-level fields: true from construction, cleared when a holdonplan element closes
	 * and set again when one opens, with both names matched ignoring case.
	 */
	private boolean holdonplan;

	public ChaseDetailInfoParser() {
		holdonplan = true;
		bettingPlanInfoBean = new ChaseDetailInfoBean();
	}

	public BaseBean getDataBean() {
		return bettingPlanInfoBean;
	}

	@Override
	public void characters(char ch[], int start, int length)
			throws SAXException {
		super.characters(ch, start, length);
		// One element's text may arrive in several chunks, so it is appended rather than assigned.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {

		super.endElement(uri, localName, name);
		// Plan-level fields are written only while holdonplan is true, so tags after a closed
		// holdonplan block leave the plan bean unchanged.
		if (bettingPlanInfoBean != null && holdonplan) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				bettingPlanInfoBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				bettingPlanInfoBean.setRespMesg(builder.toString());
			} else if ("chaseStatus".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.chaseStatus = builder.toString();
			} else if ("chaseType".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.chaseType = builder.toString();
			} else if ("content".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.content = builder.toString();
			} else if ("amount".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.amount = builder.toString();
			} else if ("playType".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.playType = builder.toString();
			} else if ("stopType".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.stopType = builder.toString();
			} else if ("issueCount".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.issueCount = builder.toString();
			} else if ("finishCount".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.finishCount = builder.toString();
			} else if ("finishAmount".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.finishAmount = builder.toString();
			} else if ("type".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.type = builder.toString();
			} else if ("holdonplan".equalsIgnoreCase(localName)) {
				holdonplan = false;
			} else if ("holdontc".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.holdontc = builder.toString();
			} else if ("createTime".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.createTime = builder.toString();
			} else if ("typeId".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.typeId = builder.toString();
			} else if ("pkStatus".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.pkStatus = builder.toString();
			} else if ("totalPrize".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.totalPrize = builder.toString();
			} else if ("selectType".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.selectType = builder.toString();
			}
		}
		// Null until the first item opens; after that it points at the latest item and is replaced
		// only when the next item starts.
		if (Chasedetailbean != null) {
			if ("term".equalsIgnoreCase(localName)) {
				Chasedetailbean.term = builder.toString();
			} else if ("multiple".equalsIgnoreCase(localName)) {
				Chasedetailbean.multiple = builder.toString();
			} else if ("amount".equalsIgnoreCase(localName)) {
				Chasedetailbean.amount = builder.toString();
			} else if ("status".equalsIgnoreCase(localName)) {
				Chasedetailbean.status = builder.toString();
			} else if ("winstatus".equalsIgnoreCase(localName)) {
				Chasedetailbean.winstatus = builder.toString();
			} else if ("postaxPrize".equalsIgnoreCase(localName)) {
				Chasedetailbean.postaxPrize = builder.toString();
			} else if ("orderstatus".equalsIgnoreCase(localName)) {
				Chasedetailbean.orderstatus = builder.toString();
			} else if ("result".equalsIgnoreCase(localName)) {
				Chasedetailbean.result = builder.toString();
			} else if ("statusId".equalsIgnoreCase(localName)) {
				Chasedetailbean.statusId = builder.toString();
			} else if ("luckball".equalsIgnoreCase(localName)) {
				Chasedetailbean.luckball = builder.toString();
			} else if ("orderId".equalsIgnoreCase(localName)) {
				Chasedetailbean.orderId = builder.toString();
			} else if ("orderNo".equalsIgnoreCase(localName)) {
				Chasedetailbean.orderNo = builder.toString();
			} else if ("opentime".equalsIgnoreCase(localName)) {
				Chasedetailbean.opentime = builder.toString();
			} else if ("item".equalsIgnoreCase(localName)) {
				bettingPlanInfoBean.setChasedetail(Chasedetailbean);

			}
		}
		// Clearing after every end tag keeps one element's text out of the next: for example,
		// <finishCount>3</finishCount> stores 3 and leaves the buffer empty.
		builder.setLength(0);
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
		// Also cleared at each start, so whitespace between tags is not prefixed to the next
		// element's text.
		builder.setLength(0);
		if ("item".equalsIgnoreCase(localName)) {
			// The inner-class syntax binds the new item to the bean being filled.
			Chasedetailbean = bettingPlanInfoBean.new ChaseDetailBean();
		}
		if ("holdonPlan".equalsIgnoreCase(localName)) {
			holdonplan = true;
		}
	}
}
