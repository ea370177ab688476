/*
 * Runs a landscape, full-screen poker-themed betting screen that hosts three fragments: card
 * selection in cardFrame, draw results in kjFrame and omission charts in omissionFrame. initMain
 * sets everything up in a fixed order, and initViews builds RandomPlanTool, whose callback feeds
 * both flows below. Once the card fragment has measured itself, other players' plans are fetched.
 * Up to four of them are shown in friend panels, and their chips are animated onto the cards
 * through klpkAnimationComeIn. Draw results arrive through getNewRandomPlanOpen and fill
 * randomPlanForKJBean, which is handed to the draw animation screen. A local broadcast, registered
 * only while the screen is resumed, drives the bet-ratio banner.
 */
package com.cysabex.widget.betgpc.klpoker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betconfirm.tool.CfmTool;
import com.cysabex.widget.betgpc.base.BaseGpcCenterUI;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.common.RandomPlanTool;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.domain.entry.randomplan.PlanContent;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlan;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlanForKJBean;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlanOpen;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlanOpenBean;
import com.cysabex.widget.betgpc.klpoker.kj.PokerKjAnimationUI;
import com.cysabex.widget.betgpc.klpoker.kj.PokerKjNumListUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

public class PokerGpcCenterUI extends BaseGpcCenterUI {
	/**
	 * Card-selection fragment. It receives the chip amounts from the entry animation and is
	 * cleared when the animation screen returns result code 500.
	 */
	private BXLottmatFragment pockerBaseLottematFragment;//组选
	private OmissionFragment omissionFragment;//遗漏
	private PokerKjFragment pokerKjFragment;//开奖
	private FrameLayout omissionFrame;//遗漏
	public ArrayList<CardBean> cardBeans;
	public ArrayList<CardBean> wholeCardBeans;
	public CardBean hightCardBean;
	// 到投注详情界面
	public View toBetLayout;
	public TextView tvPlayTypeInfo;
	private TextView tvBetBiliInfo;
	public ImageView ivBack;
	private ImageView ivInfo;
	public TextView tvKj;
	private View tvBetRefrence;
	public TextView tvRecord;
	private RelativeLayout relativeLayout;
	public View[] friendsGroup;
	public TextView[] tvFriendsPhones;
	public TextView[] tvFriendsMoneys;
	private final int friendsCount=4;
	public boolean  isOnResume=false;
	private LocalLocalReceiverTool localLocalReceiverTool;
	
	public RandomPlanTool 	randomPlanTool;
	public RandomPlanForKJBean randomPlanForKJBean;

	
	/**
	 * Set by getNewRandomPlanOpen. Together with isOnResume, it decides whether incoming draw
	 * results launch the draw animation.
	 */
	public boolean isRandomAnim = false;// 是否播放动画
	/**
	 * One-shot guard so the draw animation screen is not started twice. It is cleared on launch
	 * and set again only by result code 99.
	 */
	boolean mIsKjAnimationPlay = true;// 开奖动画
	/**
	 * Selected play type index set by setPlayType. parseFriend passes whether it is 0 to the chip
	 * animation.
	 */
	private int playTypeIndex=0; //玩法索引
	private String BETBILI_INFO_1="遗漏已达";
	private String BETBILI_INFO_2="期,目前有";
	private String BETBILI_INFO_3="%的用户投注";
	
	private void setClickListener() {
		ivInfo.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				GpcUtil.logInfo("跳转到玩法介绍");
				Intent intent=new Intent();
				intent.putExtra("lotteryId", "314");
				ActivityTool.toHostNativeByUikey(context, "uikey_playinfo_landscape", intent);
			}
		});
		ivBack.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		tvKj.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(PokerGpcCenterUI.this, PokerKjNumListUI.class);
			}
		});

		toBetLayout.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The bet detail screen only opens while CfmTool does not report this lottery as
				// stopped.
				if (!CfmTool.isLotteryStop(context, paramBean.lotteryId)) {
					pockerBaseLottematFragment.toBetDetail();
				}
			}
		});
		tvBetRefrence.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				StatService.onEvent(context, "KLPK3_TZCK", "快乐扑克3投注参考统计");
				Intent intent = new Intent();
				intent.putExtra("paramBean", paramBean);
				ActivityTool.forwardTarget(PokerGpcCenterUI.this,BetReferenceUI.class, intent);
			}
		});
		tvBetBiliInfo.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// The ratio banner has no screen of its own; tapping it behaves like tapping the
				// bet-reference button.
				tvBetRefrence.performClick();
			}
		});
	}

	@Override
	protected void initPlayTypeMap() {
	    // Maps each play-type code to its display name. The six codes reappear below in
	    // playTypeIndexMap.
	    playTypeMap = new HashMap<String, String>();
		playTypeMap.put("500", "散牌");
		playTypeMap.put("520", "对子");
		playTypeMap.put("516", "同花");
		playTypeMap.put("518", "顺子");
		playTypeMap.put("512", "豹子");
		playTypeMap.put("514", "同花顺");

		PockerCard pockerCard = new PockerCard();
		cardBeans = pockerCard.initCardBeans();
		wholeCardBeans = pockerCard.initWholeCardBeans();
		hightCardBean = pockerCard.initHightCardBean();

		// Name-to-bean lookup. The first five names take wholeCardBeans in order, so
		// initWholeCardBeans must return at least five beans.
		playTypeNameMap = new HashMap<String, GpcBetInfoBean>();
		playTypeNameMap.put("对子", wholeCardBeans.get(0));
		playTypeNameMap.put("同花", wholeCardBeans.get(1));
		playTypeNameMap.put("顺子", wholeCardBeans.get(2));
		playTypeNameMap.put("豹子", wholeCardBeans.get(3));
		playTypeNameMap.put("同花顺", wholeCardBeans.get(4));
		playTypeNameMap.put("散牌", hightCardBean);

		// Gives each code a slot: 0 to 4 index wholeCardBeans, and 5 stands for hightCardBean.
		// parseFriend relies on this split.
		playTypeIndexMap = new HashMap<String, Integer>();
		playTypeIndexMap.put("520", 0);
		playTypeIndexMap.put("516", 1);
		playTypeIndexMap.put("518", 2);
		playTypeIndexMap.put("512", 3);
		playTypeIndexMap.put("514", 4);
		playTypeIndexMap.put("500", 5);
	}
	/**
	 * Resets the random-plan display by clearing the chip money in the card fragment and hiding
	 * all friend panels. Both fields are null-checked, so this can run before initViews.
	 */
	public void clearRamdomPlan(){
		if(pockerBaseLottematFragment!=null){
			pockerBaseLottematFragment.clearAllMoney();
		}
		if(friendsGroup!=null){
			for (View view : friendsGroup) {
				view.setVisibility(View.GONE);
			}
		}
	}
	private HashMap<String, Integer> playTypeIndexMap;
	/**
	 * Animates each plan entry of the friend at panel i onto its matching card. A failing entry,
	 * such as a code missing from playTypeIndexMap (null unboxing), throws into the empty catch,
	 * and that friend's remaining entries are skipped.
	 */
	public void parseFriend(int i ,RandomPlan randomPlan){
		ArrayList<PlanContent> planContents;
		int multiple;
		try {
			planContents =  randomPlan.planContentList;
			multiple =  randomPlan.multiple;
			int count=planContents.size();
			 for (int j = 0; j < count; j++) {
				PlanContent planContent=planContents.get(j);
				// Commas are removed so the plan type can match the keys of playTypeIndexMap.
				String key=planContent.planType.replace(",", "");
				// Each bet counts 2 yuan times the multiple. For example, betCount 3 with multiple
				// 2 gives 3*2*2 = 12.
				int money=planContent.betCount*multiple*2;
				int index=playTypeIndexMap.get(key);
				CardBean cardBean ;
				if(index==5){
					cardBean=	hightCardBean;
				}else{
					 cardBean=wholeCardBeans.get(index);
				}
				klpkAnimationComeIn.startAnimation(index, money,friendsGroup[i], cardBean.coordinate, relativeLayout,playTypeIndex==0?true:false);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Stores the index for parseFriend and pushes it to the draw and omission fragments. Both
	 * fragments must already exist, so call this only after initViews.
	 */
	public void setPlayType(int playTypeIndex){
		this.playTypeIndex=playTypeIndex;
		pokerKjFragment.setPlayType(playTypeIndex);
		omissionFragment.changePlayType(playTypeIndex);
	}
	/**
	 * Does nothing until draw data exists. Launching with SINGLE_TOP and request code 99 hands the
	 * whole randomPlanForKJBean to PokerKjAnimationUI.
	 */
	public void showKjAnimation() {
		if(null!=randomPlanForKJBean ){

			GpcUtil.logInfo("进到开始动画mIsKjAnimationPlay=="+mIsKjAnimationPlay);
			if(mIsKjAnimationPlay){
				mIsKjAnimationPlay=false;
				Intent intent = new Intent(this,PokerKjAnimationUI.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				GpcUtil.logInfo(randomPlanForKJBean.resultDesc);
				 
				intent.putExtra("randomPlanForKJBean",randomPlanForKJBean );
				startActivityForResult(intent, 99);
			}

		}
	}
	public void getNewRandomPlanOpen(String issuo,String result,String resultDesc,boolean isShowAnim){
		// A fresh bean is created for each term, so entries added to randomPlans for an earlier
		// term are dropped.
		randomPlanForKJBean=new RandomPlanForKJBean();
		randomPlanForKJBean.term=issuo;//post的期次
		randomPlanForKJBean.result = result;
		randomPlanForKJBean.resultDesc = resultDesc;
		isRandomAnim = isShowAnim;
		// The reply comes back through callback.getRandomOpen or getRandomOpenFail.
		if(randomPlanTool!=null){
			randomPlanTool.getRandomPlanOpen(issuo);
		}
	}
	@Override
	protected void initMain() {
		try {
			GpcUtil.getScrParamsForLand(this);
			initBase();
			// Hides the status bar to go full screen, as the layout is built for landscape.
			this.getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			termControlTool = TermControlTool.getInstance(this);

			getIntents(getIntent());

			// The order matters: the play-type maps and card beans must exist before the bonus
			// text is parsed and before views are built. initViews needs paramBean and netConnect
			// for RandomPlanTool.
			initPlayTypeMap();
			initParam();
			initJiajiang();
			initViews();
			initNet();
			// Any exception during setup is printed and the screen closes.
			termControlTool.getCurrentTerm(netConnect, paramBean.lotteryId, "");
		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
			finish();
		}
	}

	@Override
	protected void setPullDownView() {
	}
	@Override
	public void onResume() {
		super.onResume();
		isOnResume=true;
		
		// The instance is fetched again on every resume.
		termControlTool = TermControlTool.getInstance(this);
		// The receiver tool is created once and reused across pause/resume cycles. Only the action
		// below is listened for.
		if (localLocalReceiverTool == null) {
			localLocalReceiverTool = new LocalLocalReceiverTool();
		}
		localLocalReceiverTool.registerReceiver(this, mReceiver, "com.betgpc.poker.update_max_ratio");
	}
	@Override
	public void onPause() {
		GpcUtil.logInfo("高频彩onPause");
		isOnResume=false;
		super.onPause();
		// Unregistering here pairs with the register in onResume. The banner is hidden so stale
		// ratio text does not show on return.
		localLocalReceiverTool.unRegisterReceiver();
		tvBetBiliInfo.setVisibility(View.GONE);
	}
	@Override
	protected void initViews() {
		// The fragments and arrays are created before setContentView. The card fragment's measure
		// callback starts the random-plan fetch.
		pockerBaseLottematFragment = BXLottmatFragment.newIntenceBxLottmatFragment(afterMeasureCallback);
		pokerKjFragment = new PokerKjFragment();
		omissionFragment = new OmissionFragment();
		// Reads paramBean.lotteryId, so paramBean must be set before this runs.
		randomPlanTool = new RandomPlanTool(this, netConnect, paramBean.lotteryId,callback);
		friendsGroup=new View[4];
		tvFriendsPhones=new TextView[4];
		tvFriendsMoneys=new TextView[4];
		 
		setContentView(R.layout.betgpc_pocker_centerui);
		relativeLayout= (RelativeLayout) findViewById(R.id.relativeLayout);
		ivBack = (ImageView) findViewById(R.id.ivBack);
		ivInfo=(ImageView) findViewById(R.id.ivInfo);
		tvKj=(TextView) findViewById(R.id.tvKj);
		tvBetRefrence = findViewById(R.id.tvBetRefrence);
		toBetLayout = findViewById(R.id.toBetLayout);
		tvRecord = (TextView) findViewById(R.id.tvRecord);
		tvPlayTypeInfo=(TextView) findViewById(R.id.tvPlayTypeInfo);
		tvBetBiliInfo=(TextView) findViewById(R.id.tvBetBiliInfo);




		timeCountDown = (FrameLayout) findViewById(R.id.kjFrame);
		omissionFrame = (FrameLayout) findViewById(R.id.omissionFrame);
		fr_container = (FrameLayout) findViewById(R.id.cardFrame);
		friendsGroup[0]=findViewById(R.id.friend1);
		friendsGroup[1]=findViewById(R.id.friend2);
		friendsGroup[2]=findViewById(R.id.friend3);
		friendsGroup[3]=findViewById(R.id.friend4);
		// Each fragment replaces the content of its own frame. The frame ids match the views
		// looked up above.
		replaceFragment(R.id.cardFrame, pockerBaseLottematFragment, "", false);
		replaceFragment(R.id.kjFrame, pokerKjFragment, "", false);
		replaceFragment(R.id.omissionFrame, omissionFragment, "", false);

		setClickListener();
	}
	
	/**
	 * 遗漏画图
	 */
	public void reDrawOmission() {
		// Redraws only when the fragment and both of its chart views exist, so an early call does
		// nothing.
		if(omissionFragment!=null&&omissionFragment.bMainView!=null&&omissionFragment.rMainView!=null){
		omissionFragment.bMainView.invalidate();
		omissionFragment.rMainView.invalidate();
		}
	}

	@Override
	public void changFragment() {
		if (basePullDownFragment != null) {
			removeFragment(basePullDownFragment, "pullDownTag");
		}
		// setPullDownView is empty here, so this only removes any existing pull-down fragment.
		setPullDownView();
	}

	@Override
	public void setTxtBottom(int zhushu, int money) {
		// With zero bets a prompt is shown instead of a total. For example, zhushu 3 and money 6
		// produce "共3注6元,下一步".
		if (zhushu == 0) {
			tvRecord.setText("至少选择一张牌");
		} else {
			tvRecord.setText("共" + zhushu + "注" + money + "元,下一步");
		}
	}
	
	public void setPlayTypeInfo(String playTypeInfo){
		tvPlayTypeInfo.setText(playTypeInfo);
	}

	@Override
	protected void initParam() {
		// Display order of play types. It matches the wholeCardBeans order used in
		// initPlayTypeMap, with 散牌 last.
		playTypeSort = new String[] { "对子", "同花", "顺子", "豹子", "同花顺", "散牌" };
	}

	@Override
	protected void parserJiajiangJson(String desc) {
		try {
			JSONObject jsonObject = new JSONObject(desc);
			if (jsonObject.has(hightCardBean.playType)) {
				String juanzhouJiangjiang = jsonObject.optString(
						hightCardBean.playType, "");
					juanzhouJiangjiang = "+" + juanzhouJiangjiang;
				hightCardBean.priceAndJiajiang = "￥" + hightCardBean.price
						+ juanzhouJiangjiang;
			}
			for (CardBean cardBean : wholeCardBeans) {
				String juanzhouJiangjiang = cardBean.playType;
				if (jsonObject.has(cardBean.playType)) {
					cardBean.isJiajiang = true;
					juanzhouJiangjiang = jsonObject.optString(juanzhouJiangjiang,"");
						juanzhouJiangjiang = "+" + juanzhouJiangjiang;
					cardBean.priceAndJiajiang = "￥" + cardBean.price+ juanzhouJiangjiang;
				}
			}

		} catch (JSONException e) {
			GpcUtil.logInfo("解析加奖文字出错:" + e.getMessage());
		}
	}

	private BXLottmatFragment.AfterMeasureCallback afterMeasureCallback = new BXLottmatFragment.AfterMeasureCallback() {
		@Override
		public void afterMeasure() {
			// Sleeps one second on a background thread before requesting plans, so the call waits
			// until after measurement.
			new Thread() {
				@Override
				public void run() {
					try {
						Thread.sleep(1000);
						randomPlanTool.getRandomPlan();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}
	};

	private BroadcastReceiver mReceiver = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// Only the max-ratio action is handled. A missing "nodata" extra defaults to true and
			// hides the banner.
			if(intent!=null&&intent.getAction().equalsIgnoreCase("com.betgpc.poker.update_max_ratio")){
				boolean nodata=intent.getBooleanExtra("nodata", true);
				if(nodata){
					tvBetBiliInfo.setText("");
					tvBetBiliInfo.setVisibility(View.GONE);
				}else{
					//隐藏遗漏信息
					tvBetBiliInfo.setVisibility(View.GONE);
					String ratio = intent.getStringExtra("ratio");
					String area = intent.getStringExtra("area");
					String code = intent.getStringExtra("code");
					String yilou = intent.getStringExtra("yilou");
					Log.d("fxj","扑克接受到最大投注比例的广播,最大投注比例为:"+ratio+",号码:"+code+",形态:"+area + ",遗漏:"+yilou);
					if(StringTool.isNotNull(ratio)){
						// The banner shows only at 40% or more. For example, ratio "45" with area
						// "dzbx" and yilou "8" gives "对子遗漏已达8期,目前有45%的用户投注".
						int ratioInt = Integer.parseInt(ratio.trim());
						if(ratioInt>=40){
							//遗漏显示出来
							tvBetBiliInfo.setVisibility(View.VISIBLE);
							if("dzbx".equals(area)){
								tvBetBiliInfo.setText("对子"+BETBILI_INFO_1+yilou+BETBILI_INFO_2+ratio+BETBILI_INFO_3);
							}else if("thbx".equals(area)){
								tvBetBiliInfo.setText("同花"+BETBILI_INFO_1+yilou+BETBILI_INFO_2+ratio+BETBILI_INFO_3);
							}else if("szbx".equals(area)){
								tvBetBiliInfo.setText("顺子"+BETBILI_INFO_1+yilou+BETBILI_INFO_2+ratio+BETBILI_INFO_3);
							}else if("bzbx".equals(area)){
								tvBetBiliInfo.setText("豹子"+BETBILI_INFO_1+yilou+BETBILI_INFO_2+ratio+BETBILI_INFO_3);
							}else if("thsbx".equals(area)){
								tvBetBiliInfo.setText("同花顺"+BETBILI_INFO_1+yilou+BETBILI_INFO_2+ratio+BETBILI_INFO_3);
							}else if("rx_1".equals(area)){
								// For single-card plans, codes 1, 11, 12 and 13 become A, J, Q and
								// K. Any other number is shown as it came in.
								int inderCode = Integer.parseInt(code);
								switch(inderCode){
									case 1:
										code = "A";
										break;
									case 11:
										code = "J";
										break;
									case 12:
										code = "Q";
										break;
									case 13:
										code = "K";
										break;
								}
								tvBetBiliInfo.setText("散牌号码"+code+BETBILI_INFO_1+yilou+BETBILI_INFO_2+ratio+BETBILI_INFO_3);
							}
						}
					}
				}
			}
		}
	};

	/**
	 * When a chip finishes flying in, its amount is written to the card fragment slot at that
	 * position.
	 */
	private KlpkAnimationComeIn klpkAnimationComeIn = new KlpkAnimationComeIn(
			PokerGpcCenterUI.this, new KlpkAnimationComeIn.AnimationFinishListener() {
				@Override
				public void onAnimationFinished(int postion, int money) {
					pockerBaseLottematFragment.setMoney(postion, money);
				}
			});

	public RandomPlanTool.RandomPlanCallback callback=new RandomPlanTool.RandomPlanCallback() {

		@Override
		public void getRandomPlan(ArrayList<RandomPlan> randomPlanList) {
			// Only the first friendsCount (4) plans are shown, since there are only four panels.
			// Extra plans are ignored.
			int count=randomPlanList.size();
			for (int i = 0; i < count; i++) {
				if(i>=0&&i<friendsCount){
					RandomPlan randomPlan=randomPlanList.get(i);
					friendsGroup[i].setVisibility(View.VISIBLE);
					// The panel's text views are looked up again each time and cached in the
					// arrays.
					tvFriendsPhones[i]=(TextView) friendsGroup[i].findViewById(R.id.tvPhone);
					tvFriendsMoneys[i]=(TextView) friendsGroup[i].findViewById(R.id.tvMoney);
					tvFriendsPhones[i].setText(randomPlan.phoneStyle);
					tvFriendsMoneys[i].setText("下注"+randomPlan.amount);
					parseFriend(i,randomPlan);
				}
			}
			
		}

		@Override
		public void getRandomOpen(RandomPlanOpenBean randomPlanOpenBean) {
			try {
				// Open results can arrive before getNewRandomPlanOpen has created the bean, so one
				// is made here.
				if(randomPlanForKJBean==null){
					randomPlanForKJBean=new RandomPlanForKJBean();
				}
				randomPlanForKJBean.myPrize = String.valueOf(randomPlanOpenBean.prize);
				ArrayList<RandomPlanOpen> openRandomPlanList = randomPlanOpenBean.openRandomPlanList;
				int count=openRandomPlanList.size();
				for (int j = 0; j < count; j++) {
					 // Each opened plan becomes a map with its pretax prize, stake and phone
					 // label. These maps are appended to randomPlans for the animation screen.
					 HashMap<String, String>	hashMap =new HashMap<String, String>();
					hashMap.put("prize", openRandomPlanList.get(j).pretaxPrize+"");
					hashMap.put("money", openRandomPlanList.get(j).randomPlan.amount+"");
					hashMap.put("phoneStyle", openRandomPlanList.get(j).randomPlan.phoneStyle+"");
					randomPlanForKJBean.randomPlans.add(hashMap);
				}
				if(isOnResume&&isRandomAnim){
					// The launch waits one second and is posted through fr_container, so
					// showKjAnimation runs on the UI thread.
					fr_container.postDelayed(new Runnable() {
						public void run() {
							showKjAnimation();
						}
					}, 1000);
				}
			} catch (Exception e) {
			}
		}

		@Override
		public void getRandomOpenFail() {
			// The draw animation still runs when fetching open results fails, using whatever
			// randomPlanForKJBean already holds.
			if(isOnResume&&isRandomAnim){
				fr_container.postDelayed(new Runnable() {
					public void run() {
						showKjAnimation();
					}
				}, 1000);
			}
		}
	};

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Branches on the result code, not the request code. Result 99 re-enables the draw
		// animation, and result 500 clears the card fragment's data.
		if (resultCode == 99) {
			mIsKjAnimationPlay = true;
		}
		if(resultCode == 500 ){//清除筹码
			pockerBaseLottematFragment.clearAllData();
		}
	}
	@Override
	public void finish() {
		super.finish();
	}
	@Override
	public void onDestroy() {
		// Frees the root layout's drawing cache before the activity is torn down.
		if(relativeLayout!=null){
			relativeLayout.destroyDrawingCache();
		}
		super.onDestroy();
	};
}
