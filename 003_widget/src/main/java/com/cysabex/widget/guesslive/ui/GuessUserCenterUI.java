/*
 * Personal-centre screen for the guessing feature. It shows the user's name, rank, gift counts and
 * a currency total, and sends taps on its rows to other screens or to web pages. Each onResume
 * queues a user-data request through getuserdate. jsonParserHandler parses the reply, stores the
 * result in static fields of GuessAppDate and then calls bindvlues, which fills the labels from
 * those static fields. onResume also picks the avatar from the login state, and onActivityResult
 * passes results on to the configured share object.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.guesslive.bean.GuessloginUserBean;
import com.cysabex.widget.guesslive.utils.ConnectInterfaceUtil;
import com.cysabex.widget.guesslive.utils.GuessAppDate;
import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveChiCangUI;
import com.cysabex.widget.jiaoyisuo.ui.JiaoyisuoLiveGuaDanUI;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.member.util.UserTool;
import com.alibaba.fastjson.JSON;

/**
 * 即时竞猜个人中心界面
 * 
 * 
 */
public class GuessUserCenterUI extends BaseUI {
	/**
	 * Top summary rows. layoutmypluse and layoutmyjiang open the same targets as center_mydou and
	 * center_myjiang.
	 */
	private LinearLayout layoutmypluse,layoutmyno,layoutmyjiang,layoutmychange;
	private LinearLayout center_duihuanlist;
	private LinearLayout center_set;
	private LinearLayout center_gameguize;
	private LinearLayout center_fankui;
	private TextView txtBack;
	private TextView tvname,tvcount,tvno,tvjianged,tvjianging;
	private LinearLayout center_mydou, center_jilu, center_guaDang,
			center_chiCang, center_share,center_myjiang;
	private ImageView topshare,userimg;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guess_live_user_center);
		tvname=(TextView)this.findViewById(R.id.guessname);
		userimg=(ImageView)findViewById(R.id.userimg);
		topshare=(ImageView)findViewById(R.id.topshare);
		tvcount=(TextView)this.findViewById(R.id.guessdoucount);
		tvno=(TextView)this.findViewById(R.id.guessdouno);
		tvjianged=(TextView)this.findViewById(R.id.guessjianged);
		tvjianging=(TextView)this.findViewById(R.id.guessjianging);
		txtBack = (TextView) this.findViewById(R.id.txtBack);
		center_mydou = (LinearLayout) this.findViewById(R.id.center_mydou);
		center_jilu = (LinearLayout) this.findViewById(R.id.center_jilu);
		center_guaDang = (LinearLayout) this.findViewById(R.id.center_guaDang);
		center_chiCang = (LinearLayout) this.findViewById(R.id.center_chiCang);
		center_share = (LinearLayout) this.findViewById(R.id.center_share);
		center_myjiang = (LinearLayout) this.findViewById(R.id.center_myjiang);
		center_duihuanlist = (LinearLayout) this.findViewById(R.id.center_duihuanlist);
		center_set = (LinearLayout) this.findViewById(R.id.center_set);
		center_gameguize = (LinearLayout) this.findViewById(R.id.center_gameguize);
		center_fankui=(LinearLayout)this.findViewById(R.id.center_fankui);
		layoutmypluse=(LinearLayout)this.findViewById(R.id.layoutmypluse);
		layoutmyno=(LinearLayout)this.findViewById(R.id.layoutmyno);
		layoutmyjiang=(LinearLayout)this.findViewById(R.id.layoutmyjiang);
		layoutmychange=(LinearLayout)this.findViewById(R.id.layoutmychange);
		setitemonclick();
		// These two rows are made visible here whatever visibility the layout gives them.
		center_guaDang.setVisibility(View.VISIBLE);
		center_chiCang.setVisibility(View.VISIBLE);

	}
	/**
	 * Nothing is returned; the reply goes to jsonParserHandler, and the labels change only when
	 * that handler succeeds.
	 */
	private void getuserdate(){
	 String url=ConnectInterfaceUtil.getUserdateURL();
	 NetParam netParam=new NetParam(context, url, null, this.jsonParserHandler, 0);
	 netConnect.addNet(netParam);
	}
	/**
	 * Callbacks for the request queued by getuserdate.
	 */
	private Handler jsonParserHandler=new BaseNetHandler(context){

		@Override
		public void handleFirst() {
			
		}

		@Override
		public void handleBean(int returnCode, BaseBean baseBean) {
			try {
				System.out.println("baseBean.getRespMesg()"+baseBean.getRespMesg());
			GuessloginUserBean userbean = JSON.parseObject(baseBean.getRespMesg(), GuessloginUserBean.class);
			if (userbean != null) {
				GuessAppDate.moneyrcordbean = userbean.moneyRcord;
				GuessAppDate.giftCount = userbean.giftCount;
				GuessAppDate.useGiftCount = userbean.useGiftCount;
				System.out.println("GuessAppDate.moneyrcordbean.account"+GuessAppDate.moneyrcordbean.account);
				bindvlues();
			}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		
		
		@Override
		public void handleBeanNull() {
			super.handleBeanNull();
		}

		// A network failure is ignored and the previous labels stay.
		@Override
		public void handleNetError() {
		}
		
	};
	/**
	 * Reads only the static GuessAppDate values and does nothing while moneyrcordbean is null. The
	 * figure in tvcount is the sum of two fields: receiveCurrency 120 plus winningCurrency 30
	 * shows "150".
	 */
	private void bindvlues(){
		if(GuessAppDate.moneyrcordbean!=null){
		tvname.setText(GuessAppDate.moneyrcordbean.account);
		tvno.setText(GuessAppDate.moneyrcordbean.rank+"");
		tvjianged.setText(GuessAppDate.useGiftCount+"");
		tvjianging.setText(GuessAppDate.giftCount+"");
		int count=GuessAppDate.moneyrcordbean.receiveCurrency+GuessAppDate.moneyrcordbean.winningCurrency;
		tvcount.setText(count+"");
		}
	}
	private void setitemonclick(){
		layoutmypluse.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context, GuessMyPulseUI.class);
			}
		});
		layoutmyno.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// Web rows open a page whose URL is AcpConfig.S_urlCydatix plus a fixed path, with
				// the title given under "uiName".
				ActivityTool.toWebviewUI(context,
                        null, new String[][] {
                                { "url",
                                        AcpConfig.S_urlCydatix
                                               +"/jc/ranking.do?vt=5"
                                               }, { "uiName", "达人榜" } });
			}
		});
		layoutmyjiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityTool.toWebviewUI(context,
                        null, new String[][] {
                                { "url",
                                        AcpConfig.S_urlCydatix
                                                +"/m/giftCenter.do?state=0&vt=5" }, { "uiName", "礼品中心" } });
			}
		});
		layoutmychange.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				ActivityTool.toWebviewUI(context,
                        null, new String[][] {
                                { "url",
                                        AcpConfig.S_urlCydatix
                                                +"/jc/wapGiftCore.do?vt=5" }, { "uiName", "兑换中心" } });
			}
		});
		topshare.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				share(topshare);
				
			}
		});
		
		
		// Back only finishes this activity.
		txtBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

		center_mydou.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context, GuessMyPulseUI.class);
			}
		});
		center_jilu.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The record screen receives "guess_jiaoyisuo_leverage_status" set to the string
				// "1".
				ActivityTool.forwardTarget(context,
						GuessLiveQuizRecord.class, new String[][] {
								{ "guess_jiaoyisuo_leverage_status", "1" } });
			}
		});
		center_guaDang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context,
						JiaoyisuoLiveGuaDanUI.class);
			}
		});
		center_chiCang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context,
						JiaoyisuoLiveChiCangUI.class);
			}
		});
		center_share.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context,
						GuessliveShareWinUI.class);
			}
		});
		center_myjiang.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.toWebviewUI(context,
                        null, new String[][] {
                                { "url",
                                        AcpConfig.S_urlCydatix
                                                +"/m/giftCenter.do?state=0&vt=5" }, { "uiName", "礼品中心" } });
			}
		});
		center_duihuanlist.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context,
						GuessLiveExchangeRecordUI.class);
			}
		});
		center_set.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.forwardTarget(context,
						GuessSettingUI.class);
			}
		});
		center_gameguize.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				ActivityTool.toWebviewUI(context,
                        null, new String[][] {
                                { "url",
                                        AcpConfig.S_urlCydatix
                                               +"/jc/myJc/regular.do?vt=5" }, { "uiName", "竞猜规则" } });
			}
		});
		
		center_fankui.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				// 意见反馈
				ActivityTool.toHostNativeByUikey(context, "uikey_fankui"); 
			}
		});

	}
	
	@Override
	public void onResume() {
		super.onResume();
		
		// Waits 200 ms before queuing the user-data request. An interruption during the wait skips
		// the request for this resume.
		new Thread(){
			@Override
			public void run() {
				try {
					sleep(200L);
					getuserdate();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.run();
		// Logged in with a photo path set: UserTool loads the user's picture, with
		// user_icon_default passed as the fallback. Logged in without a photo path, or logged out:
		// guess_live_usericondef is shown.
		if (UserTool.isLogin()) {
			if (userimg==null) {
			}else{
				if(StringTool.isNotNull(AppData.userData.photoPath)){
					UserTool.getUserHeadBitmap(this, userimg, R.drawable.user_icon_default);
				}else {
					userimg.setImageResource(R.drawable.guess_live_usericondef);
				}
			}
		}else{
			if(userimg!=null){
				userimg.setImageResource(R.drawable.guess_live_usericondef);
			}
		}
		
	}
	/**
	 * Uses the same title, text and string resource as the share screen, and passes the tapped
	 * view to GuessLiveUtils.share.
	 */
	private void share(View view) {
		GuessLiveUtils
				.share(context, view, "即时竞猜", "即时竞猜分享",
						R.string.guess_live_guess_detail_section_1);
	}
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (AcpConfig.S_acpShare != null) {
			AcpConfig.S_acpShare.authorizeCallBack(requestCode, resultCode, data);
		}
	}

	
}
