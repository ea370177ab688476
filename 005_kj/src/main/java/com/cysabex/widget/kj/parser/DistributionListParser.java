/*
 * SAX handler that reads a plan-distribution response into a DistributionListBean. Each item
 * element becomes one DistributionBean holding six all-plan and live-plan values, and it is
 * appended to the list when the item closes. The response code, message and content text go on the
 * list bean itself. The handler reads the builder inherited from BaseHandler, which it neither
 * creates nor fills, and empties it after each end tag.
 */
package com.cysabex.widget.kj.parser;

import android.util.Log;

import com.cysabex.widget.kj.bean.DistributionListBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.xml.BaseHandler;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 方案实时分布解析类
 * 
 * 
 */
public class DistributionListParser extends BaseHandler {
	private DistributionListBean distributionListBean = new DistributionListBean();
	private DistributionListBean.DistributionBean distributionBean;

	@Override
	public void endElement(String uri, String localName, String name)
			throws SAXException {
		super.endElement(uri, localName, name);
		// Prints every closing tag and its text to standard output before the tag is handled.
		System.out.println(localName + "=========" + builder.toString());

		if (distributionListBean != null) {
			if (localName.equalsIgnoreCase(BaseBean.RESPCODE)) {
				distributionListBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BaseBean.RESPMESG)) {
				distributionListBean.setRespMesg(builder.toString());
			} else if (localName
					.equalsIgnoreCase(distributionListBean.ALLPLANDYNC3)) {
				// These six setters need an item to have started first, because distributionBean
				// is null until then.
				distributionBean.setAllPlanDync3(builder.toString());
			} else if (localName
					.equalsIgnoreCase(distributionListBean.ALLPLANDYNC1)) {
				distributionBean.setAllPlanDync1(builder.toString());
			} else if (localName
					.equalsIgnoreCase(distributionListBean.ALLPLANDYNC0)) {
				distributionBean.setAllPlanDync0(builder.toString());
			} else if (localName
					.equalsIgnoreCase(distributionListBean.LIVEPLANDYNC3)) {
				distributionBean.setLivePlanDync3(builder.toString());
			} else if (localName
					.equalsIgnoreCase(distributionListBean.LIVEPLANDYNC1)) {
				distributionBean.setLivePlanDync1(builder.toString());
			} else if (localName
					.equalsIgnoreCase(distributionListBean.LIVEPLANDYNC0)) {
				distributionBean.setLivePlanDync0(builder.toString());
				System.out.println("解析======"+distributionBean.getLivePlanDync0());
			} else if (localName.equalsIgnoreCase(distributionListBean.ITEM)) {
				// Appends the current object; a new one is created at the next item start, so
				// entries already added keep their values.
				distributionListBean.setItemList(distributionBean);
			} else if (localName.equalsIgnoreCase(distributionListBean.CONTENT)) {
				distributionListBean.setContent(builder.toString());
				// The content text is also written to the Android log.
				Log.i("解析==", builder.toString());
			}
			builder.setLength(0);
		}
	}

	@Override
	public void startElement(String uri, String localName, String name,
			Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		if (localName.equalsIgnoreCase(distributionListBean.ITEM)) {
			distributionBean = distributionListBean.new DistributionBean();
		}

	}

	public BaseBean getDataBean() {
		return distributionListBean;
	}

}
