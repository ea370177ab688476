package com.garreno.android.ui.user.operator;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.cysabex.basedata.BaseBean;
import com.cysabex.main.R;
import com.cysabex.net.Net;
import com.garreno.android.data.AppData;
import com.garreno.android.data.user.operator.GiftBean;
import com.garreno.android.handler.BaseNetHandler;
import com.garreno.android.tool.Config;
import com.garreno.android.tool.Tool;
import com.garreno.android.xmlparser.user.operator.GiftParser;

import java.util.ArrayList;

/**
 * 我的礼包：取当前用户的礼包列表并显示每个礼包的说明。
 */
public class UserGiftUI extends Activity {

	private static final int GIFT_CODE = 4;
	private static final int PAGE_SIZE = 20;

	private ProgressBar progressBar;
	private ListView giftLV;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.garreno_gift);
		progressBar = (ProgressBar) findViewById(R.id.progressBarLayout);
		giftLV = (ListView) findViewById(R.id.gift_list);
		if (AppData.userData == null) {
			Tool.forwardTarget(this, LoginUI.class);
			return;
		}
		// 与充值界面相同的礼包接口参数：state 0，用户礼包标识 1
		String url = GiftBean.getGiftConfigURL("0", "1", Config.PN, PAGE_SIZE, AppData.userData.getSessionId());
		new Net(this, url, new GiftParser(), giftHandler, GIFT_CODE).start();
	}

	private Handler giftHandler = new BaseNetHandler(this) {
		@Override
		public void handleFirst() {
			progressBar.setVisibility(View.GONE);
		}

		@Override
		public void handleBean(int what, BaseBean bean) {
			if (what != GIFT_CODE) {
				return;
			}
			if (!Config.respCode_ok.equalsIgnoreCase(bean.getRespCode())) {
				Tool.DisplayToast(UserGiftUI.this, bean.getRespMesg());
				return;
			}
			ArrayList<String> infos = new ArrayList<String>();
			for (GiftBean.GiftItem item : ((GiftBean) bean).getGiftItemDetail()) {
				infos.add(item.getGiftInfo());
			}
			findViewById(R.id.gift_empty).setVisibility(infos.isEmpty() ? View.VISIBLE : View.GONE);
			giftLV.setAdapter(new ArrayAdapter<String>(UserGiftUI.this, android.R.layout.simple_list_item_1, infos));
		}
	};
}
