/*
 * A share screen with two controls. Its button shares through GuessLiveUtils with a fixed title,
 * text and string resource. The back image button finishes the activity. onActivityResult passes
 * every result to AcpConfig.S_acpShare.authorizeCallBack when that object is set.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import com.cysabex.widget.guesslive.utils.GuessLiveUtils;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;

/**
 * 分享界面
 * 
 * 
 */
public class GuessliveShareWinUI extends BaseUI {
	private Button but;
	private TextView tv;
	private ImageButton imgbut;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.setContentView(R.layout.guess_live_share_win);
		but = (Button) this.findViewById(R.id.guess_live_share_but);
		but.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share(but);
			}
		});
		imgbut = (ImageButton) this.findViewById(R.id.guess_live_share_back);
		imgbut.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				context.finish();
			}
		});
	}

	/**
	 * Passes the tapped button as the view argument. GuessUserCenterUI's share uses the same
	 * arguments.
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
