/*
 * Drives a two-panel pick screen where "dan" balls and "tuo" balls are chosen separately, then
 * counted, checked and sent on as one bet. Each click on either panel lands in ballPanelClick,
 * which enforces the per-panel limits and rebuilds dataList1 (dan) or dataList2 (tuo) from the
 * panel's selection. countZhuShu then derives the bet count and cost from those two lists.
 * displayErrorInfo gates submission, toBetDetail serialises both panels into a SzcBetItemBean and
 * opens the confirm screen, and getBetPicked refills the panels from a bet's showContent.
 * initViews must run before initDataList, because getDamNum writes into tvdanmaNum, which
 * initViews assigns.
 */
package com.cysabex.widget.betgpc.x115;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.BetConfirmSzGpcUI;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.control.BallAdapter;
import com.cysabex.widget.betgpc.control.CustomBallPanel;
import com.cysabex.widget.betgpc.control.CustomBallScroll2;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.bet.math.X115Logic;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.Vector;

/**
 * <p>内容摘要:十一选五胆拖选号</p>
 */
public class X115DTSubView extends X115LottmatFragment  {
	
	public  X115Logic logic =new X115Logic();
	/** 胆拖最少2注 */
	public static final int ZS_MIN = 2;
	
	/**
	 * Upper limit of dan balls for the current play type, set by getDamNum; it stays 0 until that
	 * runs or when the play type matches none of its codes.
	 */
	public int damaNumMax =0;
	/**
	 * Label showing the allowed dan range; getDamNum writes its text, so it must be bound first.
	 */
	public TextView tvdanmaNum;

	@Override
	protected void initViews() {
		centerUI.setIsYao(false);
		
		fragmentView = inflater.inflate(R.layout.betgpc_x115_dan, null);
		ballPanel1 = (CustomBallPanel) fragmentView.findViewById(R.id.ballPanel1);
		ballPanel2 = (CustomBallPanel) fragmentView.findViewById(R.id.ballPanel2);
		tvdanmaNum = (TextView) fragmentView.findViewById(R.id.tvdanmaNum);

		//胆
		ballPanel1.setNumColumns(6);
		// The tag is the only thing ballPanelClick uses to tell which panel was clicked, so it
		// must match the "dan" and "tuo" strings checked there.
		ballPanel1.setTag("dan");
	
		ballAdapter1 = new BallAdapter(centerUI, numPanel1, 0,true,true);
		ballAdapter1.setLouData(louNum1);
		// Passes this fragment to the panel along with the ball count taken from numPanel1.
		ballPanel1.inits(centerUI, numPanel1.length, 0, this, true);
		ballPanel1.setAdapter(ballAdapter1);	
		ballPanel1.clearSelects();
		
		//托
		ballPanel2.setNumColumns(6);
		ballPanel2.setTag("tuo");
		
			
		ballAdapter2 = new BallAdapter(centerUI, numPanel2, 0,true,true);
		ballAdapter2.setLouData(louNum2);
		ballPanel2.inits(centerUI, numPanel2.length, 0, this, true);
		ballPanel2.setAdapter(ballAdapter2);

		ballPanel2.clearSelects();
		((CustomBallScroll2) fragmentView).addObserver(ballPanel1);
		((CustomBallScroll2) fragmentView).addObserver(ballPanel2);
		
		((CustomBallScroll2) fragmentView).addPullDownScorllTouchLister(centerUI.pullDownScorllTouchLister);
	}
	
	

	@Override
	public void ballPanelClick(View view, int position) {
		// Routes the click by panel tag; a view with any other tag skips both branches and only
		// recounts.
		String tagString =  (String) view.getTag();
		if ("dan".equals(tagString)) {
			// A number can be dan or tuo but not both, so a click on a ball already picked as tuo
			// is undone at once.
			if (ballPanel2.checkBallIsSel(position)) {
				ballPanel1.cancelBall(position);
				UiTool.DisplayToast(centerUI.context, centerUI.getString(R.string.betgpc_tuoma)+"已选中该号码");
				return;
			}
			String danStr = ballPanel1.getSelectedBall(" ");
			// The panel's selection string is split on spaces; an empty selection yields one empty
			// element, which the isNotNull check below skips.
			balls1 = danStr.split(" ");
			// The split already includes the new click, so a length above damaNumMax means this
			// click went over the limit and is rolled back. For example, with a limit of 2 a third
			// pick gives length 3 and is cancelled.
			if (balls1.length > damaNumMax) {// 超过胆码个数上限，不可再选
				ballPanel1.cancelBall(position);
				UiTool.DisplayToast(centerUI.context, centerUI.getString(R.string.betgpc_danma)+centerUI.getString(R.string.betgpc_xuanzhe_bunen)+damaNumMax+"个");
				return;
			}
			// dataList1 is rebuilt from scratch on each click, so it always mirrors the panel
			// rather than accumulating picks.
			dataList1.clear();
			for (int i = dataList1.size() - 1; i > 0; i--) {
				dataList1.remove(i);
			}
			if (balls1.length > 0) {
				for (int i = 0; i < balls1.length; i++) {

					if (StringTool.isNotNull(balls1[i])) {
						dataList1.add(balls1[i]);
					}
				}
			}
		} else if ("tuo".equals(tagString)) {
			if (ballPanel1.checkBallIsSel(position)) {
				ballPanel2.cancelBall(position);
				UiTool.DisplayToast(centerUI.context, centerUI.getString(R.string.betgpc_danma)+"已选中该号码");
				return;
			}
			String tuostr = ballPanel2.getSelectedBall(" ");

			balls2 = tuostr.split(" ");
			// Tuo is capped at a fixed 10 for every play type, unlike dan.
			if (balls2.length > 10) {// 拖码最多10个，不可再选
				ballPanel2.cancelBall(position);
				UiTool.DisplayToast(centerUI.context, centerUI.getString(R.string.betgpc_tuoma)+centerUI.getString(R.string.betgpc_xuanzhe_bunen)+"10个");
				return;
			}
			dataList2.clear();
			for (int i = dataList2.size() - 1; i > 0; i--) {
				dataList2.remove(i);
			}
			if (balls2.length > 0) {
				for (int i = 0; i < balls2.length; i++) {

					if (StringTool.isNotNull(balls2[i])) {
						dataList2.add(balls2[i]);
					}
				}
			}
		}
		countZhuShu();

	}
	
	
	
	@Override
	//设置注数
	public void countZhuShu() {
		boolean isXian = true;

		int danNum = dataList1.size();
		int tuoNum = dataList2.size();
		// A count is only computed when both lists hold at least one ball; otherwise count and
		// money drop to 0.
		if (isXian && danNum > 0 && tuoNum > 0) {
			zhushu = X115Logic.getX115DTZhushu(danNum, tuoNum, gpcBetInfoBean.playType);
			// Each bet costs 2, so for example 6 bets show a money total of 12.
			money = zhushu * 2;
		} else {
			zhushu = 0;
			money = 0;
		}
		centerUI.setTxtBottom(zhushu, money);
		// Hands the panel sizes to centerUI, which toBetDetail later reads back through
		// isSelected.
		centerUI.checkIsSelected(new int[]{danNum,tuoNum});
	}

	@Override
	//显示错误信息
	public String displayErrorInfo() {
		// Returns null when the selection is valid, or else the message that was also shown as a
		// toast.
		String tip = null;
		int danErr = 0;
		int tuoErr = 0;

		// The bet count is checked first, so range checks on dan and tuo run only when the count
		// is within bounds.
		if (zhushu > GpcUtil.G_ZS_MAX) {
			tip = centerUI.getString(R.string.betgpc_zhushu_zuiduo) + "10000" + centerUI.getString(R.string.betgpc_zhu);
		} else if (zhushu < ZS_MIN) {
			tip = "胆拖至少"+ ZS_MIN + "注";
		} else {
			int danNum = dataList1.size();
			int tuoNum = dataList2.size();
			// Per play type, the else-if chain sets at most one of danErr or tuoErr. For example,
			// on "226" with 4 dan, danErr becomes 3 and the tip says dan cannot exceed 3. A play
			// type outside these codes sets neither, so the selection passes.
			if (gpcBetInfoBean.playType.equals("225")){
				if (danNum > 2) {
					danErr = 2;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			} else if (gpcBetInfoBean.playType.equals("224")){
				if (danNum > 1) {
					danErr = 1;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			} else if (gpcBetInfoBean.playType.equals("226")){
				if (danNum > 3) {
					danErr = 3;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			} else if (gpcBetInfoBean.playType.equals("227")){
				if (danNum > 4) {
					danErr = 4;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			} else if (gpcBetInfoBean.playType.equals("228")){
				if (danNum > 5) {
					danErr = 5;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			} else if (gpcBetInfoBean.playType.equals("229")){
				if (danNum > 6) {
					danErr = 6;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			} else if (gpcBetInfoBean.playType.equals("230")){
				if (danNum > 7) {
					danErr = 7;
				} else if (danNum < 1) {
					danErr = -1;
				} else if (tuoNum > 10) {
					tuoErr = 1;
				} else if (tuoNum < 2) {
					tuoErr = -1;
				}
			}

			// A positive danErr carries the limit to quote in the text, while -1 means fewer than
			// one dan was chosen.
			if (danErr > 0) {
				tip = centerUI.getString(R.string.betgpc_danma)+centerUI.getString(R.string.betgpc_xuanzhe_bunen)+danErr+centerUI.getString(R.string.betgpc_ssc_5);

			}
			if (danErr < 0) {
				tip = centerUI.getString(R.string.betgpc_danma)+centerUI.getString(R.string.betgpc_xuanzhe_zuishao)+"1"+centerUI.getString(R.string.betgpc_ssc_5);

			}
			if (tuoErr > 0) {
				tip = centerUI.getString(R.string.betgpc_tuoma)+centerUI.getString(R.string.betgpc_xuanzhe_bunen)+"10"+centerUI.getString(R.string.betgpc_ssc_5);

			} else if (tuoErr < 0) {
				String tuoma=centerUI.getString(R.string.betgpc_tuoma);
				String zuishao=centerUI.getString(R.string.betgpc_k3_tishi1);
				tip = zuishao + "2" +centerUI.getString(R.string.betgpc_ssc_5) + tuoma;

			}
		}
		if (tip != null) {
			UiTool.DisplayToast(centerUI.context, tip);
		}
		return tip;
	}

	@Override
	public void updateyilou(HashMap<String, String[]> hashMap) {
		if(null!=hashMap){
			// Only the "pt" entry is read, and the same array feeds both panels, since dan and tuo
			// draw from the same numbers.
			String[] pt = hashMap.get("pt");
			if (ballPanel1 != null && pt != null && pt.length > 0) {
				ballPanel1.setyilou(pt);
			}
			if (ballPanel2 != null && pt != null && pt.length > 0) {
				ballPanel2.setyilou(pt);
			}
		}
	}

	@Override
	public void toBetDetail() {
		super.toBetDetail();

		// Stops when no term is known or nothing is selected, so no bet item is built in either
		// case.
		if (!StringTool.isNotNull(centerUI.termControlTool.term)) {

			UiTool.DisplayToast(centerUI.context, "彩期获取失败");

			return;
		}
		if (!centerUI.isSelected) {

			UiTool.DisplayToast(centerUI.context, "请至少选择一注");
			return;
		}
		

		// showStr joins the panels with spaces and '#', the exact format getBetPicked splits apart
		// later, so the two must change together.
		String showStr = ballPanel1.getSelectedBall(" ") + "#"
				+ ballPanel2.getSelectedBall(" ");
		
		// The wire format is playType, '%', dan joined by commas, '#', tuo joined by commas, then
		// ';'. For example, play type P with dan a,b and tuo c,d,e gives "P%a,b#c,d,e;".
		String betContent =  gpcBetInfoBean.playType+"%" + ballPanel1.getSelectedBall(",") + "#" + ballPanel2.getSelectedBall(",")+";";

		
		
		
		centerUI.szcBetItemBean = new SzcBetItemBean(gpcBetInfoBean.lotteryId, 
				gpcBetInfoBean.playType,gpcBetInfoBean.playTypeNames[gpcBetInfoBean.indexPlayType], zhushu, money, showStr,
				betContent);

		// Inserts at the index held in paramBean instead of appending, so an item can go in at a
		// chosen position in the list.
		centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex,
				centerUI.szcBetItemBean);

		Intent toConfirm = new Intent();
		toConfirm.putExtra("betitemlist_lottery", centerUI.betItemBeans);
		toConfirm.putExtra("param_lottery", centerUI.paramBean);

		// Starts the confirm screen with request code 10, passing the full item list and the
		// parameter bean.
		ActivityTool.forwardTarget((Activity) centerUI.getContext(),
				BetConfirmSzGpcUI.class, 10, toConfirm);
		balls1 = null;
		balls2 = null;

	}

	@Override
	public void clearSels(int signal) {
		// Signal 1 empties the dan list and 2 the tuo list; any other value does nothing. Only the
		// lists are cleared, not the panels.
		switch (signal) {
		case 1:
			dataList1.clear();

			break;

		case 2:
			dataList2.clear();
			break;
		default:
			break;
		}

	}

	@Override
	public void clearAllData() {
		if (ballPanel1 != null) {
			ballPanel1.clearSelects();
		}
		if (balls1 != null) {
			balls1 = null;
		}
		if (ballPanel2 != null) {
			ballPanel2.clearSelects();
		}
		if (balls2 != null) {
			balls2 = null;
		}
		// Resets the bottom count and money display, then rebuilds both lists and the dan limit
		// through initDataList.
		centerUI.setTxtBottom(0, 0);
		initDataList();
	}

	@Override
	public void initDataList() {
		// Recomputes damaNumMax before the lists are replaced, so a change of play type takes
		// effect here.
		getDamNum();
		dataList1 = new Vector<String>();
		dataList2 = new Vector<String>();
	}

	@Override
	public void getBetPicked() {
		// Refill happens only when centerUI carries a bet item with non-empty showContent; every
		// other case clears the screen.
		boolean isFromConfirm = centerUI != null && centerUI.szcBetItemBean != null;
		if (isFromConfirm) {
			final String selBall = centerUI.szcBetItemBean.showContent;
			if (StringTool.isNotNull(selBall)) {

				final LinearLayout layout = (LinearLayout) fragmentView
						.findViewById(R.id.subLayout);

                // 等布局完成后再回填已选号码
                layout.getViewTreeObserver().addOnGlobalLayoutListener(
                        new ViewTreeObserver.OnGlobalLayoutListener() {
                            @Override
                            public void onGlobalLayout() {
                                try {
                                    // showContent is split on '#' into dan and tuo parts. If no
                                    // '#' is present, countStr[1] throws, and the catch lets the
                                    // recount below still run.
                                    String countStr[] = selBall.split("#");
                                    if (StringTool.isNotNull(countStr[0])) {
                                        String[] danStrs = countStr[0].split(" ");
                                        ballPanel1.setBallBySelects(danStrs);
                                        // Each list is emptied before re-adding, so a refill
                                        // replaces earlier picks instead of appending to them.
                                        clearSels(1);

                                        for (String dan : danStrs) {
                                            dataList1.add(dan);
                                        }
                                    }
                                    if (StringTool.isNotNull(countStr[1])) {
                                        String tuoStrs[] = countStr[1].split(" ");
                                        ballPanel2.setBallBySelects(tuoStrs);
                                        clearSels(2);


                                        for (String tuo : tuoStrs) {
                                            dataList2.add(tuo);
                                        }

                                    }

                                } catch (Exception e) {

                                }
                                countZhuShu();
                                // The listener removes itself after the first layout pass, so the
                                // refill runs once.
                                layout.getViewTreeObserver()
                                        .removeGlobalOnLayoutListener(this);
                                // Blanking showContent makes a later getBetPicked take the
                                // clearAllData path instead of refilling the same bet again.
                                centerUI.szcBetItemBean.showContent = "";
                            }
                        });
			} else {
				clearAllData();
			}
		} else {
			clearAllData();

		}
	}

	@Override
	public boolean isNeedToUseShake() {
		return false;//不用摇一摇
	}

	//设置胆码个数
  private void getDamNum(){
	  // Maps each play-type code to its dan limit; any other code leaves damaNumMax unchanged.
	  if (gpcBetInfoBean.playType.equals("225")) {
		  damaNumMax=2;
	  }else if (gpcBetInfoBean.playType.equals("224")) {
		  damaNumMax=1;
	  }else if (gpcBetInfoBean.playType.equals("226")) {
		  damaNumMax=3;
	  }else if (gpcBetInfoBean.playType.equals("227")) {
		  damaNumMax=4;
	  }else if (gpcBetInfoBean.playType.equals("228")) {
		  damaNumMax=5;
	  }else if (gpcBetInfoBean.playType.equals("229")) {
		  damaNumMax=6;
	  }else if (gpcBetInfoBean.playType.equals("230")) {
		  damaNumMax=7;
	  }
	  
	  // With a limit of 1 the label reads "可选1个", and otherwise it shows a range, for example
	  // "可选1~3个" for a limit of 3.
	  String tvNumMax=(damaNumMax==1?"可选1个":"可选1~"+damaNumMax+"个");
	  tvdanmaNum.setText(tvNumMax);
  }

  @Override
  public void getRandom() {
  }
}
