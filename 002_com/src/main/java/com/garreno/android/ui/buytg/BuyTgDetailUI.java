/*
 * Shows the detail of one shared purchase plan, whose plan number comes from the launching Intent,
 * and lets a signed-in user buy some of its remaining parts. Each network request (plan detail,
 * part purchase, follower list) is handed to a Net together with a parser and the one handler
 * field. That handler picks the result method by the request's result code: 12, 13 or 37. The
 * parsed beans are kept in fields so later steps can read them, such as the remaining-count check
 * before buying and the follower count in the dialog. The follower list is paged: pn counts pages,
 * while data and userlistItem collect rows until the dialog is closed or cancelled, which resets
 * all three.
 */
package com.garreno.android.ui.buytg;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.bugtg.BugTgItemInfoBean;
import com.garreno.android.data.bugtg.BuyTgPeopleListBean;
import com.garreno.android.data.bugtg.BuyTgPeopleListBean.FolloerBean;
import com.garreno.android.data.bugtg.PartBuyTgBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.query.BetQueryUI;
import com.garreno.android.xmlparser.bugtg.BugTgItemInfoParser;
import com.garreno.android.xmlparser.bugtg.BuyTgPeopleInfoParser;
import com.garreno.android.xmlparser.bugtg.PartBuyTgParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Vector;

public class BuyTgDetailUI extends Activity {

	private Activity context;
	private String planNo;
	private String lotteryValue;

	private TextView cz, qh, fqr, fanr, xgfs, bd, jd, hmyh, syfs, je, tc, rg,
			gdUserTV;
	private EditText buys;
	private Button buybtn;
	private ScrollView buytgInfolayout;
	private LinearLayout rengouInfolayout;
	private ImageView infoImg, rgImg;
	private ProgressBar buyTgItemProgress = null;
	private TextView zjDefaultTV,userYe;
	private LinearLayout zjLayout;

	private BugTgItemInfoBean buyTgItemInfoBean;
	private PartBuyTgBean partBuyTgBean;
	private BuyTgPeopleListBean buyTgItemUserInfoBean;

	// 用来显示跟单用户的一些变量
	private View userInfView;
	private TextView userCounts, morebtn;
	private ListView userLV;
	private ArrayList<HashMap<String, Object>> userlistItem = new ArrayList<HashMap<String, Object>>();
	private SimpleAdapter userlistItemAdapter;
	private Vector<FolloerBean> data = new Vector<FolloerBean>();
	/**
	 * pn is the follower page number, starting at 1 and sent with each follower request along with
	 * the page size ps; the detail request also sends pn, but with a fixed size of 10.
	 */
	private int pn = 1, ps = 15;

	/**
	 * Becomes true once setZJ has added at least one record image, which tells setZJ to remove the
	 * default text view.
	 */
	private boolean zjFlag = false;

	/**
	 * All three requests share this handler. The cast in each case holds only while each request
	 * keeps its pairing of code and parser: 12 with BugTgItemInfoParser, 13 with PartBuyTgParser,
	 * 37 with BuyTgPeopleInfoParser. Codes other than these three are ignored.
	 */
	private Handler buytgItemInfoHandler = new BaseNetHandler(this) {
		public void handleBean(int returnCode, BaseBean baseBean) {
			switch (returnCode) {

			case 12:
				buyTgItemInfoBean = (BugTgItemInfoBean) baseBean;
				// 在UI线程处理网络连接取得的数据
				buyTgItemInfoResult();
				break;
			case 13:
				partBuyTgBean = (PartBuyTgBean) baseBean;
				partBuyTgResult();
				break;
			case 37:
				buyTgItemUserInfoBean = (BuyTgPeopleListBean) baseBean;
				buyTgUserInfoResult();
				break;
			}
		}

		// Hides the progress bar that partBuyTg makes visible before the purchase request.
		public void handleFirst() {
			// 进度条不再显示
			buyTgItemProgress.setVisibility(android.view.ViewGroup.GONE);
		}
	};

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 请求不显示title
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.buytginfo);
		context = this;
		// getPlanNo has to run first: it supplies the plan number for the request and also sets
		// lotteryValue, which every back and forward navigation in this screen passes on.
		planNo = getPlanNo();
		// 开始网络连接，取得跟单详情
		startGetBuyTgInfo(planNo, Config.BuyTgInfoType, 12);
		initView();
		setClickListener();
		// 设置输入认购份数时的输入框不是默认获得焦点
		Tool.setViewFocusable(syfs);
	}

	/**
	 * 函数功能：取得对应的发案号以及判断彩票的类型，以便取得数据
	 */
	private String getPlanNo() {
		// Reads two extras: the plan number is returned, and the lottery value is stored in a
		// field as a side effect.
		Intent intent = this.getIntent();
		String planNo = intent.getStringExtra(BuyTgUI.FABIANHAO);
		lotteryValue = intent.getStringExtra(BuyTgSingleUI.Intent_lottery);
		return planNo;
	}

	/**
	 * 函数功能：开始连接网络，取得彩票跟单的详细信息
	 */
	private void startGetBuyTgInfo(String iPlanNo, String iType, int netResultCode) {

		// At this point pn is still 1, so the detail request always asks for the first page with a
		// size of 10.
		String url = BugTgItemInfoBean.getBugTgItemInfoURL(iPlanNo, iType, pn,
				10);
		BugTgItemInfoParser buytginfoXmlHandler = new BugTgItemInfoParser();
		Net buytginfoNet = new Net(this, url, buytginfoXmlHandler,
				buytgItemInfoHandler, netResultCode);
		buytginfoNet.start();
	}

	/**
	 * 函数功能：初始化对应的View
	 */
	private void initView() {
		cz = (TextView) findViewById(R.id.buytginfo_cz);
		qh = (TextView) findViewById(R.id.buytginfo_qh);
		fqr = (TextView) findViewById(R.id.buytginfo_fqr);
		fanr = (TextView) findViewById(R.id.buytginfo_fanr);
		xgfs = (TextView) findViewById(R.id.buytginfo_xgfs);
		bd = (TextView) findViewById(R.id.buytginfo_bd);
		jd = (TextView) findViewById(R.id.buytginfo_hmjd);
		hmyh = (TextView) findViewById(R.id.buytginfo_hmyh);
		syfs = (TextView) findViewById(R.id.buytginfo_syfs);
		je = (TextView) findViewById(R.id.buytginfo_je);
		tc = (TextView) findViewById(R.id.buytginfo_tc);
		rg = (TextView) findViewById(R.id.buytginfo_fqrg);
		buys = (EditText) findViewById(R.id.buytginfo_buy);
		buys.clearFocus();
		buys.addTextChangedListener(watcher);
		buybtn = (Button) findViewById(R.id.buytginfo_shop);
		buytgInfolayout = (ScrollView) findViewById(R.id.buytginfo_detaillayout);
		rengouInfolayout = (LinearLayout) findViewById(R.id.buytginfo_rglayout);
		infoImg = (ImageView) findViewById(R.id.buytginfo_info);
		rgImg = (ImageView) findViewById(R.id.buytginfo_rg);
		gdUserTV=(TextView)findViewById(R.id.buytginfo_hmyhDetail);
		zjLayout=(LinearLayout)findViewById(R.id.zjlayout);
		zjDefaultTV=(TextView)findViewById(R.id.zjdefault);
		userYe=(TextView)findViewById(R.id.yueiMoney);
		// Shows the balance from the shared user data, or 0 when no valid login data is present.
		userYe.setText(setYuE());
		
		buyTgItemProgress = (ProgressBar) findViewById(R.id.progressBarLayout);
	}
	
	/**
	 * 函数功能：取得对应的额度信息
	 */
	private String setYuE() {
		String userinfo;
		// The balance is used only when user data exists and its response code matches the success
		// code; a missing login or a failed login response gives "0" instead.
		if(AppData.userData!=null
			&& AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_ok)) {
			userinfo=AppData.userData.getYuE();
		}else{
			userinfo=String.valueOf(0);
		}
		return userinfo;
	}
	
	protected void onRestart() {
		super.onRestart();
		// Refreshes the balance when the screen comes back into view, because a successful
		// purchase writes a new balance into the shared user data.
		userYe.setText(setYuE());
	}

	/**
	 * 函数功能：设定对应的点击按钮后得响应事件
	 */
	private void setClickListener() {
		buybtn.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				partBuyTg();
			}
		});
		
		// 设定对应跟单用户按钮点击事件
		gdUserTV.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The session id is sent when user data exists; otherwise the follower list is
				// requested with a null session.
				if(AppData.userData!=null) {
					startGetBuyTgPeople(planNo,
						AppData.userData.getSessionId(), 37);
				}else{
					startGetBuyTgPeople(planNo, null, 37);
				}
				// The dialog is built right after the request starts. getData later fills it
				// through the adapter and the more button that this call creates.
				displayUserDialog();
			}
		});
	}
	
	/**
	 * 函数功能：开始连接网络，取得參与跟单用户的数据
	 */
	private void startGetBuyTgPeople(String iPlanNo,String iSession,int netResultCode) {

		// Page number and page size travel as strings; the first call sends pn 1 and ps 15.
		String url = BuyTgPeopleListBean.getBugTgPeopleInfoURL(iPlanNo,iSession,
						String.valueOf(pn), String.valueOf(ps));
		BuyTgPeopleInfoParser buytgPeopleinfoXmlHandler = new BuyTgPeopleInfoParser();
		Net buytginfoNet = new Net(this, url, buytgPeopleinfoXmlHandler,
				buytgItemInfoHandler, netResultCode);
		buytginfoNet.start();
	}

	/**
	 * 函数功能：设定对应的初始化值，彩种，期号等信息
	 */
	private void setInitValue() {
		// Called only after the detail response reports success, so every getter here reads a bean
		// the server accepted.
		cz.setText(buyTgItemInfoBean.getGame());
		qh.setText(Tool.dealTerm(buyTgItemInfoBean.getIssueNo()));
		fqr.setText(dealFQRName(buyTgItemInfoBean.getAccount()));
		fanr.setText(getFaNanNeiRong(buyTgItemInfoBean.getContent()));
		xgfs.setText(buyTgItemInfoBean.getPlayType());
		jd.setText(buyTgItemInfoBean.getProcess());
		hmyh.setText(buyTgItemInfoBean.getJoinedPerson());
		je.setText(buyTgItemInfoBean.getAmount());
		bd.setText(buyTgItemInfoBean.getReservePart());
		syfs.setText(buyTgItemInfoBean.getSurplusPart());
		setZJ(buyTgItemInfoBean.getReserverScore());
		tc.setText(getPrizeDeuct(buyTgItemInfoBean.getPrizeDeduct().trim()));
		rg.setText(getOrgAmount(buyTgItemInfoBean.getOrgAmount()));
	}
	
	/**
	 * 函数功能：取得对应的提成比例
	 */
	private String getPrizeDeuct(String prizededuct) {
		// A null or empty commission value falls back to a default text resource, so the field is
		// never left blank.
		if(prizededuct==null
			|| prizededuct.equals("")) {
			return getString(R.string.tiCheng);
		}else{
			return prizededuct;
		}
	}
	
	/**
	 * 函数功能：取得对应的方案认购金额
	 */
	private String getOrgAmount(String orgamount) {
		// Same fallback as getPrizeDeuct, but for the initiator's own purchase amount.
		if(orgamount==null
			|| orgamount.equals("")) {
			return getString(R.string.renGou);
		}else{
			return orgamount;
		}
	}
	
	
	/**
	 * 函数功能：根据对应的返回字符串设定战绩图片
	 */
	private void setZJ(String iZaiJi) {
		// Six tables with nine drawables each; a record's 1-based number n selects entry n-1.
		int[] jin_zhuan_img={R.drawable.jin_zhuan_1,R.drawable.jin_zhuan_2,
				R.drawable.jin_zhuan_3,R.drawable.jin_zhuan_4,
				R.drawable.jin_zhuan_5,R.drawable.jin_zhuan_6,
				R.drawable.jin_zhuan_7,R.drawable.jin_zhuan_8,
				R.drawable.jin_zhuan_9};
		int[] jin_zuan_img={R.drawable.jin_zuan_1,R.drawable.jin_zuan_2,
				R.drawable.jin_zuan_3,R.drawable.jin_zuan_4,
				R.drawable.jin_zuan_5,R.drawable.jin_zuan_6,
				R.drawable.jin_zuan_7,R.drawable.jin_zuan_8,
				R.drawable.jin_zuan_9};
		int[] jin_yb_img={R.drawable.jin_yb_1,R.drawable.jin_yb_2,
				R.drawable.jin_yb_3,R.drawable.jin_yb_4,
				R.drawable.jin_yb_5,R.drawable.jin_yb_6,
				R.drawable.jin_yb_7,R.drawable.jin_yb_8,
				R.drawable.jin_yb_9};
		
		int[] ying_zhuan_img={R.drawable.ying_zhuan_1,R.drawable.ying_zhuan_2,
				R.drawable.ying_zhuan_3,R.drawable.ying_zhuan_4,
				R.drawable.ying_zhuan_5,R.drawable.ying_zhuan_6,
				R.drawable.ying_zhuan_7,R.drawable.ying_zhuan_8,
				R.drawable.ying_zhuan_9};
		int[] ying_zuan_img={R.drawable.ying_zuan_1,R.drawable.ying_zuan_2,
				R.drawable.ying_zuan_3,R.drawable.ying_zuan_4,
				R.drawable.ying_zuan_5,R.drawable.ying_zuan_6,
				R.drawable.ying_zuan_7,R.drawable.ying_zuan_8,
				R.drawable.ying_zuan_9};
		int[] ying_yb_img={R.drawable.ying_yb_1,R.drawable.ying_yb_2,
				R.drawable.ying_yb_3,R.drawable.ying_yb_4,
				R.drawable.ying_yb_5,R.drawable.ying_yb_6,
				R.drawable.ying_yb_7,R.drawable.ying_yb_8,
				R.drawable.ying_yb_9};

		// 按“#”分割多个战绩，每个战绩形如“类型_种类_序号”
		if (iZaiJi != null
				&& !iZaiJi.equalsIgnoreCase("")) {
			
			// Each entry must have at least three underscore parts, with a number from 1 to 9. For
			// example, "jin_zhuan_3#ying_yb_1" gives the prefix "jin_zhuan_" with index 3, which
			// is jin_zhuan_img[2], and then "ying_yb_" with index 1, which is ying_yb_img[0].
			// Entries with other prefixes add nothing.
			String[] allzjs=iZaiJi.split("#");
			for(int i=0;i<allzjs.length;i++) {
				String[] zhanji=allzjs[i].split("_");
				String res=zhanji[0]+"_"+zhanji[1]+"_";
				String index=zhanji[2];
				if(res.equalsIgnoreCase("jin_zhuan_")) {
					DisplayZJ(jin_zhuan_img[Integer.parseInt(index)-1]);
				}else if(res.equalsIgnoreCase("jin_zuan_")){
					DisplayZJ(jin_zuan_img[Integer.parseInt(index)-1]);	
				}else if(res.equalsIgnoreCase("jin_yb_")){
					DisplayZJ(jin_yb_img[Integer.parseInt(index)-1]);
				}else if(res.equalsIgnoreCase("ying_zhuan_")){
					DisplayZJ(ying_zhuan_img[Integer.parseInt(index)-1]);
				}else if(res.equalsIgnoreCase("ying_zuan_")){
					DisplayZJ(ying_zuan_img[Integer.parseInt(index)-1]);
				}else if(res.equalsIgnoreCase("ying_yb_")){
					DisplayZJ(ying_yb_img[Integer.parseInt(index)-1]);
				}
			}
		}
		// The default text is removed only when at least one image was added; a null, empty or
		// fully unmatched record string leaves it in place.
		if(zjFlag) {
			zjLayout.removeView(zjDefaultTV);
		}
	}
	
	/**
	 * 函数功能：添加一个显示对应战绩图片的View
	 */
	private void DisplayZJ(int pictureId) {
		// Each call appends one wrap-content view whose background is the given drawable, so
		// images appear in the same order as the records.
		zjFlag=true;
		TextView tv=new TextView(this);
		Tool.setViewBGImag(tv, pictureId, this);
		zjLayout.addView(tv, new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.WRAP_CONTENT,
				LinearLayout.LayoutParams.WRAP_CONTENT));
	}
	

	/**
	 * 函数功能：处理对应发起人的名字信息
	 */
	private String dealFQRName(String iFQRName) {
		String dealName=iFQRName;
		// 说明是手机号码
		if (Tool.matchingText("^1\\d{10}$", iFQRName.trim())) {
			dealName = iFQRName.substring(0, 3) + "****"
					+ iFQRName.substring(7);
		}
		return dealName;
	}

	/**
	 * Turns non-numeric or out-of-range text into 0, so callers can treat it as "not a positive
	 * count" without catching exceptions.
	 */
	private int parseCount(String num) {
		try {
			return Integer.parseInt(num);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	/**
	 * 函数功能：部分买彩票跟单
	 */
	private void partBuyTg() {
		// Empty input, "0" and any text that is not a positive count are rejected with a prompt.
		// The count must not exceed the remaining parts from the detail bean.
		String num = buys.getText().toString();
		if (num != null 
			&& !num.equalsIgnoreCase("")
			&& !num.equalsIgnoreCase("0")
			&& parseCount(num) > 0) {
			
			// With no user data, no purchase is sent; the user is sent to LoginUI instead,
			// carrying lotteryValue under the key "lotterytype".
			if(AppData.userData!=null) {
				// Needs the detail bean to be loaded already. For example, with 20 parts
				// remaining, an input of 25 shows the remaining-parts toast and sends nothing.
				if (parseCount(num) <= Integer.parseInt(buyTgItemInfoBean.getSurplusPart().trim())) {
					// 显示进度条
					buyTgItemProgress.setVisibility(android.view.ViewGroup.VISIBLE);
					// The typed text is sent as the count exactly as entered, with the current
					// session id.
					String url = PartBuyTgBean.getPartBuyTgURL(planNo,
							AppData.userData.getSessionId(),
							num);
					PartBuyTgParser partBuyTgXmlHandler = new PartBuyTgParser();
					Net partBuytgNet = new Net(this, url, partBuyTgXmlHandler,
							buytgItemInfoHandler, 13);
					partBuytgNet.start();
				}else{
					Toast.makeText(this, getString(R.string.renGou_shenyu), Toast.LENGTH_SHORT).show();	
				}
			}else{
				Tool.forwardTarget(context,lotteryValue,"lotterytype",LoginUI.class);
			}
		}else{
			Toast.makeText(this, getString(R.string.enter_renGou), Toast.LENGTH_SHORT).show();
		}
	}

	// 用服务器端返回的数据来填充对应的View
	private void buyTgItemInfoResult() {
		// A null bean means the request or parse gave no result and leads to the network error
		// dialog. A success code fills the views, a failure code shows the server's message, and
		// any other code changes nothing.
		String respCode;
		if (buyTgItemInfoBean != null) {
			respCode = buyTgItemInfoBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				setInitValue();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				getBuyTgDataErrorDialog(buyTgItemInfoBean.getRespMesg());
			}
		} else {
			// 弹出对应的网络错误dialog
			getBuyTgNetErrorDialog();
		}
	}
	
	/**
	 * 函数功能：取得对应的跟单用户列表
	 */
	private void buyTgUserInfoResult() {
		String respCode;
		// Same three-way handling as the detail result; on success the new follower page is added
		// to the dialog's list.
		if (buyTgItemUserInfoBean != null) {
			respCode = buyTgItemUserInfoBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				getData();
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				getBuyTgDataErrorDialog(buyTgItemUserInfoBean.getRespMesg());
			}
		} else {
			// 弹出对应的网络错误dialog
			getBuyTgNetErrorDialog();
		}
	}

	// 处理认购后服务器端返回的数据
	private void partBuyTgResult() {
		String respCode;
		if (partBuyTgBean != null) {
			respCode = partBuyTgBean.getRespCode();
			if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
				// On success the server's frozen amount, history consumption and balance replace
				// the shared user data, which onRestart then shows, before moving to the result
				// screen.
				AppData.userData.setDongjieYuE(partBuyTgBean.getFreezeAmount());
				AppData.userData.setLishiXF(partBuyTgBean.getHistoryConsumption());
				AppData.userData.setYuE(partBuyTgBean.getBalance());
				Tool.forwardTarget(this,lotteryValue,BuyTgSingleUI.Intent_lottery,
						BuyTgResultUI.class);
			} else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
				// 弹出对应的认购失败dialog
				UserDataFaileDialog();
			}
		} else {
			// 弹出对应的网络失败定dialog
			partBuyTgNetErrorDialog();
		}
	}

	private void UserDataFaileDialog() {
		// The back button only closes the dialog; the other button opens the charge center so the
		// user can top up before trying again.
		new AlertDialog.Builder(context).setTitle(R.string.buyTg)
				.setMessage(partBuyTgBean.getRespMesg())
				.setPositiveButton(R.string.back,
						new DialogInterface.OnClickListener() {// 对话框的确定按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setNegativeButton(R.string.charge_fast,
						new DialogInterface.OnClickListener() {// 对话框的取消按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 快速充值
								Tool.forwardTarget(context,
										ChargeCenterUI.class);
							}
						}).create().show();
	}

	/**
	 * 写入对应的dialog,显示连接
	 */
	private void partBuyTgNetErrorDialog() {

		// Shown when the purchase response is null; besides closing, it lets the user open the bet
		// query screen to check the bet.
		new AlertDialog.Builder(context)
				.setTitle(R.string.betResult)
				.setMessage(R.string.net_execption_touzhu)
				.setPositiveButton(R.string.close,
						new DialogInterface.OnClickListener() {// 对话框的确定按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
							}
						})
				.setNegativeButton(
						R.string.touzhu_query,
						new DialogInterface.OnClickListener() {// 对话框的取消按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 投注查询
								Tool.forwardTarget(context,
										BetQueryUI.class);
							}
						}).create().show();

	}

	/**
	 * 写入对应的dialog,显示连接
	 */
	private void getBuyTgNetErrorDialog() {

		// The only button leaves this screen the same way the back key does, passing lotteryValue
		// along.
		new AlertDialog.Builder(context).setTitle(R.string.getDataResult)
				.setMessage(R.string.net_connection_data_failure)
				.setPositiveButton(R.string.back,
						new DialogInterface.OnClickListener() {// 对话框的确定按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								// 回到最前的页面
								BuyTgResultUI.backToPrevUI(context,lotteryValue);
							}
						}).create().show();
	}

	/**
	 * 写入对应的dialog,显示连接后台对应的服务端的内容异常
	 */
	private void getBuyTgDataErrorDialog(String erroInfo) {

		// Shows the server's error text, and its button leaves the screen the same way the back
		// key does.
		new AlertDialog.Builder(context)
				.setTitle(R.string.getDataError)
				.setMessage(erroInfo)
				.setPositiveButton(R.string.back,
						new DialogInterface.OnClickListener() {// 对话框的确定按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								BuyTgResultUI.backToPrevUI(context,lotteryValue);
							}
						}).create().show();
	}

	/**
	 * 函数功能：处理跟单的内容，如果发案的文字格式为null或者是<文件>，那么取得对应的内容
	 * 确定处理内容为普通的跟单内容
	 */
	private String getFaNanNeiRong(String srcCon) {
		String faNanCon = srcCon;
		// Content with ".txt" after its first character (for example "plan.txt", where indexOf
		// gives 4), the literal text "null", or an empty string is replaced by a placeholder
		// resource. A leading ".txt" gives index 0 and is not caught by this test.
		if (srcCon.indexOf(".txt") > 0 
			|| srcCon.equalsIgnoreCase("null") 
			|| srcCon.length()==0) {
			faNanCon = getString(R.string.planCon);
		} else {
			if (buyTgItemInfoBean.getPrivateType().trim()
					.equalsIgnoreCase(getString(R.string.bbs))) {
				faNanCon = buyTgItemInfoBean.getContent();
			}
		}
		return faNanCon;
	}

	/**
	 * Runs after every edit of the count field and only shows toasts; it never changes the text.
	 */
	private TextWatcher watcher = new TextWatcher() {

		public void afterTextChanged(Editable s) {
			String inputNum = buys.getText().toString().trim();
			// 只允许输入数字
			if (Tool.matchingText("^\\d+$", inputNum)) {
				// 认购份数不能大于剩余份数
				if (buyTgItemInfoBean == null
					|| parseCount(inputNum) <= Integer.parseInt(buyTgItemInfoBean.getSurplusPart().trim())) {
					if (inputNum.indexOf("0", 0) == 0) {
						inputNum.substring(1);
					}
				} else {
					Toast.makeText(context, getString(R.string.renGou_shenyu), Toast.LENGTH_SHORT).show();
				}
			} else {
				Toast.makeText(context, getString(R.string.enter_number), Toast.LENGTH_SHORT).show();
			}
		}

		public void beforeTextChanged(CharSequence s, int start, int count,
				int after) {
		}

		public void onTextChanged(CharSequence s, int start, int before,
				int count) {
		}
	};

	/**
	 * Public with a single View parameter, the signature Android needs for a click handler named
	 * in a layout. It switches the detail section between shown and hidden and swaps the arrow
	 * image to match; any other visibility state is left as it is.
	 */
	public void buytginfo_info_Click(View target) {
		if (buytgInfolayout.getVisibility() == ScrollView.GONE) {
			buytgInfolayout.setVisibility(ScrollView.VISIBLE);
			infoImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (buytgInfolayout.getVisibility() == ScrollView.VISIBLE) {
			buytgInfolayout.setVisibility(ScrollView.GONE);
			infoImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * Same toggle as buytginfo_info_Click, applied to the purchase section and its arrow image.
	 */
	public void buytginfo_rg_Click(View target) {
		if (rengouInfolayout.getVisibility() == LinearLayout.GONE) {
			rengouInfolayout.setVisibility(LinearLayout.VISIBLE);
			rgImg.setImageDrawable(getResources().getDrawable(
					R.drawable.shanglalogo));
		} else if (rengouInfolayout.getVisibility() == LinearLayout.VISIBLE) {
			rengouInfolayout.setVisibility(LinearLayout.GONE);
			rgImg.setImageDrawable(getResources().getDrawable(
					R.drawable.xialalogo));
		}
	}

	/**
	 * 函数功能：为了显示对应的跟单用户列表
	 */
	private void displayUserDialog() {
		// 初始化跟单用户对应的dialog
		initUserInfoDialog();
		// 绑定跟单用户对应的dialog
		bindUserInfoDialog();

		// Both closing and cancelling reset pn, data and userlistItem, so the next time the dialog
		// opens it starts from page 1 with an empty list.
		new AlertDialog.Builder(this).setTitle(R.string.gendanUser)
				.setView(userInfView)
				.setPositiveButton(R.string.close,
						new DialogInterface.OnClickListener() {// 对话框的确定按钮
							public void onClick(DialogInterface dialog,
									int whichButton) {
								pn = 1;
								data.clear();
								userlistItem.clear();
							}
						})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
							public void onCancel(DialogInterface dialog) {
								pn = 1;
								data.clear();
								userlistItem.clear();
							}
						}).create().show();
	}

	/**
	 * 函数功能：初始化跟单用户对应的dialog
	 */
	private void initUserInfoDialog() {
		// 构建对应的view
		userInfView = LayoutInflater.from(this).inflate(R.layout.buytg_userinfo, null);
		// A new view and list are inflated on every open, so each list gets exactly one footer and
		// a new adapter in bindUserInfoDialog.
		userCounts = (TextView) userInfView.findViewById(R.id.buytg_userinfo_hmrsCounts);
		userLV = (ListView) userInfView.findViewById(R.id.buytg_userInfoLV);
		userLV.addFooterView(buildFooter());
	}
	
	/**
	 * 函数功能：绑定跟单用户对应的dialog
	 */
	private void bindUserInfoDialog() {
		// The follower count comes from the plan detail and is shown once the detail response has
		// arrived.
		if (buyTgItemInfoBean != null) {
			// The count is shown only once the detail response has filled the bean.
			userCounts.setText(buyTgItemInfoBean.getJoinedPerson());
		}
		// The three map keys fill the three text views of each row in this order; getData must use
		// the same keys.
		userlistItemAdapter = new SimpleAdapter(
				this, 
				userlistItem, 
				R.layout.buytguseritem,
				new String[] { "ItemName", "ItemCount", "ItemAmout" },
				new int[] {
						R.id.buytgUserItemName,
						R.id.buytgUserItemRGCounts, 
						R.id.buytgUserItemMoney });
		// 绑定适配器
		userLV.setAdapter(userlistItemAdapter);
	}
	
	private void getData() {
		// Only rows added by this response are converted. For example, with 15 rows already held
		// and 15 new ones, indexes 15 to 29 are mapped and added to the adapter's list.
		int lastLen = data.size();
		data.addAll(buyTgItemUserInfoBean.getFolloers());
		int addLen = data.size();

		if ((addLen - lastLen > 0)) {
			for (int i = lastLen; i < addLen; i++) {
				FolloerBean item = data.elementAt(i);
				HashMap<String, Object> map = new HashMap<String, Object>();
				map.put("ItemName", dealFQRName(item.getAccount()));
				map.put("ItemCount", item.getPart());
				map.put("ItemAmout", item.getAmount());
				userlistItem.add(map);
			}
			// 如果本次取得的记录不少于10条，则显示“更多”
			if( (addLen-lastLen)>=10 ) {
				morebtn.setVisibility(TextView.VISIBLE);
			}else{
				morebtn.setVisibility(TextView.GONE);
			}
			userlistItemAdapter.notifyDataSetChanged();
		} else {
			// 第一页没有数据时提示
			if(pn==1) {
				Tool.DisplayToast(this, this.getString(R.string.NO_DATA));
			}
			morebtn.setVisibility(TextView.GONE);
		}
	}
	
	// 定义更多的按钮
		protected View buildFooter() {
			// 构建更多按钮
			
			morebtn = new TextView(this);
			// Starts hidden; getData shows it only after a response that brings enough rows.
			morebtn.setText(R.string.more);
			morebtn.setGravity(android.view.Gravity.CENTER);
			morebtn.setOnClickListener(new OnClickListener() {
				public void onClick(View v) {
					// The page is advanced before the request, so the response is appended as the
					// next page instead of repeating the current one.
					pn += 1;
					if(AppData.userData!=null) {
						startGetBuyTgPeople(planNo, AppData.userData.getSessionId(), 
								37);
					}else {
						startGetBuyTgPeople(planNo, null, 
								37);
					}
				}
			});
			// 默认隐藏
			morebtn.setVisibility(TextView.GONE);
			return morebtn;
		}

	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key goes through backToPrevUI with lotteryValue and returns true, so the
		// default back handling does not also run.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			BuyTgResultUI.backToPrevUI(context,lotteryValue);
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
}
