/*
 * Shows a list of lottery games, one row per game, and opens that game's screen when a row is
 * tapped. Each row has an icon plus either the current term number and deadline or fixed text.
 * Three parallel arrays indexed alike give each game its type, icon and target screen. initlist
 * joins them into row maps, and the row order comes from SharedPreferences, falling back to the
 * defaults in lotterorder. onCreate builds the rows before the adapter, then starts a network
 * request whose reply arrives on allCurrentTermHandler; the reply fills listTerm, refreshes the
 * rows and records sell status in Config.AllSellStatus.
 */
package com.garreno.android.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.bet.AllCurrentTermBean;
import com.garreno.android.data.bet.CurrentTermBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.bjdc.BdShengPFUI;
import com.garreno.android.ui.bet.dlt.DltCenterUI;
import com.garreno.android.ui.bet.fc3d.Fc3dCenterUI;
import com.garreno.android.ui.bet.gd11x5.Gd11x5CenterUI;
import com.garreno.android.ui.bet.jclq.JclqCenterUI;
import com.garreno.android.ui.bet.jczq.JczqShengPfUI;
import com.garreno.android.ui.bet.pl3.Pl3CenterUI;
import com.garreno.android.ui.bet.qlc.QlcCenterUI;
import com.garreno.android.ui.bet.qxc.QxcCenterUI;
import com.garreno.android.ui.bet.r9.R9DetailUI;
import com.garreno.android.ui.bet.sfc.Sfc14DetailUI;
import com.garreno.android.ui.bet.ssc.SscCenterUI;
import com.garreno.android.ui.bet.ssq.SsqCenterUI;
import com.garreno.android.ui.bet.x115.X115CenterUI;
import com.garreno.android.ui.bet.x155.X155CenterUI;
import com.garreno.android.xmlparser.bet.AllCurrentTermParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

public class GouCaiHallUI extends Activity {
	private ListView czIconLV;
	private Activity context;
	/**
	 * Term info per game type; it stays null until an OK reply arrives, and getView shows
	 * placeholder text while it is null.
	 */
	private HashMap<String,CurrentTermBean>listTerm;
	private AllCurrentTermBean allCurrentTermBean;
	private IconAdapter iconAdapter;
	/**
	 * One map per game, with keys "type", "img" and "activity", kept in the order of the parallel
	 * arrays below.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	

	/**
	 * Rows in on-screen order; the adapter and the click listener both index this list, so a row's
	 * position means the same game in both.
	 */
	private ArrayList<HashMap<String, Object>> listorder = new ArrayList<HashMap<String, Object>>();

	/**
	 * image, activityitem and lotterytype are parallel: index i of each describes the same game,
	 * and initlist reads all three up to image.length, so they must keep equal lengths and the
	 * same order.
	 */
	private int[] image = { R.drawable.shuangseqiu, R.drawable.x11yunduojin,
			R.drawable.lc, R.drawable.jczq, R.drawable.bd,
			R.drawable.daletou, R.drawable.fc3d, R.drawable.renxuan9,
			R.drawable.shengfucai, R.drawable.gd11xuan5,
			R.drawable.ssc, R.drawable.pailie3, R.drawable.qxc,
			R.drawable.x155, R.drawable.qlc ,};

	private Object[] activityitem = { SsqCenterUI.class, X115CenterUI.class, JclqCenterUI.class,
			JczqShengPfUI.class, BdShengPFUI.class, DltCenterUI.class,
			Fc3dCenterUI.class, R9DetailUI.class, Sfc14DetailUI.class,
			Gd11x5CenterUI.class, SscCenterUI.class, Pl3CenterUI.class, QxcCenterUI.class, 
			X155CenterUI.class, QlcCenterUI.class };

	private String[] lotterytype = { Config.SSQ, Config.X115, Config.LC,Config.JCZQ,
			Config.BJDC, Config.DLT, Config.FC3D, Config.R9, Config.SF14,
			Config.GDX115, Config.shiShicai, Config.PL3,  Config.QXC, Config.X155, Config.QLC };

	//这是最初排序
	private String[] lotterorder = { Config.SSQ, Config.X115, Config.shiShicai,
			Config.JCZQ, Config.BJDC, Config.DLT, Config.FC3D, Config.R9,
			Config.SF14, Config.PL3, Config.LC, Config.QXC,
			 Config.QLC,Config.GDX115,Config.X155};

	/**
	 * SharedPreferences file for the saved order; key "0", "1", ... holds the game type at that
	 * position.
	 */
	private final String SAVEFILE = "tborder";
	private final int MODE = Context.MODE_PRIVATE;
	/** Called when the activity is first created. */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.goucaihall);
		Animation anim = AnimationUtils.loadAnimation(this, R.anim.scale_action);
		findViewById(R.id.goucaibody).startAnimation(anim);
		findViewById(R.id.goucaibody);
		context = this;
		// initlist must run before getOrder, which matches saved types against list, and readOrder
		// must also run before getOrder so the saved order is used.
		initlist();
		readOrder();
		getOrder();
		initIconListView();
		
		// The request starts ahead of bindIconListView; allCurrentTermHandler, created on the main
		// thread, handles the reply there only after onCreate returns, so iconAdapter is already
		// set when allTermResult refreshes it.
		getAllTermInfo();
		bindIconListView();
		setOnClickLisner();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// A first Back press goes to the parent activity so the host decides what Back does;
		// held-down repeats fall through to the default handling.
		if (keyCode == KeyEvent.KEYCODE_BACK && event.getRepeatCount() == 0) {
			return getParent().onKeyDown(keyCode, event);
		}
		return super.onKeyDown(keyCode, event);

	}

	

	private void initIconListView() {
		czIconLV = (ListView) findViewById(R.id.iconLV);
	}

	private void bindIconListView() {
		iconAdapter = new IconAdapter(this);
		czIconLV.setAdapter(iconAdapter);
	}

	/**
	 * Caches a row's three text views so a recycled row skips the findViewById calls.
	 */
	public final class ViewHolder {

		public TextView iconTV;
		public TextView termNoTV;
		public TextView deadTimeTV;
	}

	public class IconAdapter extends BaseAdapter {
		private LayoutInflater mInflater;

		public IconAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		@Override
		public int getCount() {
			return listorder.size();
		}

		@Override
		public Object getItem(int position) {
			return image[position];
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// A null convertView means there is no row to recycle, so icon_item is inflated and a
			// new holder is stored as its tag; otherwise the holder is read back from the tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.icon_item, null);
				holder.iconTV = (TextView) convertView
						.findViewById(R.id.icon_item_iconTV);
				holder.termNoTV = (TextView) convertView
						.findViewById(R.id.icon_item_termTV);
				holder.deadTimeTV = (TextView) convertView
						.findViewById(R.id.icon_item_deadTimeTV);

				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// The icon is taken from listorder, so it follows the saved order.
			Tool.changeBG(holder.iconTV, (Integer) listorder.get(position).get(
					"img"), context);
		
				
				String lotteryType =listorder.get(position).get("type").toString();
				
				// JCZQ and LC rows never show term info; they get fixed texts whatever listTerm
				// holds.
				if(lotteryType.equalsIgnoreCase(Config.JCZQ)||lotteryType.equalsIgnoreCase(Config.LC))
				{
					holder.termNoTV.setText(getString(R.string.cai));
					holder.deadTimeTV.setText(getString(R.string.backmoney));
				}
				else
				{
					
					// Until the reply arrives, or when it has no entry for this type, the row
					// shows the get_end and get placeholders.
					if(listTerm!=null)
					{
						// Term info is keyed by the type of the row at this position.
						CurrentTermBean currentTermBean =listTerm.get(lotteryType);
						if(currentTermBean!=null)
							{
							// Term text is the di string, then the term from Tool.dealTerm, then
							// the end string.
							holder.termNoTV.setText(new StringBuilder(getString(R.string.di)).append(Tool.dealTerm(currentTermBean.getPeriodicalNum()))
									.append(getString(R.string.end)).toString());
							
								holder.deadTimeTV.setText(currentTermBean.getDeadLine());
							}
						else
						{
							holder.termNoTV.setText(R.string.get_end);
							holder.deadTimeTV.setText(R.string.get);
						}
					}
					else
					{
						holder.termNoTV.setText(R.string.get_end);
						holder.deadTimeTV.setText(R.string.get);
					}
				}			
			
			
			return convertView;
		}
	}

	private void initlist() {
		// Entry i takes its type, image and activity from index i of the three arrays; for
		// example, i = 0 gives Config.SSQ, shuangseqiu and SsqCenterUI.
		for (int i = 0; i < image.length; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("type", lotterytype[i]);
			map.put("img", image[i]);
			map.put("activity", activityitem[i]);
			list.add(map);
		}
	}
	private void readOrder() {
		SharedPreferences shared = getSharedPreferences(SAVEFILE, MODE);
		for (int i = 0; i < lotterorder.length; i++) {
			// Slot i keeps its built-in type when key String.valueOf(i) is absent, so with no
			// saved data the order is the defaults in lotterorder.
			lotterorder[i] = shared.getString(String.valueOf(i), lotterorder[i]);
		}
	}

	/**
	 * listorder follows lotterorder. A saved type that matches no entry adds no row, a type
	 * listed twice adds two rows, and a type missing from lotterorder is added at the end.
	 */
	private void getOrder() {
		if (lotterorder != null || lotterorder.length == 0) {
			for (int i = 0; i < lotterorder.length; i++) {
				for (int j = 0; j < list.size(); j++) {
					if (lotterorder[i].equals(list.get(j).get("type"))) {
						listorder.add(list.get(j));
					}
				}
			}
			// This second pass appends games the saved order left out, so every game in list still
			// gets a row.
			for (int j = 0; j < list.size(); j++) {
				if (!listorder.contains(list.get(j))) {
					listorder.add(list.get(j));
				}
			}
		} else {
			listorder = list;
		}
	}

	private void setOnClickLisner() {

		czIconLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {	
				// Position indexes listorder, the same list getCount uses, so the tapped row opens
				// its own game's screen.
				Class<?> targetClass = (Class<?>) listorder.get(position).get("activity");
				
				Tool.forwardTarget(context, targetClass);
			}
		});
	}
	
	private Handler allCurrentTermHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			// 18 is the code passed to Net in getAllTermInfo; messages with other codes are
			// ignored.
			case 18: {

				allCurrentTermBean = (AllCurrentTermBean) msg.obj;
				allTermResult();
			}
				break;
			}
		}

		
	};
	
	/**
	 * 获取所有彩种期号
	 */
	private void getAllTermInfo() {
		String crtTermURL = AllCurrentTermBean.getAllCurrentTermURL();
		AllCurrentTermParser XmlHandler = new AllCurrentTermParser();
		// Net gets the parser, allCurrentTermHandler and code 18, which handleMessage matches.
		Net crtTermNet = new Net(context, crtTermURL, XmlHandler,
				allCurrentTermHandler, 18);
		crtTermNet.start();
	}
	
	/**
	 * 所有彩种期号结果
	 */
	private void allTermResult() {
		if (allCurrentTermBean != null) {
			String respCode = allCurrentTermBean.getRespCode();
			// Only an OK response code replaces listTerm; any other code keeps the old data and
			// the placeholders.
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
					listTerm= allCurrentTermBean.getAllTermInfo();				

					// Redraws the visible rows so they pick up the new term info.
					iconAdapter.notifyDataSetChanged();

					saveAllSellStatus();




			}
		}
	}
/**
 * 保存所有彩种的销售状态
 */
	public void saveAllSellStatus() {
		// Config.AllSellStatus is filled only while it is empty, so only the first OK reply
		// records sell status and later replies leave it as is.
		if (Config.AllSellStatus.isEmpty() && listTerm != null
				&& !listTerm.isEmpty()) {
			Iterator<String> iterator = listTerm.keySet().iterator();
			while (iterator.hasNext()) {
				String gameId = iterator.next();
				CurrentTermBean bean = listTerm.get(gameId);
				// Only games whose stop type passes Tool.isNotNull are stored, each as an array of
				// stop type, description and title under its game id.
				if (Tool.isNotNull(bean.getStopType())) {
					String[] values = { bean.getStopType(), bean.getDesc(),
							bean.getTitle() };
					Config.AllSellStatus.put(gameId, values);
				}

			}
			if (Config.AllSellStatus.isEmpty()) {
				// If no game had a stop type, the "0" entry keeps the map non-empty so the check
				// above skips later fills.
				Config.AllSellStatus.put("0", null);
			}
		}
	}

}
