/*
 * Hosts the lucky-car trend chart: it sets up the title bar, a bottom strip of 12 selectable
 * numbers and a progress view, then places LuckyCarTrendFragment in the container. playType from
 * the intent is reduced to "701" or "704", and trendTypeIndex to 0 or 1; these pick the title, the
 * bottom label, and the fragment's request and colours. Selected numbers collect in bollChoose,
 * and the title's right button returns them with result code 500 and finishes.
 */
package com.cysabex.widget.betgpc.luckycar.trend;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.FlushLinearLayout;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBottomLeft;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBottomView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.view.CustomProgress;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Iterator;

public class LuckyCarTrendUI extends BaseUI{
	public static final String BOLLNUM_FORMAT = "%02d";
	/** 界面加载的背景图 */
	private View trendbg;
	/**刷新的线性布局*/
	public LinearLayout flushLinear;
	private TrendBuilder trendBuilder;
	private TrendBottomView trendBottomView;
	private TrendBottomLeft trendBottomLeft;
	private int cellWH;
	public LinearLayout bottom;
	private TitleControl titctl;
	/** 网络加载框 */
	private CustomProgress netDialog;
	/** 选中的投注列表 */
	public ArrayList<SzcBetItemBean> betItemBeans;

	/**
	 * Indexed by trendTypeIndex, as trendTypeStr is.
	 */
	private String[] playTypes = { "701", "704" };
	/** 当前彩种玩法 */
	public String playType = "";
	/** 选择号码 */
	private String selBall = "";

	private String[] trendTypeStr = { "猜冠军", "猜位置" };
	/** 当前的走势类别 */
	public int trendTypeIndex = 0;
	// 定义走势图位置的个数 r 0-12
	public final int REDCOUNT = 12;
	public final int BOLLNUM = 1;

	// 选择的号码
	private ArrayList<String> bollChoose;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// The order matters: views are found before the title and bottom use them, and getIntents
		// sets trendTypeIndex before the title, bottom and fragment read it.
		initBase();
		setContentView(R.layout.betgpc_luckycar_trendui);
		initViews();
		getIntents();
		initTitle();
		initBottom();
		initFragment();
	}

	private void initFragment() {
		FragmentManager fm=getSupportFragmentManager();
		FragmentTransaction ft=fm.beginTransaction();
		// Committed last; the fragment reads flushLinear, playType and trendTypeIndex from this
		// activity when it creates its view.
		ft.replace(R.id.container, new LuckyCarTrendFragment());
		ft.commit();
	}

	/**
	 * 界面初始化
	 */
	private void initViews() {

		trendbg = findViewById(R.id.trendbg);
		flushLinear = (LinearLayout) findViewById(R.id.flushLinear);
		bottom = (LinearLayout) findViewById(R.id.bottom);
		titctl = (TitleControl) findViewById(R.id.titleCtl);
		netDialog = (CustomProgress) findViewById(R.id.netDialog);
		// 走势图的宽和高
		cellWH = GpcUtil.getScrParams(context)[0] / 14;

		bollChoose = new ArrayList<String>();
		//添加刷新控件
		flushLinear.addView(new FlushLinearLayout(this),LinearLayout.LayoutParams.MATCH_PARENT,LinearLayout.LayoutParams.MATCH_PARENT);
		
	}

	private void getIntents() {
		Intent intent = getIntent();
		playType = intent.getStringExtra("playType");
		// Any value other than "704", including a missing extra, gives index 0.
		trendTypeIndex = "704".equals(playType) ? 1 : 0;
		betItemBeans = (ArrayList<SzcBetItemBean>) intent
				.getSerializableExtra("betitemlist_lottery");
		// Normalises playType, so a missing extra or "705" becomes "701".
		playType = playTypes[trendTypeIndex];
	}

	private void initTitle() {
		// 右边
		ImageView imageView = new ImageView(this);
		imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
		imageView.setImageResource(R.drawable.betgpc_luckycartrend_right);

		TitleBean titleBean = new TitleBean(0, this, "走势图·" + trendTypeStr[trendTypeIndex], imageView, false);
		titctl.bindView(titleBean);
		UiTool.changeTxtColor(titctl.txtTitle, R.color.betgpc_white, this);
		UiTool.setViewBGImag(titctl.viewRoot, R.drawable.betgpc_luckycar_actionbar, context);
		titctl.txtLine.setVisibility(View.GONE);
		titctl.txtBack.setBackgroundResource(R.drawable.betgpc_luckycar_back);
		UiTool.changeBG(titctl.ivJian, R.drawable.betgpc_luckycar_jian1, this);

		titctl.viewRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Appends each chosen number followed by a space to selBall: "03" and "07" give
				// "03 07 ".
				getBollChoose();
				Intent intent = new Intent();
				SzcBetItemBean szcBetItemBean = new SzcBetItemBean("313", playTypes[trendTypeIndex], "", 0, 0, selBall, "");
				ParamBean paramBean = new ParamBean("313", playType);
				intent.putExtra("szgpcBetItemBean", szcBetItemBean);
				intent.putExtra("param_lottery", paramBean);
				intent.putExtra("betitemlist_lottery", betItemBeans);
				
				// Result code 500 carries the new bet item, the lottery parameters and the bet
				// list that was passed in.
				context.setResult(500, intent);
				finish();
			}
		});
	}

	/**
	 * 获取号码列表
	 */
	private void getBollChoose() {
		Iterator<String> it = bollChoose.iterator();
		while (it.hasNext()) {
			selBall += it.next();
			selBall += " ";
		}
	}

	/**
	 * 走势图 底部
	 */
	private void initBottom() {
		ArrayList<Integer> bollCountList = new ArrayList<Integer>();
		bollCountList.add(REDCOUNT);

		trendBuilder = new TrendBuilder(
				this, 0, null, null, null,
				bollCountList);

		// Bottom cells are cellWH wide and a third taller: a cellWH of 77 gives 308 / 3 = 102 px
		// with integer division. The label column is two cells wide.
		trendBuilder.qihaoW_px = cellWH * 2;
		trendBuilder.cellW_px = cellWH;
		trendBuilder.cellH_px = (cellWH * 4) / 3;

		// 设置底部文字的颜色
		trendBuilder.paintColors = new int[] { 0xff888888, 0xffffffff,
				0xffc7c7c7, 0xff576059 };
		trendBuilder.bollColors = new int[] { 0xffcccccc };
		trendBuilder.isShowBottom = false;
		trendBuilder.isShowTopArrow = false;
		trendBuilder.builderByColor();

		addBottomView();
	}

	private void addBottomView() {
		bottom.removeAllViews();
		trendBottomLeft = new TrendBottomLeft(this,
				trendBuilder);
		bottom.addView(trendBottomLeft);

		int[] images1 = { R.drawable.betgpc_trend_luckcar_up };
		int[] images2 = { R.drawable.betgpc_trend_luckcar_down };

		trendBottomView = new TrendBottomView(this,
				bottom, trendBuilder, images1, images2);
		trendBottomLeft.setButtomName(trendTypeStr[trendTypeIndex], -1,  cellWH / 2);
		trendBottomView
				.setBollItemclick(new TrendBottomView.BollItemclick() {

					@Override
					public void bollclick(int bollflag, int pos, boolean isSelect) {
						// pos is 0-based, so pos 0 is "01". When isSelect is true the number is
						// removed, otherwise it is added.
						String cont = String.format(BOLLNUM_FORMAT, pos + 1);
						if (isSelect)
							bollChoose.remove(cont);
						else
							bollChoose.add(cont);
					}
				});
	}

	/**
	 * The fragment calls this before each request and again when each reply arrives.
	 */
	public void controlNetDialog(boolean isShow) {
		netDialog.setVisibility(isShow ? View.VISIBLE : View.GONE);
	}

	@Override
	public void onDestroy() {
		if (trendbg != null) {
			// Frees the background view's drawing cache before the activity is torn down.
			trendbg.destroyDrawingCache();
		}
		super.onDestroy();
	}

}
