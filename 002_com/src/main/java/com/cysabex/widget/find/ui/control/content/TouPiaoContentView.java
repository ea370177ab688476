/*
 * Shows a poll post: the base post content, a "[投票]" title prefix, and a
 * TouPiaoOptionContainerView with the poll options. setContent first lets the parent fill the
 * post, then marks the poll as the viewer's own when its memberId is the logged-in user, and
 * builds the option container. updateTouPiaoContent later refreshes that same container in list
 * style.
 */
package com.cysabex.widget.find.ui.control.content;

import android.widget.LinearLayout;

import com.cysabex.widget.find.domain.content.FindContentBean;
import com.cysabex.widget.find.domain.detail.TouPiaoDetailBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.UiTool;
import com.velteren.member.util.UserTool;

/**
 * @Description: 投票消息
 */
public class TouPiaoContentView extends Tiezi0ContentView {

	/**
	 * This is the option container currently attached below the content text. It is null until
	 * setTouPiaoContent runs.
	 */
	private TouPiaoOptionContainerView view;

	public TouPiaoContentView(BaseUI baseUI) {
		super(baseUI);
	}

	@Override
	public void setContent(FindContentBean findContentParam) {
		super.setContent(findContentParam);
		// Both findContentParam and its vote are dereferenced here, so neither may be null.
		// isAuthor must be set before the options are built, because the list style shows results
		// to authors.
		findContentParam.vote.setIsAuthor(UserTool.isUserSelf(findContentParam.memberId));
		setTouPiaoContent(findContentParam.vote);
	}

	/**
	 * Each call replaces the option container below tvContent inside that view's parent.
	 */
	public void setTouPiaoContent(TouPiaoDetailBean detailBean) {
		tvTitle.setText("[投票]"+findContent.title);
		// tvContent's parent must be a LinearLayout. The new container is appended at the end of
		// that parent with an 8dp top margin.
		LinearLayout container = (LinearLayout) tvContent.getParent();
		if (view != null) {
			container.removeView(view);
		}
		view = new TouPiaoOptionContainerView(baseUI);
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		params.topMargin = UiTool.dpToPx(baseUI.context, 8);
		container.addView(view,params);
		view.setContent(detailBean);
	}

	/**
	 * The style is forced to list style before refreshing. This uses view, so setTouPiaoContent
	 * must have run first.
	 */
	public void updateTouPiaoContent(TouPiaoDetailBean detailBean) {
		if(detailBean != null) {
			detailBean.style = TouPiaoDetailBean.ListStyle;
			view.setContent(detailBean);
		}
	}
}
