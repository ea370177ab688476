/*
 * Login screen. On creation it loads the layout, looks up the views, attaches listeners and fills
 * in the last saved username and password (stored Base64-encoded by UserDataManage). Pressing
 * login clears AppData.userData, checks the username and password, shows the progress bar and
 * starts a Net request whose URL holds the credentials and a device identifier. The parsed
 * LoginBean comes back through loginHandler with id 1 and is stored in AppData.userData.
 * loginResult then saves the credentials and switches the tab to UsercenterTvUI, or shows the
 * server message and clears the user data.
 */
package com.garreno.android.ui.user;

import android.content.ContentValues;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.sqldb.UserDataManage;
import com.cysabex.widget.main.control.tool.Base64;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.BaseTvUI;
import com.garreno.android.ui.user.operator.UserResgUI;
import com.garreno.android.xmlparser.user.operator.LoginParser;

public class LoginTVUI extends BaseTvUI{
	private EditText  nameET = null, pwdET = null;
	private CheckBox savepwdBox = null;
	/**
	 * Flags are ints so they can be saved as the strings "0" and "1" and parsed back in initData.
	 */
	private int FALSE=0;
	private int TRUE = 1;
	private String strmessage,username,userpwd;
	private Button resgbtn = null;
	/**
	 * Changed only by the checkbox listener; loginResult reads it to decide whether the password
	 * is saved.
	 */
	private int learnPwdFlag = FALSE; // 记住密码
	private int autoLoginFlag = FALSE; // 自动登录
	private Button loginbtn =null;  //登录按钮
	private ProgressBar loginProgress=null;  //登录进度条

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		
		setContentView(R.layout.login_tv);
		
		initView();
		
		// Listeners must be attached before initData, so that setChecked on a saved "remember
		// password" record also sets learnPwdFlag through the checkbox listener.
		setClickListener();
		
		initData();
		
		Tool.setViewFocusable(loginbtn);
	}
	
	/**
	 * 填充默认数据
	 */
	private void initData(){
		UserDataManage userdata = new UserDataManage(context);
		ContentValues  map = userdata.getUserData();
		// An empty ContentValues means nothing was saved, and the fields keep their layout
		// defaults.
		if(map.size() > 0){
			nameET.setText(map.getAsString("username").trim());
			String pwd = map.getAsString("userpwd").trim(); //获取数据为BASE64编码的密码
			// An empty stored password means the user chose not to remember it, because
			// loginResult then saves "".
			pwdET.setText(pwd.length()!=0?new String(Base64.decode(pwd)):"");
			// The flag was saved as String.valueOf(int), so "1" checks the box and "0" leaves it
			// unchecked.
			savepwdBox.setChecked(Integer.parseInt(map.getAsString("learnpwd")) == TRUE);
		}
	}
	
	private void initView(){
		loginbtn=(Button)findViewById(R.id.loginbtn);
		resgbtn = (Button) findViewById(R.id.resgbtn);
		nameET = (EditText) findViewById(R.id.username);
		pwdET = (EditText) findViewById(R.id.pwd);
		savepwdBox = (CheckBox) findViewById(R.id.checkbox);
		loginProgress =(ProgressBar)findViewById(R.id.progressBarLayout);
		// Hidden until startLogin shows it; handleFirst hides it again.
		loginProgress.setVisibility(View.GONE);
	}

	/*
	 * 设置各类监听事件
	 */
	private void setClickListener() {


		
		/**
		 * 跳转到用户注册
		 * */
		this.resgbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {

				main.initTabView(UserResgUI.class);
			}
		});
		
		this.loginbtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				// Drops the previous user before a new attempt, so a failed or pending login
				// leaves no old account in AppData.
				cleanAutoLogin();
				startLogin();
			}
		});

		/*
		 * 用户名失去焦点时，查询指定用户名保存密码，并填充到密码框
		 */
		this.nameET.setOnFocusChangeListener(new View.OnFocusChangeListener() {

			public void onFocusChange(View v, boolean hasFocus) {
				// When focus leaves the name field, the password field is replaced with the saved
				// password for the typed name, or cleared if that name has none.
				if (!hasFocus) {
					username = nameET.getText().toString().trim();
					UserDataManage data = new UserDataManage(context);
					String pwd = data.getUserPwdData(username);
					pwdET.setText(pwd.length() != 0 ? new String(Base64
							.decode(pwd)) : ""); // 如果用户名未保存密码，则密码为空
				}
			}
		});
		
		this.savepwdBox
				.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						learnPwdFlag = isChecked ? TRUE : FALSE;
					}
				});
		
	}

	/**
	 * 开始登陆
	 */
	private void  startLogin() {
		// The account is checked before the password, and strmessage holds the message from
		// whichever check failed.
		username = nameET.getText().toString().trim();
		userpwd = pwdET.getText().toString().trim();
		if (this.checkAccount(username)) {
			if (this.validate(userpwd)) {
				//验证通过
				loginProgress.setVisibility(View.VISIBLE);
				// The URL is built from the trimmed plain-text password and the identifier from
				// getWeiYiBiaoShi.
				String url = LoginBean.getLoginURL(username, userpwd,getWeiYiBiaoShi()); //生成登录URL地址
				LoginParser parser = new LoginParser();
				// Request id 1 must match case 1 in loginHandler.handleBean, or the result is
				// ignored.
				Net net = new Net(context,url, parser, loginHandler,1);
				net.start();
			}else{
				Tool.DisplayToast(context, strmessage);
			}
		}else{
			Tool.DisplayToast(context, strmessage);
		}
	}
	
	/**
	 * 通过Handler处理数据
	 */
	private Handler loginHandler=new BaseNetHandler(this){

		@Override
		public void handleBean(int id, BaseBean bean) {
			
			// Only id 1 is handled, and beans with any other id are dropped.
			switch (id) {
			case 1:
				AppData.userData = (LoginBean)bean;
				Log.v("out",AppData.userData.getAccount()+"解析用户名");
				loginResult();
				break;
			}
			
		}

		@Override
		public void handleFirst() {
			loginProgress.setVisibility(View.GONE);
		}
		
	};

	/**
	 * 获得唯一标识
	 */
	private String getWeiYiBiaoShi(){
		
		//取得设备ID（手机IMEI）
        TelephonyManager tm=(TelephonyManager)context.getSystemService(Context.TELEPHONY_SERVICE); 
        String WeiYiBiaoShi=null;
        // A null device id becomes "", which sends the code to the Wi-Fi fallback below.
        if(tm.getDeviceId()==null){
        	WeiYiBiaoShi="";
        }else{
        	WeiYiBiaoShi=tm.getDeviceId();
        }
        
        //设备ID无效时取得WifiMac地址（作为设备ID）
        
        if(WeiYiBiaoShi.length()==0||WeiYiBiaoShi.contains("000000000")){
        	WifiManager wifi=(WifiManager)context.getSystemService(Context.WIFI_SERVICE);
	        WifiInfo info=wifi.getConnectionInfo();
	        // If there is no connection info or no MAC address, the invalid device id ("" or the
	        // zero-filled value) is returned unchanged.
	        if(info!=null){
	        	String macStr=info.getMacAddress();
	        	if(macStr!=null){
		    	    String []macArray=macStr.split(":");
		    	    StringBuffer macStrbuff=new StringBuffer();
		    	    for(int i=0;i<macArray.length;i++){
		    	    	macStrbuff.append(macArray[i]);
		    	    }
		    	    WeiYiBiaoShi=macStrbuff.toString();
		    	    return WeiYiBiaoShi;
	            }
	        }
        }
        return WeiYiBiaoShi;
	}
	
	/**
	 * 清空当前的用户信息
	 * */
	private void cleanAutoLogin() {
		AppData.userData=null;
	}

	/**
	 * 对登陆的结果进行处理
	 * */
	private void loginResult() {
		String respCode=AppData.userData.getRespCode();
		// Codes are compared case-insensitively. A code that is neither ok nor fail does nothing,
		// which leaves userData set and the screen unchanged.
		if (respCode.equalsIgnoreCase(Config.respCode_ok)) {
			//成功 , 记录用户数据
			UserDataManage userdata = new UserDataManage(context);
			// When remembering is off, "" is stored, so initData and the focus listener later show
			// an empty password.
			userpwd = learnPwdFlag==TRUE?Base64.encode(userpwd.getBytes()):""; //对密码进行Base64编码
			// The flags are saved as "1" or "0".
			userdata.saveUserData(username, userpwd, String.valueOf(learnPwdFlag), String.valueOf(autoLoginFlag));
			main.initTabView(UsercenterTvUI.class);
		}else if (respCode.equalsIgnoreCase(Config.respCode_fail)) {
			Tool.DisplayToast(context, AppData.userData.getRespMesg());
			AppData.userData=null;
		}
	}

	/**
	 * 验证密码
	 * */
	private boolean validate(String password) {
		// After trimming, the length must be 6 to 15 or login_passMax is shown. Only letters and
		// digits are then allowed, or login_passIn is shown. For example, "abc12" fails on length
		// and "abc_123" fails the pattern.
		if (password != null && password.trim().length() >= 6
				&& password.trim().length() <= 15) {
			if (!Tool
					.matchingText("^([a-zA-Z0-9]){6,15}$", password.trim())) {
				strmessage = getResources().getString(R.string.login_passIn);
				return false;
			}
		} else {
			strmessage = getResources().getString(R.string.login_passMax);
			return false;
		}
		return true;
	}

	/**
	 * 验证用户名
	 * */
	private boolean checkAccount(String account) {
		// A null or all-whitespace account fails with login_userMax; the equals("") test is
		// already covered by the length test.
		if (account == null || account.trim().length() <= 0
				|| account.trim().equals("")) {
			strmessage = getResources().getString(R.string.login_userMax);
			return false;
		} else
			return true;
	}

	/**
	 * Opens registration through Tool.forwardTarget, while the resgbtn listener switches the tab
	 * with main.initTabView instead.
	 */
	public void resgister_onclick(View v) {
		Tool.forwardTarget(context, UserResgUI.class);
	}
	
	@Override
	public void doKeyDown(Button[] leftBtns, View curView, int keyCode,
			KeyEvent event) {
		switch (keyCode) {
		case KeyEvent.KEYCODE_DPAD_LEFT:
			// Left from the name field, password field or either button moves focus to
			// leftBtns[4]; other keys and views are not handled here.
			if(curView.getId()==R.id.username
					||curView.getId()==R.id.pwd
					||curView.getId()==R.id.resgbtn
					||curView.getId()==R.id.loginbtn){
				leftBtns[4].requestFocus();
			}
			break;
		}
	}

}
