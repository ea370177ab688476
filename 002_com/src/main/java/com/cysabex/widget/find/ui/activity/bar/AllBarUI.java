package com.cysabex.widget.find.ui.activity.bar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.cysabex.widget.find.domain.bar.AllBarBean;
import com.cysabex.widget.find.domain.bar.SnsClubClassifyResponse;
import com.cysabex.widget.find.domain.bar.SnsClubResponse;
import com.cysabex.widget.find.tool.FindUrlTool;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;

/**
 * All bars, grouped by kind (FindUrlTool.getAllBar); tapping a bar opens its home page
 * (BarHomeUI with clubId).
 */
public class AllBarUI extends BaseUI {

	private LinearLayout list;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ScrollView scrollView = new ScrollView(this);
		list = new LinearLayout(this);
		list.setOrientation(LinearLayout.VERTICAL);
		scrollView.addView(list);
		setContentView(scrollView);
		addRow("全部圈子", Color.BLACK, null);
		getNetConnect().addNet(new NetParam(this, FindUrlTool.getAllBar(), null, handler, 0));
	}

	private final Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			AllBarBean bean = null;
			try {
				bean = JSON.parseObject(((BaseBean) msg.obj).getRespMesg(), AllBarBean.class);
			} catch (Exception e) {
				bean = null;
			}
			if (bean == null || bean.ro == null || !"0000".equals(bean.ro.respCode)) {
				UiTool.DisplayToast(AllBarUI.this, bean == null || bean.ro == null ? "获取数据失败,请稍后再试" : bean.ro.respMesg);
				return;
			}
			for (SnsClubClassifyResponse group : bean.allClub) {
				addRow(group.typeName, Color.GRAY, null);
				for (final SnsClubResponse club : group.snsClubList) {
					addRow(club.name, Color.DKGRAY, new View.OnClickListener() {
						@Override
						public void onClick(View v) {
							Intent intent = new Intent(AllBarUI.this, BarHomeUI.class);
							intent.putExtra("clubId", club.id);
							startActivity(intent);
						}
					});
				}
			}
		}
	};

	private void addRow(String text, int color, View.OnClickListener listener) {
		TextView tv = new TextView(this);
		tv.setText(text);
		tv.setTextColor(color);
		tv.setPadding(30, 24, 30, 24);
		tv.setOnClickListener(listener);
		list.addView(tv);
	}
}
