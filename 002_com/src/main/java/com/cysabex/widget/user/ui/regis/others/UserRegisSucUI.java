/*
 * Shows a post-registration screen whose main button opens UserSubinfoUI for filling in more
 * details, passing on the isPhoneReg flag from the launching intent. onCreate reads the flag and
 * wires both buttons, then queues one network request for extended settings. tipsHandler takes the
 * reply on message code 1 and may replace the main button's label.
 */
package com.cysabex.widget.user.ui.regis.others;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.user.AppResources;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.ExtendInfoParser;

/**
 * 新注册成功后，用于补填玩彩资料。
 */
public class UserRegisSucUI extends BaseUI {
	private Button btnWszl;
	/**
	 * onCreate overwrites this default with the intent extra, which is null when the extra is
	 * absent; the value is forwarded unchanged.
	 */
	private String isPhoneReg = "0";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(AppResources.LayoutRes.user_regis_suc);
		initBase();
		isPhoneReg = getIntent().getStringExtra("isPhoneReg");
		DebugLog.logInfo("UserRegisSucUI isPhoneReg: " + isPhoneReg);
		initView();
		setClickListener();
		getRegBtnTxt();
	}

	private void initView() {
		TitleControl ti = (TitleControl) findViewById(AppResources.IdRes.title_control);
		ti.bindView(new TitleBean2(0, this, "注册", null, false));

		btnWszl = (Button) findViewById(AppResources.IdRes.btn_wszl);
	}

	private void setClickListener() {
		btnWszl.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// pagetype "0" goes along with the flag, and finishing here drops this screen from
				// the back stack.
				ActivityTool.forwardTarget(context, UserSubinfoUI.class, new String[][] { { "pagetype", "0" }, { "isPhoneReg", isPhoneReg } });
				finish();
			}
		});
		findViewById(AppResources.IdRes.btn_close).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	public void getRegBtnTxt() {
		String url = BootConfigBean.getExtendSetUrl("27");
		// The trailing 1 is the request code that tipsHandler switches on to recognise this reply.
		NetParam np = new NetParam(this, url, new ExtendInfoParser(), tipsHandler, 1);
		netConnect.addNet(np);
	}

	private Handler tipsHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case 1:
				ExtendInfoBean eb = (ExtendInfoBean) msg.obj;
				if (eb != null) {
					try {
						// Only a "0000" code with non-empty text changes the label; any exception
						// is swallowed, so the layout's default label stays.
						if ("0000".equals(eb.respCode) && StringTool.isNotNull(eb.getBtn2Txt())) {
							btnWszl.setText(eb.getBtn2Txt());
						}
					} catch (Exception e) {
					}
				}
				break;

			default:
				break;
			}
		}
	};
}
