/*
 * Sets up the ordering screen for lottery "406". It picks a starting play type from the launch
 * parameter, or else from the saved selection, and shows the fragment for it. It also fetches a
 * list of extra single-match entries in the background. The selector popup has three groups: group
 * 0 swaps in a play-type fragment, group 1 opens a web page from the fetched list, and group 2
 * forwards to other screens. A date filter in each fragment switches between the live play
 * fragment and an LcSshc fragment for an earlier day.
 */
package com.cysabex.widget.betjc.control.ui.lc;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.act.JxJclqUI;
import com.cysabex.widget.betconfirm.ui.act.LcDgPopupUI;
import com.cysabex.widget.bethm.ui.HMListUI;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.LcDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.fragment.lc.BaseLcFragment;
import com.cysabex.widget.betjc.control.fragment.lc.LcDxf;
import com.cysabex.widget.betjc.control.fragment.lc.LcHt;
import com.cysabex.widget.betjc.control.fragment.lc.LcRfsf;
import com.cysabex.widget.betjc.control.fragment.lc.LcSf;
import com.cysabex.widget.betjc.control.fragment.lc.LcSfc;
import com.cysabex.widget.betjc.control.fragment.lc.LcSshc;
import com.cysabex.widget.betjc.control.ui.BaseJcCenterUI;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.cysabex.widget.betjc.module.xmlparser.LotteryListitemBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.baidu.mobstat.StatService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

//竞篮下单入口ui
public class LcCenterUI extends BaseJcCenterUI{
	@Override
	protected void onInit() {
		super.onInit();
		TextView tvTips = (TextView) contentView.findViewById(R.id.tv_sp_tips);
		tvTips.setVisibility(View.VISIBLE);
		tvTips.setText("页面赔率仅供参考，请以出票赔率为准");

		// -1 means no usable play type came with the launch parameter, so the saved selection is
		// used instead.
		int playTypeIdx = -1;
		ParamBean pb = getParam();
		if (pb != null) {
			String playType = pb.playType;
			playTypeIdx = Util.getIdxFromArr(Config.G_PLAY_TYPES, playType);
		}
		int[] pos = new int[2];// 组坐标，组内坐标
		// Only indexes 0..4 select a play type directly; anything else falls back to the saved
		// group and child.
		if (playTypeIdx < 0 || playTypeIdx >= Config.G_PLAY_TYPES.length) {
			pos = readSelPlayTypeIdx();
			if (pos[0] >= Config.G_PLAY_TYPES.length
					|| pos[1] >= Config.G_PLAY_TYPES.length) {
				pos[0] = 0;
				pos[1] = 0;
			}
		} else {
			pos[0] = 0;
			pos[1] = playTypeIdx;
		}
		// The first fragment is shown before the background list arrives, so group 1 may still
		// show its static name at this point.
		onPopupItemClick(pos[0], pos[1]);
		
		//获取其他单关信息列表
		mLc.getOtherDanGuanList(new JcAgainstDataGetter.OnOtherDgDataListener() {
			@Override
			public void onOtherDgData(LotteryListitemBean bean) {
				mOtherDanGuanListBean = bean;
				updatePlayTypeSelPopup();
			}
		}, "406");
		
	}
	
	@Override
	public List<String> getGroupNameList() {
		// Built once from the constant array; the list is fixed-size, so callers cannot add to it.
		if(groupNameList==null)groupNameList=Arrays.asList(Config.G_GROUP_NAMES);
		return groupNameList;
	}
	@Override
	public List<String> getChildNameList(int groupPos) {
		// Only entries whose status is not "0" are listed. For example, statuses "1","0","1" give
		// two names. With no fetched data, the static "竞篮单关" name is used.
		if(groupPos==1 && mOtherDanGuanListBean!=null && mOtherDanGuanListBean.list!=null && mOtherDanGuanListBean.list.size()>0){
			List<String> namelist = new ArrayList<String>();
			for(LotteryListitemBean.listitem urlNullItem:mOtherDanGuanListBean.list){
				if(!"0".equals(urlNullItem.status))namelist.add(urlNullItem.playName);
			}
			return namelist;
		}else{
			return Arrays.asList(Config.G_CHILD_NAMES[groupPos]);			
		}
	}
	@Override
	public void onPopupItemClick(int groupPos, int childPos) {
		if (0==groupPos) {
			setTitle(Config.G_ChildNameList[childPos]);
			BaseLcFragment fragment = null;
			try{
				// The fragment class is created by reflection from the same index as G_PLAY_TYPES.
				// Any failure is logged and leaves fragment null, which leads to the fallback
				// below.
				fragment = (BaseLcFragment) Config.G_FRAGMENT_CLASS[childPos].newInstance();
			}catch(InstantiationException ie){
				Log.e("lkf", ie.getMessage());
			}catch(IllegalAccessException ie){
				Log.e("lkf", ie.getMessage());
			}catch(IllegalArgumentException ie){
				Log.e("lkf", ie.getMessage());
			}catch(Exception ie){
				Log.e("lkf", ie.getMessage());
			}
			if (fragment != null) {
				fragment.clearAllData();
				// 查找是否存在相同标签的Fragment实例对象
				Fragment f = fragmentManager
						.findFragmentByTag(Config.G_PLAY_TYPES[childPos]);
				// If a fragment with this tag is already held by the manager, the object returned
				// by fragment.newInstance() is used instead.
				if (f != null)
					fragment = (BaseLcFragment) fragment.newInstance();
				fragment.setOnSelCountListener(onSelCountListener);
				replaceFragment(fragment, Config.G_PLAY_TYPES[childPos]);
				// The chosen cell is kept in GroupCell's static fields.
				GroupCell.S_curSelGroup = groupPos;
				GroupCell.S_curSelChild = childPos;
				if (playTypeSelPopup != null) {
					playTypeSelPopup.dismiss();
				}
				// Saved so the next onInit can restore this play type through readSelPlayTypeIdx.
				saveSelPlayTypeIdx(groupPos, childPos);
			} else {
				onPopupItemClick(0, 0);// 异常处理，默认UI展示第一个玩法
			}
			View bottom_bar = (View) btnBet.getParent();
			// The bottom bar is the bet button's parent. It is shown again because the date filter
			// hides it for past-day views.
			bottom_bar.setVisibility(View.VISIBLE);
		} else if(1==groupPos){
			// childPos is first bounded by the full list size, then mapped to the visible entries.
			if(mOtherDanGuanListBean!=null && mOtherDanGuanListBean.list!=null && mOtherDanGuanListBean.list.size()>0 && childPos>=0 && childPos<mOtherDanGuanListBean.list.size()){
				// childPos是显示列表中的位置，显示列表不含status为"0"的项
				LotteryListitemBean.listitem target = null;
				// For example, with statuses "0","1","1" and childPos 1, the loop skips the first
				// entry and picks the third.
				int visibleIdx = 0;
				for(LotteryListitemBean.listitem item:mOtherDanGuanListBean.list){
					if(!"0".equals(item.status)){
						if(visibleIdx==childPos){
							target = item;
							break;
						}
						visibleIdx++;
					}
				}
				if(target!=null){
					ActivityTool.toWebviewUI(getContext(), null, new String[][]{{"url", target.url}});
				}
			}
		}else if(2==groupPos){
			// Cases follow the order of G_CHILD_NAMES[2]: 精选2串1, 热门单关, then 参与合买. The last one
			// passes "406" as HM_FROM.
			switch(childPos){
			case 0:
				ActivityTool.forwardTarget(this, JxJclqUI.class);
				break;
			case 1:
				ActivityTool.forwardTarget(this, LcDgPopupUI.class);				
				break;
			case 2:
				ActivityTool.forwardTarget(that, "uikey_bet_hm", new String[][]{{HMListUI.HM_FROM, "406"}});
				break;
			}
		}
		
		if (playTypeSelPopup != null) {
			playTypeSelPopup.dismiss();
		}
	}
	
	private LcDataGetter mLc = new LcDataGetter(this);
	/**
	 * Stays null until the getOtherDanGuanList callback fires.
	 */
	private LotteryListitemBean mOtherDanGuanListBean;
	private List<String> groupNameList;
	
	@Override
	public String getCurrentLotteryId() {
		return "406";
	}

	@Override
	protected void addFragment(BaseJcFragment fragment, String tag) {
		super.addFragment(fragment, tag);
		// The listener is attached after super, so it goes to the fragment that was just added;
		// the cast expects a BaseLcFragment.
		BaseLcFragment f=(BaseLcFragment)getCurFragment();
		f.setOnDateFilterSelListener(filterSelListerer);
	}

	@Override
	protected void replaceFragment(BaseJcFragment fragment, String tag) {
		super.replaceFragment(fragment, tag);
		BaseLcFragment f=(BaseLcFragment)getCurFragment();
		f.setOnDateFilterSelListener(filterSelListerer);
	}
	private BaseLcFragment.OnDateFilterSelListener filterSelListerer = new BaseLcFragment.OnDateFilterSelListener() {
		
		@Override
		public void onDateSel( String playType, Date startDate, int pos) {
			View bottom_bar = (View) btnBet.getParent();
			if(pos<=0){
				for (int i = 0; i < Config.G_PLAY_TYPES.length; i++) {
					if(Config.G_PLAY_TYPES[i].equals(playType)){
						onPopupItemClick(0, i);
						bottom_bar.setVisibility(View.VISIBLE);
					}
				}
			}else{
				
				Calendar c = Calendar.getInstance();
				c.setTimeInMillis(System.currentTimeMillis());
				c.add(Calendar.DATE, -pos);
				Date d = new Date(c.getTimeInMillis());
				// The overridden replaceFragment attaches this listener to LcSshc as well, so it
				// can still switch back.
				replaceFragment(new LcSshc(playType,d,d,pos),playType);
				bottom_bar.setVisibility(View.GONE);
			}
		}
	};

	@Override
	protected void onMenuItemClick(MenuItem menuItem) {
		// Only two menu items record a Baidu Mobile Stat event here; any other item does nothing
		// in this method.
		switch (menuItem) {
			case TO_HM:
				StatService.onEvent(getContext(), "LC_BET_RIGHT_TO_HM", "竞篮右侧导航“参与合买”按钮");
				break;
			case PLAY_INFO:
				StatService.onEvent(getContext(), "LC_BET_RIGHT_PLAY_INFO", "竞篮右侧导航“玩法介绍”按钮");
				break;
		}
	}
	
	/** 玩法定义 */
	private interface Config {
		/**
		 * The arrays are parallel: index i in G_PLAY_TYPES, G_ChildNameList and G_FRAGMENT_CLASS
		 * describes one play type.
		 */
		String G_PLAY_TYPES[] = { "4065", "4061", "4062", "4064", "4063" };
		String[] G_ChildNameList = { "混合过关", "胜负", "让分胜负", "大小分", "胜分差"};
		Class G_FRAGMENT_CLASS[] = { LcHt.class, LcSf.class,
				LcRfsf.class, LcDxf.class, LcSfc.class
				};
		String G_GROUP_NAMES[] = { "串关玩法", "单关玩法", "其他玩法" };
		/**
		 * Group 0 reuses G_ChildNameList, so a child index there is also an index into
		 * G_PLAY_TYPES.
		 */
		String G_CHILD_NAMES[][] = { G_ChildNameList, {"竞篮单关"},{"精选2串1", "热门单关", "参与合买"} };
	}
}
