/*
 * Sets up the screen for two play types, "401" and "402", with one fragment class each. onInit
 * picks the starting index, and onPopupItemClick builds the fragment, sets the title, saves the
 * choice and shows the sale status. Each fragment gets a term-popup listener that tints a title
 * overlay while the popup is open. The lottery id is read from whichever fragment is current.
 * Betting is blocked until a term is known and the number of selected matches is within the
 * fragment's limit.
 */
package com.cysabex.widget.betjc.control.ui.sfc;

import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.tool.ControlTool;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.fragment.sfc.BaseSfcFragment;
import com.cysabex.widget.betjc.control.fragment.sfc.Sfc14;
import com.cysabex.widget.betjc.control.fragment.sfc.SfcR9;
import com.cysabex.widget.betjc.control.ui.BaseJcCenterUI;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.StringTool;

import java.util.ArrayList;
import java.util.List;

/** 胜负彩入口ui */
public class SfcCenterUI extends BaseJcCenterUI {
	@Override
	public String getCurrentLotteryId() {
		BaseJcFragment f = getCurFragment();
		// The id follows the fragment currently shown, so switching between 401 and 402 changes
		// it; it is null before any fragment is added.
		return f == null ? null : f.getLotteryId();
	}

	@Override
	protected void onInit() {
		super.onInit();
		View tvTips = contentView.findViewById(R.id.tv_sp_tips);
		tvTips.setVisibility(View.GONE);

		int playTypeIdx = -1;
		ParamBean pb = getParam();
		if (pb != null) {
			String lotteryId = pb.lotteryId;
			String playType = pb.playType;
			// lotteryId is matched first. playType is only tried when lotteryId is present but not
			// found. For example, lotteryId "402" gives index 1.
			if (StringTool.isNotNull(lotteryId)) {
				playTypeIdx = Util.getIdxFromArr(Config.G_PLAY_TYPES, lotteryId);
				if (playTypeIdx<0) {
					playTypeIdx = Util.getIdxFromArr(Config.G_PLAY_TYPES, playType);					
				}
			}
		}

		int pos[] = new int[2];// 组坐标，组内坐标
		if (playTypeIdx < 0 || playTypeIdx >= Config.G_PLAY_TYPES.length) {
			// The saved selection is used when nothing valid came in; any index of 2 or more
			// resets to 0,0.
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

		onPopupItemClick(pos[0], pos[1]);
	}

	private List<String> groupNameArr;
	private List<List<String>> childNameArr;

	@Override
	public List<String> getGroupNameList() {
		// Built once and kept; it is rebuilt only if it is null or empty.
		if (groupNameArr == null || groupNameArr.size() == 0) {
			groupNameArr = new ArrayList<String>();
			for (int i = 0; i < Config.G_GROUP_NAMES.length; i++) {
				groupNameArr.add(Config.G_GROUP_NAMES[i]);
			}
		}
		return groupNameArr;
	}

	@Override
	public List<String> getChildNameList(int groupPos) {
		// Copies of G_CHILD_NAMES are cached. With only one group, groupPos must be 0.
		if (childNameArr == null || childNameArr.size() == 0) {
			childNameArr = new ArrayList<List<String>>();
			for (int i = 0; i < Config.G_CHILD_NAMES.length; i++) {
				List<String> childArr = new ArrayList<String>();
				for (int j = 0; j < Config.G_CHILD_NAMES[i].length; j++) {
					childArr.add(Config.G_CHILD_NAMES[i][j]);
				}
				childNameArr.add(childArr);
			}
		}
		return childNameArr.get(groupPos);
	}

	@Override
	protected void replaceFragment(BaseJcFragment fragment, String tag) {
		if(fragment instanceof BaseJcFragment){
			BaseSfcFragment sfcFragment=(BaseSfcFragment)fragment;
			// While the term popup is open, v_except_title is tinted. On cancel, colour 0 clears
			// the tint to fully transparent.
			sfcFragment.setOnTermPopupListener(new BaseSfcFragment.OnTermPopupListener() {
				@Override
				public void onShow(String term, int termCount) {
					View v = contentView.findViewById(R.id.v_except_title);
					v.setBackgroundColor(getResources().getColor(
							R.color.betjc_bantouming2));
				}

				@Override
				public void onCancel(String term, int termCount) {
					View v = contentView.findViewById(R.id.v_except_title);
					v.setBackgroundColor(0);
				}
			});
		}

		// The listener is set before super, so it is in place when the fragment is swapped in.
		super.replaceFragment(fragment, tag);
	}

	@Override
	public void onPopupItemClick(int groupPos, int childPos) {
		BaseSfcFragment fragment = null;
		try {
			// Only childPos picks the fragment; groupPos is just recorded.
			fragment = (BaseSfcFragment) Config.G_FRAGMENT_CLASS[childPos]
					.newInstance();
		} catch (Exception ie) {
			Log.e("lkf", ie.getMessage());
		}
		if (fragment != null) {
			fragment.clearAllData();
			// 查找是否存在相同标签的Fragment实例对象
			Fragment f = fragmentManager
					.findFragmentByTag(Config.G_PLAY_TYPES[childPos]);
			if (f != null)
				fragment = (BaseSfcFragment) fragment.newInstance();
			fragment.setOnSelCountListener(onSelCountListener);
			replaceFragment(fragment, Config.G_PLAY_TYPES[childPos]);
			setTitle(Config.G_PLAY_TYPES_NAME[childPos]);
			saveSelPlayTypeIdx(groupPos, childPos);
		} else {
			onPopupItemClick(0, 0);// 异常处理，默认UI展示第一个玩法
		}

		if (playTypeSelPopup != null) {
			playTypeSelPopup.dismiss();
		}

		GroupCell.S_curSelGroup = groupPos;
		GroupCell.S_curSelChild = childPos;
		saveSelPlayTypeIdx(groupPos, childPos);
				
		// The sale status is shown for the lottery id of the chosen play type.
		ControlTool.displaySellStatus(context, new ParamBean(Config.G_PLAY_TYPES[childPos], null));
	}

	@Override
	protected void onBtnBet(ParamBean paramBean, List<JcBetItemBean> beanArr) {
		// Without a term, the bet is refused with a toast before any match count is checked.
		if (paramBean == null || StringTool.isNull(paramBean.term)) {
			Toast.makeText(that, "彩期未获取", Toast.LENGTH_SHORT).show();
		}else{
			BaseSfcFragment fragment = (BaseSfcFragment) getCurFragment();
			if (fragment != null) {
				int selCount = fragment.getSelMatchCount();
				// A valid selection has from 1 up to the fragment's maximum number of matches.
				// When none are chosen, the message quotes the minimum count.
				if (selCount <= 0) {
					Toast.makeText(that, "至少选择" + fragment.getMinSelMatchCount()	+ "场比赛",	Toast.LENGTH_SHORT).show();
				} else if (selCount > fragment.getMaxSelMatchCount()) {
					Toast.makeText(that, "最多选择" + fragment.getMaxSelMatchCount()	+ "场比赛", Toast.LENGTH_SHORT).show();
				} else {
					super.onBtnBet(paramBean, beanArr);
				}
			}
		}
	}

	private interface Config {
		/**
		 * Parallel arrays: index i in each array describes one play type.
		 */
		String G_PLAY_TYPES[] = { "401", "402" };
		String G_PLAY_TYPES_NAME[] = { "胜负彩", "任选9场"};
		Class G_FRAGMENT_CLASS[] = { Sfc14.class,SfcR9.class };
		String G_GROUP_NAMES[] = { "" };
		/**
		 * There is a single group with an empty name, whose children are the two play-type names.
		 */
		String G_CHILD_NAMES[][] = { G_PLAY_TYPES_NAME };
	}
}
