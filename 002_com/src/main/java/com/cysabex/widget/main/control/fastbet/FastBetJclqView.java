/*
 * Shows a quick-bet card for one basketball handicap win/lose match, with two options.
 * getMatchDatas stores the parameters and maxBei, then asks LcDgjhDataGetter for matches. On a
 * "0000" response whose filtered list is not empty, it inflates and wires the card through
 * bindView and calls updateMatchData, and it notifies callBack. The option views carry tags 0 and
 * 1, which index into betItems; initBetItems fills betItems in the same key order, so tags, items
 * and sp keys must stay aligned. A click toggles an option only if its sp value passes
 * Tool.isSpVaild, then refreshes the prize and the background.
 */
package com.cysabex.widget.main.control.fastbet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betszc.lottery.module.OnReqListener;
import com.cysabex.widget.betszc.lottery.module.bean.JcBetItem;
import com.cysabex.widget.betszc.lottery.module.datagetter.LcDgjhDataGetter;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.CfmTool;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.MathTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

/**
 * 竞彩篮球(让分胜负)
 */
public class FastBetJclqView extends FastBetJcView {

	public FastBetJclqView(Context context) {
		super(context);
	}
	
	public FastBetJclqView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
	private TextView tvHostImg;
	private TextView tvGuestImg;	
	private TextView tvRf;
	
	@Override
	public void bindView(DeskModuleBean.DeskCellBean cellBean) {
		// A new layout is inflated on every call, so the view fields below are reassigned to the
		// newest one; it is attached to this view only by the addView at the end.
		mView = inflater.inflate(R.layout.cydatix_lottery_fastbet_jclq, null);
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
		viewFu = (View) mView.findViewById(R.id.viewFu);
		
		tvHostTeam = (TextView) mView.findViewById(R.id.tvHostTeam);
		tvShengSp = (TextView) mView.findViewById(R.id.tvShengSp);
		tvGuestTeam = (TextView) mView.findViewById(R.id.tvGuestTeam);
		tvFuSp = (TextView) mView.findViewById(R.id.tvFuSp);
		tvPrizeMoney = (TextView) mView.findViewById(R.id.tvPrizeMoney);
		tvBet = (TextView) mView.findViewById(R.id.tvBet);
		
		tvHostImg = (TextView) mView.findViewById(R.id.tvHostImg);
		tvGuestImg = (TextView) mView.findViewById(R.id.tvGuestImg);
		tvRf = (TextView) mView.findViewById(R.id.tvRf);	
		TextView tvBetInfo = (TextView) mView.findViewById(R.id.tvBetInfo);

		tvLotteryName.setText("竞篮让分胜负");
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
		
		// The tags are list indexes into betItems: 0 is the first G_AllLcSf key (sheng) and 1 the
		// second (fu), the same order initBetItems and updateViewMatch use.
		viewSheng.setTag(0);
		viewFu.setTag(1);
		
		// Runs after mView is assigned and the tags are set, so the null guard passes and the item
		// listener can read the tags.
		updateClickListener();
		
		addView(mView, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void updateClickListener() {
		// Before bindView has run there are no views to wire, so the call does nothing.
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
					// Only viewSheng and viewFu get this listener, and both carry Integer tags, so
					// the cast and index hold.
					int betItemIdx = (Integer)v.getTag();
					String sp = mCurMatchBean.getSpValue(betItems.get(betItemIdx).spKey);
					// An option without a valid sp is never toggled; its selection state and prize
					// stay unchanged.
					if (Tool.isSpVaild(sp)) {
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
		viewFu.setOnClickListener(itemOnClick);
	}
	
	@Override
	public void getMatchDatas(ParamBean paramBean, DeskModuleBean.DeskCellBean cellBean) { 
		this.paramBean = paramBean;
		// Only the first element of the array from getMaxBeiAndZhui is kept.
		maxBei = CfmTool.getMaxBeiAndZhui(paramBean)[0];
		
		dateGetter = new LcDgjhDataGetter(context);
		dateGetter.setDataGetListener(new OnReqListener() {
			
			@Override
			public void onReqStart(String url) {
			}
			@Override
			public void onReqResult(String url, int result, BaseBean bean) {
				// The cast is unchecked: a bean of any other type throws ClassCastException here.
				JjcAgainstBean jjcAgainstBean = (JjcAgainstBean) bean;
				String rltCode = jjcAgainstBean.getRespCode();
				
				// Any other code, or a list left empty by filterMatchData, leaves the card unbuilt
				// and callBack uncalled; onNetError likewise does nothing.
				if ("0000".equals(rltCode) ) {
					matchList = jjcAgainstBean.getMatchList();
					
					filterMatchData(); //过滤不支持的玩法
					
					if (matchList != null && matchList.size() > 0) {
						bindView(cellBean);
						updateMatchData();
						
						// The refresh controls are only switched on when another match can be
						// shown; otherwise they keep the layout's visibility.
						if (matchList.size() > 1) {
							tvUpdateOneImg.setVisibility(View.VISIBLE);
							tvUpdateOne.setVisibility(View.VISIBLE);
						}
						
						if (callBack != null) {
							callBack.onMatchDataGet(FastBetJclqView.this);
						}
					}
				}
			}
			@Override
			public void onNetError(String url) {
			}
		});		
		((LcDgjhDataGetter)dateGetter).getDgjhMatchList(paramBean.playType);
	}

	@Override
	public void initBetItems() {
		betItems.clear();
		for (int i = 0; i < 2; i++) {
			JcBetItem betItem = new JcBetItem();
			betItem.name = BetJcConfig.BetItem.G_AllLcSfName[i];
			betItem.spKey = BetJcConfig.BetItem.G_AllLcSfKey[i];
			betItem.betKey = BetJcConfig.BetItem.G_AllLcSfKey[i];
			betItem.isSel = false;
			betItems.add(betItem);
		}
		// getRandom(2) must give 0 or 1, or get throws; exactly one option starts selected.
		int randomSel = MathTool.getRandom(2);
		betItems.get(randomSel).isSel = true;
	}
	
	@Override
	public void updateViewMatch() {
		if (mCurMatchBean != null) {
			String peilu = "赔率 ";
			String hostTeam = StringTool.getDefultNotNullStr(mCurMatchBean.getHomeTeam(), "-");
			String guestTeam = StringTool.getDefultNotNullStr(mCurMatchBean.getGuestTeam(), "-");
			
			tvHostTeam.setText(hostTeam);
			tvGuestTeam.setText(guestTeam);
			
			//让分
	        String rq = StringTool.getDefultNotNullStr(mCurMatchBean.getConcede(), "");// 让分文字
	        // A handicap of "3.5" becomes "+3.5", while "-3.5" is kept; a missing value becomes ""
	        // and shows as "(+)".
	        if (!rq.startsWith("-")) {
	        	rq = "+" + rq;
	        }
	        tvRf.setText("(" + rq + ")");
	        
			// A minus sign selects the txtgred color, and any other value selects txtred2.
			if (rq.contains("-")) {
				UiTool.changeTxtColor(tvRf, R.color.cydatix_lottery_txtgred, context);
			} else {
				UiTool.changeTxtColor(tvRf, R.color.cydatix_lottery_txtred2, context);
			}
			
			// A missing sp shows as "赔率 -".
			tvShengSp.setText(peilu + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllLcSfKey[0]),"-"));
			tvFuSp.setText(peilu + StringTool.getDefultNotNullStr(mCurMatchBean.getSpValue(BetJcConfig.BetItem.G_AllLcSfKey[1]),"-"));
			
			tvHostImg.setBackgroundResource(R.drawable.betjc_lc_item_home_small);
			tvGuestImg.setBackgroundResource(R.drawable.betjc_lc_item_guest_small);
			
		}
		// Backgrounds are repainted from betItems even when there is no current match.
		setBetItemBg(viewSheng, betItems.get(0));
		setBetItemBg(viewFu, betItems.get(1));
	}

	@Override
	public void setBetItemBg(View betItemView, JcBetItem betItem) {
		// viewSheng switches between item1 and item2, and any other view (viewFu) between item3
		// and item4.
		if (R.id.viewSheng == betItemView.getId()) {
			if (betItem.isSel) {
				betItemView.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_lc_item2);
			} else {
				betItemView.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_lc_item1);
			}
		} else {
			if (betItem.isSel) {
				betItemView.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_lc_item4);
			} else {
				betItemView.setBackgroundResource(R.drawable.cydatix_lottery_fastbet_lc_item3);
			}
		}
	}
}
