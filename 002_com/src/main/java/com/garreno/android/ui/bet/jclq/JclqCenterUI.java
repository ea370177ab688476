/*
 * Runs a basketball hub screen: a paged news list plus shortcut handlers that open JclqShengFUI,
 * JclqRangFsfUI, JclqDaXfUI and JclqHmUI. News titles load ten per page through getLCnewList. The
 * footer's "more" button raises PN and loads the next page, and bindViewData appends only the
 * newly arrived titles. Tapping a title fetches its text with getNewsDetailCon and shows it in a
 * dialog. Both requests share newsTitleHandler and are told apart by codes 53 and 54. At start, a
 * requestCode extra of "0" forwards straight to JclqHmUI.
 */
package com.garreno.android.ui.bet.jclq;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.SimpleAdapter;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.info.InfoDetailBean;
import com.garreno.android.data.info.InfoListBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgSingleUI;
import com.garreno.android.ui.control.GCTitleControl;
import com.garreno.android.ui.control.OnlyBackControl;
import com.garreno.android.xmlparser.info.InfoDetailParser;
import com.garreno.android.xmlparser.info.InfoListParser;
import com.garreno.android.ui.DesktopUI;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class JclqCenterUI extends Activity {
	public static final int LC_HM = 1; // 篮彩合买
	private Activity context;
	private String newType = "1103"; // 篮彩新闻中心类型为1103
	private int PN = 1; // 篮彩新闻页码
	private GCTitleControl gcTitle;
	private OnlyBackControl lc_back;
	private ListView lc_sfLV;
	/**
	 * All titles loaded so far, in page order. listItem holds one row map for each entry at the
	 * same index.
	 */
	private Vector<InfoListBean.NewsTitle> titleVector = new Vector<InfoListBean.NewsTitle>();

	private InfoListBean newsTitleBean;
	private InfoDetailBean newsConBean;
	private ProgressBar progressBarLayout;
	private SimpleAdapter listItemAdapter;
	/**
	 * Backing list of the adapter. "ItemText" is shown in each row, while "listID" is kept only
	 * for the click listener.
	 */
	private ArrayList<HashMap<String, Object>> listItem = new ArrayList<HashMap<String, Object>>();
	/**
	 * Footer holding the "more" button. It is created in buildFooter and stays hidden until a full
	 * page arrives.
	 */
	private View moreView;
	private final String LCInitFlag = "LCInit";
	private boolean LCInit = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.lccenter);

		context = this;
		initView();
		setClickListener();

		getLCnewList();

		// Runs after the news request has started. With no requestCode extra, the default 1
		// matches no case and the screen stays open.
		onResult(this.getSubModel(1));
		Tool.displaySellStatus(context, Config.LC);
	}

	/**
	 * 获取页面控件
	 */
	private void initView() {
		gcTitle = (GCTitleControl) findViewById(R.id.lctitle);
		gcTitle.bindLinearLayout(Config.LC, R.drawable.lc_title_bg,
				R.dimen.titleTxtSize);
		lc_back = (OnlyBackControl) findViewById(R.id.lc_back);
		lc_back.bindLinearLayout(0, Config.LC);
		lc_sfLV = (ListView) findViewById(R.id.lc_sfLV);
		// The footer is added before setAdapter, since older ListView versions accept footers only
		// before an adapter is set.
		lc_sfLV.addFooterView(buildFooter());
		listItemAdapter = new SimpleAdapter(this, listItem,
				R.layout.lc_newslistitem, new String[] { "ItemText" },
				new int[] { R.id.newsItemTxt });
		lc_sfLV.setAdapter(listItemAdapter);
		progressBarLayout = (ProgressBar) this
				.findViewById(R.id.progressBarLayout);
	}

	/**
	 * 添加点击动作监听
	 */
	private void setClickListener() {
		lc_sfLV.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				// No header views are added, so a row position is used directly as an index into
				// listItem.
				String titleID = (String) listItem.get(position).get("listID");
				getNewsDetailCon(titleID);
			}
		});
	}

	/**
	 * 快捷入口动作监听
	 * 
	 * @param v
	 */
	public void lcsf_click(View v) {
		// These public handlers taking a View have the signature that an android:onClick layout
		// attribute needs. Each one only starts its target screen.
		Tool.forwardTarget(this, JclqShengFUI.class);
	}

	public void lcrfsf_click(View v) {
		Tool.forwardTarget(this, JclqRangFsfUI.class);
	}

	public void lcdxf_click(View v) {
		Tool.forwardTarget(this, JclqDaXfUI.class);
	}

	public void lchm_click(View v) {
		Tool.forwardTarget(this, Config.LC, BuyTgSingleUI.Intent_lottery,
				JclqHmUI.class);
	}

	/**
	 * 联网获取彩票快讯列表
	 */
	private void getLCnewList() {
		progressBarLayout.setVisibility(View.VISIBLE);
		// Asks for page PN of news type 1103 with a page size of 10. bindViewData relies on that
		// 10 to decide whether more pages may follow.
		String url = InfoListBean.getNewsTitleInfo(newType, PN, 10);
		InfoListParser newsTitleXmlHandler = new InfoListParser();
		Net newsTitleNet = new Net(this, url, newsTitleXmlHandler,
				newsTitleHandler, 53);
		newsTitleNet.start();
	}

	/**
	 * 联网获取彩票快讯内容
	 */
	private void getNewsDetailCon(String titleId) {
		progressBarLayout.setVisibility(View.VISIBLE);
		String url = InfoDetailBean.getNewsConInfo(titleId);
		InfoDetailParser newsConXmlHandler = new InfoDetailParser();
		// Reuses newsTitleHandler with code 54, so the detail reply goes to newsConResult instead
		// of being treated as a list page.
		Net newsConNet = new Net(context, url, newsConXmlHandler,
				newsTitleHandler, 54);
		newsConNet.start();
	}

	/**
	 * 请求handler
	 */
	private Handler newsTitleHandler = new BaseNetHandler(this) {
		public void handleFirst() {
			// 隐藏进度条框
			progressBarLayout.setVisibility(View.INVISIBLE);
		}

		public void handleBean(int code, BaseBean base) {
			switch (code) {
			case 53: // ok
				newsTitleBean = (InfoListBean) base;
				newsTitleResult();
				break;
			case 54: // ok
				newsConBean = (InfoDetailBean) base;
				newsConResult();
				break;
			}
		}
	};

	/**
	 * 彩票快讯列表解析结果
	 */
	private void newsTitleResult() {
		if (newsTitleBean != null) {
			String respCode = newsTitleBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) { // ok
				bindViewData();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) { // system
																			// error
				if (PN > 1) {
					PN--;
				}
				Tool.netErrorDialog(getString(R.string.getDataError),
						newsTitleBean.getRespMesg(), this, 0);
			}
		} else {
			// Same rollback when no bean was parsed at all.
			if (PN > 1) {
				PN--;
			}
			Tool.DisplayToast(context, context.getString(R.string.NET_ERROR));
		}
	}

	/**
	 * 将彩票快讯列表加载显示
	 */
	private void bindViewData() {
		// The old size is remembered so that only this reply's titles become new rows. With 10
		// titles loaded and 10 more arriving, titlesLen is 10, addTitlesLen is 20, and maps are
		// built for indexes 10 to 19.
		int titlesLen = titleVector.size();
		titleVector.addAll(newsTitleBean.getNewsTitleList());
		int addTitlesLen = titleVector.size();
		for (int i = titlesLen; i < addTitlesLen; i++) {
			HashMap<String, Object> map = new HashMap<String, Object>();
			map.put("ItemText", titleVector.elementAt(i).getTitle());
			map.put("listID", titleVector.elementAt(i).getId());
			listItem.add(map);
		}
		listItemAdapter.notifyDataSetChanged();
		// A full page of 10 means more may follow. The footer is switched on only at PN 1, because
		// on later pages it is already showing. Fewer than 10 hides it, and since only PN 1 turns
		// it back on, it stays hidden. A last page of exactly 10 leaves it visible until the next
		// tap returns fewer.
		if ((addTitlesLen - titlesLen) >= 10) {
			if (PN == 1) {
				moreView.setVisibility(View.VISIBLE);
			}
		} else {
			moreView.setVisibility(View.GONE);
		}
	}

	/**
	 * 彩票快讯内容解析结果
	 */
	private void newsConResult() {
		// A null bean is treated as a network error. Response codes other than ok and fail show
		// nothing.
		if (newsConBean != null) {
			String respCode = newsConBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) { // ok
				displayNewsConDialog();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) { // system
																			// error
				Tool.netErrorDialog(getString(R.string.getDataFailure),
						newsConBean.getRespMesg(), this, 0);
			}
		} else {
			Tool.netErrorDialog(getString(R.string.getDataFailure),
					getString(R.string.NET_ERROR), this, 0);
		}
	}

	private void displayNewsConDialog() {
		AlertDialog dialog = new AlertDialog.Builder(context)
				.setTitle(newsConBean.getTitle())
				.setMessage(newsConBean.getContent())
				.setNegativeButton(getResources()
						.getString(R.string.close),
						new DialogInterface.OnClickListener() {
							// The button only needs to close the dialog, which AlertDialog does by
							// itself on any button press.
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						}).create();
		dialog.show();
	}

	/**
	 * 增加"更多"按钮
	 */
	protected View buildFooter() {
		// Assigns the moreView field as a side effect. bindViewData uses that field, so
		// buildFooter must have run, through initView, before any list reply arrives.
		moreView = LayoutInflater.from(this).inflate(R.layout.jclistmore, null);
		Button morebtn = (Button) moreView.findViewById(R.id.morelistbtn);
		morebtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				PN++;
				getLCnewList();
			}
		});
		moreView.setVisibility(View.GONE);
		return moreView;
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Back is consumed and routed through Tool.forwardTarget(this, DesktopUI.GC) instead of the default
		// back handling.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			Tool.forwardTarget(this, DesktopUI.GC);
			return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	protected int getSubModel(int defaultSubModel) {
		String subModel = this.getIntent().getStringExtra(
				Config.requestCode);
		// The extra must hold a decimal integer string, or Integer.parseInt throws
		// NumberFormatException. An absent extra yields the default.
		return subModel != null ? Integer.parseInt(subModel) : defaultSubModel;
	}

	private void onResult(int requestCode) {
		switch (requestCode) {
		// Only 0 triggers a forward. Any other value leaves the user on this screen.
		case 0: // 合买按钮
			Tool.forwardTarget(this, Config.LC, BuyTgSingleUI.Intent_lottery,
					JclqHmUI.class);
			break;
		}
	}

}
