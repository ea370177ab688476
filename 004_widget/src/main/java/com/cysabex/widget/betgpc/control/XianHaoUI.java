/*
 * Shows the restricted-entry list for one term. onCreate hides the title bar, sets the layout and
 * calls initView. initView reads a DisableBean from the launching Intent under the key
 * "disableBean", fills the shared WAIFA_MAP, writes the term header and binds a MyAdapter to the
 * list. The adapter reads the same disableBean field and turns each DisCon into a row: the label
 * WAIFA_MAP gives for its playType, then its content. WAIFA_MAP is static, so it is filled only
 * while empty and is then shared by every instance.
 */
package com.cysabex.widget.betgpc.control;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.title.TitleBean;
import com.cysabex.widget.bet.control.title.TitleControl;
import com.cysabex.widget.betgpc.domain.entry.DisableBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;

import java.util.HashMap;
import java.util.Map;

public class XianHaoUI extends BaseUI {

	private DisableBean disableBean;
	private LayoutInflater inflater;
	private ListView lvList;
	private TitleControl gctitle;
	/**
	 * Static code-to-label table for playType values; a code with no entry gives null from get,
	 * and getView then shows an empty label.
	 */
	public static Map<String, String>WAIFA_MAP=new HashMap <String,String>();
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Android requires window features to be requested before setContentView, so this order
		// must stay.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.betgpc_xianhao);
		initBase();
		initView();
	}

	private void initView() {
		gctitle = (TitleControl) findViewById(R.id.uiTitle);
		TitleBean titleBean = new TitleBean(0,this, "限号列表", null,false);
		gctitle.bindView(titleBean);
		inflater=LayoutInflater.from(context);
		// The extra may be absent; then the map and the term header are left alone, and the
		// adapter reports zero rows.
		disableBean=(DisableBean) getIntent().getSerializableExtra("disableBean");
		if(disableBean!=null){
			initMap();
			TextView tvTerm=(TextView) findViewById(R.id.tvTerm);
			// Appends 期 to the term, so "101" shows as "101期"; otherwise the header gets an empty
			// string.
			tvTerm.setText(StringTool.isNotNull(disableBean.term)?disableBean.term+"期":"");
		}
		lvList=(ListView) findViewById(R.id.lvList);
		MyAdapter adapter=new MyAdapter();
		lvList.setAdapter(adapter);
	}
	class MyAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Returning 0 for a missing bean keeps getView, which reads disableBean without a
			// check, from being called.
			return disableBean!=null?disableBean.disConList.size():0;
		}

		@Override
		public Object getItem(int position) {
			// Returns the boxed position, not the DisCon at it.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			View view=inflater.inflate(R.layout.betgpc_xianhao_item, null);
			DisableBean.DisCon disCon=disableBean.disConList.get(position);
			// For example, playType "22" maps to 直选和值.
			String wanfa=WAIFA_MAP.get(disCon.playType);
			TextView tvWanfa=(TextView)view.findViewById(R.id.tvWanfa);
			tvWanfa.setText(StringTool.isNotNull(wanfa)?wanfa:"");
			TextView tvContent=(TextView)view.findViewById(R.id.tvCon);
			tvContent.setText(disCon.content);
			return view;
		}
		
	}
	/**
	 * Fills only when the map is empty, so repeated calls add nothing. Several codes share one
	 * label, such as "1" and "21", or "201" and "214", so a label does not identify a code.
	 */
	public static void initMap() {
		if (WAIFA_MAP.isEmpty()) {
			WAIFA_MAP.put("1", "直选");
			WAIFA_MAP.put("21", "直选");
			WAIFA_MAP.put("22", "直选和值");
			WAIFA_MAP.put("23", "直选包号");
			WAIFA_MAP.put("31", "组三");
			WAIFA_MAP.put("32", "组三和值");
			WAIFA_MAP.put("33", "组三包号");
			WAIFA_MAP.put("41", "组六");
			WAIFA_MAP.put("42", "组六和值");
			WAIFA_MAP.put("43", "组六包号");
			WAIFA_MAP.put("201", "前一");
			WAIFA_MAP.put("202", "任选二");
			WAIFA_MAP.put("203", "任选三");
			WAIFA_MAP.put("204", "任选四");
			WAIFA_MAP.put("205", "任选五");
			WAIFA_MAP.put("206", "任选六");
			WAIFA_MAP.put("207", "任选七");
			WAIFA_MAP.put("208", "任选八");
			WAIFA_MAP.put("209", "前二直选");// 前二直选
			WAIFA_MAP.put("210", "前三直选");// 前三直选
			WAIFA_MAP.put("211", "前二组选");// 前二组选
			WAIFA_MAP.put("212", "前三组选");// 前三组选
			WAIFA_MAP.put("213", "后二");// 后二
			WAIFA_MAP.put("214", "前一");// 前一
			WAIFA_MAP.put("215", "后一");// 后一
			WAIFA_MAP.put("301", "五星直选");// 五星直选
			WAIFA_MAP.put("302", "五星通选");// 五星通选
			WAIFA_MAP.put("303", "三星直选");// 三星直选
			WAIFA_MAP.put("304", "三星和值");
			WAIFA_MAP.put("305", "组三包号");
			WAIFA_MAP.put("306", "组六包号");
			WAIFA_MAP.put("307", "二星直选");// 二星直选
			WAIFA_MAP.put("308", "二星和值");
			WAIFA_MAP.put("309", "二星组选");
			WAIFA_MAP.put("310", "一星");
			WAIFA_MAP.put("311", "大小单双");
			WAIFA_MAP.put("501", "和值");
			WAIFA_MAP.put("502", "三同号通选");
			WAIFA_MAP.put("503", "三同号单选");
			WAIFA_MAP.put("504", "二同号复选");
			WAIFA_MAP.put("505", "二同号单选");
			WAIFA_MAP.put("506", "三不同号");
			WAIFA_MAP.put("507", "二不同号");
			WAIFA_MAP.put("508", "三连号通选");
			WAIFA_MAP.put("601", "五星直选");
			WAIFA_MAP.put("602", "四星直选");
			WAIFA_MAP.put("603", "三星直选");
			WAIFA_MAP.put("604", "二星直选");
			WAIFA_MAP.put("605", "一星直选");
			WAIFA_MAP.put("606", "大小单双");
		}

	}
}
