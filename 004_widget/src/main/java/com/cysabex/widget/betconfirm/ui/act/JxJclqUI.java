/*
 * Shows a two-match basketball win/loss parlay (2x1) popup: it loads two matches, then their
 * support percentages, lets the user pick a home win or loss per match, prices the bet and submits
 * it. Match data goes from getJclqMatchs through againstHandler into againstList, with one
 * ListChildCell per match in allListData, and getBlData then fills blDataBean through handler.
 * Each tap in a row toggles a cell, after which calBetZhu rebuilds jcBeanList, the note count and
 * the amount, and starts a BonusThread. showBonusInfos then redraws the texts, and bonusHandler
 * fills in the prize range. The multiple betBei is shared by the plus and minus buttons, the text
 * field, pricing and the bet URL.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.tool.ExpandableTextTool;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.service.money.BonusThread;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.ui.lc.LcCenterUI;
import com.cysabex.widget.betjc.module.bean.BlDataBean;
import com.cysabex.widget.betjc.module.bean.BlDataBean.MatchBl;
import com.cysabex.widget.betjc.module.xmlparser.BlDataParser;
import com.cysabex.widget.betjc.module.xmlparser.JjcAgainstParser;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.bet.domain.JjcAgainstBean.MatchBean;
import com.velteren.bet.util.JjcLogic;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StatisticalTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.member.util.UserTool;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

/**
 * 竟彩二串一
 * 
 */
public class JxJclqUI extends BaseBetUI
{
	/**
	 * Last match-list response; getBlData reads its end-time list, so it must be set before that
	 * call.
	 */
	public JjcAgainstBean againstBean;
	public Handler againstHandler;
	public LayoutInflater inflater;
	public View viewBet, viewBonus1, viewBonus2, viewHasData, viewNoData,
			viewZhudui;
	public TextView tvJian, tvJia, tvBet, tvBonus1, tvBonus2, tvBonus3,
			tvHdInfo, tv2x1Title;
	public EditText editBei;
	public BonusThread bonusThread;
	public CfmDetailData detailData;
	public ListView matchLV;
	/**
	 * betBei is the multiple typed or stepped by the user. maxBei is replaced in init by the value
	 * CfmTool returns for paramBean. matchSize is only the starting capacity of the two lists.
	 */
	public int betBei = 1, maxBei = 100, matchSize = 2;
	public DecimalFormat df = new DecimalFormat("0.00");
	public String yuan = "元";
	/**
	 * Rebuilt from scratch by every calBetZhu call, holding one bean per match that has at least
	 * one pick; its size decides whether a bet is possible.
	 */
	private ArrayList<JcBetItemBean> jcBeanList;
	// 保存有对阵的赛事信息
	private Vector<JjcAgainstBean.MatchBean> againstList;
	/**
	 * One selection cell per entry of againstList, in the same order, so getView and recordSelect
	 * can index it by row position.
	 */
	private Vector<ListChildCell> allListData = new Vector<ListChildCell>();
	/**
	 * Distinct end dates collected across responses; getBlData sorts them and turns them into the
	 * query date list.
	 */
	private Vector<String> endDateList = new Vector<String>();

	public ListAdapter adapter;
	/**
	 * Stays null until the support-percentage response arrives, and rows show "-" until then.
	 */
	public BlDataBean blDataBean;
	public Handler handler;
	/**
	 * Prize figures from the bonus thread: index 0 is read as the minimum and index 1 as the
	 * maximum. It is null when fewer than two matches are picked.
	 */
	public Vector<Float> maxMinBonus;

	/**
	 * Kept so that againstHandler can dismiss it on the first reply of any kind.
	 */
	public ProgressDialog progressDialog;

	/**
	 * The order matters: initView must run before init and setClick because both use the views it
	 * looks up. init must come before getJclqMatchs, which needs paramBean and againstHandler. The
	 * final showBonusInfos draws the empty-selection state, with the hint visible and the bet
	 * button dimmed.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betcfm_jx_jczq);

		initBase();
		initView();
		init();
		getJclqPopInfoSet();
		setClick();

		getJclqMatchs();
		showBonusInfos();
	}

	private void initView()
	{
		inflater = LayoutInflater.from(context);
		viewBet = findViewById(R.id.viewBet);
		viewBonus1 = findViewById(R.id.viewBonus1);
		viewBonus2 = findViewById(R.id.viewBonus2);
		viewHasData = findViewById(R.id.viewHasData);
		viewNoData = findViewById(R.id.viewNoData);
		viewZhudui = findViewById(R.id.viewZhudui);
		editBei = (EditText) findViewById(R.id.editBei);
		tvHdInfo = (TextView) findViewById(R.id.tvHdInfo);
		tv2x1Title = (TextView) findViewById(R.id.tv2x1Title);
		tvBonus1 = (TextView) findViewById(R.id.tvBonus1);
		tvBonus2 = (TextView) findViewById(R.id.tvBonus2);
		tvBonus3 = (TextView) findViewById(R.id.tvBonus3);
		tvJian = (TextView) findViewById(R.id.tvJian);
		tvJia = (TextView) findViewById(R.id.tvJia);
		tvBet = (TextView) findViewById(R.id.tvBet);
		matchLV = (ListView) findViewById(R.id.listView);

		TextView tvZhuduiInfo = (TextView) findViewById(R.id.tvZhuduiInfo);
		tvZhuduiInfo.setText("注：左边是客队，右边是主队");
	}

	/**
	 * Builds the shared state and both network handlers, then binds the adapter to the list, so it
	 * needs matchLV from initView.
	 */
	public void init()
	{
		detailData = new CfmDetailData();
		againstList = new Vector<JjcAgainstBean.MatchBean>(matchSize);
		jcBeanList = new ArrayList<JcBetItemBean>(matchSize);

		paramBean = new ParamBean("406", "4061");
		paramBean.term = "10000";
		maxBei = CfmTool.getMaxBeiAndZhui(paramBean)[0];
		// Receives the support-percentage reply tagged 6 by getBlData; the rows re-render so
		// bindLcBLData can pick up the new data.
		handler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				switch (msg.what)
				{
				case 6:
					blDataBean = (BlDataBean) msg.obj;
					adapter.notifyDataSetChanged();
					break;
				}
			}
		};

		// Receives the match-list reply tagged 5. Only "0000" with at least two matches fills the
		// list and triggers getBlData. "0000" with fewer matches, "9999" and any other message tag
		// switch to the no-data panel. A null bean, or any other response code, leaves the panels
		// as they are.
		againstHandler = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (progressDialog != null && progressDialog.isShowing())
				{
					progressDialog.dismiss();
					progressDialog = null;
				}

				switch (msg.what)
				{
				case 5:
					againstBean = (JjcAgainstBean) msg.obj;
					if (againstBean != null)
					{
						String respCode = againstBean.getRespCode();
						if (respCode
								.equalsIgnoreCase("0000"))
						{
							againstList.clear();
							againstList.addAll(againstBean.getMatchList());
							if (againstList.size() < 2)
							{
								viewHasData.setVisibility(View.GONE);
								viewNoData.setVisibility(View.VISIBLE);
							} else
							{
								adapter.notifyDataSetChanged();
								// Cells are appended in list order, so cell i belongs to row i;
								// nothing here clears allListData.
								for (Iterator<JjcAgainstBean.MatchBean> iterator = againstList
										.iterator(); iterator.hasNext();)
								{
									ListChildCell cell = new ListChildCell();
									cell.matchBean = iterator.next();
									allListData.add(cell);
								}
								getBlData();
							}
						} else if (respCode
								.equalsIgnoreCase("9999"))
						{
							viewHasData.setVisibility(View.GONE);
							viewNoData.setVisibility(View.VISIBLE);
						}
					}
					break;
				default:
					viewHasData.setVisibility(View.GONE);
					viewNoData.setVisibility(View.VISIBLE);
					break;
				}
			}
		};
		adapter = new ListAdapter();
		matchLV.setAdapter(adapter);
	}

	/**
	 * Always asks for page 1 with a page size of 2, which makes this a fixed two-match screen. The
	 * progress dialog is indeterminate and can be cancelled, and againstHandler closes it.
	 */
	public void getJclqMatchs()
	{
		progressDialog = ProgressDialog.show(that, "", "正在为您努力获取数据中...",
				true, true);
		StringBuffer againstListURL = new StringBuffer();
		againstListURL.append(AcpConfig.S_serverURL + "/support/lcmatchlist.do");
		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gameId", paramBean.playType);
		paramMap.put("playType", "0");
		paramMap.put("matchType", "1");
		paramMap.put("pn", "1"); // 始终取第一页
		paramMap.put("ps", "2"); // 始终取两场比赛
		String paramUrl = HttpParamTool.getUrlParam(paramMap); // 参数拼接
		againstListURL.append("?" + paramUrl);
		String url = HttpParamTool.getResultUrl(againstListURL.toString(), 0);
		NetParam netParam = new NetParam(that, url, new JjcAgainstParser(
				paramBean.lotteryId), againstHandler, 5);
		netConnect.addNet(netParam);
	}

	/**
	 * Builds one query for the support percentages of every match date. For example, end times
	 * "140509" and "140508" sort to "140508", "140509" and become "2014-05-08_2014-05-09". Sorting
	 * the six-digit strings as text puts them in date order.
	 */
	public void getBlData()
	{
		// 筛选出比赛日期列表
		for (String tmpDate : againstBean.getEndTimeList())
		{
			if (!endDateList.contains(tmpDate))
			{
				endDateList.add(tmpDate);
			}
		}
		// 升序排列
		Collections.sort(endDateList);

		StringBuilder lcBlPubTime = new StringBuilder("");
		for (String s : endDateList)
		{
			// 将 140508格式的时间转换为2014-05-08
			String endDate = timeToDataStr(s);
			// An entry that timeToDataStr turns into "" is never appended, because every string
			// contains the empty string; a date already present is skipped too.
			if (!lcBlPubTime.toString().contains(endDate))
			{
				lcBlPubTime.append(endDate + "_");
			}
		}
		// Drops the trailing separator left by the loop; if no date was added, the parameter stays
		// empty.
		if (lcBlPubTime.toString().endsWith("_"))
		{
			lcBlPubTime.deleteCharAt(lcBlPubTime.length() - 1);
		}
		// 接口访问
		String url = HttpParamTool.getResultUrl(AcpConfig.S_serverURL
				+ "/score/queryBKMatchBetPercent.do" + "?" + "playType"
				+ "=" + paramBean.playType + "&" + "queryDate" + "="
				+ lcBlPubTime.toString(), 0);
		NetParam netParam = new NetParam(that, url, new BlDataParser(), handler,
				6);
		netConnect.addNet(netParam);
	}

	/**
	 * Loads the extra promo info for key "32". A non-empty hd text is shown in tvHdInfo, and a
	 * non-empty title replaces the 2x1 heading; null or empty fields leave the views as they are.
	 */
	public void getJclqPopInfoSet()
	{
		new ExpandableTextTool().getExpandableText(that, netConnect, "32", new ExpandableTextTool.IExpandGet()
		{
			@Override
			public void getSucceed(ExtendInfoBean infoBean)
			{
				if (infoBean != null && tvHdInfo != null)
				{
					if (StringTool.isNotNull(infoBean.getHdInfo()))
					{
						tvHdInfo.setVisibility(View.VISIBLE);
						tvHdInfo.setText(infoBean.getHdInfo());
					}

					if (StringTool.isNotNull(infoBean.getTitle()))
					{
						tv2x1Title.setText(infoBean.getTitle());
					}
				}

			}
		});

	}

	/**
	 * Wires the multiple controls, the close areas and the bet button. An empty multiple field is
	 * treated as 0 by every handler here.
	 */
	public void setClick()
	{
		tvJian.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				String inputNum = editBei.getText().toString();
				if (!StringTool.isNotNull(inputNum))
				{
					inputNum = "0";
				}
				Integer bei = Integer.parseInt(inputNum);
				// Minus only acts above 1, so the buttons can't bring the multiple below 1; a
				// typed 0 is left as it is.
				if (bei > 1)
				{
					bei--;
					betBei = bei;
					editBei.setText(String.valueOf(betBei));
					showBonusInfos();
				}
			}
		});
		tvJia.setOnClickListener(new OnClickListener()
		{

			@Override
			public void onClick(View v)
			{
				String inputNum = editBei.getText().toString();
				if (!StringTool.isNotNull(inputNum))
				{
					inputNum = "0";
				}
				Integer bei = Integer.parseInt(inputNum);
				// Plus stops at maxBei and shows a toast instead. For example, with maxBei 100 and
				// text "100", nothing changes.
				if (bei >= maxBei)
				{
					UiTool.DisplayToast(context, "最大倍数为" + maxBei + "倍");
				} else
				{
					bei++;
					betBei = bei;
					editBei.setText(String.valueOf(betBei));
					showBonusInfos();
				}
			}
		});

		editBei.setSelectAllOnFocus(true);
		editBei.addTextChangedListener(new TextWatcherImpl()
		{
			@Override
			public void afterTextChanged(Editable s)
			{
				try
				{
					String inputNum = s.toString().trim();
					if (!StringTool.isNotNull(inputNum))
					{
						inputNum = "0";
					}
					Integer bei = Integer.parseInt(inputNum);
					// A value above maxBei is clamped and written back. The rewrite fires this
					// watcher again with maxBei, which then takes the else branch, so it doesn't
					// loop. If parsing fails, the exception is swallowed and betBei keeps its old
					// value.
					if (bei > maxBei)
					{
						betBei = maxBei;
						editBei.setText(String.valueOf(betBei));
						UiTool.DisplayToast(context, "最大倍数为" + betBei + "倍");
					} else
					{
						betBei = bei;
					}
					showBonusInfos();
				} catch (Exception e)
				{

				}

			}
		});

		// Closes the popup and records a statistics event with the flag false; viewCfm and
		// viewBody below close without that event.
		findViewById(R.id.tvDel).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				StatisticalTool.sendstatisticalinfo(context,
						"Aaicaipopupwap001", "32", "竞篮二串一弹窗投注",
						false);
				finish();
				releaseBase();
			}
		});
		findViewById(R.id.viewCfm).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				releaseBase();
			}
		});
		findViewById(R.id.viewBody).setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				finish();
				releaseBase();
			}
		});
		// An empty listener still makes the view clickable, so it absorbs taps instead of letting
		// them reach a parent's click handler.
		viewHasData.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		});
		viewNoData.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{

			}
		});
		// Recomputes the selection first, so the checks use the current picks. It needs two picked
		// matches and a multiple of at least 1. Without a login it opens the login screen instead
		// of the bet detail.
		viewBet.setOnClickListener(new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				calBetZhu();
				if (detailData.betZhushu <= 0)
				{
					UiTool.DisplayToast(context, "请您先选择两场比赛");
				} else if (betBei <= 0)
				{
					UiTool.DisplayToast(context, "倍数不能小于1");
				} else
				{
					if (UserTool.isLogin())
					{
						showBetDetail();
						StatService.onEvent(context, "JCZQ2X1002",
								"竞篮二串一弹窗投注");
						StatisticalTool.sendstatisticalinfo(context,
								"Aaicaipopupwap001", "32", "竞篮二串一弹窗投注",
								true);
					} else
					{
						ActivityTool.forwardTarget(context, "uikey_user_login",1,new String[][]{{"LOGIN_BET","0"}});
					}

				}
			}
		});
		editBei.clearFocus();
		UiTool.setViewFocusable(viewHasData);
	}

	/**
	 * Builds the bet request from the state left by the last calBetZhu: the amount is
	 * betMoneyShow, the content is betContent as Base64 over getBytes() in the platform default
	 * charset, and the multiple is betBei. The pass type is fixed at "402".
	 */
	public String getShoppingUrl()
	{
		// 组装投注URL
		StringBuffer betUrlBuffer = new StringBuffer();
		betUrlBuffer.append(AcpConfig.S_serverURL + "/bet/bd.do?");

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gameId", paramBean.playType);
		paramMap.put("issueNo", paramBean.term);
		paramMap.put("amount", String.valueOf(detailData.betMoneyShow));
		paramMap.put("content",Base64.encode(detailData.betContent.getBytes()));
		paramMap.put("passType", "402");
		paramMap.put("multiple", String.valueOf(betBei));
		paramMap.put("extendInfo", "0");
		paramMap.put("spfHt", "2");
		String paramUrl = HttpParamTool.getUrlParam(paramMap); // 参数拼接
		betUrlBuffer.append(paramUrl);
		return HttpParamTool.getResultUrl(betUrlBuffer.toString(), 0);
	}

	/**
	 * Replaces any open detail view with a new one showing the amount to pay, and wires the
	 * agreement checkbox.
	 */
	@Override
	public void showBetDetail()
	{
		closeBetDetail();
		doBetDetail(R.layout.betcfm_detail_jx);
		TextView tv = (TextView) detailView.findViewById(R.id.tvDetailMoney);
		tv.setText(String.valueOf(detailData.betMoneyShow));

		// 勾选框点击事件
		setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck),
				detailView.findViewById(R.id.tvXieyi));
	}

	/**
	 * Sends the bet only for a logged-in user who passes checkUserPwd and whose balance covers
	 * betMoneyShow. A low balance opens the recharge dialog; the other failures do nothing here.
	 */
	@Override
	public void commit()
	{
		if (UserTool.isLogin())
		{
			if (checkUserPwd())
			{
				if (getUserMoney() >= detailData.betMoneyShow)
				{
					String url = getShoppingUrl();
					sendBetUrl(url);
				} else
				{
					shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
				}
			}
		}
	}

	/**
	 * Each call makes a new relay Handler bound to this call's thread through current. A later
	 * call, or calBetZhu setting bonusThread to null, replaces the field, so results from older
	 * threads fail the identity check and are dropped. Only the newest selection's prizes reach
	 * bonusHandler.
	 */
	public void startBonusThread(ArrayList<String> selGgList)
	{
		final BonusThread[] current = new BonusThread[1];
		Handler relay = new Handler()
		{
			@Override
			public void handleMessage(Message msg)
			{
				if (current[0] == bonusThread)
				{
					bonusHandler.handleMessage(msg);
				}
			}
		};
		bonusThread = new BonusThread(paramBean, jcBeanList, selGgList,
				relay);
		current[0] = bonusThread;
		bonusThread.start();
	}

	/**
	 * Turns the cell flags into bet beans: key "1" for a win pick and "2" for a loss pick, and a
	 * match may carry both. Only when at least two matches have picks does it count notes, start
	 * the prize thread and rebuild betContent; otherwise the count, the thread and the prizes are
	 * cleared. The amount is the multiple times the notes times 2, so a multiple of 3 with 1 note
	 * gives 6.
	 */
	public void calBetZhu()
	{
		jcBeanList.clear();
		int size = allListData.size();
		for (int j = 0; j < size; j++)
		{
			ListChildCell cCell = allListData.get(j);
			List<String> selKeyArr = new ArrayList<String>();
			if (cCell.isShengSel)
			{
				selKeyArr.add("1");
			}
			if (cCell.isFuSel)
			{
				selKeyArr.add("2");
			}
			if (selKeyArr.size() > 0)
			{
				List<String> betKeyArr = BaseJcFragment.getBetKeyBySpKey(
						selKeyArr, BetJcConfig.BetItem.G_AllLcSfKey,
						BetJcConfig.BetItem.G_AllLcSfKey);
				JcBetItemBean betItemBean = new JcBetItemBean(
						cCell.matchBean, betKeyArr, selKeyArr, false);
				jcBeanList.add(betItemBean);
			}
		}
		if (jcBeanList.size() > 1)
		{
			detailData.betZhushu = JjcLogic.getJjcZhu(
					JjcLogic.getJjcZhuString(jcBeanList), 2);

			ArrayList<String> selGgList = new ArrayList<String>();
			selGgList.add("2"); // 2x1固定二串一
			startBonusThread(selGgList);
			detailData.betContent = JjcLogic.getJjcBetContent(
					paramBean, jcBeanList);
		} else
		{
			detailData.betZhushu = 0;
			bonusThread = null;
			maxMinBonus = null;
		}
		detailData.betMoneyShow = betBei * detailData.betZhushu * 2;
	}

	/**
	 * Returns "" when text is null or shorter than end, and any exception from substring is
	 * swallowed with the same result. For example, subDataStr("abc", 0, 5) gives "".
	 */
	public String subDataStr(String text, int start, int end)
	{
		String s = "";
		try
		{
			s = text != null && text.length() >= end ? text.substring(start, end)
					: "";

		} catch (Exception e)
		{

		}
		return s;
	}

	// 将 140508格式的时间转换为2014-05-08
	private String timeToDataStr(String timeStr)
	{
		String tmpStr = "";
		// Only six-character input is converted; any other length, such as "1405", gives "".
		if (StringTool.isNotNull(timeStr) && timeStr.length() == 6)
		{
			tmpStr = "20" + subDataStr(timeStr, 0, 2) + "-"
					+ subDataStr(timeStr, 2, 4) + "-"
					+ subDataStr(timeStr, 4, 6);
		}
		return tmpStr;
	}

	/**
	 * Message 10 brings a new min/max vector from the bonus thread. Any other message, such as the
	 * 11 sent by showBonusInfos, only redraws with the stored figures and the current betBei. A
	 * missing index counts as 0. One note shows just the maximum; more than one shows "min~max",
	 * each formatted with df, so 14.4 becomes "14.40".
	 */
	public Handler bonusHandler = new Handler()
	{
		@Override
		public void handleMessage(Message msg)
		{
			switch (msg.what)
			{
			case 10:
				maxMinBonus = (Vector<Float>) msg.obj;
				break;
			}
			float min, max;
			if (maxMinBonus != null)
			{
				if (maxMinBonus.size() > 0)
				{
					min = maxMinBonus.get(0);
				} else
				{
					min = 0;
				}
				if (maxMinBonus.size() > 1)
				{
					max = maxMinBonus.get(1);
				} else
				{
					max = 0;
				}
				if (detailData.betZhushu == 1)
				{
					tvBonus1.setText(df.format(MathTool.mulFloatToDouble(max,
							betBei)) + yuan);
				} else if (detailData.betZhushu > 1)
				{
					tvBonus1.setText(df.format(MathTool.mulFloatToDouble(min,
							betBei))
							+ "~"
							+ df.format(MathTool.mulFloatToDouble(max, betBei))
							+ yuan);
				}
			} else
			{
				tvBonus1.setText("");
			}
		}
	};

	/**
	 * Runs after every selection or multiple change. With two picked matches it hides the hint and
	 * sets the button to full opacity; otherwise it shows the hint and dims the button to alpha
	 * 150. For example, a multiple of 5 with 2 notes reads "投20元赢大奖". The closing message makes
	 * bonusHandler redraw the prize text with the new multiple.
	 */
	public void showBonusInfos()
	{
		if (jcBeanList.size() > 1)
		{
			viewZhudui.setVisibility(View.GONE);
			viewBonus1.setVisibility(View.VISIBLE);
			tvBet.getBackground().setAlpha(255);
			// With a single note, the cost line is the multiple times 2, and a multiple below 2
			// shows the 2-yuan prompt instead of the total.
			if (detailData.betZhushu == 1)
			{
				viewBonus2.setVisibility(View.VISIBLE);
				tvBonus2.setText(getSelSpStr());
				tvBonus3.setText((betBei * 2) + yuan);
				if (betBei < 2)
				{
					tvBet.setText("投一注2元试试");
				} else
				{
					tvBet.setText("投" + betBei * 2 * detailData.betZhushu
							+ "元赢大奖");
				}
			} else if (detailData.betZhushu > 1)
			{
				viewBonus2.setVisibility(View.GONE);
				if (betBei == 0)
				{
					tvBet.setText("投一注2元试试");
				} else
				{
					tvBet.setText("投" + betBei * 2 * detailData.betZhushu
							+ "元赢大奖");
				}
			}
		} else
		{
			viewZhudui.setVisibility(View.VISIBLE);
			viewBonus1.setVisibility(View.GONE);
			viewBonus2.setVisibility(View.GONE);
			tvBet.setText("选出你认为的比赛结果");
			tvBet.getBackground().setAlpha(150);
		}
		bonusHandler.sendEmptyMessage(11);
	}

	/**
	 * Joins the SP value of the first bet key of each bean that reports itself selected, each
	 * followed by "x". For example, two picks with SP 1.85 and 2.10 give "1.85x2.10x", and the
	 * trailing "x" stays.
	 */
	public String getSelSpStr()
	{
		StringBuffer sel = new StringBuffer("");
		for (int i = 0; i < jcBeanList.size(); i++)
		{
			JcBetItemBean betItemBean = jcBeanList.get(i);
			if (betItemBean.isSelected())
			{
				String key = betItemBean.getBetKeyArr().get(0);
				sel.append(betItemBean.getMatchBean().getSpValue(key) + "x");
			}
		}
		return sel.toString();
	}

	/**
	 * Holds the views of one row; getView makes a new holder for every row and doesn't keep it on
	 * the view.
	 */
	public class AgainstViewHolder
	{
		/**
		 * 赛事名称
		 */
		public TextView tvMatchName;
		/**
		 * 停售时间
		 */
		public TextView tvEndTime;
		/**
		 * 其他对阵
		 */
		public TextView tvMoreMatch;
		/**
		 * 客队
		 */
		public TextView tvGuest;
		/**
		 * 客队ICON
		 */
		public TextView tvGuestImg;
		/**
		 * 负
		 */
		public TextView tvFuSp;
		/**
		 * 主队负
		 */
		public TextView tvZhuFu;
		
		/**
		 * 胜
		 */
		public TextView tvShengSp;
		/**
		 * 主队胜
		 */
		public TextView tvZhuSheng;
		/**
		 * 主队
		 */
		public TextView tvHome;
		/**
		 * 主队ICON
		 */
		public TextView tvHomeImg;
		/**
		 * 主队负
		 */
		public View linear_zhuFu;
		/**
		 * 主队胜
		 */
		public View linear_zhuSheng;
		/**
		 * 主队负百分比
		 */
		public TextView tv_zhuFu_percent;
		/**
		 * 主队胜百分比
		 */
		public TextView tv_zhuSheng_percent;
		/**
		 * 竖线
		 */
		public TextView tv_split_line;

	}

	/**
	 * Selection state of one match; both flags may be set at the same time, and recordSelect flips
	 * them.
	 */
	protected static class ListChildCell
	{
		public MatchBean matchBean;
		boolean isShengSel = false;
		boolean isFuSel = false;
	}

	/**
	 * Removes every "(中)" marker from a team name; null or empty names come back unchanged.
	 */
	public static String trimZhong(String teamName)
	{
		String result = teamName;
		if (StringTool.isNotNull(teamName) && teamName.contains("(中)"))
		{
			result = teamName.replace("(中)", "");
		}
		return result;
	}

	/**
	 * Rows come from againstList, while the selection flags come from allListData at the same
	 * position.
	 */
	public class ListAdapter extends BaseAdapter
	{

		@Override
		public int getCount()
		{
			return againstList.size();
		}

		@Override
		public Object getItem(int position)
		{
			return againstList.get(position);
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		/**
		 * 记录选择
		 * 
		 * @param view
		 * @param position
		 * @param scoreKey
		 * @param matchBean
		 */
		protected void recordSelect(View view, int position, String scoreKey, 
				final MatchBean matchBean)
		{
			// A pick is only toggled when the match has a non-empty SP for that key, so a tap on
			// an outcome without SP does nothing. The full recalculation follows each toggle.
			String sp = matchBean.getSpValue(scoreKey);
			if (StringTool.isNotNull(sp))
			{
				ListChildCell cCell = allListData.get(position);
				if ("1".equals(scoreKey))
				{
					cCell.isShengSel = cCell.isShengSel ? false : true;
				} else if ("2".equals(scoreKey))
				{
					cCell.isFuSel = cCell.isFuSel ? false : true;
				}
	
				adapter.notifyDataSetChanged();
				calBetZhu();
				showBonusInfos();
			}
	
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent)
		{

			// A new row is inflated on every call, and convertView is never reused.
			View view = inflater.inflate(R.layout.betcfm_jx_jclq_item, null);

			final MatchBean matchBean = againstList.get(position);
			final AgainstViewHolder holder = new AgainstViewHolder();
			holder.tvMatchName = (TextView) view.findViewById(R.id.tv_matchName);
			holder.tvEndTime = (TextView) view.findViewById(R.id.tv_endTime);
			holder.tvMoreMatch = (TextView) view.findViewById(R.id.tv_more_match);
			holder.tvGuest = (TextView) view.findViewById(R.id.tv_guest);
			holder.tvGuestImg = (TextView) view.findViewById(R.id.tv_guestImg);
			holder.tvFuSp = (TextView) view.findViewById(R.id.tv_zhufu_sp);
			holder.tvZhuFu = (TextView) view.findViewById(R.id.tv_zhufu);
			holder.tvHome = (TextView) view.findViewById(R.id.tv_home);
			holder.tvHomeImg = (TextView) view.findViewById(R.id.tv_homeImg);
			holder.tvShengSp = (TextView) view.findViewById(R.id.tv_zhusheng_sp);
			holder.tvZhuSheng = (TextView) view.findViewById(R.id.tv_zhusheng);

			holder.linear_zhuFu = view.findViewById(R.id.linear_zhufu);
			holder.linear_zhuSheng = view.findViewById(R.id.linear_zhusheng);
			holder.tv_zhuFu_percent = (TextView) view.findViewById(R.id.tv_loss);
			holder.tv_zhuSheng_percent = (TextView) view.findViewById(R.id.tv_win);
			holder.tv_split_line = (TextView) view.findViewById(R.id.tv_split_line);

			// tvHome, tvGuest, tvEndTime, tvShengSp and tvFuSp are set again further down, so
			// those later values are what the row shows.
			holder.tvMatchName.setText(matchBean.getMatchName());
			holder.tvHome.setText(trimZhong(matchBean.getHomeTeam()));
			holder.tvGuest.setText(trimZhong(matchBean.getGuestTeam()));
			holder.tvEndTime.setText("停售时间"
					+ subDataStr(matchBean.getMatchTime(), 5, 16));
			holder.tvShengSp.setText("主胜" + matchBean.getSpValue("3"));
			holder.tvFuSp.setText("主负" + matchBean.getSpValue("0"));

			// Only the first row carries the more-matches link and the split line.
			if (position == 0) 
			{
				holder.tvMoreMatch.setVisibility(View.VISIBLE);
				holder.tv_split_line.setVisibility(View.VISIBLE);
			} else 
			{
				holder.tvMoreMatch.setVisibility(View.GONE);
				holder.tv_split_line.setVisibility(View.GONE);
			}

			holder.tvHome.setText(StringTool.getNotNullStr(matchBean
					.getHomeTeam()));
			holder.tvGuest.setText(StringTool.getNotNullStr(matchBean
					.getGuestTeam()));
			holder.tvEndTime.setText(subDataStr(StringTool.getNotNullStr(
					matchBean.getEndTime()), 5, 16));
			// Keys "1" and "2" are the same keys recordSelect uses for the win and loss picks.
			holder.tvFuSp.setText("SP"+StringTool.getNotNullStr(matchBean.getSpValue("2")));
			holder.tvShengSp.setText("SP"+StringTool.getNotNullStr(matchBean.getSpValue("1")));
			// An "NBA" league, in any case, shows a logo drawable instead of text; other leagues
			// get text on the league background colour.
			if(StringTool.getNotNullStr(matchBean.getMatchName()).equalsIgnoreCase("NBA")){
				holder.tvMatchName.setText("");
				holder.tvMatchName.setBackgroundResource(R.drawable.betjc_jclq_nba);
			}else{
				holder.tvMatchName.setText(StringTool.getNotNullStr(matchBean
						.getMatchName()));
				holder.tvMatchName.setBackgroundColor(context.getResources()
						.getColor(R.color.betjc_jclq_league_bg));
			}
			
			holder.tvHomeImg.setBackgroundResource(R.drawable.betjc_lc_item_home);
			holder.tvGuestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest);

			bindLcBLData(matchBean, holder);

			holder.linear_zhuSheng.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View view) 
				{
					recordSelect(view, position, "1", matchBean);
				}
			});

			holder.linear_zhuFu.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View view) 
				{
					recordSelect(view, position, "2", matchBean);
				}
			});
			holder.tvMoreMatch.setOnClickListener(new OnClickListener() 
			{
				@Override
				public void onClick(View v) 
				{
					StatService.onEvent(context, "JCLQ_2X1_More_002", "竞篮更多比赛", 1);
					ActivityTool.forwardTarget(context, LcCenterUI.class);
				}
			});
			// The highlight is redrawn from the cell's flags on every call, so the flags in
			// allListData are the only source of the selected look.
			ListChildCell cCell = allListData.get(position);
			LinearLayout viewItem1 = (LinearLayout) holder.linear_zhuFu
					.findViewById(R.id.viewItem1);
			LinearLayout viewItem2 = (LinearLayout) holder.linear_zhuSheng
					.findViewById(R.id.viewItem2);
			showItemBg(holder.linear_zhuSheng, viewItem2, cCell.isShengSel);
			showItemBg(holder.linear_zhuFu, viewItem1, cCell.isFuSel);
			return view;
		}

		/**
		 * 加载投注支持比例数据
		 * 
		 * @param matchBean
		 * @param viewHolder
		 */
		private void bindLcBLData(final MatchBean matchBean, AgainstViewHolder viewHolder) 
		{
			String wu = "-";
			String baifen = "%";
			if (blDataBean == null) 
			{
				viewHolder.tv_zhuFu_percent.setText(wu);
				viewHolder.tv_zhuSheng_percent.setText(wu);
			} else 
			{
				MatchBl matchBl = blDataBean.parseLcMatchData(
						timeToDataStr(matchBean.getPublishTime()),
						matchBean.getMatchNo());

				if (matchBl != null) {
					viewHolder.tv_zhuFu_percent
							.setText(StringTool.isNotNull(matchBl.loss) ? matchBl.loss + baifen + "支持" : wu);
					viewHolder.tv_zhuSheng_percent
							.setText(StringTool.isNotNull(matchBl.win) ? matchBl.win + baifen + "支持" : wu);
				}

			}

		}

		/**
		 * Selected: highlight background and every text white. Unselected: half-transparent
		 * background, with the first child in the label colour and the rest in the SP colour.
		 * Every child of viewItemColor is cast to TextView, so the container must hold only
		 * TextViews.
		 */
		public void showItemBg(View viewItem, LinearLayout viewItemColor,
				boolean isSel)
		{
			if (isSel)
			{
				UiTool.changeBG(viewItem, R.color.betjc_jclq_choosed, context);
			} else
			{
				UiTool.changeBG(viewItem, R.color.betjc_bantouming4, context);
			}

			int len = viewItemColor.getChildCount();

			for (int j = 0; j < len; j++)
			{
				if (isSel)
				{
					UiTool.changeTxtColor(
							(TextView) viewItemColor.getChildAt(j),
							R.color.betjc_white, context);
				} else
				{
					UiTool.changeTxtColor(
							(TextView) viewItemColor.getChildAt(j), j == 0 ? R.color.betjc_jclq_text_tz
									: R.color.betjc_jclq_text_sp, context);
				}
			}
		}
	}

	/**
	 * Overrides the BaseBetUI hook with no action, so a successful flush leaves this screen
	 * unchanged.
	 */
	@Override
	public void afterSucceedFlush()
	{
		
		
	}

}
