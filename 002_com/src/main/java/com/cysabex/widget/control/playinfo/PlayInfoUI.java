/*
 * Shows a help or agreement page stored in the app's assets inside a WebView, under a title bar.
 * onCreate reads the lotteryId and gpcId intent extras and picks a title. It then fills mapURL
 * with either the limit-management pages (when gpcId is given) or the help pages, and loads the
 * asset whose key is gpcId. In the help branch gpcId is set to lotteryId first, so both branches
 * look up the key their map was built for.
 */
package com.cysabex.widget.control.playinfo;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.user.AppResources;
import com.velteren.bet.config.LotteryConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;

import java.util.HashMap;

public class PlayInfoUI extends BaseUI{
	
	/**
	 * Maps a lottery or page key to an asset file name. It is rebuilt in each onCreate, and some
	 * keys, such as 309, map to different files in the two branches.
	 */
	private HashMap<String,String> mapURL=new HashMap<String,String>();
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Must come before setContentView, since Android rejects window features requested after
		// content has been added.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResources.LayoutRes.play_info);
		
		// A missing lotteryId extra makes the equals checks below throw, so callers must always
		// pass it.
		String lottery_id=getIntent().getStringExtra("lotteryId");//lottery_id为彩种编号
		String gpcId=getIntent().getStringExtra("gpcId");//标识动态限号
		// The default title is the lottery's name plus a rules suffix; the checks below replace it
		// for the non-lottery pages.
		String name=LotteryConfig.LotteryNameMap.get(lottery_id) + "-玩法";
		TitleControl tc=(TitleControl)this.findViewById(AppResources.IdRes.play_info_title);
		if (lottery_id.equals("chargeinfo")) {
			name="充值说明";
		}else if(lottery_id.equals("jjyh")){
			name="奖金优化-玩法";
		}else if(lottery_id.equals("hmgd")){
			name="合买跟单-玩法";
		}else if(lottery_id.equals("dgxieyi")){
			if(UserTool.isMigrate())
				name="用户委托协议";
			else
				name="用户合买代购协议";
		}else if(lottery_id.equals("regxieyi")){
			name=this.getString(AppResources.StringRes.reg_agreement);
		}
		// A present gpcId wins over lotteryId for both the title and the page; for example,
		// lotteryId 301 with gpcId 309 loads control_xh_y11x5.html.
		if(StringTool.isNotNull(gpcId)){
			name=LotteryConfig.LotteryNameMap.get(gpcId) + "-动态限号管理";
			mapURL.put("309","control_xh_y11x5.html");
			mapURL.put("303","control_xh_11dj.html");
			mapURL.put("304","control_xh_n11x5.html");
			mapURL.put("312","control_xh_n11x5.html");
			mapURL.put("308","control_xh_k3.html");//江西
			mapURL.put("311","control_xh_jsk3.html");
			mapURL.put("315","control_xh_ahk3.html");
			mapURL.put("316","control_xh_gxk3.html");
			mapURL.put("317","control_xh_hbk3.html");
			mapURL.put("307","control_xh_ssc.html");//江西
			mapURL.put("301","control_xh_cqssc.html");//重庆
			mapURL.put("305","control_xh_gd11x5.html");//广东
			mapURL.put("310","control_xh_qyc.html");
			mapURL.put("313","control_xh_xysc.html");
		}else{
			//双色球
			mapURL.put("101", "control_help_ssq.html");
			//大乐透
			mapURL.put("201", "control_help_dlt.html");
			//福彩3D
			mapURL.put("102", "control_help_fc3d.html");
			//排列三
			mapURL.put("202", "control_help_pl3.html");
			//排列五
			mapURL.put("203", "control_help_pl5.html");
			//七乐彩
			mapURL.put("104", "control_help_qlc.html");
			//七星彩
			mapURL.put("204", "control_help_qxc.html");
			//山东11选5
			mapURL.put("309","control_help_y11x5.html");
			//广西11选5
			mapURL.put("303","control_help_11dj.html");
			//内蒙古11选5
			mapURL.put("304","control_help_n11x5.html");
			//安徽11选5
			mapURL.put("312","control_help_ah11x5.html");
			//江西快三
			mapURL.put("308","control_help_k3.html");//江西
			//江苏快三
			mapURL.put("311","control_help_jsk3.html");
			//安徽快三
			mapURL.put("315","control_help_ahk3.html");
			//广西快三
			mapURL.put("316","control_help_gxk3.html");
	       //江西时时彩
			mapURL.put("307","control_help_ssc.html");
			//重庆时时彩
			mapURL.put("301","control_help_cqssc.html");
			//广东11选5
			mapURL.put("305", "control_help_gd11x5.html");
			//吉林七月彩
			mapURL.put("310", "control_help_qyc.html");
			//幸运三分彩
			mapURL.put("313", "control_help_xysc.html");
			//快乐扑克
			mapURL.put("314", "control_help_klpk.html");
			//湖北快三
			mapURL.put("317", "control_help_hbk3.html");
			
			//竞彩足球
			mapURL.put("407", "control_help_jczq.html");
			//竞彩篮球
			mapURL.put("406", "control_help_jclq.html");
			//北京单场
			mapURL.put("405", "control_help_bjdc.html");
			//胜负任九
			mapURL.put("402", "control_help_rx9c.html");
			//胜负彩
			mapURL.put("401", "control_help_14csfc.html");
			//大单双定
			mapURL.put("470", "control_help_dcsf.html");
			//国际冠军
			mapURL.put("4601", "control_help_gjtz.html");
			//竞彩冠军
			mapURL.put("4501", "control_help_gjtz.html");
			//奖金优化
			mapURL.put("jjyh", "control_help_jjyh.html");
			//合买跟单
			mapURL.put("hmgd", "control_help_hmgd.html");
			//充值说明
			mapURL.put("chargeinfo", "acp_charge_info.html");
			//用户委托协议
			if(UserTool.isMigrate()) {
				mapURL.put("dgxieyi","control_help_dgxieyi_2.html");
				// Reuses gpcId as the lookup key; for example, lotteryId 101 loads
				// control_help_ssq.html.
				gpcId=lottery_id;
			} else {
				mapURL.put("dgxieyi","control_help_dgxieyi.html");
				gpcId=lottery_id;
			}
		}	
		// The title bar is bound only after name has its final value.
		tc.bindView(new TitleBean2(0, this, name, null, false)) ;
		
		WebView webView=(WebView)findViewById(AppResources.IdRes.play_info_webview);
		// JavaScript is enabled for every page this view loads, including links followed from the
		// assets.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.loadUrl("file:///android_asset/"+mapURL.get(gpcId));//指定url
		webView.setWebViewClient(new WebViewClient() {
			 
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Keeps every link inside this WebView by loading it here and returning true.
				view.loadUrl(url);
				return true;
			}
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
				// Removes these three JavaScript interfaces on API 11 and later, and repeats this
				// at the start of each page load.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
		            view.removeJavascriptInterface("accessibility");
		            view.removeJavascriptInterface("accessibilityTraversal");
		            view.removeJavascriptInterface("searchBoxJavaBridge_");
		        }
			}
        });		
	}
	
	
}
