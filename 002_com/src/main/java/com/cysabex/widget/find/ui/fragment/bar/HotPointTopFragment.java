/*
 * Builds the top block of the hot-topics page: a scrolling ad image, an activity module area and a
 * notice board. onCreateView inflates the layout, and initViews finds the views and calls
 * refreshData. refreshData asks the ad image for its content and requests expand data with this
 * fragment as the callback. onExpandDataLoaded reveals the notice area and fills the board, and
 * onHdModuleDataLoaded replaces the module area with a new view.
 */
package com.cysabex.widget.find.ui.fragment.bar;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.cysabex.widget.find.R;
import com.cysabex.widget.find.domain.content.HuodongModuleBean;
import com.cysabex.widget.find.tool.FindContentDataTool;
import com.cysabex.widget.find.ui.control.autoscrollimg.FindScrollImageView;
import com.cysabex.widget.find.ui.control.hotpoint.HuodongModuleView;
import com.cysabex.widget.find.ui.fragment.homepage.FindContentFragment;
import com.cysabex.widget.find.ui.view.NoticeBoardLayout;
import com.velteren.common.domain.ExpandDataBean;
import com.velteren.common.util.ExpandTextTool;
import com.velteren.common.util.newimage.ImageLoaderUtils;

/**
 * 热点首页顶部Fragment
 */
public class HotPointTopFragment extends ContentTopFragment implements FindContentDataTool.HdModuleDataCallback, ExpandTextTool.ExpandCallBack {

    public FindContentFragment findContentFragment;
    private View viewFragment;
    private FindScrollImageView findScrollImageView;//广告图
    private HuodongModuleView huodongModuleView;
    private LinearLayout layoutHdmodule;
    /**
     * Shared by every module view added to layoutHdmodule, so each one fills the container in both
     * directions.
     */
    private LinearLayout.LayoutParams params;
    public ImageLoaderUtils imageLoaderUtils;
    private LinearLayout layoutGg;
    private NoticeBoardLayout noticeBoard;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        viewFragment = inflater.inflate(R.layout.find_hotpoint_top, null);
        initViews();
        // The layout was inflated with no parent, so its root gets no layout params from the XML.
        // These params make it full width and as tall as its content.
        ViewGroup.LayoutParams containViewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        viewFragment.setLayoutParams(containViewParams);
        return viewFragment;
    }

    private void initViews() {
        imageLoaderUtils = baseUI.getImageLoaderUtils();
        params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);
        //广告图
        findScrollImageView = (FindScrollImageView)viewFragment.findViewById(R.id.findScrollImageView);
        findScrollImageView.initViews(imageLoaderUtils);
        layoutHdmodule = (LinearLayout)viewFragment.findViewById(R.id.layout_hdmodule);
        layoutGg=(LinearLayout)viewFragment.findViewById(R.id.layout_gg);
        noticeBoard=(NoticeBoardLayout)viewFragment.findViewById(R.id.noticeBoard);
        refreshData();
    }

    @Override
    public void onHdModuleDataLoaded(HuodongModuleBean moduleBean) {
        // Only the first module is read. It is shown only when its style is 3 and it has at least
        // one cell; otherwise the area keeps what it had.
        HuodongModuleBean.Module module = moduleBean.modules.valueAt(0);
        if (module.modulStyle == 3 && module.deskCells.size() > 0) {
        	if(layoutHdmodule!=null)
        		layoutHdmodule.removeAllViews();
            huodongModuleView = new HuodongModuleView(baseUI, imageLoaderUtils);
            huodongModuleView.initViewsAndContent(module);
            layoutHdmodule.addView(huodongModuleView, params);
        }
    }

	@Override
	public void onExpandDataLoaded(ExpandDataBean bean) {
		// A null result leaves the notice area as the layout declared it.
		if(bean!=null){
			layoutGg.setVisibility(View.VISIBLE);
			noticeBoard.setContent(baseUI, bean.expandList);
		}
	}

	@Override
	public void refreshData() {
		// findScrollImageView is set in initViews, so a call made before that does nothing. After
		// it, each call requests both the ad images and the notice data.
		if (findScrollImageView != null) {
			findScrollImageView.getContent();
			 ExpandTextTool.getExpandData(baseUI,"40",this);
		}
		
	}
}
