/*
 * Shared screen logic for the Lc match fragments. It builds an expandable list whose groups are
 * publish-date buckets from allListData and whose children are match cells, and subclasses draw
 * each child row through getMatchBeanView. afterDataLoaded merges each loaded page into
 * allListData and allFilterData, expands only the groups the page added, and keeps a "more data"
 * footer while fewer matches are held than the server total. The Bl position chosen in a popup
 * (mCurBetBlPos) decides what the win, draw and loss fields show: position 1 restores the values
 * kept on each cell, and any other position fetches ratios through LcBlDataGetter that
 * blDataListener and handleBlData write back. onActivityCreated writes into llOdds, so onInitView
 * must have run first; an optional date-filter popup reports picks through
 * OnDateFilterSelListener.
 */
package com.cysabex.widget.betjc.control.fragment.lc;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.URLUtil;
import android.widget.BaseAdapter;
import android.widget.BaseExpandableListAdapter;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.cysabex.widget.bet.R;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.common.config.BetBlConfig;
import com.cysabex.widget.betjc.control.datagetter.jcagainst.LcDataGetter;
import com.cysabex.widget.betjc.control.datagetter.jcbetbl.LcBlDataGetter;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.module.bean.JcTimeIntervalBean;
import com.cysabex.widget.betjc.module.datagetter.BlDataGetter;
import com.cysabex.widget.betjc.module.datagetter.JcAgainstDataGetter;
import com.velteren.bet.domain.JjcAgainstBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;
import com.baidu.mobstat.StatService;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Vector;

import org.json.JSONObject;

public abstract class BaseLcFragment extends BaseJcFragment {
    /**
     * 当前篮彩危中竞猜彩种的赔率类型位置
     */
    protected int mCurBetBlPos = 0;
    /**
     * Index of the picked entry in the date-filter list. It is also the number of days back from
     * now used when a pick is reported, so 0 means today.
     */
    protected int mCurDateFilterSelPos = 0;
    /**
     * Added once in onInitView and kept hidden until afterDataLoaded finds fewer loaded matches
     * than the server total.
     */
    protected View footerViewMoreData;
    protected LinearLayout llFilters;
    protected LinearLayout llOdds;
    protected LinearLayout llDateFilter;
    protected ExpandableListView exLvDuiZhen;
    /**
     * Reads allListData directly, so every change to that list must be followed by
     * notifyDataSetChanged. That call also reports the selected match count.
     */
    protected BaseExpandableListAdapter exLvAdapter;
    /**
     * Stays null until the first call to showDateFilterPopup builds the grid.
     */
    protected BaseAdapter adapterDateFilter;
    /**
     * bl所有的key-名称关系map
     */
    private Map<String, String> S_betBlKeyNameMap;
    /**
     * 赔率选择列表中Button对象列表
     */
    private List<Button> btnBetBlArr;
    /**
     * Created on the first showDateFilterPopup call and reused after that.
     */
    private Dialog dateFilterDlg;
    private OnDateFilterSelListener onDateFilterSelListener;

    /**
     * 投注比例数据回调
     */
    final BlDataGetter.OnBlDataListener blDataListener = new BlDataGetter.OnBlDataListener() {

        // Fires as each ratio request starts, before any result arrives.
        @Override
        public void onReqStart(String url, Object userData) {
            //请求开始时先将所有赛事的比例置为"-"
            for (ListGroupCell gCell : allListData) {
                // Sets every match's fields to "-" so values from the previous Bl type do not stay
                // on screen while the new ratios load.
                for (int j = 0; j < gCell.children.size(); j++) {
                    ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                    cCell.matchBean.setWin("-");
                    cCell.matchBean.setDraw("-");
                    cCell.matchBean.setLoss("-");
                }
            }
            exLvAdapter.notifyDataSetChanged();
        }

        @Override
        public void onResult(JSONObject blDataObj, Object userData) {
            Log.d("lkf", "投注比例: onResult");
            // Drops a result that arrives after the user has switched to position 1, so it cannot
            // overwrite the values getBlData restored from winOz and lostOz.
            if (mCurBetBlPos == 1) {
                return;
            }
            handleBlData(blDataObj);
        }
    };

    /**
     * 日期筛选中的所有日期(MM-dd)
     */
    private List<String> allDateFilerDate = new ArrayList<>();

    /**
     * Only the date-filter grid reads this listener. A pick still updates the selection and closes
     * the dialog when no listener is set.
     */
    public void setOnDateFilterSelListener(OnDateFilterSelListener onDateFilterSelListener) {
        this.onDateFilterSelListener = onDateFilterSelListener;
    }

    @Override
    public String getLotteryId() {
        // Fixed lottery id returned for every Lc fragment.
        return "406";
    }

    @Override
    protected JcAgainstDataGetter getDataGetter() {
        return new LcDataGetter(getActivity());
    }

    @Override
    protected View onInitView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.betjc_base_fragment, null);

        exLvDuiZhen = (ExpandableListView) view.findViewById(R.id.exlv_duizhen_list);
        // Zero divider height, no footer dividers and a null child divider leave the list with no
        // drawn separators of its own.
        exLvDuiZhen.setDividerHeight(0);
        exLvDuiZhen.setFooterDividersEnabled(false);
        exLvDuiZhen.setChildDivider(null);

        // Groups are the ListGroupCell items of allListData and children are their children lists.
        // Ids are plain positions, and children report as not selectable, so taps are handled by
        // views inside each row.
        exLvAdapter = new BaseExpandableListAdapter() {

            @Override
            public boolean isChildSelectable(int groupPosition, int childPosition) {
                return false;
            }

            @Override
            public boolean hasStableIds() {
                return false;
            }

            @Override
            public View getGroupView(int groupPosition, boolean isExpanded, View convertView,
                                     ViewGroup parent) {
                return getEndDataView(groupPosition, isExpanded, convertView, parent);
            }

            @Override
            public long getGroupId(int groupPosition) {
                return groupPosition;
            }

            @Override
            public int getGroupCount() {
                return allListData.size();
            }

            @Override
            public Object getGroup(int groupPosition) {
                return allListData.get(groupPosition);
            }

            @Override
            public int getChildrenCount(int groupPosition) {
                return allListData.get(groupPosition).children.size();
            }

            @Override
            public View getChildView(int groupPosition, int childPosition, boolean isLastChild,
                                     View convertView, ViewGroup parent) {
                return getMatchBeanView(groupPosition, childPosition, isLastChild, convertView, parent);
            }

            @Override
            public long getChildId(int groupPosition, int childPosition) {
                return childPosition;
            }

            @Override
            public Object getChild(int groupPosition, int childPosition) {
                return allListData.get(groupPosition).children.get(childPosition);
            }

            @Override
            public void notifyDataSetChanged() {
                // Each refresh reports getSelMatchCount first, so the selection count stays in
                // step with whatever changed the data.
                if (onSelCountListener != null) {
                    onSelCountListener.onSelMatchCount(getSelMatchCount());
                }
                super.notifyDataSetChanged();
            }
        };

        // The footer is added before setAdapter because older Android versions throw when a footer
        // is added afterwards. It starts hidden.
        footerViewMoreData = inflater.inflate(R.layout.betjc_btn_more_data, null);
        exLvDuiZhen.addFooterView(footerViewMoreData);
        footerViewMoreData.setVisibility(View.GONE);
        exLvDuiZhen.setAdapter(exLvAdapter);

        //筛选
        llFilters = (LinearLayout) view.findViewById(R.id.layout_filters);
        ((TextView) llFilters.findViewById(R.id.tvTxt)).setText("筛选赛事");
        // Opens the league filter popup, which works on allFilterData.
        llFilters.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Log.d("lkf", "llFilters onClick");
                showFilterPopup();
            }
        });

        //危中竞猜
        llOdds = (LinearLayout) view.findViewById(R.id.layout_odds);
        // The Bl popup is built only when isBetBlShow returns true. Otherwise btnBetBlArr and
        // betBlDlg stay unset and the odds button is hidden.
        if (isBetBlShow()) {
            initBetBlPopup();
            llOdds.setVisibility(View.VISIBLE);
            llOdds.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showBetBlPopup();
                }
            });
        } else {
            llOdds.setVisibility(View.GONE);
        }
        //日期筛选
        LinearLayout ll_top_container = (LinearLayout) view.findViewById(R.id.ll_topbar_container);
        // Inflated here rather than taken from the layout, then placed first in the top bar.
        llDateFilter = (LinearLayout) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_popbtn, null);
        // Reuses llOdds's layout params so the date button is sized like the odds button.
        ll_top_container.addView(llDateFilter, 0, llOdds.getLayoutParams());
        if (isDateFilterShow()) {
            llDateFilter.setVisibility(View.VISIBLE);
            llDateFilter.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    showDateFilterPopup();
                }
            });
            // The initial label is today's date as MM-dd. Calendar.MONTH counts from zero, so the
            // fifth of the third month gives 2 + 1 and is shown as "03-05".
            Calendar c = Calendar.getInstance(Locale.CHINA);
            c.setTimeInMillis(System.currentTimeMillis());
            DecimalFormat df = new DecimalFormat("00");
            ((TextView) llDateFilter.findViewById(R.id.tvTxt)).setText(
                    df.format(c.get(Calendar.MONTH) + 1) + "-" + df.format(c.get(Calendar.DAY_OF_MONTH)));
        } else {
            llDateFilter.setVisibility(View.GONE);
        }
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        //读取上次保存的赔率类型
        mCurBetBlPos = readBetBlSelPosFromUserData();
        // A stored position outside the range of G_LC_BL_TYPE falls back to 1. This covers a
        // negative value or one saved when the config had more entries.
        if (mCurBetBlPos < 0 || mCurBetBlPos >= BetBlConfig.BlType.G_LC_BL_TYPE.length) {
            mCurBetBlPos = 1;//越界时默认取位置1
        }

        // The label is set before super.onActivityCreated runs, and it needs llOdds from
        // onInitView.
        TextView tvOdds = (TextView) llOdds.findViewById(R.id.tvTxt);
        tvOdds.setText(BetBlConfig.BlType.G_LC_BL_TYPE_NAME[mCurBetBlPos]);

        super.onActivityCreated(savedInstanceState);
    }

    /**
     * 设置日期视图的样式
     *
     * @param groupPosition
     * @param isExpanded
     * @param convertView
     * @param parent
     * @return
     */
    protected View getEndDataView(final int groupPosition, boolean isExpanded,
                                  View convertView, ViewGroup parent) {
        // Binds one date-group header and reuses the holder kept in the view tag when the list
        // recycles a view.
        EndDateViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(getActivity()).inflate(
                    R.layout.betjc_list_item_enddate, null);
            holder = new EndDateViewHolder();
            holder.tv_item_date = (TextView) convertView.findViewById(R.id.item_date);
            holder.tv_item_num = (TextView) convertView.findViewById(R.id.item_num);
            holder.imgBtn = (ImageButton) convertView.findViewById(R.id.item_hide);
            convertView.setTag(holder);
        } else {
            holder = (EndDateViewHolder) convertView.getTag();
        }
        ListGroupCell gCell = (ListGroupCell) exLvAdapter.getGroup(groupPosition);

        SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd", Locale.CHINA);
        Calendar c = Calendar.getInstance(Locale.CHINA);
        // Expects endDate as yyMMdd. For a value "YYMMDD", "20" is inserted at 0 to give
        // "20YYMMDD", then "-" is inserted at 4 and at 7 to give "20YY-MM-DD".
        StringBuffer buffer = new StringBuffer("" + gCell.endDate.trim());
        String endTimeTxt = "";
        try {
            buffer.insert(0, "20");
            buffer.insert(4, "-");
            buffer.insert(7, "-");
            endTimeTxt = buffer.toString();
            c.setTime(sdf.parse(buffer.toString()));
            // The weekday text from Util.getweekEx is added after "周" to the dashed date.
            String day = Util.getweekEx(buffer.toString());
            endTimeTxt = endTimeTxt + " " + "周" + day;
        } catch (ParseException e) {
            e.printStackTrace();
            // If parsing fails, the header shows only "-" and drops the dashed date built above.
            endTimeTxt = "-";
        }
        holder.tv_item_date.setText(endTimeTxt);
        //截止时间区间
        holder.tv_item_num.setText("[12:00--次日12:00]");

        // The listener is set again on every bind so a recycled header toggles the group at its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (exLvDuiZhen.isGroupExpanded(groupPosition)) {
                    exLvDuiZhen.collapseGroup(groupPosition);
                } else {
                    exLvDuiZhen.expandGroup(groupPosition);
                }
            }
        });

        // The arrow icon is picked from the group's expanded state each time the header is bound.
        if (exLvDuiZhen.isGroupExpanded(groupPosition)) {
            holder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_down);
        } else {
            holder.imgBtn.setBackgroundResource(R.drawable.betjc_jc_up);
        }

        return convertView;
    }

    @Override
    protected void loadData(Map<String, String> params) {
        // A null params map goes to super unchanged. Otherwise gameId is added from getPlayType.
        if (params != null) {
            params.put("gameId", getPlayType());
        }

        super.loadData(params);
    }

    @Override
    protected void afterDataLoaded(String url, int result, BaseBean bean) {
        //展开更新数据前的日期,
        int curGroupCount = exLvAdapter.getGroupCount();

        // Group count before the merge, so only groups created by this page get expanded below.
        // Groups that were already there keep their current expanded or collapsed state.
        final JjcAgainstBean againstBean = (JjcAgainstBean) bean;

        // Only respCode "0000" is merged. Any other code shows the server message, but the
        // progress dialog, list refresh and footer update below still run.
        if (!"0000".equals(againstBean.getRespCode())) {
            Toast.makeText(getActivity(), againstBean.getRespMesg(), Toast.LENGTH_SHORT).show();
        } else {
            Vector<JjcAgainstBean.MatchBean> allDuiZhenMatches = againstBean.getMatchList();
            //增加更多的赛事
            if (allDuiZhenMatches != null && allDuiZhenMatches.size() > 0) {
                Log.d("lkf", "afterDataLoaded");
                for (JjcAgainstBean.MatchBean matchBean : allDuiZhenMatches) {
                    //根据投注截至时间,将该赛事归属到某个分时
                    String endDate = matchBean.getPublishTime();
                    // contains and indexOf use ListGroupCell.equals to decide whether a group for
                    // this publish time already exists. The temporary cell is appended only when
                    // none is equal, and the match goes into whichever equal group indexOf
                    // returns.
                    ListGroupCell gCellTmp = createNewGroupCell();
                    gCellTmp.endDate = endDate;
                    if (!allListData.contains(gCellTmp)) {
                        allListData.add(gCellTmp);
                    }
                    ListChildCell cCell = (ListChildCell) createNewChildCell();
                    cCell.matchBean = matchBean;
                    // Keeps the match's own win and loss values, because the ratio handlers later
                    // overwrite the bean's fields. getBlData restores them from here at position
                    // 1.
                    cCell.winOz = matchBean.getWin();
                    cCell.lostOz = matchBean.getLoss();
                    allListData.get(allListData.indexOf(gCellTmp)).children.add(cCell);
                }

                String t = againstBean.getTotal();
                try {
                    // If the total is missing or not a number, the exception is caught and
                    // totalMatchesCount keeps its previous value.
                    totalMatchesCount = Integer.parseInt(t.trim());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                String msg;
                // A currentPage of 1 or less means the first page, so the message says there is no
                // data at all. Later pages say there is no more data.
                if (currentPage <= 1) {
                    msg = "暂无数据";
                } else {
                    msg = "无更多数据";
                }
                Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
            }
            // League names merge even when this page had no matches. Duplicates are skipped by
            // FilterCell equality, and each name is trimmed first.
            Vector<String> leagueNameList = againstBean.getLeagueNameList();
            for (String leagueName : leagueNameList) {
                FilterCell fCell = new FilterCell();
                fCell.leagueName = leagueName.trim();
                if (!allFilterData.contains(fCell)) {
                    allFilterData.add(fCell);
                }
            }
        }

        cancelProgressDlg();
        exLvAdapter.notifyDataSetChanged();
        if (bean instanceof JjcAgainstBean) {
            // Expands only the new groups. With 2 groups before and 4 after, i runs from 2 to 3.
            for (int i = curGroupCount; i < exLvAdapter.getGroupCount(); i++) {
                exLvDuiZhen.expandGroup(i);
            }
        }
        // The footer stays while the loaded count is below the total. Its click asks for the next
        // page with the current filters, and ++currentPage moves the page number before the call;
        // a null filter string sends no request.
        if (getCurMatchCount() < getTotalMatchCount()) {
            footerViewMoreData.setVisibility(View.VISIBLE);
            footerViewMoreData.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    String filters = getFilters();
                    if (filters != null) {
                        getDataByPage(++currentPage, filters);
                    }
                }
            });
        } else {
            footerViewMoreData.setVisibility(View.GONE);
        }
    }

    /**
     * blJsonObj is keyed by trimmed match number, and each entry holds win, draw and loss. Matches
     * with no entry keep whatever they showed before, which is the "-" set by onReqStart when
     * called through blDataListener.
     */
    protected void handleBlData(JSONObject blJsonObj) {
        if (blJsonObj == null) {
            return;
        }
        for (ListGroupCell gCell : allListData) {
            for (int j = 0; j < gCell.children.size(); j++) {
                ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                String matchNo = cCell.matchBean.getMatchNo().trim();
                // optJSONObject returns null for a missing key, so absent matches are skipped
                // rather than failing.
                JSONObject blItemObj = blJsonObj.optJSONObject(matchNo);
                if (blItemObj != null) {
                    // optString returns "" for a missing key, and isNotNull below then leaves it
                    // without a "%".
                    String win = blItemObj.optString("win");
                    String draw = blItemObj.optString("draw");
                    String lost = blItemObj.optString("loss");

                    // At position 0 the values are percentages. "%" is added only when the value
                    // is not empty and lacks one, so "45" becomes "45%" and "45%" stays as it is.
                    if (mCurBetBlPos == 0) {
                        if (StringTool.isNotNull(win) && !win.contains("%")) {
                            win = win + "%";
                        }
                        if (StringTool.isNotNull(draw) && !draw.contains("%")) {
                            draw = draw + "%";
                        }
                        if (StringTool.isNotNull(lost) && !lost.contains("%")) {
                            lost = lost + "%";
                        }
                    }

                    cCell.matchBean.setWin(getNotNullStr(win));
                    cCell.matchBean.setDraw(getNotNullStr(draw));
                    cCell.matchBean.setLoss(getNotNullStr(lost));
                }
            }
        }
        exLvAdapter.notifyDataSetChanged();
    }

    @Override
    public int getMinSelMatchCount() {
        // A bet needs at least 2 matches. The maximum is Integer.MAX_VALUE, which sets no
        // practical upper bound.
        return 2;
    }

    @Override
    public int getMaxSelMatchCount() {
        return Integer.MAX_VALUE;
    }

    /**
     * 根据选中状态设置投注项背景
     *
     * @param isSel
     * @param v
     */
    protected void changeBetItemBg(boolean isSel, View v) {
        // Selected items get a solid colour and others get the grey frame drawable.
        v.setBackgroundResource(isSel ? R.color.betjc_jclq_choosed : R.drawable.betjc_framelinehui05);
    }

    /**
     * Assumes child 0 of the layout is the name text and child 1 is the value text. Selection
     * turns both white on the selected background.
     */
    protected void changeBetItemLinearLayout(boolean isSel, LinearLayout ll) {
        TextView tvSpName = (TextView) ll.getChildAt(0);
        TextView tvSpValue = (TextView) ll.getChildAt(1);
        if (isSel) {
            ll.setBackgroundResource(R.drawable.betjc_n_lcht_item_selected);
            tvSpName.setTextColor(0xffffffff);
            tvSpValue.setTextColor(0xffffffff);
        } else {
            ll.setBackgroundResource(R.drawable.betjc_framelinehui05);
            tvSpName.setTextColor(getResources().getColor(R.color.betjc_jclq_text_tz));
            tvSpValue.setTextColor(getResources().getColor(R.color.betjc_jclq_text_sp));
        }
    }

    /**
     * Built lazily once per instance from the G_LC_BL_TYPE keys and their G_LC_BL_TYPE_NAME names.
     */
    protected Map<String, String> getBetBlKeyNameMap() {
        if (S_betBlKeyNameMap == null) {
            S_betBlKeyNameMap = Util.getMapByArray(BetBlConfig.BlType.G_LC_BL_TYPE,
                    BetBlConfig.BlType.G_LC_BL_TYPE_NAME);
        }
        return S_betBlKeyNameMap;
    }

    @Override
    protected void initBetBlPopup() {
        // A tap on the root layout outside the buttons cancels the popup.
        final LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity())
                .inflate(R.layout.betjc_bl_sel_dlg2, null);
        ll.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (betBlDlg != null) {
                    betBlDlg.cancel();
                }
            }
        });

        btnBetBlArr = new ArrayList<>();
        // Each button's index in this list is its Bl position, so the layout must not hold more
        // buttons than G_LC_BL_TYPE has entries. Otherwise the array lookup below throws.
        Util.findAllBtnFromView(ll, btnBetBlArr);
        Map<String, String> blKeyNameMap = getBetBlKeyNameMap();
        for (int i = 0; i < btnBetBlArr.size(); i++) {
            final Button btn = btnBetBlArr.get(i);
            btn.setTag(i);
            btn.setVisibility(View.VISIBLE);
            btn.setText(blKeyNameMap.get(BetBlConfig.BlType.G_LC_BL_TYPE[i]));
            final int pos = i;
            btn.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    //记录位置
                    saveBetBlPosToUserData(pos);
                    mCurBetBlPos = pos;
                    TextView tvOdds = (TextView) llOdds.findViewById(R.id.tvTxt);
                    tvOdds.setText(BetBlConfig.BlType.G_LC_BL_TYPE_NAME[mCurBetBlPos]);
                    getBlData();
                    betBlDlg.cancel();
                }
            });
        }

        // show animates the panel in. cancel plays the exit animation and dismisses only when it
        // ends, so cancel does not close the dialog at once.
        betBlDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
            public void show() {
                ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
                super.show();
            }

            ;

            public void cancel() {
                Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
                anim.setAnimationListener(new Animation.AnimationListener() {

                    @Override
                    public void onAnimationStart(Animation animation) {
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        betBlDlg.dismiss();
                    }
                });
                ll.getChildAt(0).startAnimation(anim);
            }

        };
        // The whole inflated layout is the content, and its first child is the animated panel.
        betBlDlg.setContentView(ll);
    }

    /**
     * Turns "YYMMDD" into "20YY-MM-DD". Any value that is null or not exactly 6 characters gives
     * "".
     */
    public String timeToDataStr(String dateStr) {
        String result = "";
        if (StringTool.isNotNull(dateStr) && dateStr.length() == 6) {
            result = "20" +
                    subDataStr(dateStr, 0, 2) + "-" +
                    subDataStr(dateStr, 2, 4) + "-" +
                    subDataStr(dateStr, 4, 6);
        }
        return result;
    }

    /**
     * Returns source unchanged when it is null or shorter than end, instead of throwing.
     */
    public String subDataStr(String source, int start, int end) {
        return source != null && source.length() >= end ? source.substring(start, end) : source;
    }

    /**
     * 获取赔率数据
     */
    protected void getBlData() {
        // Position 1 needs no request. It restores the stored win and loss values, sets draw to
        // "-" and refreshes the list.
        if (mCurBetBlPos == 1) {
            //类型1时直接使用原始赔率来填充
            for (ListGroupCell gCell : allListData) {
                for (int j = 0; j < gCell.children.size(); j++) {
                    ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                    cCell.matchBean.setWin(cCell.winOz);
                    cCell.matchBean.setDraw("-");
                    cCell.matchBean.setLoss(cCell.lostOz);
                }
            }
            // The adapter exists only after onInitView, so a call before it skips the refresh.
            if (exLvAdapter != null) {
                exLvAdapter.notifyDataSetChanged();
            }
        } else {
            // Collects distinct publish dates joined by "_", for example "20YY-MM-DD_20YY-MM-DE".
            // The check is a substring search on the whole buffer, and an empty date from
            // timeToDataStr is always found, so it is never appended.
            StringBuffer queryDate = new StringBuffer("");
            for (ListGroupCell gCell : allListData) {
                for (int j = 0; j < gCell.children.size(); j++) {
                    ListChildCell cCell = (ListChildCell) gCell.children.get(j);
                    //每个赛事的publishTime格式为yyMMdd
                    String date = timeToDataStr(cCell.matchBean.getPublishTime());
                    if (!queryDate.toString().contains(date)) {
                        queryDate.append(date + "_");
                    }
                }
            }
            if (queryDate.length() > 0 && queryDate.toString().contains("_")) {
                // Removes the trailing "_". With no matches the query stays empty.
                queryDate.deleteCharAt(queryDate.length() - 1);//去掉最后的_
            }
            // A new getter is made for every request, and each one reports through the shared
            // blDataListener.
            LcBlDataGetter getter = new LcBlDataGetter(getActivity());
            getter.setOnBlDataListener(blDataListener);
            getter.getBlData(getPlayType(), queryDate.toString(), null);
        }
    }

    @Override
    protected void showBetBlPopup() {
        //1.初始化btn列表
        final int len = btnBetBlArr.size();
        // The button at mCurBetBlPos is shown as selected and every other one as plain before the
        // base class shows the dialog.
        for (int i = 0; i < len; i++) {
            Button btn = btnBetBlArr.get(i);
            if (i == mCurBetBlPos) {
                btn.setBackgroundResource(R.drawable.betjc_pop_sel2);
                btn.setTextColor(0xffffffff);
            } else {
                btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
                btn.setTextColor(0xff000000);
            }
        }

        super.showBetBlPopup();
    }

    /**
     * 日期筛选是否显示
     *
     * @return
     */
    protected boolean isDateFilterShow() {
        // Defaults to hidden. Subclasses override it to show the date button.
        return false;
    }

    protected void showDateFilterPopup() {
        // The dialog, date list and grid adapter are built only on the first call. Later calls
        // just show the dialog and refresh the grid.
        if (dateFilterDlg == null) {
            final LinearLayout ll = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.betjc_lc_date_filter_item, null);
            ll.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    if (dateFilterDlg != null) {
                        dateFilterDlg.cancel();
                    }
                }
            });

            dateFilterDlg = new Dialog(getActivity(), R.style.betjc_Theme_Translucent_NoTitleBar) {
                public void show() {
                    ll.getChildAt(0).startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_in2));
                    super.show();
                }

                public void cancel() {
                    Animation anim = AnimationUtils.loadAnimation(getActivity(), R.anim.betjc_up_out2);
                    anim.setAnimationListener(new Animation.AnimationListener() {

                        @Override
                        public void onAnimationStart(Animation animation) {
                        }

                        @Override
                        public void onAnimationRepeat(Animation animation) {
                        }

                        @Override
                        public void onAnimationEnd(Animation animation) {
                            dateFilterDlg.dismiss();
                        }
                    });
                    ll.getChildAt(0).startAnimation(anim);
                }
            };

            //初始化btn列表
            if (allDateFilerDate == null || allDateFilerDate.size() <= 0) {
                // Fills the list once with 15 MM-dd labels, starting with today and going one day
                // earlier each time. Calendar.add rolls across months, so on the first of a month
                // the second label is the last day of the month before.
                Calendar c = Calendar.getInstance(Locale.CHINA);
                c.setTimeInMillis(System.currentTimeMillis());
                DecimalFormat df = new DecimalFormat("00");
                for (int i = 0; i < 15; i++) {
                    allDateFilerDate.add(df.format(c.get(Calendar.MONTH) + 1) + "-" + df.format(c.get(Calendar.DAY_OF_MONTH)));
                    c.add(Calendar.DAY_OF_MONTH, -1);
                }
            }
            final GridView gv_dateFilter = (GridView) ll.findViewById(R.id.gv_date_list);
            gv_dateFilter.setHorizontalSpacing(Util.dpToPx(getActivity(), 10));
            gv_dateFilter.setVerticalSpacing(Util.dpToPx(getActivity(), 10));
            gv_dateFilter.setNumColumns(3);
            adapterDateFilter = new BaseAdapter() {

                @Override
                public View getView(final int position, View convertView, ViewGroup parent) {
                    // A new Button is inflated for every position and convertView is ignored. It
                    // is highlighted when its position equals mCurDateFilterSelPos.
                    final Button btn = (Button) LayoutInflater.from(getActivity()).inflate(R.layout.betjc_sel_btn, null);
                    btn.setText(allDateFilerDate.get(position));
                    if (mCurDateFilterSelPos == position) {
                        btn.setTextColor(0xffffffff);
                        btn.setBackgroundResource(R.drawable.betjc_jczq_spf_down2);
                    } else {
                        btn.setTextColor(0xff000000);
                        btn.setBackgroundResource(R.drawable.betjc_spf_up_noarrow);
                    }
                    btn.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The position doubles as days back. Position 2 gives a date two days
                            // before now, which matches how the labels were generated.
                            mCurDateFilterSelPos = position;
                            if (onDateFilterSelListener != null) {
                                Calendar c = Calendar.getInstance();
                                c.setTimeInMillis(System.currentTimeMillis());
                                c.add(Calendar.DAY_OF_MONTH, -mCurDateFilterSelPos);
                                Date date = new Date(c.getTimeInMillis());
                                TextView tv = (TextView) llDateFilter.findViewById(R.id.tvTxt);
                                tv.setText(allDateFilerDate.get(position));
                                onDateFilterSelListener.onDateSel(getPlayType(), date, mCurDateFilterSelPos);
                            }
                            // dismiss is used here instead of cancel, so the exit animation is
                            // skipped after a pick.
                            dateFilterDlg.dismiss();
                        }
                    });

                    return btn;
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public Object getItem(int position) {
                    return allDateFilerDate.get(position);
                }

                @Override
                public int getCount() {
                    return allDateFilerDate.size();
                }
            };
            gv_dateFilter.setAdapter(adapterDateFilter);
            dateFilterDlg.setContentView(ll);
        }
        dateFilterDlg.show();
        // Refreshed after show so the highlight matches the current mCurDateFilterSelPos.
        adapterDateFilter.notifyDataSetChanged();
    }

    @Override
    protected void showTimeIntervalTips(final View container, final JcTimeIntervalBean.JcTimeIntervalInfo info) {
        // Shows one tip from mTimeIntervalInfoQueue, and info is expected to be the head of that
        // queue.
        container.setVisibility(View.VISIBLE);
        TextView tv_tips = (TextView) getView().findViewById(R.id.tv_tips);
        tv_tips.setMovementMethod(ScrollingMovementMethod.getInstance());
        tv_tips.setText(info.markTxt);
        // The text opens a web view only when txtUrl is a valid URL. Otherwise the listener is
        // cleared, because the same TextView is reused for the next tip.
        if (URLUtil.isValidUrl(info.txtUrl)) {
            tv_tips.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    ActivityTool.toWebviewUI(getActivity(), null, new String[][]{{"url", info.txtUrl}});
                }
            });
        } else {
            tv_tips.setOnClickListener(null);
        }
        Button btn_tick = (Button) getView().findViewById(R.id.btn_close_tips);
        btn_tick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing a tip saves "id,timestamp" under the key for its gameId and removes the
                // head of the queue. It then shows the next tip in the same container or hides the
                // container when none are left.
                SharedDataTool.setSharedData(getActivity(), getTimeIntervalSharedKey(info.gameId), info.id + "," + System.currentTimeMillis());
                mTimeIntervalInfoQueue.remove(0);
                if (mTimeIntervalInfoQueue.size() > 0) {
                    showTimeIntervalTips(container, mTimeIntervalInfoQueue.get(0));
                } else {
                    container.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    protected void toMatchAnalysis(JjcAgainstBean.MatchBean bean) {
        // Sends the match to the page registered as "uikey_fx_lc", with its fields packed in a
        // Bundle under "bundleKey".
        StatService.onEvent(getActivity(), "ANALYZ_BRANCH", "竞彩篮球");
        Intent intent = new Intent();
        /// 竞彩篮球分析页
        Bundle bundle = new Bundle();
        bundle.putString("matchTime",
                bean.getMatchTime());
        bundle.putString("matchBetId",
                bean.getBetId());
        bundle.putString("leagueName",
                bean.getMatchName());
        // 主队排名
        bundle.putString("hostRank", "");
        // 客队排名
        bundle.putString("guestRank", "");
        // 主队名称
        bundle.putString("hostTeamName",
                bean.getHomeTeam());
        // 客队名称
        bundle.putString("guestTeamName",
                bean.getGuestTeam());
        // Ranks, team ids and minOdd are sent as empty strings because no values for them are
        // taken from the bean.
        bundle.putString("minOdd", "");
        // 未开赛
        bundle.putString("onTime",
                "未开赛");
        // The status is fixed as "未开赛" with status code 50 for every match opened from here.
        bundle.putInt("matchStatus", 50);

        // 客队ID
        bundle.putString("awayTeamId", "");
        // 主队ID
        bundle.putString("hostTeamId", "");
        intent.putExtra("bundleKey", bundle);
        ActivityTool.forwardTarget(getActivity(),
                "uikey_fx_lc", intent);
    }

    @Override
    protected BaseJcFragment.ListChildCell createNewChildCell() {
        // Returns this class's ListChildCell so the casts to it across this class succeed.
        return new ListChildCell();
    }

    @Override
    protected String getSubsectionTime(JjcAgainstBean.MatchBean matchBean) {
        // Groups are keyed by publish time, the same value afterDataLoaded stores in each group's
        // endDate.
        return matchBean.getPublishTime();
    }

    /**
     * 获取展开条目视图
     *
     * @param groupPosition
     * @param childPosition
     * @param isLastChild
     * @param convertView
     * @param parent
     * @return
     */
    protected abstract View getMatchBeanView(int groupPosition, int childPosition,
                                             boolean isLastChild, View convertView, ViewGroup parent);

    /**
     * 对阵
     */
    public static class MatchBeanViewHolder {
        /**
         * Public view slots for a match row. The subclasses that inflate the rows fill and read
         * them.
         */
        public TextView tv_endTime;
        public TextView tv_ozwin;
        public TextView tv_ozlost;
        public TextView tv_btnXi;
        public TextView tv_home;
        public TextView tv_guest;
        public TextView tv_zhusheng;
        public TextView tv_zhusheng_sp;
        public TextView tv_zhufu;
        public TextView tv_zhufu_sp;
        public TextView tv_leagueName;
        public LinearLayout layout_zhusheng;
        public LinearLayout layout_zhufu;
        public TextView tv_matchNo;
        public TextView tv_rq;
        public TextView tv_homeImg;
        public TextView tv_guestImg;
    }

    ;

    /**
     * child实体
     */
    protected static class ListChildCell extends BaseJcFragment.ListChildCell {
        /**
         * Copies of the match's win and loss values taken when it was loaded. getBlData puts them
         * back into the bean at position 1.
         */
        String winOz;
        String lostOz;
    }

    ;

    public interface OnDateFilterSelListener {
        /**
         * Receives the play type, a date selPos days before the moment of the pick, and the picked
         * position, where 0 means today.
         */
        public void onDateSel(String playType, final Date date, final int selPos);
    }

    ;
}
