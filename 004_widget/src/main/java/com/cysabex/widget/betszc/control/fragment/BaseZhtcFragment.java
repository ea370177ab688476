/*
 * Provides the base screen for multi-term package bets. It shows a grid of numbers supplied by the
 * subclass, a random-pick button, and an expandable list of packages loaded through getSzc(). Each
 * package is one GroupCell in mGroupCells, and each has exactly one child row where the user picks
 * a multiplier and presses the bet button. The adapter reads and writes the cell's beiTxt to keep
 * the price header, the multiplier buttons and the text field in step. A bet is handed to the
 * OnZhtcBetListener given to the constructor, and getShopUrl builds the matching request URL from
 * the subclass's current bet content.
 */
package com.cysabex.widget.betszc.control.fragment;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.graphics.Paint;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betjc.common.config.GlobalConfig;
import com.cysabex.widget.betszc.module.bean.ZhtcInfoBean.ListItem;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.betcontent.BaseSzcBetContent;
import com.cysabex.widget.betszc.view.NumberSelectionPanel;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * ZhtcFragment基类
 * 
 */
public abstract class BaseZhtcFragment extends BaseSzcFragment {

	/** 投注超时时间 */
	public static final int BET_TIME_OUT = 20000;
	/** 额外的数据键值--是否投注成功 */
	public static final String EXTRA_IS_BET_SUCCESS = "isBetSuccess";

	/**
	 * The listener may be null, in which case pressing a package's bet button only runs the
	 * multiplier validation and raises nothing.
	 */
	public BaseZhtcFragment(OnZhtcBetListener onZhtcBetListener) {
		mOnZhtcBetListener = onZhtcBetListener;
	}

	/** 套餐组对象 */
	private List<GroupCell> mGroupCells = new ArrayList<GroupCell>();

	/** 套餐列表适配器 */
	protected BaseExpandableListAdapter tcListAdapter;

	/** 球拉罗列的GridView */
	private GridView mGvNumSel;
	/** 选号适配器 */
	private BaseAdapter mAdapter;
	/** 套餐列表 */
	private ExpandableListView mExlvTcList;

	private OnZhtcBetListener mOnZhtcBetListener;

	/** 进度对话框 */
	private Dialog mProgressDlg;

	@Override
	protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

		// With a null root, the layout params on the XML root are not applied against container.
		View myView = inflater.inflate(R.layout.betszc_zhtc_fragment, null);

		initBallSelGridView(myView);

		initBtnTuiJian(myView);

		// initTcList must run before getZhtcListData, because the list callback calls
		// tcListAdapter.notifyDataSetChanged() and needs the adapter to exist.
		initTcList(myView);

		getZhtcListData();

		setTouchListener();

		return myView;
	}

	private void setTouchListener() {
	}

	/**
	 * 初始化球拉罗列数字选择框
	 */
	protected NumberSelectionPanel initNumChangePanel(int startNum, int endNum, int selBg) {

		NumberSelectionPanel panel = new NumberSelectionPanel(this.getActivity());

		List<String> numList = new ArrayList<String>();
		// The range is inclusive at both ends and each number is padded to two digits, so 1..33
		// gives "01" through "33". An endNum below startNum yields an empty panel.
		DecimalFormat df = new DecimalFormat("00");
		for (int i = startNum; i <= endNum; i++) {
			numList.add(df.format(i));
		}

		panel.setAllNumbers(numList);
		panel.setSelectItemBackground(R.drawable.betszc_ball_bg, selBg);
		panel.setBackgroundResource(R.drawable.betszc_zhtc_num_change_panel_bg);
		// 不允许放大缩小
		panel.setZoomEnabled(false);

		return panel;
	}

	@Override
	protected void onReuseContentView(View contentView) {
		// Reloading rebuilds every cell, so multipliers typed earlier reset to "1" whenever the
		// view is reused.
		super.onReuseContentView(contentView);
		// 重新加载套餐列表
		getZhtcListData();
	}

	/**
	 * 初始化球拉罗列GridView展示的每个数字会选中或不选中的样式
	 */
	private void initBallSelGridView(View contentView) {
		mGvNumSel = ((GridView) contentView.findViewById(R.id.gv_num_sel));
		mGvNumSel.setNumColumns(7);
		mGvNumSel.setHorizontalSpacing(UiTool.dpToPx(10));
		// The adapter is created once per fragment instance. Later calls of initView reattach the
		// same adapter instead of calling initNumSelAdapter again.
		if (mAdapter == null) {
			mAdapter = initNumSelAdapter();
		}
		mGvNumSel.setAdapter(mAdapter);

	}

	private void initBtnTuiJian(View contentView) {
		contentView.findViewById(R.id.tv_random_zhu).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onRandomOneZhu();
				// The subclass only changes the selection in onRandomOneZhu, and the grid is
				// redrawn here afterwards.
				mAdapter.notifyDataSetChanged();
			}
		});
	}

	private void initTcList(View contentView) {
		mExlvTcList = (ExpandableListView) contentView.findViewById(R.id.exlv_zhtc_list);
		// The default indicator is removed because each group view draws its own arrow,
		// iv_jiantou, from isExpanded.
		mExlvTcList.setGroupIndicator(null);
		mExlvTcList.setDividerHeight(0);
		mExlvTcList.setChildDivider(null);
		mExlvTcList.setIndicatorBounds(0, 0);

		// Views are cached per group position in SparseArrays instead of reusing convertView. Each
		// position therefore keeps its own views, and the listeners bound to that position's cell
		// stay with it.
		tcListAdapter = new BaseExpandableListAdapter() {
			/**
			 * 这张表用来缓存GroupView; 值内容:<br>
			 * key:分组位置<br>
			 * value:分组视图
			 */
			private SparseArray<View> mGroupViewMap = new SparseArray<View>();

			/**
			 * 这张表用来缓存ChildView; 值内容:<br>
			 * key:分组位置<br>
			 * value:子项视图
			 */
			private SparseArray<View> mChildViewMap = new SparseArray<View>();

			// 更新单价、原价、立省等信息
			private void updateGroupPriceShow(View convertView, int groupPos) {
				GroupCell gCell = mGroupCells.get(groupPos);
				final ChildCell cCell = gCell.child;

				// 更新单价的显示
				TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
				// Each bought term costs 2, and both fallbacks cover unparseable text. A bad
				// numOfBuy gives price 2, and an empty or non-numeric beiTxt (for example while
				// the field is being typed) counts as multiplier 1.
				int price = 2;
				try {
					price = Integer.parseInt(gCell.groupItem.getNumOfBuy()) * 2;
				} catch (Exception e) {
				}
				int bei = 1;// 倍数
				try {
					bei = Integer.parseInt(cCell.beiTxt);
				} catch (Exception e) {
				}

				tvPrice.setText(String.format("￥%d元", price * bei));

				// 更新原价，立省的显示
				int yuanJia = 0;
				try {
					// The list price counts gift terms too, and it stays 0 if either field fails
					// to parse, which hides the savings row. With 10 bought, 2 gifted and
					// multiplier 5, price is 20 and yuanJia is 24. The header then shows ￥100, 原价
					// ￥120 and 立省 ￥20.
					yuanJia = (Integer.parseInt(gCell.groupItem.getNumOfBuy()) + Integer
							.parseInt(gCell.groupItem.getNumOfGift())) * 2;
				} catch (Exception e) {
				}

				TextView tvYuanJia = (TextView) convertView.findViewById(R.id.tv_yuanjia);
				TextView tvLiSheng = (TextView) convertView.findViewById(R.id.tv_lisheng);
				if (yuanJia > price) {// 能立省
					tvYuanJia.setVisibility(View.VISIBLE);
					tvLiSheng.setVisibility(View.VISIBLE);
					tvYuanJia.setText(String.format("原价:  ￥%d", yuanJia * bei));
					tvYuanJia.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中横线
					tvLiSheng.setText(String.format("立省:  ￥%d", (yuanJia - price) * bei));
				} else {
					tvYuanJia.setVisibility(View.INVISIBLE);// 不显示
					tvLiSheng.setVisibility(View.INVISIBLE);
				}

			}

			@Override
			public View getGroupView(final int groupPosition, boolean isExpanded, View convertView,
					ViewGroup parent) {

				View groupView = mGroupViewMap.get(groupPosition);
				if (groupView == null) {
					groupView = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_zhtc_group_item, null);
					mGroupViewMap.put(groupPosition, groupView);
				}

				GroupCell gCell = mGroupCells.get(groupPosition);

				// 更新名称数据
				TextView tvTcName = (TextView) groupView.findViewById(R.id.tv_tc_name);
				tvTcName.setText(gCell.groupItem.getActivityName());

				// 更新组的期数和送期显示
				TextView tvTermCount = (TextView) groupView.findViewById(R.id.tv_term_count);
				String buy = String.format("含%s期双色球", gCell.groupItem.getNumOfBuy());
				String gift = gCell.groupItem.getNumOfGift();
				// The gift suffix is shown only when the value is non-blank and not "0"; otherwise
				// the line reads just the bought-term text.
				if (!StringTool.isNotNull(gift) || "0".equals(gift.trim())) {
					gift = "";
				} else {
					gift = String.format("送%s期", gift);
				}

				tvTermCount.setText(buy + gift);

				updateGroupPriceShow(groupView, groupPosition);

				ImageView ivJianTou = (ImageView) groupView.findViewById(R.id.iv_jiantou);
				ivJianTou.setBackgroundResource(isExpanded ? R.drawable.betszc_jiantou_up1
						: R.drawable.betszc_jiantou_down1);

				// The background drawable is looked up by name and cycles through six variants, so
				// group position 7 uses betszc_zhtc_group_bg1.
				groupView.findViewById(R.id.ll_tc_item_view).setBackgroundResource(
						getResources().getIdentifier("betszc_zhtc_group_bg" + groupPosition % 6, "drawable",
								baseUI.getPackageName()));

				return groupView;
			}

			@Override
			public long getGroupId(int groupPosition) {
				return groupPosition;
			}

			@Override
			public int getGroupCount() {
				return mGroupCells.size();
			}

			@Override
			public Object getGroup(int groupPosition) {
				return mGroupCells.get(groupPosition);
			}

			@Override
			public int getChildrenCount(int groupPosition) {
				// Each package has exactly one child, the multiplier and bet row, which is read
				// from GroupCell.child.
				return 1;
			}

			@Override
			public View getChildView(final int groupPosition, final int childPosition, boolean isLastChild,
					View convertView, ViewGroup parent) {

				View childView = mChildViewMap.get(groupPosition);
				if (childView == null) {
					childView = LayoutInflater.from(getActivity()).inflate(R.layout.betszc_zhtc_child_item, null);
					mChildViewMap.put(groupPosition, childView);
				}

				final GroupCell gCell = (GroupCell) getGroup(groupPosition);
				final ListItem listItem = gCell.groupItem;
				final ChildCell cCell = mGroupCells.get(groupPosition).child;

				// 从什么日期
				TextView tvFromDate = (TextView) childView.findViewById(R.id.tv_from_date);
				tvFromDate.setText(StringTool.getDefultNotNullStr(listItem.beginIssueTime, "-"));
				// 到什么日期
				TextView tvToDate = (TextView) childView.findViewById(R.id.tv_to_date);
				tvToDate.setText(StringTool.getDefultNotNullStr(listItem.endIssueTime, "-"));

				// 第几期
				TextView tvFromTerm = (TextView) childView.findViewById(R.id.tv_from_term);
				tvFromTerm.setText(StringTool.getDefultNotNullStr(listItem.beginIssueNo, "-") + "期");
				TextView tvToTerm = (TextView) childView.findViewById(R.id.tv_to_term);
				tvToTerm.setText(StringTool.getDefultNotNullStr(listItem.endIssueNo, "-") + "期");

				// 点击倍数按钮时更新倍数
				OnClickListener onBetClick = new OnClickListener() {
					@Override
					public void onClick(View v) {
						int bei = ((Integer) v.getTag()).intValue();
						cCell.beiTxt = "" + bei;
						notifyDataSetChanged();
					}
				};

				TextView tv5Bei = (TextView) childView.findViewById(R.id.tv_5bei);
				tv5Bei.setTag(5);
				tv5Bei.setOnClickListener(onBetClick);
				TextView tv10Bei = (TextView) childView.findViewById(R.id.tv_10bei);
				tv10Bei.setTag(10);
				tv10Bei.setOnClickListener(onBetClick);
				TextView tv50Bei = (TextView) childView.findViewById(R.id.tv_50bei);
				tv50Bei.setTag(50);
				tv50Bei.setOnClickListener(onBetClick);
				int bei = 1;
				try {
					bei = Integer.parseInt(cCell.beiTxt);
				} catch (Exception e) {
				}

				tv5Bei.setBackgroundResource(bei == 5 ? R.drawable.betszc_red_kuang : R.drawable.betjc_frameline);
				tv10Bei.setBackgroundResource(bei == 10 ? R.drawable.betszc_red_kuang : R.drawable.betjc_frameline);
				tv50Bei.setBackgroundResource(bei == 50 ? R.drawable.betszc_red_kuang : R.drawable.betjc_frameline);

				final EditText etBei = (EditText) childView.findViewById(R.id.et_bei);
				// The watcher from the previous bind is kept in the tag and removed before
				// setText. Otherwise the programmatic text would fire it, and every rebind would
				// stack another watcher on the same field.
				if (etBei.getTag() instanceof TextWatcher) {
					etBei.removeTextChangedListener((TextWatcher) etBei.getTag());
				}
				etBei.setText(cCell.beiTxt);

				TextWatcher beiWatcher = new TextWatcher() {
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {
					}

					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {
					}

					@Override
					public void afterTextChanged(Editable s) {
						// 倍数最大为99
						String inputValue = s.toString();
						// Empty or non-numeric text keeps value at 1 and is stored as typed. Input
						// over 99 is clamped: typing "150" stores "99", and the nested setText
						// re-enters this method with "99", which takes the else branch. The cursor
						// is then moved to the end.
						int value = 1;
						try {
							value = Integer.parseInt(inputValue);
						} catch (Exception e) {
						}

						if (value > 99) {
							cCell.beiTxt = "99";
							etBei.setText("99");
							etBei.setSelection("99".length());
						} else {
							cCell.beiTxt = s.toString();
						}

						// The value is read back from the field, not from s, because clamping may
						// have replaced the text.
						int bei = 1;// 倍数
						try {
							bei = Integer.parseInt(etBei.getText().toString());
						} catch (Exception e) {
						}

						// 更新按钮的选中状态
						tv5Bei.setBackgroundResource(bei == 5 ? R.drawable.betszc_red_kuang
								: R.drawable.betjc_frameline);
						tv10Bei.setBackgroundResource(bei == 10 ? R.drawable.betszc_red_kuang
								: R.drawable.betjc_frameline);
						tv50Bei.setBackgroundResource(bei == 50 ? R.drawable.betszc_red_kuang
								: R.drawable.betjc_frameline);

						// 更新价格显示，立省，原价等信息
						updateGroupPriceShow(mGroupViewMap.get(groupPosition), groupPosition);
					}
				};
				etBei.addTextChangedListener(beiWatcher);
				etBei.setTag(beiWatcher);

				Button btnBet = (Button) childView.findViewById(R.id.btn_bet);
				btnBet.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						String beiStr = etBei.getText().toString();
						// Starting at 0 makes empty or non-numeric input fail the check below,
						// unlike the display code, which falls back to 1.
						int bei = 0;
						try {
							bei = Integer.parseInt(beiStr);
						} catch (Exception e) {
						}
						if (bei <= 0) {
							Toast.makeText(getActivity(), "请输入有效的倍数", Toast.LENGTH_SHORT).show();
						} else if (bei > 99) {
							Toast.makeText(getActivity(), "最大为99倍", Toast.LENGTH_SHORT).show();
						} else {

							int zhui = 1;
							int betMoney = 2;
							GroupCell gCell = mGroupCells.get(groupPosition);

							// Terms to chase are bought plus gift, and the amount is bought × 2 ×
							// multiplier; 10 bought, 2 gifted and multiplier 5 give zhui 12 and
							// betMoney 100. If numOfGift fails to parse, the exception skips the
							// betMoney line, so it keeps its default of 2.
							try {
								zhui = Integer.parseInt(gCell.groupItem.getNumOfBuy())
										+ Integer.parseInt(gCell.groupItem.getNumOfGift());
								betMoney = Integer.parseInt(gCell.groupItem.getNumOfBuy()) * 2 * bei;
							} catch (Exception e) {
							}

							if (mOnZhtcBetListener != null) {
								// The package's first issue number is passed as the term, and the
								// count of bets is always 1.
								mOnZhtcBetListener.onZhtcBet(getCurrentBetContent(), (listItem.beginIssueNo), 1, bei,
										zhui, betMoney, listItem.getHoldonId());
							}

						}

					}
				});

				return childView;
			}

			@Override
			public long getChildId(int groupPosition, int childPosition) {
				return childPosition;
			}

			@Override
			public Object getChild(int groupPosition, int childPosition) {
				return mGroupCells.get(groupPosition).child;
			}

			@Override
			public boolean isChildSelectable(int groupPosition, int childPosition) {
				// The child row handles its own clicks through its buttons and field, so the row
				// itself is not selectable.
				return false;
			}

			@Override
			public boolean hasStableIds() {
				return false;
			}
		};

		mExlvTcList.setAdapter(tcListAdapter);

	}

	@Override
	public void clearBetContent() {
	}

	@Override
	public boolean isNeedToUseShake() {
		return false;
	}

	/** 获取套餐列表及扩展信息,执行成功之后会更新套餐列表的UI信息 */
	public void getZhtcListData() {
		// Only onZhtcList closes this dialog; the extend-info callback leaves it open.
		showProgressDlg();// 在onZhtcList中关闭

		// Both requests report to the same listener, whose two methods handle the package list and
		// the promotion banner separately.
		getSzc().getZhtcList(mOnZhtcInfoListener);
		getSzc().getZhtcExtendInfo(mOnZhtcInfoListener);
	}

	protected void showProgressDlg() {
		// Any dialog still showing is cancelled first, so repeated loads do not stack dialogs.
		closeProgressDlg();

		mProgressDlg = ProgressDialog.show(getActivity(), "", "连接中...");
		mProgressDlg.setCancelable(true);
	}

	protected void closeProgressDlg() {
		if (mProgressDlg != null) {
			mProgressDlg.cancel();
		}
	}

	private BaseSzc.OnZhtcInfoListener mOnZhtcInfoListener = new BaseSzc.OnZhtcInfoListener() {

		@Override
		public void onZhtcList(List<ListItem> zhtcList, String errMsg) {
			// Each new cell starts with multiplier "1", and notifying the adapter makes the list
			// show the new packages.
			mGroupCells.clear();
			for (int i = 0; i < zhtcList.size(); i++) {
				GroupCell gCell = new GroupCell();
				gCell.groupItem = zhtcList.get(i);
				gCell.child = new ChildCell();
				gCell.child.beiTxt = "1";
				mGroupCells.add(gCell);
			}
			tcListAdapter.notifyDataSetChanged();
			closeProgressDlg();
		}

		@Override
		public void onZhtcExtendInfo(ExtendInfoBean extendInfoBean, String errMsg) {
			// respCode为0000表示成功
			TextView tvExInfo = ((TextView) mContentView.findViewById(R.id.tv_new_youhui));
			// The banner is shown only when the response code matches and the URL passes
			// URLUtil.isValidUrl; in every other case it is hidden.
			if (tvExInfo != null && "0000".equals(extendInfoBean.getRespCode())) {
				tvExInfo.setText(extendInfoBean.getTitle() + ">>");
				final String jumpUrl = extendInfoBean.getUrl();
				if (URLUtil.isValidUrl(jumpUrl)) {
					tvExInfo.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							ActivityTool.toOutUrl(getActivity(), jumpUrl);
						}
					});
					tvExInfo.setVisibility(View.VISIBLE);
				} else {
					tvExInfo.setVisibility(View.GONE);
				}
			} else if (tvExInfo != null) {
				tvExInfo.setVisibility(View.GONE);
			}
		}
	};

	public BaseAdapter getNumSelAdapter() {
		return mAdapter;
	}

	/**
	 * 初始化球拉罗列GridView展示的每个数字会选中或不选中的样式
	 */
	protected abstract BaseAdapter initNumSelAdapter();

	/** 机选一注被点击时的响应 */
	protected abstract void onRandomOneZhu();

	/** 投注按钮被点击时进行投注 */
	public interface OnZhtcBetListener {
		public void onZhtcBet(BaseSzcBetContent betContent, String term, int zhu, int bei, int zhui, int betMoney,
				String holdOnId);
	}

	/** 拼接投注地址 */
	public String getShopUrl(String term, int zhu, int bei, int zhui, int betMoney, String holdOnId) {

		StringBuffer betUrlBuffer = new StringBuffer();

		betUrlBuffer.append(GlobalConfig.G_serverURL + "/bet/betPlan.do?");

		HashMap<String, String> paramMap = new HashMap<String, String>();
		paramMap.put("gameId", getLotteryId());
		// 总价
		paramMap.put("amount", String.valueOf(betMoney));
		// 内容
		paramMap.put(
				"content",
				StringTool.getEncode(Base64.encode((getCurrentBetContent().getPlayType() + "%"
						+ getCurrentBetContent().parseToBetContent() + ";").getBytes())));
		// 期号-倍数
		paramMap.put("multiples", term + "-" + bei);
		paramMap.put("extendInfo", "0");
		// 追期数
		paramMap.put("issueCount", "" + zhui);
		paramMap.put("stopPrizeLevel", "0");
		paramMap.put("holdonId", holdOnId);

		String paramUrl = HttpParamTool.getUrlParam(paramMap);
		betUrlBuffer.append(paramUrl);

		return HttpParamTool.getResultUrl(betUrlBuffer.toString(), 0);
	}

	/** 套餐内的数据 */
	protected static class ChildCell {
		/**
		 * The multiplier is kept as text so partial input such as an empty field is preserved as
		 * typed. Readers parse it and fall back to a default when parsing fails.
		 */
		public String beiTxt = "1";
	}

	/**
	 * 描述套餐的信息Bean对象
	 */
	protected static class GroupCell {
		/** 套餐相关信息 */
		public ListItem groupItem;

		/** 购买相关信息 */
		public ChildCell child;
	}

	/**
	 * This content feeds both the onZhtcBet callback and the content parameter built in
	 * getShopUrl.
	 */
	public abstract BaseSzcBetContent getCurrentBetContent();
}
