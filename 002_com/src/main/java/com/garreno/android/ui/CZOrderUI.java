/*
 * Screen for reordering lottery types, restored from and saved to private preferences. onCreate
 * builds one row per type in the default order, then updateView reads the saved order, rearranges
 * the rows to match and attaches the adapter. Dragging a row, or tapping its up or down arrow,
 * moves it within the adapter and then rewrites the full order to preferences right away. Back
 * leaves for DesktopUI.
 */
package com.garreno.android.ui;

import android.app.ListActivity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.control.ListViewInterceptorControl;
import com.garreno.android.ui.control.ListViewInterceptorControl.DropListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 彩种排序类
 */
public class CZOrderUI extends ListActivity {
	private Context context;
	/**
	 * Rows shown by the list; each map holds "title" (an icon resource), "type" (a lottery type
	 * key) and the up and down arrow resources.
	 */
	private ArrayList<Map<String, Object>> array = new ArrayList<Map<String, Object>>();
	/**
	 * Collects rows in saved order; updateOrder then makes it the new array.
	 */
	private ArrayList<Map<String, Object>> listorder = new ArrayList<Map<String, Object>>();
	private final int SSQ = R.drawable.order_ssq;
	private final int X115 = R.drawable.order_x11ydj;
	private final int FC3D = R.drawable.order_fc3d;
	private final int DLT = R.drawable.order_dlt;
	private final int RX9 = R.drawable.order_r9;
	private final int SFC = R.drawable.order_sfc;
	private final int PL3 = R.drawable.order_pl3;
	private final int QXC = R.drawable.order_qxc;
	private final int X155 = R.drawable.order_x155;
	private final int QLC = R.drawable.order_qlc;
	private final int SSC = R.drawable.order_ssc;
	private final int BD = R.drawable.order_bd;
	private final int JCZQ = R.drawable.order_jczq;
	private final int LC = R.drawable.order_lc;
	private final int GDX115=R.drawable.order_gdx115;
	private static final String SAVEFILE = "tborder";
	private static final int MODE = Context.MODE_PRIVATE;

	private MyAdapter adapter;

	/**
	 * Index i here must line up with index i in title, because getData pairs the two arrays by
	 * position.
	 */
	private String[] lotterytype = { Config.SSQ, Config.X115,
			Config.shiShicai, Config.JCZQ, Config.BJDC, Config.DLT, Config.FC3D, Config.R9,
			Config.SF14, Config.PL3, Config.LC, Config.QXC, Config.QLC,Config.GDX115, Config.X155};
	/**
	 * Saved order, one type key per slot; its length always matches lotterytype.
	 */
	private String[] lotterorder = new String[lotterytype.length];
	private int[] title = { SSQ, X115, SSC, JCZQ, BD, DLT, FC3D, RX9, SFC,
			PL3, LC, QXC, QLC, GDX115,X155 };

	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle icicle) {
		super.onCreate(icicle);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.czorder);
		context = this;
		array = getData();
		updateView();
		// The cast requires the layout's list view to be a ListViewInterceptorControl, which
		// supplies the drag-and-drop callback.
		ListViewInterceptorControl tlv = (ListViewInterceptorControl) getListView();
		tlv.setDropListener(ondrop);
		tlv.getAdapter();
	}

	/**
	 * 获取排序数组
	 * 
	 */
	private void getOrder() {
		SharedPreferences shared = getSharedPreferences(SAVEFILE, MODE);
		for(int i = 0; i < lotterorder.length; i++){
			// Slots are read under keys "0", "1" and so on; a slot never saved takes the empty
			// default.
			lotterorder[i] = shared.getString(String.valueOf(i), "");
		}

	}

	/**
	 * 通过保存的彩种顺序来重新排序数据源
	 */
	private void updateOrder() {
		// An empty first slot means no order has been saved, so the default order from getData
		// stays.
		if(lotterorder==null||lotterorder.length==0||lotterorder[0].equals("")){	
			return;
		}else{
		// Builds the list in saved order; a type absent from the saved slots is appended after the
		// saved ones, and a saved type matching no row is skipped.
		for (int i = 0; i < lotterorder.length; i++) {
			for (int j = 0; j < array.size(); j++) {
				if (lotterorder[i].equals(String.valueOf(array.get(j).get(
						"type")))) {
					listorder.add(array.get(j));
				}
			}
		}
		// Example: if an added type is missing from the saved slots, no saved key matches it, so
		// this pass appends it after the saved ones.
		for (int j = 0; j < array.size(); j++) {
			if (!listorder.contains(array.get(j))) {
				listorder.add(array.get(j));
			}
		}
		array = listorder;}
	}

	/**
	 * 刷新列表
	 */
	private void updateView() {
		// The saved order must be loaded before updateOrder reads it, and the rows must be
		// reordered before the adapter is built on them.
		getOrder();
		updateOrder();
		adapter = new MyAdapter();
		setListAdapter(adapter);
	}

	/*
	 * 拖拽事件实现
	 */

	DropListener ondrop = new DropListener() {
		@Override
		public void drop(int from, int to) {
			// Moves the row by taking it out and reinserting it at the drop index, then saves at
			// once so the new order survives a restart.
			Map<String, Object> mapitem = adapter.getItem(from);
			adapter.remove(mapitem);
			adapter.insert(mapitem, to);
			saveorder();
		}
	};

	/**
	 * 取title数组
	 */
	private ArrayList<Map<String, Object>> getData() {
		ArrayList<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		// Builds one row per entry in title, so title must not be longer than lotterytype.
		for (int i = 0; i < title.length; i++) {
			Map<String, Object> map = new HashMap<String, Object>();
			map.put("title", title[i]);
			map.put("type", lotterytype[i]);
			map.put("up", R.drawable.uporder);
			map.put("down", R.drawable.downorder);
			list.add(map);
		}
		return list;
	}

	/*
	 * 保存彩种排序
	 */
	private void saveorder() {
		String[] orderitem = getOrderItem();
		SharedPreferences shared = getSharedPreferences(SAVEFILE, MODE);
		SharedPreferences.Editor edit = shared.edit();
		// Writes each position under its index as key, matching the keys getOrder reads back.
		for(int i = 0; i < orderitem.length; i++){
			edit.putString(String.valueOf(i), orderitem[i]);
		}
		edit.commit();

	}

	/*
	 * 获取彩种顺序
	 */
	private String[] getOrderItem() {
		// Reads the types in the adapter's current display order, which is the order saved.
		String[] txtitem = new String[adapter.getCount()];
		for (int i = 0; i < adapter.getCount(); i++) {
			txtitem[i] = adapter.getItem(i).get("type").toString();

		}
		return txtitem;
	}

	private class ViewHolder {
		TextView czIcon;
		View view;
		ImageView imgup;
		ImageView imgdown;
	}

	private class MyAdapter extends ArrayAdapter<Map<String, Object>> {
		MyAdapter() {
			super(CZOrderUI.this, R.layout.czlistitem, array);
		}

		@Override
		public View getView(final int position, View convertView,
				ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;

			if (v == null) {
				LayoutInflater inflater = getLayoutInflater();
				v = inflater.inflate(R.layout.czlistitem, parent, false);
				holder = new ViewHolder();
				holder.czIcon = (TextView) v.findViewById(R.id.cztxt);
				holder.view = (View) v.findViewById(R.id.tag);
				holder.imgup=(ImageView) v.findViewById(R.id.czup);
				holder.imgdown=(ImageView) v.findViewById(R.id.czdown);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// Row values are read from array by position; the icon resource is stored as an
			// Integer and parsed back from its text form.
			Tool.changeBG(holder.czIcon, Integer.parseInt(array.get(position)
					.get("title").toString()), context);
			holder.view.setTag(array.get(position).get("type"));
			holder.imgup.setImageResource(Integer.parseInt(array.get(position).get(
					"up").toString()));
			holder.imgdown.setImageResource(Integer.parseInt(array.get(position).get(
					"down").toString()));
			//向上按钮事件点击
			holder.imgup.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Map<String, Object> item = adapter.getItem(position);
					// On the first row index is -1, so nothing moves, but the order is still
					// saved.
					int index =position-1;
					if(index >=0){
						adapter.remove(item);
						adapter.insert(item, index);	
					}
					saveorder();
				}
			});
			//向下按钮事件点击
			holder.imgdown.setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					Map<String, Object> item = adapter.getItem(position);
					int index =position+1;
					// On the last row index equals the size, so nothing moves; the order is still
					// saved.
					if(index <array.size()){
						adapter.remove(item);
						adapter.insert(item, index);	
					}
					saveorder();
				}
			});
			return v;
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if(keyCode == KeyEvent.KEYCODE_BACK){
			// Back always opens DesktopUI and closes this screen rather than returning to
			// whichever screen opened it.
			Tool.forwardTarget(this, DesktopUI.class);
			this.finish();
			return true;
		}else
			return super.onKeyDown(keyCode, event);
	}
}
