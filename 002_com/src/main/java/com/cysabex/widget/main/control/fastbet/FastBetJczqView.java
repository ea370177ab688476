/*
 * Shows a quick-bet card for one football win/draw/lose match, with three options. getMatchDatas
 * records the parameters and maxBei, then requests matches through ZcDgjhDateGetter. A "0000"
 * reply with a non-empty filtered list triggers bindView, updateMatchData and the callBack notice.
 * The tags 0, 1 and 2 on the sheng, ping and fu views index into betItems, which initBetItems
 * builds in G_AllZcSpf key order with one random option preselected. Clicks toggle an option only
 * when Util.isSpVaild accepts its sp value.
 */
package com.cysabex.widget.main.control.fastbet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betszc.lottery.module.OnReqListener;
import com.cysabex.widget.betszc.lottery.module.bean.JcBetItem;
import com.cysabex.widget.betszc.lottery.module.datagetter.ZcDgjhDateGetter;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.CfmTool;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/**
 * 竞彩足球(胜平负)
 */
public class FastBetJczqView extends FastBetJcView {

	public FastBetJczqView(Context context) {
		super(context);
	}
	
	public FastBetJczqView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	@Override
	public void bindView(DeskModuleBean.DeskCellBean cellBean) {
		// Every call inflates a fresh layout and repoints the view fields at it; addView at the
		// end attaches it.
		mView = inflater.inflate(R.layout.cydatix_lottery_fastbet_jc, null);
		
		/*
		 * ********************* viewTitle ***********************************
		 */
		TextView tvLotteryName = (TextView) mView.findViewById(R.id.tvLotteryName);
		tvUpdateOneImg = (TextView) mView.findViewById(R.id.tvUpdateOneImg);
		tvUpdateOne = (TextView) mView.findViewById(R.id.tvUpdateOne);
		
		/*
		 * ********************* viewPeilv ***********************************
		 */
		viewSheng = (View) mView.findViewById(R.id.viewSheng);
		viewPing = (View) mView.findViewById(R.id.viewPing);
		viewFu = (View) mView.findViewById(R.id.viewFu);
		
		tvHostTeam = (TextView) mView.findViewById(R.id.tvHostTeam);
		tvShengSp = (TextView) mView.findViewById(R.id.tvShengSp);
		tvPingSp = (TextView) mView.findViewById(R.id.tvPingSp);
		tvGuestTeam = (TextView) mView.findViewById(R.id.tvGuestTeam);
		tvFuSp = (TextView) mView.findViewById(R.id.tvFuSp);
		tvPrizeMoney = (TextView) mView.findViewById(R.id.tvPrizeMoney);
		tvBet = (TextView) mView.findViewById(R.id.tvBet);	
		TextView tvBetInfo = (TextView) mView.findViewById(R.id.tvBetInfo);

		tvLotteryName.setText("竞足胜平负");
		if (cellBean != null && StringTool.isNotNull(cellBean.title)) {
			tvBetInfo.setText(cellBean.title);
		}
		
		OnClickListener onClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				updateMatchData();
			}
		};
		tvUpdateOneImg.setOnClickListener(onClick);
		tvUpdateOne.setOnClickListener(onClick);
		
		// The tag order must match initBetItems and updateViewMatch, where index 0 is win, 1 is
		// draw and 2 is loss.
		viewSheng.setTag(0);
		viewPing.setTag(1);
		viewFu.setTag(2);
		
		// It must follow the mView assignment, or the guard in updateClickListener skips all
		// wiring.
		updateClickListener();
		
		addView(mView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void updateClickListener() {
		// Nothing is wired until bindView has produced mView.
		if (mView == null) {
			return;
		}
		
		mView.findViewById(R.id.viewBet).setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						if (getSelBetItemCount() < 1) {
							UiTool.DisplayToast(context, "请您先选择一项，再点击投注");
						} else {
							showBetDetail(); // 投注明细详情
						}
					}
		});
		
		OnClickListener itemOnClick = new OnClickListener() {
			@Override
			public void onClick(View v) {
				if (mCurMatchBean == null) {
					UiTool.DisplayToast(context, "暂未获取到比赛数据");
				} else {
					// The tag is the betItems index, so all three registered views must carry
					// Integer tags 0 to 2.
					int betItemIdx = (Integer)v.getTag();
					String sp = mCurMatchBean.getSpValue(betItems.get(betItemIdx).spKey);
					// Validity is checked with Util.isSpVaild; if it fails, the selection is not
					// changed and only a toast is shown.
					if (Util.isSpVaild(sp)) {
						betItems.get(betItemIdx).isSel = !betItems.get(betItemIdx).isSel; 
						updatePrizeInfo();
						setBetItemBg(v, betItems.get(betItemIdx));
					} else {
						UiTool.DisplayToast(context, "当前选项无sp值,请投其他选项");
					}
				}
			}
		};
		viewSheng.setOnClickListener(itemOnClick);
		viewPing.setOnClickListener(itemOnClick);
		viewFu.setOnClickListener(itemOnClick);
	}

	@Override
	public void getMatchDatas(ParamBean paramBean, DeskModuleBean.DeskCellBean cellBean) { 
		this.paramBean = paramBean;
		// maxBei takes element 0 of the array returned by getMaxBeiAndZhui.
		maxBei = CfmTool.getMaxBeiAndZhui(paramBean)[0];
		
		dateGetter = new ZcDgjhDateGetter(context);
		dateGetter.setDataGetListener(new OnReqListener() {
			
			@Override
			public void onReqStart(String url) {
			}
			
			@Override
			public void onReqResult(String url, int result, BaseBean bean) {
				// The bean is cast without a check, so a different result type throws.
				JjcAgainstBean jjcAgainstBean = (JjcAgainstBean) bean;
				String rltCode = jjcAgainstBean.getRespCode();
				// Other codes and lists emptied by filtering build nothing and skip callBack;
				// network errors are ignored.
				if ("0000".equals(rltCode) ) {
					matchList = jjcAgainstBean.getMatchList();
					
					filterMatchData(); //过滤不支持的玩法
					
					if (matchList != null && matchList.size() > 0) {
						bindView(cellBean);
						updateMatchData();
						// The refresh controls are made visible only when there is more than one
						// match to cycle through.
						if (matchList.size() > 1) {
							tvUpdateOneImg.setVisibility(View.VISIBLE);
							tvUpdateOne.setVisibility(View.VISIBLE);
						}
						
						if (callBack != null) {
							callBack.onMatchDataGet(FastBetJczqView.this);
						}
					}
				}
			}
			
			@Override
			public void onNetError(String url) {
			}
		});		
		((ZcDgjhDateGetter)dateGetter).getDgMatchList(paramBean.playType);
	}
	
	@Override
	public void initBetItems() {
		betItems.clear();
		for (int i = 0; i < 3; i++) {
			JcBetItem betItem = new JcBetItem();
			betItem.name = BetJcConfig.BetItem.G_AllZcSpfName[i];
			betItem.spKey = BetJcConfig.BetItem.G_AllZcSpfKey[i];
			betItem.betKey = BetJcConfig.BetItem.G_AllZcSpfKey[i];
			betItem.isSel = false;
			betItems.add(betItem);
		}
		// The index must be 0, 1 or 2 for get to succeed; one of the three starts selected.
		int randomSel = MathTool.getRandom(3);
		betItems.get(randomSel).isSel = true;
	}
	
	@Override
	public void updateViewMatch() {
		if (mCurMatchBean != null) {
			String peilu = "赔率 ";
			
			// Both team labels end with " 胜", and a missing name shows as "- 胜".
			tvHostTeam.setText(StringTool.getDefultNotNullStr(mCurMatchBean.getHomeTeam(), "-") + " 胜");
			tvGuestTeam.setText(StringTool.getDefultNotNullStr(mCurMatchBean.getGuestTeam(), "-") + " 胜");

			// Each missing sp value is shown as "赔率 -".
			tvShengSp.setText(peilu + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[0]),"-")); //胜sp
			tvPingSp.setText(peilu + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[1]),"-")); //平sp
			tvFuSp.setText(peilu + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllZcSpfKey[2]),"-")); //负sp
		}
		// This runs whether or not a match is loaded, so backgrounds always follow betItems.
		setBetItemBg(viewSheng, betItems.get(0));
		setBetItemBg(viewPing, betItems.get(1));
		setBetItemBg(viewFu, betItems.get(2));
	}

	@Override
	public void setBetItemBg(View betItemView, JcBetItem betItem) {
		// Unlike the basketball card, all three views share the same frame1/frame2 pair.
		if (betItem.isSel) {
			betItemView.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_frame2);
		} else {
			betItemView.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_frame1);
		}
	}
}
