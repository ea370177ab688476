/*
 * Shows a recharge-success message with the amount from the intent, then fetches a list of extra
 * notices and shows up to two of them as tappable rows. onCreate builds the views with both rows
 * hidden, wires the clicks, and sends the request whose result arrives in tipsHandler. A success
 * code there replaces the shared list and calls initVlues to reveal rows. Tapping a row opens that
 * entry's "url" in a web view.
 */
package com.cysabex.widget.charge.chargetypeui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.charge.ChargeResources;
import com.velteren.common.config.BootConfigBean;
import com.velteren.common.domain.ExtendInfoBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.ExtendListParser;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 充值成功页面
 */
public class ChargeresultOkUI extends BaseUI {
	
	/**
	 * Intent extra key for the amount string. When it is absent or empty the page shows a plain
	 * success message; otherwise a value such as "50" becomes "成功充值50元!".
	 */
	public static final String EXTRA_AMOUNT = "extra_amount";

	private ImageButton title_back;
	private TextView charge_result_ok_info;
	private TextView acp_charge_reslut_ok_infolist1_txt;
	private TextView acp_charge_reslut_ok_infolist2_txt;
	private TextView acp_charge_result_ok_btn;
	private LinearLayout acp_charge_reslut_ok_infolist1_layout;
	private LinearLayout acp_charge_reslut_ok_infolist2_layout;
	private Thread thread;
	/**
	 * Starts empty and is replaced by the server list; initVlues and both row click handlers index
	 * into it.
	 */
	ArrayList<HashMap<String, String>> list = new ArrayList<HashMap<String, String>>();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ChargeResources.LayoutIds.acp_charge_result_ok);
		initview();
		setonclick();
		getbusinessesinfo();
	}

	private void initview() {
		title_back = (ImageButton) findViewById(ChargeResources.ResourceIds.title_back);
		charge_result_ok_info = (TextView) findViewById(ChargeResources.ResourceIds.charge_result_ok_info);

		String amount = getIntent().getStringExtra(EXTRA_AMOUNT);
		charge_result_ok_info
				.setText(StringTool.isNotNull(amount) ? String.format("成功充值%s元!", amount) : "充值成功!");

		acp_charge_reslut_ok_infolist1_txt = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_ok_infolist1_txt);
		acp_charge_reslut_ok_infolist2_txt = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_ok_infolist2_txt);
		acp_charge_result_ok_btn = (TextView) findViewById(ChargeResources.ResourceIds.acp_charge_result_ok_btn);

		acp_charge_reslut_ok_infolist1_layout = (LinearLayout) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_ok_infolist1_layout);
		// Both rows start hidden, so their click handlers cannot fire before the list has entries.
		acp_charge_reslut_ok_infolist1_layout.setVisibility(View.GONE);
		acp_charge_reslut_ok_infolist2_layout = (LinearLayout) findViewById(ChargeResources.ResourceIds.acp_charge_reslut_ok_infolist2_layout);
		acp_charge_reslut_ok_infolist2_layout.setVisibility(View.GONE);

	}

	private void initVlues() {
		// Shows one row for each of the first two entries. A one-entry list shows only row one,
		// and a three-entry list shows rows one and two and ignores the rest.
		if (list.size() > 0) {
			acp_charge_reslut_ok_infolist1_layout.setVisibility(View.VISIBLE);
			acp_charge_reslut_ok_infolist1_txt.setText(list.get(0).get("note"));
		} else {
			acp_charge_reslut_ok_infolist1_layout.setVisibility(View.GONE);
		}

		if (list.size() >= 2) {
			acp_charge_reslut_ok_infolist2_layout.setVisibility(View.VISIBLE);
			acp_charge_reslut_ok_infolist2_txt.setText(list.get(1).get("note"));
		} else {
			acp_charge_reslut_ok_infolist2_layout.setVisibility(View.GONE);
		}
	}

	/**
	 * 获取服务信息 businesses
	 */
	public void getbusinessesinfo() {
		// Action code 1 here matches case 1 in tipsHandler, which receives the ExtendListParser
		// result as msg.obj.
		String url = BootConfigBean.getExtendSetUrl("37");
		NetParam netParam = new NetParam(context, url, new ExtendListParser(),
				tipsHandler, 1);
		netConnect.addNet(netParam);
	}

	private void setonclick() {

		title_back.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

		// Reads the entry's "url" from the list when the row is tapped, not when the listener is
		// wired, so it uses whatever list the last success response set.
		acp_charge_reslut_ok_infolist1_txt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ActivityTool.toWebviewUI(context, null,
							new String[][] { { "url", list.get(0).get(
									"url") } });
					}
				});

		acp_charge_reslut_ok_infolist2_txt.setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						ActivityTool.toWebviewUI(context, null,
							new String[][] { { "url", list.get(1).get(
									"url") } });
					}
				});

		// 返回事件
		acp_charge_result_ok_btn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});

	}

	private Handler tipsHandler = new Handler() {
		public void handleMessage(android.os.Message msg) {
			switch (msg.what) {
			case 1:
				System.out.println("tipsHandler====1");
				ExtendInfoBean infoBean = (ExtendInfoBean) msg.obj;
				if (null != infoBean) {
					// Any exception thrown while reading the response is caught and ignored,
					// leaving the rows unchanged.
					try {
						System.out.println("infoBean != null"
								+ infoBean.respCode);
						// Only the "0000" code replaces the list; other codes leave the rows as
						// they are.
						if ("0000".equals(infoBean.respCode)) {
							System.out.println("list.size="
									+ infoBean.getList());
							list = infoBean.getList();
							System.out.println("list.size=" + list.size());
							if (list != null) {
								initVlues();
							}
						}
					} catch (Exception e) {
					}
				} else {
					System.out.println("infoBean==null");
				}
				break;
			}
		}
	};

}
