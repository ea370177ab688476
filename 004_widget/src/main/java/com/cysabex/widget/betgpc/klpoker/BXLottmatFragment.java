/*
 * Runs a two-mode card betting screen: in sort mode (index 0) a row of card views and a high-card
 * view slide in from the right, and in multi-select mode (index 1) a surface view takes over.
 * initViews inflates the layout and calls measureWH, and the initAnim override then sizes the
 * cards and calls init, which builds both views. Every selection change ends in countZhuShu, which
 * sums the counts from checkSingleCard and checkWholeCard, prices them and pushes the totals to
 * pockerGpcCenterUI. Clicking the high card plays the exit animation, whose end switches to mode
 * 1; the surface view's back action posts to controlHandler to return to mode 0.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.klpoker.cardview.HighCardView;
import com.cysabex.widget.betgpc.klpoker.cardview.SingleCardsSurfaceView;
import com.cysabex.widget.betgpc.klpoker.cardview.WholeCardView;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;

public class BXLottmatFragment extends PockerBaseLottematFragment  implements HighCardView.HighCardClick,
		WholeCardView.ClickCard {
	/**
	 * Index i matches wholeCardBeans index i, because init builds both from that list and the
	 * coordinate pass in preAnim writes them back by the same index.
	 */
	public ArrayList<WholeCardView> cardViews;//排序牌视图
	private HighCardView highCardView;			//高牌视图
	private FrameLayout layout;
	protected RelativeLayout wholeCardsView,singleCardsView;		//单选与复选布局 
	protected SingleCardsSurfaceView cardsView;			//复选扑克视图
	/**
	 * width is one sixth of rlWidth, one slot per card, and hight is rlHeight less 20dp; both are
	 * set in initAnim before init runs.
	 */
	private int width, hight;
	/**
	 * isFirst skips the surface view animation on the first switch to multi-select after
	 * initViews. isViewMeasured stays true until the first entry animation ends and records the
	 * screen coordinates.
	 */
	private boolean isFirst = true ,isViewMeasured = true;
	private int playTypeIndex = 0;
	/**
	 * These are shared by checkSingleCard, checkWholeCard and getPlayTypeInfo, and countZhuShu
	 * resets three of them to zero before each pass.
	 */
	private int singleZhushu = 0, minPrice = 0, maxPrice = 0,singleMaxPrice = 0,wholeMaxPrice = 0;
	
	private Bitmap  imgbgbBitmap,imgbgCheckBitmap,singleBgBitmap,singleCheckBitmap,hightBgBitmap;
	private int imgBgCheckID,imgBgUncheckID,singleBgBitmapID,singleCheckBitmapID,hightBgBitmapID;
	
	private AfterMeasureCallback afterMeasureCallback;
	public static BXLottmatFragment newIntenceBxLottmatFragment(AfterMeasureCallback afterMeasureCallback){
		BXLottmatFragment fragment = new BXLottmatFragment();
		fragment.afterMeasureCallback = afterMeasureCallback;
		return fragment;
	}
	
	interface AfterMeasureCallback {
		 void afterMeasure();
	}
	
	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		//设置背景图资源
		imgBgCheckID = R.drawable.betgpc_pocker_bx_bg_check;
		imgBgUncheckID = R.drawable.betgpc_pocker_bx_bg_uncheck;
		singleBgBitmapID = R.drawable.betgpc_pocker_rx_bg_uncheck;
		singleCheckBitmapID = R.drawable.betgpc_pocker_rx_bg_check;
		hightBgBitmapID = R.drawable.betgpc_pocker_card_bx_rx_uncheck;
		
		//读取未选中状态的背景图
		imgbgbBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, imgBgUncheckID);
		//读取选中状态的背景图
		imgbgCheckBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, imgBgCheckID);
		//读取复选图片
		singleBgBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, singleBgBitmapID);
		//复选  读取选中状态的背景图
		singleCheckBitmap  = GpcUtil.readBitMap(pockerGpcCenterUI, singleCheckBitmapID);
		//读取高牌的图片
		hightBgBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, hightBgBitmapID);
	}
	
	/**
	 * Index 5 addresses the high card and any other index addresses cardViews; nothing happens
	 * until init has built both views.
	 */
	public void setMoney(int index, int money){
		if (highCardView!=null&&cardViews!=null){
			if (index==5){
				highCardView.setMoney(money);
			}else {
				cardViews.get(index).setMoney(money);
			}
		}
	}
	public void clearAllMoney(){
		if (highCardView!=null&&cardViews!=null){
			for (WholeCardView wholeCardView : cardViews){
				wholeCardView.setMoney(0);
			}
			highCardView.setMoney(0);
		}
	}
	
	@Override
	protected void initViews(){
		// Resetting isFirst means the first switch to multi-select on the rebuilt views shows the
		// surface view without its animation.
		isFirst = true;
		// Any bitmap field that is null is loaded again, e.g. after onDestroyView released and
		// cleared it.
		if (imgbgbBitmap==null){
			//未选中状态的背景图
			imgbgbBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, imgBgUncheckID);
		}
		//选中状态的背景图
		if (imgbgCheckBitmap==null){
			imgbgCheckBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, imgBgCheckID);
		}
		//未选中状态的复选的背景图
		if (singleBgBitmap==null){
			singleBgBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, singleBgBitmapID);
		}
		//选中状态的复选的背景图
		if (singleCheckBitmap==null){
			singleCheckBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, singleCheckBitmapID);
		}
		//高牌的图片
		if (hightBgBitmap==null){
			hightBgBitmap = GpcUtil.readBitMap(pockerGpcCenterUI, hightBgBitmapID);
		}
		
		// The inflated layout becomes fragmentView, and measureWH is called only after both child
		// layouts have been looked up.
		layout = (FrameLayout) inflater.inflate(R.layout.betgpc_pocker_bxlottmat, null);
		wholeCardsView = (RelativeLayout) layout.findViewById(R.id.wholeCards);
		singleCardsView = (RelativeLayout) layout.findViewById(R.id.singleCards);
		fragmentView = layout;
		measureWH();
	}
	
	//玩法切换
	public void changePlayType(int index){
		// countZhuShu runs before the info text is set because getPlayTypeInfo reads the zhushu
		// and prices it produces for the new mode.
		playTypeIndex = index;
		countZhuShu();
		pockerGpcCenterUI.setPlayTypeInfo(getPlayTypeInfo());
		pockerGpcCenterUI.setPlayType(index);
		switch (index) {
		case 0://排序
			wholeCardsView.bringToFront();
			wholeCardsView.setVisibility(View.VISIBLE);
			startAnimIn();
			break;
		case 1://复选
			singleCardsView.bringToFront();
			wholeCardsView.setVisibility(View.GONE);
			singleCardsView.setVisibility(View.VISIBLE);
			cardsView.setVisibility(View.VISIBLE);
			// The surface view animation is skipped only on the first switch after initViews.
			if (isFirst){
				isFirst = false;
			}else {
				cardsView.startAnim();
			}
			break;
		}
	}
	
	//从复选视图返回排序视图
	private Handler controlHandler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			changePlayType(0);
		};
	};
	
	private void init() {
		//---------排序--------
		//卡牌宽和高(宽为整个界面1/6)
		pockerCard.setWH(width, hight);
		//生成整个卡牌视图的集合(用于界面切换)
		cardViews = pockerCard.getWholeCardViews(pockerGpcCenterUI, pockerGpcCenterUI.wholeCardBeans, true,
				BXLottmatFragment.this,
				imgbgbBitmap,imgbgCheckBitmap);
		
		//初始化高排视图	高排背景图的位置 + 选择的提示内容
		highCardView = pockerCard.getHighCardView(pockerGpcCenterUI, pockerGpcCenterUI.hightCardBean, BXLottmatFragment.this);
		
		//预加载动画
		preAnim();
		// The high card takes the rightmost slot, one width wide, and is inserted at child index
		// 0.
		RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(width, hight);
		lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
		lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
		wholeCardsView.addView(highCardView, 0, lp);				
		// The high card's size and left offset are handed to SingleCardsSurfaceView so it can draw
		// the high card in the same place in multi-select mode.
		int hightVIewHeight = highCardView.viewH,hightCardVIewLeft =width - highCardView.viewW, hightCartVIewwidth = highCardView.viewW;
		//多张牌
		int size = cardViews.size();
		for (int i = 0; i < size; i++){
			WholeCardView cardView = cardViews.get(i);
			cardView.setVisibility(View.INVISIBLE);	//隐藏起所有牌
			lp = new RelativeLayout.LayoutParams(width, hight);
			lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);//右边居右
			lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);//对齐顶部
			// With 5 cards, card 0 gets a right margin of 5 widths and card 4 gets 1 width, so the
			// cards fill the five slots left of the high card.
			lp.rightMargin = width * (size - i);//右边距
			wholeCardsView.addView(cardView, i, lp);
		}
		//开始动画
		startAnimIn();
		//---------复选--------
		//初始化切换页面  整个卡牌试图的宽高和高牌的宽高、位置及背景图
		cardsView = new SingleCardsSurfaceView(pockerGpcCenterUI.context, pockerGpcCenterUI.cardBeans, rlWidth, rlHeight,
				hightCartVIewwidth ,hightVIewHeight,hightCardVIewLeft,singleBgBitmap,singleCheckBitmap,hightBgBitmap){
			// Each card tap in the surface view recomputes the bet count and price text.
			@Override 
			public void doAfterClickCard(){
				countZhuShu();
			}
			@Override
			protected void doAfterBack() {
				controlHandler.sendEmptyMessage(0);
			}
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return super.onTouch(v, event);
			}
		};
		//把复选视图加载进来
		singleCardsView.addView(cardsView);
	}
	
	//宽高对应setWH
	@Override
	protected void initAnim(){
		// For example, an rlWidth of 720 gives a card width of 120.
		width = rlWidth / 6;
		hight = rlHeight - GpcUtil.dpToPx(pockerGpcCenterUI, 20);
		init();
	}
	
	//预加载动画  排序视图
	private void preAnim() {
		// The arrays hold exactly 5 entries, and startAnimIn and startAnimOut index them by card
		// position, so cardViews must hold at most 5 views. Card i starts (5 - i) widths right of
		// its place and takes (5 - i) * 100 ms, so card 0 moves 5 widths in 500 ms and card 4
		// moves 1 width in 100 ms.
		animationIn = new TranslateAnimation[5];	//两个动画集合
		animationOut = new TranslateAnimation[5];
		for (int i = 0; i < 5; i++) {
			//进入动画
			animationIn[i] = new TranslateAnimation(width * (5 - i), 0f, 0f, 0f);//从右边进入
			animationIn[i].setDuration((5 - i) * 100);
			animationIn[i].setFillAfter(false);	//不保持动画状态
			
			//退出动画
			animationOut[i] = new TranslateAnimation(0f, width * (5 - i), 0f, 0f);//滚出到右边
			animationOut[i].setDuration((5 - i) * 100);
			animationOut[i].setFillAfter(false);
		}
		//最后一次动画的监听
		animationIn[4].setAnimationListener(new Animation.AnimationListener() {
			
			// animationIn[4] is the shortest entry animation, so its start is where the
			// multi-select layer is hidden.
			@Override
			public void onAnimationStart(Animation animation) {
				//隐藏复选视图
				singleCardsView.setVisibility(View.GONE);
				cardsView.setVisibility(View.GONE);
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				//首次进入排序界面时  把 高牌 和 排序牌 在界面上的位置取出(绝对位置)
				if (isViewMeasured){
					// This runs only once per instance: the centers are read from the screen and
					// stored in the beans, and afterMeasureCallback is then notified.
					int size = cardViews.size();
					int[] highCoordinate = new int[2];
					//高牌视图相对屏幕的绝对距离
					highCardView.getLocationOnScreen(highCoordinate);
					float top, left;
					//高牌的距离
					left = highCoordinate[0] + highCardView.viewW / 2;
					top = highCoordinate[1] + BXLottmatFragment.this.hight / 2 - highCardView.bgBitmapTop;
					pockerGpcCenterUI.hightCardBean.coordinate = new float[]{left,top};
					//第一张牌距离
					WholeCardView cardView = cardViews.get(0);
					highCoordinate = new int[2];
					cardView.getLocationOnScreen(highCoordinate);
					left = highCoordinate[0] + cardView.viewW / 2;
					
					// Each bean's x is the first card's center plus i widths, and every bean
					// shares the high card's y; with width 120 and a first center at 60, the x
					// values are 60, 180 and 300.
					for (int i = 0; i < size; i++){
						pockerGpcCenterUI.wholeCardBeans.get(i).coordinate = new float[] 
								{BXLottmatFragment.this.width * i + left, top};
					}
					isViewMeasured = false;
					if (afterMeasureCallback != null)
						afterMeasureCallback.afterMeasure();//测量高宽成功
				}
			}
		});
		// animationOut[0] is the longest exit animation at 500 ms, so its end marks the point
		// where every card has left and mode 1 can be shown.
		animationOut[0].setAnimationListener(new Animation.AnimationListener() {
			
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				changePlayType(1);
			}
		});
	}

	//点击后执行退出动画
	@Override
	public void onclick(boolean isCheck) {
		// The high card's click starts the exit animation whatever isCheck holds.
		startAnimOut();
	}
	
	//显示
	public void startAnimIn(){
		// Bringing the high card to the front keeps it above the cards sliding in beneath it.
		highCardView.bringToFront();
		for (int i = 0; i < cardViews.size(); i++){
			cardViews.get(i).setVisibility(View.VISIBLE);
			cardViews.get(i).startAnimation(animationIn[i]);
		}
	}
	
	//退出
	public void startAnimOut(){
		highCardView.bringToFront();
		for (int i = 0; i < cardViews.size(); i++){
			// The cards are hidden first; the running animation still draws them until it ends,
			// and because fillAfter is false they then stay hidden.
			cardViews.get(i).setVisibility(View.INVISIBLE);
			cardViews.get(i).startAnimation(animationOut[i]);
		}
	}

	//复选卡牌被选中，包括提示栏选中
	public int checkSingleCard() {
		// Every checked bean in cardBeans counts as one bet, and minPrice is overwritten each
		// time, so it ends as the price of the last checked bean.
		String singleContenhightStringtString = "", hightCartBottomString = "";
		singleZhushu = 0;
		singleMaxPrice = 0;
		for (CardBean wholeCardBean:pockerGpcCenterUI.cardBeans){
			if (wholeCardBean.isCheck){
					GpcUtil.logInfo(wholeCardBean.name);
					singleZhushu ++;
					minPrice = wholeCardBean.price;
					highCardView.setCheck(true);
					hightCartBottomString += wholeCardBean.name + ",";
					singleContenhightStringtString += wholeCardBean.content + ",";
			}
		}
		// The maximum is 5 per pick, capped at three picks: 2 picks give 10, and 5 picks give 15.
		switch (singleZhushu){
		case 0:singleMaxPrice = 0;break;
		case 1:
		case 2:
		case 3:
			singleMaxPrice = singleZhushu * 5;
			break;
		default:singleMaxPrice = 3 * 5;break;
		}
		// The trailing comma is cut from both joined strings before they are shown on the high
		// card.
		if (StringTool.isNotNull(hightCartBottomString)){
			highCardView.setCheckHighCard(hightCartBottomString.substring(0, hightCartBottomString.length() - 1) ,
					singleContenhightStringtString.substring(0, singleContenhightStringtString.length() - 1));
		}else {
			if (highCardView!=null)
				highCardView.setCheck(false);
		}
		// maxPrice holds only the multi-select part here; checkWholeCard adds its own part in sort
		// mode.
		maxPrice = singleMaxPrice;
		return singleZhushu;
	}
	//排序卡牌被选中，候选排序结果还没开奖结果，所以预计奖金只取最大值
	public int checkWholeCard() {
		// Bean names other than 豹子 and 对子 add their prices into one running sum, while those two
		// only compete on their own price. Checked prices 10, 20 and 50 (the 50 being 对子) give a
		// sum of 30 and a maximum of 50.
		int wholeZhushu = 0;
		int tonghuaPrice = 0;
		wholeMaxPrice = 0;
		for (CardBean wholeCardBean:pockerGpcCenterUI.wholeCardBeans){
			//校验是否选中
			if (wholeCardBean.isCheck){
				wholeZhushu ++;
				// A minPrice of 0 means no price is known yet, because countZhuShu reset it or no
				// multi-select card was checked.
				if (minPrice == 0){
					minPrice = wholeCardBean.price;
				}else {
					minPrice = Math.min(minPrice, wholeCardBean.price);
				}
				//以下计算最高奖金:如果不是豹子或对子,奖金累加
				if (!wholeCardBean.name.equals("豹子") && !wholeCardBean.name.equals("对子")){
					tonghuaPrice += wholeCardBean.price;
					wholeMaxPrice = Math.max(wholeMaxPrice, tonghuaPrice);
				}else {
					wholeMaxPrice = Math.max(wholeMaxPrice, wholeCardBean.price);
				}
			}
		}
		// The multi-select cap and the best sort-mode prize are added together; for example, 10
		// plus 50 gives 60.
		maxPrice = singleMaxPrice + wholeMaxPrice;
		return wholeZhushu;
	}
	
	public String getPlayTypeInfo(){
		String returnString;
		// With bets present, a minPrice of 5 and a maxPrice of 15 give 预计奖金5~15元; equal or zero
		// minimums show only the maximum.
		if (zhushu == 0){
			if (playTypeIndex == 0){
				returnString = "包选玩法，猜开奖号码形态";
			}else
				returnString = "猜对任意1个开奖号即中奖5元";
		}else{
			if (minPrice == 0 || minPrice == maxPrice)
				returnString = "预计奖金" + maxPrice + "元";
			else
				returnString = "预计奖金" + minPrice + "~" + maxPrice + "元";
		}
		return returnString;
	}
	
	//校验选择，购买等
	@Override
	public void countZhuShu(){
		// Each bet costs 2, so 3 bets give a money value of 6; isSelected tells centerUI whether
		// anything is chosen.
		zhushu = 0;
		minPrice = 0;
		maxPrice = 0;
		zhushu += checkSingleCard();
		if (playTypeIndex == 0)
			zhushu += checkWholeCard();
		money = zhushu * 2;
		pockerGpcCenterUI.setTxtBottom(zhushu, money);
		pockerGpcCenterUI.setPlayTypeInfo(getPlayTypeInfo());
		centerUI.isSelected = (zhushu != 0);
	}
	
	//提示错误信息
	@Override
	public String displayErrorInfo(){
		// The toast is shown and the message returned only when there are no bets; a null return
		// means the bet can go ahead.
		String message = null;
		if (zhushu == 0) {
			message = "请至少选择一张牌";
			UiTool.DisplayToast(pockerGpcCenterUI, message);
		}
		return message;
	}
	
	@Override
	public void toBetDetail(){
//		首先需要判断注数不能为0
		countZhuShu();
		if (displayErrorInfo() == null){
			Intent intent;
			String showContent = "", betContent = "";
			// The sort cards count only in mode 0, matching countZhuShu.
			if (playTypeIndex == 0){
				for (CardBean wholeCardBean:pockerGpcCenterUI.wholeCardBeans){
					if (wholeCardBean.isCheck == true){
						showContent += wholeCardBean.name + ",";
						betContent += wholeCardBean.content + ";";
					}
				}
			}
			// The high card is checked whenever any multi-select card is checked, so its bet
			// content stands for that whole selection.
			if (highCardView.isCheck()){
				betContent += highCardView.getBetContent() + ";";
				String hightContent = "";
				for (CardBean cardBean: pockerGpcCenterUI.cardBeans){
					if (cardBean.isCheck){
						hightContent += cardBean.name + "、";
					}
				}
				showContent += "任选一" + hightContent;
			}
			
			// The trailing separators are cut only when both strings are non-empty.
			if (StringTool.isNotNull(betContent) && StringTool.isNotNull(showContent)){
				showContent = showContent.substring(0, showContent.length() - 1);
				betContent = betContent.substring(0, betContent.length() - 1);
			}
			GpcUtil.logInfo("showContent=" + showContent);
			GpcUtil.logInfo("betContent=" + betContent);
			SzcBetItemBean szcBetItemBean = new SzcBetItemBean("314", 
					"","", zhushu, money, showContent, betContent);
			// The new item is inserted at betItemListIndex, and the list and paramBean travel to
			// the confirm screen as extras with request code 10.
			centerUI.betItemBeans.add(centerUI.paramBean.betItemListIndex, szcBetItemBean);
			centerUI.paramBean.term = centerUI.termControlTool.term;
			intent = 
					new Intent();
			intent.setClass(pockerGpcCenterUI, BetConfirmKLPoctkerUI.class);
			intent.putExtra("betitemlist_lottery",	centerUI.betItemBeans);
			intent.putExtra("param_lottery", centerUI.paramBean);
			//跳转到投注详情界面
			ActivityTool.forwardTarget(getActivity(), BetConfirmKLPoctkerUI.class, 10, intent);
		}
	}
	
	@Override
	public void clearAllData(){
		// Any exception during clearing is ignored, so a partly built screen does not stop the
		// reset.
		try {
			if (cardsView!=null)
			cardsView.clearAllCheck();	//复选按钮去掉
			// The multi-select layer is hidden only when sort mode is the visible one.
			if (wholeCardsView.getVisibility() == View.VISIBLE && singleCardsView.getVisibility() == View.GONE && cardsView!=null){
				wholeCardsView.bringToFront();
				singleCardsView.setVisibility(View.GONE);
				cardsView.setVisibility(View.GONE);
			}
			if (cardViews!=null)
			for (WholeCardView wholeCardView:cardViews){//整个卡牌去掉
				wholeCardView.setCheck(false);
			}
			
			if (highCardView!=null)
			highCardView.setCheck(false);	//高牌去掉
			// Recounting after clearing returns the bottom text, the info text and isSelected to
			// their empty state.
			countZhuShu();
		} catch (Exception e) {
		}
	}

	@Override
	public void onClickCard(CardBean cardBean) {
		countZhuShu();
	}
	
	//销毁
	@Override
	public void onDestroyView() {
		// The bitmap fields are set to null after release, so a later initViews loads them again.
		try {
			GpcUtil.releaseBitmap(imgbgbBitmap);
			GpcUtil.releaseBitmap(imgbgCheckBitmap);
			GpcUtil.releaseBitmap(singleBgBitmap);
			GpcUtil.releaseBitmap(singleCheckBitmap);
			GpcUtil.releaseBitmap(hightBgBitmap);
			imgbgbBitmap = null;
			imgbgCheckBitmap = null;
			singleBgBitmap = null;
			singleCheckBitmap = null;
			hightBgBitmap = null;
			
			//整个卡牌的视图
			if (cardViews!=null){
				GpcUtil.logInfo("onDestroyView    cardViews != null");
				for (WholeCardView w : cardViews){
					if (w!=null)
						w.releaseBitmap();
				}
			}
			for (TranslateAnimation ani : animationIn){
				ani = null;
			}
			for (TranslateAnimation ani : animationOut){
				ani = null;
			}
			//单个卡牌的试图
			cardsView.destroy();
			
			// These references are dropped here, so any code in this fragment that uses them needs
			// them set again first.
			centerUI = null;
			pockerGpcCenterUI = null;
			pockerCard = null;
			cardsView = null;
			
		} catch (Exception e) {
			imgbgbBitmap = null;
			imgbgCheckBitmap = null;
			singleBgBitmap = null;
			singleCheckBitmap = null;
			hightBgBitmap = null;
		}
		// System.gc only asks the runtime to collect the released memory.
		System.gc();
		super.onDestroyView();
	}
	
}
