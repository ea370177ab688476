/*
 * Shows a popup list of past purchase records for one lottery game and lets the user pick one
 * row's numbers. The caller calls bindLinearLayout first, which builds the PopupWindow, list and
 * adapter; get5historyTerm then starts the network query. Its reply reaches currentTermHandler,
 * which feeds getBulletData; that turns each record into a map in list and opens the popup under
 * the detail screen's buy button. Tapping a row's button fills selectBall and, for two play types,
 * the per-position lists. The OK button closes the popup and sends message 1001 to the caller's
 * handler; the close button empties every selection list.
 */
package com.garreno.android.ui.control;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.user.query.BuyHistorylistBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.gd11x5.Gd11x5DetailUI;
import com.garreno.android.ui.bet.x115.X115DetailUI;
import com.garreno.android.xmlparser.user.query.BuyHistorylistParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 公告管理买码控件
 * 
 */
public class BulletinGouMaiJiLuControl extends LinearLayout {

	/** 系统上下文 */
	private Activity context;
	/** 彩种ID */
	private String gameid;
	/** 数据内容 */
	private BuyHistorylistBean bulletinBean;
	/** 确定按钮 */
	private Button btn_ok;
	/** 取消按钮 */
	private Button btn_close;
	/** popwindow容器 */
	public PopupWindow pop;
	/** listview */
	private ListView listview;
	/**
	 * Adapter created in bindLinearLayout; getBulletData calls notifyDataSetChanged on it, so a
	 * fetch that completes before bindLinearLayout has run would reach a null adapter.
	 */
	private MyAdapter myAdapter;
	/** 选中的买醒号码 */
	public ArrayList<String> selectBall = new ArrayList<String>();
	/**
	 * Per-position groups filled by selectBallAdd: the first and second groups for GDX115, and a
	 * third group for X115 as well.
	 */
	public ArrayList<String> selectFristBall = new ArrayList<String>();
	public ArrayList<String> selectSecondBall = new ArrayList<String>();
	public ArrayList<String> selectThreeBall = new ArrayList<String>();
	/** 接收结果通知的handler */
	private Handler handler;
	/**
	 * Compared in the row button's click handler to decide whether the raw result is also split
	 * into per-position groups.
	 */
	private String playType;
	private TextView x115notinfoTV;
	/** 大集合储存list数据 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	/**
	 * Keeps every record fetched so far; list holds maps only for the records added by the latest
	 * fetch.
	 */
	private ArrayList<BuyHistorylistBean.BulletinBean> data = new ArrayList<BuyHistorylistBean.BulletinBean>();
	/** 买醒号button */
	public View[] btnViews = null;

	/**
	 * Only stores the arguments; the popup and list do not exist until bindLinearLayout is called.
	 */
	public BulletinGouMaiJiLuControl(Activity context, String gameid,
			String playType) {
		super(context);
		this.context = context;
		this.gameid = gameid;
		this.playType = playType;

	}

	/**
	 * 初始化布局
	 */
	@SuppressWarnings("deprecation")
	public void bindLinearLayout(Activity context, Handler handler,
			String caizhong) {
		this.context = context;
		this.handler = handler;

		// Inflated without a parent, so this control never holds the layout; the layout is shown
		// only through pop.
		LinearLayout linear = (LinearLayout) LayoutInflater.from(context)
				.inflate(R.layout.bulletingoumaijilucontrol, null);
		// The popup is 90% of the screen width wide and as tall as its content.
		pop = new PopupWindow(linear, calculateDiplayMetrics(),
				LayoutParams.WRAP_CONTENT);
		x115notinfoTV = (TextView) linear.findViewById(R.id.x115notinfo);
		btn_ok = (Button) linear.findViewById(R.id.goumai_btn_ok);
		btn_close = (Button) linear.findViewById(R.id.goumai_btn_close);
		// Must run after both buttons have been looked up above, since it sets listeners on them.
		setOnClickListener();

		listview = (ListView) linear.findViewById(R.id.goumai_listview);
		myAdapter = new MyAdapter(context);
		listview.setAdapter(myAdapter);
		listview.setItemsCanFocus(false);

	}

	/**
	 * 计算控件尺寸
	 * 
	 * @return 屏幕宽度的90%
	 */
	private int calculateDiplayMetrics() {
		DisplayMetrics display = new DisplayMetrics();
		context.getWindowManager().getDefaultDisplay().getMetrics(display);
		// For example, a 1080-pixel-wide screen gives 972.
		return (int) (display.widthPixels * 0.9);
	}

	/**
	 * 绑定单击处理事件setOnClickListener
	 */
	private void setOnClickListener() {
		// OK keeps the current selections and tells the caller, which reads the public selection
		// lists.
		btn_ok.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				close_PopWindow();
				notifyResultToUI();
			}
		});
		// Close drops every selection so that nothing is left over for the next time the popup
		// opens.
		btn_close.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				close_PopWindow();
				selectBall.clear();
				selectFristBall.clear();
				selectSecondBall.clear();
				selectThreeBall.clear();
			}
		});
	}

	/**
	 * 修改按钮背景和文字颜色
	 * 
	 * @param v
	 * @param bg
	 * @param textcolor
	 */
	@SuppressWarnings("deprecation")
	protected void changeBallColor(View v, int bg, int textcolor) {
		Button view = (Button) v;
		view.setBackgroundDrawable(getResources().getDrawable(bg));
		view.setTextColor(getResources().getColor(textcolor));
	}

	/**
	 * 将消息通知UI
	 */
	private void notifyResultToUI() {
		// The handler passed to bindLinearLayout receives code 1001; it is null until
		// bindLinearLayout has run.
		Message msg = new Message();
		msg.what = 1001;
		handler.sendMessage(msg);
	}

	/** 显示popwindow */
	public void show_PopWindow(View view) {
		pop.showAsDropDown(view);
	}

	/** 关闭popwindow */
	public void close_PopWindow() {
		pop.dismiss();
		// This flag is cleared whichever game the control serves.
		Gd11x5DetailUI.isshowgoumaipop = false;
		
	}

	/** 显示投注码 */
	public void get5historyTerm(String iCaiZhong, String plantype) {
		// The query URL is built from the game id, the play type, the literal 1 and
		// Config.GOUMAILISTs.
		String url = BuyHistorylistBean.getBulletinOneTypeListURL(iCaiZhong, 1,
				Config.GOUMAILISTs, plantype);
		BuyHistorylistParser BuyHistorylistXmlHandler = new BuyHistorylistParser();
		// Net parses the reply with BuyHistorylistParser and posts it to currentTermHandler; the 7
		// passed here matches the case it switches on.
		Net bulletinNet = new Net(context, url, BuyHistorylistXmlHandler,
				currentTermHandler, 7);
		bulletinNet.start();
	}

	/**
	 * Created when the control is constructed, so it is bound to that thread's looper and handles
	 * parse results there.
	 */
	private Handler currentTermHandler = new Handler() {
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 7:
				// A null bean, or a response code that is neither ok nor fail, changes nothing on
				// screen.
				bulletinBean = (BuyHistorylistBean) msg.obj;
				if (bulletinBean != null) {
					String respCode = bulletinBean.getRespCode();
					if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
						getBulletData();
					} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
						// On a fail code the placeholder text replaces the list.
						x115notinfoTV.setVisibility(View.VISIBLE);
						listview.setVisibility(View.GONE);
						Tool.DisplayToast(context,
								context.getString(R.string.NO_DATA));
					}
				}

				break;

			}
		}
	};

	private void getBulletData() {
		// Only the records appended by this call, from index len up to templen, become rows. For
		// example, with 5 records already held and 3 new ones, rows are built from indices 5 to 7.
		int len = data.size();
		data.addAll(bulletinBean.getItemList());
		int templen = data.size();
		// The row maps are rebuilt from scratch, so the adapter shows only the latest batch.
		if (list.size() > 0) {
			list.clear();
		}
		for (int i = len; i < templen; i++) {
			BuyHistorylistBean.BulletinBean bean = data.get(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			// An issue equal to the text "null" gives an empty term label.
			map.put("termNo",
					!bean.getIssuse().equalsIgnoreCase("null") ? Tool
							.dealTerm(bean.getIssuse()) : "");
			// Marks group boundaries in the result. "[01,02]|[03]" becomes "[01,02|,[03" and then
			// splits into "[01", "02|" and "[03". A leading "[" on a piece marks the start of a
			// group.
			String str[] = bean.getResult().replace("|", "|,").replace("]", "")
					.split(",");
			// This local list hides the field of the same name, which is why the field is written
			// as this.list below.
			ArrayList list = new ArrayList();
			for (int j = 0; j < str.length; j++) {
				list.add(str[j]);
			}

			// numbertemp keeps the unsplit result for selectBallAdd; number holds the pieces that
			// getView draws.
			map.put("numbertemp", bean.getResult() != null ? bean.getResult():"");
			map.put("number", bean.getResult() != null ? list : "");
			map.put("winStatus", bean.getResult() != null ? bean.getWinStatus() : "");
			map.put("postaxPrize", bean.getResult() != null ? bean.getPostaxPrize() : "");
			this.list.add(map);
		}
		myAdapter.notifyDataSetChanged();
		if (this.list.size() > 0) {
			// Sized to the row count before the popup shows, so getView can store each row's
			// button at its position.
			btnViews = null;
			btnViews = new View[list.size()];
			// The popup is anchored to the buy button of whichever detail screen matches the game
			// id; any other id shows nothing.
			if(gameid.equals(Config.GDX115))
			{
				this.show_PopWindow(Gd11x5DetailUI.gouMaiBtn);
			}
			else if(gameid.equals(Config.X115))
			{
				this.show_PopWindow(X115DetailUI.gouMaiBtn);
			}
			
		} else {
			// With no rows the popup stays closed, so the flag is cleared and the user is told
			// there is no history.
			Gd11x5DetailUI.isshowgoumaipop = false;
			Tool.DisplayToast(context, context.getString(R.string.gdx115_nogoumailist));
		}

	}

	/**
	 * Caches a row's views in the row's tag so that recycled rows skip the findViewById lookups.
	 */
	public final class ViewHolder {
		public TextView termNo;
		public TextView no1, no2, no3, no4, no5, no6, no7, no8, no9, no10,
				no11;
		public TextView itemTerm;
		public Button clipBtn;
	}

	/** 初始化适配器 */
	class MyAdapter extends BaseAdapter {
		/** 系统上下文 */
		Context context;
		/** 布局填充器 */
		LayoutInflater lf;
		/** 布局 */
		LinearLayout linear;

		/**
		 * Reads its rows from the outer list field, so the count changes only after
		 * notifyDataSetChanged.
		 */
		public MyAdapter(Context context) {
			this.context = context;
			lf = LayoutInflater.from(context);
		}

		public int getCount() {
			return list.size();
		}

		public Object getItem(int position) {
			return list.get(position);
		}

		public long getItemId(int position) {
			return position;
		}

		@SuppressWarnings("deprecation")
		public View getView(final int position, View convertView, ViewGroup arg2) {
			ViewHolder holder;
			// Inflates and looks up the row views only when there is no recycled view; otherwise
			// it reuses the cached holder.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = (LinearLayout) lf.inflate(
						R.layout.bulletingoumaijilucontrol_item, null);
				holder.termNo = (TextView) convertView
						.findViewById(R.id.bulletinTerm);
				holder.no1 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_1);
				holder.no2 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_2);
				holder.no3 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_3);
				holder.no4 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_4);
				holder.no5 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_5);
				holder.no6 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_6);
				holder.no7 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_7);
				holder.no8 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_8);
				holder.no9 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_9);
				holder.no10 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_10);
				holder.no11 = (TextView) convertView
						.findViewById(R.id.bulletgomai_item_11);
				holder.itemTerm = (TextView) convertView
						.findViewById(R.id.resultState);
				holder.clipBtn = (Button) convertView
						.findViewById(R.id.clipBtn);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			int stateColor = context.getResources().getColor(R.color.stateTxt);
			int blueColor = context.getResources().getColor(R.color.blueTxt);
			holder.termNo.setText((String)list.get(position).get("termNo"));
			// Status 1 and 2 show fixed strings in the state colour, and status 4 shows the prize
			// in red; any other status sets no text here.
			if (list.get(position).get("winStatus").toString().equals("1")) {
				holder.itemTerm.setText(context.getString(R.string.wkj));
				holder.itemTerm.setTextColor(stateColor);
			} else if (list.get(position).get("winStatus").toString()
					.equals("2")) {
				holder.itemTerm.setText(context.getString(R.string.wzj));
				holder.itemTerm.setTextColor(stateColor);
			} else if (list.get(position).get("winStatus").toString()
					.equals("4")) {
				holder.itemTerm.setText(list.get(position).get("postaxPrize")
						.toString());
				holder.itemTerm.setTextColor(Color.RED);
			}

			
			// Each row needs at least two pieces, because the first two number cells are filled
			// without a length check; cells 3 to 11 are filled only when len reaches them.
			int len = ((ArrayList) (list.get(position).get("number"))).size();
			// Recycled rows may still hold numbers from an earlier row, so all eleven cells are
			// blanked before refilling.
			holder.no1.setText("");
			holder.no2.setText("");
			holder.no3.setText("");
			holder.no4.setText("");
			holder.no5.setText("");
			holder.no6.setText("");
			holder.no7.setText("");
			holder.no8.setText("");
			holder.no9.setText("");
			holder.no10.setText("");
			holder.no11.setText("");

			// A piece that starts a group (leading "[") is drawn red without the bracket; other
			// pieces are drawn blue as they are.
			if (((ArrayList) list.get(position).get("number")).get(0).toString()
					.startsWith("[")) {
				holder.no1.setTextColor(Color.RED);
				holder.no1.setText(((ArrayList) list.get(position).get("number")).get(0)
						.toString().substring(1));
			} else {
				holder.no1.setTextColor(blueColor);
				holder.no1.setText(((ArrayList) list.get(position).get("number")).get(0)
						.toString());
			}

			if (((ArrayList) list.get(position).get("number")).get(1).toString()
					.startsWith("[")) {
				holder.no2.setTextColor(Color.RED);
				holder.no2.setText(((ArrayList) list.get(position).get("number")).get(1)
						.toString().substring(1));
			} else {
				holder.no2.setTextColor(blueColor);
				holder.no2.setText(((ArrayList) list.get(position).get("number")).get(1)
						.toString());
			}
			if (len > 2) {
				if (((ArrayList) list.get(position).get("number")).get(2).toString()
						.startsWith("[")) {
					holder.no3.setTextColor(Color.RED);
					holder.no3.setText(((ArrayList) list.get(position).get("number")).get(2)
							.toString().substring(1));
				} else {
					holder.no3.setTextColor(blueColor);
					holder.no3.setText(((ArrayList) list.get(position).get("number")).get(2)
							.toString());
				}
			}
			if (len > 3) {
				if (((ArrayList) list.get(position).get("number")).get(3).toString()
						.startsWith("[")) {
					holder.no4.setTextColor(Color.RED);
					holder.no4.setText(((ArrayList) list.get(position).get("number")).get(3)
							.toString().substring(1));
				} else {
					holder.no4.setTextColor(blueColor);
					holder.no4.setText(((ArrayList) list.get(position).get("number")).get(3)
							.toString());
				}
			}
			if (len > 4) {
				if (((ArrayList) list.get(position).get("number")).get(4).toString()
						.startsWith("[")) {
					holder.no5.setTextColor(Color.RED);
					holder.no5.setText(((ArrayList) list.get(position).get("number")).get(4)
							.toString().substring(1));
				} else {
					holder.no5.setTextColor(blueColor);
					holder.no5.setText(((ArrayList) list.get(position).get("number")).get(4)
							.toString());
				}
			}
			if (len > 5) {
				if (((ArrayList) list.get(position).get("number")).get(5).toString()
						.startsWith("[")) {
					holder.no6.setTextColor(Color.RED);
					holder.no6.setText(((ArrayList) list.get(position).get("number")).get(5)
							.toString().substring(1));
				} else {
					holder.no6.setTextColor(blueColor);
					holder.no6.setText(((ArrayList) list.get(position).get("number")).get(5)
							.toString());
				}
			}
			if (len > 6) {
				if (((ArrayList) list.get(position).get("number")).get(6).toString()
						.startsWith("[")) {
					holder.no7.setTextColor(Color.RED);
					holder.no7.setText(((ArrayList) list.get(position).get("number")).get(6)
							.toString().substring(1));
				} else {
					holder.no7.setTextColor(blueColor);
					holder.no7.setText(((ArrayList) list.get(position).get("number")).get(6)
							.toString());
				}
			}
			if (len > 7) {
				if (((ArrayList) list.get(position).get("number")).get(7).toString()
						.startsWith("[")) {
					holder.no8.setTextColor(Color.RED);
					holder.no8.setText(((ArrayList) list.get(position).get("number")).get(7)
							.toString().substring(1));
				} else {
					holder.no8.setTextColor(blueColor);
					holder.no8.setText(((ArrayList) list.get(position).get("number")).get(7)
							.toString());
				}
			}
			if (len > 8) {
				if (((ArrayList) list.get(position).get("number")).get(8).toString()
						.startsWith("[")) {
					holder.no9.setTextColor(Color.RED);
					holder.no9.setText(((ArrayList) list.get(position).get("number")).get(8)
							.toString().substring(1));
				} else {
					holder.no9.setTextColor(blueColor);
					holder.no9.setText(((ArrayList) list.get(position).get("number")).get(8)
							.toString());
				}
			}
			if (len > 9) {
				if (((ArrayList) list.get(position).get("number")).get(9).toString()
						.startsWith("[")) {
					holder.no10.setTextColor(Color.RED);
					holder.no10.setText(((ArrayList) list.get(position).get("number")).get(9)
							.toString().substring(1));
				} else {
					holder.no10.setTextColor(blueColor);
					holder.no10.setText(((ArrayList) list.get(position).get("number")).get(9)
							.toString());
				}
			}
			if (len > 10) {
				if (((ArrayList) list.get(position).get("number")).get(10).toString()
						.startsWith("[")) {
					holder.no11.setTextColor(Color.RED);
					holder.no11.setText(((ArrayList) list.get(position).get("number"))
							.get(10).toString().substring(1));
				} else {
					holder.no11.setTextColor(blueColor);
					holder.no11.setText(((ArrayList) list.get(position).get("number"))
							.get(10).toString());
				}
			}

			// Records this row's button so that a click can reset the highlight on every other
			// stored button.
			if (btnViews != null) {
				btnViews[position] = holder.clipBtn;
			}
			holder.clipBtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					if (btnViews != null) {
						// Highlights only the clicked row's button and gives every other stored
						// button the unselected background.
						for (int i = 0; i < btnViews.length; i++) {
							if (btnViews[i] != null) {
								if (position == i) {
									Tool.changeBG(btnViews[i],
											R.drawable.lc_item_selected,context);
								} else {
									Tool.changeBG(btnViews[i],
											R.drawable.lc_item_select,context);
								}
							}
						}
					}

					ArrayList tempselectBall = (ArrayList) list.get(position)
							.get("number");
					// For these two play types the raw result is also split into per-position
					// groups before selectBall is rebuilt.
					if (playType.equals(Config.GDX115_PLAY_BZ_Q2)||playType.equals(Config.X115_PLAY_BZ_B3)) {
						selectBallAdd((String) (list.get(position).get(
								"numbertemp")));
					}
					// selectBall is replaced each time, so it only ever holds the last clicked
					// row. The pieces "[01", "02|" and "[03" become "01", "02|" and "03"; the
					// trailing "|" is kept.
					selectBall.clear();
					for (int i = 0; i < tempselectBall.size(); i++) {
						if (tempselectBall.get(i).toString().startsWith("[")) {
							selectBall
									.add(tempselectBall.get(i).toString()
											.substring(1).replace("[", "")
											.replace("]", ""));
						} else {
							selectBall
									.add(tempselectBall.get(i)
											.toString());
						}
					}
				}
			});

			return convertView;
		}
	}

	/**
	 * Splits a raw result on "|" into bracketed groups. For example, "[01,02]|[03]" gives a first
	 * group of 01 and 02 and a second group of 03. GDX115 needs at least two groups and X115 at
	 * least three, or the array index fails; any other game id leaves all three lists empty.
	 */
	private void selectBallAdd(String result) {
		selectFristBall.clear();
		selectSecondBall.clear();
		selectThreeBall.clear();
		// Turning "|" into ">" lets split treat the character as a plain separator; a bare "|"
		// would be read as regex alternation.
		String[] ball = result.replace("|", ">").split(">");
		String[] ballFrist = null;
		String[] ballSecond = null;
		String[] ballThree = null;
		if (this.gameid.equals(Config.GDX115)) {
			ball[0] = ball[0].replace("[", "");
			ball[0] = ball[0].replace("]", "");
			ballFrist = ball[0].split(",");

			ball[1] = ball[1].replace("[", "");
			ball[1] = ball[1].replace("]", "");
			ballSecond = ball[1].split(",");
			for (int i = 0; i < ballFrist.length; i++) {
				selectFristBall.add(ballFrist[i]);
			}
			for (int i = 0; i < ballSecond.length; i++) {
				selectSecondBall.add(ballSecond[i]);
			}
		}else if(this.gameid.equals(Config.X115))
		{
			// Same bracket stripping as the GDX115 branch, applied to a third group.
			ball[0] = ball[0].replace("[", "");
			ball[0] = ball[0].replace("]", "");
			ballFrist = ball[0].split(",");

			ball[1] = ball[1].replace("[", "");
			ball[1] = ball[1].replace("]", "");
			ballSecond = ball[1].split(",");
			
			ball[2] = ball[2].replace("[", "");
			ball[2] = ball[2].replace("]", "");
			ballThree = ball[2].split(",");
			
			for (int i = 0; i < ballFrist.length; i++) {
				selectFristBall.add(ballFrist[i]);
			}
			for (int i = 0; i < ballSecond.length; i++) {
				selectSecondBall.add(ballSecond[i]);
			}
			for (int i = 0; i < ballThree.length; i++) {
				selectThreeBall.add(ballThree[i]);
			}
		}

	}

}
