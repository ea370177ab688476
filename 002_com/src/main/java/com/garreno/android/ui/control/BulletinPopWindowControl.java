/*
 * Fetches recent draw results for a game over the network, shows them as a drop-down popup list,
 * and lets the user toggle eleven numbered balls. bindLinearLayout must run first, because it
 * builds the popup, buttons and list that every other method uses. getCur10Term clears the ball
 * selection and starts a Net fetch that posts back to currentTermHandler. On an ok response,
 * getBulletData rebuilds the rows in list, which MyAdapter reads directly, then shows the popup
 * and sends what=100 to the caller's handler. Ball taps collect two-digit labels in the public
 * selectBall vector, and the OK button also sends what=100.
 */
package com.garreno.android.ui.control;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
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
import com.garreno.android.data.kjgg.BulletinListBean;
import com.garreno.android.data.kjgg.BulletinListBean.BulletinBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.bet.gd11x5.Gd11x5DetailUI;
import com.garreno.android.ui.bet.x115.X115DetailUI;
import com.garreno.android.xmlparser.kjgg.BulletinParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Vector;

public class BulletinPopWindowControl extends LinearLayout {

	/**
	 * The eleven ball buttons live in linearTouZhu, which is inflated separately from the popup
	 * body and only attached to it for some play types.
	 */
	private Button btn_ok, btn_close, ball01, ball02, ball03, ball04, ball05, ball06, ball07, ball08, ball09, ball10, ball11;
	public PopupWindow pop;
	public Button termBtn;
	/**
	 * Holds labels "01" to "11" in tap order, at most once each, and is emptied at the start of
	 * every getCur10Term call.
	 */
	public Vector<String> selectBall = new Vector<String>();
	private ListView listview;
	private LinearLayout linearPopWindow;
	private LinearLayout linearTouZhu;
	private LinearLayout linearParentTouZhu;
	private Context context;
	/**
	 * Game id compared with Config.GDX115 and Config.X115 to pick which detail screen's term
	 * button anchors the popup.
	 */
	private String termType;
	/**
	 * Rows read by MyAdapter: each map holds "termNo" as a String and "number" as an ArrayList of
	 * strings.
	 */
	private ArrayList<HashMap<String, Object>> list = new ArrayList<HashMap<String, Object>>();
	private Vector<BulletinBean> data = new Vector<BulletinBean>();
	private BulletinListBean bulletinBean;
	/**
	 * Caller's handler, set only in bindLinearLayout; notifyResultToUI dereferences it, so it must
	 * be bound before OK is tapped or a fetch completes.
	 */
	private Handler handler;

	/**
	 * Only stores the context and game id; no views exist until bindLinearLayout is called.
	 */
	public BulletinPopWindowControl(Context context, String gameid) {
		super(context);
		this.context = context;
		this.termType = gameid;
	}

	/**
	 * 绑定线性布局
	 */
	public void bindLinearLayout(Context context, Handler handler, String caizhong, String playtype) {
		this.context = context;
		this.handler = handler;
		LayoutInflater lf = LayoutInflater.from(context);
		linearPopWindow = (LinearLayout) lf.inflate(R.layout.bulletincontrol, null);
		linearTouZhu = (LinearLayout) lf.inflate(R.layout.bulletincontroltouzhu, null);
		// The popup wraps its content, so its size follows the inflated layout and whether the
		// ball panel was added.
		pop = new PopupWindow(linearPopWindow, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
		btn_ok = (Button) linearPopWindow.findViewById(R.id.btn_ok);
		btn_close = (Button) linearPopWindow.findViewById(R.id.btn_close);
		linearParentTouZhu = (LinearLayout) linearPopWindow.findViewById(R.id.poptouzhu);
		ball01 = (Button) linearTouZhu.findViewById(R.id.ball01);
		ball02 = (Button) linearTouZhu.findViewById(R.id.ball02);
		ball03 = (Button) linearTouZhu.findViewById(R.id.ball03);
		ball04 = (Button) linearTouZhu.findViewById(R.id.ball04);
		ball05 = (Button) linearTouZhu.findViewById(R.id.ball05);
		ball06 = (Button) linearTouZhu.findViewById(R.id.ball06);
		ball07 = (Button) linearTouZhu.findViewById(R.id.ball07);
		ball08 = (Button) linearTouZhu.findViewById(R.id.ball08);
		ball09 = (Button) linearTouZhu.findViewById(R.id.ball09);
		ball10 = (Button) linearTouZhu.findViewById(R.id.ball10);
		ball11 = (Button) linearTouZhu.findViewById(R.id.ball11);

		// For these two play types, OK is hidden and the ball panel is never attached, so the
		// popup only lists results and can only be closed. The test uses ==, so playtype must be
		// the very Config constant object for this branch to match.
		if (playtype == Config.X115_PLAY_BZ_B3 || playtype == Config.GDX115_PLAY_BZ_Q2) {
			btn_ok.setVisibility(View.GONE);
		} else {
			linearParentTouZhu.addView(linearTouZhu);
		}

		setOnClickListener();
		// Looked up among this control's own children, not in the popup layout.
		termBtn = (Button) findViewById(R.id.termBtn);
		listview = (ListView) linearPopWindow.findViewById(R.id.listview);
		// The adapter has no list of its own: it reads the outer list field on every getCount and
		// getView.
		listview.setAdapter(new MyAdapter(context));
	}

	/**
	 * 注册按钮和选球点击事件
	 */
	private void setOnClickListener() {
		// OK dismisses the popup before posting what=100, so the handler runs with the popup
		// already closed.
		btn_ok.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				close_PopWindow();
				notifyResultToUI();
			}
		});

		btn_close.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				close_PopWindow();
			}
		});

		// Each ball passes its own two-digit label and button, so toggling and recolouring act on
		// the tapped ball only.
		ball01.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("01", ball01);
			}
		});

		ball02.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("02", ball02);
			}
		});

		ball03.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("03", ball03);
			}
		});

		ball04.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("04", ball04);
			}
		});

		ball05.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("05", ball05);
			}
		});

		ball06.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("06", ball06);
			}
		});

		ball07.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("07", ball07);
			}
		});

		ball08.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("08", ball08);
			}
		});

		ball09.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("09", ball09);
			}
		});

		ball10.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("10", ball10);
			}
		});

		ball11.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				displaySeletBall("11", ball11);
			}
		});
	}

	/**
	 * 切换选球状态并改变球颜色
	 * 
	 * @param v
	 */
	private void displaySeletBall(String value, View v) {
		// Works as a toggle. For example, tapping 05 adds "05" and draws the selected red ball;
		// tapping it again removes "05" and restores the unselected look. Because contains uses
		// equals, a label is never stored twice.
		if (selectBall.contains(value)) {
			selectBall.remove(value);
			changeBallColor(v, R.drawable.kjsmallssqun, R.color.ballTxt);
		} else {
			selectBall.add(value);
			changeBallColor(v, R.drawable.kjsmallredball, R.color.selectBallTxt);
		}
	}

	/**
	 * 
	 * @param v
	 * @param drawableId
	 * @param txtColor
	 */
	protected void changeBallColor(View v, int drawableId, int txtColor) {
		// v must be a Button, otherwise the cast throws ClassCastException.
		Button b = (Button) v;
		b.setBackgroundDrawable(getResources().getDrawable(drawableId));
		b.setTextColor(getResources().getColor(txtColor));
	}

	/**
	 * 处理结果给UI
	 */
	private void notifyResultToUI() {
		Message msg = new Message();
		// The same code 100 is sent after OK and after a successful fetch, so the receiver cannot
		// tell the two apart from what alone.
		msg.what = 100;
		handler.sendMessage(msg);
	}

	/**
	 * 显示弹框
	 */
	public void show_PopWindow(View v) {
		pop.showAsDropDown(v);
	}

	/**
	 * 关闭弹框
	 */
	public void close_PopWindow() {
		pop.dismiss();
		// Resets the Gd11x5DetailUI flag on every close, including when the popup was shown for
		// X115.
		Gd11x5DetailUI.isshowpop = false;
	}

	/**
	 * Clearing data and list first makes len 0, so the loop covers every fetched item and a
	 * second fetch replaces the rows of the first instead of adding to them. Each row maps
	 * "termNo" to the formatted issue, or "" when the issue is the text "null". It maps "number"
	 * to the result split on commas, e.g. "03,07,08,10,11" becomes [03, 07, 08, 10, 11].
	 */
	private void getBulletData() {
		data.clear();
		list.clear();
		int len = data.size();
		data.addAll(bulletinBean.getItemList());
		int addLen = data.size();
		for (int i = len; i < addLen; i++) {
			BulletinBean item = data.elementAt(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("termNo", !item.getIssuse().equalsIgnoreCase("null") ? Tool.dealTerm(item.getIssuse()) : "");
			String str[] = item.getResult().split(",");
			Object o1 = new ArrayList();
			for (int j = 0; j < str.length; j++) {
				((ArrayList) o1).add(str[j]);
			}
			// A result equal to the text "null" (not drawn yet) leaves the five numbers blank.
			if (item.getResult().equalsIgnoreCase("null"))
				o1 = new ArrayList(Collections.nCopies(5, ""));
			map.put("number", o1);
			list.add(map);
		}
		// With at least one row, the popup is anchored by game id; any other game id shows nothing
		// but still sends 100. With no rows, the flag is reset and a "no results" toast is shown
		// instead.
		if (list.size() > 0) {
			if (termType.equals(Config.GDX115)) {
				show_PopWindow(Gd11x5DetailUI.termBtn);
			} else if (termType.equals(Config.X115)) {
				show_PopWindow(X115DetailUI.termBtn);
			}
			notifyResultToUI();
		} else {
			Gd11x5DetailUI.isshowpop = false;
			Tool.DisplayToast(context, context.getString(R.string.gdx115_noopenlist));
		}
	}

	/**
	 * 开奖公告结果处理
	 */
	private Handler currentTermHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			// Only what 7 is handled, which is the code getCur10Term passes to Net. A null bean is
			// ignored, and a response code that is neither ok nor fail produces no feedback.
			switch (msg.what) {
			case 7:
				bulletinBean = (BulletinListBean) msg.obj;
				if (bulletinBean != null) {
					String respCode = bulletinBean.getRespCode();
					if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
						getBulletData();
					} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
						Tool.DisplayToast(context, context.getString(R.string.NO_DATA));
					}
				}
				break;
			default:
				break;
			}
		}
	};

	public void getCur10Term(String iCaiZhong) {

		// The selection is reset before the new fetch starts.
		selectBall.clear();
		String url = BulletinListBean.getBulletinOneTypeListURL(iCaiZhong, 1, Config.LASTPS);
		BulletinParser BulletinXmlHandler = new BulletinParser();
		// Net runs the request with BulletinParser and delivers the parsed BulletinListBean to
		// currentTermHandler as msg.obj with what=7.
		Net bulletinNet = new Net(context, url, BulletinXmlHandler, currentTermHandler, 7);
		bulletinNet.start();
	}

	class MyAdapter extends BaseAdapter {
		LayoutInflater lf;
		Context context;
		LinearLayout linear;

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

		/**
		 * Rows are recycled: a new view gets a ViewHolder stored as its tag, and a reused view
		 * takes its holder back from the tag. Each row's "number" list needs at least five
		 * entries, or get(4) throws IndexOutOfBoundsException. For example, a result of "01,02"
		 * splits into only two entries. A "null" result is padded to five blanks in getBulletData.
		 */
		public View getView(final int position, View convertView, final ViewGroup parent) {
			ViewHolder holder = null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = (LinearLayout) lf.inflate(R.layout.bulletincontrol_item, null);
				holder.termNo = (TextView) convertView.findViewById(R.id.termNo);
				holder.no1 = (TextView) convertView.findViewById(R.id.number_first);
				holder.no2 = (TextView) convertView.findViewById(R.id.number_second);
				holder.no3 = (TextView) convertView.findViewById(R.id.number_three);
				holder.no4 = (TextView) convertView.findViewById(R.id.number_four);
				holder.no5 = (TextView) convertView.findViewById(R.id.number_five);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			holder.termNo.setText((String) list.get(position).get("termNo"));
			holder.no1.setText(((ArrayList) list.get(position).get("number")).get(0).toString());
			holder.no2.setText(((ArrayList) list.get(position).get("number")).get(1).toString());
			holder.no3.setText(((ArrayList) list.get(position).get("number")).get(2).toString());
			holder.no4.setText(((ArrayList) list.get(position).get("number")).get(3).toString());
			holder.no5.setText(((ArrayList) list.get(position).get("number")).get(4).toString());
			return convertView;
		}
	}

	/**
	 * Caches a row's six text views so a recycled row skips findViewById.
	 */
	public final class ViewHolder {
		public TextView termNo;
		public TextView no1;
		public TextView no2;
		public TextView no3;
		public TextView no4;
		public TextView no5;
	}
}
