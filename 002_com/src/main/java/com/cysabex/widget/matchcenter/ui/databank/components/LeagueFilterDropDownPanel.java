/*
 * Drop-down filter panel that lists a fixed first entry followed by one row per league, and
 * reports the chosen row to a listener. init inflates the panel, adds it hidden, and wires the
 * header so a click toggles the list open or shut. setLeagueList rebuilds the labels, and the
 * anonymous adapter reads mDropList for text and mLeagueList for logos. Row 0 is the fixed entry
 * and row n maps to league n-1, so the listener receives position-1, where -1 means the fixed
 * entry. Tapping a row updates the header text and icon and closes the list.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.team.TeamLeagueInfo;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.common.util.newimage.ImageLoaderUtils;

import java.util.ArrayList;
import java.util.List;

public class LeagueFilterDropDownPanel extends LinearLayout {
    private Context mContext;
    /**
     * Set only by the two-argument constructor; with the AttributeSet constructor it stays null
     * and no logos are loaded.
     */
    private ImageLoaderUtils mImageLoaderUtils;

    private View mShellDropDown;
    /**
     * Index 0 is the fixed entry, then league names in mLeagueList order; this keeps row n aligned
     * with league n-1.
     */
    private List<String> mDropList;
    private List<TeamLeagueInfo> mLeagueList;

    /**
     * Starts false; the header click reads it to decide whether to expand or shrink.
     */
    private boolean isDropExpanded;

    private FilterDropDownHolder filterDropDownHolder;

    private Bitmap arrowUp;
    private Bitmap arrowDown;
    private Bitmap defaultFilter;

    /**
     * Called without a null check when a row changes, so it must be set before the user taps a
     * row.
     */
    private FilterSelecListener mFilterSelecListener;

    class onFilterPanelClickListener implements View.OnClickListener {
        @Override
        public void onClick(View v) {
            // The list is sized to fit every row at 44dp each, so there is no scrolling; for
            // example, two leagues plus the fixed entry give 3 × 44 = 132dp.
            int droplistHeight = filterDropDownHolder.matchFilterDropListAdapter.getCount() * UiTool.dpToPx(mContext, 44);
            if (!isDropExpanded) {
                dropListExpand(droplistHeight);
            } else {
                dropListShrink();
            }
        }
    }

    public LeagueFilterDropDownPanel(Context context, ImageLoaderUtils imageLoaderUtils) {
        super(context);
        this.mImageLoaderUtils = imageLoaderUtils;
        init(context);
    }

    public LeagueFilterDropDownPanel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
        initBitmaps();

        //.初始化筛选数据源
        mDropList = new ArrayList<>();
        mLeagueList = new ArrayList<>();

        filterDropDownHolder = new FilterDropDownHolder();

        // Inflated with no parent, then added to this layout as its only child.
        mShellDropDown = LayoutInflater.from(mContext).inflate(R.layout.matchcenter_databank_frag_team_filter_panel, null);
        //.筛选面板的布局
        filterDropDownHolder.filterDropDown = (View) mShellDropDown.findViewById(R.id.shellFilterListTeamFrag);
        filterDropDownHolder.ivDropListTitle = (ImageView) mShellDropDown.findViewById(R.id.ivFilterListTitleTeamFrag);
        filterDropDownHolder.tvDropListTitle = (TextView) mShellDropDown.findViewById(R.id.tvFilterListTitleTeamFrag);
        filterDropDownHolder.ivDropListDown = (ImageView) mShellDropDown.findViewById(R.id.ivFilterListTitleUpTeamFrag);
        //.筛选列表
        filterDropDownHolder.matchFilterDropList = (ListView) mShellDropDown.findViewById(R.id.lvFilterListTeamFrag);
        filterDropDownHolder.matchFilterDropList.setDivider(null);
        this.addView(mShellDropDown);

        // The whole panel stays hidden until setLeagueFilterPanelVisible(true).
        mShellDropDown.setVisibility(View.GONE);

        filterDropDownHolder.filterDropDown.setOnClickListener(new onFilterPanelClickListener());

        // Runs after the list view is looked up, because it attaches the adapter to
        // matchFilterDropList.
        preAdapterSetup();
    }

    private void dropListShrink() {
        filterDropDownHolder.ivDropListDown.setImageBitmap(arrowDown);
        filterDropDownHolder.matchFilterDropList.setVisibility(ListView.GONE);
        isDropExpanded = false;
    }

    private void dropListExpand(int height) {
        filterDropDownHolder.matchFilterDropList.setVisibility(ListView.VISIBLE);
        // Changes the height on the list's existing layout params, which come from the inflated
        // layout.
        ViewGroup.LayoutParams param = filterDropDownHolder.matchFilterDropList.getLayoutParams();
        param.height = height;
        filterDropDownHolder.matchFilterDropList.setLayoutParams(param);
        // Redraws rows so labels and the checkmark reflect the current data and selection.
        filterDropDownHolder.matchFilterDropListAdapter.notifyDataSetChanged();
        filterDropDownHolder.ivDropListDown.setImageBitmap(arrowUp);
        isDropExpanded = true;
    }

    private void initBitmaps() {
        arrowDown = BitmapFactory.decodeResource(mContext.getResources(), R.drawable.matchcenter_databank_team_drop_down);
        //.把显示展开箭头的图片矩阵翻转180°---即为收起箭头
        Matrix matrix = new Matrix();
        matrix.postRotate(180);
        arrowUp = Bitmap.createBitmap(arrowDown, 0, 0, arrowDown.getWidth(), arrowDown.getHeight(), matrix, true);
    }

    /**
     * 设置筛选面板的显示隐藏
     *
     * @param isPanelShow
     */
    public void setLeagueFilterPanelVisible(boolean isPanelShow) {
        if (isPanelShow)
            mShellDropDown.setVisibility(View.VISIBLE);
        else
            mShellDropDown.setVisibility(View.GONE);
    }

    /**
     * 设置联赛列表
     *
     * @param leagueList
     */
    public void setLeagueList(List<TeamLeagueInfo> leagueList) {
        // Holds the caller's list by reference; the adapter later indexes it with position-1 for
        // logos, so it must match mDropList.
        this.mLeagueList = leagueList;
        // The adapter is not notified here; rows refresh the next time the list is expanded.
        initDropList();
    }

    private void initDropList() {
        // A fresh list on every call, so the fixed entry is never added twice; a null league list
        // leaves only that entry.
        mDropList = new ArrayList<>();
        mDropList.add("全部比赛");
        if (mLeagueList != null) {
            for (int i = 0; i < mLeagueList.size(); i++)
                mDropList.add(mLeagueList.get(i).leagueName);
        }
    }

    private void preAdapterSetup() {
        filterDropDownHolder.matchFilterDropListAdapter = new BaseAdapter() {
            // An int field starts at 0, so the fixed first entry is shown as checked until another
            // row is tapped; setLeagueList does not reset it.
            private int mFilterSelection;

            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                ViewHolder holder;
                // A new row view is inflated only when there is no recycled one; otherwise the
                // holder is reused through the view tag.
                if (convertView == null) {
                    holder = new ViewHolder();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.matchcenter_databank_frag_team_droplistitem, null);
                    holder.tvLeague = (TextView) convertView.findViewById(R.id.tvDropListItemTeamFrag);
                    holder.ivLogo = (ImageView) convertView.findViewById(R.id.ivDropListItemTeamFrag);
                    holder.ivCheck = (ImageView) convertView.findViewById(R.id.ivSelDropListItemTeamFrag);
                    holder.cutLine = (View) convertView.findViewById(R.id.cutLineItemTeamFrag);
                    convertView.setTag(holder);
                } else
                    holder = (ViewHolder) convertView.getTag();

                holder.tvLeague.setText(mDropList.get(position));
                // Row 0 has no league, so only rows above 0 load a logo, taken from league
                // position-1.
                if (position > 0) {
                    ImageBean logoBean = new ImageBean(mLeagueList.get(position - 1).logoUrl, defaultFilter,
                            UiTool.dpToPx(mContext, 24), UiTool.dpToPx(mContext, 24), 0, 1);
                    logoBean.config = Bitmap.Config.ARGB_8888;
                    if (mImageLoaderUtils != null)
                        mImageLoaderUtils.loadImage(logoBean, holder.ivLogo);
                }

                if (mFilterSelection == position)//选中状态
                    holder.ivCheck.setVisibility(View.VISIBLE);
                else
                    holder.ivCheck.setVisibility(View.GONE);

                //.隐藏最后一条数据的分割线
                if (position == mDropList.size() - 1)
                    holder.cutLine.setVisibility(View.GONE);
                else
                    holder.cutLine.setVisibility(View.VISIBLE);

                // A new listener is attached on every bind; each one captures that row's final
                // position.
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a change of row notifies the listener, for example tapping row 2
                        // sends 1, the second league. Re-tapping the current row still updates the
                        // header and closes the list.
                        if (mFilterSelection != position) {
                            //比赛筛选
                            mFilterSelecListener.onFilterSelectedListener(position - 1);
                            mFilterSelection = position;
                        }
                        //.更换列表栏字体
                        filterDropDownHolder.tvDropListTitle.setText(mDropList.get(position));
                        //.更换列表栏ICON
                        if (position == 0)
                            filterDropDownHolder.ivDropListTitle.setImageDrawable(mContext.getResources().getDrawable(R.drawable.matchcenter_databank_league_default_icon));
                        else {
                            // The header icon is loaded the same way as the row logo, for the same
                            // league position-1.
                            ImageBean filterTitleImgBean = new ImageBean(mLeagueList.get(position - 1).logoUrl, defaultFilter,
                                    UiTool.dpToPx(mContext, 24), UiTool.dpToPx(mContext, 24), 0, 1);
                            filterTitleImgBean.config = Bitmap.Config.ARGB_8888;
                            if (mImageLoaderUtils != null)
                                mImageLoaderUtils.loadImage(filterTitleImgBean, filterDropDownHolder.ivDropListTitle);
                        }

                        //.下拉列表收起
                        dropListShrink();
                    }
                });

                return convertView;
            }

            class ViewHolder {//.筛选列表item
                TextView tvLeague;
                ImageView ivLogo;
                ImageView ivCheck;
                View cutLine;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mDropList.get(position);
            }

            @Override
            public int getCount() {
                // The count includes the fixed entry, so it is at least 1.
                return mDropList.size();
            }
        };
        filterDropDownHolder.matchFilterDropList.setAdapter(filterDropDownHolder.matchFilterDropListAdapter);
    }

    public interface FilterSelecListener {
        void onFilterSelectedListener(int position);
    }

    public void setOnSelectListener(FilterSelecListener filterSelecListener) {
        mFilterSelecListener = filterSelecListener;
    }

    /**
     * Holds the panel's views and the list adapter, so the click handlers and expand/shrink code
     * share one set of references.
     */
    private class FilterDropDownHolder {//.整个筛选面板
        View filterDropDown;
        ImageView ivDropListTitle;
        TextView tvDropListTitle;
        ImageView ivDropListDown;
        ListView matchFilterDropList;
        BaseAdapter matchFilterDropListAdapter;
    }
}
