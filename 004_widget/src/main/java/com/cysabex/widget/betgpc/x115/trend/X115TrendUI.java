/*
 * An Android screen that shows trend charts for one lottery play type and lets the user pick
 * numbers in up to three position rows below the chart. onCreate builds the views, reads the
 * launch extras, wires the title bar, builds the bottom rows with one shared TrendBuilder, creates
 * three chart fragments and shows the first. The title's centre opens a popup that switches
 * between the three fragments. The left title view and the row labels open X115TrendSwitchUI for a
 * result, and that result clears all picks and reloads the current fragment. Picks live in three
 * lists shared with the LotteryBollItemclick listeners, and the right title view joins them into
 * selBall and returns them with result code 500.
 */
package com.cysabex.widget.betgpc.x115.trend;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.dialog.CommonPopControl;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betgpc.trend.trendctol.FlushLinearLayout;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBottomLeft;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBottomView;
import com.cysabex.widget.betgpc.trend.trendctol.TrendBuilder;
import com.cysabex.widget.betgpc.view.CustomProgress;
import com.velteren.bet.domain.SzcBetItemBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.ui.BaseUI;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;

public class X115TrendUI extends BaseUI {
	/**
	 * Extra keys shared with X115TrendSwitchUI: this screen sends PLAYTYPE, INITIALPLAYTYPE,
	 * TRENDTYPEINDEX, DATEDIMEN, DEFAULTCHECK and ZSTTYPE, and reads DATEDIMEN, PLAYTYPE, ZSTTYPE
	 * and ISQICHANGE back.
	 */
	public static final String TRENDTYPEINDEX = "trendTypeIndex";
	public static final String DEFAULTCHECK = "defaultCheck";
	public static final String DATEDIMEN = "dateDimen";
	public static final String PLAYTYPE = "playType";
	public static final String INITIALPLAYTYPE = "initialPlayType";
	public static final String ZSTTYPE = "zstType";
	public static final String ISQICHANGE = "isQiChange";

	/**
	 * Ball labels are zero-padded to two digits, so ball index 4 becomes "05"; the same strings go
	 * into the pick lists and into selBall.
	 */
	public static final String BOLLNUM_FORMAT = "%02d";
	
	/**
	 * Maps a play type code to its display name and the chart type key used by each of the three
	 * fragments. playType must be a key here, because initBottomPlayType and addFragment call
	 * getters on the result of get without a null check.
	 */
	public static HashMap<String, X115Bean> playTypeMap = new HashMap<>();
	
	static{
		playTypeMap.put("202", new X115Bean("202", "任选二", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("224", new X115Bean("202", "任选二", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("204", new X115Bean("204", "任选三", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("225", new X115Bean("225", "任选三", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("206", new X115Bean("206", "任选四", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("226", new X115Bean("226", "任选四", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("208", new X115Bean("208", "任选五", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("227", new X115Bean("227", "任选五", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("210", new X115Bean("210", "任选六", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("228", new X115Bean("228", "任选六", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("212", new X115Bean("212", "任选七", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("229", new X115Bean("229", "任选七", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("214", new X115Bean("214", "任选八", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("230", new X115Bean("230", "任选八", "RXfenbu", "rxlr", "RX_DMYL"));
		playTypeMap.put("200", new X115Bean("200", "前一", "q1", "q1lr", "RX_DMYL"));
		playTypeMap.put("222", new X115Bean("222", "前二\n组选", "q2zux", "rxlr", "RX_DMYL"));
		playTypeMap.put("220", new X115Bean("220", "前二\n直选", "q2zhix", "rxlr", "RX_DMYL"));
		playTypeMap.put("218", new X115Bean("218", "前三\n组选", "q3zux", "rxlr", "RX_DMYL"));
		playTypeMap.put("216", new X115Bean("216", "前三\n直选", "q3zhix", "rxlr", "RX_DMYL"));
		
	}
	
	private CustomProgress netDialog;
	
	public LinearLayout flushLinear;
	/**
	 * Replaced by the ISQICHANGE extra of the switch screen's result, which defaults to true when
	 * the extra is absent.
	 */
	public boolean isQiChange = true;
	
	public String lotteryId = "";
	public String playType = "";
	public String selBall = "";
	/**
	 * Holds the play type at launch, or "214" for front-position types. addFragment restores
	 * playType from it when the miss or hot/cold chart cannot use the current type.
	 */
	public String initialPlayType = "";
	/**
	 * Reset to 0 by every addFragment call and replaced by the DATEDIMEN extra of the switch
	 * screen's result.
	 */
	public int dateDimenIndex = 0;
	public int digit = 0;
	
	private String trendTypeStr[] = { "号码走势", "遗漏走势", "冷热走势"};
	/**
	 * Indexes trendTypeStr, fragmentList and the popup rows together, so all three must keep the
	 * same order and length of three.
	 */
	private int trendTypeIndex = 0;
	
	private View titctlViewLeft, titlcViewCenter, titlcViewRight;
	private TextView txtTitle;
	private ImageView ivJian;
	/**
	 * Keeps the centre title from opening a second popup while one is showing; onDismiss clears
	 * it.
	 */
	private boolean isClick = false;
	
	private ArrayList<TrendBaseFragment> fragmentList;
	
	/**
	 * Picked ball labels for rows 0, 1 and 2. The listeners hold these same list objects, so they
	 * must be cleared in place and never reassigned.
	 */
	private ArrayList<String> bollChoose, bollChoose2, bollChoose3;
	/**
	 * Cell side in pixels: the first value from GpcUtil.getScrParams divided by 13 with integer
	 * division, so 1080 gives 83; the issue-number column is two cells wide.
	 */
	private int cellWH;
	private LinearLayout bottom[] = new LinearLayout[3];

	public final int REDCOUNT = 11;
	public final int BOLLNUM = 1;
	public String zstType = "RXfenbu";
	private TrendBuilder trendBuilder;
	private TrendBottomLeft trendBottomLeft[] = new TrendBottomLeft[3];
	private TrendBottomView trendBottomView[] = new TrendBottomView[3];
	
	public ArrayList<SzcBetItemBean> betItemBeans;

	@Override
	public void onCreate(Bundle savedinstancestate) {
		super.onCreate(savedinstancestate);
		initBase();
		GpcUtil.getScrParams(this);
		initViews();
		getIntents();
		initTitle();
		initBottom();
		initFragment();
		addFragment(0);
	}
	
	/**
	 * The PLAYTYPE extra must be present and be a key of playTypeMap; otherwise equalsIgnoreCase
	 * or the map lookup in initBottomPlayType throws.
	 */
	private void getIntents() {
		Intent intent = getIntent();
		lotteryId = intent.getStringExtra("lotteryId");
		playType = intent.getStringExtra(PLAYTYPE);
		initialPlayType = playType;
		digit = intent.getIntExtra("digit", 0);
		betItemBeans = (ArrayList<SzcBetItemBean>) intent.getSerializableExtra("betitemlist_lottery");
		// For a front-position type, the type that addFragment falls back to for the miss and
		// hot/cold charts becomes code 214 instead of that type.
		if (X115TrendSwitchUI.isQian123(initialPlayType)) {
			initialPlayType = "214";
		}
	}
	
	private void initViews() {
		setContentView(R.layout.betgpc_x115_thread_center);
		flushLinear = (LinearLayout) findViewById(R.id.flushLinear);
		titctlViewLeft = findViewById(R.id.viewLeft);
		titlcViewCenter = findViewById(R.id.viewCenter);
		titlcViewRight = findViewById(R.id.viewRight);
		txtTitle = (TextView) findViewById(R.id.txtTitle);
		ivJian = (ImageView) findViewById(R.id.ivJian);
		bottom[0] = (LinearLayout) findViewById(R.id.bottom);
		bottom[1] = (LinearLayout) findViewById(R.id.bottom2);
		bottom[2] = (LinearLayout) findViewById(R.id.bottom3);
		netDialog = (CustomProgress) findViewById(R.id.netDialog);
		cellWH = GpcUtil.getScrParams(this)[0] / 13;
		bollChoose = new ArrayList<String>();
		bollChoose2 = new ArrayList<String>();
		bollChoose3 = new ArrayList<String>();
		// -1 is MATCH_PARENT, so the FlushLinearLayout fills flushLinear in both directions.
		flushLinear.addView(new FlushLinearLayout(this), -1, -1);
	}
	
	private void initTitle() {
		txtTitle.setText(trendTypeStr[trendTypeIndex]);
		titctlViewLeft.setVisibility(View.VISIBLE);
		titctlViewLeft.setOnClickListener(new Onclick(0));
		titlcViewRight.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// selBall is built by appending, so it is built just once here, because the
				// activity finishes right after the result is set.
				getBollChoose();
				SzcBetItemBean szgpcBetItemBean = new SzcBetItemBean(lotteryId, playType, "", 0, 0, selBall, "");
				ParamBean param = new ParamBean(lotteryId, playType);
				Intent data=new Intent();
				data.putExtra( "szgpcBetItemBean", szgpcBetItemBean);
				data.putExtra( "param_lottery", param);
				data.putExtra( "betitemlist_lottery",betItemBeans);
				context.setResult(500, data);
				finish();
			}
		});
		titlcViewCenter.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(final View v) {
				if(!isClick){
					isClick = true;
					ivJian.setBackgroundResource(R.drawable.betgpc_x115trend_title_up);
					final CommonPopControl cp=new CommonPopControl(context);
					// The popup gets three rows from TrendSwitchAdapter, which highlights the row
					// of the current trendTypeIndex.
					cp.bindTrendLayout(3, new TrendSwitchAdapter());
					int[] location = new int[2] ;
					v.getLocationInWindow(location);
					
					cp.showAsDropDown(v);
					cp.setOnDismissListener(new PopupWindow.OnDismissListener() {
						
						@Override
						public void onDismiss() {
							isClick = false;
							ivJian.setBackgroundResource(R.drawable.betgpc_x115trend_title_down);
						}
					});
					cp.setOnItemClickLis(new CommonPopControl.OnItemClickLis() {
						
						@Override
						public void onItemClick(int position, String retStr) {
							// Tapping the chart that is already shown does nothing and leaves the
							// popup open. Any other row switches the fragment and dismisses the
							// popup, and onDismiss then restores the arrow and isClick.
							if(trendTypeIndex!=position){
								trendTypeIndex=position;
								txtTitle.setText(trendTypeStr[trendTypeIndex]);
								addFragment(trendTypeIndex);
								cp.dismiss();
								
							}
						}
					});
					
				}
				
			}
		});
	}
	
	/**
	 * Request code 0 is the only one that onActivityResult acts on. defaultCheck is 0 when called
	 * from the left title view and 1 when called from a row label.
	 */
	private void gotoTrendSwitchUI(int defaultCheck, String playType, int trendTypeIndex, int dateDimenIndex){
		Intent intentSwitch = new Intent(this, X115TrendSwitchUI.class);
		intentSwitch.putExtra(PLAYTYPE, playType);
		intentSwitch.putExtra(INITIALPLAYTYPE, initialPlayType);
		intentSwitch.putExtra(TRENDTYPEINDEX, trendTypeIndex);
		intentSwitch.putExtra(DATEDIMEN, dateDimenIndex);
		intentSwitch.putExtra(DEFAULTCHECK, defaultCheck);
		intentSwitch.putExtra(ZSTTYPE, zstType);
		startActivityForResult(intentSwitch, 0);
	}
	
	private void initBottom() {
		ArrayList<Integer> bollCountList = new ArrayList<Integer>();
		bollCountList.add(REDCOUNT);
		// A single ball group of REDCOUNT balls. Sizes and colors are set on the builder before
		// builderByColor, and the builder is then shared by all three rows.
		trendBuilder = new TrendBuilder(this, 0, null, null, null, bollCountList);
		trendBuilder.qihaoW_px = cellWH * 2;
		trendBuilder.cellW_px = cellWH;
		trendBuilder.cellH_px = cellWH;
		trendBuilder.paintColors = new int[] { Color.GRAY, 
				Color.WHITE, 0xffc7c7c7,
				0xff576059 };
		trendBuilder.bollColors = new int[] { 0xfff74461, };
		trendBuilder.isShowBottom = false;
		trendBuilder.isShowTopArrow = false;
		trendBuilder.builderByColor();
		addBottomView();
	}
	
	/**
	 * Rebuilds all three rows from scratch. The listeners are attached in a second loop because
	 * each LotteryBollItemclick constructor reads the other rows' entries in trendBottomView. In
	 * the first loop those entries would still be null, or left from an earlier build.
	 */
	private void addBottomView(){
		for (LinearLayout linearLayout : bottom) {
			linearLayout.removeAllViews();
		}
		for (int i = 0; i < 3; i++) {
			trendBottomLeft[i] = new TrendBottomLeft(this, trendBuilder);
			bottom[i].addView(trendBottomLeft[i]);
			trendBottomView[i] = new TrendBottomView(this, bottom[i], trendBuilder, new int[]{R.drawable.betgpc_trend_x115_up}, new int[]{R.drawable.betgpc_trend_x115_down});
			trendBottomLeft[i].setButtomName("第" + (i + 1) + "位" );
		}
		for (int i = 0; i < 3; i++) {
			trendBottomView[i].setBollItemclick(new LotteryBollItemclick(i));
		}
		initBottomPlayType();
	}
	
	/**
	 * Sets how many rows are visible: "220" shows rows 0 and 1, "216" shows rows 0, 1 and 2, and
	 * any other type shows row 0 only, labelled with its name from playTypeMap. Hidden rows keep
	 * their views and listeners.
	 */
	private void initBottomPlayType() {
		if (playType.equalsIgnoreCase("220")) {//前二直选
			trendBottomLeft[0].setButtomName("第1位");
			bottom[1].setVisibility(View.VISIBLE);
			bottom[2].setVisibility(View.GONE);
		} else if (playType.equalsIgnoreCase("216")) {//前三直选
			trendBottomLeft[0].setButtomName("第1位");
			bottom[1].setVisibility(View.VISIBLE);
			bottom[2].setVisibility(View.VISIBLE);
		} else {
			bottom[1].setVisibility(View.GONE);
			bottom[2].setVisibility(View.GONE);
			trendBottomLeft[0].setButtomName(playTypeMap.get(playType).getPlayTypeName());
		}
	}
	
	private void initFragment() {
		fragmentList = new ArrayList<>();
		fragmentList.add(new X115NumberTrendFragment());
		fragmentList.add(new X115YiLouTrendFragment());
		fragmentList.add(new X115HotTrendFragment());
	}
	
	public void controlNetDialog(boolean isShow) {
		netDialog.setVisibility( isShow ? View.VISIBLE : View.GONE);
	}
	
	/**
	 * Chooses the chart type key for the fragment: id 0 uses getZstType, id 1 uses getZstTypeName
	 * and id 2 uses getLrType. For example, "208" with id 2 gives "rxlr". An id outside 0 to 2
	 * changes no key, and fragmentList.get then throws.
	 */
	public void addFragment(int id){
		trendTypeIndex = id;
		dateDimenIndex = 0;
		switch(id){
		case 0://号码走势
			zstType=playTypeMap.get(playType).getZstType();
			titctlViewLeft.setVisibility(View.VISIBLE);
			for (TrendBottomLeft trendBottomLeft : trendBottomLeft) {
				if (trendBottomLeft !=null) {
					// On the number and hot/cold charts, the row labels open the switch screen
					// with defaultCheck 1. The miss chart removes these listeners and hides the
					// left title view.
					trendBottomLeft.setOnClickListener(new Onclick(1));
				}
			}
			break;
		case 1://遗漏走势
			// The miss chart cannot keep a front-position type. It goes back to initialPlayType,
			// and the extra rows' picks and drawn balls are cleared so no hidden selection
			// remains.
			if(X115TrendSwitchUI.isQian123(playType)){
				playType = initialPlayType;
				bollChoose2.clear();
				bollChoose3.clear();
				trendBottomView[1].clearAll();
				trendBottomView[2].clearAll();
			}
			zstType = playTypeMap.get(playType).getZstTypeName();
			titctlViewLeft.setVisibility(View.INVISIBLE);
			for (TrendBottomLeft trendBottomLeft : trendBottomLeft) {
				if (trendBottomLeft !=null) {
					trendBottomLeft.setOnClickListener(null);
				}
			}
			break;
		case 2://冷热走势
			// The hot/cold chart applies the same fall-back, but only when isQian23 matches the
			// current type.
			if(X115TrendSwitchUI.isQian23(playType)){
				playType = initialPlayType;
				bollChoose2.clear();
				bollChoose3.clear();
				trendBottomView[1].clearAll();
				trendBottomView[2].clearAll();
			}
			zstType=playTypeMap.get(playType).getLrType();
			titctlViewLeft.setVisibility(View.VISIBLE);
			for (TrendBottomLeft trendBottomLeft : trendBottomLeft) {
				if (trendBottomLeft !=null) {
					trendBottomLeft.setOnClickListener(new Onclick(1));
				}
			}		
			break;
		}	
		// Runs after playType may have changed above, so the visible rows match the type before
		// the fragment is replaced.
		initBottomPlayType();
		replaceFragment(R.id.container, fragmentList.get(id),"",false);
	}

	/**
	 * Joins the picks with a space after each ball. "220" adds one "|" after row 0, and "216" adds
	 * a "|" after row 0 and another after row 1. For example, "216" with row 0 = 01 03, row 1 = 05
	 * and row 2 = 07 gives "01 03 |05 |07 ".
	 */
	private void getBollChoose() {
		for (String str : bollChoose) {
			selBall += str;
			selBall += " ";
		}
		if (playType.equalsIgnoreCase("220") || playType.equalsIgnoreCase("216")) {
			selBall += "|";
		}
		if (!bollChoose2.isEmpty()) {
			for (String str : bollChoose2) {
				selBall += str;
				selBall += " ";
			}
		}
		if (playType.equalsIgnoreCase("216")) {
			selBall += "|";
		}
		if (!bollChoose3.isEmpty()) {
			for (String str : bollChoose3) {
				selBall += str;
				selBall += " ";
			}
		}
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		setTitleLeftBG(R.drawable.betgpc_x115trend_left); 
		if(requestCode == 0 && data != null ){
			bollChoose.clear();
			bollChoose2.clear();
			bollChoose3.clear();
			for (TrendBottomView trendBottomView : trendBottomView) {
				// Clears the drawn selections so they match the cleared lists above.
				trendBottomView.clearAll();
			}
			dateDimenIndex = data.getIntExtra(DATEDIMEN, 0);
			playType = data.getStringExtra(PLAYTYPE);
			zstType=data.getStringExtra(ZSTTYPE);
			isQiChange = data.getBooleanExtra(ISQICHANGE, true);
			initBottomPlayType();
			fragmentList.get(trendTypeIndex).getData();
		}
	}
	
	protected void setTitleLeftBG(int resId){
		titctlViewLeft.findViewById(R.id.txtBack).setBackgroundResource(resId);
	}
	
	/**
	 * 功能选择
	 *
	 */
	class TrendSwitchAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			return trendTypeStr.length;
		}

		@Override
		public Object getItem(int position) {
			return trendTypeStr[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if(null == convertView){
				convertView = LayoutInflater.from(context).inflate(R.layout.betgpc_x115trend_switch_item, null);
			}
			TextView tvSwitch = (TextView) convertView.findViewById(R.id.tvSwitch);
			ImageView ivSwitch = (ImageView) convertView.findViewById(R.id.ivSwitch);
			tvSwitch.setText(trendTypeStr[position]);
			switch(position){
			case 0:
				if(trendTypeIndex == position){
					ivSwitch.setImageResource(R.drawable.betgpc_trend_number_down);
					tvSwitch.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_down));
				}else{
					ivSwitch.setImageResource(R.drawable.betgpc_trend_number_up);
					tvSwitch.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_up));
				}
				break;
			case 1:
				if(trendTypeIndex == position){
					ivSwitch.setImageResource(R.drawable.betgpc_trend_yilou_down);
					tvSwitch.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_down));
				}else{
					ivSwitch.setImageResource(R.drawable.betgpc_trend_yilou_up);
					tvSwitch.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_up));
				}
				break;
			case 2:
				if(trendTypeIndex == position){
					ivSwitch.setImageResource(R.drawable.betgpc_trend_hot_down);
					tvSwitch.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_down));
				}else{
					ivSwitch.setImageResource(R.drawable.betgpc_trend_hot_up);
					tvSwitch.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_up));
				}
				break;
			}
			return convertView;
		}

	}
	
	/**
	 * The defaultCheck 0 path, used only by the left title view, switches its background to the
	 * pressed drawable, which onActivityResult later restores. The progress overlay is hidden
	 * before the switch screen opens.
	 */
	class Onclick implements View.OnClickListener{
		int defaultCheck = 0;
		public Onclick(int defCh){
			defaultCheck = defCh;
		}
		@Override
		public void onClick(View v) {
			if(defaultCheck == 0){
				setTitleLeftBG(R.drawable.betgpc_115trend_left_down); 
			}
			controlNetDialog(false);
			gotoTrendSwitchUI(defaultCheck, playType, trendTypeIndex, dateDimenIndex);		
		}	
	}
	
	/**
	 * Holds the display name and the three chart type keys of one play type. Its own playType
	 * field can differ from its map key; "224", for example, holds "202".
	 */
	static class X115Bean implements Serializable{
		private static final long serialVersionUID = -7698898476308397852L;
		private String playType = "";
		private String playTypeName = "";
		private String zstType = "";
		private String lrType = "";
		private String zstTypeName = "";
		public X115Bean(String playType, String playTypeName, String zstType, String lrType, String zstTypeName){
			this.playType = playType;
			this.playTypeName = playTypeName;
			this.zstType = zstType;
			this.lrType = lrType;
			this.zstTypeName = zstTypeName;
		}
		public String getPlayType() {
			return playType;
		}
		public void setPlayType(String playType) {
			this.playType = playType;
		}
		public String getPlayTypeName() {
			return playTypeName;
		}
		public void setPlayTypeName(String playTypeName) {
			this.playTypeName = playTypeName;
		}
		public String getZstType() {
			return zstType;
		}
		public void setZstType(String zstType) {
			this.zstType = zstType;
		}
		public String getLrType() {
			return lrType;
		}
		public void setLrType(String lrType) {
			this.lrType = lrType;
		}
		public String getZstTypeName() {
			return zstTypeName;
		}
		public void setZstTypeName(String zstTypeName) {
			this.zstTypeName = zstTypeName;
		}

	}
	
	/**
	 * 选号
	 *
	 */
	private class LotteryBollItemclick implements TrendBottomView.BollItemclick{
		int index = 0;
		ArrayList<String> chooseList;
		ArrayList<String> chooseListOther1;
		ArrayList<String> chooseListOther2;
		TrendBottomView trendBottomViewOther1;
		TrendBottomView trendBottomViewOther2;
		/**
		 * Binds one row to its own pick list and to the other two rows' lists and views. Construct
		 * it only after all three entries of trendBottomView exist.
		 */
		public LotteryBollItemclick(int index){
			this.index = index;
			switch (index) {
			case 0:
				chooseList = bollChoose;
				chooseListOther1 = bollChoose2;
				chooseListOther2 = bollChoose3;
				trendBottomViewOther1 = trendBottomView[1];
				trendBottomViewOther2 = trendBottomView[2];
				break;
			case 1:
				chooseList = bollChoose2;
				chooseListOther1 = bollChoose;
				chooseListOther2 = bollChoose3;
				trendBottomViewOther1 = trendBottomView[0];
				trendBottomViewOther2 = trendBottomView[2];
				break;
			case 2:
				chooseList = bollChoose3;
				chooseListOther1 = bollChoose;
				chooseListOther2 = bollChoose2;
				trendBottomViewOther1 = trendBottomView[0];
				trendBottomViewOther2 = trendBottomView[1];
				break;
			}
		}
		
		@Override
		public void bollclick(int bollflag, int i, boolean mH_Blank_Hot) {
			String index = String.format(BOLLNUM_FORMAT, i + 1);
			if(mH_Blank_Hot){
				chooseList.remove(index);
			}else{
				chooseList.add(index);
				// a number picked in one position is removed from the other positions
				if (chooseListOther1.contains(index)) {
					chooseListOther1.remove(index);
					trendBottomViewOther1.clearOne(0, i);
				}
				if (chooseListOther2.contains(index)) {
					chooseListOther2.remove(index);
					trendBottomViewOther2.clearOne(0, i);
				}
			}			
		}
	}

}
