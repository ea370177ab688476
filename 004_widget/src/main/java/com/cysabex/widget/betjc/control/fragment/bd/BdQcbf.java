/*
 * Renders each match as a list row with three tappable summary items that expand one of three
 * option panels, and keeps each match's picks in its child cell. Option indices follow
 * G_AllBdQcbfKey: 0–9 belong to the first panel, 10–14 to the second, and 15 onward to the third.
 * Taps on a summary item or a checkbox only change the child cell's expandPanelPos or
 * isBetItemSel, then call notifyDataSetChanged, so getMatchBeanView redraws the row from that
 * state. getSelMatchCount, getAllBetItemBean, clearSelData and onSelectMatchAssigned read or
 * rewrite the same isBetItemSel arrays.
 */
package com.cysabex.widget.betjc.control.fragment.bd;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.bet.control.common.TeamLogoUtils;
import com.cysabex.widget.betjc.common.config.BetJcConfig;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.velteren.bet.domain.JcBetItemBean;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.util.UiTool;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * <p>比分 Fragment</p>
 */
public class BdQcbf extends BaseBdFragment
{
	@Override
	public void onActivityCreated(Bundle savedInstanceState)
	{
		super.onActivityCreated(savedInstanceState);
	}

	@Override
	public String getPlayType()
	{
		return "4054";
	}

	@Override
	protected String getDanGuanPlayType()
	{
		return "0";
	}
	
	/**
	 * Slot ids inside one panel, picked by an option's index minus its panel's first index (0, 10
	 * or 15). For example, option 17 uses item_2 in the third panel, so no panel can hold more
	 * than these 13 slots.
	 */
	private int[] viewIds = new int[]
	{
			R.id.item_0, R.id.item_1, R.id.item_2, R.id.item_3, R.id.item_4, R.id.item_5, R.id.item_6, R.id.item_7, R.id.item_8,
			R.id.item_9, R.id.item_10, R.id.item_11, R.id.item_12
	};

	@Override
	protected View getMatchBeanView(final int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent)
	{
		final MatchBeanViewHolder holder;
		// The row is inflated and the holder filled only once, so the per-option lists are built
		// in key order a single time for each view.
		if (convertView == null)
		{
			holder = new MatchBeanViewHolder();
			convertView = LayoutInflater.from(getActivity()).inflate(R.layout.betjc_bd_qcbf_relative, null);
			holder.tv_endTime = (TextView) convertView.findViewById(R.id.tv_end_time);
			holder.iv_host_icon = (ImageView) convertView.findViewById(R.id.iv_host_icon);
			holder.iv_guest_icon = (ImageView) convertView.findViewById(R.id.iv_guest_icon);
			// The end-time label's parent works as the header button that opens match analysis.
			holder.tv_btnXi = (View) holder.tv_endTime.getParent();
			holder.item_sheng = convertView.findViewById(R.id.bet_item_sheng);
			// The tags 0, 1 and 2 are read by betItemClick as panel positions, and they match the
			// cases in expandPanelPos and setPanelVisbility.
			holder.item_sheng.setTag(0);
			holder.item_ping = convertView.findViewById(R.id.bet_item_ping);
			holder.item_ping.setTag(1);
			holder.item_fu = convertView.findViewById(R.id.bet_item_fu);
			holder.item_fu.setTag(2);
			holder.tv_item_name_sheng = (TextView) holder.item_sheng.findViewById(R.id.tv_down);
			holder.tv_item_name_ping = (TextView) holder.item_ping.findViewById(R.id.tv_down);
			holder.tv_item_name_fu = (TextView) holder.item_fu.findViewById(R.id.tv_down);
			holder.tv_item_name_sheng.setTextColor(0xff282828);
			holder.tv_item_name_ping.setTextColor(0xff282828);
			holder.tv_item_name_fu.setTextColor(0xff282828);
			holder.tv_hostTeam = (TextView) holder.item_sheng.findViewById(R.id.tv_up);
			TextView tv_host_team_middle = (TextView) holder.item_ping.findViewById(R.id.tv_up);
			tv_host_team_middle.setText("VS");
			holder.tv_guestTeam = (TextView) holder.item_fu.findViewById(R.id.tv_up);
			holder.vg_panel_sheng = convertView.findViewById(R.id.bet_panel_sheng);
			holder.vg_panel_ping = convertView.findViewById(R.id.bet_panel_ping);
			holder.vg_panel_fu = convertView.findViewById(R.id.bet_panel_fu);
			// 按索引把每个选项分配到胜、平、负三个面板
			for (int i = 0; i < G_allQcbfKeyList.size(); i++)
			{
				int itemIdIndex = i;
				View itemPanel = null;
				if (i <= 9)//0-9
				{
					itemPanel = holder.vg_panel_sheng;
				} else if (i >= 10 && i <= 14)//10-14
				{
					// For example, i = 12 gives itemIdIndex 2, so option 12 binds to item_2 in the
					// second panel.
					itemIdIndex = i - 10;
					itemPanel = holder.vg_panel_ping;
				} else
				{
					itemIdIndex = i - 15;
					itemPanel = holder.vg_panel_fu;
				}
				int itemId = viewIds[itemIdIndex];
				View betItemView = itemPanel.findViewById(itemId);
				// Because the calls run in order of i, index i in tvs_panel_items_sp and
				// cbs_panel_items is option i.
				initBetItemViewHolder(i, betItemView, holder.tvs_panel_items_sp, holder.cbs_panel_items);
			}
			holder.devider_container = convertView.findViewById(R.id.devider_container);
			holder.devider0 = holder.devider_container.findViewById(R.id.devider0);
			holder.devider1 = holder.devider_container.findViewById(R.id.devider1);
			holder.devider2 = holder.devider_container.findViewById(R.id.devider2);
			convertView.setTag(holder);
		} else
		{
			holder = (MatchBeanViewHolder) convertView.getTag();
		}
		// Selection and expansion state lives in the child cell, not the view, so it survives view
		// recycling.
		final ListChildCell cCell = (ListChildCell) exLvAdapter.getChild(groupPosition, childPosition);
		final JjcAgainstBean.MatchBean bean = cCell.matchBean;
		holder.tv_endTime.setText(String.format("%s %s %s截止", bean.getMatchNo(), bean.getMatchName(), getTimeFromDate(bean.getEndTimeVo(), 11, 16)));
		int hostIconId = TeamLogoUtils.getZqTeamLogoId(bean.getHomeTeam());
		// A lookup result of zero or less falls back to the default host drawable.
		holder.iv_host_icon.setImageResource(hostIconId > 0 ? hostIconId : R.drawable.betjc_zc_item_host_small);
		int guestIconId = TeamLogoUtils.getZqTeamLogoId(bean.getGuestTeam());
		holder.iv_guest_icon.setImageResource(guestIconId > 0 ? guestIconId : R.drawable.betjc_zc_item_guest_small);
		holder.tv_btnXi.setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				toMatchAnalysis(bean);
			}
		});
		int txtColor = getTextColorMatchTeam(bean.isHot());
		holder.tv_hostTeam.setTextColor(txtColor);
		holder.tv_guestTeam.setTextColor(txtColor);
		holder.tv_hostTeam.setText(bean.getHomeTeam());
		holder.tv_guestTeam.setText(bean.getGuestTeam());
		// 点击已展开的项则收起，否则展开该项
		View.OnClickListener betItemClick = new View.OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				int pos = (int) v.getTag();
				cCell.expandPanelPos = cCell.expandPanelPos == pos ? -1 : pos;
				exLvAdapter.notifyDataSetChanged();
			}
		};
		holder.item_sheng.setOnClickListener(betItemClick);
		holder.item_ping.setOnClickListener(betItemClick);
		holder.item_fu.setOnClickListener(betItemClick);
		// When no panel is expanded (-1), both bounds stay 0 and the toIndex check skips binding;
		// hidden panels keep whatever they showed before.
		int fromIndex = 0, toIndex = 0;
		switch (cCell.expandPanelPos)
		{
			case 0:
				fromIndex = 0;
				toIndex = 9;
				break;
			case 1:
				fromIndex = 10;
				toIndex = 14;
				break;
			case 2:
				fromIndex = 15;
				toIndex = G_allQcbfKeyList.size() - 1;
				break;
		}
		if (toIndex > 0)
		{
			CompoundButton.OnCheckedChangeListener changeListener = new CompoundButton.OnCheckedChangeListener()
			{
				@Override
				public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
				{
					// The tag is the option index set in initBetItemViewHolder, which is also its
					// slot in isBetItemSel.
					int spKeyIdx = (int) buttonView.getTag();
					cCell.isBetItemSel[spKeyIdx] = isChecked;
					// The flag is written first so the count includes it, then rolled back if over
					// the limit. Example: with max 15 and 15 matches already picked, a first pick
					// on a 16th match makes the count 16 and is undone. A second pick on an
					// already counted match never raises the count.
					int max = getMaxSelMatchCount();
					if (getSelMatchCount() > max)
					{
						cCell.isBetItemSel[spKeyIdx] = false;
						Toast.makeText(getActivity(), "最多选择" + max + "场比赛", Toast.LENGTH_SHORT).show();
					}
					// The redraw puts a rejected checkbox back to unchecked and refreshes the
					// summary labels.
					exLvAdapter.notifyDataSetChanged();
				}
			};
			for (int i = fromIndex; i <= toIndex; i++)
			{
				String spKey = G_allQcbfKeyList.get(i);
				holder.tvs_panel_items_sp.get(i).setText(getNotNullStr(bean.getSpValue(spKey)));
				CheckBox cbItem = holder.cbs_panel_items.get(i);
				// The listener is cleared before setChecked so that restoring the stored state
				// does not fire onCheckedChanged and run the limit check again.
				cbItem.setOnCheckedChangeListener(null);
				cbItem.setChecked(cCell.isBetItemSel[i]);
				cbItem.setOnCheckedChangeListener(changeListener);
			}
		}
		// Row 0 holds each group's pick count and row 1 the last picked index, in the order first,
		// middle, third group.
		int[][] betItemCountData = getSpfSelItemCountAndLastPos(cCell);
		boolean isHot = bean.isHot();
		updateSpfBetItemView(holder.item_sheng, holder.tv_item_name_sheng, "胜", betItemCountData[0][0], betItemCountData[1][0], isHot, cCell.expandPanelPos == 0);
		// The middle item is always drawn without hot coloring.
		updateSpfBetItemView(holder.item_ping, holder.tv_item_name_ping, "平", betItemCountData[0][1], betItemCountData[1][1],false, cCell.expandPanelPos == 1);
		updateSpfBetItemView(holder.item_fu, holder.tv_item_name_fu, "胜", betItemCountData[0][2], betItemCountData[1][2],isHot, cCell.expandPanelPos == 2);
		// This runs after the items are styled, so the dashed divider follows the same
		// expandPanelPos.
		setPanelVisbility(holder, cCell.expandPanelPos);
		return convertView;
	}

	/** 初始化BetItem类型[#betItemPos]==>Holder */
	private void initBetItemViewHolder(int betItemPos, View betItemContainer, List<TextView> tvsSp, List<CheckBox> cbsOnItem)
	{
		TextView tvSp = (TextView) betItemContainer.findViewById(R.id.tv_bet_item_sp);
		tvSp.setTag(betItemPos);
		tvsSp.add(tvSp);
		CheckBox cb = (CheckBox) betItemContainer.findViewById(R.id.cb_bet_item);
		cb.setTag(betItemPos);
		cbsOnItem.add(cb);
		TextView tvName = (TextView) betItemContainer.findViewById(R.id.tv_bet_item_name);
		tvName.setText(BetJcConfig.BetItem.G_AllBdQcbfName[betItemPos]);
	}

	/**
	 * Supplies this class's cell type, so the casts to ListChildCell elsewhere in this class hold.
	 */
	@Override
	protected BaseJcFragment.ListChildCell createNewChildCell()
	{
		return new ListChildCell();
	}

	@Override
	public BaseJcFragment newInstance()
	{
		return new BdQcbf();
	}

	@Override
	public void clearSelData()
	{
		for (int i = 0; i < allListData.size(); i++)
		{
			ListGroupCell gCell = allListData.get(i);
			for (int j = 0; j < gCell.children.size(); j++)
			{
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				cCell.isBetItemSel = new boolean[BetJcConfig.BetItem.G_AllBdQcbfKey.length];
			}
		}
		exLvAdapter.notifyDataSetChanged();
	}

	@Override
	public int getSelMatchCount()
	{
		int count = 0;
		for (ListGroupCell gCell : allListData)
		{
			for (int j = 0; j < gCell.children.size(); j++)
			{
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				for (int k = 0; k < cCell.isBetItemSel.length; k++)
				{
					if (cCell.isBetItemSel[k])
					{
						count++;
						break;
					}
				}
			}
		}
		return count;
	}

	@Override
	public List<JcBetItemBean> getAllBetItemBean()
	{
		List<JcBetItemBean> betList = new ArrayList<>();
		for (ListGroupCell gCell : allListData)
		{
			for (int j = 0; j < gCell.children.size(); j++)
			{
				ListChildCell cCell = (ListChildCell) gCell.children.get(j);
				List<String> selSpKeyList = new ArrayList<>();
				for (int k = 0; k < cCell.isBetItemSel.length; k++)
				{
					if (cCell.isBetItemSel[k])
					{
						selSpKeyList.add(BetJcConfig.BetItem.G_AllBdQcbfKey[k]);
					}
				}
				if (selSpKeyList != null && selSpKeyList.size() > 0)
				{
					List<String> betKeyArr = getBetKeyBySpKey(selSpKeyList, BetJcConfig.BetItem.G_AllBdQcbfKey,
							BetJcConfig.BetItem.G_AllBdQcbfKey);
					betList.add(new JcBetItemBean(cCell.matchBean, betKeyArr, selSpKeyList, false));
				}
			}
		}
		return betList;
	}

	@Override
	protected void onSelectMatchAssigned(ListGroupCell gCell, BaseJcFragment.ListChildCell cCell, List<String> selKeyArr)
	{
		// Each flag is set from whether selKeyArr holds the matching key, so keys not in
		// G_AllBdQcbfKey are ignored and earlier picks are overwritten.
		ListChildCell myChildCell = (ListChildCell) cCell;
		for (int i = 0; i < myChildCell.isBetItemSel.length; i++)
		{
			myChildCell.isBetItemSel[i] = selKeyArr.contains(BetJcConfig.BetItem.G_AllBdQcbfKey[i]);
		}
		exLvAdapter.notifyDataSetChanged();
	}

	static protected class MatchBeanViewHolder extends BaseBdFragment.MatchBeanViewHolder
	{
		/**
		 * 弹开面板=胜平负
		 */
		public View vg_panel_sheng, vg_panel_ping, vg_panel_fu;
		/**
		 * Filled once when the row is inflated, with list index equal to option index across all
		 * three panels.
		 */
		public List<TextView> tvs_panel_items_sp = new ArrayList<>();
		public List<CheckBox> cbs_panel_items = new ArrayList<>();// 弹开面板中的CheckBox
		/**
		 * 胜平负Item
		 */
		public View item_sheng, item_ping, item_fu;
		public TextView tv_item_name_sheng, tv_item_name_ping, tv_item_name_fu;
		public View devider_container, devider0, devider1, devider2;
		public ImageView iv_host_icon, iv_guest_icon;
	}

	/**
	 * Any position other than 0–2, including -1, hides the divider strip and all three panels.
	 */
	private void setPanelVisbility(MatchBeanViewHolder holder, int pos)
	{
		switch (pos)
		{
			case 0:
				holder.devider_container.setVisibility(View.VISIBLE);
				// The divider under the expanded item becomes a dashed line and the other two
				// become solid gray.
				holder.devider0.setBackgroundResource(R.drawable.betjc_broken_line2);
				holder.devider1.setBackgroundColor(0xffd2d2d2);
				holder.devider2.setBackgroundColor(0xffd2d2d2);
				holder.vg_panel_sheng.setVisibility(View.VISIBLE);
				holder.vg_panel_ping.setVisibility(View.GONE);
				holder.vg_panel_fu.setVisibility(View.GONE);
				break;
			case 1:
				holder.devider_container.setVisibility(View.VISIBLE);
				holder.devider0.setBackgroundColor(0xffd2d2d2);
				holder.devider1.setBackgroundResource(R.drawable.betjc_broken_line2);
				holder.devider2.setBackgroundColor(0xffd2d2d2);
				holder.vg_panel_sheng.setVisibility(View.GONE);
				holder.vg_panel_ping.setVisibility(View.VISIBLE);
				holder.vg_panel_fu.setVisibility(View.GONE);
				break;
			case 2:
				holder.devider_container.setVisibility(View.VISIBLE);
				holder.devider0.setBackgroundColor(0xffd2d2d2);
				holder.devider1.setBackgroundColor(0xffd2d2d2);
				holder.devider2.setBackgroundResource(R.drawable.betjc_broken_line2);
				holder.vg_panel_sheng.setVisibility(View.GONE);
				holder.vg_panel_ping.setVisibility(View.GONE);
				holder.vg_panel_fu.setVisibility(View.VISIBLE);
				break;
			default:
				holder.devider_container.setVisibility(View.GONE);
				holder.vg_panel_sheng.setVisibility(View.GONE);
				holder.vg_panel_ping.setVisibility(View.GONE);
				holder.vg_panel_fu.setVisibility(View.GONE);
				break;
		}
	}

	/**
	 * Styles a summary item in one of three states. With no picks it shows the plain name,
	 * highlighted only while its panel is open. With one pick it shows the name plus that option's
	 * name. With several it shows the name plus a multi-pick marker.
	 */
	private void updateSpfBetItemView(View container, TextView tvBetItemName, String spfName, int selItemCount, int lastItemPos,boolean isHot,boolean isEpandItem)
	{
		TextView tvTeamName = (TextView) container.findViewById(R.id.tv_up);
		// Hot coloring is applied first, and the branches below may replace it with white.
		if(isHot)
		{
			tvTeamName.setTextColor(getResources().getColor(R.color.betjc_jczq_hot_match_team_txt));
		}
		int jiantouId = 0;
		if (selItemCount <= 0)
		{
			tvBetItemName.setText(spfName);
			if(isEpandItem)
			{
				container.setBackgroundResource(R.drawable.betjc_corner9);
				tvTeamName.setTextColor(Color.WHITE);
				tvBetItemName.setTextColor(Color.WHITE);
				jiantouId = R.drawable.betjc_zc_jiantou_down_white;
			}else 
			{
				container.setBackgroundResource(R.drawable.betjc_corner8);
				tvTeamName.setTextColor(isHot ? getResources().getColor(R.color.betjc_jczq_hot_match_team_txt) : 0xff282828);
				tvBetItemName.setTextColor(0xff939393);
				jiantouId = R.drawable.betjc_zc_jiantou_down_gray;
			}
		} 
		else if (selItemCount == 1)
		{
			container.setBackgroundResource(R.drawable.betjc_corner9);
			tvTeamName.setTextColor(Color.WHITE);
			tvBetItemName.setTextColor(Color.WHITE);
			// For example, if only option 12 is picked in the middle group, lastItemPos is 12 and
			// the label adds G_AllBdQcbfName[12].
			tvBetItemName.setText(String.format("%s(%s)", spfName, BetJcConfig.BetItem.G_AllBdQcbfName[lastItemPos]));
			jiantouId = R.drawable.betjc_zc_jiantou_down_white;
		} 
		else
		{
			container.setBackgroundResource(R.drawable.betjc_corner9);
			tvTeamName.setTextColor(Color.WHITE);
			tvBetItemName.setTextColor(Color.WHITE);
			tvBetItemName.setText(String.format("%s(多项)", spfName));
			jiantouId = R.drawable.betjc_zc_jiantou_down_white;
		}
		// setCompoundDrawables draws using the drawable's own bounds, so the bounds must be set
		// here or the arrow would not appear.
		Drawable jiantou = getResources().getDrawable(jiantouId);
		jiantou.setBounds(0, 0, UiTool.dpToPx(10), UiTool.dpToPx(8));
		tvBetItemName.setCompoundDrawables(null, null, jiantou, null);
	}

	/**
	 * 统计胜、平、负三组中各自的选中数量与最后一个选中项的索引
	 * 
	 * @param cCell
	 * @return int数组:[0]各组选中数量;[1]各组最后一个选中项的索引,无选中时为-1
	 */
	private int[][] getSpfSelItemCountAndLastPos(ListChildCell cCell)
	{
		int[][] ret = new int[][]
		{
				{ 0, 0, 0 },
				{ -1, -1, -1 }
		};
		for (int i = 0; i < cCell.isBetItemSel.length; i++)
		{
			if (cCell.isBetItemSel[i])
			{

				if (i >= 0 && i <= 9)
				{
					ret[0][0]++;
					ret[1][0] = i;
				} else if (i >= 10 && i <= 14)
				{
					ret[0][1]++;
					ret[1][1] = i;
				} else if (i >= 15 && i < G_allQcbfKeyList.size())
				{
					ret[0][2]++;
					ret[1][2] = i;
				}
			}
		}
		return ret;
	}

	/**
	 * A fixed-size list view over the key array, used for the option count and for looking up keys
	 * by index.
	 */
	static private List<String> G_allQcbfKeyList = Arrays.asList(BetJcConfig.BetItem.G_AllBdQcbfKey);

	
	/************ 扩展类：javabean */
	static protected class ListChildCell extends BaseJcFragment.ListChildCell
	{
		/** 底部展开类型==即展开的是什么玩法的选项=== */
		int expandPanelPos = -1;
		/**
		 * Slot i is true when option i (key G_AllBdQcbfKey[i]) is picked. The length always equals
		 * the key count.
		 */
		boolean[] isBetItemSel = new boolean[BetJcConfig.BetItem.G_AllBdQcbfKey.length];
	}
	
}
