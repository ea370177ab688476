/*
 * Sets up a community page from the FindParamBean in the launching intent, putting its title in
 * the bar and showing one fragment picked by its pageType. onCreate calls the steps in a fixed
 * order: layout, then reading the intent extra, then building the views from the bean, then the
 * back-button handler. Without a bean the page shows only an empty title bar.
 */
package com.cysabex.widget.find.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.ui.fragment.bar.HisBarFragment;
import com.cysabex.widget.find.ui.fragment.community.FindFansFragment;
import com.cysabex.widget.find.ui.fragment.community.FindTeamFragment;
import com.cysabex.widget.find.ui.fragment.homepage.FindContentFragment;
import com.velteren.common.ui.BaseFragment;
import com.velteren.common.ui.BaseUI;
import com.velteren.find.domain.FindParamBean;

/**
 * 社区通用页面
 */

public class CommunityCommonUI extends BaseUI {

	/**
	 * Caller's parameters from the "findParamBean" extra; stays null when the extra is absent or
	 * of another type.
	 */
	public FindParamBean findParamBean;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.find_mycommunitycommon);

		// Must run before initViews, which reads findParamBean to pick the title and fragment.
		getIntents();
		initViews();
		setClickListener();

	}

	private void getIntents() {
		Intent intent = getIntent();
		try {
			// A cast failure from a mismatched extra is caught and dropped, leaving findParamBean
			// null.
			findParamBean = (FindParamBean) intent.getSerializableExtra("findParamBean");
		} catch (Exception e) {
		}
	}

	private void initViews() {
		TextView tv_name_bar = (TextView) findViewById(R.id.tv_name_bar);
		// Cleared first so the bar stays empty when no bean arrived.
		tv_name_bar.setText("");
		if (findParamBean != null) {
			String uiTitle = findParamBean.title;
			// Only pageType 10 gets the prefix, so a title "travel" shows as "#travel"; pageType
			// 13 uses the same fragment but keeps the plain title.
			if (findParamBean.pageType == 10) {
				uiTitle = "#" + uiTitle;
			}

			tv_name_bar.setText(uiTitle);

			// pick the fragment for the page type
			BaseFragment fagment = null;
			// pageTypes 3, 4, 10 and 13 pass the whole bean to FindContentFragment; 5 and 6 open
			// FindFansFragment for memberId with mode 2 and 1; 7 opens HisBarFragment for
			// memberId; 8 opens FindTeamFragment.
			switch (findParamBean.pageType) {
			case 3:
				fagment = new FindContentFragment(findParamBean);
				break;
			case 4:
				fagment = new FindContentFragment(findParamBean);
				break;
			case 5:
				fagment = FindFansFragment.getInstance(findParamBean.memberId, 2);

				break;

			case 6:
				fagment = FindFansFragment.getInstance(findParamBean.memberId, 1);
				break;
			case 7:
				// 他人吧内容
				fagment = new HisBarFragment(findParamBean.memberId);
				break;
			case 8:
				fagment = new FindTeamFragment(findParamBean);
				break;

			case 10:
			case 13:

				// 话题
				fagment = new FindContentFragment(findParamBean);
				break;

			default:
				break;
			}

			addFragment(R.id.layout_container, fagment, null, false);
		}

	}

	private void setClickListener() {
		findViewById(R.id.tv_back).setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CommunityCommonUI.this.finish();
			}
		});

	}

}
