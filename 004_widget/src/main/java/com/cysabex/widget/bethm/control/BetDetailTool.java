/*
 * Turns stored bet strings and draw strings into rows of inflated TextViews, and gives the
 * bethm_redTxt colour to each bet item that matches the draw. For number games, initOpenVector
 * parses the draw into openVector. getRowVector splits one bet line into a flat token list that
 * keeps "|" and "#" as separate tokens. addSzcCon then renders a slice of that list, choosing by
 * lotteryId how each token is compared with the draw. Match-bet rows come from getNewJjcRowVector
 * or getJjcRowVector and go to addJjcCon or getJjcBetCon, while 14-match rows go from
 * getSfcRowVector to addSfcCon. openVector and the segment counter duan are instance state shared
 * across calls, so initOpenVector must run before addSzcCon for any item to be coloured.
 */
package com.cysabex.widget.bethm.control;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bethm.data.JjcBetDetailBean;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

/**
 * 投注内容工具
 */
public class BetDetailTool {
	public static final String dan = "胆";
	public static final String jia7 = "7+";
	public static final String jinhao = "#";
	public static final String douhao = ",";
	/**
	 * shuxian is the regex form of the pipe used with split, since a bare "|" as a regex matches
	 * the empty string; shuxian2 is the literal pipe used with contains and as the separator token
	 * inside row lists.
	 */
	public static final String shuxian = "\\|";
	public static final String shuxian2 = "|";

	/**
	 * Index of the draw segment the current token is compared with; it goes up each time a "|"
	 * token is rendered. Nothing in this class sets it back to 0, so its value carries over
	 * between addSzcCon calls on the same instance.
	 */
	public int duan = 0;
	public String lotteryId;
	/**
	 * Parsed draw, one inner Vector per segment; only initOpenVector fills it, and while it is
	 * empty addSzcCon colours nothing.
	 */
	public Vector<Vector<String>> openVector = new Vector<Vector<String>>();
	/** 详情界面 */
	public Activity detailUI = null;
	/**布局填充器 */
	public LayoutInflater inflater = null;
	
	/**
	 * lp wraps both dimensions and is shared by every cell view; lp2 fills the parent's width and
	 * is used only for the whole match rows in addSfcCon.
	 */
	public LinearLayout.LayoutParams lp = null;
	public LinearLayout.LayoutParams lp2 = null;
	
	/**
	 * When true, addSfcCon hides each match's result text, but picks are still coloured against
	 * that result.
	 */
	public boolean isHmHall = false;

	/**
	 * 初始化投注内容工具<br>
	 * 
	 * @param activity 当前界面
	 * @param li 布局填充器
	 * @param lotteryId 彩种编号
	 */
	public BetDetailTool(Activity activity, LayoutInflater li, String lotteryId) {
		detailUI = activity;
		inflater = li;
		this.lotteryId = lotteryId;
		
		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		lp2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
	}
	
	/**
	 * 初始化开奖号码容器
	 * 
	 * @param openNo 开奖号
	 */
	public void initOpenVector(String openNo) {
		// Appends to openVector without clearing it, so a second call adds its segments after
		// those of the first.
		if (StringTool.isNotNull(openNo)) {
			try {
				// Draw "01,02,03|04" becomes [[01,02,03],[04]]; a draw that does not split into
				// exactly two parts adds nothing.
				if ("101".equals(lotteryId) || "201".equals(lotteryId)) {
					String[] nums = openNo.split(shuxian);
					if (nums.length == 2) {
						String[] numsRed = nums[0].split(douhao);
						String[] numsBlue = nums[1].split(douhao);

						Vector<String> oneVector = new Vector<String>();
						for (int i = 0; i < numsRed.length; i++) {
							oneVector.add(numsRed[i]);
						}
						openVector.add(oneVector);

						Vector<String> oneVector1 = new Vector<String>();
						for (int i = 0; i < numsBlue.length; i++) {
							oneVector1.add(numsBlue[i]);
						}
						openVector.add(oneVector1);
					}
				} else if ("102".equals(lotteryId) || "202".equals(lotteryId) 
						|| "203".equals(lotteryId) || "204".equals(lotteryId)
						|| "307".equals(lotteryId) || "301".equals(lotteryId)) {
					// Each "|"-separated part becomes its own one-element segment: "1|2|3" gives
					// [[1],[2],[3]], so later steps can compare position by position.
					String[] nums = openNo.split(shuxian);
					for (int i = 0; i < nums.length; i++) {
						Vector<String> oneVector = new Vector<String>();
						oneVector.add(nums[i]);
						openVector.add(oneVector);
					}
				} else if ("104".equals(lotteryId) || LotteryTypeTool.isX115(lotteryId) || LotteryTypeTool.isK3(lotteryId)) {
					// These draws form a single segment: "1,2,3" gives [[1,2,3]].
					String[] nums = openNo.split(douhao);
					Vector<String> oneVector = new Vector<String>();
					for (int i = 0; i < nums.length; i++) {
						oneVector.add(nums[i]);
					}
					openVector.add(oneVector);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	/**
	 * 获得注单某行投注内容的容器
	 * 
	 * @param con 内容
	 * @return 容器
	 */
	public Vector<String> getRowVector(String con) {
		// When StringTool.isNotNull rejects con, the returned vector is empty.
		Vector<String> oneVector = new Vector<String>();
		
		if (StringTool.isNotNull(con)) {
			try {
				if ("101".equals(lotteryId) || "201".equals(lotteryId)) {
					// "01#02,03|04" yields [01, #, 02, 03, |, 04]. A "#" inside an item is split
					// out as its own token, and "|" marks the boundary that addSzcCon reads to
					// advance duan. Input without "|" makes nums[1] throw, and the catch returns
					// the vector as filled so far.
					String[] nums = con.split(shuxian);
					String[] numsRed = nums[0].split(douhao);
					String[] numsBlue = nums[1].split(douhao);
					
					for (int i = 0; i < numsRed.length; i++) {
						if (numsRed[i].contains(jinhao)) {
							String[] js = numsRed[i].split(jinhao);
							oneVector.add(js[0]);
							oneVector.add(jinhao);
							oneVector.add(js[1]);
						} else {
							oneVector.add(numsRed[i]);
						}
					}
					
					oneVector.add(shuxian2);
					
					for (int i = 0; i < numsBlue.length; i++) {
						if (numsBlue[i].contains(jinhao)) {
							String[] js = numsBlue[i].split(jinhao);
							oneVector.add(js[0]);
							oneVector.add(jinhao);
							oneVector.add(js[1]);
						} else {
							oneVector.add(numsBlue[i]);
						}
					}
				} else if ("102".equals(lotteryId) || "202".equals(lotteryId) || "203".equals(lotteryId)) {
					// With a "|", "1,2|3" yields [1, 2, |, 3], with no "|" after the last group.
					// Without one, the row is just the comma-split items; addSzcCon then compares
					// each of them with every draw segment.
					if (con.contains(shuxian2)) {
						String[] nums = con.split(shuxian);

						int tempLen = nums.length;
						for (int i = 0; i < tempLen; i++) {
							String[] temps = nums[i].split(douhao);
							for (int j = 0; j < temps.length; j++) {
								oneVector.add(temps[j]);
							}

							if (i != tempLen - 1) { // 最后一组不回车
								oneVector.add(shuxian2);
							}
						}
					} else {
						String[] nums = con.split(douhao);
						for (int i = 0; i < nums.length; i++) {
							oneVector.add(nums[i]);
						}
					}
				} else if ("204".equals(lotteryId) || "307".equals(lotteryId) || "301".equals(lotteryId)) {
					// Same grouping as the branch above, but it always splits on "|", so a line
					// with no "|" forms a single group.
					String[] nums = con.split(shuxian);
					
					for (int i = 0; i < nums.length; i++) {
						String[] temps = nums[i].split(douhao);
						for (int j = 0; j < temps.length; j++) {
							oneVector.add(temps[j]);
						}

						if (i != nums.length - 1) { // 最后一组不回车
							oneVector.add(shuxian2);
						}
					}
				} else if ("104".equals(lotteryId) || LotteryTypeTool.isX115(lotteryId) || LotteryTypeTool.isK3(lotteryId)) {
					if (con.contains(shuxian2)) {
						String[] nums = con.split(shuxian);

						for (int i = 0; i < nums.length; i++) {
							String[] arr = nums[i].split(douhao);
							for (int j = 0; j < arr.length; j++) {
								oneVector.add(arr[j]);
							}

							if (i != nums.length - 1) { // 最后一组不回车
								oneVector.add(shuxian2);
							}
						}
					} else {
						// Single-group lines may hold a "#" inside an item, which is split into
						// its own token as in the first branch.
						String[] nums = con.split(douhao);
						for (int i = 0; i < nums.length; i++) {
							if (nums[i].contains(jinhao)) {
								String[] js = nums[i].split(jinhao);
								oneVector.add(js[0]);
								oneVector.add(jinhao);
								oneVector.add(js[1]);
							} else {
								
								oneVector.add(nums[i]);
							}
						}
					}
				} else {
					// Any other lottery keeps the whole line as one token, which addSzcCon shows
					// through addOtherCell.
					oneVector.add(con);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return oneVector;
	}

	/**
	 * 增加[注单]该行投注内容代码
	 * 
	 * @param linearLayout 布局容器（注单1行投注内容）
	 * @param vec 注单投注内容
	 * @param start 横向形式（11选5），从注单的第几个开始加
	 * @param endpos 该行最多添加的投注项个数
	 * @param playDesc 玩法描述
	 */
	public void addSzcCon(LinearLayout linearLayout, Vector<String> vec, int start, 
			int endpos, String playDesc) {
		// An empty vec adds nothing. Otherwise only tokens start through start+endpos-1 are added,
		// so a long row can be laid out over several calls with a rising start.
		if (!vec.isEmpty()) {
			int size = vec.size();
			
			try {
				if ("101".equals(lotteryId) || "201".equals(lotteryId) || "104".equals(lotteryId)) {
					
					for (int i = start; i < size; i++) {
						// 每行最多添加 endpos 个
						if (i - start >= endpos) {
							break;
						}
						// The "|" token advances duan before the token itself is added. With duan
						// at 0, items before it compare with openVector[0] and items after it with
						// openVector[1]. Once duan passes the last segment, null is passed and
						// nothing more is coloured.
						if ("|".equals(vec.get(i))) {
							duan++;
						}
						
						addCell(linearLayout, vec.get(i), !openVector.isEmpty(), 
								openVector.size() >= duan + 1 ? openVector.get(duan) : null);
					}
				} else if ("102".equals(lotteryId) || "203".equals(lotteryId) || "202".equals(lotteryId) 
						|| "204".equals(lotteryId)) {
					
					// A row with no "|" sets duan to -1, which makes addCell compare each item
					// with every segment; a row with a "|" keeps counting from duan's current
					// value.
					if (!vec.contains(shuxian2)) {
						duan = -1;
					} 
					
					for (int i = start; i < size; i++) {
						// 每行最多添加 endpos 个
						if (i - start >= endpos) {
							break;
						}
						
						if ("|".equals(vec.get(i))) {
							duan++;
						}
						
						addCell(linearLayout, vec.get(i), !openVector.isEmpty(), openVector, duan);
					}
				} else if (LotteryTypeTool.isX115(lotteryId)) {
					/*****************************/
					// 十一选五
					/*****************************/
					
					Vector<String> midVector = new Vector<String>();
					
					// midVector holds the draw numbers an item must equal to be coloured; it stays
					// empty when there is no draw.
					if (!openVector.isEmpty()) {
						// 开奖号
						Vector<String> openOneVector = openVector.get(0);
						
						int openSize = openOneVector.size();
						
						// 参与比较的开奖号个数
						int qianIndex = 0;
						
						String pt = playDesc != null ? playDesc : "";	
						
						// The first phrase found in this order wins. For example, a playDesc
						// containing "前二" compares only the first two draw numbers, so draw
						// [03,07,11,01,05] gives [03,07]. With none of the three phrases, all
						// numbers are used. If a phrase asks for more numbers than the draw has,
						// get throws and the catch ends the row.
						if (pt.contains("任选一")) {
							// 任选一
							qianIndex = 1;
						} else if (pt.contains("前二")) {
							// 前二
							qianIndex = 2;
						} else if (pt.contains("前三")) {
							// 前三
							qianIndex = 3;
						} else {
							qianIndex = openSize;
						}
						
						for (int i = 0; i < qianIndex; i++) {
							midVector.add(openOneVector.get(i));
						}
						
						// This check runs after the slice is taken, so a playDesc containing "直选"
						// always leaves midVector empty.
						if (pt.contains("直选")) {
							// 直选，就是都不中奖
							midVector.clear();
						} 
					}
					
					for (int i = start; i < size; i++) {
						// 每行最多添加 endpos 个
						if (i - start >= endpos) {
							break;
						}
						
						addCell(linearLayout, vec.get(i), !openVector.isEmpty(), midVector);
					}
				} else if (LotteryTypeTool.isK3(lotteryId)) {
					// 快3
					
					Vector<String> midVector = new Vector<String>();
					
					if (!openVector.isEmpty()) {
						// 开奖号
						Vector<String> openOneVector = openVector.get(0);
						
						int openSize = openOneVector.size();
		
						String pt = playDesc != null ? playDesc : "";
						
						// For these plays the draw is reduced by getK3Types to a label or a pair
						// number, and an item is coloured only if it equals that value.
						if (pt.contains("三连号通选") || pt.contains("三同号通选") 
								|| pt.contains("二同号复选")) {
							// 三连号通选、三同号通选、二同号复选
							midVector = getK3Types(openOneVector);
						} else if (pt.contains("三同号单选") || pt.contains("二同号单选")) {
							// 都不中奖
							midVector.clear();
						} else if (pt.contains("和值")) {
							// 和值，比较特殊，需要计算
							
							midVector.clear();
							// The sum play compares items with the draw total, so draw 1,3,5 gives
							// "9". A non-numeric draw number throws and the catch ends the row.
							int openTotal = 0;
							for (int i = 0; i < openVector.get(0).size(); i++) {
								openTotal += Integer.parseInt(openVector.get(0).get(i));
							}
							midVector.add(String.valueOf(openTotal));
						} else {
							// 其他玩法
							
							for (int i = 0; i < openSize; i++) {
								midVector.addAll(openOneVector);
							}
						}
					}
					
					for (int i = start; i < size; i++) {
						// 每行最多添加 endpos 个
						if (i - start >= endpos) {
							break;
						}
						
						addK3Cell(linearLayout, vec.get(i), !openVector.isEmpty(), midVector);
					}
				} else if ("307".equals(lotteryId) || "301".equals(lotteryId)) {
					/*****************************/
					// 时时彩
					/*****************************/
					
					Vector<Vector<String>> midVector = new Vector<Vector<String>>();
					
					if (!openVector.isEmpty()) {
						String pt = playDesc != null ? playDesc : "";	
						
						// 从第几位开奖号开始比较
						int begin = 0;
						// begin is the first of five draw positions compared: "三" uses positions
						// 2–4, "二" uses 3–4, "一" uses only 4, and "大" uses 3–4. Because the checks
						// run in order, a description holding both "三" and "二" takes the first
						// branch. A position missing from openVector throws inside the try.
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
							// For "大小" plays each position becomes two labels, so items are
							// compared with the labels and not the digit: digit 7 gives ["大","单"]
							// and digit 4 gives ["小","双"].
							if (pt.contains("大小")) {
								// 大小
								int dx = Integer.parseInt(openVector.get(i).get(0));
								Vector<String> dxVector = new Vector<String>();
								dxVector.add(dx >= 5 ? "大" : "小");
								dxVector.add(dx % 2 == 0 ? "双" : "单");
								
								midVector.add(dxVector);
							} else {
								midVector.add(openVector.get(i));
							}
						}
					}
					
					
					
					for (int i = start; i < size; i++) {
						// 每行最多添加 endpos 个
						if (i - start >= endpos) {
							break;
						}
						// duan picks the midVector entry, so from duan 0 the first group compares
						// with draw position begin, the next with begin+1, and so on.
						if ("|".equals(vec.get(i))) {
							duan++;
						}
						
						addSscCell(linearLayout, vec.get(i), !openVector.isEmpty(), midVector, duan);
					}
				} else {
					// Only the first token is shown, with no match check; the getRowVector
					// fallback puts the whole line there.
					addOtherCell(linearLayout, vec.get(0));
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * 添加投注内容某个单元（投注项）
	 * 
	 * @param lLayout 父布局容器
	 * @param con 投注项内容
	 * @param ifAddColor 是否添加颜色
	 * @param openVector 开奖号的容器
	 */
	public void addCell(LinearLayout lLayout, String con, boolean ifAddColor, Vector<String> openVector) {
		// Colouring needs three things: the flag set, a non-null segment, and an exact string
		// match, so "1" and "01" do not match.
		View oneView = inflater.inflate(R.layout.bethm_betcon_item2, null);
		TextView txt1 = (TextView) oneView.findViewById(R.id.txt1);
		txt1.setText(con);
		
		// 判断中奖，并且设置显示内容和颜色
		if (ifAddColor && openVector != null && openVector.contains(con)) {
			UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
		}
		
		lLayout.addView(oneView, lp);
	}
	
	/**
	 * 添加投注内容某个单元（投注项）
	 * 
	 * @param lLayout 父布局容器
	 * @param con 投注项内容
	 * @param ifAddColor 是否添加颜色
	 * @param openVector 开奖号的容器
	 * @param duan 当前所在段，小于0时与所有段比较
	 */
	public void addCell(LinearLayout lLayout, String con, boolean ifAddColor, Vector<Vector<String>> openVector, int duan) {
		// Uses a different item layout from the single-segment overload.
		View oneView = inflater.inflate(R.layout.bethm_betcon_item3, null);
		TextView txt1 = (TextView) oneView.findViewById(R.id.txt1);
		txt1.setText(con);
		
		// 判断中奖，并且设置显示内容和颜色
		if (ifAddColor) {
			try {
				// With duan below 0 the item is coloured if any segment contains it. Otherwise
				// only segment duan is checked, and an out-of-range duan leaves the item
				// uncoloured.
				if (duan < 0) {
					for (Vector<String> vector : openVector) {
						if (vector.contains(con)) {
							UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
						}
					}
				} else {
					if (openVector.size() >= duan + 1 && openVector.get(duan).contains(con)) {
						UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		lLayout.addView(oneView, lp);
	}
	
	/**
	 * 
	 * 注释：快三添加投注内容某个单元（投注项）
	 *
	 * @param lLayout 父布局容器
	 * @param con 投注项内容
	 * @param isAddColor 是否添加颜色
	 * @param openVector 开奖号的容器
	
	 */
	public void addK3Cell(LinearLayout lLayout, String con, boolean isAddColor, Vector<String> openVector) {
		
		View oneView = inflater.inflate(R.layout.bethm_betcon_item4, null);
		TextView txt1 = (TextView) oneView.findViewById(R.id.txt1);
		
		// The two trailing spaces are added only to the shown text; the match test still uses con.
		txt1.setText(con + "  ");
		
		if (isAddColor && openVector != null && openVector.contains(con)) {
			UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
		}
		
		lLayout.addView(oneView, lp);
	}
	
	/**
	 * 增加时时彩投注项<br>
	 * 时时彩号码中奖并没规律
	 * 
	 * @param lLayout 父布局容器
	 * @param con 投注项内容
	 * @param ifAddColor 是否添加颜色
	 * @param openVector 开奖号的容器
	 */
	public void addSscCell(LinearLayout lLayout, String con, boolean ifAddColor, 
			Vector<Vector<String>> openVector, int duan) {
		
		// A duan of -1 passes the size test, but get(-1) throws and the catch absorbs it, so the
		// item is added uncoloured.
		View oneView = inflater.inflate(R.layout.bethm_betcon_item2, null);
		TextView txt1 = (TextView) oneView.findViewById(R.id.txt1);
		txt1.setText(con);
		
		if (ifAddColor) {
			try {
				if (openVector.size() >= duan + 1 && openVector.get(duan).contains(con)) {
					UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		lLayout.addView(oneView, lp);
	}
	
	
	/**
	 * 增加——非投注项类型
	 * 
	 * @param lLayout 父布局容器
	 * @param con 投注内容
	 */
	public void addOtherCell(LinearLayout lLayout, String con) {
		// Adds the text with no match check.
		View boView = inflater.inflate(R.layout.bethm_betcon_item4, null);
		TextView txt1 = (TextView) boView.findViewById(R.id.txt1);
		txt1.setText(con);
		lLayout.addView(boView, lp);
	}

	/**
	 * 
	 * 注释：该函数获取中奖项 <br>
	 * 三同号：返回值含“三同号通选” <br>
	 * 二同号：返回值为单个二同号 <br>
	 * 三连号：返回值含“三连号通选” <br>
	 *
	 * @param openVector 开奖号的容器
	 * @return 该注单中奖项的容器
	
	 */
	public Vector<String> getK3Types(Vector<String> openVector) {
		
		// The result depends on how many distinct values the draw has, and is an empty vector when
		// no case applies.
		Vector<String> midVector = new Vector<String>();
		
		if (!openVector.isEmpty()) {
			
			// key表示开奖号，value表示次数
			HashMap<String, Integer> noMap = new HashMap<String, Integer>();
			
			// Counts how often each value occurs: draw [2,2,5] gives {2=2, 5=1}.
			Integer times = 0;
			for (int i = 0; i < openVector.size(); i++) {
				if (noMap.containsKey(openVector.get(i))) {
					times = noMap.get(openVector.get(i)) + 1;
				} else {
					times = 1;
				}
				
				noMap.put(openVector.get(i), times);
			}
			
			// One distinct value, as in "4,4,4", yields the "三同号通选" label.
			if (noMap.size() == 1) {
				//三同号
				midVector.add("三同号通选");
			} else if (noMap.size() == 2) {
				//二同号
				ArrayList<String> list = new ArrayList<String>(3);
				list.addAll(noMap.keySet());
				
				// Two distinct values: the key counted twice is returned, so [2,2,5] gives "2". In
				// a three-number draw one of the two keys has count 2, so the second key is the
				// fallback.
				String two = list.get(0);
				if (noMap.get(two) != 2) {
					two = list.get(1);
				}
				
				midVector.add(two);
			} else if (noMap.size() == 3) {
				// 三号不同
				ArrayList<String> list = new ArrayList<String>(3);
				list.addAll(noMap.keySet());
				// Three distinct values: the keys are sorted as strings, which orders single
				// digits numerically, and then the next two integers are looked up. [5,3,4] sorts
				// to [3,4,5], 4 and 5 are found, so "三连号通选" is added; [1,3,5] adds nothing.
				Collections.sort(list);
				
				int no = Integer.parseInt(list.get(0));
				if (noMap.containsKey(String.valueOf(no + 1)) 
						&& noMap.containsKey(String.valueOf(no + 2))) {
					midVector.add("三连号通选");
				}
			}
		}
		
		return midVector;
	}
	
	/**
	 * 
	 * 注释：竞彩注单查询 <br>
	 * 获得注单某行投注内容的容器
	 *
	 * @param bean 竞彩注单详情
	 * @return 容器
	
	 */
	public Vector<String> getNewJjcRowVector(JjcBetDetailBean bean) {
		
		// Index layout read by addJjcCon and getJjcBetCon: 0 胆 flag, 1 week, 2 matchNo, 3
		// homeTeam, 4 wholeScore, 5 guestTeam, 6 concede, 7 sp, 8 result, 9 bet, 10 matchName, 11
		// matchTime, 12 floatSp. If betContent is empty, the flag at 0 is "", so every later field
		// keeps its index.
		Vector<String> vector = new Vector<String>();
		
		DebugLog.logInfo("bean: " + bean.betContent + "  " + bean.spContent + bean.result);
		
		String tempContent = null;
		
		if (StringTool.isNotNull(bean.betContent)) {
			// The flag slot is "胆" when the content contains it and "" otherwise. tempContent is
			// the content with every "胆" removed and then trimmed, so index 9 holds only the
			// picks.
			if (bean.betContent.contains("胆")) {
				
				vector.add("胆");
			} else {
				
				vector.add("");
			}
			
			tempContent = bean.betContent.replace("胆", "").trim();
		} else {
			vector.add("");
		}
		
		vector.add(bean.week);
		vector.add(bean.matchNo);
		vector.add(bean.homeTeam);
		vector.add(bean.wholeScore);
		vector.add(bean.guestTeam);
		vector.add(StringTool.getDefultNotNullStr(bean.concede, ""));
		vector.add(StringTool.getDefultNotNullStr(bean.spContent, ""));
		vector.add(StringTool.getDefultNotNullStr(bean.result, ""));
		vector.add(StringTool.getDefultNotNullStr(tempContent, ""));
		vector.add(bean.matchName);
		vector.add(bean.matchTime);
		vector.add(bean.floatSp);
		
		DebugLog.logInfo(" ---***--- vector.size: " +vector.size());
		
		return vector;
	}
	
	/**
	 * 获得注单某行投注内容的容器
	 * 
	 * @param con 内容
	 * @return 容器
	 */
	public Vector<String> getJjcRowVector(String con) {
		Vector<String> oneVector = new Vector<String>();
		
		if (StringTool.isNotNull(con)) {
			// Index 0 is the "胆" flag or "", followed by every "|"-separated field in order, each
			// empty field stored as "". When "胆" is present, the last two characters of con are
			// dropped before splitting.
			String tempCon = new String(con);
			
			if (con.contains("胆")) {
				oneVector.add("胆");
				tempCon = con.substring(0, con.length() - 2);
			} else {
				oneVector.add("");
			}
			
			String[] nums = tempCon.split(shuxian);
			for (int i = 0; i < nums.length; i++) {
				oneVector.add(StringTool.isNotNull(nums[i]) ? nums[i] : "");
			}
			
		}
		
		return oneVector;
	}

	/**
	 * 胜平负和总进球形式
	 * 
	 * @param linearLayout
	 *            父布局
	 * @param vec
	 *            投注内容
	 * @param type
	 *            类型，1总进球，2胜平负
	 * @param isdanguan
	 *            是否单关
	 * 
	 * @return 是否中奖
	 */
	public boolean addJjcCon(LinearLayout linearLayout, Vector<String> vec, int type, boolean isdanguan) {
		
		// Set to true once any bet item matches a result, which tells the caller the row has a
		// winning pick.
		boolean isHasRed = false;
		
		if (!vec.isEmpty()) {
			try {
				// Fields 7 (sp), 8 (result) and 9 (bet) default to "" when vec is shorter; field 4
				// is read without a size check.
				String sp = "";
				int size = vec.size();
				if (size > 7) {
					sp = vec.get(7).trim();
				}
				
				// 胜平负或总进球结果
				String result = "";
				if (size > 8) {
					result = vec.get(8).trim();
				}
				
				String bet = "";
				if (size > 9) {
					bet = vec.get(9).trim();
				}
				
				// 总进球的形式
				int zjq = 0;
				
				// results keeps the comma-split stored result from before result is replaced from
				// the score below, so each item is checked against both.
				String[] results = result.split(",");
				
				// Type 1 replaces result with the total goals from the score, so "2:1" gives "3".
				// Type 2 uses the score text itself, such as "2:1".
				if (type == 1 && StringTool.isNotNull(vec.get(4))) {
					String[] bfs = vec.get(4).trim().split(":");
					zjq = Integer.parseInt(bfs[0]) + Integer.parseInt(bfs[1]);
					result = String.valueOf(zjq);
				} else if (type == 2 && StringTool.isNotNull(vec.get(4))) {
					result = vec.get(4).trim();
				}
				
				String[] bets = bet.split(",");
				// sps starts as an all-null array the size of bets, so indexing stays in range
				// when sp is empty. A non-empty sp replaces it with its own split, which may be
				// shorter.
				String[] sps = new String[bets.length];
				
				if (StringTool.isNotNull(sp)) {
					sps = sp.split(",");
				}
				
				for (int j = 0; j < bets.length; j++) {
					
					View jjcView = inflater.inflate(R.layout.bethm_betcon_item5, null);
					
					TextView txt1 = (TextView) jjcView.findViewById(R.id.txt1);
					txt1.setText(bets[j]);
					
					// The leading "+" is stripped only after the text is set, so "+3" is shown as
					// typed but matched as "3". An empty bet item makes charAt throw, and the
					// catch stops the row.
					if ("+".equals("" + bets[j].charAt(0))) {
						bets[j] = bets[j].replace("+", "");
					}
					
					// "7+" also counts as a match when total goals are 7 or more; score 4:3 gives
					// zjq 7.
					if (result.equals(bets[j]) || (type == 1 && jia7.equals(bets[j]) && zjq >= 7)) {
						UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
						isHasRed = true;
					}

					for (int k = 0; k < results.length; k++) {
						
						if (results[k].equals(bets[j])) {
							UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
							isHasRed = true;
						} 
						
					}
					
					// Single-match bets hide the odds field. Otherwise item j shows "(sp)" from
					// the j-th odds entry when that entry exists.
					if (isdanguan) {	
						jjcView.findViewById(R.id.txt2).setVisibility(View.GONE);
					} else {
						if (j < sps.length) {
							((TextView) jjcView.findViewById(R.id.txt2)).setText(StringTool.isNotNull(sps[j]) ? 
									"(" + sps[j] + ")" : "");
						}
					}
					
					if (null != jjcView) {
						linearLayout.addView(jjcView, lp);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		return isHasRed;
	}
	
	/**
	 * 获得竞彩投注内容
	 * @param vec
	 * @param isdanguan
	 * @return
	 */
	public String getJjcBetCon(Vector<String> vec, boolean isdanguan) {
		
		// Builds the same bet-and-odds text as addJjcCon, but as a string joined with the
		// full-width comma.
		StringBuffer myBuff = new StringBuffer("");
		
		try {
			String sp = "";
			
			int size = vec.size();
			if (size > 7) {
				sp = vec.get(7).trim();
			}
			
			String bet = "";
			
			if (size > 9) {
				bet = vec.get(9).trim();
			}
			
			String[] bets = bet.split(",");
			String[] sps = new String[bets.length];

			if (StringTool.isNotNull(sp)) {
				sps = sp.split(",");
			}
			
			for (int i = 0; i < bets.length; i++) {
				// Outside single-match mode, an item with no matching odds entry is left out
				// entirely. For example, bet "3,1" with sp "1.5,2.0" gives "3(1.5)，1(2.0)".
				if (!isdanguan) {
					if (i < sps.length) {
						myBuff.append(bets[i] + (StringTool.isNotNull(sps[i]) ? "(" + sps[i] + ")" : "") + "，");
					}
				} else {
					myBuff.append(bets[i] + "，");
				}
			}
			
			// Drops the trailing separator; a buffer of length 1 is kept as it is.
			if (myBuff.length()>1) {
				myBuff.deleteCharAt(myBuff.length()-1);
			}
			
		} catch (Exception e) {
		}
		
		return myBuff.toString();
	}
	
	/**
	 * 胜负彩投注内容
	 * 
	 * @param con
	 * @return
	 */
	public Vector<Vector<String>> getSfcRowVector(String con, String term, String open) {
		// Returns 14 rows, each [胆 flag or "", team, open result, picks...], or an empty vector
		// when con is rejected.
		Vector<Vector<String>> oneVector = new Vector<Vector<String>>();
		
		
		if (StringTool.isNotNull(con)) {
			
			int len = 14;
			
			// teams and opens default to 14 nulls. A term or open string that splits into fewer
			// than 14 parts throws at the missing index, and the catch returns the rows built up
			// to that point.
			String[] teams = new String[len];
			String[] opens = new String[len];
			
			if (StringTool.isNotNull(term)) {
				teams = term.split(shuxian);
			}
			
			if (StringTool.isNotNull(open)) {
				opens = open.split(shuxian);
			}
			
			try {
				String noCon = "请到web上";
				String noCon2 = "查看";
				
				boolean isNoCon = false;
				
				// A content string with no "|" is not parsed; instead, rows 0 and 1 get the noCon
				// and noCon2 texts in place of picks.
				if (!con.contains(shuxian2)) {
					isNoCon = true;
				} 
				
				// With a "#", the part before it lists the 胆 picks and the part after it lists the
				// rest, each as 14 "|"-separated fields. For each match, a first-part field that
				// sfcIsHas accepts sets the flag and supplies the picks; otherwise the picks come
				// from the second part.
				if (con.contains(jinhao)) {
					
					// 非单关
					String[] temps0 = null;
					String[] tempsDan = null;
					String[] temps1 = null;
					
					if (!isNoCon) {
						temps0 = con.split(jinhao);
						tempsDan = temps0[0].split(shuxian);
						temps1 = temps0[1].split(shuxian);
					} 
					
					
					for (int i = 0; i < len; i++) {
						
						Vector<String> vector = new Vector<String>();
						
						if (!isNoCon) {
							
							// 1-14场
							if (sfcIsHas(tempsDan[i])) {
								vector.add("胆");
							} else {
								vector.add("");
							}
						} else {
							vector.add("");
						}
						
						vector.add(StringTool.isNotNull(teams[i]) ? teams[i].trim() : "");
						
						vector.add(StringTool.isNotNull(opens[i]) ? opens[i].trim() : "");
						
						if (!isNoCon) {
							String[] temps2 = null;
							if (sfcIsHas(tempsDan[i])) {
								temps2 = tempsDan[i].split(douhao);
							} else {
								temps2 = temps1[i].split(douhao);
							}
							for (int j = 0; j < temps2.length; j++) {
								vector.add(StringTool.isNotNull(temps2[j]) ? temps2[j] : "");
							}
						} else {
							if (i == 0) {
								vector.add(noCon);
							}
							if (i == 1) {
								vector.add(noCon2);
							}
						}
						
						oneVector.add(vector);
					}
				} else {
					// 单关
					String[] temps1 = null;
					
					if (!isNoCon) {
						// Without "#", each of the 14 "|" fields holds that match's
						// comma-separated picks, and the flag is always "".
						temps1 = con.split(shuxian);
					} 
					
					for (int i = 0; i < len; i++) {
						
						Vector<String> vector = new Vector<String>();
						vector.add("");
						
						vector.add(StringTool.isNotNull(teams[i]) ? teams[i].trim() : "");
						
						vector.add(StringTool.isNotNull(opens[i]) ? opens[i].trim() : "");
						
						if (!isNoCon) {
							String[] temps2 = temps1[i].split(douhao);
							for (int j = 0; j < temps2.length; j++) {
								vector.add(StringTool.isNotNull(temps2[j]) ? temps2[j] : "");
							}
						} else {
							if (i == 0) {
								vector.add(noCon);
							}
							if (i == 1) {
								vector.add(noCon2);
							}
						}
						
						oneVector.add(vector);
					}
				}
				
				
			} catch (Exception e) {
			}
		}
		
		return oneVector;
	}
	
	/**
	 * 胜负彩该场次是否有投注内容（无单关或复试，有内容就说明有投注）
	 * 
	 * @param value
	 * @return
	 */
	public boolean sfcIsHas(String value) {
		
		// After trimming, "_" marks a match with no selection in that part.
		return StringTool.isNotNull(value) && !"_".equals(value.trim());
	}

	/**
	 * 胜负彩投注内容
	 * 
	 * @param linearLayout
	 *            父布局
	 * @param vec
	 *            投注内容
	 */
	public void addSfcCon(LinearLayout linearLayout, Vector<Vector<String>> vec) {
		
		if (!vec.isEmpty()) {
			
			try {
				
				int size = vec.size();
				
				for (int i = 0; i < size; i++) {
					
					Vector<String> vector = vec.get(i);
					
					// Row layout from getSfcRowVector: 0 is the flag, 1 the team, 2 the result,
					// and 3 onward the picks.
					String result = vector.get(2);
					
					View lineView = inflater.inflate(R.layout.bethm_betcon_sfcitem, null);
					
					((TextView) lineView.findViewById(R.id.txtNo)).setText(String.valueOf(i + 1));
					
					((TextView) lineView.findViewById(R.id.txtTeam)).setText(vector.get(1));
					
					if(isHmHall)
					{
						((TextView) lineView.findViewById(R.id.txtResult)).setVisibility(View.GONE);
					}
					else
					{
						((TextView) lineView.findViewById(R.id.txtResult)).setText(result);
					}
					
					LinearLayout betView = (LinearLayout) lineView.findViewById(R.id.betView);
					betView.removeAllViews();
					
					View boView;
					TextView txt1;
					
					// A non-empty flag adds a leading "胆" item, which is never coloured.
					if (StringTool.isNotNull(vector.get(0))) {
						
						boView = inflater.inflate(R.layout.bethm_betcon_item5, null);
						((TextView) boView.findViewById(R.id.txt1)).setText("胆");
						betView.addView(boView, lp);
					}
					
					for (int j = 3; j < vector.size(); j++) {
						
						boView = inflater.inflate(R.layout.bethm_betcon_item5, null);
						txt1 = (TextView) boView.findViewById(R.id.txt1);
						txt1.setText(vector.get(j));
						
						// A pick is coloured when its text exactly equals the match result.
						if (result.equals(vector.get(j))) {
							UiTool.changeTxtColor(txt1, R.color.bethm_redTxt, detailUI);
						}
						
						betView.addView(boView, lp);
					}
					
					linearLayout.addView(lineView, lp2);
				}
				
			} catch (Exception e) {
			}
		}
	}

}
