/*
 * Parses one football data response into a ZqDataBean, with the constructor's type choosing the
 * record kind: PeiluItem for 0, LiansaiItem for 1, JiaofengItem for 2. Each ITEM start tag creates
 * a new record of that kind, and child end tags fill it. The end tag of a designated closing field
 * hands the record to one of the bean's lists. Response code and message are read for every type,
 * and the buffer created by startDocument is cleared after every end tag.
 */
package com.garreno.android.xmlparser.bet;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.bet.ZqDataBean;
import com.garreno.android.data.kjgg.BulletinDetailJcBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 足球数据解析：type 0 赔率，1 联赛积分，2 交锋记录
 * 
 */
public class ZqDataParser extends BaseHandler {

	private StringBuilder builder;
	private ZqDataBean detailBean = new ZqDataBean();
	private ZqDataBean.PeiluItem detailItem;
	private ZqDataBean.LiansaiItem lsItem;
	private ZqDataBean.JiaofengItem jfItem;
	/**
	 * Fixed at construction; any value other than 0, 1 or 2 creates no records, so only the
	 * response code and message get filled.
	 */
	private int type;

	public ZqDataParser(int type) {
		super();
		this.type = type;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		super.characters(ch, start, length);
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (detailBean != null)
		{
			if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPCODE))
				// 获取返回码
				detailBean.setRespCode(builder.toString());
			else if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPMESG))
				// 获取返回信息描述
				detailBean.setRespMesg(builder.toString());

			// A separate if, not an else-if, so an end tag is still tested against the type's
			// field names after the response code checks.
			if (type == 0)
			{
				// Field tags must close inside an ITEM, because detailItem only exists once an
				// ITEM start tag has created it.
				if (localName.equalsIgnoreCase(detailBean.OPCOMPANY))
					detailItem.setOpcompany(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.OPWIN))
					detailItem.setOpwin(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.OPDRAW))
					detailItem.setOpdraw(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.OPLOSE))
				{
					// The record is handed over when this tag closes rather than when ITEM closes,
					// so an item lacking this tag is never added to the oupei list.
					detailItem.setOplose(builder.toString());
					detailBean.addOupeiItem(detailItem);
				}

				// This chain is independent of the one above, so if one item holds both groups,
				// the same PeiluItem object goes to both addOupeiItem and addYapeiItem.
				if (localName.equalsIgnoreCase(detailBean.YPCOMPANY))
					detailItem.setYpcompany(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.YPWIN))
					detailItem.setYpwin(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.YPDRAW))
					detailItem.setYpdraw(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.YPLOSE))
				{
					detailItem.setYplose(builder.toString());
					detailBean.addYapeiItem(detailItem);
				}
			}
			else if (type == 1)
			{
				// The home and guest chains are tested separately, so one LiansaiItem holding both
				// H and G fields is passed to addHomeItem at HLOSENUM and to addGuestItem at
				// GLOSENUM.
				if (localName.equalsIgnoreCase(detailBean.HTEAMNAME))
					lsItem.setHteamName(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HMATCH))
					lsItem.setHmatch(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HSORT))
					lsItem.setHsort(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HMATCHNUM))
					lsItem.setHmatchNum(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HSCORE))
					lsItem.setHscore(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HGOAL))
					lsItem.setHgoal(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HWINGOAL))
					lsItem.setHwinGoal(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HLOSEGOAL))
					lsItem.setHloseGoal(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HWINNUM))
					lsItem.setHwinNum(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HDRAWNUM))
					lsItem.setHdrawNum(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HLOSENUM))
				{
					lsItem.setHloseNum(builder.toString());
					detailBean.addHomeItem(lsItem);
				}

				if (localName.equalsIgnoreCase(detailBean.GTEAMNAME))
					lsItem.setGteamName(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GMATCH))
					lsItem.setGmatch(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GSORT))
					lsItem.setGsort(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GMATCHNUM))
					lsItem.setGmatchNum(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GSCORE))
					lsItem.setGscore(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GGOAL))
					lsItem.setGgoal(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GWINGOAL))
					lsItem.setGwinGoal(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GLOSEGOAL))
					lsItem.setGloseGoal(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GWINNUM))
					lsItem.setGwinNum(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GDRAWNUM))
					lsItem.setGdrawNum(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GLOSENUM))
				{
					lsItem.setGloseNum(builder.toString());
					detailBean.addGuestItem(lsItem);
				}
			}
			else if (type == 2)
			{
				// The H, G and HG groups share one JiaofengItem per ITEM. Each group's sort tag
				// stores its text as the score and passes the item to the home, guest or combined
				// list. For example, an item with HMATCHTIME, HMATCH and HSORT reaches
				// addJfHomeItem with HSORT's text as its score.
				if (localName.equalsIgnoreCase(detailBean.HMATCHTIME))
					jfItem.setMatchTime(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HMATCH))
					jfItem.setMatch(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HSORT))
				{
					jfItem.setScore(builder.toString());
					detailBean.addJfHomeItem(jfItem);
				}

				if (localName.equalsIgnoreCase(detailBean.GMATCHTIME))
					jfItem.setMatchTime(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GMATCH))
					jfItem.setMatch(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.GSORT))
				{
					jfItem.setScore(builder.toString());
					detailBean.addJfGuestItem(jfItem);
				}

				if (localName.equalsIgnoreCase(detailBean.HGMATCHTIME))
					jfItem.setMatchTime(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HGMATCH))
					jfItem.setMatch(builder.toString());
				else if (localName.equalsIgnoreCase(detailBean.HGSORT))
				{
					jfItem.setScore(builder.toString());
					detailBean.addJfItem(jfItem);
				}
			}
			builder.setLength(0);
		}
	}

	@Override
	public void startDocument() throws SAXException {
		super.startDocument();
		builder = new StringBuilder();
	}

	@Override
	public void startElement(String uri, String localName, String name, Attributes attributes) throws SAXException {
		super.startElement(uri, localName, name, attributes);
		// Only ITEM opens a record, so field tags closing between two items update whichever
		// record of the chosen type was opened last.
		if (localName.equalsIgnoreCase(detailBean.ITEM))
		{
			switch (type) {
			case 0:
				detailItem = detailBean.new PeiluItem();
				break;
			case 1:
				lsItem = detailBean.new LiansaiItem();
				break;
			case 2:
				jfItem = detailBean.new JiaofengItem();
				break;
			default:
				break;
			}
		}
	}

	@Override
	public BaseBean getDataBean() {
		return detailBean;
	}

}
