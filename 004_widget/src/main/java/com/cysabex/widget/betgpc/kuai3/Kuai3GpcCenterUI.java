/*
 * Runs the Kuai3 betting screen. It builds beans for the six sub-plays and maps them by id, name
 * and pager page, restores the last arena and play type from SharedPreferences, and attaches a
 * four-page ViewPager of play fragments, two WRC fragments, a yilou panel and a countdown
 * fragment. The fragment in use is stored as lottmatServer, and changePlayType plus a local
 * broadcast keep gpcBetInfoBean and the fragments in step. Arena switches come from the countdown
 * fragment's switch listener; they run animation chains and start or stop music from a bound
 * service. Local broadcasts deliver draw results and 二不同号/三不同号 toggles, and onDestroy saves the
 * arena and play type for the next launch.
 */
package com.cysabex.widget.betgpc.kuai3;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.base.BaseGpcCenterUI;
import com.cysabex.widget.betgpc.baseserver.LottmatServer;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.common.LocalLocalReceiverTool;
import com.cysabex.widget.betgpc.common.TermControlTool;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betgpc.kuai3.bgmusic.K3BGMusicManager;
import com.cysabex.widget.betgpc.kuai3.bgmusic.K3BGMusicPlayer;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 快三投注主UI
 */
public class Kuai3GpcCenterUI extends BaseGpcCenterUI {
	/**
	 * Name of the SharedPreferences file; the next two constants are keys inside it, read by
	 * getLastUI and written by onDestroy.
	 */
	private final String LAST_UI = "last_ui";
	private final String K3_LAST_PLAY_TYPE = "last_play_type";
	private final String K3_LAST_CHANG = "last_cahng";
	/**
	 * Arena codes held in currentChang, saved to preferences and sent as "isWr" to the draw list
	 * screen; JDC is 1 and WRC is 2.
	 */
	private final int JDC = 1;
	private final int WRC = 2;
	/**
	 * 当前场地（默认是'机打场'）
	 */
	public int currentChang = JDC;
	boolean mIsKjAnimationPlay = true;
	/**
	 * Set by getSaleStatu from AcpConfig's sell status; if the lottery has no entry there it stays
	 * true.
	 */
	public boolean canSale = true;
	private TextView iv_back;
	private LinearLayout last_kj;
	private TextView last_kj_qihao;
	private TextView last_kj_dianshu;
	private ImageView last_kj_num_1;
	private ImageView last_kj_num_2;
	private ImageView last_kj_num_3;

	private FrameLayout yilou_framelayout;
	private FrameLayout center_wr_up;
	private FrameLayout center_wr_down;
	private ViewGroup center_part_wr;
	private ViewGroup center_part_jd;

	private Kuai3WrFragment wr_fragment;
	private Kuai3WrHgFragment wr_hg_fragment;
	private Kuai3YiLouFragment yilou_fragment;
	private Kuai3KjCountDown kjCountDownFragment;

	private ViewPager center_vpager;// 投注UI的viewpager
	private ArrayList<String> playTypesList;// viewpager各页对应的玩法名称List
	private ArrayList<ImageView> indicators;// viewpager的4个指示器
	private ImageView point_1;// 第一个指示点
	private ImageView point_2;// 第二个指示点
	private ImageView point_3;// 第三个指示点
	private ImageView point_4;// 第四个指示点
	private LinearLayout point_container;// 指示器容器
	private Kuai3FragmentFactory mK3FragmentFactory;// 玩法的Fragment的工厂

	private Animation yilou_out;
	private Animation jd_container_out;
	private Animation wr_hg_in;
	private Animation wr_zz_in;
	private Animation wr_zz_out;
	private Animation wr_hg_out;
	private Animation jd_container_in;
	private Animation yilou_in;

	private Intent service;
	private ServiceConnection conn;
	private SharedPreferences last_ui_sp;
	private String lastPlayType;
	private int lastChang;
	private HashMap<String, Integer> mIndexMap;// key:子玩法 value:在ViewPager中添加顺序排列
	/**
	 * Bonus keys for 和值 sums, filled in initPlayTypeMap and looked up by parserJiajiangJson.
	 */
	private ArrayList<String> k3hzjiajiangkeys;

	private LocalLocalReceiverTool localLocalReceiverTool;

	protected K3BGMusicPlayer k3bgmusicPlayer;

	private int[] dices;// 骰子图片资源

	/**
	 * Play type id in use just before switching to WRC, restored on the way back to JDC; null
	 * until the first switch.
	 */
	private String playType_temp;

	/**
	 * Fills three lookups for the six sub-plays: id to name, name to bean, and id to pager page.
	 * playTypesList holds only four page titles because 二不同号 and 三不同号 share the 任选 page, so its
	 * size must stay equal to the four indicators the pager listener indexes by position.
	 */
	@Override
	protected void initPlayTypeMap() {
		// 初始化子玩法id到玩法名字
		playTypeMap = new HashMap<String, String>();
		// 初始化玩法名字到GpcBetInfoBean
		playTypeNameMap = new HashMap<String, GpcBetInfoBean>();
		mIndexMap = new HashMap<String, Integer>();
		k3hzjiajiangkeys = new ArrayList<String>();
		// 构造各个子玩法的bean
		GpcBetInfoBean hz = new GpcBetInfoBean(paramBean.lotteryId, "280", "和值", "猜中3个骰子的点数之和，即中奖", "501");
		GpcBetInfoBean ebd = new GpcBetInfoBean(paramBean.lotteryId, "283", "二不同号", "猜中开奖号码中任意2个不同号码即中奖,奖金¥8",
				"507");
		GpcBetInfoBean sbd = new GpcBetInfoBean(paramBean.lotteryId, "286", "三不同号", "猜中开奖号码即可中奖,奖金¥40", "506");

		GpcBetInfoBean ef = new GpcBetInfoBean(paramBean.lotteryId, "282", "对子(二同号)",
				"猜中开奖号码即可中奖，奖金¥15", "504");
		GpcBetInfoBean sd = new GpcBetInfoBean(paramBean.lotteryId, "284", "豹子(三同号)",
				"猜中开奖号码即可中奖,豹子(三同号)通选奖金¥40,单选奖金¥240", "503");
		GpcBetInfoBean st = new GpcBetInfoBean(paramBean.lotteryId, "285", "豹子通选",
				"猜中开奖号码即可中奖,豹子(三同号)通选奖金¥40,单选奖金¥240", "502");
		// 构造玩法名字到bean
		playTypeNameMap.put("和值", hz);
		playTypeNameMap.put("二不同号", ebd);
		playTypeNameMap.put("三不同号", sbd);

		playTypeNameMap.put("对子(二同号)", ef);
		playTypeNameMap.put("豹子(三同号)", sd);
		playTypeNameMap.put("豹子通选", st);
		// 构造子玩法id到玩法名字的
		playTypeMap.put("280", "和值");
		playTypeMap.put("283", "二不同号");
		playTypeMap.put("286", "三不同号");
		playTypeMap.put("282", "对子(二同号)");
		playTypeMap.put("284", "豹子(三同号)");
		playTypeMap.put("285", "豹子通选");

		playTypesList = new ArrayList<String>();
		playTypesList.add("和值");
		playTypesList.add("任选");// 将二不同号跟三不同号合并的任选
		playTypesList.add("豹子(三同号)");
		playTypesList.add("对子(二同号)");

		// Pager page per sub-play id, used by autoChangeCD and the switch listener to find the
		// fragment for a saved play type.
		mIndexMap.put("280", 0);
		mIndexMap.put("283", 1);// 标记任选在viewpager中的位置
		mIndexMap.put("286", 1);// 标记任选在viewpager中的位置
		mIndexMap.put("284", 2);
		mIndexMap.put("282", 3);

		// Builds "280_3" through "280_18", one key per possible three-dice sum, so list index i
		// holds the key for sum i + 3, sixteen keys in all.
		for (int i = 3; i < 19; i++) {
			k3hzjiajiangkeys.add("280_" + i);
		}
	}

	/**
	 * Chooses the starting bean: the play type in paramBean when set, otherwise the first name in
	 * playTypeSort (和值). Since getLastUI runs first and writes the saved id into
	 * paramBean.playType, the saved play type is what normally arrives here.
	 */
	@Override
	protected void initParam() {
		playTypeSort = new String[] { "和值", "二不同号", "三不同号", "对子(二同号)", "豹子(三同号)",
				"豹子通选" };
		if (StringTool.isNotNull(paramBean.playType)) {
			gpcBetInfoBean = getGpcBetInfoBean(paramBean.playType);
		} else {
			gpcBetInfoBean = playTypeNameMap.get(playTypeSort[0]);// 默认玩法
		}
	}

	/**
	 * Order matters: playTypeMap must exist before getLastUI logs from it, getLastUI must set
	 * paramBean.playType before initParam reads it, and initParam must set gpcBetInfoBean before
	 * initViews hands it to the countdown fragment. Any exception during setup prints its trace,
	 * requests a GC and closes the screen.
	 */
	@Override
	protected void initMain() {
		try {
			GpcUtil.getScrParamsForLand(this);// 获取手机信息
			initBase();
			getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);
			termControlTool = TermControlTool.getInstance(Kuai3GpcCenterUI.this);
			openBGMusicService();// 开启后台播放音乐的service
			getIntents(getIntent());
			getSaleStatu();
			initPlayTypeMap();// 初始化玩法名字到子玩法列表
			getLastUI();
			initParam();
			initJiajiang();// 加奖
			initViews();// 控件处理
			initNet();// 网络
			termControlTool.getCurrentTerm(netConnect, paramBean.lotteryId, "");
		} catch (Exception e) {
			e.printStackTrace();
			System.gc();
			finish();
		}
	}

	@Override
	protected void setPullDownView() {
		// do nothing ,快三没有拉框

	}

	/**
	 * 开启音乐播放服务
	 */
	private void openBGMusicService() {
		service = new Intent(Kuai3GpcCenterUI.this, K3BGMusicManager.class);

		// The binder is cast to K3BGMusicPlayer once connected; until then k3bgmusicPlayer is null
		// and playMusic falls back to delayed retries.
		conn = new ServiceConnection() {

			@Override
			public void onServiceDisconnected(ComponentName name) {
			}

			@Override
			public void onServiceConnected(ComponentName name, IBinder service) {
				k3bgmusicPlayer = (K3BGMusicPlayer) service;
			}
		};
		bindService(service, conn, BIND_AUTO_CREATE);
	}

	/**
	 * 获取存放在SharedPreferences中的上次程序退出时的场地和玩法
	 */
	private void getLastUI() {
		last_ui_sp = getSharedPreferences(LAST_UI, MODE_PRIVATE);
		// Defaults to "280" (和值) and JDC when nothing has been saved yet.
		lastPlayType = last_ui_sp.getString(K3_LAST_PLAY_TYPE, "280");
		Log.d("fxj", "上次退出时玩法 :" + playTypeMap.get(lastPlayType));
		lastChang = last_ui_sp.getInt(K3_LAST_CHANG, JDC);
		paramBean.playType = lastPlayType;
	}

	/**
	 * 获取销售状态
	 */
	private void getSaleStatu() {
		// canSale is true only when the first status value is "0"; without an entry for this
		// lottery it keeps its current value.
		String[] values = AcpConfig.S_sellStatusMap.get(paramBean.lotteryId);
		if (values != null) {
			canSale = ("0".equals(values[0]) ? true : false);
		}
	}

	/**
	 * Inflates the layout, looks up views, attaches the yilou, countdown and two WRC fragments,
	 * then sets up the pager. It ends by applying the saved arena through showChangDi(true), which
	 * places views without animation.
	 */
	@Override
	protected void initViews() {
		setContentView(R.layout.betgpc_k3_centerui);
		// 顶部
		View root_view = findViewById(R.id.rl_centerui_root);
		root_view
				.setBackgroundDrawable(new BitmapDrawable(ImageCompressTool.copressImage(
						Kuai3GpcCenterUI.this, R.drawable.betgpc_k3_centerui_bg)));
		iv_back = (TextView) findViewById(R.id.back);
		last_kj = (LinearLayout) findViewById(R.id.last_kj);
		last_kj_qihao = (TextView) findViewById(R.id.last_kj_qihao);
		last_kj_dianshu = (TextView) findViewById(R.id.last_kj_dianshu);
		last_kj_num_1 = (ImageView) findViewById(R.id.last_kj_num_1);
		last_kj_num_2 = (ImageView) findViewById(R.id.last_kj_num_2);
		last_kj_num_3 = (ImageView) findViewById(R.id.last_kj_num_3);
		yilou_framelayout = (FrameLayout) findViewById(R.id.yilou_framelayout);
		center_part_jd = (ViewGroup) findViewById(R.id.centerui_center_part_jd);
		center_vpager = (ViewPager) findViewById(R.id.center_vpager);
		point_container = (LinearLayout) findViewById(R.id.point_container);
		point_1 = (ImageView) findViewById(R.id.k3_point_1);
		point_2 = (ImageView) findViewById(R.id.k3_point_2);
		point_3 = (ImageView) findViewById(R.id.k3_point_3);
		point_4 = (ImageView) findViewById(R.id.k3_point_4);
		center_part_wr = (ViewGroup) findViewById(R.id.centerui_center_part_wr);
		center_wr_down = (FrameLayout) findViewById(R.id.centerui_wr_down);
		center_wr_up = (FrameLayout) findViewById(R.id.centerui_wr_up);

		// Indexes 0 to 5 hold faces 1 to 6, so face n uses dices[n - 1]; index 6 is the image
		// shown when a draw result is missing or unreadable.
		dices = new int[] { R.drawable.betgpc_k3_dice_1, R.drawable.betgpc_k3_dice_2,
				R.drawable.betgpc_k3_dice_3, R.drawable.betgpc_k3_dice_4, R.drawable.betgpc_k3_dice_5,
				R.drawable.betgpc_k3_dice_6, R.drawable.betgpc_k3_dice_x };

		indicators = new ArrayList<ImageView>();

		indicators.add(point_1);
		indicators.add(point_2);
		indicators.add(point_3);
		indicators.add(point_4);

		// Selects the first dot to match the pager's initial page 0.
		indicators.get(0).setSelected(true);
		setYILouFragment();
		setKjCountDownFagment();
		setWRFragment();
		setWRHGFragment();
		// Created only when absent, so later calls keep the same factory.
		if (mK3FragmentFactory == null) {
			mK3FragmentFactory = new Kuai3FragmentFactory();
		}

		setClickListener();

		// A limit of 5 is above the four pages, so every play fragment stays created while the
		// user swipes.
		center_vpager.setOffscreenPageLimit(5);
		center_vpager.setAdapter(new FragmentPagerAdapter(fragmentManager) {

			// The empty override keeps FragmentPagerAdapter from detaching pages that leave the
			// offscreen range.
			@Override
			public void destroyItem(ViewGroup container, int position, Object object) {
			}

			@Override
			public int getCount() {
				return playTypesList == null ? 0 : playTypesList.size();
			}

			@Override
			public Fragment getItem(int position) {
				return mK3FragmentFactory.getInstance(position);
			}
		});
		center_vpager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {

			// Moves the selected dot, then resolves the play name. Page 1 keeps 二不同号 or 三不同号 if
			// one is already active, otherwise goRx_2 picks the last toggled one; for example,
			// swiping from 和值 to page 1 with goRx_2 false gives 三不同号. The page's fragment becomes
			// lottmatServer before changePlayType runs, and then recounts its bets.
			@Override
			public void onPageSelected(int position) {
				for (int i = 0; i < indicators.size(); i++) {
					indicators.get(i).setSelected(false);
				}
				indicators.get(position).setSelected(true);

				String playTypeName = null;
				if (position == 1) {
					if (gpcBetInfoBean.playType.equals("283") || gpcBetInfoBean.playType.equals("286")) {
						playTypeName = playTypeMap.get(gpcBetInfoBean.playType);
					} else {
						playTypeName = playTypeMap.get(goRx_2 ? "283" : "286");// 按上次选择的任选类型显示
					}
				} else {
					playTypeName = playTypesList.get(position);
				}
				setLottmatServer((Kuai3BaseLottmatFragment) mK3FragmentFactory.getInstance(position));
				changePlayType(playTypeName);
				Kuai3BaseLottmatFragment instance = (Kuai3BaseLottmatFragment) mK3FragmentFactory
						.getInstance(position);
				instance.countZhuShu();
			}

			@Override
			public void onPageScrolled(int arg0, float arg1, int arg2) {

			}

			@Override
			public void onPageScrollStateChanged(int arg0) {

			}
		});
		// Applies the arena saved at the last exit; autoChangeCD sets visibility directly, without
		// animations.
		currentChang = lastChang;
		showChangDi(true);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Log.d("testbug", "kuai3centerui   onCreate()..");
	}

	@Override
	public void onStart() {
		super.onStart();
		// Animations and their end listeners are rebuilt on every start; manualChangeCD depends on
		// them being loaded.
		initAnimRes();
		Log.d("testbug", "kuai3centerui   onStart()..");
	}

	@Override
	public void onResume() {
		super.onResume();
		Log.d("testbug", "kuai3centerui   onResume()..");
		// Only 万人场 plays background music.
		if (currentChang == WRC) {
			playMusic();
		}
		Log.d("yy", "主UI注册广播...");
		// The receiver tool is kept across resumes; registering here and unregistering in onPause
		// limits rx_change and kjhaoma handling to the visible screen.
		if (localLocalReceiverTool == null) {
			localLocalReceiverTool = new LocalLocalReceiverTool();
		}
		localLocalReceiverTool.registerReceiver(context, mBroadcastReceiver,
				"com.betgpc.kuai3.rx_change", "com.betgpc.kuai3.kjhaoma");
	}

	@Override
	public void onSaveInstanceState(Bundle outState) {
	}

	@Override
	public void onPause() {
		super.onPause();
		Log.d("testbug", "kuai3centerui   onPause()..");
		// Drops pending music retries so a late retry cannot start playback after the pause.
		mBgMusicHandler.removeMessages(0);
		stopMusic();
		if (localLocalReceiverTool != null) {
			localLocalReceiverTool.unRegisterReceiver();
		}
	}

	@Override
	public void onStop() {
		super.onStop();
		Log.d("testbug", "kuai3centerui   onStop()..");
		// Releases the media player only once the service binding has arrived.
		if (k3bgmusicPlayer != null) {
			k3bgmusicPlayer.releaseMediaPlayer();
		}
	}

	/**
	 * Broadcasts currentChang on "wrjd_exchange", then applies it either instantly (isAuto, used
	 * at startup) or with animation and music (a user switch).
	 */
	private void showChangDi(boolean isAuto) {

		LocalLocalReceiverTool.notifyegisMsg(context, "com.betgpc.kuai3.wrjd_exchange", "currentChang",
				currentChang);
		if (isAuto) {
			autoChangeCD();
		} else {
			manualChangeCD();
		}
	}

	private int mCount;
	/**
	 * Message 0 calls playMusic again; it is posted only by the retry path in playMusic.
	 */
	private Handler mBgMusicHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 0:
				playMusic();
				break;

			default:
				break;
			}
		}
	};

	/**
	 * Plays through the bound service when it is connected; otherwise it posts message 0 two
	 * seconds later. mCount is checked before it is incremented, so counts 0 to 10 each allow a
	 * retry: at most 11 retries, about 22 seconds, shared by all calls.
	 */
	private void playMusic() {
		if (k3bgmusicPlayer != null) {
			k3bgmusicPlayer.playMusic();
		} else {
			// 服务尚未连接时延迟重试
			if (mCount <= 10) {
				mCount++;
				Message msg = Message.obtain();
				msg.what = 0;
				mBgMusicHandler.sendMessageDelayed(msg, 2 * 1000);
			}

		}

	}

	private void stopMusic() {
		if (k3bgmusicPlayer != null) {
			k3bgmusicPlayer.stopMusic();

		}

	}

	/**
	 * 手动切场时的动画
	 */
	private void manualChangeCD() {
		// Runs after the switch listener has already updated currentChang.
		if (currentChang == WRC) {
			goToWRAnim();
			playMusic();
		} else if (currentChang == JDC) {
			goToJDAnim();
			stopMusic();
		}
	}

	/**
	 * 初始化动画资源
	 */
	private void initAnimRes() {
		yilou_out = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this, R.anim.betgpc_k3_yilou_out);
		jd_container_out = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this,
				R.anim.betgpc_k3_jd_container_out);
		wr_zz_in = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this, R.anim.betgpc_k3_wr_zz_in);
		wr_hg_in = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this, R.anim.betgpc_k3_wr_hg_in);

		// Going to WRC: yilou_out and jd_container_out hide their views when they end, and the end
		// of wr_zz_in reveals center_wr_up and starts wr_hg_in, whose own end tells the countdown
		// fragment the switch has finished.
		yilou_out.setAnimationListener(new SimpAnimaListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				yilou_framelayout.setVisibility(View.GONE);
			}
		});
		wr_zz_in.setAnimationListener(new SimpAnimaListener() {
			@Override
			public void onAnimationEnd(Animation animation) {
				center_wr_up.setVisibility(View.VISIBLE);
				center_wr_up.startAnimation(wr_hg_in);
			}
		});

		jd_container_out.setAnimationListener(new SimpAnimaListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				center_part_jd.setVisibility(View.GONE);
			}
		});

		wr_hg_in.setAnimationListener(new SimpAnimaListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				kjCountDownFragment.notifyAnimOver();
			}
		});

		yilou_in = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this, R.anim.betgpc_yilou_in);
		jd_container_in = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this,
				R.anim.betgpc_k3_jd_container_in);
		wr_zz_out = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this, R.anim.betgpc_k3_wr_zz_out);
		wr_hg_out = AnimationUtils.loadAnimation(Kuai3GpcCenterUI.this, R.anim.betgpc_k3_wr_hg_out);

		// Going back to JDC, the end of wr_hg_out hides center_wr_up, restores the yilou panel and
		// JDC container with their entry animations, and starts wr_zz_out, which hides the whole
		// WRC part when it ends; jd_container_in's end notifies the countdown fragment.
		wr_hg_out.setAnimationListener(new SimpAnimaListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				center_wr_up.setVisibility(View.GONE);
				yilou_framelayout.setVisibility(View.VISIBLE);
				yilou_framelayout.startAnimation(yilou_in);
				center_wr_down.startAnimation(wr_zz_out);
				center_part_jd.setVisibility(View.VISIBLE);
				center_part_jd.startAnimation(jd_container_in);
			}
		});

		wr_zz_out.setAnimationListener(new SimpAnimaListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				center_part_wr.setVisibility(View.GONE);
			}
		});

		jd_container_in.setAnimationListener(new SimpAnimaListener() {

			@Override
			public void onAnimationEnd(Animation animation) {
				kjCountDownFragment.notifyAnimOver();
			}
		});
	}

	/**
	 * 前往万人场动画
	 */
	private void goToWRAnim() {
		// center_part_wr is shown at once so its lower frame is on screen while wr_zz_in plays;
		// the JDC container is hidden only when its exit animation ends.
		yilou_framelayout.startAnimation(yilou_out);
		center_part_wr.setVisibility(View.VISIBLE);
		center_wr_down.startAnimation(wr_zz_in);
		center_part_jd.startAnimation(jd_container_out);
	}

	/**
	 * 前往机打场动画
	 */
	private void goToJDAnim() {
		// Only the top WRC animation starts here; its end listener triggers every later step of
		// the return to JDC.
		center_wr_up.startAnimation(wr_hg_out);
	}

	/**
	 * 自动切场
	 */
	private void autoChangeCD() {
		if (currentChang == WRC) {
			kjCountDownFragment.initSwitchCD(false);
			wr_fragment.setIsFirst();
			wr_hg_fragment.setIsFirst();
			yilou_framelayout.setVisibility(View.GONE);
			center_part_jd.setVisibility(View.GONE);
			center_part_wr.setVisibility(View.VISIBLE);
			center_wr_up.setVisibility(View.VISIBLE);
			setLottmatServer(wr_fragment);
			wr_fragment.countZhuShu();
		} else if (currentChang == JDC) {
			kjCountDownFragment.initSwitchCD(true);
			yilou_framelayout.setVisibility(View.VISIBLE);
			center_part_jd.setVisibility(View.VISIBLE);
			center_part_wr.setVisibility(View.GONE);
			// 上一次退出时的玩法,
			int index = mIndexMap.get(lastPlayType);
			if (index == 0) {
				center_vpager.setCurrentItem(0);// 第一次点进来到第0页,viewpage不会自动调用onPageSelect方法
				// 设置lottmatserver的实例
				setLottmatServer((LottmatServer) mK3FragmentFactory.getInstance(0));
				Kuai3BaseLottmatFragment instance = (Kuai3BaseLottmatFragment) mK3FragmentFactory
						.getInstance(0);
				instance.countZhuShu();
			} else {
				center_vpager.setCurrentItem(index);
			}
		}
	}

	/**
	 * Created once with paramBean and the starting bean, then attached to the bottom area;
	 * setClickListener needs this instance to exist.
	 */
	private void setKjCountDownFagment() {
		if (kjCountDownFragment == null) {
			kjCountDownFragment = Kuai3KjCountDown.newInstance(paramBean);
			kjCountDownFragment.setInitState(gpcBetInfoBean);
		}
		replaceFragment(R.id.centerui_bottom_part, kjCountDownFragment, null, false);
	}

	private void setClickListener() {
		LinearLayout back_cotainer = (LinearLayout) iv_back.getParent();
		back_cotainer.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				releaseBase();
				finish();
			}
		});

		// Opens the draw list with the lottery id and "isWr" set to the arena code, "1" for JDC or
		// "2" for WRC.
		last_kj.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(Kuai3GpcCenterUI.this, Kuai3KJListUI.class, new String[][] {
						{ "gameId", paramBean.lotteryId }, { "isWr", currentChang + "" } });
			}
		});

		kjCountDownFragment
				.setOnSwitchStateChangeListener(new Kuai3KjCountDown.OnSwitchStateChangeListener() {

					// Leaving for WRC stores the current play type and switches to 和值 with
					// wr_fragment as server. Returning restores the stored type, or 和值 if none was
					// stored. For example, leaving from 三不同号 stores "286"; on return mIndexMap
					// gives page 1, so the 任选 fragment becomes lottmatServer and recounts before
					// the animated switch.
					@Override
					public void onChange(boolean isJDC) {
						currentChang = (isJDC ? JDC : WRC);
						String playTypeName = playTypeMap.get("280");
						if (!isJDC) {// 也就是去万人场
							playType_temp = gpcBetInfoBean.playType;
							Log.d("yy", "去万人场前的玩法:" + playTypeMap.get(playType_temp));
						} else {
							if (playType_temp != null) {
								playTypeName = playTypeMap.get(playType_temp);
							} else {
								playType_temp = "280";// 默认是和值
							}
						}

						changePlayType(playTypeName);

						if (!isJDC) {
							setLottmatServer(wr_fragment);
							wr_fragment.countZhuShu();
						} else {
							int index = mIndexMap.get(playType_temp);
							Kuai3BaseLottmatFragment instance = (Kuai3BaseLottmatFragment) mK3FragmentFactory
									.getInstance(index);
							setLottmatServer(instance);
							instance.countZhuShu();
						}

						showChangDi(false);
					}
				});
	}

	/**
	 * Each setter creates its fragment once and attaches the same instance to its container on
	 * later calls.
	 */
	private void setYILouFragment() {
		if (yilou_fragment == null) {
			yilou_fragment = new Kuai3YiLouFragment();
		}
		replaceFragment(R.id.yilou_framelayout, yilou_fragment, null, false);
	}

	private void setWRFragment() {
		if (wr_fragment == null) {
			wr_fragment = new Kuai3WrFragment();
		}
		replaceFragment(R.id.centerui_wr_down, wr_fragment, null, false);
	}

	private void setWRHGFragment() {
		if (wr_hg_fragment == null) {
			wr_hg_fragment = new Kuai3WrHgFragment();
		}
		replaceFragment(R.id.centerui_wr_up, wr_hg_fragment, null, false);
	}

	/**
	 * lottmatServer holds the fragment that is the active betting page; every page or arena switch
	 * updates it here.
	 */
	private void setLottmatServer(LottmatServer lServer) {
		this.lottmatServer = lServer;
	}

	/**
	 * Tells the sub-fragments about the new bean, then drops any pull-down fragment;
	 * setPullDownView does nothing on this screen.
	 */
	@Override
	public void changFragment() {
		// 发送广播以更新各个子fragment内的元素（玩法名、示例、规则）
		notifyPlayTypeChange();
		// 移除点击下面的Fragment后所设置的Fragment
		if (basePullDownFragment != null) {
			removeFragment(basePullDownFragment, "pullDownTag");
		}
		setPullDownView();
	}

	/**
	 * 广播通知玩法改变的了
	 */
	private void notifyPlayTypeChange() {
		LocalLocalReceiverTool.notifyegisMsg(context, "com.betgpc.kuai3.playtype_change",
				"gpcBetInfoBean", gpcBetInfoBean);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseBase();
		Log.d("testbug", "kuai3centerui   onDestroy().releaseBase().");
		ImageCompressTool.recycleAllBitmap();
		if (conn != null) {
			unbindService(conn);
			conn = null;
		}
		// Two separate edits, each committed synchronously; getLastUI reads both values on the
		// next launch.
		last_ui_sp.edit().putInt(K3_LAST_CHANG, currentChang).commit();
		last_ui_sp.edit().putString(K3_LAST_PLAY_TYPE, gpcBetInfoBean.playType).commit();
		Log.d("fxj", "退出时保存的玩法:" + playTypeMap.get(gpcBetInfoBean.playType));
	}

	/**
	 * 特殊处理二不同号、三不同号切换的状态
	 */
	private boolean goRx_2 = true;
	/**
	 * Handles the two actions registered in onResume, matching action names without regard to
	 * case.
	 */
	private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (intent != null) {
				String action = intent.getAction();
				if ("com.betgpc.kuai3.rx_change".equalsIgnoreCase(action)) {
					handR2R3ChangeAction(intent);
				} else if ("com.betgpc.kuai3.kjhaoma".equalsIgnoreCase(action)) {
					Log.d("yy", "接收开奖号码update广播");
					handKJHaomaChangeAction(intent);
				}
			}
		}
	};

	/**
	 * 处理二不同号、三不同号切换的广播
	 * */
	private void handR2R3ChangeAction(Intent intent) {
		// A missing extra counts as true, meaning 二不同号. goRx_2 records the choice for
		// onPageSelected, and page 1's fragment then clears its picks.
		boolean go_rx2 = intent.getBooleanExtra("GO_RX2", true);
		if (go_rx2) {
			changePlayType(playTypeMap.get("283"));
			goRx_2 = true;
		} else {
			changePlayType(playTypeMap.get("286"));
			goRx_2 = false;
		}

		Log.d("fxj", gpcBetInfoBean.getBottomString());
		Kuai3BaseLottmatFragment instance = (Kuai3BaseLottmatFragment) mK3FragmentFactory
				.getInstance(1);
		instance.clearAllData();
	}

	/**
	 * Makes the last-draw panel visible and shows the term text, or "*" when it is empty.
	 */
	private void handKJHaomaChangeAction(Intent intent) {
		String[] kj_result = intent.getStringArrayExtra("result");
		String lastTermSimString = intent.getStringExtra("lastTermSimString");
		// 显示上一期开奖信息
		if (last_kj.getVisibility() != View.VISIBLE) {
			last_kj.setVisibility(View.VISIBLE);
		}
		if (StringTool.isNotNull(lastTermSimString)) {
			last_kj_qihao.setText(lastTermSimString);
		} else {
			last_kj_qihao.setText("*");
		}
		// 三个骰子
		if (kj_result != null && kj_result.length == 3) {
			try {
				int no1 = Integer.parseInt(kj_result[0]);
				int no2 = Integer.parseInt(kj_result[1]);
				int no3 = Integer.parseInt(kj_result[2]);
				int sum = no1 + no2 + no3;
				last_kj_dianshu.setText(sum + "");
				last_kj_num_1.setBackgroundResource(dices[no1 - 1]);
				last_kj_num_2.setBackgroundResource(dices[no2 - 1]);
				last_kj_num_3.setBackgroundResource(dices[no3 - 1]);
			} catch (Exception e) {
				last_kj_dianshu.setText("*");
				last_kj_num_1.setBackgroundResource(dices[6]);
				last_kj_num_2.setBackgroundResource(dices[6]);
				last_kj_num_3.setBackgroundResource(dices[6]);
			}
		} else {
			last_kj_dianshu.setText("*");
			last_kj_num_1.setBackgroundResource(dices[6]);
			last_kj_num_2.setBackgroundResource(dices[6]);
			last_kj_num_3.setBackgroundResource(dices[6]);
		}

	}

	/**
	 * The first loop covers the six beans in playTypeSort, and a key matching playTypes[i] fills
	 * jiajiangStrings[i]. 和值 then gets a new 16-slot array, replacing what the first loop stored
	 * for it; key "280_10" (sum 10) lands in slot 7. The current page recounts so the bonus
	 * appears. JSON errors are only logged.
	 */
	@Override
	protected void parserJiajiangJson(String desc) {
		try {
			JSONObject jsonObject = new JSONObject(desc);
			// 解析加奖
			for (String iterable_element : playTypeSort) {
				GpcBetInfoBean bean = playTypeNameMap.get(iterable_element);
				String[] playTypes = bean.playTypes;
				for (int i = 0; i < playTypes.length; i++) {
					if (jsonObject.has(playTypes[i])) {
						bean.isJiajiang = true;
						bean.jiajiangStrings[i] = jsonObject.optString(playTypes[i], "");
					}
				}
			}
			// k3 和值加奖处理
			Log.d("fxj", "parserJiajiangJson()");
			GpcBetInfoBean bean = playTypeNameMap.get("和值");
			bean.jiajiangStrings = new String[16];
			for (int i = 0; i < k3hzjiajiangkeys.size(); i++) {
				if (jsonObject.has(k3hzjiajiangkeys.get(i))) {
					bean.isJiajiang = true;
					bean.jiajiangStrings[i] = jsonObject.optString(k3hzjiajiangkeys.get(i), "");
				}
			}

			int position = center_vpager.getCurrentItem();
			Kuai3BaseLottmatFragment instance = (Kuai3BaseLottmatFragment) mK3FragmentFactory
					.getInstance(position);
			instance.countZhuShu();
		} catch (JSONException e) {
			GpcUtil.logInfo("解析加奖文字出错:" + e.getMessage());
		}
	}

	/**
	 * 自定义动画监听器
	 * 
	 */
	private class SimpAnimaListener implements Animation.AnimationListener {

		@Override
		public void onAnimationEnd(Animation animation) {
		}

		@Override
		public void onAnimationRepeat(Animation animation) {
		}

		@Override
		public void onAnimationStart(Animation animation) {
		}
	}
}
