/*
 * Runs the real-name verification screen shown after registration or opened later: it collects a
 * real name and ID number, and for accounts that are not mobile numbers also a mobile number and
 * SMS code, then validates and submits them. Two flags chosen in onCreate decide the layout.
 * isPhoneRes is true when the account looks like a mainland mobile number, and pageType "0" means
 * the screen came from registration. A submission goes through checkEditextInput and subinfo to
 * the network queue, and the reply comes back through authenHandler to authenResult and
 * respCodeOk, which update AppData.userData. VerificationCodeSender drives the code button through
 * the VerificationCodeView callbacks at the end of the class.
 */
package com.cysabex.widget.user.ui.subinfo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.main.control.dialog.CustomProgress;
import com.cysabex.widget.user.R;
import com.cysabex.widget.user.listener.input.TextChangeListener;
import com.cysabex.widget.user.account.ForwardHelper;
import com.cysabex.widget.user.control.InputWatchers.ClearableTextWatcher;
import com.cysabex.widget.user.control.tool.MobileMaskTool;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.BaseResultHandler;
import com.cysabex.widget.user.ui.login.LoginUI;
import com.cysabex.widget.user.view.VerificationCodeSender;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.AppData;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.LocalLocalReceiverTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseNetHandler;
import com.velteren.common.util.xml.ExtendInfoParser;
import com.velteren.member.util.UserTool;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 认证信息(注册完成后的绑定信息) */
public class UserSubinfoUI extends BaseUI implements TextChangeListener,VerificationCodeSender.VerificationCodeView {
	private TextView tvNormalRealNameDele;//清除姓名文本信息按钮
	private TextView tvNormalCertNoDele;//清除身份证文本信息按钮
	private TextView tvNormalMobileDele;//清除电话号码文本信息按钮
	private EditText etNormalRealName;//真实姓名
	private EditText etNormalCertNo;//身份证
	private EditText etAuthenMobile;//电话号码
	private RelativeLayout subinfolayout,subinfolayout_2;//正常注册布局
	private RelativeLayout relativeLaterOn;
	private com.cysabex.widget.user.view.VerificationCodeSender getVerificationCodel;//获取验证码提示
	private EditText etAuthenyanzhengma,etPhoneCode;//验证码
	private TextView formback,tvTopTitle,tvRegisterResult,tvPhoneNumber;
	private TextView tvsendyanzhengma,tvPhoneSendCodeSubmit;
	/**
	 * SMS code read in checkEditextInput from whichever code field belongs to the visible layout;
	 * sent empty when no code is needed.
	 */
	private String authCode="";
	private TextView tvResult;
	private View usersubinfoResults;
	private View fromNormalRgister;
	private View fromPhoneRgister;
	private EditText etPhoneCertNo,etPhoneRealName;//手机验证身份证和真实姓名输入区
	private TextView tvPhoneRealNameDelete,tvPhoneCertNoDele;//清除身份证和真实姓名按钮
	private LinearLayout linearPhoneYanzhenghaoma;
	private RelativeLayout relativePoint;
	/**
	 * "0" means opened from registration; onCreate turns a missing extra into "1", and only "1"
	 * makes the code mandatory for phone accounts.
	 */
	private String pageType="";
	private String mobile;
	private String certNo;
	private String name;
	/**
	 * Set true when a request is sent and cleared in authenHandler.handleFirst; while true, the
	 * submit button only shows a toast and does not send a second request.
	 */
	public boolean isRegisting=false;
	private CustomProgress mCustomProgress;
	private Button submit;
	/**
	 * Submit button mode: 0 validates and submits, 1 (set after a successful in-place result)
	 * forwards to recharge and closes the screen.
	 */
	private int type=0;
	private boolean isPhoneRes=false;
	/**
	 * Raw intent extra that may be null; respCodeOk treats null or "0" as showing the result in
	 * place and any other value as closing the screen.
	 */
	private String isFromPosted="0";
	/** 按钮文本返回处理 */
	private Handler tipsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1: {
				ExtendInfoBean temp = (ExtendInfoBean) msg.obj;
				// 文本返回处理
				if (temp != null && "0000".equals(temp.getRespCode())) {
					if(submit!=null&&StringTool.isNotNull(temp.getBtn2Txt())){
						submit.setText(temp.getBtn2Txt());
					}
				}
			}
				break;
			}
		}
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.user_subinfo_ui);
		//基本加载
		initBase();
		AcpConfig.S_isReflushMoney = true;
		// pageType and isPhoneRes must be set before initView, because the layout choices made
		// there read both.
		pageType=getIntent().getStringExtra("pagetype");
		isFromPosted=getIntent().getStringExtra("isFromPost");
		if(null==pageType){
			pageType="1";
		}
		// The account must be 11 digits starting 13, 14, 17, 18, or 15 followed by any digit but
		// 4; e.g. "13812345678" matches, while "15412345678" and "+8613812345678" do not.
		isPhoneRes=StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", AppData.userData.getAccount());
		//初始化控件
		initView();
		//设置点击监听
		setClickListener();
		//填充手机号
		setPhoneNumber();
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		releaseBase();
		progressGone();
		// Stops any countdown the sender is running, so that no code-button callback arrives after
		// the screen is gone.
		getVerificationCodel.cancel();
	}

	/**
	 * Queues a request for extend setting "27"; the parsed ExtendInfoBean is delivered to
	 * tipsHandler as message 1.
	 */
	public void getRegBtnTxt() {
		String extendSetUrl = BootConfigBean.getExtendSetUrl("27");
		NetParam param = new NetParam(context, extendSetUrl, new ExtendInfoParser(),
				tipsHandler, 1);
		netConnect.addNet(param);
	}
	
	private void initView(){
		subinfolayout=(RelativeLayout) findViewById(R.id.subinfolayout);
		subinfolayout_2=(RelativeLayout) findViewById(R.id.subinfolayout_2);
		formback=(TextView) findViewById(R.id.formback);
		tvTopTitle=(TextView) findViewById(R.id.tvTopTitle);
		etNormalRealName=(EditText) findViewById(R.id.etNormalRealName);//真实姓名
		tvNormalRealNameDele=(TextView) findViewById(R.id.tvNormalRealNameDele);//清除姓名文本信息按钮
		etNormalCertNo=(EditText) findViewById(R.id.etNormalCertNo);//身份证
		tvNormalCertNoDele=(TextView) findViewById(R.id.tvNormalCertNoDele);//清除身份证文本信息按钮
		etAuthenMobile=(EditText) findViewById(R.id.etAuthenMobile);//电话号码
		tvNormalMobileDele=(TextView) findViewById(R.id.tvNormalMobileDele);//清除电话号码文本信息按钮
		etAuthenyanzhengma=(EditText) findViewById(R.id.etAuthenyanzhengma);//验证码
		tvsendyanzhengma=(TextView) findViewById(R.id.tvsendyanzhengma);//发送验证码
		submit=(Button) findViewById(R.id.submit);
		tvRegisterResult=(TextView) findViewById(R.id.tvRegisterResult);
		
		relativeLaterOn=(RelativeLayout) findViewById(R.id.relativeLaterOn);
		fromPhoneRgister=findViewById(R.id.fromPhoneRgister);
		fromNormalRgister=findViewById(R.id.fromNormalRgister);
		usersubinfoResults=findViewById(R.id.usersubinfoResults);
		
		etPhoneCertNo=(EditText) findViewById(R.id.etPhoneCertNo);
		etPhoneRealName=(EditText) findViewById(R.id.etPhoneRealName);
		
		tvPhoneRealNameDelete=(TextView) findViewById(R.id.tvPhoneRealNameDelete);
		tvPhoneCertNoDele=(TextView) findViewById(R.id.tvPhoneCertNoDele);
		relativePoint=(RelativeLayout) findViewById(R.id.relativePoint);
		linearPhoneYanzhenghaoma=(LinearLayout) findViewById(R.id.linearPhoneYanzhenghaoma);
		etPhoneCode=(EditText) findViewById(R.id.etPhoneCode);
		tvPhoneSendCodeSubmit=(TextView) findViewById(R.id.tvPhoneSendCodeSubmit);
		tvPhoneNumber=(TextView) findViewById(R.id.tvPhoneNumber);
		tvResult=(TextView) findViewById(R.id.tvResult);
		
		mCustomProgress=(CustomProgress) findViewById(R.id.rocketProgressBar);
		//获取验证码
		getVerificationCodel=new VerificationCodeSender(context, netConnect);
		
		getVerificationCodel.setView(this);
		//是否从注册过来
		isFromRegisterOrNot();
		isFromPhoneReg();//手机绑定过来
	}
	/** 是否从注册过来 */
	private void isFromRegisterOrNot(){
		// Registration path: shows the success header and the "later" button, and hides
		// relativePoint, which is shown only on the standalone verification path.
		if(pageType.equals("0")){
			subinfolayout.setVisibility(View.VISIBLE);
			relativeLaterOn.setVisibility(View.VISIBLE);
			//手机号账户经处理后展示
			if(isPhoneRes){
				tvRegisterResult.setText(MobileMaskTool.maskMobile(AppData.userData.getAccount()) + "，恭喜您注册成功！");
			}else{
				tvRegisterResult.setText(AppData.userData.getAccount() + "，恭喜您注册成功！");
			}
			tvTopTitle.setText("注册成功");
			relativePoint.setVisibility(View.GONE);
			submit.setAlpha(1.0f);
	    }else{
	    	subinfolayout.setVisibility(View.GONE);
	    	relativeLaterOn.setVisibility(View.GONE);
	    	tvTopTitle.setText("实名认证");
	    	relativePoint.setVisibility(View.VISIBLE);
	    	submit.setAlpha(1.0f);
	    }
	}
	/** 手机认证 */
	private void isFromPhoneReg(){
		if(isPhoneRes){
			fromPhoneRgister.setVisibility(View.VISIBLE);
			fromNormalRgister.setVisibility(View.GONE);
			usersubinfoResults.setVisibility(View.GONE);
			//如果pageType为0的话，说明是从注册来的，不需要认证验证码。
			if (pageType.equals("0")) {
				tvPhoneNumber.setVisibility(View.GONE);
				linearPhoneYanzhenghaoma.setVisibility(View.GONE);//手机验证码
		    } else {
		    	tvPhoneNumber.setText("您绑定的手机号为"+ MobileMaskTool.maskMobile(AppData.userData.getAccount()));
			}
		}else{
			fromPhoneRgister.setVisibility(View.GONE);
			fromNormalRgister.setVisibility(View.VISIBLE);
			usersubinfoResults.setVisibility(View.GONE);
		}
	}
	/** 
	 * 获取手机号 
	 * */
	private String getPhoneNumber(){
		// Returns the device line number trimmed and cut to its last 11 characters, e.g.
		// "+8613812345678" becomes "13812345678"; a null or empty value is returned as it is.
		TelephonyManager tm=(TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
		String phoneNumber=tm.getLine1Number();
		if(StringTool.isNotNull(phoneNumber)){
			phoneNumber=phoneNumber.trim();
			String temp;
			if(phoneNumber.length()>11){
				temp=phoneNumber.substring(phoneNumber.length()-11, phoneNumber.length());
			}else{
				temp=phoneNumber;
			}
			return temp;
		}
		return phoneNumber;
	}
	/** 
	 * 手机号显示管理
	 * */
	private void setPhoneNumber(){
		// A bound mobile wins. Otherwise the device number is tried, and it is filled into the
		// field only if it matches 1 plus ten digits, though the mobile field keeps the device
		// value either way.
		mobile = AppData.userData.getMobile();
		if(StringTool.isNotNull(mobile)){
			//如果手机号已绑定
			etAuthenMobile.setText(mobile);
		}else{
			//获取设备手机号
			mobile = getPhoneNumber();
			if(StringTool.isNotNull(mobile)){
				if(StringTool.matchingText("^1\\d{10}$", mobile.trim())){
					etAuthenMobile.setText(mobile);
				}
			}
		}
	}
	/** 点击监听*/
	private void setClickListener() {
		relativeLaterOn.setOnClickListener(new OnClickListener() {//以后再说
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		//电话号码输入监听
		etAuthenMobile.addTextChangedListener(new ClearableTextWatcher(etAuthenMobile, tvNormalMobileDele,0,this));
		//手机清除监听(新手机框)
		tvNormalMobileDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etAuthenMobile.setText("");
			}
		});
		//获取验证码提示
		tvsendyanzhengma.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Spaces are removed before the pattern check, so "138 1234 5678" is accepted and
				// sent as "13812345678".
				mobile = etAuthenMobile.getText().toString().replace(" ", "");
				boolean isPhone = StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", mobile);
				if(isPhone){
					getVerificationCodel.requestCode(mobile, 2);
				}else {
					UiTool.DisplayToast(context, "请输入正确手机号");
				}
			}
		});
		//手机获取验证码
		tvPhoneSendCodeSubmit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Phone accounts have no mobile input; the code is always requested for the
				// account itself.
				boolean isPhone =StringTool.matchingText("^((13[0-9])|(15[^4,\\D])|(18[0-9])|(14[0-9])|(17[0-9]))\\d{8}$", AppData.userData.getAccount());
				 if(isPhone){
					 getVerificationCodel.requestCode(AppData.userData.getAccount(), 2);
				}else {
					UiTool.DisplayToast(context, "请输入正确手机号");
				}
			}
		});
		//手机身份证文本监听
		etPhoneCertNo.addTextChangedListener(new ClearableTextWatcher(etPhoneCertNo, tvPhoneCertNoDele,0,this));
		tvPhoneCertNoDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etPhoneCertNo.setText("");
			}
		});
		//手机真实姓名文本监听
		etPhoneRealName.addTextChangedListener(new ClearableTextWatcher(etPhoneRealName, tvPhoneRealNameDelete,0,this));
		tvPhoneRealNameDelete.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etPhoneRealName.setText("");
			}
		});
		//普通真实姓名文本监听
		etNormalRealName.addTextChangedListener(new ClearableTextWatcher(etNormalRealName, tvNormalRealNameDele,0,this));
		tvNormalRealNameDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etNormalRealName.setText("");
			}
		});
		//普通身份证文本监听
		etNormalCertNo.addTextChangedListener(new ClearableTextWatcher(etNormalCertNo, tvNormalCertNoDele,0,this));
		tvNormalCertNoDele.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				etNormalCertNo.setText("");
			}
		});
		//验证码文本监听
		etAuthenyanzhengma.addTextChangedListener(new ClearableTextWatcher(etAuthenyanzhengma, null,0,this));
		//提交数据
		submit.setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				// Clicks that UiTool.isFastClick(1000) flags as repeats are dropped before any
				// mode is handled.
				if (UiTool.isFastClick(1000)) {
					return;
				}
				switch (type) {
				case 0:
					//是否在请求中
					if(isRegisting){
						UiTool.DisplayToast(context, "正在请求中");
					}else{
						// The countdown is stopped and the code button reset before validation, so
						// the user can request a new code if validation fails or the submission is
						// rejected.
						getVerificationCodel.cancel();
						setGetVerificationCodeClickable(true);
						setGetVerificationCodeText("获取验证码");
						checkEditextInput();//数据判断
					}
					break;
				case 1:
					// Mode 1 exists only after a successful in-place result; the screen closes
					// whether the user goes to login or straight to recharge.
					checkStatusAndForwrd(20);//20是充值
					finish();
					break;
				}
			}
		});
		formback.setOnClickListener(new OnClickListener() {//返回
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}
	
	/** 校验输入并提交 */
	private void checkEditextInput(){
		// Phone-account path: the mobile is the account itself, so only name, ID number and, on
		// the verification path, the code are read.
		if(isPhoneRes){
			//输入数据获取
			name=etPhoneRealName.getText().toString();
			certNo=etPhoneCertNo.getText().toString();
			authCode=etPhoneCode.getText().toString();
			// Only the copy passed to validation has separators removed; the name submitted and
			// stored later is the raw text.
			BaseBean baseBean = UserTool.validateName(checkName(name));
			if (!("0000".equals(baseBean.getRespCode()))) {
				UiTool.DisplayToast(context, baseBean.getRespMesg());
				return;
			}
			BaseBean baseBean1 = UserTool.validateCertNo(certNo);
			if (!("0000".equals(baseBean1.getRespCode()))) {
				UiTool.DisplayToast(context, baseBean1.getRespMesg());
				return;
			}
			if(isPhoneRes && pageType.equals("1")){
				if(!StringTool.isNotNull(authCode)){	
					UiTool.DisplayToast(context, "请输入验证码");
					return;
				}
			}
			// Type "0" tells subinfo to use the account as the phone number.
			subinfo("0");//提交认证
		}else{
			name = etNormalRealName.getText().toString();
			certNo = etNormalCertNo.getText().toString();
			authCode = etAuthenyanzhengma.getText().toString();
			mobile = etAuthenMobile.getText().toString().replace(" ", "");
			BaseBean baseBean = UserTool.validateName(checkName(name));
			if(!("0000".equals(baseBean.getRespCode()))){
				UiTool.DisplayToast(context, baseBean.getRespMesg());
				return;
			}
			BaseBean baseBean1 = UserTool.validateCertNo(certNo);
			if(!("0000".equals(baseBean1.getRespCode()))){
				UiTool.DisplayToast(context, baseBean1.getRespMesg());
				return;
			}
			BaseBean baseBean2 = UserTool.validateMobileForm(mobile);
			if (!("0000".equals(baseBean2.getRespCode()))) {
				UiTool.DisplayToast(context, baseBean2.getRespMesg());
				return;
			}
			if(!StringTool.isNotNull(authCode)){
				UiTool.DisplayToast(context, "请输入验证码");
				return;
			}
			// Type "1" submits the mobile number typed on this screen.
			subinfo("1");//提交认证
		}
	}
	
	/** 去除名字中的空白、点、间隔号和横线 */
	private String checkName(String name){
		// Removes whitespace, '.', '·' and '-' anywhere, e.g. "Mary-Ann O.Neil" becomes
		// "MaryAnnONeil".
		Pattern pa = Pattern.compile("[\\s.·-]");
		Matcher m = pa.matcher(name);
		return m.replaceAll("").trim();
	}
	/** 登录检查后跳转 */
	private void checkStatusAndForwrd(int forwardCode) {
		// When not logged in, opens the login target with this code as the forwardType extra;
		// otherwise ForwardHelper forwards directly.
		if (!UserTool.isLogin()) {
			UiTool.DisplayToast(context, "请您先登录");
			ActivityTool.forwardTarget(context, "uikey_user_login",
					new String[][] { { "LOGIN_BET", "user" },
							{ "forwardType", String.valueOf(forwardCode) }, });
		} else {
			ForwardHelper.forward(context, forwardCode);
		}
	}
	
	/** 输入信息提交(0 手机号账户认证，1 非手机号账户认证)*/
	private void subinfo(String type) {//提交认证信息
		// The busy flag and the progress view are set before the request is queued; both are
		// undone in authenHandler.handleFirst.
		isRegisting=true;
		if(mCustomProgress!=null)
			mCustomProgress.setVisibility(View.VISIBLE);
		String reg = null;
		if("0".equals(type)){
			// Phone accounts send the code with flag "1" only on the verification path; after
			// registration they send an empty code with flag "0". ID numbers are lowercased, e.g.
			// a final "X" becomes "x".
			if(isPhoneRes && pageType.equals("1")){
				reg=UrlBuilder.getModifyPhoneWithCodeUrl(name, certNo.toLowerCase(),AppData.userData.getAccount(),authCode,"1");
			}else{
				reg=UrlBuilder.getModifyPhoneWithCodeUrl(name, certNo.toLowerCase(),AppData.userData.getAccount(),"","0");
			}
			BaseResultHandler baseResultHandler = new BaseResultHandler();
			// What 1001 is the only case authenHandler routes to authenResult.
			NetParam param = new NetParam(context, reg, baseResultHandler,authenHandler,1001);
			netConnect.addNet(param);
		}else{
			// Normal accounts always send the typed mobile and code with flag "1".
			reg=UrlBuilder.getModifyPhoneWithCodeUrl(name, certNo.toLowerCase(),mobile,authCode,"1");
			BaseResultHandler baseResultHandler = new BaseResultHandler();
			NetParam param = new NetParam(context, reg, baseResultHandler,authenHandler,1001);
			netConnect.addNet(param);
		}
	}
	/** 隐藏进度条 */
	private void progressGone(){
		if(mCustomProgress!=null)
			  mCustomProgress.postDelayed(new Runnable() {
				   public void run() {
					   mCustomProgress.setVisibility(View.GONE);
				   }
			  }, 100);
	}
	/** 提交后信息的处理 */
    private Handler authenHandler = new BaseNetHandler(context){
		@Override
		public void handleFirst() {
			isRegisting=false;
			progressGone();
		}
		@Override
		public void handleBean(int reckonMsg, BaseBean abs) {
			switch (reckonMsg) {
			case 1001:
				authenResult(abs);
				break;
			}
		}
	};
	/** 返回数据判断 */
	private void authenResult(BaseBean abs){
		// A null bean gives a network-busy toast. "0000" counts as success, "9999" shows the
		// server message, and "1111" shows it and opens LoginUI; any other code is ignored.
		if (abs != null) {
			String respCode = abs.getRespCode();
			
			if (respCode.equalsIgnoreCase("0000")) {
				UiTool.DisplayToast(context, "实名认证成功！");
				respCodeOk();
			} else if (respCode.equalsIgnoreCase("9999")) {
				UiTool.DisplayToast(context, abs.getRespMesg());
			} else if(respCode.equalsIgnoreCase("1111")){
				UiTool.DisplayToast(context, abs.getRespMesg());
				ActivityTool.forwardTarget(context, LoginUI.class,new String[][] { { "lotterytype", "0" } });
			}
		}else {
			UiTool.DisplayToast(context, "网络繁忙！请稍后再试。。");
		}
	}
	/** 正常身份提交结果 */
	private void respCodeOk(){
		// Stores the raw name and the ID number as typed, not the lowercased value sent in the
		// request.
		AppData.userData.setName(name);
		AppData.userData.setCertNo(certNo);
		// Phone accounts record the account as their mobile; others record the number typed here.
		if(isPhoneRes){
			AppData.userData.setMobile(AppData.userData.getAccount());
		}else{
			AppData.userData.setMobile(mobile);
		}
		// Sends the local "intent_subinfosecced" notice before deciding whether this screen stays
		// open.
		LocalLocalReceiverTool.notifyegisMsg(context, "intent_subinfosecced");
		// Both input layouts are hidden and replaced by the result panel, and the submit button is
		// restyled as a recharge button, which setting type to 1 below makes active.
		if(null==isFromPosted||isFromPosted.equals("0")){
			fromPhoneRgister.setVisibility(View.GONE);
			fromNormalRgister.setVisibility(View.GONE);
			
			subinfolayout.setVisibility(View.GONE);
			subinfolayout_2.setVisibility(View.GONE);
			usersubinfoResults.setVisibility(View.VISIBLE);
			relativePoint.setVisibility(View.GONE);
			if(isPhoneRes){
				tvResult.setText(MobileMaskTool.maskMobile(AppData.userData.getAccount())+ "，恭喜您实名认证成功！");
			}else{
				tvResult.setText(AppData.userData.getAccount() + "，恭喜您实名认证成功！");
			}
			submit.setBackgroundResource(R.drawable.btn_recharge_bg);
			submit.setTextColor(Color.parseColor("#FF9000"));
			submit.setText("立即充值");
			tvTopTitle.setText("实名认证");
			type=1;
		}else{
			finish();
		}
	}

	@Override
	@SuppressLint("NewApi")
	public void onTextChange() {
		
	}
	/** 输入错误提交*/
	public void onInputError(String msg) {
		UiTool.DisplayToast(context, msg);
		CustomDialog.showConfirm(context, msg);
	}
	
	@Override
	public void setGetVerificationCodeClickable(boolean clickable) {
		// Only one code button is visible, so the sender's state goes to the one that matches
		// isPhoneRes.
		if(isPhoneRes){
			tvPhoneSendCodeSubmit.setClickable(clickable);
		}else{
			tvsendyanzhengma.setClickable(clickable);
		}
	}
	@Override
	public void showToast(String toast) {
		UiTool.DisplayToast(context, toast);
	}
	@Override
	public void setGetVerificationCodeText(String text) {
		// Countdown text follows the same isPhoneRes routing as the clickable state.
		if(isPhoneRes){
			tvPhoneSendCodeSubmit.setText(text);
		}else{
			tvsendyanzhengma.setText(text);
		}
	}
}
