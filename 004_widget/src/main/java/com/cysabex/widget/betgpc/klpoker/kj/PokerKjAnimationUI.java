/*
 * Plays a full-screen poker draw animation and then finishes with result code 99. onCreate reads
 * the draw bean from the intent, fills the three result cards and the friend rows, sizes the grid
 * from the screen and builds nineteen card views. The first window focus starts a chain of
 * animations. Their listeners count finished cards in the shared animCardCount and start the next
 * phase: six cards shrink into a row, the sanpai card drops, thirteen rx cards fly out of it, all
 * cards fade out and back in, and the result cards flip one after another. After the third flip,
 * matched cards blink on a Timer while award texts fade in.
 */
package com.cysabex.widget.betgpc.klpoker.kj;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.AnimationUtils;
import android.view.animation.ScaleAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.entry.randomplan.RandomPlanForKJBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 扑克开奖动画Activity
 */

public class PokerKjAnimationUI extends BaseUI {

	// 包选缩小并移动
	private static final int bxSmallAndMove = 0;

	// 每行包选牌数
	private static final int openKjNum = 5;

	// 任选渐隐
	private static final int rxInvisible = 3;
	// 任选移动
	private static final int rxMove = 2;
	// 任选渐显
	private static final int rxVisible = 4;

	// 散牌移动
	private static final int spMove = 1;

	/**
	 * Five decoded pictures in creation order: bx card i gets element i, and onDestroy recycles
	 * them.
	 */
	public Bitmap[] bxResBitmap;

	// 开奖动画卡片的父容器
	private RelativeLayout kjContainer;

	// 当前已翻开的扑克数
	private int curPoker = 0;
	// 是否已翻到正面
	private boolean changPkFlag = false;
	// 入场动画是否已开始
	private boolean isShow = false;

	// 包选
	private TextView bxTv;
	// 任选一
	private TextView rxTv;

	// 包选牌宽度
	private int bxWidth;
	// 包选牌高度
	private int bxHeight;

	// 放大后的扑克高度
	public float scaledHeight;
	// 放大后的扑克宽度
	public float scaledWidth;

	/**
	 * Screen size in pixels from the default display, used to centre both the entry row and the
	 * final grid.
	 */
	private int scrWidth;
	private int scrHeight;

	/**
	 * Top-left corner of the final grid inside kjContainer. marginLeft centres five bx widths, and
	 * marginTop centres one bx row, marginCell and two rx rows below the kjhmH band.
	 */
	public int marginLeft;
	public int marginTop;

	/**
	 * Top-left corner of the entry row, where six cards at scaleBl size sit centred before
	 * shrinking into the grid.
	 */
	public float startMarginLeft;
	public float startMarginTop;

	/**
	 * bxNum counts the five bx cards plus the sanpai card, so the bx loop stops at bxNum - 1 and
	 * kjCardViews index bxNum - 1 is the sanpai card; rx cards are laid out seven per row.
	 */
	private int bxNum = 6;
	private int rxNum = 13;

	// 扑克之间的间隔 px
	private int marginCell;

	/**
	 * Three quarters of the height below the kjhmH band, computed in int arithmetic before it is
	 * stored; bxHeight is 45% of it.
	 */
	private float allHeight;

	/**
	 * Height-to-width ratios: a bx card's width is its height / bxBl, and an rx card's height is
	 * its width * rxBl.
	 */
	public float bxBl = 1.3203125f;
	public float rxBl = 1.375f;

	// 入场动画缩放比例
	public float scaleBl = 1.5384616f;

	/**
	 * Header that shows the two-digit term, first as an upcoming draw and then as the draw result
	 * once the fade-in ends.
	 */
	private TextView kjTerm;

	/**
	 * Read from the intent extra; initView skips all card and friend setup when it or its result
	 * is null.
	 */
	private RandomPlanForKJBean randomPlanForKJBean;

	/**
	 * Font from the assets folder, passed only to the rx cards.
	 */
	private Typeface typeface;

	/**
	 * ARGB colours: green for normal card text and labels, yellow for a highlighted card while
	 * blinking.
	 */
	private int textGreen = 0xff83ca3a;
	private int textYellow = 0xffffe18d;

	/**
	 * Top band size in dp until initData converts it in place to px, so initData must run only
	 * once; kjhmH is subtracted from the screen height before the grid is sized.
	 */
	public int kjhmW = 300;
	public int kjhmH = 130;

	public int rxWidth;
	public int rxHeight;
	/**
	 * Blink phase: false before the first tick, then flipped on each of the first six ticks of
	 * sparkAnim.
	 */
	private boolean spark = false;
	/**
	 * Prize views of the filled friend rows, in randomPlans order; awardInfoAnim rewrites and
	 * fades in those with a positive amount.
	 */
	private ArrayList<TextView> friendAwards = new ArrayList<TextView>();
	/**
	 * Up to three result card layouts, one per comma-separated entry of result, flipped in list
	 * order.
	 */
	private ArrayList<RelativeLayout> kjPokers = new ArrayList<RelativeLayout>();
	// 0-2为开奖号码对应的任选牌，3-5为中出的包选牌
	private int sparkIndex[] = { -1, -1, -1, -1, -1, -1 };
	/**
	 * Ticks handled by the sparkAnim timer: ticks 1 to 6 blink, and the tick that finds it at 10
	 * ends the screen.
	 */
	private int sparkCount;

	/**
	 * Fixed order that sparkIndex and the listeners depend on: 0 to 4 are the bx cards, 5 is the
	 * sanpai card, and 6 + i is rx card i, named G_rxPockerNames[i].
	 */
	private ArrayList<KjCardView> kjCardViews = new ArrayList<KjCardView>();

	/**
	 * Completion counter shared by all phases; each phase resets it to 0 and compares it with the
	 * number of cards in that phase.
	 */
	private int animCardCount = 0;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView, so this order is required.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(R.layout.betgpc_pocker_kjanimationui);
		randomPlanForKJBean = (RandomPlanForKJBean) getIntent()
				.getSerializableExtra("randomPlanForKJBean");
		typeface = Typeface.createFromAsset(context.getAssets(),
				"fonts/font_arabicregular.otf");
		// initData must run before addCardView, which builds every card from the sizes and bitmaps
		// initData computes.
		initView();
		initData();
		addCardView();

		setlistener();

	}

	/**
	 * Builds a bean in the shape initView parses: result holds codes such as 213 (type digit 2,
	 * number 13), resultDesc puts hand names after the bar, and each map supplies phoneStyle,
	 * money and prize for one friend row.
	 */
	private void test() {
		randomPlanForKJBean = new RandomPlanForKJBean();
		randomPlanForKJBean.myPrize = "1000";
		randomPlanForKJBean.resultDesc = "黑桃2,黑桃3,红桃K|散牌";
		randomPlanForKJBean.result = "102,103,213";
		ArrayList<HashMap<String, String>> temp = new ArrayList<HashMap<String, String>>();
		HashMap<String, String> map = new HashMap<String, String>();
		map.put("phoneStyle", "tt");
		map.put("money", "1000");
		map.put("prize", "10");
		temp.add(map);

		randomPlanForKJBean.randomPlans = temp;
	}

	private void initView() {
		initBase();

		kjContainer = (RelativeLayout) findViewById(R.id.kjContainer);
		kjTerm = (TextView) findViewById(R.id.kjTerm);

		// Without a result nothing here runs, so kjPokers and friendAwards stay empty and the flip
		// chain stops at its size checks.
		if (randomPlanForKJBean != null && randomPlanForKJBean.result != null) {
			// Keeps only the last two characters of the term, so a term ending in 37 is shown as
			// 37.
			if (StringTool.isNotNull(randomPlanForKJBean.term))
				randomPlanForKJBean.term = randomPlanForKJBean.term.substring(
						randomPlanForKJBean.term.length() - 2,
						randomPlanForKJBean.term.length());
			kjTerm.setText(randomPlanForKJBean.term + "期即将开奖");

			String result = randomPlanForKJBean.result;
			String[] kj = result.split(",");

			int kjIds[] = new int[] { R.id.pkLayout1, R.id.pkLayout2,
					R.id.pkLayout3 };

			// At most three entries are used, one per pkLayout. A layout is added to kjPokers
			// before parsing, so a bad code still leaves it in the flip order with its face unset.
			for (int i = 0; i < kj.length && i < 3; i++) {
				RelativeLayout kjPoker = (RelativeLayout) findViewById(kjIds[i]);
				kjPokers.add(kjPoker);
				try {
					// Each code is a type digit followed by a two-digit number. 213 gives num 12
					// and type 1, and 102 gives num 1 and type 0; both are zero-based indexes into
					// the KjCardView tables.
					int kjNum = Integer.parseInt(kj[i]);
					int num = kjNum % 100 - 1;
					int type = kjNum / 100 - 1;

					kjPoker.findViewById(R.id.pokerType).setBackgroundResource(
							KjCardView.G_kjTypeResIds[0][type]);
					kjPoker.findViewById(R.id.pokerType2)
							.setBackgroundResource(
									KjCardView.G_kjTypeResIds[0][type]);
					TextView kjNumTv = (TextView) kjPoker
							.findViewById(R.id.kjNumTv);
					kjNumTv.setText(KjCardView.G_rxPockerNames[num]);
					kjNumTv.setTextColor(KjCardView.G_kjTypeResIds[1][type]);

					// Points at the rx card with the same number; rx cards start at index bxNum,
					// so code 213 marks index 18.
					sparkIndex[i] = bxNum + num;

				} catch (Exception e) {
					e.printStackTrace();
				}
			}

			// Hand names follow the bar in resultDesc; each matching bx name stores its index in
			// slot 3 onward of sparkIndex.
			String resultDesc = randomPlanForKJBean.resultDesc;
			String[] descs = resultDesc.split("\\|");
			if (descs.length >= 2) {

				String desc[] = descs[1].split(",");

				for (int i = 0; i < desc.length; i++) {

					// The last name in G_bxPockerNames is never compared, so a description equal
					// to it leaves its slot at -1.
					for (int j = 0; j < KjCardView.G_bxPockerNames.length - 1; j++) {
						if (KjCardView.G_bxPockerNames[j].equals(desc[i])) {
							sparkIndex[i + 3] = j;
						}
					}
				}
			}

			int xrIds[] = new int[] { R.id.friend1, R.id.friend2, R.id.friend3,
					R.id.friend4 };

			// Each plan fills and shows one of four friend rows in order; rows past the list size
			// keep their layout visibility.
			for (int i = 0; i < randomPlanForKJBean.randomPlans.size(); i++) {
				HashMap<String, String> bean = randomPlanForKJBean.randomPlans
						.get(i);
				LinearLayout friend = (LinearLayout) findViewById(xrIds[i]);
				TextView tvPhone = (TextView) friend.findViewById(R.id.tvPhone);
				tvPhone.setText(bean.get("phoneStyle"));
				TextView tvMoney = (TextView) friend.findViewById(R.id.tvMoney);
				tvMoney.setText("下注" + bean.get("money"));
				TextView tvAward = (TextView) friend.findViewById(R.id.tvAward);
				tvAward.setText(bean.get("prize"));
				friend.setVisibility(View.VISIBLE);
				// Only the prize view is kept; awardInfoAnim later reads its text back as the
				// amount.
				friendAwards.add(tvAward);
			}

		}

	}

	/**
	 * The close button ends the screen through the overridden finish, so result code 99 is set on
	 * this path too.
	 */
	private void setlistener() {

		findViewById(R.id.close).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						finish();
					}
				});
	}

	private void initData() {

		bxResBitmap = new Bitmap[] {
				BitmapFactory.decodeResource(getResources(),
						R.drawable.betgpc_pocker_bx_duizi),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.betgpc_pocker_bx_tonghua),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.betgpc_pocker_bx_shunzi),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.betgpc_pocker_bx_baozi),
				BitmapFactory.decodeResource(getResources(),
						R.drawable.betgpc_pocker_bx_tonghuashun) };
		DisplayMetrics dm = new DisplayMetrics();
		getWindowManager().getDefaultDisplay().getMetrics(dm);
		scrWidth = dm.widthPixels;
		scrHeight = dm.heightPixels;

		kjhmW = UiTool.dpToPx(kjhmW);
		kjhmH = UiTool.dpToPx(kjhmH);

		// Example with a 1920 x 1080 screen, kjhmH at 260 px and marginCell at 10 px: tempHight
		// 820, allHeight 615, bxHeight 276, bxWidth 209, rxWidth 125, rxHeight 171, marginLeft
		// 437, marginTop 356.
		int tempHight = scrHeight - kjhmH;

		allHeight = tempHight * 3 / 4;
		bxHeight = (int) (allHeight * 0.45);
		bxWidth = (int) (bxHeight / bxBl);
		// 4.2f / 7 makes an rx card 0.6 of a bx width, so a row of seven spans 4.2 bx widths,
		// starting one bx width in.
		rxWidth = (int) (bxWidth * 4.2f / 7);
		rxHeight = (int) (rxWidth * rxBl);
		marginCell = UiTool.dpToPx(5);

		marginLeft = (scrWidth - bxWidth * openKjNum) / 2;
		marginTop = kjhmH + (scrHeight - kjhmH - bxHeight - rxHeight * 2 - marginCell)
				/ 2;

		// scaleBl is 1 / 0.65, so the entry row starts with cards about 1.54 times their final
		// size.
		scaledWidth = bxWidth * scaleBl;
		scaledHeight = bxHeight * scaleBl;

		// Six scaled cards are centred here, including the sanpai card, while the final top row
		// centres only five.
		startMarginLeft = (scrWidth - scaledWidth * (bxNum)) / 2.0f;
		startMarginTop = kjhmH + (scrHeight - kjhmH - scaledHeight) / 2.0f;
	}

	/**
	 * 添加包选、散牌和任选卡片
	 */
	private void addCardView() {
		// Builds the five bx cards side by side on the top grid row; bxResBitmap has five entries,
		// so each gets a picture.
		for (int i = 0; i < bxNum - 1; i++) {
			RelativeLayout.LayoutParams bxLp = null;
			bxLp = new RelativeLayout.LayoutParams(bxWidth, bxHeight);
			bxLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			bxLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			int distMargin = 0;
			distMargin = marginLeft + bxWidth * i;

			bxLp.setMargins(distMargin, marginTop, 0, 0);

			KjCardView bxView = new KjCardView(PokerKjAnimationUI.this,
					bxWidth, bxHeight, KjCardView.G_bxPockerNames[i],
					i < bxResBitmap.length ? bxResBitmap[i] : null, KjCardView.G_typeBx, null);
			bxView.setBackgroundResource(KjCardView.G_bg[0]);

			kjContainer.addView(bxView, bxLp);

			kjCardViews.add(bxView);
		}

		bxTv = new TextView(this);
		bxTv.setText("包选");
		bxTv.setTextColor(textGreen);
		bxTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
		bxTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		bxTv.setVisibility(View.GONE);
		RelativeLayout.LayoutParams bxTvLp = new RelativeLayout.LayoutParams(
				UiTool.dpToPx(80), UiTool.dpToPx(30));
		bxTvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		bxTvLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		int distMargin = 0;
		// Puts the 80 dp label left of the grid with a further gap of 1.3 text sizes; getTextSize
		// returns px after the dip size set above.
		distMargin = (int) (marginLeft - bxTv.getTextSize() * 1.3 - UiTool
				.dpToPx(80));

		int distTop = (int) (marginTop + bxHeight / 2 - bxTv.getTextSize());

		bxTvLp.setMargins(distMargin, distTop, 0, 0);
		kjContainer.addView(bxTv, bxTvLp);

		// 初始化散牌
		RelativeLayout.LayoutParams sanpaiLp = null;

		// The sanpai card's layout slot is the first column of the second row, marginCell below
		// the bx row; the entry animations first show it at the sixth top-row slot and then slide
		// it down here.
		sanpaiLp = new RelativeLayout.LayoutParams(bxWidth, bxHeight);
		sanpaiLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		sanpaiLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		int dx = 0;
		int dy = 0;

		dx = marginLeft;
		dy = marginTop + bxHeight + marginCell;

		sanpaiLp.setMargins(dx, dy, 0, 0);

		KjCardView sanPaiView = new KjCardView(PokerKjAnimationUI.this, bxWidth,
				bxHeight, KjCardView.G_bxPockerNames[bxNum - 1], null, KjCardView.G_typeSp, null);
		sanPaiView.setBackgroundResource(KjCardView.G_bg[1]);

		kjContainer.addView(sanPaiView, sanpaiLp);

		kjCardViews.add(sanPaiView);

		rxTv = new TextView(this);
		rxTv.setText("任选一");
		rxTv.setTextColor(textGreen);
		rxTv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20f);
		rxTv.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
		rxTv.setVisibility(View.GONE);
		RelativeLayout.LayoutParams rxTvLp = new RelativeLayout.LayoutParams(
				UiTool.dpToPx(80), UiTool.dpToPx(30));
		rxTvLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
		rxTvLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

		int rxDx = 0;
		int rxDy = 0;

		// Aligned like bxTv and centred vertically on the sanpai card, using bxTv's text size,
		// which equals rxTv's.
		rxDx = (int) (marginLeft - bxTv.getTextSize() * 1.3 - UiTool
				.dpToPx(80));

		rxDy = (int) (marginTop + bxHeight + marginCell + bxHeight / 2 - bxTv
				.getTextSize());

		rxTvLp.setMargins(rxDx, rxDy, 0, 0);
		kjContainer.addView(rxTv, rxTvLp);

		// Rx card i goes on the first row for i 0 to 6 and at column i % 7 of the second row for 7
		// to 12; all start hidden and appear when the sanpai slide ends.
		for (int i = 0; i < rxNum; i++) {
			RelativeLayout.LayoutParams rxLp = null;
			rxLp = new RelativeLayout.LayoutParams(rxWidth, rxHeight);
			rxLp.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
			rxLp.addRule(RelativeLayout.ALIGN_PARENT_TOP);

			int distMarginLeft = 0;
			int distMarginTop = 0;

			if (i < 7) {
				distMarginLeft = marginLeft + bxWidth + rxWidth * i;
				distMarginTop = marginTop + bxHeight;

			} else {
				distMarginLeft = marginLeft + bxWidth + rxWidth * (i % 7);
				distMarginTop = marginTop + bxHeight + rxHeight;

			}

			rxLp.setMargins(distMarginLeft, distMarginTop, 0, 0);

			KjCardView rxView = new KjCardView(PokerKjAnimationUI.this,
					rxWidth, rxHeight, KjCardView.G_rxPockerNames[i], null, KjCardView.G_typeRx,
					typeface);

			rxView.setBackgroundResource(KjCardView.G_bg[0]);

			rxView.setVisibility(View.GONE);

			kjContainer.addView(rxView, rxLp);

			kjCardViews.add(rxView);
		}
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		// Focus arrives after layout, so getLocationOnScreen in the entry animation sees real
		// positions; isShow limits the entry to the first focus change.
		if (!isShow) {
			isShow = true;
			animCardCount = 0;
			for (int i = 0; i < bxNum; i++) {
				bxSmallAndMoveAnim(kjCardViews.get(i), i);
			}
		}
		super.onWindowFocusChanged(hasFocus);
	}

	/**
	 * Moves card i from slot i of the enlarged entry row to its place. Start and end points become
	 * offsets from the view's screen position, because TranslateAnimation is relative to the view.
	 * Cards before the sanpai card end at offset 0, their layout slot. The sanpai card (i = bxNum
	 * - 1) ends at marginLeft + 5 * bxWidth on the top row, where spMoveAnim picks it up.
	 */
	public void bxSmallAndMoveAnim(View v, int i) {

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		int x = location[0];
		int y = location[1];

		float beginx = startMarginLeft + scaledWidth * i;
		float beginy = startMarginTop;

		float endx;
		float endy;

		TranslateAnimation translateAnimation;

		if (i < bxNum - 1) {
			translateAnimation = new TranslateAnimation(beginx - x, 0, beginy
					- y, 0);
		} else {
			endx = marginLeft + bxWidth * i;
			endy = marginTop;

			translateAnimation = new TranslateAnimation(beginx - x, endx - x,
					beginy - y, endy - y);
		}

		AnimationSet animSet = new AnimationSet(true);

		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		animSet.setInterpolator(interpolator);

		// This constructor pivots at the view's top-left corner, so the card's corner follows the
		// translation into its slot.
		ScaleAnimation scaleAnimation = new ScaleAnimation(scaleBl, 1, scaleBl,
				1);
		animSet.addAnimation(scaleAnimation);
		animSet.addAnimation(translateAnimation);

		animSet.setDuration(1000);

		// The listener counts ends, and the sanpai slide starts when all bxNum have ended.
		setAnimationListener(v, i, animSet, bxSmallAndMove);

		v.startAnimation(animSet);

	}

	/**
	 * Slides the sanpai card over one second from the sixth top-row slot, where the entry
	 * animation ended, down to its layout slot. Without fillAfter the view snaps back to layout
	 * when an animation ends, so starting from the entry end point keeps the motion continuous.
	 */
	private void spMoveAnim(View v) {

		int[] location = new int[2];
		v.getLocationOnScreen(location);
		float x = location[0];
		float y = location[1];

		float beginx = marginLeft + bxWidth * (bxNum - 1);
		float beginy = marginTop;

		Animation translateAnimation = new TranslateAnimation(beginx - x, 0,
				beginy - y, 0);

		translateAnimation.setDuration(1000);

		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		translateAnimation.setInterpolator(interpolator);

		v.startAnimation(translateAnimation);
		// Resets the shared counter for the rx phase; the spMove handler does not count.
		animCardCount = 0;
		setAnimationListener(v, bxNum, translateAnimation, spMove);
	}

	/**
	 * Flies rx card i out of the sanpai card: the start is its horizontal centre less half an rx
	 * width at its vertical middle, and the end is the addCardView slot. With the sizes above, i =
	 * 8 starts at 479 and ends at 771, an offset of -292 px counting back to 0.
	 */
	private void rxMoveAnim(View v, int i) {

		float beginx = 0;
		float beginy = 0;

		float endx = 0;
		float endy = 0;

		if (i < 7) {
			beginx = marginLeft + bxWidth / 2 - rxWidth / 2;
			beginy = marginTop + bxHeight + marginCell + bxHeight / 2;
			endx = marginLeft + bxWidth + rxWidth * i;
			endy = marginTop + bxHeight;
		} else {
			beginx = marginLeft + bxWidth / 2 - rxWidth / 2;
			beginy = marginTop + bxHeight + marginCell + bxHeight / 2;
			endx = marginLeft + bxWidth + rxWidth * (i % 7);
			endy = marginTop + bxHeight + rxHeight;
		}

		Animation translateAnimation = new TranslateAnimation(beginx - endx, 0,
				beginy - endy, 0);

		translateAnimation.setDuration(1000);

		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		translateAnimation.setInterpolator(interpolator);

		v.startAnimation(translateAnimation);

		setAnimationListener(v, bxNum + 1 + i, translateAnimation, rxMove);
	}

	/**
	 * Runs one fade over all 19 cards after resetting the counter. rxInvisible fades each card
	 * out; rxVisible makes each card visible and fades it in together with both labels.
	 */
	public void bgAlpa(int step) {
		animCardCount = 0;
		AccelerateInterpolator interpolator = new AccelerateInterpolator(1.0f);
		for (int i = 0; i < kjCardViews.size(); i++) {

			if (rxInvisible == step) {
				Animation animationInvisible = new AlphaAnimation(1.0f, 0.0f);

				animationInvisible.setDuration(600);
				animationInvisible.setInterpolator(interpolator);

				kjCardViews.get(i).startAnimation(animationInvisible);
				setAnimationListener(kjCardViews.get(i), i, animationInvisible,
						rxInvisible);

			} else if (rxVisible == step) {
				kjCardViews.get(i).setVisibility(View.VISIBLE);
				Animation animationVisible = new AlphaAnimation(0.0f, 1.0f);
				animationVisible.setDuration(600);
				animationVisible.setInterpolator(interpolator);
				kjCardViews.get(i).startAnimation(animationVisible);
				setAnimationListener(kjCardViews.get(i), i, animationVisible,
						rxVisible);

				rxTv.setVisibility(View.VISIBLE);
				bxTv.setVisibility(View.VISIBLE);

				rxTv.startAnimation(animationVisible);
				bxTv.startAnimation(animationVisible);
				// An Animation holds a single listener, so these calls replace the one set for the
				// card; all three use type rxVisible.
				setAnimationListener(rxTv, i, animationVisible, rxVisible);
				setAnimationListener(bxTv, i, animationVisible, rxVisible);

			}

		}

	}

	/**
	 * Between the fades, hides every card, turns off detail display and resets text and background
	 * to the plain look that sparkAnim toggles from.
	 */
	public void changeBg() {

		for (int i = 0; i < kjCardViews.size(); i++) {
			kjCardViews.get(i).setVisibility(View.GONE);
			kjCardViews.get(i).setShowDetailFlag(false);
			kjCardViews.get(i).setTextColor(textGreen);
			kjCardViews.get(i).setBackgroundResource(
					R.drawable.betgpc_pocker_baoxuan_unpress);
		}

	}

	/**
	 * Flips one result card in two halves, driven by changPkFlag. When a back half ends (flag
	 * false), it counts curPoker, shows the face, starts the front half and sets the flag. When a
	 * front half ends, it clears the flag and starts the next card, or after the third card starts
	 * the blinking and awards. With fewer than three cards the chain stops there.
	 */
	public void startOpenPockerAnim(final View v, int animId) {

		Animation animation = AnimationUtils.loadAnimation(this, animId);

		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {

				if (changPkFlag) {
					changPkFlag = false;

					if (curPoker == 1) {
						if (kjPokers.size() >= 2 && kjPokers.get(1) != null) {
							startOpenPockerAnim(kjPokers.get(1),
									R.anim.betjc_pocker_kj_back_scale);
						}
					} else if (curPoker == 2) {
						if (kjPokers.size() >= 3 && kjPokers.get(2) != null) {
							startOpenPockerAnim(kjPokers.get(2),
									R.anim.betjc_pocker_kj_back_scale);
						}
					} else if (curPoker == 3) {
						sparkAnim();
						awardInfoAnim();
					}

				} else {

					curPoker++;
					v.setBackgroundResource(R.drawable.betgpc_pocker_bg);
					v.findViewById(R.id.pokerType).setVisibility(View.VISIBLE);
					v.findViewById(R.id.pokerType2)
							.setVisibility(View.VISIBLE);
					TextView kj = (TextView) v.findViewById(R.id.kjNumTv);
					kj.setVisibility(View.VISIBLE);

					startOpenPockerAnim(v, R.anim.betjc_pocker_kj_front_scale);

					// Setting the flag after the call still works, because the front half's end
					// callback runs on a later frame.
					changPkFlag = true;

				}
			}
		});
		v.startAnimation(animation);
	}

	/**
	 * Blinks matched cards on a Timer every 300 ms, running each tick on the UI thread. Tick 1
	 * sets spark and shows the plain look, and tick 2 the highlighted look, alternating so tick 6
	 * ends highlighted. Ticks 7 to 10 do nothing, and tick 11, about 3 s after start, cancels the
	 * timer and finishes the screen.
	 */
	public void sparkAnim() {

		final Timer timer = new Timer();
		TimerTask taskcc = new TimerTask() {

			@Override
			public void run() {
				runOnUiThread(new Runnable() {

					@Override
					public void run() {
						if (sparkCount >= 10) {
							timer.cancel();
							PokerKjAnimationUI.this.finish();
						}
						sparkCount++;
						if (sparkCount <= 6) {

							if (spark) {
								spark = false;

								for (int i = 0; i < sparkIndex.length; i++) {

									// Each marked card and the sanpai card at bxNum - 1 change
									// together; slots left at -1 are skipped.
									if (sparkIndex[i] >= 0) {
										kjCardViews
												.get(sparkIndex[i])
												.setBackgroundResource(
														R.drawable.betgpc_pocker_baoxuan_press);
										kjCardViews.get(sparkIndex[i])
												.setTextColor(textYellow);
										kjCardViews
												.get(bxNum - 1)
												.setBackgroundResource(
														R.drawable.betgpc_pocker_baoxuan_press);
										kjCardViews.get(bxNum - 1)
												.setTextColor(textYellow);

									}
								}
							} else {
								spark = true;

								for (int i = 0; i < sparkIndex.length; i++) {
									if (sparkIndex[i] >= 0) {
										kjCardViews
												.get(sparkIndex[i])
												.setBackgroundResource(
														R.drawable.betgpc_pocker_baoxuan_unpress);
										kjCardViews.get(sparkIndex[i])
												.setTextColor(textGreen);
										kjCardViews
												.get(bxNum - 1)
												.setBackgroundResource(
														R.drawable.betgpc_pocker_baoxuan_unpress);
										kjCardViews.get(bxNum - 1)
												.setTextColor(textGreen);

									}
								}
							}
						}
					}
				});
			}
		};
		timer.schedule(taskcc, 1, 300);

	}

	/**
	 * Turns each positive numeric friend prize into a won-amount text and fades it in, then does
	 * the same for myPrize in selfAward. Text that does not parse is caught and left as it is, and
	 * amounts of zero or less are not touched.
	 */
	private void awardInfoAnim() {

		if (randomPlanForKJBean != null) {
			// One loaded animation is started on every view that qualifies.
			Animation animation = AnimationUtils.loadAnimation(this,
					R.anim.betjc_pocker_kj_alpha);
			for (int i = 0; i < friendAwards.size(); i++) {
				String txt = (String) friendAwards.get(i).getText();

				if (StringTool.isNotNull(txt)) {
					try {
						double award = Double.parseDouble(txt);
						if (award > 0) {
							friendAwards.get(i).setText("中奖" + txt + "元");
							friendAwards.get(i).setVisibility(View.VISIBLE);
							friendAwards.get(i).startAnimation(animation);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}

				}
			}

			if (StringTool.isNotNull(randomPlanForKJBean.myPrize)) {
				try {
					double award = Double
							.parseDouble(randomPlanForKJBean.myPrize);
					if (award > 0) {
						String selfAwardText = "恭喜！您本期中奖\n"
								+ randomPlanForKJBean.myPrize + "元!";
						TextView selfAward = (TextView) findViewById(R.id.selfAward);
						selfAward.setText(selfAwardText);
						selfAward.setVisibility(View.VISIBLE);
						selfAward.startAnimation(animation);
					}
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	/**
	 * 给动画添加监听事件
	 */
	private void setAnimationListener(final View v, int i,
			Animation animation, final int type) {

		// Each type's end handler counts finished cards in animCardCount and starts the next phase
		// when the count reaches that phase's size; the thresholds depend on each phase resetting
		// the counter and on kjCardViews holding bxNum + rxNum views.
		animation.setAnimationListener(new Animation.AnimationListener() {

			@Override
			public void onAnimationStart(Animation animation) {
			}

			@Override
			public void onAnimationRepeat(Animation animation) {
			}

			@Override
			public void onAnimationEnd(Animation animation) {
				switch (type) {
				case bxSmallAndMove:
					animCardCount++;
					if (animCardCount == bxNum) {
						spMoveAnim(v);
					}

					break;
				case spMove:

					// Shows and launches every rx card, from index bxNum onward, with row position
					// j - bxNum.
					for (int j = bxNum; j < kjCardViews.size(); j++) {
						kjCardViews.get(j).setVisibility(View.VISIBLE);
						rxMoveAnim(kjCardViews.get(j), j - bxNum);
					}

					break;
				case rxMove:
					animCardCount++;
					if (animCardCount == rxNum) {
						bgAlpa(rxInvisible);
					}
					break;
				case rxInvisible:
					animCardCount++;
					// Waits for all 19 fade-outs, so no card is hidden while another is still
					// fading.
					if (animCardCount == rxNum + bxNum) {
						changeBg();
						bgAlpa(rxVisible);
					}
					break;
				case rxVisible:
					animCardCount++;
					if (animCardCount == rxNum + bxNum) {

						if (randomPlanForKJBean != null
								&& randomPlanForKJBean.term != null)
							kjTerm.setText(randomPlanForKJBean.term + "期开奖号码");

						// Starts the first card's back half; startOpenPockerAnim chains the rest.
						if (kjPokers.size() >= 1 && kjPokers.get(0) != null) {
							startOpenPockerAnim(kjPokers.get(0),
									R.anim.betjc_pocker_kj_back_scale);
						}
					}
					break;
				default:

					break;
				}

			}
		});
	}

	@Override
	public void finish() {
		// Set before super.finish, so the caller receives code 99 whether the close button or the
		// timer ends the screen.
		setResult(99);
		super.finish();

		if (kjContainer != null) {
			kjContainer.destroyDrawingCache();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The bitmaps are recycled only at destroy, because the bx cards draw them until the
		// screen has fully closed.
		if (bxResBitmap != null) {
			for (int i = 0; i < bxResBitmap.length; i++) {
				if (!bxResBitmap[i].isRecycled()) {
					bxResBitmap[i].recycle();
				}
			}
		}
	}
}
