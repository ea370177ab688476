/*
 * Drives an expandable list in a round-selection popup. Each group is one row of up to three
 * buttons. In league mode the rows hold match-type entries from leagueInnerTypeList, and one child
 * row holds a five-column grid of leagueRoundList. In cup mode the rows hold cupRoundList entries
 * and there are no children. The mode, lists, selection indexes and child height come in through
 * setters, none of which refreshes the list, and every button click goes to the presenter together
 * with mPopWinId.
 */
package com.cysabex.widget.matchcenter.ui.databank.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;

import java.util.ArrayList;
import java.util.List;

public  class DatabankMatchRoundListAdapter extends BaseExpandableListAdapter{

    /**	 分组对应Item子项List控件数量	 */
    private int grpColumns;
    /** 1.联赛分组用于分两层显示, 赛事类型与赛事内容.
     *  2.杯赛分组只显示轮次, 用以分成3个一组.
     *  3.联赛与杯赛分别使用各自的集合存放数据.  */
    private  List<MatchInnerTypeInfo> leagueInnerTypeList;  //只有联赛才用得上,杯赛不用此集合存储数据.
    private  List<String> leagueRoundList;
    private  List<ComplexRoundInfo> cupRoundList;           //只有杯赛才用得上,联赛不用此集合存储数据.
    private Context superContext;
    /**
     * Set by setLeagueType: only leagueType 1 gives league mode, and every other value gives cup
     * mode.
     */
    private boolean isLeague;
    /**
     * Index into whichever list the mode uses. That entry is drawn with the selected colour and
     * background, and clicking it again does nothing.
     */
    private int baseSelectIndex;
    /**
     * Given to the child grid adapter as its previous selection. A negative value also stops
     * getGroupView from passing the selected row to the presenter.
     */
    private int childSelectIndex;
    /**
     * Height applied to the child grid's layout params on every child bind.
     */
    private int childHeight;
    public static final int ClickGroupNoChanged=5;
    private DatabankMatchFragBasePresenter mDatabankFragBasePresenter;

    /**
     * 本类的宿主弹出窗ID, 多个弹出窗共用此类时用于区分它们.
     */
    private int mPopWinId;

    private int mGameType ;//篮球 2

    //杯赛中真实赛制最后一项的索引, -1表示未加以区分
    private int mLastCupRoundIndex;
    /**
     * Chooses the centred row layout. It is read only when a row is first inflated, so rows
     * already recycled keep their old layout.
     */
    private boolean mGrouopIsCenterLayout = false;

	public DatabankMatchRoundListAdapter(Context praContext, DatabankMatchFragBasePresenter databankFragBasePresenter, int popWinId) {
		superContext = praContext;
		mDatabankFragBasePresenter = databankFragBasePresenter;
		// 在这里更改子项图标的列数
		grpColumns = 3;
		mLastCupRoundIndex = -1;
		mPopWinId = popWinId;
    }

    public void setGameType(int gameType){
        mGameType=gameType;
    }

    public void setLeagueType(int leagueType) {
        isLeague = (leagueType == 1 ? true : false);
    }

    public void setCupRoundList(List<ComplexRoundInfo> cupRoundList) {
        this.cupRoundList = cupRoundList;
    }

    public void setGrpColumns(int grpColumns) {
        this.grpColumns = grpColumns;
    }

    public void setLeagueInnerTypeList(List<MatchInnerTypeInfo> leagueInnerTypeList) {
        this.leagueInnerTypeList = leagueInnerTypeList;
    }

    public void setLeagueRoundList(List<String> leagueRoundList) {
        this.leagueRoundList = leagueRoundList;
    }

    public void setBaseSelectIndex(int baseSelectIndex) {
        this.baseSelectIndex = baseSelectIndex;
    }

    public void setChildSelectIndex(int childSelectIndex) {
        this.childSelectIndex = childSelectIndex;
    }

    public void setChildHeight(int childHeight) {
        this.childHeight = childHeight;
    }

    @Override
    public Object getGroup(int groupPosition) {
        return null;
    }

	@Override
	public int getGroupCount() {
		// Starts at 1 so that a league with no types still has one group, which getGroupView then
		// hides.
		int count = 1;
		if (isLeague) {
			// 联赛类型集合为空时仍保留1个分组, 由分组视图将其隐藏
			if (leagueInnerTypeList != null && leagueInnerTypeList.size() != 0) {
				// Ceiling division by three: 7 types give 7 / 3 = 2, plus 1 for the remainder, so
				// 3 rows.
				count = leagueInnerTypeList.size() / 3
						+ (leagueInnerTypeList.size() % 3 == 0 ? 0 : 1);
			}
		} else {
			// A cup with no rounds has no groups, so getGroupView never indexes an empty
			// cupRoundList.
			if (cupRoundList == null || cupRoundList.size() == 0) {
				count = 0;
			} else {
				count = cupRoundList.size() / 3
						+ (cupRoundList.size() % 3 == 0 ? 0 : 1);
			}
		}
		return count;
	}

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    public void setGroupItemIsCenterLayout(boolean grouopIsCenterLayout) {
        mGrouopIsCenterLayout = grouopIsCenterLayout;
    }

    @Override
    public View getGroupView(final int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {

        GroupHolder holder = null;

        // Row views are recycled, so the three buttons and labels are looked up once and kept in
        // the holder. Every bind must then reset their text, colour, background, visibility and
        // listener.
        if (convertView == null) {
            holder = new GroupHolder();
            if(mGrouopIsCenterLayout){
                convertView = LayoutInflater.from(superContext).inflate
                        (R.layout.matchcenter_databank_frag_match_round_sel_pop_list_grpitem_center_layout, null);
            }
            else {
                convertView = LayoutInflater.from(superContext).inflate
                        (R.layout.matchcenter_databank_frag_match_round_sel_pop_list_grpitem, null);
            }
            holder.shellGroup = convertView.findViewById(R.id.shellGrpItemRoundSelPopWinMatchSchFrag);

            holder.btnList = new ArrayList<View>();
            holder.tvList = new ArrayList<TextView>();
			final int[] btnGrpItemRoundSelPopWinMatchSchFragResId = {
					R.id.btnGrpItemRoundSelPopWinMatchSchFrag_0,
					R.id.btnGrpItemRoundSelPopWinMatchSchFrag_1,
					R.id.btnGrpItemRoundSelPopWinMatchSchFrag_2 };
			final int[] tvGrpItemRoundSelPopWinMatchSchFragResId = {
					R.id.tvGrpItemRoundSelPopWinMatchSchFrag_0,
					R.id.tvGrpItemRoundSelPopWinMatchSchFrag_1,
					R.id.tvGrpItemRoundSelPopWinMatchSchFrag_2 };
			for (int i = 0; i < 3; i++) {  //用了硬编码,并不推荐
				View btn = convertView
						.findViewById(btnGrpItemRoundSelPopWinMatchSchFragResId[i]);
				TextView tv = (TextView) convertView
						.findViewById(tvGrpItemRoundSelPopWinMatchSchFragResId[i]);
                holder.btnList.add(btn);
                holder.tvList.add(tv);
            }
            convertView.setTag(holder);
        } else {
            holder = (GroupHolder) convertView.getTag();
        }

        // For example, row 2 with three columns starts at list index 6.
        int startIndex = groupPosition * grpColumns;
        if (isLeague) {

			if (leagueInnerTypeList == null || leagueInnerTypeList.size() == 0) {
				// 集合为空时在UI显示这一层隐藏分组
				holder.shellGroup.setVisibility(View.GONE);
				// With no types, the single hidden group passes group 0 and the popup id to the
				// presenter's expanPopRoundSecSubItem, then returns without touching the buttons.
				mDatabankFragBasePresenter.expanPopRoundSecSubItem(0,mPopWinId);
				return convertView;
			} else {
				holder.shellGroup.setVisibility(View.VISIBLE);
				if (childSelectIndex >= 0) {
					// The row holding the selected type is baseSelectIndex / grpColumns; for
					// example, selected index 4 with three columns is row 1.
					mDatabankFragBasePresenter.expanPopRoundSecSubItem(
							baseSelectIndex / grpColumns,mPopWinId);
				}
				// Last index for this row, clamped to the end of the list: with 7 types, row 2
				// covers 6 to 8, clamped to 6.
				int endIndex = (groupPosition + 1) * grpColumns - 1;
				if (endIndex > leagueInnerTypeList.size() - 1)
					endIndex = leagueInnerTypeList.size() - 1;
                // 产生一个临时引用, 用以在匿名内部类中使用
                final int rIndex = groupPosition;
                for (int i = startIndex; i <= endIndex; i++) {
					// 临时引用下面匿名内部类
                    final int typeIndex = i;
					MatchInnerTypeInfo info = leagueInnerTypeList.get(i);
                    holder.tvList.get(i - startIndex)
							.setText(info.matchName);
                    if (baseSelectIndex == i) {
						holder.tvList.get(i - startIndex).setTextColor(
								superContext.getResources().getColor(R.color.popSelText));
						// 按钮部分加上线形和填充色
						holder.btnList.get(i - startIndex).setBackgroundResource(R.drawable.matchcenter_databank_stroke_btn_sel_popwindow);
                    } else {
						holder.tvList.get(i - startIndex).setTextColor(
								superContext.getResources().getColor(R.color.fragTeamNameText));
                        // 按钮部分加上线形和填充色
                        holder.btnList.get(i - startIndex).setBackgroundResource(R.drawable.matchcenter_databank_stroke_btn_norm_popwindow);
                    }
					holder.btnList.get(i - startIndex).setVisibility(
							View.VISIBLE);
					// A new listener is attached on every bind, so a recycled button never keeps
					// the index from an earlier row.
					holder.btnList.get(i - startIndex).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									// 点击已选中项时不做处理
									if (baseSelectIndex != typeIndex) {
										mDatabankFragBasePresenter.onPopRoundFirstSubClick(
												rIndex, typeIndex,mPopWinId);
                                    }
								}
							});
				}
				// 把剩余的view同步设置为GONE视图
				for (int i = endIndex + 1; i <= (groupPosition + 1)
						* grpColumns - 1; i++) {
					// A recycled row may have shown three buttons; with 7 types, row 2 hides
					// holder slots 1 and 2.
					holder.btnList.get(i - startIndex).setVisibility(View.GONE);
				}
			}

		} else {
			// Same slicing as the league branch. cupRoundList is non-empty here because
			// getGroupCount gives no groups for an empty list.
			int endIndex = (groupPosition + 1) * grpColumns - 1;
			if (endIndex > cupRoundList.size() - 1)
				endIndex = cupRoundList.size() - 1;
            for (int i = startIndex; i <= endIndex; i++) {
                //临时引用下面匿名内部类
                final int cupIndex = i;
                final ComplexRoundInfo info = cupRoundList.get(i);
                holder.tvList.get(i - startIndex).setText(info.round);
                if (baseSelectIndex == i) {
                    holder.tvList.get(i - startIndex).setTextColor(superContext.getResources().getColor(R.color.popSelText));
                    // 按钮部分加上线形和填充色
                    holder.btnList.get(i - startIndex).setBackgroundResource(R.drawable.matchcenter_databank_stroke_btn_sel_popwindow);
                } else {
                    holder.tvList.get(i - startIndex).setTextColor(superContext.getResources().getColor(R.color.fragTeamNameText));
                    // 按钮部分加上线形和填充色
                    holder.btnList.get(i - startIndex).setBackgroundResource(R.drawable.matchcenter_databank_stroke_btn_norm_popwindow);
                }
                holder.btnList.get(i - startIndex).setVisibility(
                        View.VISIBLE);

				// 篮球赛事的处理
				if(mGameType==2)
				{
					holder.btnList.get(i - startIndex).setOnClickListener(
							new View.OnClickListener() {
								@Override
								public void onClick(View v) {
									if (baseSelectIndex != cupIndex) {
										mDatabankFragBasePresenter.onPopRoundCupItemClicked(cupIndex,mPopWinId);
									}
								}
							});

				} else {

                    // 区分真实赛制与理论赛制, 真实赛制之后的是理论赛制, 不可点击
                    if (mLastCupRoundIndex == -1 || i<=mLastCupRoundIndex) {
                        holder.btnList.get(i - startIndex).setOnClickListener(
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        if (baseSelectIndex != cupIndex) {
                                            mDatabankFragBasePresenter.onPopRoundCupItemClicked(cupIndex, mPopWinId);
                                        }
                                    }
                                });
                    }else {
                        // The muted colour replaces the colour set above, even for the selected
                        // index. The listener is cleared so that a recycled button stops reporting
                        // clicks.
                        holder.tvList.get(i - startIndex).setTextColor(superContext.getResources().getColor(R.color.popNormText));
                        holder.btnList.get(i - startIndex).setOnClickListener(null);
                    }
                }

            }
            // 把剩余的view同步设置为GONE视图
            for (int i = endIndex + 1; i <= (groupPosition + 1) * grpColumns - 1; i++) {
                holder.btnList.get(i - startIndex).setVisibility(View.GONE);
            }

        }

        return convertView;
    }

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		// Returns the whole round list for any child position. It returns null in cup mode or when
		// there are no rounds.
		return isLeague ? ((leagueRoundList == null || leagueRoundList.size() == 0) ? null
				: leagueRoundList) : null;
	}

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildHolder holder = null;

        if (convertView == null) {
            holder = new ChildHolder();
            convertView = LayoutInflater.from(superContext).inflate(
                    R.layout.matchcenter_databank_frag_match_round_sel_pop_list_childitem, parent, false);
            holder.gvChild = (GridView) convertView.findViewById(R.id.gvChildItemRoundSelPopWinMatchSchFrag);
            // Fixed at five columns, independent of grpColumns.
            holder.gvChild.setNumColumns(5);
            convertView.setTag(holder);
        } else {
            holder = (ChildHolder) convertView.getTag();
        }

        // The grid adapter is built once per child view; on later binds it is given the current
        // round list and selection, then refreshed.
        if (holder.gridAdapter == null) {
            holder.gridAdapter = new DatabankMatchRoundGridAdapter(superContext, leagueRoundList,
                    mDatabankFragBasePresenter,mGameType,mPopWinId);
            holder.gridAdapter.setPrevSelection(childSelectIndex);
            holder.gvChild.setAdapter(holder.gridAdapter);
        } else {
            holder.gridAdapter.setDataList(leagueRoundList);
            holder.gridAdapter.setPrevSelection(childSelectIndex);
            holder.gridAdapter.notifyDataSetChanged();
        }

        // 设置子项的高度
		android.view.ViewGroup.LayoutParams params = holder.gvChild
                .getLayoutParams();
        params.height = childHeight;
        holder.gvChild.setLayoutParams(params);

        return convertView;
    }

	@Override
    public int getChildrenCount(int groupPosition) {
		// League mode has at most one child. It exists when there are no types, so the hidden
		// group still shows the grid, or when rounds exist. No types and no rounds still gives 1,
		// while types with an empty round list give 0. Cup mode always gives 0.
		return (isLeague ? ((leagueInnerTypeList == null || leagueInnerTypeList
				.size() == 0) || (leagueRoundList != null && leagueRoundList
				.size() != 0)) ? 1 : 0 : 0);
    }

    @Override
    public boolean hasStableIds() {
        return false;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    private class GroupHolder {

        View shellGroup;
        List<View> btnList;
        List<TextView> tvList;
    }

    private class ChildHolder {
        GridView gvChild;
        DatabankMatchRoundGridAdapter gridAdapter;
    }

    /**
     * 设置处理点击回调的presenter.
     * @param basePresenter
     */
    public void setPresenterForListenClick(DatabankMatchFragBasePresenter basePresenter){
           // Button listeners read this field at click time, so buttons bound before the swap also
           // report to the new presenter.
           mDatabankFragBasePresenter = basePresenter;
    }

    /**
     * 在杯赛的情况下，分割线以前的是现实赛制、以后的是理论赛制。此值为真实赛制最后一项的索引
     */
    public void setLastCupRoundIndex(int lastCupRoundIindex) {
        mLastCupRoundIndex = lastCupRoundIindex;
    }


}
