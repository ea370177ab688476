/*
 * Shows the drawn results of one lottery type, named by an intent extra, as a paged list. onCreate
 * builds the views and asks for the first page. getBulletinInfo starts a Net request for page PN
 * of ten items, and the parsed bean comes back to bulletinHandler under type 7. On success,
 * getBulletData appends the items to data and refreshes MyAdapter, which splits each result into
 * up to fourteen ball views. The footer button raises PN and fetches the next page.
 */
package com.garreno.android.ui.kjgg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.kjgg.BulletinListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.explain.SettingUI;
import com.garreno.android.xmlparser.kjgg.BulletinParser;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;
import java.util.regex.Pattern;

public class SingleBulletinUI extends Activity {
	private Context context;
	private TextView bulletlist_titleTV;
	private ListView list;
	private ProgressBar bulletinInfogProgress;
	private View moreView;
	public static String BulletinLottery = "bulletinlottery";
	public static String BulletinTerm = "bulletinterm";

	private MyAdapter myAdapter;
	public final class ViewHolder {
		public TextView termTV;
		public TextView ball1TV;
		public TextView ball2TV;
		public TextView ball3TV;
		public TextView ball4TV;
		public TextView ball5TV;
		public TextView ball6TV;
		public TextView ball7TV;
		public TextView ball8TV;
		public TextView ball9TV;
		public TextView ball10TV;
		public TextView ball11TV;
		public TextView ball12TV;
		public TextView ball13TV;
		public TextView ball14TV;
	}

	/**
	 * Backs the adapter, since getCount, getItem and getView all read this vector. getBulletData
	 * only appends to it, so rows already shown keep their items.
	 */
	private Vector<BulletinListBean.BulletinBean> data = new Vector<BulletinListBean.BulletinBean>();;
	private ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	/**
	 * Page number sent with each request; it starts at 1 and the footer button raises it before
	 * the next page is fetched.
	 */
	private int PN = 1;
	private BulletinListBean bulletinBean;
	private String lotteryType;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.bulletlist);
		context = this;
		// Read before initView, which uses it for the title, and before the first request.
		lotteryType = getLotteryType();
		initView();
		getBulletinInfo(lotteryType);
	}

	private void initView() {
		bulletlist_titleTV = (TextView) findViewById(R.id.bulletlist_title);
		bulletlist_titleTV.setText(Config.CaizhongList.get(lotteryType)
				+ getString(R.string.kaijiangno));
		bulletinInfogProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
		list = (ListView) findViewById(R.id.kjLV);
		// Added before setAdapter and hidden at first; getBulletData decides when it appears.
		list.addFooterView(buildFooter());
		myAdapter = new MyAdapter(this);
		list.setAdapter(myAdapter);	
	}
	
	private String getLotteryType() {
		Intent it = getIntent();
		return it.getStringExtra(BuyTgSingleUI.Intent_lottery);
	}

	private View buildFooter() {
		moreView = LayoutInflater.from(this).inflate(R.layout.listmore, null);
		Button morebtn = (Button) moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				PN++;
				getBulletinInfo(lotteryType);
			}
		});
		moreView.setVisibility(View.GONE);
		return moreView;
	}

	public class MyAdapter extends BaseAdapter { 
		private LayoutInflater mInflater;

		public MyAdapter(Context context) {
			this.mInflater = LayoutInflater.from(context);
		}

		public int getCount() {
			return data.size();
		}

		public Object getItem(int position) {
			return data.elementAt(position);
		}

		public long getItemId(int position) {
			return position;
		}

		public View getView(final int position, View convertView, ViewGroup parent) {
			View v = convertView;
			ViewHolder holder;
			// New rows inflate the item layout and cache its fifteen views in a ViewHolder tag;
			// recycled rows reuse that holder.
			if (v == null) {
				holder = new ViewHolder();
				v = mInflater.inflate(R.layout.bulletitem, null);
				holder.termTV = (TextView) v.findViewById(R.id.itemterm);
				holder.ball1TV = (TextView) v.findViewById(R.id.bullet_item_1);
				holder.ball2TV = (TextView) v.findViewById(R.id.bullet_item_2);
				holder.ball3TV = (TextView) v.findViewById(R.id.bullet_item_3);
				holder.ball4TV = (TextView) v.findViewById(R.id.bullet_item_4);
				holder.ball5TV = (TextView) v.findViewById(R.id.bullet_item_5);
				holder.ball6TV = (TextView) v.findViewById(R.id.bullet_item_6);
				holder.ball7TV = (TextView) v.findViewById(R.id.bullet_item_7);
				holder.ball8TV = (TextView) v.findViewById(R.id.bullet_item_8);
				holder.ball9TV = (TextView) v.findViewById(R.id.bullet_item_9);
				holder.ball10TV = (TextView) v.findViewById(R.id.bullet_item_10);
				holder.ball11TV = (TextView) v.findViewById(R.id.bullet_item_11);
				holder.ball12TV = (TextView) v.findViewById(R.id.bullet_item_12);
				holder.ball13TV = (TextView) v.findViewById(R.id.bullet_item_13);
				holder.ball14TV = (TextView) v.findViewById(R.id.bullet_item_14);
				v.setTag(holder);
			} else {
				holder = (ViewHolder) v.getTag();
			}
			// A new listener is set on every bind, so a recycled row opens the item at its current
			// position.
			v.setOnClickListener(new View.OnClickListener() {

				public void onClick(View v) {
					// Rows for the X115, GDX115 and shiShicai types do not open a detail screen.
					if (!lotteryType.equalsIgnoreCase(Config.X115) && !lotteryType.equalsIgnoreCase(Config.GDX115) && !lotteryType.equalsIgnoreCase(Config.shiShicai)) {
						dealClick(position);
					}
				}
			});
			// Puts the ball views in order, so index i shows the i-th number of the result.
			Vector<TextView> tvVector = new Vector<TextView>();
			tvVector.add(holder.ball1TV);
			tvVector.add(holder.ball2TV);
			tvVector.add(holder.ball3TV);
			tvVector.add(holder.ball4TV);
			tvVector.add(holder.ball5TV);
			tvVector.add(holder.ball6TV);
			tvVector.add(holder.ball7TV);
			tvVector.add(holder.ball8TV);
			tvVector.add(holder.ball9TV);
			tvVector.add(holder.ball10TV);
			tvVector.add(holder.ball11TV);
			tvVector.add(holder.ball12TV);
			tvVector.add(holder.ball13TV);
			tvVector.add(holder.ball14TV);

			// A missing issue or result arrives as the text null and is shown as empty.
			holder.termTV.setText(data.elementAt(position).getIssuse().equalsIgnoreCase("null") == true ? "":Tool.dealTerm(data.elementAt(position).getIssuse()));
			String ball = "";
			if (data.elementAt(position).getResult().equalsIgnoreCase("null")) {
				ball = "";
			}else{
				ball = data.elementAt(position).getResult();
			}
			// Any run of commas and pipes counts as one separator, so 01,02|03 gives three balls.
			// An empty result splits into one empty string, which leaves the first view visible
			// and blank.
			Pattern p = Pattern.compile("[,|]+");
			String[] ballValues = p.split(ball);
			int len = ballValues.length;
			// Fourteen matches the holder's ball views, so numbers past the fourteenth are not
			// shown and unused views are hidden.
			for (int i = 0; i < 14; i++) {
				if (i < len) {
					// 复用的行可能曾被隐藏
					tvVector.get(i).setVisibility(View.VISIBLE);
					tvVector.get(i).setText(ballValues[i]);
					// These positions get the blue ball background: indexes 5 and 6 for DLT, 6 for
					// SSQ and 7 for QLC.
					if (lotteryType.equalsIgnoreCase(Config.DLT)&&(i == 5 || i == 6)) {
						tvVector.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.smallblueball));
					}else if (lotteryType.equalsIgnoreCase(Config.SSQ)&&i == 6) {
						tvVector.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.smallblueball));
					}else if(lotteryType.equalsIgnoreCase(Config.QLC)&&i == 7){
						tvVector.get(i).setBackgroundDrawable(getResources().getDrawable(R.drawable.smallblueball));
					}
				} else {
					tvVector.get(i).setVisibility(View.GONE);
				}
			}
			return v;
		}

	}

	/**
	 * 投注按钮
	 * 
	 * @param view
	 */
	public void listkj_goucai_Click(View view) {
		Tool.backToPrevUI((Activity) context,lotteryType, 1);
	}

	/**
	 * 跳转到设置界面
	 * 
	 * @param view
	 */
	public void listkj_dz_Click(View view) {
		Tool.forwardTarget(this, SettingUI.class);
	}

	/**
	 * 点击某一项
	 * 
	 * @param position
	 */
	public void dealClick(int position) {
		// The issue of the clicked row goes to TermDetailUI along with the lottery type and the
		// two key constants.
		String term = data.elementAt(position).getIssuse();
		Tool.forwardTarget(this, lotteryType,
				BulletinLottery, term, BulletinTerm, TermDetailUI.class);
	}

	/**
	 * 获取开奖公告
	 * 
	 * @param iType
	 */
	private void getBulletinInfo(String iType) {
		// Hidden again by bulletinHandler's handleFirst.
		bulletinInfogProgress.setVisibility(View.VISIBLE);
		// Asks for page PN with ten items per page; this ten must match the full-page test in
		// getBulletData.
		String url = BulletinListBean.getBulletinOneTypeListURL(iType, PN, 10);
		BulletinParser BulletinXmlHandler = new BulletinParser();
		Net bulletinNet = new Net(this, url, BulletinXmlHandler,
				bulletinHandler, 7);
		bulletinNet.start();
	}

	private Handler bulletinHandler = new BaseNetHandler(this) {
		@Override
		public void handleBean(int type, BaseBean basebean) {
			if (type == 7) {
				bulletinBean = (BulletinListBean) basebean;
				if (bulletinBean != null) {
					String respCode = bulletinBean.getRespCode();
					// Only the ok code adds data. The fail code shows a no-data toast, and other
					// codes or a null bean change nothing.
					if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
						getBulletData();
					} else if (respCode.equalsIgnoreCase(Config.respCode_fail)){
						Tool.DisplayToast(context,
								context.getString(R.string.NO_DATA));
					}
				}
			}
		}

		@Override
		public void handleFirst() {
			bulletinInfogProgress.setVisibility(View.INVISIBLE);
		}
		
	};

	private void getBulletData() {
		// len is the size before the append, so the loop and the page-size test see only the newly
		// added items.
		int len = data.size();
		data.addAll(bulletinBean.getItemList());
		int addLen = data.size();
		for (int i = len; i < addLen; i++) {
			 BulletinListBean.BulletinBean item = data.elementAt(i);
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("itemTerm", item.getIssuse().equalsIgnoreCase("null") ? "" : Tool.dealTerm(item.getIssuse()));
			map.put("ItemCon", item.getResult().equalsIgnoreCase("null") ? "" : item.getResult());
			listItem.add(map);
		}
		myAdapter.notifyDataSetChanged();
		// A full page of ten means more may follow: the first full page shows the footer, and
		// later full pages leave it as it is. A short page, for example four items on page 3,
		// hides it.
		if (addLen - len >= 10) {
			if (PN == 1) {
				moreView.setVisibility(View.VISIBLE);
			}
		} else {
			moreView.setVisibility(View.GONE);
		}
	}

	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean temp = true;
		// Back is consumed and opens the desktop screen with the KJ target; any other key goes to
		// the superclass.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(this, DesktopUI.KJ);
		} else {
			temp = super.onKeyDown(keyCode, event);
		}
		return temp;
	}
}
