/*
 * Hosts one bar's home page: an ExFindContentFragment set up with this bar's clubId and with a
 * BarHomeTopFragment as its header, plus a post button. The ShowFatie callback given to the header
 * hides the post button when called with true and shows it when called with false. The post button
 * leads to login, to authentication or to the posting screen, which receives this bar's clubId.
 */
package com.cysabex.widget.find.ui.activity.bar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.tool.FindTool;
import com.cysabex.widget.find.ui.activity.tiezidetail.FindFaTieUI;
import com.cysabex.widget.find.ui.fragment.bar.BarHomeTopFragment;
import com.cysabex.widget.find.ui.fragment.homepage.ExFindContentFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.find.domain.FindParamBean;
import com.velteren.member.util.UserTool;

public class BarHomeUI extends BaseUI
{
	private LinearLayout ll_fatie;
	private long clubId;
	private ExFindContentFragment findContentFragment;
	private BarHomeTopFragment.ShowFatie showFatie;

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_bar_homepage);
		initView();
		initFragment();
	}

	private void initView()
	{
		// Read before initFragment, which copies it into the FindParamBean; defaults to 0 when the
		// extra is missing.
		clubId = getIntent().getLongExtra("clubId", 0l);
		// Created before ll_fatie is looked up; this works because the callback reads the field
		// only when it is invoked, not when it is created.
		showFatie = new BarHomeTopFragment.ShowFatie()
		{
			
			@Override
			public void setFatie(boolean falg)
			{
				if(falg)
				{
					ll_fatie.setVisibility(View.GONE);
				}
				else
				{
					ll_fatie.setVisibility(View.VISIBLE);
				}
			}
		};	
		ll_fatie = (LinearLayout) findViewById(R.id.ll_fatie);
		ll_fatie.setOnClickListener(new View.OnClickListener()
		{
			
			@Override
			public void onClick(View v)
			{
				// Logged-out users are sent to login through a for-result call with the LOGIN_BET
				// extra; logged-in users who are not authenticated go to authentication instead.
				if(!UserTool.isLogin())
				{
					Intent intent = new Intent();
					intent.putExtra("LOGIN_BET", "2");
					ActivityTool.toHostNativeByUikeyForResult(context, "uikey_user_login", intent,
							1);
				}else if(!UserTool.isAuthen())
				{
					FindTool.toAuthenUI(context);
				}
				else
				{
					Intent intent = new Intent(context, FindFaTieUI.class);
					// Passes this bar's id to the posting screen.
					intent.putExtra("clubId", clubId);
					startActivity(intent);
				}
			}
		});
	}

	private void initFragment()
	{
		FindParamBean findParamBean = new FindParamBean(11,
				"_state_barone");
		// clubId is copied onto the parameter bean after construction, so the content fragment
		// receives this bar's id.
		findParamBean.clubId = clubId;
		BarHomeTopFragment topview = new BarHomeTopFragment();
		// Hands the callback to the header so it can switch the post button's visibility.
		topview.setShowFatie(showFatie);
		findContentFragment = new ExFindContentFragment(findParamBean,
				topview);
		addFragment(R.id.layout_container, findContentFragment, null, false);
	}

}
