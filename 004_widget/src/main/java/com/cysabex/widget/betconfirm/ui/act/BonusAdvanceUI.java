/*
 * Shows a bonus-optimization screen for a set of chosen matches. It reads the bet parameters and
 * match list from the launching intent, lets BonusAdvanceTool split a planned spend into
 * combination rows, and lists those rows with an editable multiple each. Three buttons run the
 * average, 搏热 and 搏冷 strategies on half the planned amount once checkYhMoney accepts it. Row edits
 * write straight into the BonusItem objects in bonusTool.allList, which the adapter,
 * refreshBottomData and getUploadContent all read. refreshBottomData recomputes totalBei, and the
 * bet cost (two per unit of multiple) used by the bottom fragment, the detail popup and commit
 * comes from it.
 */
package com.cysabex.widget.betconfirm.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betconfirm.domain.bean.BonusItem;
import com.cysabex.widget.betconfirm.domain.bean.CfmDetailData;
import com.cysabex.widget.betconfirm.domain.bean.MacthItem;
import com.cysabex.widget.betconfirm.service.CfmJjcService;
import com.cysabex.widget.betconfirm.service.CfmLotteryServiceFactory;
import com.cysabex.widget.betconfirm.service.money.BonusAdvanceTool;
import com.cysabex.widget.betconfirm.tool.Base64;
import com.cysabex.widget.betconfirm.ui.extra.TextWatcherImpl;
import com.cysabex.widget.betconfirm.ui.fragment.jc.CfmBonusBottomFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.http.HttpParamTool;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

/**
 * 奖金优化列表
 */
public class BonusAdvanceUI extends BaseBetUI {
	// 符号：元、竖线、分号、冒号
	private final String YUAN = "¥", SHU = "|", FEN = ";", MAO = ":";
	// 初始化
	private boolean isInit = true;
	// 奖金优化计算工具
	public BonusAdvanceTool bonusTool;
	// 彩种
	public String jjcType = "";
	// 总倍数
	public int totalBei = 0;
	// 原始投注金额
	public int moneyCopy = 0;
	// UI
	public LayoutInflater inflater;
	public ListView lvList;
	public QueryAdapter adapter;
	/**
	 * Full-width, wrap-height params shared by every edit box and match line inflated into the
	 * rows.
	 */
	public LinearLayout.LayoutParams lp;
	/**
	 * Selected matches from the intent; never null after initParams. The 搏热 and 搏冷 buttons compare
	 * its size with paramBean.matchCount.
	 */
	public ArrayList<JcBetItemBean> jcBeanList;
	public FrameLayout viewCfmBottom, viewCfmBody;
	public CfmBonusBottomFragment bonusBottomFragment;
	public View rightContent;
	private EditText editMoney;
	// 奖金优化
	public int yhType = 0;
	private TextView tvPjyh, tvBbyh, tvBlyh;
	/**
	 * Two-decimal format for every amount and odds value shown, e.g. 12.5f becomes 12.50.
	 */
	public DecimalFormat df = new DecimalFormat("0.00");

	// ------------------------------------------------------------------------------------------------------------------------------------------------

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// initParams builds the bottom fragment afresh from the intent. The old one is not restored: it gets
		// its data only through its constructor, so the system can't re-create it.
		super.onCreate(null);
		// Android requires window features to be requested before setContentView, otherwise it
		// throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betcfm_bonus_advance);

		this.initBase();
		// Order matters: initViews needs paramBean, jcBeanList and cfmService from initParams, and
		// setClickListener needs the views that initViews looks up.
		this.initParams();
		this.initViews();
		this.setClickListener();
	}

	public void initParams() {
		paramBean = (ParamBean) getIntent().getSerializableExtra("param_lottery");
		if (paramBean == null) {
			UiTool.DisplayToast(that, "没有传入彩种参数对象");
		} else {
			// moneyCopy keeps the incoming amount as the floor that checkYhMoney enforces and the
			// value it writes back into the money box.
			moneyCopy = paramBean.money;

			jcBeanList = (ArrayList<JcBetItemBean>) getIntent().getSerializableExtra("jcBeanList");
			if (jcBeanList == null) {
				// An absent list becomes empty, so later size checks and the tool always get a
				// list.
				jcBeanList = new ArrayList<JcBetItemBean>();
			}

			// The service chosen here is cast to CfmJjcService in initViews when the tool is
			// built.
			cfmService = CfmLotteryServiceFactory.CreateService(paramBean);
			if (cfmService == null) {
				UiTool.DisplayToast(that, "无法识别彩种参数");
			}
		}
	}

	public void initViews() {
		bonusTool = new BonusAdvanceTool(that, paramBean, jcBeanList, (CfmJjcService) cfmService);
		// Fills bonusTool.allList before the adapter below is attached, since getCount reads that
		// list.
		bonusTool.calAllZhu();

		lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		this.inflater = LayoutInflater.from(context);

		titleCtl = (TitleControl) findViewById(R.id.ctlTitle);
		rightContent = inflater.inflate(R.layout.betcfm_title_bonus, null);
		titleCtl.bindView(new TitleBean(1, this, "奖金优化", rightContent, false));

		editMoney = (EditText) findViewById(R.id.editMoney);

		tvPjyh = (TextView) findViewById(R.id.tvPjyh);
		tvBbyh = (TextView) findViewById(R.id.tvBbyh);
		tvBlyh = (TextView) findViewById(R.id.tvBlyh);

		// The money box starts at the incoming amount, the same value as moneyCopy.
		editMoney.setText(String.valueOf(paramBean.money));

		lvList = (ListView) findViewById(R.id.lvList);
		adapter = new QueryAdapter();
		lvList.setAdapter(adapter);

		this.setJjcType();
		UiTool.setViewFocusable(titleCtl);

		// The bottom fragment gets paramBean through its constructor; refreshBottomData later
		// pushes the money and bonus range into it, and its maxBei caps each row's multiple.
		bonusBottomFragment = new CfmBonusBottomFragment(paramBean);
		addFragment(R.id.viewCfmBottom, bonusBottomFragment, null, false);
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Runs only the first time the window gains focus, once the views are laid out; the
		// simulated click fills the rows with the average strategy. Clearing isInit stops later
		// focus returns from overwriting the user's edits.
		if (isInit & hasFocus) {
			isInit = false;
			tvPjyh.performClick();
		}
	}

	// 初始化彩种类型
	public void setJjcType() {
		// For any other lotteryId jjcType stays empty, so upload entries carry no type prefix; for
		// a matching lotteryId with an unlisted playType it becomes just the separator.
		if ("407".equals(paramBean.lotteryId)) {
			if ("4071".equals(paramBean.playType) || "4076".equals(paramBean.playType)
					|| "4077".equals(paramBean.playType) || "JCZQ2X1".equals(paramBean.playType)) {
				jjcType = "SPF";
			} else if ("4073".equals(paramBean.playType)) {
				jjcType = "BF";
			} else if ("4072".equals(paramBean.playType)) {
				jjcType = "ZJQ";
			} else if ("4074".equals(paramBean.playType)) {
				jjcType = "BQC";
			} else if ("4075".equals(paramBean.playType)) {
				jjcType = "HT";
			}
			jjcType += SHU;
		}
	}

	// 按钮背景颜色切换
	public void setTvBg(int type) {
		// yhType records the active strategy: 1 average, 2 搏热, 3 搏冷, and 0 for none, which the
		// money box watcher sets on every edit.
		yhType = type;
		if (yhType == 1) {
			UiTool.changeTxtColor(tvPjyh, R.drawable.betjc_jczq_spf_down2, R.color.betjc_white, this);
			UiTool.changeTxtColor(tvBbyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
			UiTool.changeTxtColor(tvBlyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
		} else if (yhType == 2) {
			UiTool.changeTxtColor(tvPjyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
			UiTool.changeTxtColor(tvBbyh, R.drawable.betjc_jczq_spf_down2, R.color.betjc_white, this);
			UiTool.changeTxtColor(tvBlyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
		} else if (yhType == 0) {
			UiTool.changeTxtColor(tvBbyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
			UiTool.changeTxtColor(tvPjyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
			UiTool.changeTxtColor(tvBlyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
		} else if (yhType == 3) {
			UiTool.changeTxtColor(tvBbyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
			UiTool.changeTxtColor(tvPjyh, R.drawable.betjc_spf_up_noarrow, R.color.betjc_n_txtblack, this);
			UiTool.changeTxtColor(tvBlyh, R.drawable.betjc_jczq_spf_down2, R.color.betjc_white, this);
		}
	}

	public void setClickListener() {
		// 平均优化
		tvPjyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The amount is halved because each unit of multiple costs 2, matching totalBei *
				// 2 elsewhere: 100 gives 50 units for the tool to spread over the rows.
				// notifyDataSetChanged redraws from the rewritten allList, then the bottom totals
				// are recomputed.
				if (checkYhMoney()) {
					setTvBg(1);
					int moneyEditInt = Integer.parseInt(editMoney.getText().toString());
					bonusTool.bonusPjyh(moneyEditInt / 2);
					adapter.notifyDataSetChanged();
					refreshBottomData();
				}
			}
		});

		// 搏热优化
		tvBbyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				int selSize = jcBeanList.size();
				DebugLog.logInfo("paramBean.matchCount==" + paramBean.matchCount + "......selSize==" + selSize);
				// Runs only when paramBean.matchCount equals the number of selected matches;
				// otherwise a toast is shown and the rows stay as they are.
				if (paramBean.matchCount != selSize) {
					UiTool.DisplayToast(context, "搏热优化只支持最大串1");
				} else {
					if (checkYhMoney()) {
						setTvBg(2);
						int moneyEditInt = Integer.parseInt(editMoney.getText().toString());
						bonusTool.bonusBbyh(moneyEditInt / 2);
						adapter.notifyDataSetChanged();
						refreshBottomData();
					}
				}
			}
		});

		// 搏冷优化
		tvBlyh.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Same gate as the 搏热 button.
				int selSize = jcBeanList.size();
				if (paramBean.matchCount != selSize) {
					UiTool.DisplayToast(context, "搏冷优化只支持最大串1");
				} else {
					if (checkYhMoney()) {
						setTvBg(3);
						int moneyEditInt = Integer.parseInt(editMoney.getText().toString());
						bonusTool.bonusBlyh(moneyEditInt / 2);
						adapter.notifyDataSetChanged();
						refreshBottomData();
					}
				}
			}
		});

		titleCtl.setLeftOnClicker(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				releaseBase();
			}
		});

		rightContent.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.putExtra("lotteryId", "jjyh");
				// Opens the host's play-info page with lotteryId jjyh.
				ActivityTool.toHostNativeByUikey(context, "uikey_playinfo", intent);
			}
		});

		// Any edit to the planned amount removes the highlight, since the rows no longer match the
		// amount shown until a strategy is run again.
		editMoney.addTextChangedListener(new TextWatcherImpl() {
			@Override
			public void afterTextChanged(Editable s) {
				setTvBg(0);
			}
		});
	}

	// 判断投注金额
	public boolean checkYhMoney() {
		boolean b = false;
		// Hides the keyboard before validating, so toasts and list updates are not covered.
		UiTool.closeInput(context, titleCtl);

		String moneyEdit = editMoney.getText().toString();
		// An empty box is refilled with moneyCopy and rejected.
		if (!StringTool.isNotNull(moneyEdit)) {
			editMoney.setText(String.valueOf(moneyCopy));
			UiTool.DisplayToast(context, "计划购买金额不能为空");
		} else {
			int moneyEditInt = Integer.parseInt(moneyEdit);
			// Checks run in order: an odd amount is rejected and left in the box, and one below
			// moneyCopy is replaced by moneyCopy. With moneyCopy 20, 15 fails as odd, 18 is reset
			// to 20, and 24 passes.
			if (moneyEditInt % 2 != 0) {
				UiTool.DisplayToast(context, "计划购买金额必须为偶数");
			} else if (moneyEditInt < moneyCopy) {
				editMoney.setText(String.valueOf(moneyCopy));
				UiTool.DisplayToast(context, "计划购买金额至少需要" + moneyCopy + "元");
			} else if (moneyEditInt < 0) {
				UiTool.DisplayToast(context, "计划购买金额不能为0元");
			} else {
				b = true;
			}
		}
		return b;
	}

	// 底部数据刷新
	public void refreshBottomData() {
		// Resets totalBei first so repeated calls don't accumulate. With an empty allList it stays
		// 0 and the bottom fragment is left unchanged.
		totalBei = 0;
		int size = bonusTool.allList.size();
		if (size == 0)
			return;

		ArrayList<Float> totalBonus = new ArrayList<Float>();
		for (int i = 0; i < size; i++) {
			BonusItem bonusItem = bonusTool.allList.get(i);
			// Rows with multiple 0 are skipped, as in getUploadContent, so they neither cost money
			// nor affect the bonus range.
			if (bonusItem.bei >= 1) {
				totalBei += bonusItem.bei;
				totalBonus.add(bonusItem.bei * bonusItem.bonus);
			}
		}

		CfmDetailData detailData = new CfmDetailData();
		detailData.betMoneyShow = totalBei * 2;
		bonusBottomFragment.showMoney(detailData);

		// Sorting gives the smallest and largest row payout. Rows (bei 2, bonus 3.5) and (bei 1,
		// bonus 10) give totalBei 3, money 6 and ¥7.00~10.00; if every multiple is 0 it shows
		// ¥0.00~0.00.
		if (totalBonus.size() > 0) {
			Float[] bonusArray = new Float[totalBonus.size()];
			totalBonus.toArray(bonusArray);
			Arrays.sort(bonusArray);
			bonusBottomFragment.showBonusTxt(YUAN + df.format(bonusArray[0]) + "~"
					+ df.format(bonusArray[bonusArray.length - 1]));
		} else {
			bonusBottomFragment.showBonusTxt(YUAN + "0.00~0.00");
		}
	}

	// 获取上传数据
	public String getUploadContent() {
		StringBuffer sb = new StringBuffer("");

		// Builds one ';'-separated entry per row whose multiple is at least one: jjcType, the
		// pieces from getUploadItem for the row's first matchCount matches, then "|", matchCount,
		// "*1:" and the multiple. With jjcType "SPF|", two matches and bei 3 an entry ends in
		// "|2*1:3".
		int size = bonusTool.allList.size();
		for (int i = 0; i < size; i++) {
			BonusItem bonusItem = bonusTool.allList.get(i);
			if (bonusItem.bei >= 1) {
				sb.append(jjcType);

				for (int j = 0; j < paramBean.matchCount; j++) {
					MacthItem subItem = bonusItem.matchList.get(j);
					sb.append(bonusTool.getUploadItem(subItem));
				}
				// Drops the last character that the final match piece appended, just before the
				// pass-type suffix is added.
				sb.deleteCharAt(sb.length() - 1);

				sb.append(SHU + paramBean.matchCount + "*1:" + bonusItem.bei + FEN);
			}
		}

		// Removes the ';' after the last entry. When no row has a multiple the buffer is empty and
		// nothing is removed.
		if (sb.length() > 1) {
			sb.deleteCharAt(sb.length() - 1);
		}

		DebugLog.logInfo("getUploadContent: " + sb.toString());
		return sb.toString();
	}

	@Override
	public void showBetDetail() {
		// Does nothing while there are no rows. The amount comes from totalBei, so it reflects the
		// last refreshBottomData; the pass label is 单关 for one match and, for example, 3串1 for
		// three.
		if (!bonusTool.allList.isEmpty()) {
			this.closeBetDetail();
			this.doBetDetail(R.layout.betcfm_detail_jjyh);
			this.getDkqData(paramBean.lotteryId, totalBei * 2);
			((TextView) detailView.findViewById(R.id.tvDetailMoney)).setText(String.valueOf(totalBei
					* 2));
			String s = (paramBean.matchCount == 1) ? "单关" : (paramBean.matchCount + "串1");
			((TextView) detailView.findViewById(R.id.tvDetailGg)).setText(s);
			this.setXieyiClick(detailView.findViewById(R.id.ivXieyiCheck), detailView.findViewById(R.id.tvXieyi));
		}
	}

	@Override
	public void commit() {
		// Posts only after the password check passes and the balance covers totalBei * 2;
		// otherwise a recharge dialog is shown.
		if (this.checkUserPwd()) {
			if (this.getUserMoney() >= totalBei * 2) {
				String shoppingURL = AcpConfig.S_serverURL + "/bet/betUpload.do" + "?";
				String postUrl = getPostUrl();
				DebugLog.logInfo("postUrl===>" + postUrl);
				this.sendBetPostUrl(shoppingURL, postUrl);
			} else {
				shoppingFailDialog(1, "马上充值", "您的余额不足,请及时充值!");
			}
		}
	}

	// 获取完整投注接口
	public String getPostUrl() {
		StringBuffer sb = new StringBuffer("agentId=" + AcpConfig.S_agentIdValue);
		// JCZQ2X1 is sent as gameId 4077 with spfHt=1; every other play type is sent as its own
		// gameId.
		if ("JCZQ2X1".equals(paramBean.playType)) {
			sb.append("&upload=1&gameId=" + "4077" + "&spfHt=1");
		} else {
			sb.append("&upload=1&gameId=" + paramBean.playType);
		}

		sb.append("&issueNo=" + paramBean.term + "&passType=" + paramBean.passType);
		// multiple is fixed at 1 because each row's multiple already travels inside content;
		// amount is the total over all rows.
		sb.append("&amount=" + totalBei * 2 + "&multiple=1");
		// getBytes encodes with the platform default charset before Base64.
		sb.append("&content=" + Base64.encode(getUploadContent().getBytes()));

		// A gift id is added only when a voucher is selected.
		if (isSeleteDkq()) {
			sb.append("&giftId=" + dkqBean.getGiftId());
		}
		if ("407".equals(paramBean.lotteryId)) {
			sb.append("&extendInfo=0");
		}

		return HttpParamTool.getResultUrl(sb.toString(), 0);
	}

	@Override
	public void afterSucceedFlush() {
		// After a successful bet the bottom fragment refreshes the shown balance.
		bonusBottomFragment.showYue();
	}

	// ------------------------------------------------------------------------------------------------------------------------------------------------

	// 数据适配器
	class QueryAdapter extends BaseAdapter {
		/**
		 * Position whose multiple box was last tapped, or -1. Each getView clears focus and gives
		 * it back only to this row, so the box being typed in keeps focus when the list redraws.
		 */
		public int index = -1;

		public int getCount() {
			return bonusTool.allList.size();
		}

		public Object getItem(int position) {
			// Returns the position itself; rows read their data from bonusTool.allList by position
			// instead.
			return position;
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = inflater.inflate(R.layout.betcfm_bonus_item, null);
				holder.tvIndex = (TextView) convertView.findViewById(R.id.tvIndex);
				holder.tvDan = (TextView) convertView.findViewById(R.id.tvDan);
				holder.tvDanTotal = (TextView) convertView.findViewById(R.id.tvDanTotal);
				holder.viewEdit = (LinearLayout) convertView.findViewById(R.id.viewEdit);
				holder.tvJian = (TextView) convertView.findViewById(R.id.tvJian);
				holder.tvJia = (TextView) convertView.findViewById(R.id.tvJia);
				holder.viewLine = (LinearLayout) convertView.findViewById(R.id.viewLine);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			// 供内部监听器使用
			final ViewHolder fHolder = holder;

			// A fresh edit box is inflated on every bind, so the watchers added below belong to
			// this row's new EditText and never pile up on a recycled one. Its text is set before
			// the watcher is attached, so binding does not fire it.
			holder.viewEdit.removeAllViews();
			final BonusItem bonusItem = bonusTool.allList.get(position);
			holder.viewEdit.addView(inflater.inflate(R.layout.betcfm_bonus_itemedit, null), lp);
			holder.editBei = (EditText) holder.viewEdit.findViewById(R.id.editBei);

			holder.tvIndex.setText(String.valueOf(position + 1));
			holder.tvDan.setText(YUAN + df.format(bonusItem.bonus));
			holder.tvDanTotal.setText(YUAN + df.format(bonusItem.bonus * bonusItem.bei));
			holder.editBei.setText(String.valueOf(bonusItem.bei));

			holder.editBei.setOnTouchListener(new View.OnTouchListener() {
				@Override
				public boolean onTouch(View v, MotionEvent event) {
					if (event.getAction() == MotionEvent.ACTION_UP) {
						index = position;
					}
					return false;
				}
			});

			holder.editBei.addTextChangedListener(new TextWatcher() {
				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
				}

				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override
				public void afterTextChanged(Editable s) {
					try {
						String inputNum = s.toString().trim();
						// Empty input counts as multiple 0, which drops the row from the totals
						// and the upload.
						if (!StringTool.isNotNull(inputNum)) {
							inputNum = "0";
						}
						Integer bei = Integer.parseInt(inputNum);
						// Values above maxBei are clamped and written back; that setText fires
						// this watcher again with the clamped value, which then passes. The result
						// is stored in the shared BonusItem and the bottom totals are recomputed.
						if (bei > bonusBottomFragment.maxBei) {
							bei = bonusBottomFragment.maxBei;
							fHolder.editBei.setText("" + bei);
							UiTool.DisplayToast(context, "最大倍数为" + bonusBottomFragment.maxBei + "倍");
						}
						BonusItem bonusItem = bonusTool.allList.get(position);
						bonusItem.bei = bei;
						fHolder.tvDanTotal.setText(YUAN + df.format(bonusItem.bonus * bonusItem.bei));
						refreshBottomData();
					} catch (Exception e) {
					}
				}
			});

			holder.tvJian.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BonusItem bonusItem = bonusTool.allList.get(position);
					String inputNum = fHolder.editBei.getText().toString();
					if (!StringTool.isNotNull(inputNum)) {
						inputNum = "0";
					}
					Integer bei = Integer.parseInt(inputNum);
					// Stops at 0. The setText below fires the edit box's watcher, which refreshes
					// the bottom totals, so no direct refresh is needed here.
					if (bei != 0) {
						bei = bei - 1;
						bonusItem.bei = bei;
						fHolder.editBei.setText(String.valueOf(bei));
						fHolder.tvDanTotal.setText(YUAN + df.format(bonusItem.bonus * bonusItem.bei));
					}
				}
			});

			holder.tvJia.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					BonusItem bonusItem = bonusTool.allList.get(position);
					String inputNum = fHolder.editBei.getText().toString();
					if (!StringTool.isNotNull(inputNum)) {
						inputNum = "0";
					}
					Integer bei = Integer.parseInt(inputNum);
					// Refuses to go past maxBei; as with the minus button, the setText fires the
					// watcher that refreshes the totals.
					if (bei >= bonusBottomFragment.maxBei) {
						UiTool.DisplayToast(context, "最大倍数为" + bonusBottomFragment.maxBei + "倍");
					} else {
						bei = bei + 1;
						bonusItem.bei = bei;
						fHolder.editBei.setText(String.valueOf(bei));
						fHolder.tvDanTotal.setText(YUAN + df.format(bonusItem.bonus * bonusItem.bei));
					}
				}
			});

			// Cleared first because a recycled row still holds the match lines of its previous
			// position.
			holder.viewLine.removeAllViews();
			Iterator<MacthItem> iterator = bonusItem.matchList.iterator();
			while (iterator.hasNext()) {
				MacthItem subItem = iterator.next();
				// One line per match shows its number, the two team names and the chosen outcome
				// followed by its odds in brackets, e.g. name(1.85).
				View viewSub = inflater.inflate(R.layout.betcfm_bonus_subitem, null);
				((TextView) viewSub.findViewById(R.id.tvNo)).setText(subItem.matchNo);
				((TextView) viewSub.findViewById(R.id.tvHome)).setText(subItem.homeName);
				((TextView) viewSub.findViewById(R.id.tvGuest)).setText(subItem.guestName);
				((TextView) viewSub.findViewById(R.id.tvSel)).setText(subItem.selName + "(" + df.format(subItem.selSp)
						+ ")");
				holder.viewLine.addView(viewSub, lp);
			}

			// 焦点控制
			fHolder.editBei.clearFocus();
			if (index != -1 && index == position) {
				fHolder.editBei.requestFocus();
			}
			return convertView;
		}
	}

	/**
	 * Holds a row's view references, stored as the row's tag so recycled rows skip the
	 * findViewById lookups; editBei is replaced on every bind.
	 */
	final class ViewHolder {
		public TextView tvDan, tvDanTotal, tvIndex, tvJian, tvJia;
		public LinearLayout viewEdit, viewLine;
		public EditText editBei;
	}
}
