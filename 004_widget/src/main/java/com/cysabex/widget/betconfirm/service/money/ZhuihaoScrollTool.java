/*
 * Builds chase-betting plans as lists of ZhuihaoItem rows, one per consecutive term, and binds
 * those rows to list views whose multiplier can be edited. createPtzh gives every term the same
 * multiplier. createYlzh calls getZhuihaoItem once per term; it raises the multiplier from the
 * start value until the chosen profit mode is met or a limit stops the plan, and the running spend
 * is carried forward. Both step the term string with getAddedTerm, which depends on paramBean's
 * term format and daily maximum and mutates the shared calendar. Row edits write the new
 * multiplier into the item and then call listener.onChange().
 */
package com.cysabex.widget.betconfirm.service.money;

import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoItem;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoYlParam;
import com.cysabex.widget.betconfirm.domain.bean.ZhuihaoYlResult;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.velteren.bet.math.CommonLogic;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.alibaba.fastjson.JSON;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.Vector;

public class ZhuihaoScrollTool {
	/**
	 * String keys for the chase-plan settings; the comments below group them by profit mode.
	 */
	public static String YL_KEY_TYPE = "YL_KEY_TYPE";
	// 1:总收益率达到XX(则终止追号)
	public static String YL_KEY_RATE = "YL_KEY_RATE";
	// 2:前XX期收益率达到XX,之后达到XX停止
	public static String YL_KEY_RATE_BEGIN = "YL_KEY_RATE_BEGIN";
	public static String YL_KEY_RATE_END = "YL_KEY_RATE_END";
	public static String YL_KEY_RATE_TERM = "YL_KEY_RATE_TERM";
	// 3:追回盈利XX元(则终止追号)
	public static String YL_KEY_RATE_MONEY = "YL_KEY_RATE_MONEY";
	// 追号参数
	public static String YL_KEY_ZHUIHAO_COUNT = "YL_KEY_ZHUIHAO_COUNT";
	public static String YL_KEY_START_BEI = "YL_KEY_START_BEI";
	// 是否终止追号
	public static String YL_KEY_TING = "YL_KEY_TING";

	public String yuan = "\u00a5";
	/**
	 * Number of leading characters cut from a term before it is shown in a row. The constructor
	 * sets 8 for term types 0 and 1 (four-digit-year prefix) and 6 for types 2 and 3
	 * (two-digit-year prefix); any other type keeps the default 6.
	 */
	public int subPos = 6;
	public String ok = "ok";
	/**
	 * A single instance that getAddedTerm mutates for day rollover, so calls through one tool
	 * share its state.
	 */
	public Calendar calendar = Calendar.getInstance();
	/**
	 * df pads month, day and two-digit term numbers; df3 pads three-digit term numbers.
	 */
	public DecimalFormat df = new DecimalFormat("00");
	public DecimalFormat df3 = new DecimalFormat("000");
	public DecimalFormat df4 = new DecimalFormat("0.0");// 保留一位小数
	/**
	 * Callback fired after a row's multiplier is changed through the edit box or the minus and
	 * plus buttons.
	 */
	public interface OnRowBeiEditListener {
		void onChange();
	}

	public OnRowBeiEditListener listener;
	public ParamBean paramBean;
	public BaseUI baseUI;
	private LayoutInflater inflater;

	public ZhuihaoScrollTool(final ParamBean paramBean, BaseUI baseUI,
			OnRowBeiEditListener listener) {
		super();
		this.paramBean = paramBean;
		this.baseUI = baseUI;
		this.listener = listener;
		// LayoutInflater.from needs a Context, so baseUI is used as one here.
		this.inflater = LayoutInflater.from(baseUI);
		if (paramBean.gpcTermType == 0 || paramBean.gpcTermType == 1) {
			this.subPos = 8;
		} else if (paramBean.gpcTermType == 2 || paramBean.gpcTermType == 3) {
			this.subPos = 6;
		}
	}

	/**
	 * 生成追号计划-普通追号
	 * 
	 * @return
	 */
	public ZhuihaoYlResult createPtzh(ZhuihaoYlParam ylParam) {
		// Returns null when ylParam is null; otherwise every plan is reported as a success.
		ZhuihaoYlResult ylResult = null;
		if (ylParam != null) {
			ylResult = new ZhuihaoYlResult();
			ylResult.zhuiList = new ArrayList<ZhuihaoItem>();
			int curTotalMoney = 0;
			int tempZhuiCount = ylParam.zhuiCount;
			int tempStartBei = ylParam.startBei;
			// 1.第一个追号计划，追号1,倍数为1
			if (ylParam.isFirstZhuihao) {
				tempZhuiCount = 1;
				tempStartBei = 1;
				ylParam.isFirstZhuihao = false;
			}
			String curTerm = ylParam.startTerm;
			// 2.普通追号
			for (int i = 0; i < tempZhuiCount; i++) {
				// Fixed multiplier on every term, e.g. money 2, startBei 3, three terms gives
				// curMoney 6 each and totalMoney 6, 12, 18; profit and rate are stored as 0.
				int curMoney = ylParam.money * tempStartBei;
				curTotalMoney += curMoney;
				ZhuihaoItem zhuihaoItem = new ZhuihaoItem(curTerm,
						tempStartBei, curMoney, curTotalMoney, 0, 0);
				ylResult.zhuiList.add(zhuihaoItem);
				// 追号期连号位递增
				curTerm = getAddedTerm(curTerm);
			}
			// 3.成功结果
			ylResult.returnMsg = "已成功生成追号方案";
			ylResult.returnType = 0;
		}
		return ylResult;
	}

	/**
	 * 生成追号计划-盈利追号(在普通追号的基础上叠加盈利率)
	 * 
	 * @return
	 */
	public ZhuihaoYlResult createYlzh(ZhuihaoYlParam ylParam) {
		ZhuihaoYlResult ylResult = null;
		if (ylParam != null) {
			ylResult = new ZhuihaoYlResult();
			ylResult.zhuiList = new ArrayList<ZhuihaoItem>();
			// Prize and cost both scale with the multiplier, so a single term's rate is the same
			// at any multiplier: minPrize 19, money 2 gives 17/2*100 = 850%. If that is below the
			// target, no multiplier can reach it, so the plan is rejected before any row is built.
			double firstPrizeRate = calYlRate(ylParam.minPrize - ylParam.money,
					ylParam.money);
			boolean isRun = true;
			int zhuiIndex = 1;
			int curTotalMoney = 0;
			String curTerm = ylParam.startTerm;
			// The start multiplier never changes between terms, so each term's search starts again
			// from the same value.
			int startBeiTemp = ylParam.startBei;
			// The loop ends only through a return, once getZhuihaoItem hands back an item with a
			// non-null returnMsg.
			while (isRun) {
				// 1.判断第一期是否达到指定收益
				if (zhuiIndex == 1) {
					// Only the rate modes 0 and 1 are pre-checked; mode 2 (target profit amount)
					// goes straight to the per-term search.
					if (ylParam.ylType == 0 || ylParam.ylType == 1) {
						int rateTemp = ylParam.ylType == 0 ? ylParam.ylRate
								: ylParam.ylBegin;
						if (firstPrizeRate < rateTemp) {
							ylResult.returnMsg = "您的盈利率设置过大，请重新设置(此方案的最大盈利率约为"
									+ df4.format(MathTool.getRoundHalfup(
											firstPrizeRate, 1)) + "%)";
							ylResult.returnType = 1;
							return ylResult;
						}
					}
				}
				// 2.获得追号模式
				ZhuihaoItem ylItem = getZhuihaoItem(ylParam, zhuiIndex,
						curTerm, curTotalMoney, startBeiTemp);
				// "ok" means all zhuiCount terms were built. Any other message reports the limit
				// that stopped the plan, with returnType 1, and the terms built so far stay in
				// zhuiList.
				if (ylItem.returnMsg != null) {
					if (ok.equals(ylItem.returnMsg)) {
						// 生成模式ok!
						ylResult.returnMsg = "已成功生成追号方案";
						ylResult.returnType = 0;
					} else {
						ylResult.returnMsg = ylItem.returnMsg;
						ylResult.returnType = 1;
					}
					return ylResult;
				} else {
					ylResult.zhuiList.add(ylItem);
					zhuiIndex++;
					curTotalMoney += ylItem.curMoney;
					curTerm = getAddedTerm(curTerm);
				}
			}
		}
		return ylResult;
	}

	/**
	 * 获得追号模式-获取zhuiList每一项
	 * 
	 * @param ylParam
	 * @param zhuiIndex
	 * @return
	 */
	public ZhuihaoItem getZhuihaoItem(ZhuihaoYlParam ylParam, int zhuiIndex,
			String term, int totalMoney, int startBei) {
		// When a limit stops the search, this default item is returned carrying only returnMsg;
		// createYlzh treats a non-null returnMsg as the end of the plan.
		ZhuihaoItem zhuihaoItem = new ZhuihaoItem();
		// 倍数从startBei起逐次递增尝试
		boolean isRun = true;
		int bei = startBei;
		while (isRun) {
			int curMoney = ylParam.money * bei;
			int curPrize = ylParam.minPrize * bei;
			// Profit counts everything spent so far plus this term. Example: money 2, minPrize 19,
			// totalMoney 10. At bei 1 the cost is 12, profit 7 and rate about 58%. At bei 2 the
			// cost is 14, profit 24 and rate about 171%, which meets a 100% target.
			int curYl = curPrize - (curMoney + totalMoney);
			double curRate = calYlRate(curYl, curMoney + totalMoney);
			// 终止条件
			if (zhuiIndex > ylParam.zhuiCount) {
				// 已生成全部期数
				zhuihaoItem.returnMsg = ok;
				break;
			} else if (bei > ylParam.maxBei) {
				zhuihaoItem.returnMsg = "单期方案的最大倍数超限，方案只能生成"
						+ (zhuiIndex - 1) + "期!";
				break;
			} else if (zhuiIndex > ylParam.maxZhui) {
				zhuihaoItem.returnMsg = "最大追号期数超限，方案只能生成" + (zhuiIndex - 1)
						+ "期!";
				break;
			} else if (curMoney > 20000) {
				zhuihaoItem.returnMsg = "单期方案金额超20000元，方案只能生成" + (zhuiIndex - 1)
						+ "期!";
				break;
			}
			if (ylParam.ylType == 0) {
				// 模式一-如果盈利率达到X,则终止追号
				if (curRate >= ylParam.ylRate) {
					zhuihaoItem = new ZhuihaoItem(term, bei, curMoney,
							curMoney + totalMoney, curYl, roundYlRate(curRate));
					break;
				}
			} else if (ylParam.ylType == 1) {
				// 模式二-如果前X期盈利率达到X后,  之后达到X,则终止追号
				int rateParam = ylParam.ylBegin;
				// Terms 1 to ylPreTerm must reach ylBegin; later terms must reach ylEnd.
				if (zhuiIndex > ylParam.ylPreTerm)
					rateParam = ylParam.ylEnd;

				if (curRate >= rateParam) {
					zhuihaoItem = new ZhuihaoItem(term, bei, curMoney,
							curMoney + totalMoney, curYl, roundYlRate(curRate));
					break;
				}
			} else if (ylParam.ylType == 2) {
				// 模式三-如果盈利金额达到X,则终止追号
				int curYl3 = curPrize - (curMoney + totalMoney);
				if (curYl3 >= ylParam.ylMoney) {
					zhuihaoItem = new ZhuihaoItem(term, bei, curMoney,
							curMoney + totalMoney, curYl3,
							roundYlRate(curRate));
					break;
				}
			}
			// 模式X-倍数递增
			bei++;
		}
		return zhuihaoItem;
	}

	/**
	 * 计算盈利率=总盈利/投注额
	 * 
	 * @param ylMoney
	 * @param totalBetMoney
	 * @return
	 */
	public static double calYlRate(int ylMoney, int totalBetMoney) {
		// Integer profit is widened to double before dividing, e.g. 7 and 12 give 58.33. A zero
		// bet total gives Infinity or NaN rather than an exception.
		return ylMoney / (double) totalBetMoney * 100;
	}

	/**
	 * 四舍五入
	 * 
	 * @param rate
	 * @return
	 */
	public static int roundYlRate(double rate) {
		// Math.round rounds halves upward, so 58.33 gives 58, 2.5 gives 3 and -2.5 gives -2.
		return (int) Math.round(rate);
	}

	/**
	 * 追号期连号位递增
	 * 
	 * @param term
	 * @return
	 */
	public String getAddedTerm(String term) {
		int calYear, calMonth, calDay, calTermNum;
		// 解析期号: yyyyMMdd+期数 或 yyMMdd+期数
		if (paramBean.gpcTermType != 2 && paramBean.gpcTermType != 3) {
			calYear = Integer.parseInt(term.substring(0, 4));
			calMonth = Integer.parseInt(term.substring(4, 6));
			calDay = Integer.parseInt(term.substring(6, 8));
			calTermNum = Integer.parseInt(term.substring(8));
		} else {
			calYear = Integer.parseInt("20"+term.substring(0, 2));
			calMonth = Integer.parseInt(term.substring(2, 4));
			calDay = Integer.parseInt(term.substring(4, 6));
			calTermNum = Integer.parseInt(term.substring(6));
		}

		// 当天最后一期则顺延到次日第一期
		if (calTermNum == paramBean.gpcMaxTerm) {
			calTermNum = 1;
			calendar.set(calYear, calMonth - 1, calDay + 1);
			calYear = calendar.get(Calendar.YEAR);
			calMonth = calendar.get(Calendar.MONTH) + 1;
			calDay = calendar.get(Calendar.DATE);
		} else {
			calTermNum++;
		}
		// 两位年份期号
		if ((paramBean.gpcTermType == 2 || paramBean.gpcTermType == 3)) {
			return "" + calYear % 100 + df.format(calMonth) + df.format(calDay)
					+ (paramBean.gpcTermType == 2 ? df3 : df).format(calTermNum);
		}

		// 四位年份期号
		if ((paramBean.gpcTermType == 0 || paramBean.gpcTermType == 1)) {
			return "" + calYear + (df.format(calMonth)) + df.format(calDay)
					+ (paramBean.gpcTermType == 0 ? df3 : df)
							.format(calTermNum);
		}

		// Any other gpcTermType yields null.
		return null;
	}

	/**
	 * 2.获取每一行的view
	 */
	public View getRowView(final ZhuihaoItem item,
			final ZhuihaoYlParam ylParam, int position) {
		// 1.获取基础view
		View rowView = inflater.inflate(R.layout.betcfm_zhuihao_item, null);
		// Odd positions get the alternate background, so rows alternate.
		if (position % 2 == 1)
			rowView.setBackgroundResource(R.drawable.betcfm_zhui_row1);
		// 2.修改行中子view的ui,绑定监听器
		((TextView) rowView.findViewById(R.id.tvTerm))
				.setText(item.term != null ? item.term.substring(subPos) : "");
		((TextView) rowView.findViewById(R.id.tvLjtr)).setText(""
				+ item.totalMoney);
		TextView tvZdyl = (TextView) rowView.findViewById(R.id.tvZdyl);
		TextView tvYll = (TextView) rowView.findViewById(R.id.tvYll);
		tvZdyl.setText(ylParam.isShowYl ? "" + item.curYl : "-");
		tvYll.setText(ylParam.isShowYl ? item.curYlRate + "%" : "-");
		// 判断有没有盈利修改tv颜色
		if (ylParam.isShowYl) {
			changeTvColor(tvZdyl, item.curYl);
			changeTvColor(tvYll, item.curYlRate);
		}

		final EditText editBeiRow = (EditText) rowView
				.findViewById(R.id.editBeiRow);
		editBeiRow.setSelectAllOnFocus(true);
		editBeiRow.setText(String.valueOf(item.bei));
		// 输入框修改倍数监听器
		editBeiRow.addTextChangedListener(new TextWatcherImpl() {
			public void afterTextChanged(Editable editable) {
				try {
					// 非手动调用-直接返回
					if (item.unUpdate) {
						item.unUpdate = false;
						return;
					}
					String num = editable.toString().trim();
					if (!StringTool.isNotNull(num)) {
						num = "1";
					}
					// Zero becomes 1 and sets unUpdate, so the setText("1") below rewrites the box
					// without running this logic again.
					if (Integer.valueOf(num) == 0) {
						num = "1";
						item.unUpdate = true;
					}
					int inputNum = Integer.parseInt(num);
					String bottomTip = null;
					// 大于最大倍数
					if (inputNum > ylParam.maxBei) {
						inputNum = ylParam.maxBei;
						item.unUpdate = true;
						bottomTip = "单期最大倍数为" + ylParam.maxBei + "倍";
					}
					// 大于最大20000元
					if (ylParam.money * inputNum > 20000) {
						inputNum = 20000 / ylParam.money;
						item.unUpdate = true;
						bottomTip = "单期最大金额为" + 20000 + "元";
					}
					// 更新ListView
					if (item.unUpdate) {
						editBeiRow.setText("" + inputNum);
						if (bottomTip != null) {
							UiTool.DisplayToast(baseUI.context, bottomTip);
						}
					}
					item.isFocus = true;
					item.bei = inputNum;
					// 更新对象，更新listView
					listener.onChange();
				} catch (Exception e) {
				}
			}
		});
		// 减少监听器
		TextView tvJian = (TextView) rowView.findViewById(R.id.tvJian);
		// Empty text counts as 1, and the result never drops below 1. unUpdate is set before
		// setText, so the watcher ignores the echo and this handler stores the value and notifies
		// instead.
		tvJian.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String num = editBeiRow.getText().toString();
				if (!StringTool.isNotNull(num)) {
					num = "1";
				}
				item.unUpdate = true;
				item.isFocus = true;
				item.bei = Integer.parseInt(num);
				if (item.bei <= 1) {
					item.bei = 1;
					editBeiRow.setText("" + item.bei);
				} else {
					item.bei--;
					editBeiRow.setText("" + item.bei);
				}
				// 更新对象，更新listView
				listener.onChange();
			}
		});
		// 增加监听器
		TextView tvJia = (TextView) rowView.findViewById(R.id.tvJia);
		// Clamps the same way as the edit box. With maxBei 100 and the box at 100, it stays 100
		// and shows a toast. With money 2 and the box at 10000, 2 × 10001 exceeds 20000, so it
		// stays 10000.
		tvJia.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				String num = editBeiRow.getText().toString();
				if (!StringTool.isNotNull(num)) {
					num = "1";
				}
				item.unUpdate = true;
				item.isFocus = true;
				item.bei = Integer.parseInt(num);
				// 大于最大倍数
				if (item.bei + 1 > ylParam.maxBei) {
					item.bei = ylParam.maxBei;
					editBeiRow.setText("" + item.bei);
					UiTool.DisplayToast(baseUI.context, "单期最大倍数为" + ylParam.maxBei
							+ "倍");
				}
				// 大于最大20000元
				else if (ylParam.money * (item.bei + 1) > 20000) {
					item.bei = 20000 / ylParam.money;
					editBeiRow.setText("" + item.bei);
					UiTool.DisplayToast(baseUI.context, "单期最大金额为" + 20000 + "元");
				} else {
					item.bei++;
					editBeiRow.setText("" + item.bei);
				}
				// 更新对象，更新listView
				listener.onChange();
			}
		});

		return rowView;
	}

	/**
	 * 更新tv view
	 * 
	 * @param rowView
	 * @param item
	 */
	public void updateRowView(View rowView, ZhuihaoItem item,
			ZhuihaoYlParam ylParam) {
		// 1.更新开销，盈利，收益率
		((TextView) rowView.findViewById(R.id.tvLjtr)).setText("" + item.totalMoney);
		TextView tvZdyl = (TextView) rowView.findViewById(R.id.tvZdyl);
		TextView tvYll = (TextView) rowView.findViewById(R.id.tvYll);
		tvZdyl.setText(ylParam.isShowYl ? "" + item.curYl : "-");
		tvYll.setText(ylParam.isShowYl ? item.curYlRate + "%" : "-");
		// 判断有没有盈利修改tv颜色
		if (ylParam.isShowYl) {
			changeTvColor(tvZdyl, item.curYl);
			changeTvColor(tvYll, item.curYlRate);
		}
		if (item.isFocus) {
			item.isFocus = false;
			EditText editBeiRow = (EditText) rowView
					.findViewById(R.id.editBeiRow);
			editBeiRow.requestFocus();
		}
	}

	/**
	 * 修改盈利颜色
	 * 
	 * @param textView
	 * @param data
	 */
	public void changeTvColor(TextView textView, int data) {
		// Positive values use the betjc_n_txtred color, negative values betjc_green_zhuihao, and
		// zero keeps betjc_n_txtblack.
		int colorID = R.color.betjc_n_txtblack;
		if (data > 0) {
			colorID = R.color.betjc_n_txtred;
		} else if (data < 0) {
			colorID = R.color.betjc_green_zhuihao;
		}
		UiTool.changeTxtColor(textView, colorID, baseUI);
	}

	/**
	 * 获得每个彩种/玩法理论上的单注最大奖金
	 * 
	 * @return
	 */
	public int getMaxAwardByLottery(String lotteryId, String playType,
			String content) {
		// Dispatches on lottery family. Lottery "314" uses getAwardKlpk, and any lottery matched
		// by none of the branches gives 0.
		int money = 0;
		if (LotteryTypeTool.isSsc(lotteryId)) {
			money = getAwardSsc(lotteryId, playType);
		} else if (LotteryTypeTool.isK3(lotteryId)) {
			money = getAwardK3(playType, content);
		} else if (LotteryTypeTool.isX115(lotteryId)) {
			money = getAwardX115(playType, content);
		} else if ("314".equals(lotteryId)) {
			money = getAwardKlpk(playType);
		}
		return money;
	}

	/**
	 * 获得时时彩各玩法奖金
	 * 
	 * @param playType
	 * @return
	 */
	public int getAwardSsc(String lotteryId, String playType) {
		// Fixed amounts per play code. For codes 175, 179, 186 and 190, lottery "301" gets its own
		// value and every other lottery the second; unknown codes give 0.
		int money = 0;
		if ("175".equals(playType)) {
			if ("301".equals(lotteryId)) {
				money = 100000;
			} else {
				money = 116000;
			}
		} else if ("179".equals(playType)) {
			if ("301".equals(lotteryId)) {
				money = 1000;
			} else {
				money = 1160;
			}
		} else if ("186".equals(playType)) {
			if ("301".equals(lotteryId)) {
				money = 100;
			} else {
				money = 116;
			}
		} else if ("190".equals(playType)) {
			if ("301".equals(lotteryId)) {
				money = 10;
			} else {
				money = 11;
			}
		} else if ("192".equals(playType)) {
			money = 4;
		}
		return money;
	}

	/**
	 * 获得11选5各玩法单注最大奖金
	 * 
	 * @param playType
	 * @return
	 */
	public int getAwardX115(String playType, String content) {
		// Paired play codes share a base amount. Only 210, 212 and 214 scale by the number of
		// space-separated selections above 6, 7 or 8. Any exception there, such as null content,
		// leaves the base amount.
		int money = 0;
		if ("202".equals(playType) || "224".equals(playType)) {
			money = 6;
		} else if ("204".equals(playType) || "225".equals(playType)) {
			money = 19;
		} else if ("206".equals(playType) || "226".equals(playType)) {
			money = 78;
		} else if ("208".equals(playType) || "227".equals(playType)) {
			money = 540;
		} else if ("210".equals(playType) || "228".equals(playType)) {
			money = 90;
			if("210".equals(playType)){
				try{
					String[] conLength = content.split(" ");
					if(conLength.length > 6){// 选号多于6个时按组合数放大
						money = getR678Award(money, 6, conLength.length);
					}
				}catch (Exception e) {}
			}
		} else if ("212".equals(playType) || "229".equals(playType)) {
			money = 26;
			if("212".equals(playType)){
				try{
					String[] conLength = content.split(" ");
					if(conLength.length > 7){// 选号多于7个时按组合数放大
						money = getR678Award(money, 7, conLength.length);
					}
				}catch (Exception e) {}
			}
		} else if ("214".equals(playType) || "230".equals(playType)) {
			money = 9;
			if("214".equals(playType)){
				try{
					String[] conLength = content.split(" ");
					if(conLength.length > 8){// 选号多于8个时按组合数放大
						money = getR678Award(money, 8, conLength.length);
					}
				}catch (Exception e) {}
			}
		} else if ("200".equals(playType)) {
			money = 13;
		} else if ("222".equals(playType)) {
			money = 65;
		} else if ("220".equals(playType)) {
			money = 130;
		} else if ("218".equals(playType)) {
			money = 195;
		} else if ("216".equals(playType)) {
			money =1170;
		}
		return money;
	}
	
	/**
	 * 单注奖金乘以组合数C(conLength-5, rxLength-5)
	 * @param money StartMoney
	 * @param rxLength 任选位数
	 * @param conLength 选号个数
	 * @return
	 */
	public int getR678Award(int money ,int rxLength,int conLength){
		// Multiplies by CommonLogic.combination(m, n) with m = selections − 5 and n = picks − 5.
		// For play 210 with 8 selections that is 90 × combination(3, 1).
		int kjLength = 5;// 开奖5个号
		int n = rxLength - kjLength;
		int m = conLength - kjLength;
		int tempMoney = money * CommonLogic.combination(m, n);
		DebugLog.logInfo("m:"+m+" n:"+n+" tempMoney:"+tempMoney);
		return tempMoney;
	}
	

	/**
	 * 获得快3各玩法单注最大奖金
	 * 
	 * @param playType
	 * @return
	 */
	public int getAwardK3(String playType, String hezhi) {
		int money = 0;
		if ("280".equals(playType)) {// 和值-计算
			money = getAwardHezhi(hezhi);
		} else if ("284".equals(playType)) {
			money = 240;
		} else if ("281".equals(playType)) {
			money = 80;
		} else if ("286".equals(playType) || "289".equals(playType)) {
			money = 40;
		} else if ("287".equals(playType)) {
			money = 10;
		} else if ("283".equals(playType) || "288".equals(playType)) {
			money = 8;
		} else if ("282".equals(playType)) {
			money = 15;
		} else if ("285".equals(playType)) {
			money = 40;
		}
		return money;
	}

	/**
	 * 和值奖金: 取所选和值中最高的奖金
	 * 
	 * @return
	 */
	public int getAwardHezhi(String hezhi) {
		int money = 0;
		// Splits on single spaces and compares tokens as strings, so each token must match the
		// plain decimal form, e.g. "4", not "04".
		String[] hzs = hezhi.split(" ");
		Vector<String> selectBall = new Vector<String>(hzs.length);
		for (int i = 0; i < hzs.length; i++) {
			selectBall.add(hzs[i]);
		}
		// {和值, 对称和值, 奖金}
		int[][] hezhis = { { 3, 18, 240 }, { 4, 17, 80 }, { 5, 16, 40 },
				{ 6, 15, 25 }, { 7, 14, 16 }, { 8, 13, 12 }, { 9, 12, 10 },
				{ 10, 11, 9 } };
		for (int i = 0; i <= 7; i++) {
			if (selectBall.contains(String.valueOf(hezhis[i][0]))
					|| selectBall.contains(String.valueOf(hezhis[i][1]))) {
				if (money == 0) {
					money = hezhis[i][2];
					break;
				}
			}
		}
		return money;
	}

	/**
	 * 11.获得快乐扑克-奖金计算
	 * @param playType
	 * @return
	 */
	public int getAwardKlpk(String playType) {
		// Returns 0 regardless of playType.
		return 0;
	}

	/**
	 * 12.获得幸运赛车-奖金计算
	 * @param playType
	 * @return
	 */
	public int getAwardXysc(HashMap<String, String> xyscPrizeMap,
			String curTerm, String playType, String[] selects) {
		int money = 0;
		// Returns 0 when StringTool.isNotNull rejects curTerm or playType, or when selects is
		// null.
		if(!StringTool.isNotNull(curTerm)||!StringTool.isNotNull(playType)||selects==null){
			return money;
		}
		try{
			//1.获取各号码对应的奖金列表
			String prizeNums = xyscPrizeMap.get(curTerm);
			// The term's entry is parsed as a JSON array of prizes indexed by selection number; a
			// missing term gives null and a result of 0.
			ArrayList<Integer> prizeList = JSON.parseObject(prizeNums, ArrayList.class);
			if(prizeList!=null&&!prizeList.isEmpty()){
				//2.计算总金额
				int selectLen = selects.length;
				int selValues[] = new int[selectLen]; 
				for (int i = 0; i < selectLen; i++) {
					// Selections are 1-based, so selection "1" reads index 0. A number outside the
					// list throws and the catch below returns 0.
					selValues[i] = prizeList.get(Integer.parseInt(selects[i]) - 1);
				}
				// After the ascending sort the last element is the largest prize. Play 704 adds
				// the second and third largest when present, e.g. prizes [5, 7, 9] with selections
				// "3" and "1" give 9, or 14 for 704; 701, 705, 711 and all other codes keep only
				// the largest.
				Arrays.sort(selValues);
				money = selValues[selectLen -1];
				if ("701".equals(playType) || "705".equals(playType)) {
				} else if ("704".equals(playType)) {
					if (selectLen == 2) {
						money += selValues[selectLen - 2];
					} else if (selectLen >= 3) {
						money += selValues[selectLen - 2]
								+ selValues[selectLen - 3];
					}
				} else if ("711".equals(playType)) {
				}
			}
		}catch (Exception e) {
			money = 0;
			e.printStackTrace();
		}
		return money;
	}
}
