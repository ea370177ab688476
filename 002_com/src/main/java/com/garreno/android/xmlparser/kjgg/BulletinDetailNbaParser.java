/*
 * Parses a basketball result response with SAX into one BulletinDetailNbaBean, with the
 * constructor's type choosing which section's tags are read: 0 live score items, 1 match info with
 * per-quarter scores, 2 win and loss counts, 3 head-to-head records, 4 recent form in four groups,
 * and 10 a title. For each type, startElement creates the holder object at a chosen opening tag
 * and characters fills the shared text buffer. endElement then writes the buffer into the holder
 * and hands the holder to the bean at a chosen closing tag. Response code and message are read
 * whatever the type.
 */
package com.garreno.android.xmlparser.kjgg;

import com.cysabex.basedata.BaseBean;
import com.cysabex.basexml.BaseHandler;
import com.garreno.android.data.kjgg.BulletinDetailJcBean;
import com.garreno.android.data.kjgg.BulletinDetailNbaBean;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

/**
 * 篮球开奖接口解析器
 * 
 */
public class BulletinDetailNbaParser extends BaseHandler {
	/**
	 * There is one bean per parser instance, and startDocument resets only the buffer, so reusing
	 * the parser adds to the same bean.
	 */
	private BulletinDetailNbaBean detailBean = new BulletinDetailNbaBean();
	private BulletinDetailNbaBean.DetailLiveItem detailItem;
	private StringBuilder builder;
	/** 类目标识，具体指实时比分 赛事信息 基本面分析 */
	private int type;
	/** 基本信息 */
	private BulletinDetailNbaBean.LCJiBenBasicBean basicddata;
	/** 交战记录实体类 */
	private BulletinDetailNbaBean.WarRecordBean warRecordBean;
	/** 近期战绩客场下次主场实体类 */
	private BulletinDetailNbaBean.NearFutureHomeNextBean nearFutureHomeNextBean;
	/** 近期战绩客场上次主场实体类 */
	private BulletinDetailNbaBean.NearFutureHomePrevBean nearFutureHomePrevBean;
	/** 近期战绩主场下次客场实体类 */
	private BulletinDetailNbaBean.NearFutureLoessNextBean nearFutureLoessNextBean;
	/** 近期战绩客场上次客场实体类 */
	private BulletinDetailNbaBean.NearFutureLoessPrevBean nearFutureLoessPrevBean;
	/** 赛事信息 标题 */
	private BulletinDetailNbaBean.TitleBean titleBean;
	/**
	 * Rebuilt for each quarter score tag in type 1, so each quarter becomes its own item holding
	 * just one score.
	 */
	private BulletinDetailNbaBean.DetailLiveQuarterItem quarterItem;

	public BulletinDetailNbaParser(int type_get) {
		type = type_get;
	}

	@Override
	public void characters(char[] ch, int start, int length) throws SAXException {

		super.characters(ch, start, length);
		// The text of one element can arrive over several calls, and it is read only when the
		// element closes.
		builder.append(ch, start, length);
	}

	@Override
	public void endElement(String uri, String localName, String name) throws SAXException {
		super.endElement(uri, localName, name);
		if (detailBean != null) {
			// 服务器端返回状态信息
			if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPCODE)) {
				detailBean.setRespCode(builder.toString());
			} else if (localName.equalsIgnoreCase(BulletinDetailJcBean.RESPMESG)) {
				detailBean.setRespMesg(builder.toString());
			}
			//实时比分
			if (type == 0) {
			
				if (localName.equalsIgnoreCase(detailBean.hTeam)) {
					detailItem.sethTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.gTeam)) {
					detailItem.setgTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.status)) {
					detailItem.setStatus(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.matchDate)) {
					detailItem.setMatchDate(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.quarter)) {
					detailItem.setQuarter(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.remaindSeconds)) {
					detailItem.setRemaindSeconds(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.remaindMinutes)) {
					detailItem.setRemaindMinutes(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.score)) {
					detailItem.setScore(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.result)) {
					detailItem.setResult(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.ITEM)) {
					detailBean.addLiveItem(detailItem);
				}
			//赛事信息
			} else if (type == 1) {
				//对阵双方
				if (localName.equalsIgnoreCase(detailBean.hTeam)) {
					detailItem.sethTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.gTeam)) {
					detailItem.setgTeam(builder.toString());
				// 比赛状态	
				} else if (localName.equalsIgnoreCase(detailBean.status)) {
					detailItem.setStatus(builder.toString());
				// 比赛日期	
				} else if (localName.equalsIgnoreCase(detailBean.matchDate)) {
					detailItem.setMatchDate(builder.toString());
					// The item is added here, yet quarter, remaining time, score and place tags
					// that close afterwards still go to this same detailItem object.
					detailBean.addLiveItem(detailItem);
				} 	
				// 第几节		
				else if (localName.equalsIgnoreCase(detailBean.quarter)) {
					detailItem.setQuarter(builder.toString());					
				// 本小节剩余秒数						
				} else if (localName.equalsIgnoreCase(detailBean.remaindSeconds)) {
					detailItem.setRemaindSeconds(builder.toString());
				// 本小节剩余分钟
				} else if (localName.equalsIgnoreCase(detailBean.remaindMinutes)) {
					detailItem.setRemaindMinutes(builder.toString());
				// 比分	
				} else if (localName.equalsIgnoreCase(detailBean.score)) {
					detailItem.setScore(builder.toString());
				// 球队结果，负或胜
				} else if (localName.equalsIgnoreCase(detailBean.gPlace)) {
					detailItem.setgPlace(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.hPlace)) {
					detailItem.sethPlace(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.oneScore)
						|| localName.equalsIgnoreCase(detailBean.twoScore) || localName.equalsIgnoreCase(detailBean.threeScore)
						|| localName.equalsIgnoreCase(detailBean.fourScore) || localName.equalsIgnoreCase(detailBean.fiveScore)) {
					quarterItem = detailBean.new DetailLiveQuarterItem();
					quarterItem.setScore(builder.toString());
					detailBean.addLiveQuarterItem(quarterItem);
					
				}
			//基本面分析	
			} else if (type == 2) {
				// Type 2 fields go to basicddata, which is created when an hTeam tag opens, so
				// hTeam must appear before these counts.
				if (localName.equalsIgnoreCase(detailBean.hWins)) {
					basicddata.setHomeTeam_allShengNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.hLosses)) {
					basicddata.setHomeTeam_allFuNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.gWins)) {
					basicddata.setLoessTeam_allShengNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.gLosses)) {
					basicddata.setLoessTeam_allFuNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h_hWins)) {
					basicddata.setHomeTeam_zhuCShengNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h_hLosses)) {
					basicddata.setHomeTeam_zhuCFuNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g_gWins)) {
					basicddata.setLoessTeam_zhuCShengNum(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g_gLosses)) {
					basicddata.setLoessTeam_zhuCFuNum(builder.toString());
					// The basic data is attached only when g_gLosses closes, and counts closing
					// after it still change the same object.
					detailBean.setlCJiBenBasicBean(basicddata);
				}
			//交战记录	
			} else if (type == 3) {
				
				// For type 3 there is one WarRecordBean per ITEM, created at the ITEM start tag
				// and added when ITEM closes.
				if (localName.equalsIgnoreCase(detailBean.hTeam)) {
					warRecordBean.sethTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.gTeam)) {
					warRecordBean.setgTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.score)) {
					warRecordBean.setScore(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.hScore)) {
					warRecordBean.sethScore(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.matchDate)) {
					warRecordBean.setMatchDate(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.ITEM)) {
					detailBean.addRecordVector(warRecordBean);
				}
			//近期战绩
			} else if (type == 4) {
				// 主场主队下次客场
				if (localName.equalsIgnoreCase(detailBean.h_hTeam)) {
					nearFutureHomeNextBean.setH_hTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h_gTeam)) {
					nearFutureHomeNextBean.setH_gTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h_date)) {
					nearFutureHomeNextBean.setH_date(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h_score)) {
					nearFutureHomeNextBean.setH_score(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h_hScore)) {
					nearFutureHomeNextBean.setH_hScore(builder.toString());
					detailBean.addNearFutureHomeNextBean(nearFutureHomeNextBean);
					// 客场主队上次
				} else if (localName.equalsIgnoreCase(detailBean.h1_hTeam)) {
					nearFutureHomePrevBean.setH1_hTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h1_gTeam)) {
					nearFutureHomePrevBean.setH1_gTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h1_date)) {
					nearFutureHomePrevBean.setH1_date(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h1_score)) {
					nearFutureHomePrevBean.setH1_score(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.h1_hScore)) {
					nearFutureHomePrevBean.setH1_hScore(builder.toString());
					detailBean.addNearFutureHomePrevBean(nearFutureHomePrevBean);
					// 客场下次客队
				} else if (localName.equalsIgnoreCase(detailBean.g_hTeam)) {
					nearFutureLoessNextBean.setG_hTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g_gTeam)) {
					nearFutureLoessNextBean.setG_gTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g_date)) {
					nearFutureLoessNextBean.setG_date(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g_score)) {
					nearFutureLoessNextBean.setG_score(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g_hScore)) {
					nearFutureLoessNextBean.setG_hScore(builder.toString());
					detailBean.addNearFutureLoessNextBean(nearFutureLoessNextBean);
					// 主场客队上次
				} else if (localName.equalsIgnoreCase(detailBean.g1_hTeam)) {
					nearFutureLoessPrevBean.setG1_hTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g1_gTeam)) {
					nearFutureLoessPrevBean.setG1_gTeam(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g1_date)) {
					nearFutureLoessPrevBean.setG1_date(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g1_score)) {
					nearFutureLoessPrevBean.setG1_score(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.g1_hScore)) {
					nearFutureLoessPrevBean.setG1_hScore(builder.toString());
					detailBean.addNearFutureLoessPrevBean(nearFutureLoessPrevBean);
				} 
			//标题
			} else if (type == 10) {
				if (localName.equalsIgnoreCase(detailBean.hPlace)) {
					titleBean.sethPlace(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.gPlace)) {
					titleBean.setgPlace(builder.toString());
				} else if (localName.equalsIgnoreCase(detailBean.matchDate)) {
					titleBean.setMatchDate(builder.toString());
					detailBean.setTitleBean(titleBean);
				}
			}
			// Clearing here keeps each field to its own text, so a parent end tag sees only the
			// text after its last child closed.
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
		// Type 0 is handled before the switch, whose default case does nothing for it.
		if (localName.equalsIgnoreCase(detailBean.ITEM)&&type==0) {
			detailItem = detailBean.new DetailLiveItem();

		}
		switch (type) {
		// 赛事信息
		case 1:
			
			// Creating the item on the hTeam start tag is what separates one type 1 match from the
			// next.
			if (localName.equalsIgnoreCase(detailBean.hTeam)) {
				detailItem = detailBean.new DetailLiveItem();
			}
			break;
		// 基本面分析
		case 2:
			if (localName.equalsIgnoreCase(detailBean.hTeam)) {
				basicddata = detailBean.new LCJiBenBasicBean();
			}
			break;
		// 球 队交战记录
		case 3:
			if (localName.equalsIgnoreCase(detailBean.ITEM)) {
				warRecordBean = detailBean.new WarRecordBean();
			}
			break;
		// 近期战绩
		case 4:
			// 客场主队上次
			if (localName.equalsIgnoreCase(detailBean.h1_hTeam)) {
				nearFutureHomePrevBean = detailBean.new NearFutureHomePrevBean();
			} else if (localName.equalsIgnoreCase(detailBean.g1_hTeam)) {
				nearFutureLoessPrevBean = detailBean.new NearFutureLoessPrevBean();
			} else if (localName.equalsIgnoreCase(detailBean.g_hTeam)) {
				nearFutureLoessNextBean = detailBean.new NearFutureLoessNextBean();
			} else if (localName.equalsIgnoreCase(detailBean.h_hTeam)) {
				nearFutureHomeNextBean = detailBean.new NearFutureHomeNextBean();
			}
			break;
		case 10:
			if (localName.equalsIgnoreCase(detailBean.hTeam)) {
				titleBean = detailBean.new TitleBean();
			}
			break;

		default:
			break;
		}

	}

	@Override
	public BaseBean getDataBean() {
		return detailBean;
	}

}
