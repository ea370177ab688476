/*
 * Shows the per-match bet content of a plan and the buttons that open its web detail pages.
 * initView must run first because it inflates the layout and caches the section views. bindData
 * then reads a DgDetailInfoBean, and optionally an HmDetailInfoBean, and sets visibility from
 * gameId, selectType and winStatusId. It then calls showContent and setListener. showContent
 * builds one row per contentList entry and uses addJjcCon to fill and highlight each row's bet
 * cells. Tapping a row rebuilds the same data into a dialog.
 */
package com.cysabex.widget.query.control.view.hm;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.query.R;
import com.cysabex.widget.query.control.dialog.CustomDialog;
import com.cysabex.widget.query.control.view.BaseView;
import com.cysabex.widget.query.data.querydetail.Detail;
import com.cysabex.widget.query.data.querydetail.DgDetailInfoBean;
import com.cysabex.widget.query.data.querydetail.HmDetailInfoBean;
import com.cysabex.widget.query.tool.DetailJjcTool;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.Vector;

public class HmJjcPlanView extends BaseView {
	private DgDetailInfoBean detailBean;
	public HmDetailInfoBean hmInfoBean;
	private String gameId;
	//竞技彩明细
	public LinearLayout jjcContent;
	//奖金优化明细
	public LinearLayout jjyhContent;
	//出票明细
	public LinearLayout hmCpmxLayout;
	
	/**
	 * lp is the layout for each match row added to jjcContent; lp2 is the layout for each bet cell
	 * that addJjcCon adds.
	 */
	public LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
	public LinearLayout.LayoutParams lp2 = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT);
	private Button cpmxBtn;
	private Button showDetail; //查看方案详情
	private TextView chupiaoTips;
	/**
	 * Set to true in bindData and never cleared here; when true, odds are hidden in the bet cells
	 * and left out of the row dialog.
	 */
	public boolean isDanguan;
	String[][] param;
	public HmJjcPlanView(Context context) {
		super(context);
	}
	@Override
	public void initView() {
		view = (LinearLayout) inflater.inflate(R.layout.query_detail_plan_jjc,
				null);
		view.findViewById(R.id.planContentTitle).setVisibility(View.VISIBLE);
		view.findViewById(R.id.planContentTitleLine).setVisibility(View.VISIBLE);
		jjcContent = (LinearLayout) view.findViewById(R.id.jjcContent);
		jjyhContent = (LinearLayout) view.findViewById(R.id.jjyhContent);
		hmCpmxLayout = (LinearLayout) view.findViewById(R.id.hmCpmxLayout);
		chupiaoTips = (TextView) view.findViewById(R.id.chupiaoTips);
		cpmxBtn = (Button) view.findViewById(R.id.cpmxBtn);
		showDetail = (Button) view.findViewById(R.id.showDetail);
	}

	@Override
	public void bindData(BaseBean... baseBeans) {
		// The first bean must be a DgDetailInfoBean; the HmDetailInfoBean is only taken when
		// exactly two beans are passed.
		detailBean = (DgDetailInfoBean) baseBeans[0];
		if(baseBeans.length == 2){
			hmInfoBean = (HmDetailInfoBean) baseBeans[1];
		}
		
		gameId = detailBean.gameId; 
		// Single-match mode needs both the play type "单关" and one of these four gameIds; any other
		// gameId keeps the flag unchanged.
		if ("单关".equals(detailBean.playType) && ("4074".equals(gameId) || "4072".equals(gameId)
				|| "4076".equals(gameId)|| "4071".equals(gameId))) {
			isDanguan = true;
		}
		
		//竞彩
		jjyhContent.setVisibility(View.VISIBLE);
		hmCpmxLayout.setVisibility(View.VISIBLE);

		DebugLog.logInfo("detailBean.selectType: "+detailBean.selectType+"  gameId:"+gameId);
		// Rows show inline unless selectType is "10" or the game is isHhtz; then the "view plan
		// details" button replaces them. showContent still fills jjcContent while it is hidden.
		if (!"10".equals(detailBean.selectType) && !LotteryTypeTool.isHhtz(gameId)) {
			jjcContent.setVisibility(View.VISIBLE);
			showDetail.setVisibility(View.GONE);
		} else {
			jjcContent.setVisibility(View.GONE);
			showDetail.setVisibility(View.VISIBLE);
		}
		
		// The ticket-detail button appears only when winStatusId is exactly "3".
		if ("3".equals(detailBean.winStatusId)) {
			cpmxBtn.setVisibility(View.VISIBLE);
		} else {
			cpmxBtn.setVisibility(View.GONE);
		}
		
		// For isJclq games the tip keeps whatever text the layout gives it.
		if (!LotteryTypeTool.isJclq(gameId)) {
			chupiaoTips.setText("赛事赔率以出票时为准\n" +
					"(竞猜比赛结果不含加时赛及点球大战)");
		}
		//北单
		if(LotteryTypeTool.isBjdc(gameId) || "470".equals(gameId)){
			hmCpmxLayout.setVisibility(View.GONE);
			view.findViewById(R.id.hmCpmxLine).setVisibility(View.INVISIBLE);
			chupiaoTips.setText("赔率以最终开奖彩果sp为准\n" +
					"(竞猜比赛结果不含加时赛及点球大战)");
		}
		
		// setListener reads detailBean.planNo and orderNo, so detailBean must already be set.
		showContent();
		setListener();
	}
	
	private void showContent() {
		// Clearing first keeps a second bindData from stacking duplicate rows.
		jjcContent.removeAllViews();
		if (detailBean.contentList.isEmpty()) {
			showNoCon(jjcContent,null);
		} else {
			int len = detailBean.contentList.size();	 
			Detail detail = null;// 投注内容
			try {
				boolean isRq = false;
				if (gameId.equals("4064") || gameId.equals("4062")) {	
					isRq = true;
				}
				int type = 0;// 1--比分求总进球数,2--比分为彩果,3--队名后标注客/主
				// type decides how addJjcCon and the row dialog get a result from the score in
				// vector index 4; type 4 matches none of those checks, so it acts like 0.
				if (gameId.equals("4072") || gameId.equals("4053")){
					type = 1;
				} else if (gameId.equals("4073") || gameId.equals("4054")){
					type = 2;
				} else if (gameId.equals("4064") || gameId.equals("4062")
						|| gameId.equals("4061") || gameId.equals("4063")) {
					type = 3;
				} else if(gameId.equals("4077")){
					type = 4;
				}
				for (int i = 0; i < len; i++) {
					View line = inflater.inflate(R.layout.query_betcon_jzitem,
							null);
					try {
						if (detailBean != null){
							detail = detailBean.contentList.get(i);
						}
					} catch (Exception e) {
					}
					
					// Only null content or content containing "|" is parsed into a row vector. In
					// that vector, index 0 is the banker mark, 1 and 2 the match number, 3 and 5
					// the teams, 4 the score, 6 the handicap, and 7 to 9 the odds, result and bet.
					// Any other content is shown as plain text through showNoCon.
					if (detail.content == null || detail.content.contains("|")) {
						Vector<String> vectorTemp;
						// These games parse the structured jjcDetailBean; all others split the raw
						// content string.
						if (LotteryTypeTool.isBjdc(gameId) || LotteryTypeTool.isJczq(gameId) || "470".equals(gameId)) {
							vectorTemp = DetailJjcTool.getNewJjcRowVector(detail.jjcDetailBean);
						} else {
							vectorTemp = DetailJjcTool.getJjcRowVector(detail.content);
						}
						// A final copy lets the tap listener below read the vector after the loop
						// moves on.
						final Vector<String> vector = vectorTemp;
						((TextView) line.findViewById(R.id.txtMatchNo))
								.setText(vector.get(1) + vector.get(2));
						((TextView) line.findViewById(R.id.txtTeam1))
								.setText(vector.get(3) +
										(type==3?"(客)":""));
						((TextView) line.findViewById(R.id.txtTeam2))
								.setText(vector.get(5) +
										(type==3?"(主)":""));
						if (StringTool.isNotNull(vector.get(0))) {// 胆
							line.findViewById(R.id.txtDan).setVisibility(
									View.VISIBLE);
						}
						boolean isShowSp = true;// 投注项后是否显示赔率
						String bf = vector.get(4);
						// For "470" the odds are moved from the bet cells into the score text. For
						// example, score "2:1", result "3" and odds "1.5" give "2:1 3(1.5)".
						if (gameId.equals("470")) {
							isShowSp = false;
							if(vector.size()>8){
								bf = bf + " "+vector.get(8);
							}
							if(vector.size()>7){
								bf+= StringTool.isNotNull(vector.get(7))?"("+vector.get(7)+")":"";
							}
						}
						((TextView) line.findViewById(R.id.txtBf)).setText(bf);
						if (isRq) {
							((TextView) line.findViewById(R.id.txtRq))
									.setText(vector.get(6));
						}
						final int type_ex = type;
						LinearLayout betView = (LinearLayout) line
								.findViewById(R.id.betView);
						// addJjcCon returns true when any bet matched the result, and only then is
						// the score text turned red.
						if (addJjcCon(betView, vector, type, isDanguan,
								isShowSp,detailBean.gameId)) {
							UiTool.changeTxtColor(
									(TextView) line.findViewById(R.id.txtBf),
									R.color.query_redTxt, context);
						}
						line.findViewById(R.id.cgLine).setVisibility(
								View.VISIBLE);
						line.findViewById(R.id.txtLine).setOnClickListener(
								new OnClickListener() {
									@Override
									public void onClick(View v) {
										String sp = "";
										int size = vector.size();
										if (size > 7) {// 竹彩赔率
											sp = vector.get(7).trim();
										}
										String result = "";
										if (size > 8) {// 开奖结果
											result = vector.get(8).trim();
										}
										String bet = "";
										if (size > 9) {// 投注内容
											bet = vector.get(9).trim();
										}
										// The results come from vector index 8, split on commas; a
										// missing index 8 gives a single empty entry.
										String[] results = result.split(",");// 开奖结果
										// Score "2:1" gives total "3". A score not in "a:b" form
										// with integers derives no result.
										if (type_ex == 1 && StringTool.isNotNull(vector.get(4)) && vector.get(4).trim().matches("\\d+:\\d+")) {// 由比分算总进球数
											String[] bfs = vector.get(4).trim().split(":");
											result = String.valueOf(Integer.parseInt(bfs[0])
													+ Integer.parseInt(bfs[1]));
										} else if (type_ex == 2 && StringTool.isNotNull(vector.get(4))) {// 比分即彩果
											result = vector.get(4).trim();
										}
										// A result derived from the score is added as an extra
										// entry, so with type 1 and score "2:1" a bet of "3" is
										// also highlighted.
										if (StringTool.isNotNull(result)) {
											String[] tmp = results;
											results = new String[tmp.length + 1];
											for (int i = 0; i < tmp.length; i++) {
												results[i] = tmp[i];
											}
											results[results.length - 1] = result;
										}

										String[] bets = bet.split(",");// 投注
										String[] sps = new String[bets.length];
										if (StringTool.isNotNull(sp)) {// 赔率
											sps = sp.split(",");
										}
										String content = "投注内容:  ";
										SpannableStringBuilder ss = SpannableStringBuilder
												.valueOf(content);
										// The span covers the bet text exactly as appended,
										// including any leading "+", even though the comparison
										// ignores it.
										for (int i = 0; i < bets.length; i++) {
											String betStr = new String(bets[i]);
											// A leading "+" causes every "+" to be removed, so
											// "+1" is compared as "1".
											if(betStr.length()>0&&"+".equals(""+betStr.charAt(0))){
												betStr = betStr.replace("+", "");
											}
											int preLen = ss.length();
											ss.append(bets[i]);
											for (int n = 0; n < results.length; n++) {
												String resultStr = new String(results[n]);
												if(resultStr.length()>0&&"+".equals(""+resultStr.charAt(0))){
													resultStr = resultStr.replace("+", "");
												}
												if (resultStr.equals(betStr)) {
													ss.setSpan(
															new ForegroundColorSpan(
																	Color.RED),
															preLen,
															preLen
																	+ bets[i].length(),
															Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
													break;
												}
											}
											// 投注内容的赔率
											if (!gameId.equals("470")
													&& !isDanguan
													&& StringTool
															.isNotNull(bets[i])
													&& i < sps.length
													&& StringTool
															.isNotNull(sps[i])) {
												ss.append("(" + sps[i] + ")");
											}											
											ss.append(",");
										}
										// split always yields at least one element, so the loop
										// has always appended a trailing comma for this to remove.
										ss = ss.delete(ss.length() - 1,
												ss.length());

										// Each tap builds a new dialog, whose confirm button only
										// dismisses it.
										final CustomDialog dialog = new CustomDialog(
												context,
												R.style.control_custom_dialog);
										dialog.bindJjcConLayout(ss);
										dialog.setLeftButton("确认",new OnClickListener() {
													@Override
													public void onClick(View v) {
														dialog.dismiss();
													}
												});
										dialog.show();
									}
								});
						jjcContent.addView(line, lp);
					}else{
						showNoCon(jjcContent,detail.content);
					}
				}// end for
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Both handlers cast context to Activity and build the page URL from orderNo and planNo.
	 */
	public void setListener() {
		param = new String[3][2];
		param[0][0] = "planNo";
		param[0][1] = detailBean.planNo;
		param[1][0] = "orderNo";
		param[1][1] = detailBean.orderNo;
		param[2][0] = "type";
		view.findViewById(R.id.showDetail).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(detailBean!=null){
					param[2][1] = "hhtz";
					String url =AcpConfig.S_serverURL + "/transfer/wapPlanContent.do?"
					+ "orderNo=" + detailBean.orderNo
					+ "&planNo=" + detailBean.planNo;
					ActivityTool.toWebviewUI((Activity) context, null, new String[][] {
							{"uiName", "方案详情"},
							{"url", url} });
				}
			}
		});
		cpmxBtn.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				if(detailBean!=null){
					param[2][1] = "comm";
					String url =AcpConfig.S_serverURL + "/transfer/wapPlanDetail.do?"
					+ "orderNo=" + detailBean.orderNo
					+ "&planNo=" + detailBean.planNo;
					ActivityTool.toWebviewUI((Activity) context, null, new String[][] {
							{"uiName", "出票明细"},
							{"url", url} });
				}
			}
		});
	}

	/**
	 * @param type 1--由比分算总进球数,2--比分即彩果
	 * @param isdanguan 是否单关投注
	 * @param isShowSP 是否显示赔率
	 * @param vector 第7项赔率，第8项开奖结果，第9项投注内容
	 * @param gameId 彩种
	 * @return 是否中奖
	 */
	public boolean addJjcCon(LinearLayout parent, Vector<String> vector,
			int type, boolean isdanguan, boolean isShowSP,String gameId) {
		boolean isRed = false;// 被中奖的投注是否要变红字体
		if (vector.isEmpty()) {
			return isRed;
		}
		try {
			String sp = "";
			int size = vector.size();
			if (size > 7) {// 竹彩赔率
				sp = vector.get(7).trim();
			}
			String result = "";
			if (size > 8) {// 开奖结果
				result = vector.get(8).trim();
			}
			String bet = "";
			if (size > 9) {// 投注内容
				bet = vector.get(9).trim();
			}
			
			int zjq = 0;// 足彩总进球数
			String[] results = result.split(",");// 开奖结果
			// zjq stays 0 unless the score has the form "a:b" with digits; for example, "3:4"
			// gives zjq 7 and result "7".
			if (type == 1 && StringTool.isNotNull(vector.get(4)) && vector.get(4).trim().matches("\\d+:\\d+")) {// 由比分算总进球数
				String[] bfs = vector.get(4).trim().split(":");
				zjq = Integer.parseInt(bfs[0]) + Integer.parseInt(bfs[1]);
				result = String.valueOf(zjq);
			} else if (type == 2 && StringTool.isNotNull(vector.get(4))) {// 比分即彩果
				result = vector.get(4).trim();
			} 
			// An empty bet string still yields one empty element, and charAt(0) below then throws;
			// the catch ends the loop, so no cell is added for it.
			String[] bets = bet.split(",");// 投注
			String[] sps = new String[bets.length];
			if (StringTool.isNotNull(sp)) {// 赔率
				sps = sp.split(",");
			}
			for (int i = 0; i < bets.length; i++) {
				View cellView = inflater.inflate(R.layout.query_betcon_item5,
						null);
				TextView txt1 = (TextView) cellView.findViewById(R.id.txt1);
				TextView txt2 = (TextView) cellView.findViewById(R.id.txt2);
				// For gameId "4072", a bet of "7" is shown as "7+球".
				if("4072".equals(gameId) && "7".equals(bets[i])){
					bets[i] = "7+球";
				}
				txt1.setText(bets[i]);
				// The cell text is set before "+" is removed, so the user still sees the original
				// bet.
				if("+".equals(""+bets[i].charAt(0))){
					bets[i] = bets[i].replace("+", "");
				}
				// A match on the single result or the derived total colors only the bet text; a
				// bet of "7+" also wins when the total is 7 or more.
				if (result.equals(bets[i])||(type == 1 && "7+".equals(bets[i]) && zjq >= 7)) {
					UiTool.changeTxtColor(txt1, R.color.query_redTxt, context);
					isRed = true;
				}
				// results was split before the derivation above, so it holds only the index-8
				// values; a match here colors both the bet and its odds.
				for (int j = 0; j < results.length; j++) {
					if (results[j].equals(bets[i])) {
						UiTool.changeTxtColor(txt1, R.color.query_redTxt, context);
						UiTool.changeTxtColor(txt2, R.color.query_redTxt, context);
						isRed = true;
					}
				}
				// If the odds list is shorter than the bets, later cells keep the layout's default
				// odds text.
				if (!isdanguan && isShowSP) {
					if (i < sps.length) {
						txt2.setText(StringTool.isNotNull(sps[i]) ? "(" + sps[i] + ")"
								: "");
					}
				} else {
					cellView.findViewById(R.id.txt2).setVisibility(View.GONE);
				}
				if(cellView!=null){
					parent.addView(cellView,lp2);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isRed;
	}
}
