/*
 * Lets the user pick a draw-period range and a play type for a trend chart, then hands both back
 * to the caller. Intent extras seed the state, and setlist builds two option lists that depend on
 * the trend type. The two header buttons swap which list the single ListView shows, through one
 * shared adapter; defaultCheck records the active tab so row clicks update either dateDimen or
 * playType and zstType. Confirm returns those values with result code 0, while cancel or a tap on
 * linearTouch just finishes. The static maps turn play-type labels into codes and chart keys, and
 * every instance shares them.
 */
package com.cysabex.widget.betgpc.x115.trend;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.velteren.common.ui.BaseUI;

import java.util.ArrayList;
import java.util.HashMap;

public class X115TrendSwitchUI extends BaseUI implements View.OnClickListener{

	/**
	 * Maps each label to its play-type code. The 任选玩法 entry is rewritten in getIntents, and
	 * because the map is static that value stays for later instances.
	 */
	public static HashMap<String, String> playTypes=new HashMap<>();
	public static HashMap<String, String> zstTypes=new HashMap<>();
	/**
	 * Has entries for only the two labels offered when trendTypeIndex is 2; any other label gives
	 * null.
	 */
	public static HashMap<String, String> lrTypes=new HashMap<>();
	static{
		playTypes.put("任选玩法", "214");
		playTypes.put("前一", "200");
		playTypes.put("前二组选", "222");
		playTypes.put("前二直选", "220");
		playTypes.put("前三组选", "218");
		playTypes.put("前三直选", "216");
		zstTypes.put("任选玩法", "RXfenbu");
		zstTypes.put("前一"   ,  "q1");
		zstTypes.put("前二组选", "q2zux");
		zstTypes.put("前二直选", "q2zhix");
		zstTypes.put("前三组选", "q3zux");
		zstTypes.put("前三直选", "q3zhix");
		lrTypes.put("任选玩法", "rxlr");
		lrTypes.put("前一",  "q1lr");
	}
	private TrendAapter adapter;
	private ItemClick clickListener;
	
	private String playType;
	private String zstType;
	private String initialPlayType;
	private int trendTypeIndex;/**当前走势类型*/
	/**
	 * Index into dateDimenList; it must be 0 to 2 or setDimenList throws.
	 */
	private int dateDimen=0;/**开奖期数 0，1，2*/
	/**
	 * 0 means the period tab and 1 the play-type tab; ItemClick reads it to decide which fields a
	 * row click changes.
	 */
	private int defaultCheck=0;/**默认选中*/
	/**
	 * Holds the tab of the last row click: true for period, false for play type. It stays true if
	 * no row is clicked.
	 */
	private boolean isQiChange = true;
	
	private LinearLayout btnQi,btnWanFa;
	private ImageView ivQishuIcon,ivWanfaIcon;
	private TextView tvQishu,tvWanfa;
	private ListView lvSwitch;
	private ArrayList<SubBean> dateDimenList,playTypeList;
	private View linearTouch;
	private TextView tvCancel,tvConfirm;
	
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.betgpc_x115_trend_switch);
        initBase();
        linearTouch=findViewById(R.id.linearTouch);
        tvCancel=(TextView) findViewById(R.id.tvCancel);
        tvConfirm=(TextView) findViewById(R.id.tvConfirm);
        btnQi = (LinearLayout) findViewById(R.id.btnQi);
        btnWanFa = (LinearLayout) findViewById(R.id.btnWanFa);
        ivQishuIcon=(ImageView) findViewById(R.id.ivQishuIcon);
	    ivWanfaIcon=(ImageView) findViewById(R.id.ivWanfaIcon);
		tvQishu=(TextView) findViewById(R.id.tvQishu);
		tvWanfa=(TextView) findViewById(R.id.tvWanfa);
		lvSwitch=(ListView) findViewById(R.id.lvSwitch);
		// getIntents must run before setlist, because setParameter reads playType, trendTypeIndex
		// and the rewritten 任选玩法 entry.
		setOnClick();
		getIntents();
		setlist();
    }

	private void setOnClick(){
		linearTouch.setOnClickListener(this);
		tvCancel.setOnClickListener(this);
		tvConfirm.setOnClickListener(this);
		btnQi.setOnClickListener(this);
		btnWanFa.setOnClickListener(this);
	}
    private void getIntents(){
		Intent intent=getIntent();
		playType=intent.getStringExtra("playType");
		initialPlayType=intent.getStringExtra("initialPlayType");
		trendTypeIndex=intent.getIntExtra("trendTypeIndex", 0);
		dateDimen=intent.getIntExtra("dateDimen", 0);
		defaultCheck=intent.getIntExtra("defaultCheck", 0);
		zstType=intent.getStringExtra("zstType");
		// If initialPlayType is one of the front codes (for example 216), the 任选玩法 row falls back
		// to 214. Otherwise that row takes the caller's own initialPlayType code.
		playTypes.put("任选玩法", isQian123(initialPlayType)?"214":initialPlayType);
	}
	
	private void setlist(){
		adapter = new TrendAapter();
		clickListener=new ItemClick();
		
		// A trendTypeIndex other than 0 or 2 leaves both lists null, so the adapter shows zero
		// rows.
		switch (trendTypeIndex) {
		case 0:
			/**走势图*/
			setDimenList("最近30期", "今日数据", "昨日数据");
			setPlayTypeList("任选玩法","前一","前二组选","前二直选", "前三组选", "前三直选");
			break;
		case 2:
			/**当前走势*/
			setDimenList("最近10期", "最近20期", "最近30期");
			setPlayTypeList("任选玩法","前一");
			break;
		}
		
		// Any other defaultCheck styles neither tab and leaves the adapter list null.
		switch (defaultCheck) {
		case 0:
			showQiShuList();
			break;
		case 1:
			showWanFaList();
			break;
		default:
			break;
		}
		lvSwitch.setAdapter(adapter);
		lvSwitch.setOnItemClickListener(clickListener);
	}
	
	private void setDimenList(String...strings){
		dateDimenList=new ArrayList<SubBean>();
		for(String str:strings){
			dateDimenList.add(new SubBean(str));
		}
		// Marks the row passed in by the caller as selected at start.
		dateDimenList.get(dateDimen).isSelect=true;
	}
	private void setPlayTypeList(String...playTypes){
		playTypeList=new ArrayList<SubBean>();
		for(String pt:playTypes){
			SubBean subBean=new SubBean(pt);
			// Resolves the code, selection and chart key per row, so playType and trendTypeIndex
			// must already be set.
			subBean.setParameter();
			playTypeList.add(subBean);
		}
	}
	/*
	 * 当前playType与sbPlayTypeName都不属于本走势类型的前几玩法时，沿用当前playType，否则返回sbPlayTypeName
	 */
	private String setPlayType(String sbPlayTypeName){
		// Example with trendTypeIndex 0, playType 214 and sbPlayTypeName 214: neither is a front
		// code, so playType is returned. With sbPlayTypeName 200 the front code is kept, so 前一
		// keeps its own code.
		switch (trendTypeIndex) {
		case 0:
			if(!isQian123(playType)&&!isQian123(sbPlayTypeName)){
				sbPlayTypeName=playType;
			}
			break;
		case 2:
			if(!isQian1(playType)&&!isQian1(sbPlayTypeName)){
				sbPlayTypeName=playType;
			}
			break;
		}
		return sbPlayTypeName;
	}
	
	public static boolean isQian123(String playType){
		return playType.equalsIgnoreCase("200")
				||playType.equalsIgnoreCase("222")
				||playType.equalsIgnoreCase("220")
				||playType.equalsIgnoreCase("218")
				||playType.equalsIgnoreCase("216");
	}
	public static boolean isQian1(String playType){
		return playType.equalsIgnoreCase("200");
	}
	public static boolean isQian23(String playType){
		return playType.equalsIgnoreCase("222")
				||playType.equalsIgnoreCase("220")
				||playType.equalsIgnoreCase("218")
				||playType.equalsIgnoreCase("216");
	}
	
	@Override
	public void onClick(View v) {
		// Closes without setting a result here.
		if(v.getId()==R.id.linearTouch||v.getId()==R.id.tvCancel){
			finish();
		}else if(v.getId()==R.id.tvConfirm){
			Intent data=new Intent();
			data.putExtra("dateDimen", dateDimen);
			data.putExtra("playType", playType);
			data.putExtra("zstType", zstType);
			data.putExtra("isQiChange", isQiChange);
			// Passes result code 0, which carries the chosen period index, play-type code, chart
			// key and the tab of the last click.
			context.setResult(0, data);
			finish();
		}else if(v.getId()==R.id.btnQi){
			showQiShuList();
		}else if(v.getId()==R.id.btnWanFa){
			showWanFaList();
		}
	}
	
	private void showWanFaList() {
		defaultCheck = 1;
		btnQi.setBackgroundResource(R.drawable.betgpc_115trend_switch_left);
		btnWanFa.setBackgroundResource(R.drawable.betgpc_115trend_switch_leftdown);
		ivQishuIcon.setImageResource(R.drawable.betgpc_trend_switch_qishu_up);
		ivWanfaIcon.setImageResource(R.drawable.betgpc_trend_switch_wanfa_down);
		tvQishu.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_up));
		tvWanfa.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_down));
		btnQi.setPadding(0, 0, 0, 0);
		btnWanFa.setPadding(0, 0, 0, 0);
		// Each list's SubBeans keep their own isSelect flags, so a choice made in one tab survives
		// switching to the other.
		adapter.setList(playTypeList);
	}

	private void showQiShuList() {
		defaultCheck=0;
		btnQi.setBackgroundResource(R.drawable.betgpc_115trend_switch_leftdown);
		btnWanFa.setBackgroundResource(R.drawable.betgpc_115trend_switch_left);
		ivQishuIcon.setImageResource(R.drawable.betgpc_trend_switch_qishu_down);
		ivWanfaIcon.setImageResource(R.drawable.betgpc_trend_switch_wanfa_up);
		tvQishu.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_down));
		tvWanfa.setTextColor(getResources().getColor(R.color.betgpc_115trend_switch_text_up));
		btnQi.setPadding(0, 0, 0, 0);
		btnWanFa.setPadding(0, 0, 0, 0);
		adapter.setList(dateDimenList);
	}
	
	/**
	 * Handles a row tap in whichever list is currently shown.
	 */
	class ItemClick implements AdapterView.OnItemClickListener {

		@Override
		public void onItemClick(AdapterView<?> parent, View view,
				int position, long id) {
			ArrayList<SubBean> list=adapter.getList();
			for (int i = 0; i < list.size(); i++) {
				// Only the tapped row stays selected; every other row in the current list is
				// cleared.
				list.get(i).isSelect=i==position;
				if(i==position){
					if(defaultCheck==0){
						dateDimen=position;
						isQiChange=true;
					}else{
						isQiChange=false;
						// Both values come from the tapped bean, so the code and chart key always
						// change together.
						playType=list.get(position).playTypeName;
						zstType=list.get(position).WFTypeName;
					}
				}
			}
			adapter.notifyDataSetChanged();
		}
	}

	class TrendAapter extends BaseAdapter {
		ArrayList<SubBean> list;

		public void setList(ArrayList<SubBean> list) {
			this.list = list;
			notifyDataSetChanged();
		}
		public ArrayList<SubBean> getList(){
			return list;
		}
		@Override
		public int getCount() {
			// A null list, left by an unknown trendTypeIndex or defaultCheck, counts as zero rows.
			return list == null ? 0 : list.size();
		}

		@Override
		public Object getItem(int position) {
			return list.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			if (convertView == null) {
				// Recycled rows skip inflation. Inflating with a null parent means the item root's
				// layout params are not applied.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.betgpc_x115trend_switchui_listitem, null);
			}
			TextView tvName=(TextView) convertView.findViewById(R.id.tvName);
			ImageView imgClick=(ImageView) convertView.findViewById(R.id.imgClick);
			// Guards against a position past the end if the list changed after the view was
			// requested.
			if(list!=null&&list.size()>position){
				SubBean subBean=list.get(position);
				tvName.setText(subBean.subName);
				imgClick.setImageResource(subBean.isSelect? R.drawable.betgpc_x115trend_switch_check_down:R.drawable.betgpc_x115trend_switch_check_up);
			}
			return convertView;
		}

	}
	
	class SubBean{
		String subName="";
		String playTypeName="";
		String WFTypeName="";
		boolean isSelect=false;
		
		public SubBean(String subName) {
			this.subName=subName;
		}
		
		/**
		 * Needs subName set first; only setPlayTypeList calls it, so period rows keep empty codes.
		 */
		public void setParameter(){
			playTypeName=playTypes.get(subName);
			// May swap the mapped code for the current playType when neither is a front code for
			// this trend type, which keeps the caller's special code on the 任选玩法 row.
			playTypeName=setPlayType(playTypeName);
			// Pre-selects the row whose resolved code matches the incoming playType.
			isSelect=playType.equalsIgnoreCase(playTypeName);///当前播报玩法是否选中
			// Picks the chart key from zstTypes for trendTypeIndex 0 and from lrTypes otherwise.
			WFTypeName = trendTypeIndex==0 ?zstTypes.get(subName):lrTypes.get(subName);
		}
	}
	
}
