/*
 * A content-stream fragment that inflates find_content_list and hands setup to the base init. Each
 * constructor sets the query parameters and falls back to a new "_state_homepage" FindParamBean
 * with 0 when none or null is given. One constructor also stores a MyCommunityCallBack.
 */
package com.cysabex.widget.find.ui.fragment.homepage;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.service.community.MyCommunityCallBack;
import com.velteren.find.domain.FindParamBean;

/**
 * 发现内容流
 */
public class FindContentFragment extends BaseFindContentFragment {


	/**
	 * Android re-creates fragments through the no-argument constructor, so it supplies default
	 * parameters.
	 */
	public FindContentFragment() {
		super();
		findParamBean = new FindParamBean(0, "_state_homepage");
	}

	public FindContentFragment(FindParamBean findParamBean) {
		super();
		this.findParamBean = findParamBean;
		if (this.findParamBean == null)
			this.findParamBean = new FindParamBean(0, "_state_homepage");
	}

	public FindContentFragment(FindParamBean findParamBean, MyCommunityCallBack myCommunityCallBack) {
		super();
		this.findParamBean = findParamBean;
		// The null check below covers only the parameters; the callback is kept as passed.
		this.myCommunityCallBack=myCommunityCallBack;
		if (this.findParamBean == null)
			this.findParamBean = new FindParamBean(0, "_state_homepage");
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		layoutInflater = inflater;
		viewFragmemt = layoutInflater.inflate(R.layout.find_content_list, null);
		viewFragmemt.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
		init();
		return viewFragmemt;
	}


}
