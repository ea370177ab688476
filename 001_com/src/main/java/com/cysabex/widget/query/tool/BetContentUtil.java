/*
 * Turns raw number-lottery selections into SzcBetItemBean entries: addBetConList passes each
 * (content, play type) pair to setSzgpcBean. setSzgpcBean normalises the play type, counts the
 * bets with the SsqLogic, DltLogic or QlcLogic calculator, prices them, and builds the display and
 * submission strings. szgpcBeanList is rebuilt on every addBetConList call. The three calculators
 * are created once in the constructor and reused.
 */
package com.cysabex.widget.query.tool;

import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.DltLogic;
import com.velteren.bet.math.QlcLogic;
import com.velteren.bet.math.SsqLogic;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;

public class BetContentUtil {

	public String space = " ";
	
	/**
	 * A single backslash; put before "|" or "#", it makes split treat that character literally
	 * instead of as a regex operator.
	 */
	public String xiegang = "\\";
	
	public SsqLogic ssqLogic;  // 双色球
	public DltLogic dltLogic; // 大乐透
	public QlcLogic qlcLogic; // 7乐彩
	
	/**
	 * Holds only the result of the latest addBetConList call, so callers read it after that call
	 * returns.
	 */
	public ArrayList<SzcBetItemBean> szgpcBeanList = null;
	
	public BetContentUtil() {
		ssqLogic = new SsqLogic();
		dltLogic = new DltLogic();
		qlcLogic = new QlcLogic();
		szgpcBeanList = new ArrayList<SzcBetItemBean>();
	}
	
	/**
	 * Each element is {content, playType}; an entry of any other length, or with a part StringTool
	 * reports as null, is skipped. Any exception while parsing an entry, such as a missing "|"
	 * segment, empties the whole list instead of leaving a partial result.
	 */
	public void addBetConList(String lotteryId, ArrayList<String[]> numConList) {
		szgpcBeanList.clear();
		try {
			for (String[] con : numConList) {
				if (con.length == 2) {
					if (StringTool.isNotNull(con[0]) && StringTool.isNotNull(con[1])) {
						SzcBetItemBean szgpcBean = new SzcBetItemBean();
						szgpcBean.lotteryId = lotteryId;
						// Note the argument order: con[1] is the play type and con[0] the content.
						setSzgpcBean(szgpcBean, con[1], con[0]);
						szgpcBeanList.add(szgpcBean);
					}
				}
			}
		} catch(Exception e) {
			szgpcBeanList.clear();
			e.printStackTrace();
		}
	}
	
	public void setSzgpcBean(SzcBetItemBean szgpcBean, String playType, String content) {
		int zhushu = 0;
		
		// Play types 101, 111, 125 and 231 become 105, 115, 126 and 232, so the branches below
		// only test the latter codes; "0" means the type is inferred from the lottery id and the
		// content.
		if ("101".equals(playType)) {
			playType = "105";
		} else if ("111".equals(playType)) {
			playType = "115";
		} else if ("125".equals(playType)) {
			playType = "126";
		} else if ("231".equals(playType)) {
			playType = "232";
		} else if ("0".equals(playType)) {
			// getPlanType returns null for an unlisted lottery; then no branch below matches, and
			// the bean ends with zero bets and zero money.
			playType = getPlanType(szgpcBean.lotteryId, content);
		}
		
		szgpcBean.playType = playType;
		
		if ("104".equals(playType) || "114".equals(playType)) {
			szgpcBean.playTypeName = "胆拖投注";
			String[] contentTemp = content.split(xiegang+"|");
			
			if ("104".equals(playType)) {
				String[] redStr = contentTemp[0].split("#");
				// Content has the form "dan#tuo|back"; the counts are passed tuo first, then dan,
				// then back. For "01,02#03,04,05|06" that is 3, 2, 1.
				zhushu = ssqLogic.getDTZhushu(getSelNum(redStr[1]), getSelNum(redStr[0]), getSelNum(contentTemp[1]));
			} else if ("114".equals(playType)) {
				String[] redStr = contentTemp[0].split("#");
				String[] blueStr = contentTemp[1].split("#");
				// Here the back segment also contains a '#', and only the count after it is
				// passed.
				zhushu = dltLogic.getDTZhushu(getSelNum(redStr[1]), getSelNum(redStr[0]), getSelNum(blueStr[1]), 1);
			}
		} else if ("105".equals(playType) || "115".equals(playType)) {
			String[] contentTemp = content.split(xiegang+"|");
			int redNum = getSelNum(contentTemp[0]);
			int blueNum = getSelNum(contentTemp[1]);
			if ("105".equals(playType)) {
				// More than six front or more than one back number makes a multiple bet. For
				// example, "01,02,03,04,05,06,07|08" gives redNum 7 and blueNum 1, so it goes to
				// getNormalZhushu; exactly six and one is a single bet worth 1.
				if (redNum > 6 || blueNum > 1) {
					szgpcBean.playTypeName = "复式投注";
					zhushu = ssqLogic.getNormalZhushu(redNum, blueNum);
				} else {
					szgpcBean.playTypeName = "单式投注";
					zhushu = 1;
				}
			} else if ("115".equals(playType)) {
				if (redNum > 5 || blueNum > 2) {
					szgpcBean.playTypeName = "复式投注";
					zhushu = dltLogic.getNormalZhushu(redNum, blueNum);
				} else {
					szgpcBean.playTypeName = "单式投注";
					zhushu = 1;
				}
			}
		} else if ("127".equals(playType)) {
			szgpcBean.playTypeName = "胆拖投注";
			String[] contentTemp = content.split(xiegang+"#");
			zhushu = qlcLogic.getQlcDTZhushu(getSelNum(contentTemp[0]), getSelNum(contentTemp[1]));
		} else if ("126".equals(playType)) {
			int redNum = getSelNum(content);
			if (redNum > 7) {
				szgpcBean.playTypeName = "复式投注";
				zhushu = qlcLogic.getQlcNormalZhushu(redNum);
			} else {
				szgpcBean.playTypeName = "单式投注";
				zhushu = 1;
			}
		} else if ("232".equals(playType)) {
			String[] contentTemp = content.split(xiegang+"|");
			// A comma means at least one of the seven '|'-separated positions holds several
			// digits. Each position's count is passed in order: "1,2|3|4|5|6|7|8" gives
			// 2,1,1,1,1,1,1.
			if (content.contains(",")) {
				szgpcBean.playTypeName = "复式投注";
				zhushu = qlcLogic.getQxcNormalZhushu(getSelNum(contentTemp[0]), getSelNum(contentTemp[1]), 
						getSelNum(contentTemp[2]), getSelNum(contentTemp[3]), 
						getSelNum(contentTemp[4]), getSelNum(contentTemp[5]), 
						getSelNum(contentTemp[6]));
			} else {
				szgpcBean.playTypeName = "单式投注";
				zhushu = 1;
			}
		}
		
		szgpcBean.zhu = zhushu;
		// Each bet costs 2, so 7 bets give money 14.
		szgpcBean.money = szgpcBean.zhu * 2;
		if ("232".equals(playType)) {
			szgpcBean.showContent = content.replace(",", space).replace("|", " | ");
		} else {
			szgpcBean.showContent = content.replace(",", space);
		}
		// Submission form is playType%content;, e.g. "105%01,02,03,04,05,06|07;".
		szgpcBean.betContent = szgpcBean.playType+"%"+content+";";
	}
	
	/**
	 * Counts comma-separated items; a string without commas counts as 1.
	 */
	public int getSelNum(String str) {
		return str.split(",").length;
	}
	
	/**
	 * For lotteries 101, 201 and 104, a '#' in the content selects the dan-tuo type and anything
	 * else the plain type. Lottery 204 has a single type, and any other id gives null.
	 */
	public String getPlanType(String lotteryID, String con) {
		if (lotteryID.equals("101")) { // 双色球
			return con.contains("#") ? "104" : "105";
		} else if(lotteryID.equals("201")) { // 超级大乐透
			return con.contains("#") ? "114" : "115";
		} else if(lotteryID.equals("104")) { // 七乐彩
			return con.contains("#") ? "127" : "126";
		} else if (lotteryID.equals("204")) { // 七星彩
			return "232";
		}
		return null;
	}

}
