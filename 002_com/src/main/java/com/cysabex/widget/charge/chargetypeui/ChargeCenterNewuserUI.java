package com.cysabex.widget.charge.chargetypeui;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysabex.widget.charge.ChargeResources;
import com.cysabex.widget.charge.adapter.ChargeTypeAdapter;
import com.cysabex.widget.charge.config.ChargeConstants;
import com.cysabex.widget.charge.datebean.ChargetypeDataBean;
import com.cysabex.widget.charge.datebean.CheckchargeBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;

/**
 * Charge centre: asks the server for the charge ways open to the user and lists them; a tap on
 * one starts that way through the ChargeTypeAdapter (RechargeFlow).
 */
public class ChargeCenterNewuserUI extends BaseUI {
	private static final int CHARGE_WAYS = 1;

	private ListView lvChargeType;
	private TextView tvChargeTip;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(ChargeResources.LayoutIds.chargeCenterNewuser);
		((ImageButton) findViewById(ChargeResources.ResourceIds.title_back)).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		lvChargeType = (ListView) findViewById(ChargeResources.ResourceIds.chargeTypeList);
		tvChargeTip = (TextView) findViewById(ChargeResources.ResourceIds.chargeTypeTip);
		netConnect.addNet(new NetParam(context, CheckchargeBean.getchargelistConfigURL(true), null, chargeWaysHandler,
				CHARGE_WAYS));
	}

	private final Handler chargeWaysHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			if (msg.what != CHARGE_WAYS || !(msg.obj instanceof BaseBean)) {
				UiTool.DisplayToast(context, getString(ChargeResources.StringIds.SUBMIT_ERROR));
				return;
			}
			// a JSON reply: its code and message in "ro", the charge ways beside it
			BaseBean bean = (BaseBean) msg.obj;
			ChargetypeDataBean data = null;
			if (bean.ro != null && ChargeConstants.code0000.equals(bean.ro.respCode)) {
				data = JSON.parseObject(bean.getRespMesg(), ChargetypeDataBean.class);
			}
			if (data == null || data.chargeWaysList == null || data.chargeWaysList.isEmpty()) {
				tvChargeTip.setText(data == null && bean.ro != null ? bean.ro.respMesg : "暂无可用的充值方式");
				return;
			}
			tvChargeTip.setText("请选择充值方式");
			lvChargeType.setAdapter(new ChargeTypeAdapter(ChargeCenterNewuserUI.this, data.chargeWaysList));
		}
	};
}
