/*
 * Hosts the app's main screen as an ActivityGroup that embeds one child activity at a time inside
 * a scroll container. The child is chosen by the bottom bar buttons, by the title text, or by the
 * sub-model code in the launching intent. onCreate wires views and listeners, then reacts to the
 * boot configuration held statically by BootUI: update and tips dialogs, plus a background upload
 * of client info. It also shows a registration welcome when UserResgUI has flagged one, and loads
 * cached data into memory. The back key closes the grid popup menu if one is open, otherwise it
 * asks to quit; quitting logs out, writes caches back to file and ends the process.
 */
package com.garreno.android.ui;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.apk.ApkFile;
import com.cysabex.basedata.BaseBean;
import com.cysabex.caches.CachesFile;
import com.cysabex.main.BootUI;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.ClientDataBean;
import com.garreno.android.data.UserpathDataBean;
import com.garreno.android.data.user.operator.LoginBean;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.ui.buytg.BuyTgHallUI;
import com.garreno.android.ui.control.CustomScrollControl;
import com.garreno.android.ui.control.DesktopButtomBarControl;
import com.garreno.android.ui.explain.AboutusUI;
import com.garreno.android.ui.explain.HelpUI;
import com.garreno.android.ui.explain.SettingUI;
import com.garreno.android.ui.info.InfoListUI;
import com.garreno.android.ui.kjgg.AllBulletinUI;
import com.garreno.android.ui.user.money.ChargeCenterUI;
import com.garreno.android.ui.user.operator.LoginUI;
import com.garreno.android.ui.user.operator.UserCenterUI;
import com.garreno.android.ui.user.operator.UserResgUI;
import com.garreno.android.xmlparser.BeanParser;
import com.garreno.android.xmlparser.user.operator.LoginParser;

public class DesktopUI extends ActivityGroup {
	
	
	private DesktopButtomBarControl butoomBar;
	private CustomScrollControl container;
	/**
	 * Non-null exactly while a popup exists: bindViewByPopMenu only builds one when this is null,
	 * closePopMenu dismisses and nulls it, and onKeyDown uses it to decide between closing the
	 * menu and quitting.
	 */
	private PopupWindow popmenu;  
	
	public static WindowManager wm;
	
	private GridView gridView;
	private TextView loginTV;
	private LinearLayout inner;
	
	private Activity context;
	
	public static TextView imgTV;
	
	/**
	 * Intent extra key whose string value getSubModel parses as an int to pick the first embedded
	 * screen; the same key is sent to LoginUI together with the value of YH.
	 */
	public static String requestCode="subModel";
	public static String requestCode_push="requestCode_push";
	/**
	 * Screen codes understood by onResult; they travel as strings in intents, so code 2 arrives as
	 * "2" and selects ZX.
	 */
	public static final int GC=0;
	public static final int KJ=1;
	public static final int ZX=2;
	public static final int YH=3;
	public static final int HM=4;
	
	private final String DesktopInitFlag="DesktopInit";
	private boolean DesktopInit=false;
	
	/**
	 * Set by getSubModel to InfoListUI.TZXX when the push extra is present, otherwise to the empty
	 * string; onResult reads it only for the ZX code.
	 */
	private String model_push="";
	
	/**
	 * Created in openCachesData during onCreate and written back in closeCachesData during exit,
	 * so exit relies on onCreate having run.
	 */
	private CachesFile cachesFile;
 
	
	/*
	 * POPMENU
	 */
	private int[] menuArray = new int[] { 
			R.string.denglu,R.string.zhuce,R.string.order,R.string.set,R.string.bangzhu, R.string.about,R.string.exit 
		};
	/**
	 * Parallel to menuArray by index: position 0 pairs the login label with the login drawable.
	 * The drawable id is the key that selectedMenu switches on, so both arrays must be reordered
	 * together.
	 */
	private int[] menuArrayImage = new int[] { 
			R.drawable.login,R.drawable.zhuc,R.drawable.paixu,R.drawable.set,R.drawable.banzhu,R.drawable.guanyu,R.drawable.tuichu 
		};

	
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// requestWindowFeature has to run before setContentView, otherwise Android rejects the
		// window feature request.
		requestWindowFeature(Window.FEATURE_NO_TITLE); 
		setContentView(R.layout.desktop); 
		// Keeps the Activity for the anonymous listeners, the adapter and the SubmitData thread,
		// whose own "this" is not the activity.
		context=this;
		
		// Both init methods must run before setClickListener, because they assign loginTV and
		// butoomBar, which it dereferences.
		initTitleView();
    	initConView();	
    	setClickListener();
    	
    	// Runs after initConView, so the update or tips dialog opens on top of the first embedded
    	// screen.
    	dealBoot();
    	
    	//注册成功后的提示
    	displayResgSuccessDialog();
    	
    	// Passes shuaXinHandler, whose message 45 rebinds the balance text in the title.
    	UserCenterUI.shuaxinTOP(shuaXinHandler);
    	
    	// Starts the client-info upload thread only when the boot response code was OK.
    	submitPhoneData();
    	
    	// Fills the in-memory cache from file; closeCachesData later writes it back.
    	openCachesData();
	}
	
	
	
	/*
	 * 
	 * 处理bootUI传过来的数据
	 */
	private void dealBoot()
	{
		//处理升级信息
    	if(BootUI.bootConfigBean!=null&&BootUI.bootConfigBean.getIs_update()!=null){
    		// checkVersion shows a dialog only for needUpdate or MustUpdate, and displayDialog
    		// below runs only for noUpdate, so dealBoot opens at most one of the two.
    		checkVersion();
    		
    		//不需要升级时，判断是否出现tips窗口
        	if( BootUI.bootConfigBean.getIs_update().equalsIgnoreCase(Config.noUpdate)){
        		
        		displayDialog();
        	}
    	}
	}
	
	
	
	private void initTitleView(){
		//设置首页登录
		loginTV=(TextView)findViewById(R.id.title_right);
		inner=(LinearLayout)findViewById(R.id.inner);
		

		
		// On ACTION_DOWN anywhere in the inner layout the popup is closed; returning false leaves
		// the touch unconsumed so the views underneath still receive it.
		inner.setOnTouchListener(new OnTouchListener(){

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action=event.getAction();
				switch(action)
				{
				case MotionEvent.ACTION_DOWN:
					closePopMenu();
					break;
				}
				return false;
			}
			
		});
		// Replaces the title text with the balance when a logged-in user exists; otherwise the
		// layout's own text stays.
		bindUserMoney();
	}
	
	private void bindUserMoney()
	{
		// Only a respCode equal to respCode_ok counts here, while other checks in this class treat
		// anything other than respCode_fail as logged in. Example: balance "12.5" gives the yuer
		// string, then 12.5, then the yuan string.
		if(AppData.userData!=null&&AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_ok)){
			String userinfo=getString(R.string.yuer)+AppData.userData.getYuE()+getString(R.string.yuan);
			loginTV.setText(userinfo);
		}
	}
	
	
	/*
	 * 初始化界面
	 */
	private void initConView()
	{
		butoomBar=(DesktopButtomBarControl)findViewById(R.id.desktop_buttombar);
		butoomBar.bindLinearLayout(this);
		
		container=(CustomScrollControl)findViewById(R.id.conBody);
		// getSubModel defaults to GC, so a plain launch shows the purchase hall.
		onResult(getSubModel()); 
		
	}
	
	/*
	 * 设置监听
	 */
	private void setClickListener()
	{
		loginTV.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				title_click();
			}
			
		});
		
		
		butoomBar.zxbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				loadingView(InfoListUI.class);
			}
			
		});
		
		butoomBar.kjbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				loadingView(AllBulletinUI.class);
			}
			
		});
		
		butoomBar.gcbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				loadingView(GouCaiHallUI.class);
				
			}
			
		});
		
		butoomBar.hmbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				loadingView(BuyTgHallUI.class);
				
			}
			
		});
		
		butoomBar.yhbtn.setOnClickListener(new OnClickListener(){

			@Override
			public void onClick(View v) {
				
				// Logged in means userData is non-null and its respCode is not respCode_fail.
				// Otherwise the stale userData is cleared and LoginUI opens with requestCode set
				// to "3" (YH).
				if(AppData.userData!=null&&!AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_fail))
				{
					loadingView(UserCenterUI.class);
				}   
				else
				{
					AppData.userData=null;
					Tool.forwardTarget(context,String.valueOf(YH), requestCode,LoginUI.class);
				}
				
			}
			
		});
		
	}
	
	
	
	   @Override
	    public boolean onKeyDown(int keyCode, KeyEvent event) {
	        // handled stays false for every key except an unrepeated back press, so other keys
	        // reach the default Activity handling.
	        boolean handled = false;
	        switch (keyCode) {
	        case KeyEvent.KEYCODE_BACK:
	            // A repeat count of 0 keeps a held back key from stacking several quit dialogs.
	            if (event.getRepeatCount() == 0) {
	            	if(popmenu!=null){
	            		closePopMenu();
	            	}
	            	else{
	            		//正确结束程序
	            		quit();
	            	}
	            	handled = true;
	            }
	            break;
	        }
	        return handled ? true : super.onKeyDown(keyCode, event);
	    }
	    
	    /*
	     * 退出整个应用程序
	     */
	    public void quit(){
			
			// Confirm leads to exit; the neutral cancel button only closes any popup menu and
			// leaves the app running.
			new AlertDialog.Builder(context)
		    .setTitle(R.string.leave_promat) 
		    .setMessage(R.string.confirm_leave) 
		    .setPositiveButton(R.string.confirm,new DialogInterface.OnClickListener(){
				public void onClick(DialogInterface dialog,int which) {
						exit();
					}
		    	})
		    .setNeutralButton(R.string.cancel, new DialogInterface.OnClickListener(){
					public void onClick(DialogInterface dialog,int which) {
						closePopMenu();
					}
		    	})
		    .show();
			
		}
		
	    
	    /**
	     * Logs out and saves caches first, then clears the user, ends all tracked activities,
	     * finishes this one and terminates the process with System.exit(0).
	     */
	    private void exit()
	    {
	    	//注销登录
	    	logout();
	    	
	    	//保存缓存数据到文件
	    	closeCachesData();
	    	
			AppData.userData=null;
	    	Tool.destroyAllActivity();	//结束所有的activity
	    	finish();
			System.exit(0);
			
	    }
	    
	    
	    /*
	     * 注销登录
	     */
	    private void logout()
	    {
	    	// Sends a logout request only for a logged-in user; its replies go to logoutHandler,
	    	// which ignores them.
	    	if(AppData.userData!=null&&!AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_fail)){
	    		String url=LoginBean.getLogoutURL(AppData.userData.getAccount(), AppData.userData.getSessionId());
	    		LoginParser loginXmlHandler=new LoginParser();
	    		Net logoutNet=new Net(context, url, loginXmlHandler, logoutHandler, 1);
	    		logoutNet.start();
	    	}
	    }
	    
	    
	    /*
	     * POPMENU
	     */
	    class MyGridViewAdapter extends BaseAdapter {  
	    	
	    	Context context;
	    	LayoutInflater layout; 
	    	
	        /**
	         * The inflater is created once here and reused for every row that getView inflates.
	         */
	        public MyGridViewAdapter(Context context) {  
	            this.context = context;  
	            layout=LayoutInflater.from(context);
	        }  
	  
	        public int getCount() {  
	            // One grid cell per menu label, so both arrays must stay the same length.
	            return menuArray.length;  
	        }  
	  
	        public Object getItem(int position) {  
	            return menuArray[position];  
	        }  
	  
	        public long getItemId(int position) {  
	            return position;  
	        }  
	        
	        /**
	         * Reuses a recycled cell's ViewHolder from its tag instead of repeating findViewById.
	         * The icon and text are rebound on every call because a recycled cell may belong to
	         * another position.
	         */
	        public View getView(final int position, View convertView, ViewGroup parent){  
	        	ViewHolder holder;    
	            if ( convertView == null ) {  
	                holder = new ViewHolder();    
	                convertView = layout.inflate( R.layout.popmenuitem, null );   
	                holder.ImageViewItem = ( ImageView ) convertView.findViewById(R.id.ImageViewItem );    
	                holder.textMenuItem =  ( TextView ) convertView.findViewById( R.id.textMenuItem );    
	                convertView.setTag( holder );    
	            } else {  
	                holder = ( ViewHolder ) convertView.getTag();    
	            } 
	            
	            holder.ImageViewItem.setBackgroundResource( menuArrayImage[position]);  
	            holder.textMenuItem.setText( menuArray[position] );  
	           
	            
	            // The listener is replaced on each bind so it captures the current position. It
	            // passes the drawable id, not the string id, to selectedMenu.
	            convertView.setOnClickListener(new OnClickListener() {  
					public void onClick(View view) {  
						selectedMenu(menuArrayImage[position]);
					}
	            			
	            } );   
	            return convertView;  
	        }  
	        
	    }  
	    
	    

	    /**
	     * Caches the two child views of a popup menu cell.
	     */
	    public class ViewHolder { 
	        public ImageView ImageViewItem;  
	        public TextView textMenuItem;  
	    } 
	    
	    /**
	     * Builds and shows the popup only when none exists. It is anchored to the bottom of the
	     * bottom bar and offset upward by the bar's height so it sits just above the bar.
	     */
	    private void bindViewByPopMenu() {
	    	
	    
	    	if(popmenu==null){
	    		LinearLayout linearPopupLayout =
	    			 (LinearLayout)LayoutInflater.from(this).inflate(R.layout.popmenu,null);
	    		
	    		popmenu=new PopupWindow(linearPopupLayout, LayoutParams.WRAP_CONTENT,   
						  LayoutParams.WRAP_CONTENT);	
	    		gridView = (GridView)linearPopupLayout.findViewById(R.id.gridViewMenu);   
	    		gridView.setAdapter(new MyGridViewAdapter(this)); 
	    		
	    		//显示	
	    		popmenu.showAtLocation(butoomBar, Gravity.BOTTOM, 0,butoomBar.getHeight());	
	    	}
	    	
	    }
	    
	    
	    /*
	     * POPMENU选择事件
	     */
	    public void selectedMenu(int id) {
	    	
	    	//隐藏POPMENU	
			hidleMenu();
	    	
			// Dispatches on drawable ids from menuArrayImage; an id without a matching case does
			// nothing beyond the visibility toggle above.
			switch(id)
			{
				
			case R.drawable.login:
				Tool.forwardTarget(context, LoginUI.class);
				break;

			case R.drawable.set:
				Tool.forwardTarget(context, SettingUI.class);
				break;
			
			case R.drawable.paixu:
				
				Tool.forwardTarget(context, CZOrderUI.class);
				
				break;
				
			case R.drawable.zhuc:
				Tool.forwardTarget(context, UserResgUI.class);
				break;
				
			case R.drawable.zhuxiao:
				
				Tool.forwardTarget(context, LoginUI.class);
				break;
				
			case R.drawable.banzhu:
				Tool.forwardTarget(context, HelpUI.class);
				break;
				
			case R.drawable.guanyu:
				Tool.forwardTarget(context, AboutusUI.class);
				break;
				
			case R.drawable.tuichu:
				
				quit();
				
				break;
				
	
			}
		
			
		}
	    
	    /*
	     * 通过id 打开一下界面
	     */
	    private void loadingView(Class<?> loadClass){
			
			// Closes the popup and empties the container before embedding the new child's decor
			// view, so exactly one child screen is attached at a time.
			closePopMenu();
			
			container.removeAllViews();
			
			// Every child is started under the same empty-string id, so the local activity manager
			// tracks one embedded record under that id.
			container.addView(getLocalActivityManager().startActivity("", 
					new Intent(context, loadClass).
					addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)).getDecorView());
			
			//控制底部按钮状态
			butoomBar.setFocus(loadClass);
		}
	    
	    
	    /**
	     * Same as the overload above, but it adds one string extra, for example "NewsFocusType"
	     * with InfoListUI.HMTJ.
	     */
	    private void loadingView(Class<?> loadClass,String extraName,String extraValue){
	    	
			closePopMenu();
			
			container.removeAllViews();
			
			container.addView(getLocalActivityManager().startActivity("", 
					new Intent(context, loadClass).
					addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP).
					putExtra(extraName, extraValue)).getDecorView());
			
			//控制底部按钮状态
			butoomBar.setFocus(loadClass);
		}
	    
	    
		/*
	     * 隐藏pop菜单
	     */
	    private void hidleMenu(){
	    	//隐藏POPMENU	
			if(popmenu!=null){
				// Toggles the content view between GONE and VISIBLE without dismissing the window,
				// so popmenu stays non-null.
				if(popmenu.getContentView().getVisibility()==View.GONE)
					popmenu.getContentView().setVisibility(View.VISIBLE);
				else
					popmenu.getContentView().setVisibility(View.GONE);
			}
	    }
		
		
		/*
		 * 关闭pop菜单
		 */
		private void closePopMenu()
		{
			// Nulling after dismiss lets bindViewByPopMenu build a fresh popup and makes onKeyDown
			// treat the menu as closed.
			if(popmenu!=null){
				popmenu.dismiss();
				popmenu=null;
			}
		}
		
		
		
		private int getSubModel()
		{
			Intent intent=getIntent();
			
			// A missing extra becomes "0" (GC), and "4" gives HM; a non-numeric string makes
			// parseInt throw. The push extra only matters by being present: any value sets
			// model_push to TZXX.
			int value=Integer.parseInt(intent.getStringExtra(requestCode)!=null
					?intent.getStringExtra(requestCode):String.valueOf(GC));
			
			
			//非空判断
			model_push=intent.getStringExtra(requestCode_push)!=null
					?String.valueOf(InfoListUI.TZXX):"";
			
			return value;
		}
		
		/**
		 * Codes outside the five constants load nothing, which leaves the container empty.
		 */
		private void onResult(int requestCode) {
			switch(requestCode)
			{
			case GC:
				loadingView(GouCaiHallUI.class);
				break;
				
			case ZX:
				
				// Without a push, news opens on the HMTJ focus type; with a push, the TZXX check
				// below always matches, since getSubModel stores only that value.
				if(model_push==null||model_push.length()==0)
				{
					loadingView(InfoListUI.class,"NewsFocusType",InfoListUI.HMTJ);
				}
				else{
					if(model_push.equalsIgnoreCase(InfoListUI.TZXX))
					{
						loadingView(InfoListUI.class,"NewsFocusType",InfoListUI.TZXX);
					}
				}
				
				break;
			case YH:
				// Mirrors the user button: a failed or missing login clears userData and forwards
				// to LoginUI with requestCode "3".
				if(AppData.userData!=null&&!AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_fail))
				{
					loadingView(UserCenterUI.class);
				}   
				else
				{
					AppData.userData=null;
					Tool.forwardTarget(context,String.valueOf(YH), DesktopUI.requestCode,LoginUI.class);
				}
				break;
			case HM:
				loadingView(BuyTgHallUI.class);
				break;
			case KJ:
				loadingView(AllBulletinUI.class);
				break;
			}
			
		}
		
		
		/*
		 * 打开登录界面
		 */
		private void title_click(){
			
			// Unlike the user button, a logged-out tap opens LoginUI without clearing userData or
			// passing a requestCode.
			if(AppData.userData!=null&&!AppData.userData.getRespCode().equalsIgnoreCase(Config.respCode_fail))
			{
				loadingView(UserCenterUI.class);
			}   
			else
			{
				Tool.forwardTarget(context, LoginUI.class);
			} 
			
		}
		
		
		
		
		
		//显示窗口
		private void displayDialog(){
			// Shows the tips dialog only when is_tips equals needDialog. Closing it sets the
			// shared flag to noIsTip, so later checks in this process skip it.
			if(BootUI.bootConfigBean!=null&&BootUI.bootConfigBean.getIs_tips()!=null){
				if(BootUI.bootConfigBean.getIs_tips().equalsIgnoreCase(Config.needDialog)){
					new AlertDialog.Builder(this)
					.setTitle(BootUI.bootConfigBean.getTipsTitle())
					.setView( initDialog())
					 .setPositiveButton(R.string.close,
							 new DialogInterface.OnClickListener() {
						 
						 public void onClick(DialogInterface dialog, int whichButton) {
							 BootUI.bootConfigBean.setIs_tips(Config.noIsTip);
							 
							 }
					 }).create().show(); 
				}
			}
			
	    }
		
		
	    /**
	     * Inflates the dialog body and fills its single text view with the boot tips content.
	     */
	    private View initDialog(){
	    	View alertView=LayoutInflater.from(this).inflate(com.cysabex.main.R.layout.desktop_alert, null);
	    	
	    	TextView con=(TextView)alertView.findViewById(R.id.desktop_alert_con);
	        
	        con.setText(BootUI.bootConfigBean.getTips_content());
	    	return alertView;
		}
		
		/**
		 * needUpdate shows a non-cancelable choice: the positive button labelled "no" only clears
		 * the update and tips flags, while the negative button labelled "yes" also downloads.
		 * MustUpdate offers only a confirm button that clears the flags and downloads.
		 */
		private void checkVersion(){
			
			if(BootUI.bootConfigBean!=null&&BootUI.bootConfigBean.getIs_update()!=null){

				String updateFlag=BootUI.bootConfigBean.getIs_update();
				if(updateFlag.equalsIgnoreCase(Config.needUpdate)){
					//如果需要升级
					new AlertDialog.Builder(this)
					.setTitle(R.string.version_shengji)
					.setMessage(BootUI.bootConfigBean.getFeature())
					.setPositiveButton(R.string.no,
							 new DialogInterface.OnClickListener() {
						 
						 public void onClick(DialogInterface dialog, int whichButton) {
							 BootUI.bootConfigBean.setIs_update(Config.noUpdate);
							 BootUI.bootConfigBean.setIs_tips(Config.noIsTip);
						 }
					 }).setNegativeButton(R.string.yes,
							 new DialogInterface.OnClickListener() {
						 
						 public void onClick(DialogInterface dialog, int whichButton) {
							 BootUI.bootConfigBean.setIs_update(Config.noUpdate);
							 
							 BootUI.bootConfigBean.setIs_tips(Config.noIsTip);
							 
							 //开始下载apk
							 startUpdateApk();
							 
						 }
					 }).setCancelable(false).create().show();
				
				}
				else if(updateFlag.equalsIgnoreCase(Config.MustUpdate)){
					//如果是需要强制升级
					new AlertDialog.Builder(this)
					.setTitle(R.string.version_shengji)
					.setMessage(BootUI.bootConfigBean.getFeature())
 
					.setPositiveButton(R.string.confirm,
							 new DialogInterface.OnClickListener() {
						 
						 public void onClick(DialogInterface dialog, int whichButton) {
							 BootUI.bootConfigBean.setIs_update(Config.noUpdate);
							 BootUI.bootConfigBean.setIs_tips(Config.noIsTip);
							 
							 //开始下载APK
							 startUpdateApk();
							 
							 }
					 }).setCancelable(false).create().show(); 
				}
			}
			
		}
		
		
		
		/*
		 * 打开下载apk
		 */
		private void startUpdateApk()
		{
			// A URL that is null, empty or the literal "null" only shows a toast, so no download
			// starts.
			String url=BootUI.bootConfigBean.getUpdate_url();
			
			if(url==null||url.equalsIgnoreCase("")||url.equalsIgnoreCase("null"))
			{
				//显示没有下载地址信息
				Tool.DisplayToast(this, getString(R.string.download_client));
				return;
			}
			
			String s=null;
			// The version string handed to ApkFile falls back to "TV_Android_1.0.0" when the boot
			// config gives null, "" or "null".
			if(BootUI.bootConfigBean.getCur_version()!=null
					&&!BootUI.bootConfigBean.getCur_version().equalsIgnoreCase("null")
					&&!BootUI.bootConfigBean.getCur_version().equalsIgnoreCase("")
					)
				s=BootUI.bootConfigBean.getCur_version();
			else
				s="TV_Android_1.0.0";
			
			ApkFile apkFile=new ApkFile(context, s, url);
			apkFile.downloadapk();
		}
		
		
		
		/**
		 * Reacts only to what == 45, refreshing the title balance; any other message is ignored.
		 */
		private Handler shuaXinHandler = new Handler() {
	    	 
			 
		     @Override
		     public void handleMessage(Message msg) {
		          
		         switch(msg.what) {
		         case 45:
		        	 
		         	bindUserMoney();
		         	break;
		         
		         }
		     }
	     };
	     
	     
	     

			 /**
			  * Receives the logout reply and ignores every message.
			  */
			 private Handler logoutHandler = new Handler() {
			     @Override
			     public void handleMessage(Message msg) {
			     }
			 };
			 
			 
			 /*
			  * 注册成功，显示对话框
			  */
			 private void displayResgSuccessDialog()
			 {
				//设置注册成功，给出选择
	    		if(UserResgUI.RESGSUCCESS)
	    		{
	    			// Shown only while UserResgUI.RESGSUCCESS is set. Both buttons reset it, so
	    			// the welcome does not reappear on the next onCreate; the charge button also
	    			// opens ChargeCenterUI.
	    			new AlertDialog.Builder(context)
		    		.setTitle(R.string.welcome)
		    		.setMessage(R.string.success_Regis)
		    		 .setPositiveButton(R.string.enter_charge,
		    				 new DialogInterface.OnClickListener() {
		    			 
		    			 public void onClick(DialogInterface dialog, int whichButton) {
		    				 
		    				 Tool.forwardTarget(context, ChargeCenterUI.class);
		    				 UserResgUI.RESGSUCCESS=false;
		    				 
		    			 } 
		    		 }).setNegativeButton(R.string.close,
		    				 new DialogInterface.OnClickListener() {
		    			 
		    			 public void onClick(DialogInterface dialog, int whichButton) {
		    				 UserResgUI.RESGSUCCESS=false;
		    				 
		    			 }
		    		 }).create().show(); 
	    		}
			 }
			 
			 
			 
			 /**
			  * Skipped when BootUI has no config bean or its response code is not respCode_ok.
			  */
			 private void submitPhoneData()
			 {
				 //判断是否需要提交手机信息
				 if(BootUI.bootConfigBean!=null&&BootUI.bootConfigBean.getRespCode().equalsIgnoreCase(Config.respCode_ok)){
					 
					SubmitData submitData=new SubmitData();
					submitData.start();
					
					
				 }
			 }
			 
			 /**
			  * Background thread that decides whether to upload client data. Its network replies
			  * come back through subDataHandler, keyed by the what values passed to Net (25 and
			  * 56).
			  */
			 class SubmitData extends Thread{
				 
				 private final String ContactDataFlag="ContactData_OK";
				 private boolean contactdata_submit=false;
				 
				
				 
				 
				 SubmitData()
				 {
					
				 }
				 
				 /**
				  * contactdata_submit stays false when BootUI.settings is null or the
				  * ContactData_OK key was never saved.
				  */
				 private void getLocalConfig()
					{
						if(BootUI.settings != null)
						{
							contactdata_submit = BootUI.settings.getBoolean(ContactDataFlag, false);
						}
					}
				 
				 
				 
				 /**
				  * Posts the client-info parameters to serverPostURL plus clientInfoFileStr; the
				  * reply arrives at subDataHandler as what 25.
				  */
				 private void submitUserInfoData()
				 {
					 	ClientDataBean clientData=new ClientDataBean(context);
					 	String userData=clientData.getClientInfoParamsGet();
						
						BeanParser beanXmlHandler=new BeanParser();
						Net clientDataNet=new Net(context, Config.serverPostURL+Config.clientInfoFileStr, userData, beanXmlHandler, subDataHandler, 25);
						
						clientDataNet.start(); 
				 }
				 
				 
				 /*
					 * 提交用户行为
					 */
					private void submituserpath()
					{
						// Sends Base64 user-path data to serverURL plus adduserpath; the reply
						// arrives as what 56.
						UserpathDataBean clientData=new UserpathDataBean(context);
					 	String userData=clientData.getContactOfBase64();
					 	
					 	String url=Config.serverURL+Config.adduserpath;
						BeanParser beanXmlHandler=new BeanParser();
						Net clientDataNet=new Net(context, url, userData, beanXmlHandler, subDataHandler, 56);
						
						clientDataNet.start();
					}
					 
					 private BaseBean userDataBean;
					 private BaseBean contactDataBean;
					 private BaseBean userpathDataBean;
					 /**
					  * Field initializers run in the constructor, which submitPhoneData calls on
					  * the UI thread, so this Handler is bound to the main looper rather than to
					  * the SubmitData thread.
					  */
					 private Handler subDataHandler = new Handler() {
					     @Override
					     public void handleMessage(Message msg) {
					          
					         switch(msg.what) {
				         // An OK reply sets is_get_client_info to noClientInfo on the shared boot
				         // bean, so run() does not upload again while that bean lives.
				         case 25:
				        	 userDataBean=(BaseBean)msg.obj;
								if(userDataBean!=null){
									String respCode=userDataBean.getRespCode();
									if(respCode.equalsIgnoreCase(Config.respCode_ok))
									{
										BootUI.bootConfigBean.setIs_get_client_info(Config.noClientInfo);
									}
									userDataBean=null;
								}
				         	break;
				             
						// An OK reply persists ContactData_OK as true through BootUI.saveData, the
						// flag getLocalConfig reads back from BootUI.settings.
						case 26:
							contactDataBean=(BaseBean)msg.obj;
							if(contactDataBean!=null){
					        	 String respCode=contactDataBean.getRespCode();
					        	 if(respCode.equalsIgnoreCase(Config.respCode_ok)){
					        		 BootUI.saveData(ContactDataFlag, true);
					        	 }
					        	 contactDataBean=null;
					         }
					         break;
					    
						// An OK reply sets the global Config.userpath_submit flag.
						case 56:
							userpathDataBean=(BaseBean)msg.obj;
							if(userpathDataBean!=null){
								String respCode=userpathDataBean.getRespCode();
								if(respCode.equalsIgnoreCase(Config.respCode_ok)){
									Config.userpath_submit=true;
					        	 }
								userpathDataBean=null;
				         	}
					        break;
					        	
							}
						}
					};
					 
				 
					 
				/**
				 * Reads the local flag first, then uploads client info only when
				 * is_get_client_info equals needClientInfo.
				 */
				@Override
				public void run() {
					// 获取本地配置信息
					getLocalConfig();
					
					// 判断是否需要提交用户信息
					if (BootUI.bootConfigBean != null
							&& BootUI.bootConfigBean.getIs_get_client_info()
									.equalsIgnoreCase(
											Config.needClientInfo)) {
						submitUserInfoData();
					}


				}

				
			 }
			 
			 
			 /**
			  * Dismisses any open popup so it does not outlive the activity.
			  */
			 @Override
			 protected void onDestroy() 
			 {	 
				 super.onDestroy();
				 closePopMenu();
			 }
			 
			 
			 /*
			  * 打开缓存数据
			  */
			 private void openCachesData()
			 {
				 // A fresh CachesFile is created on each onCreate and loads the file caches into
				 // memory.
				 cachesFile=new CachesFile();
				 cachesFile.startFileCachesToMemory(context);
				 
			 }
			 
			 
			 private void closeCachesData()
			 {
				 // Writes the in-memory caches back to file; it needs openCachesData to have run,
				 // otherwise cachesFile is still null.
				 cachesFile.saveMemoryToFileCaches(context);
			 }
			 
			
}
