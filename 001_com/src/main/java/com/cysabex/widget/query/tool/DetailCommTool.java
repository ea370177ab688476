/*
 * Turns a bet-content string into display tokens for the current lottery id and draws them into
 * Android layouts, colouring in red the tokens found among the drawn numbers. getRowVector splits
 * the raw content into a token list in which "|" tokens separate segments and "#" tokens separate
 * the halves of a hashed item. addSsqCon or addSzcCon then takes that list and either styles one
 * TextView with spans or inflates one cell view per token. The drawn numbers must already be in
 * openVector, one inner vector per segment, before those calls. The duan field serves as the
 * current segment index for the drawing calls and keeps its value from one call to the next.
 */
package com.cysabex.widget.query.tool;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class DetailCommTool {
	public Activity detailUI;
	public LayoutInflater inflater;
	public LinearLayout.LayoutParams lp, lp2;
	/**
	 * Regex form of the pipe, for String.split; shuxian2 is the literal token that is put into
	 * token lists and compared against them.
	 */
	public static String shuxian = "\\|";
	public static String douhao = ",";
	public String shuxian2 = "|";
	public String jinhao = "#";
	public String dan = "胆";
	public String jia7 = "7+";
	/**
	 * Current segment index while drawing. It rises on each "|" token and is set to -1 in one
	 * addSzcCon branch, so a new content list continues from whatever value earlier calls left.
	 */
	public int duan = 0;
	public String lotteryId;
	/**
	 * Drawn numbers per segment: index n is compared against the tokens that follow the n-th "|"
	 * token. While it is empty, no token is coloured.
	 */
	public Vector<Vector<String>> openVector = new Vector<Vector<String>>();

	public DetailCommTool(Activity detailUI, LayoutInflater inflater,
			String lotteryId) {
		this.detailUI = detailUI;
		this.inflater = inflater;
		this.lotteryId = lotteryId;
		// Wrap-content params shared by every cell that the cell methods add.
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * Splits raw content into tokens by lottery id. For "101"/"201", "01,02#03|04" gives [01, 02,
	 * #, 03, |, 04]: both "|" parts are split on commas, a "#" inside an item becomes its own
	 * token between the two halves, and one "|" token goes between the parts. Content that fails
	 * StringTool.isNotNull gives an empty vector. Any exception is printed, and the tokens
	 * gathered so far are returned.
	 */
	public Vector<String> getRowVector(String con) {
		Vector<String> vector = new Vector<String>();
		if (StringTool.isNotNull(con)) {
			try {
				if ("101".equals(lotteryId) || "201".equals(lotteryId)) {
					String[] nums = con.split(shuxian);
					String[] numsRed = nums[0].split(douhao);
					String[] numsBlue = nums[1].split(douhao);
					for (int i = 0; i < numsRed.length; i++) {
						if (numsRed[i].contains(jinhao)) {
							String[] js = numsRed[i].split(jinhao);
							vector.add(js[0]);
							vector.add(jinhao);
							vector.add(js[1]);
						} else {
							vector.add(numsRed[i]);
						}
					}
					vector.add(shuxian2);
					for (int i = 0; i < numsBlue.length; i++) {
						if (numsBlue[i].contains(jinhao)) {
							String[] js = numsBlue[i].split(jinhao);
							vector.add(js[0]);
							vector.add(jinhao);
							vector.add(js[1]);
						} else {
							vector.add(numsBlue[i]);
						}
					}
				} else if ("102".equals(lotteryId) || "202".equals(lotteryId)
						|| "203".equals(lotteryId)) {
					// With a "|", each part becomes comma tokens and a "|" token is placed between
					// parts. Without one, the content is a single flat comma list.
					if (con.contains(shuxian2)) {
						String[] nums = con.split(shuxian);
						for (int i = 0; i < nums.length; i++) {
							String[] temps = nums[i].split(douhao);
							for (int j = 0; j < temps.length; j++) {
								vector.add(temps[j]);
							}
							if (i != nums.length - 1) {
								vector.add(shuxian2);
							}
						}
					} else {
						String[] nums = con.split(douhao);
						for (int i = 0; i < nums.length; i++) {
							vector.add(nums[i]);
						}
					}
				} else if ("204".equals(lotteryId) || "307".equals(lotteryId)
						|| "301".equals(lotteryId)) {
					// The same part-by-part split, applied whether or not the content holds a "|",
					// with no "|" token after the last part.
					String[] nums = con.split(shuxian);
					for (int i = 0; i < nums.length; i++) {
						String[] temps = nums[i].split(douhao);
						for (int j = 0; j < temps.length; j++) {
							vector.add(temps[j]);
						}
						if (i != nums.length - 1) {
							vector.add(shuxian2);
						}
					}
				} else if ("104".equals(lotteryId)
						|| LotteryTypeTool.isX115(lotteryId) 
						|| LotteryTypeTool.isK3(lotteryId)) {
					if (con.contains(shuxian2)) {
						String[] nums = con.split(shuxian);
						for (int i = 0; i < nums.length; i++) {
							String[] temps = nums[i].split(douhao);
							for (int j = 0; j < temps.length; j++) {
								vector.add(temps[j]);
							}
							if (i != nums.length - 1) {
								vector.add(shuxian2);
							}
						}
					} else {
						// Single-part content: a "#" item becomes its two halves with a "#" token
						// between them, as in the first branch.
						String[] nums = con.split(douhao);
						for (int i = 0; i < nums.length; i++) {
							if (nums[i].contains(jinhao)) {
								String[] js = nums[i].split(jinhao);
								vector.add(js[0]);
								vector.add(jinhao);
								vector.add(js[1]);
							} else {
								vector.add(nums[i]);
							}
						}
					}
				} else {
					// Other ids keep the whole content as one token, which the last branch of
					// addSzcCon shows through addOtherCell.
					vector.add(con);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return vector;
	}

	/**
	 * 添加双色球内容
	 * 
	 * @param parent
	 *            父布局
	 * @param vector
	 *            内容
	 */
	public void addSsqCon(LinearLayout parent, Vector<String> vector) {
		// Builds span ranges that match the text addSsqRow renders, where each token is followed
		// by one space, so token i starts at the sum of the earlier lengths plus one per earlier
		// token. For [01, |, 04] the ranges are 0-2, 3-4 and 5-7. A token found in the current
		// openVector segment gets its range; any other token gets {0,0}, which addSsqRow skips.
		// Because duan rises on the "|" token itself, that token is checked against the next
		// segment.
		if (!vector.isEmpty()) {
			int[][] redIndexs;
			int size = vector.size();
			try {
				redIndexs = new int[size][2];
				int indexBegin = 0;
				for (int i = 0; i < size; i++) {
					if (shuxian2.equals(vector.get(i))) {
						duan++;
					}
					Vector<String> vecTemp = null;
					if (!openVector.isEmpty()
							&& openVector.size() >= duan + 1) {
						vecTemp = openVector.get(duan);
					}
					int lenTemp = vector.get(i).length();
					int[] redArray = null;
					if (vecTemp != null
							&& vecTemp.contains(vector.get(i))) {
						redArray = new int[] { indexBegin,
								indexBegin + lenTemp };
					} else {
						redArray = new int[] { 0, 0 };
					}
					redIndexs[i] = redArray;
					indexBegin += lenTemp + 1;
				}
				addSsqRow(parent, vector, redIndexs);
			} catch (Exception e) {
			}
		}
	}

	/**
	 * 设置某一行的显示内容
	 * 
	 * @param parent
	 *            父布局
	 * @param vectorCon
	 *            显示内容
	 * @param redIndexs
	 *            需要标记成红色的索引
	 */
	public void addSsqRow(LinearLayout parent, Vector<String> vectorCon,
			int[][] redIndexs) {
		// Writes the token list as one space-joined string into the txt3 view inside parent.
		// redIndexs needs at least as many rows as vectorCon has tokens, and an end offset of 0
		// means no colour.
		TextView txt1 = (TextView) parent.findViewById(R.id.txt3);
		int size = vectorCon.size();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < size; i++) {
			sb.append(vectorCon.get(i) + " ");
		}
		SpannableString spanStr = new SpannableString(sb.toString());
		for (int i = 0; i < size; i++) {
			if (redIndexs[i][1] != 0) {
				spanStr.setSpan(new ForegroundColorSpan(Color.RED),
						redIndexs[i][0], redIndexs[i][1],
						Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			}
		}
		txt1.setText(spanStr);
	}

	/**
	 * 按彩种添加投注内容
	 * 
	 * @param parent
	 *            父布局
	 * @param vector
	 *            内容
	 * @param start
	 *            开始的下标
	 * @param rowMaxCount
	 *            最大个数
	 * @param playDesc
	 *            玩法描述
	 */
	public void addSzcCon(LinearLayout parent, Vector<String> vector, int start,
			int rowMaxCount, String playDesc) {
		// Adds at most rowMaxCount cells starting at index start, so a long list can fill several
		// rows through repeated calls; start 5 with rowMaxCount 5 draws indices 5 to 9. Each
		// lottery group first decides which drawn values count as hits. Exceptions are printed,
		// and any cells already added stay in parent.
		if (!vector.isEmpty()) {
			int size = vector.size();
			try {
				if ("101".equals(lotteryId) || "201".equals(lotteryId)
						|| "104".equals(lotteryId)) {// 双色球等,
					for (int i = start; i < size && i - start < rowMaxCount; i++) {
						if (shuxian2.equals(vector.get(i))) {
							duan++;
						}
						// The segment for this cell is openVector at duan, or null once duan
						// passes the last segment, and null leaves the cell uncoloured.
						addCell(parent, vector.get(i), !openVector.isEmpty(),
								openVector.size() >= duan + 1 ? openVector
										.get(duan) : null);
					}
				} else if ("102".equals(lotteryId) || "203".equals(lotteryId)
						|| "202".equals(lotteryId) || "204".equals(lotteryId)) {
					// -1 makes addCell search every segment. When the list does hold a "|", duan
					// instead counts up from its current value.
					if (!vector.contains(shuxian2)) {
						duan = -1;
					}
					for (int i = start; i < size && i - start < rowMaxCount; i++) {
						if (shuxian2.equals(vector.get(i))) {
							duan++;
						}
						addCell(parent, vector.get(i), !openVector.isEmpty(),
								openVector, duan);
					}
				} else if (LotteryTypeTool.isX115(lotteryId)) {
					Vector<String> tempVector = new Vector<String>();
					if (!openVector.isEmpty()) {
						// Only the first drawn segment is used. qCount starts as its full size and
						// is narrowed to 1, 2 or 3 by the play description: a play containing 前二
						// with a draw of 03,07,09 marks only 03 and 07.
						Vector<String> openOne = openVector.get(0);
						int qCount = openOne.size();

						String pt;
						if (playDesc != null) {
							pt = playDesc;
						} else {
							pt = "";
						}

						if (pt.contains("任选一")) {
							qCount = 1;
						} else if (pt.contains("前二")) {
							qCount = 2;
						} else if (pt.contains("前三")) {
							qCount = 3;
						}

						for (int i = 0; i < qCount; i++) {
							tempVector.add(openOne.get(i));
						}
						
						if(pt.contains("直选")){//直选不用比较
							tempVector.clear();
						}
						
					}

					for (int i = start; i < size && i - start < rowMaxCount; i++) {
						addCell(parent, vector.get(i), !openVector.isEmpty(),
								tempVector);
					}

				} else if (LotteryTypeTool.isK3(lotteryId)) {
					Vector<String> tempVector = new Vector<String>();
					if (!openVector.isEmpty()) {
						Vector<String> openOne = openVector.get(0);
						int qCount = openOne.size();

						String pt;
						if (playDesc != null) {
							pt = playDesc;
						} else {
							pt = "";
						}

						// The hit set depends on the play. The three group plays compare against
						// the labels from getK3Types, the two single-pick plays leave the set
						// empty, and the sum play uses the draw total, so 1,3,5 gives "9". Any
						// other play uses the drawn numbers.
						if (pt.contains("三连号通选") || pt.contains("三同号通选")
								|| pt.contains("二同号复选")) {
							tempVector = getK3Types(openOne);
						}else if(pt.contains("三同号单选") || pt.contains("二同号单选")){
							// 单选不标记
						}else if(pt.contains("和值")){
							tempVector.clear() ;
							int hezhi = 0 ; 
							for(int i = 0 ;i< openVector.get(0).size();i++){
								hezhi += Integer.parseInt(openVector.get(0).get(i));
							}
							tempVector.add(String.valueOf(hezhi));
						}
						else {
							for (int i = 0; i < qCount; i++) {
								tempVector.addAll(openOne);
							}
						}

					}

					for (int i = start; i < size && i - start < rowMaxCount; i++) {
						addK3Cell(parent, vector.get(i),
								!openVector.isEmpty(), tempVector);
					}

				} else if ("307".equals(lotteryId) || "301".equals(lotteryId)) {
					Vector<Vector<String>> tempVector = new Vector<Vector<String>>();
					if (!openVector.isEmpty()) {
						int begin = 0;
						String pt;
						if (playDesc != null) {
							pt = playDesc;
						} else {
							pt = "";
						}

						// begin picks which of the five drawn positions are compared: 2 keeps
						// positions 2-4, 3 keeps 3-4, and 4 keeps only position 4. The checks run
						// in this order, so a description containing both 三 and 大 uses 2.
						if (pt.contains("三")) {
							begin = 2;
						} else if (pt.contains("二")) {
							begin = 3;
						} else if (pt.contains("一")) {
							begin = 4;
						} else if (pt.contains("大")) {
							begin = 3;
						}

						for (int i = begin; i < 5; i++) {
							// For big/small plays, each kept digit becomes a pair of labels. 7
							// gives [大, 单] and 4 gives [小, 双], since 5 and above is 大 and even is
							// 双.
							if (pt.contains("大小")) {
								int dx = Integer.parseInt(openVector.get(i).get(
										0));
								Vector<String> dxVector = new Vector<String>();
								dxVector.add(dx >= 5 ? "大" : "小");
								dxVector.add(dx % 2 == 0 ? "双" : "单");
								tempVector.add(dxVector);
							} else {
								tempVector.add(openVector.get(i));
							}
						}

					}

					// duan indexes tempVector, whose entry 0 is drawn position begin, so bet
					// segment 0 is compared with that position.
					for (int i = start; i < size && i - start < rowMaxCount; i++) {
						if (shuxian2.equals(vector.get(i))) {
							duan++;
						}
						addSscCell(parent, vector.get(i),
								!openVector.isEmpty(), tempVector, duan);
					}
				} else {
					addOtherCell(parent, vector.get(0));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加单个号码cell, 号码在开奖号码中时标红
	 */
	public void addCell(LinearLayout parent, String num, boolean isOpen,
			Vector<String> vector) {
		// Inflates one cell and colours it only when a draw exists and the hit list holds the
		// token as an exact string.
		View cellView = inflater.inflate(R.layout.query_betcon_item2, null);
		TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
		txt1.setText(num);
		if (isOpen) {
			if (vector != null && vector.contains(num)) {
				UiTool.changeTxtColor(txt1, R.color.query_redTxt, detailUI);
			}
		}

		parent.addView(cellView, lp);
	}

	
	/**
	 * With duan below 0, the token is coloured if any segment contains it; otherwise it is
	 * coloured only if segment duan exists and contains it.
	 */
	public void addCell(LinearLayout parent, String num, boolean isOpen,
			Vector<Vector<String>> vector, int duan) {
		View cellView = inflater.inflate(R.layout.query_betcon_item3, null);
		TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
		txt1.setText(num);
		if (isOpen) {
			try {
				if (duan < 0) {
					for (Vector<String> vector2 : vector) {
						if (vector2.contains(num)) {
							UiTool.changeTxtColor(txt1, R.color.query_redTxt,
									detailUI);
						}
					}
				} else {

					if (vector.size() >= duan + 1 && vector.get(duan).contains(num)) {
						UiTool.changeTxtColor(txt1, R.color.query_redTxt,
								detailUI);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		parent.addView(cellView, lp);
	}

	/**
	 * 添加快三单个cell
	 * 
	 * @param parent
	 *            父视图
	 * @param num
	 *            内容
	 * @param isOpen
	 *            是否需要标红
	 * @param vector
	 *            可标红的元素
	 */
	public void addK3Cell(LinearLayout parent, String num, boolean isOpen,
			Vector<String> vector) {
		// Same hit test as the single-list addCell, but the shown text is padded with two spaces
		// while matching uses the unpadded token.
		View cellView = inflater.inflate(R.layout.query_betcon_item4, null);
		TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
		txt1.setText(num + "  ");
		if (isOpen) {
			if (vector != null && vector.contains(num)) {
				UiTool.changeTxtColor(txt1, R.color.query_redTxt, detailUI);
			}
		}

		parent.addView(cellView, lp);
	}

	/*
	 * 添加分开显示投注内容的单个cell 
	 */
	public void addSscCell(LinearLayout parent, String num, boolean isOpen,
			Vector<Vector<String>> vector, int duan) {
		// The cell is added to parent even when the hit check throws.
		View cellView = inflater.inflate(R.layout.query_betcon_item2, null);
		TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
		txt1.setText(num);
		if (isOpen) {
			try {
				if (vector.size() >= duan + 1 && vector.get(duan).contains(num)) {
					UiTool.changeTxtColor(txt1, R.color.query_redTxt, detailUI);
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		parent.addView(cellView, lp);
	}

	/**
	 * 添加内容不好分解导致不能单独显示的投注内容
	 * 
	 * @param parent
	 *            父视图
	 * @param num
	 *            内容
	 */
	public void addOtherCell(LinearLayout parent, String num) {
		// Shows content that was not split into tokens as one uncoloured cell.
		View cellView = inflater.inflate(R.layout.query_betcon_item4, null);
		TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
		txt1.setText(num);
		parent.addView(cellView, lp);
	}

	/**
	 * 根据开奖号码获取需要标记的球
	 * 
	 * @param openVector
	 *            开奖号码
	 * @return 需要标记的球
	 */
	public Vector<String> getK3Types(Vector<String> openVector) {
		// Counts each drawn value, then picks a label from the number of distinct values. All
		// equal gives 三同号通选. Two distinct gives the value seen twice, so 2,2,5 gives "2". Three
		// distinct values that run consecutively after sorting, such as 3,4,5, give 三连号通选. Any
		// other draw, or an empty one, gives an empty list.
		Vector<String> vector = new Vector<String>();
		if (!openVector.isEmpty()) {
			HashMap<String, Integer> noMap = new HashMap<String, Integer>();
			Integer noCount = 0;
			for (int i = 0; i < openVector.size(); i++) {
				if (noMap.containsKey(openVector.get(i))) {
					noCount = noMap.get(openVector.get(i)) + 1;
				} else {
					noCount = 1;
				}
				noMap.put(openVector.get(i), noCount);
			}
			if (noMap.size() == 1) {// 三个相同
				vector.add("三同号通选");
			} else if (noMap.size() == 2) {// 两个相同
				ArrayList<String> intList = new ArrayList<String>(3);
				intList.addAll(noMap.keySet());
				String two = intList.get(0);
				if (noMap.get(two) != 2) {
					two = intList.get(1);
				}
				vector.add(two);
			} else if (noMap.size() == 3) {// 三不同
				ArrayList<String> intList = new ArrayList<String>(3);
				intList.addAll(noMap.keySet());
				Collections.sort(intList);
				int no = Integer.parseInt(intList.get(0));
				if (noMap.containsKey(String.valueOf(no + 1))
						&& noMap.containsKey(String.valueOf(no + 2))) {
					vector.add("三连号通选");
				}
			}
		}
		return vector;
	}
	
	
	/**
	 * Pads to at least two digits: 7 becomes "07", and 123 stays "123".
	 */
	public static String formatInteger(int num) {
		String pattern = "00";
		DecimalFormat df = new DecimalFormat(pattern);
		return df.format(num);
	}

}
