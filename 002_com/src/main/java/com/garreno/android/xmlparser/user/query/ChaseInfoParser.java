/*
 * Parses a response into a ChaseInfoBean with plan-level fields and ChaseDetailBean entries. Two
 * groups of end tags are checked. Plan fields are set on the bean only while the holdonplan flag
 * is true. Detail fields are set on the current detail entry whenever one exists. A holdonPlan
 * start tag turns plan capture on and its end tag turns it off. Each itemDetail start tag creates
 * a new entry, and its end tag passes that entry to setChasedetail.
 */
package com.garreno.android.xmlparser.user.query;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.user.query.ChaseInfoBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class ChaseInfoParser extends BaseHandler {
	private StringBuilder builder;
	/**
	 * Starts true, so plan fields before any holdonPlan element are stored. For example, with
	 * holdonPlan closed and then an amount tag, the amount is skipped by the plan block until
	 * another holdonPlan start tag.
	 */
	private boolean holdonplan = true;
	/**
	 * The current detail entry. It is null until the first itemDetail start tag, and afterwards
	 * keeps pointing at the latest entry, so detail-named tags after that entry closes still
	 * update it.
	 */
	private ChaseInfoBean.ChaseDetailBean chasedetailbean;
	private ChaseInfoBean chaseInfoBean = new ChaseInfoBean();
	
	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {
		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}
	

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		// Both conditions must hold; with holdonplan false, response code, message and every other
		// plan field in this chain are skipped.
		if (chaseInfoBean != null && holdonplan) {
			if (localName.equalsIgnoreCase(ChaseInfoBean.RESPCODE)) {
				chaseInfoBean.setRespCode(builder.toString());
			}else if (localName.equalsIgnoreCase(ChaseInfoBean.RESPMESG)){
				chaseInfoBean.setRespMesg(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.AMOUNT)){
				chaseInfoBean.setChaseamount(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.CHASESTATUS)){
				chaseInfoBean.setChaseStatus(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.CHASETYPE)){
				chaseInfoBean.setChaseType(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.CONTENT)){
				chaseInfoBean.setContent(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.PLAYTYPE)){
				chaseInfoBean.setPlayType(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.STOPTYPE)){
				chaseInfoBean.setStopType(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.ISSUECOUNT)){
				chaseInfoBean.setIssueCount(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.FINISHCOUNT)){
				chaseInfoBean.setFinishCount(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.TYPENAME)){
				chaseInfoBean.setTypeName(builder.toString());
			} else if(localName.equalsIgnoreCase("holdonPlan")) {
				holdonplan = false;
			}
		}
		// Runs regardless of holdonplan, so detail fields are stored even while plan capture is
		// off. An end tag whose name matches in both blocks sets a field in each.
		if (chasedetailbean !=null){
			if (localName.equalsIgnoreCase(chaseInfoBean.TERM)) {
				chasedetailbean.setTerm(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.MULTIPLE)){
				chasedetailbean.setMultiple(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.ITEMAMOUNT)){
				chasedetailbean.setAmount(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.STATUS)){
				chasedetailbean.setStatus(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.WINSTATUS)){
				chasedetailbean.setWinstatus(builder.toString());
			}else if(localName.equalsIgnoreCase(chaseInfoBean.POSTAXPRIZE)){
				chasedetailbean.setPostaxPrize(builder.toString());
			}else if(localName.equalsIgnoreCase(chaseInfoBean.ORDERSTATUE)){
				chasedetailbean.setOrderstatue(builder.toString());
			} else if(localName.equalsIgnoreCase(chaseInfoBean.ITEMDETAIL)){
				// Handed over at the entry's end tag, after its fields have been set from the tags
				// inside it.
				chaseInfoBean.setChasedetail(chasedetailbean);
			}
		}
		// The buffer is cleared at start and end tags, so a value holds only the element's own text.
		builder.setLength(0);
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		builder.setLength(0);
		if (localName.equalsIgnoreCase(chaseInfoBean.ITEMDETAIL)){
			// A fresh inner instance per entry keeps later entries from writing into one already
			// passed to the bean.
			chasedetailbean = chaseInfoBean.new ChaseDetailBean();
		}
		if (localName.equalsIgnoreCase("holdonPlan")) {
			// Reset at each holdonPlan start tag, so the plan fields inside that element are
			// captured until its closing tag turns the flag off.
			holdonplan = true;
		}
	}

	@Override
	public BaseBean getDataBean() {
		// Returns the bean with whatever plan fields were captured while the flag was on, plus the
		// detail entries passed to it.
		return chaseInfoBean;
	}
	
	
}
