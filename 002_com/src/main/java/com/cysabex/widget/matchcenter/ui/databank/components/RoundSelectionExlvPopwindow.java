/*
 * Shows a popup holding a two-level expandable list of rounds; the first level is checked against
 * the league sub-type list when mLeagueType is 1 and against the cup round list otherwise. Callers
 * set the lists and selected base/child indices, then call refreshList or showPopwindow. Each of
 * those pushes the values into the adapter and resizes the list from row counts, capped at 348 dp.
 * initPopup must run first, since it finds the views and creates the adapter that most methods
 * use. nextRound and prevRound step the selected indices, and a per-type cache keeps the first
 * round list seen for each league sub-type.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;
import com.cysabex.widget.matchcenter.ui.databank.adapter.DatabankMatchRoundListAdapter;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.UiTool;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RoundSelectionExlvPopwindow extends PopupWindow {
    private Context superContext;
    private View contentView;// 總视图view
    private PopupWindow winRef;// 本容器,用于控制窗体的关闭
    private ExtendExpandableListView selectList;// 显示列表view
    private DatabankMatchRoundListAdapter listAdapter;// 列表注入器
    private View parentView;
    private View emptyArea;// 空閑處，方便監聽器set綁定
    private Bitmap arrowDown;// 向下的箭头图片
    private ImageView arrowRef;// 对箭頭的共享對象，時刻控制它的圖片
    /**
     * Pixel heights, recomputed on every refreshList and showPopwindow: maxHeight caps the list,
     * baseHeight covers the first-level rows, and childHeight is the space left for second-level
     * rows.
     */
    private int maxHeight;// 列表的最大高度
    private int baseHeight;
    private int childHeight;
    private List<String> leagueRoundList;
    private List<ComplexRoundInfo> cupRoundList;
    private List<MatchInnerTypeInfo> leagueInnerTypeList;
    private int baseSelectRoundIndex;
    /**
     * Negative values are handled specially: -2 shows only the first level, and any negative value
     * collapses all groups on show; nextRound and prevRound can set -8 and -9.
     */
    private int childSelectRound;
    private int mLeagueType;
    private int mGameType;
    /**
     * Maps a league sub-type matchName to the first round list cached for it; a null value means
     * nothing is cached yet.
     */
    private Map<String, List<String>> typeToInnerMap;
    private DatabankMatchFragBasePresenter mDatabankFragBasePresenter;

    private int mPopWinId;

    /**
     * 获取窗口的view
     */
    public static View getPopwindowView(Context context) {
        return LayoutInflater.from(context).inflate(
                R.layout.matchcenter_databank_frag_match_round_sel_pop, null);
    }

    public RoundSelectionExlvPopwindow(Context context, View innerContentView, DatabankMatchFragBasePresenter presenter, ImageView arrow, int popWindId) {
        //窗口对话框宽度则是填充父窗口
        super(innerContentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        superContext = context;
        contentView=innerContentView;

        // 固定最大高度
        maxHeight = UiTool.dpToPx(superContext, 348);

        typeToInnerMap =new HashMap<String, List<String>>();// 联赛的Type对应二级的List
        arrowRef = arrow;
        // May be null, as it is when the panel builds this popup; setPresenterForListenClick hands
        // a presenter to the adapter instead.
        mDatabankFragBasePresenter = presenter;
        mPopWinId = popWindId;
    }

    public void setGameType(int gameType) {
        mGameType = gameType;
    }

    public void setLeagueType(int leagueType) {
        mLeagueType = leagueType;
    }

    public void setGroupItemIsCenterLayout(boolean grouopIsCenterLayout) {
        listAdapter.setGroupItemIsCenterLayout(grouopIsCenterLayout);
    }

    public void setCupRoundList(List<ComplexRoundInfo> cupRoundList) {
        this.cupRoundList = cupRoundList;
    }

    public void setLeagueInnerTypeList(List<MatchInnerTypeInfo> leagueInnerTypeList) {
        this.leagueInnerTypeList = leagueInnerTypeList;
    }

    public void setLeagueRoundList(List<String> leagueRoundList) {
        this.leagueRoundList = leagueRoundList;
        addToMap();
    }

    public void setParentView(View parentView) {
        this.parentView = parentView;
    }

    public void setBaseSelectRound(int baseSelectRound) {
        baseSelectRoundIndex = baseSelectRound;
    }

    public void setChildSelectRound(int childSelectRound) {
        this.childSelectRound = childSelectRound;
    }

    public void expandGroud(int index) {
        // Requires initPopup; index is a first-level position.
        selectList.expandGroup(index);
    }

    public void refreshList() {
        listAdapter.setLeagueRoundList(leagueRoundList);
        listAdapter.setCupRoundList(cupRoundList);
        listAdapter.setLeagueInnerTypeList(leagueInnerTypeList);
        listAdapter.setBaseSelectIndex(baseSelectRoundIndex);
        listAdapter.setChildSelectIndex(childSelectRound);
        listAdapter.setGameType(mGameType);
        // Heights depend on the adapter's group count, so the adapter lists are set first; base
        // height is computed before child height, which subtracts it from the cap.
        this.getBaseHeight();
        this.getChildHeight();
        this.adjustListHeight();
        listAdapter.notifyDataSetChanged();
    }

    /**
     * 初始化参数，等同构造函数
     */
    public void initPopup(View parent) {
        parentView = parent;//设置浮层的相对定位
        setContentView(contentView);
        // 调用加载
        this.preLoad();
        this.preListenerSetup();
        this.preAdapterSetup();
    }

    public void showPopwindow() {
        listAdapter.setCupRoundList(cupRoundList);
        listAdapter.setLeagueInnerTypeList(leagueInnerTypeList);
        listAdapter.setLeagueRoundList(leagueRoundList);
        listAdapter.setBaseSelectIndex(baseSelectRoundIndex);
        listAdapter.setChildSelectIndex(childSelectRound);
        listAdapter.setGameType(mGameType);
        DebugLog.logInfo("List selection", "---------Base:" + baseSelectRoundIndex
                + " , Child:" + childSelectRound + "----------");
        // The adapter is attached only on the first show, which is also the only place the league
        // type reaches it; later shows just notify it of changes.
        if (selectList.getAdapter() == null) {

            listAdapter.setLeagueType(mLeagueType);
            selectList.setAdapter(listAdapter);
            selectList.setTouchHandled(false);
        } else {
            listAdapter.notifyDataSetChanged();
        }

        // A negative child index means no round is selected, so every expanded group is collapsed
        // before showing.
        if (childSelectRound < 0) {
            for (int i = 0; i < listAdapter.getGroupCount(); i++) {
                if (selectList.isGroupExpanded(i)) {
                    selectList.collapseGroup(i);
                }
            }
        }

        this.getBaseHeight();
        this.getChildHeight();
        this.adjustListHeight();

        setBackgroundDrawable(new ColorDrawable(superContext.getResources().getColor(R.color.seasonPopBack)));
        // Anchored directly below parentView at offset 0,0; the background is reset on every show.
        showAsDropDown(parentView, 0, 0);
    }

    public void setLastCupRoundIndex(int lastCupRoundIindex) {
        listAdapter.setLastCupRoundIndex(lastCupRoundIindex);
    }

    /**
     * 查找视图并初始化列表
     */
    private void preLoad() {
        winRef = this;
        emptyArea = contentView.findViewById(R.id.emptyAreaRoundSelPopWinMatchSchFrag);
        selectList = (ExtendExpandableListView) contentView.findViewById(R.id.exlvRoundSelPopWinMatchSchFrag);
        selectList.setGroupIndicator(null);
        selectList.setDivider(null);
        selectList.setChildDivider(null);
        // 初始化箭头图片
        this.initBitmaps();
    }

    private void preListenerSetup() {
        emptyArea.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Resets the shared arrow before dismissing so the panel's icon matches the closed
                // state.
                arrowRef.setImageBitmap(arrowDown);
                winRef.dismiss();
            }
        });
    }

    private void preAdapterSetup() {
        listAdapter = new DatabankMatchRoundListAdapter(superContext, mDatabankFragBasePresenter, mPopWinId);
    }

    private void getBaseHeight() {
        // 基础高度计算，1 为联赛
        if (mLeagueType == 1) {
            if (leagueInnerTypeList == null || leagueInnerTypeList.size() == 0) {
                baseHeight = 0;
            } else {
                // Each first-level row is 49 dp, so 6 rows give 294 dp; a null or empty source
                // list gives 0 regardless of the adapter's count.
                baseHeight = listAdapter.getGroupCount() * UiTool.dpToPx(superContext, 49);
            }
        } else {
            if (cupRoundList == null || cupRoundList.size() == 0) {
                baseHeight = 0;
            } else {
                baseHeight = listAdapter.getGroupCount() * UiTool.dpToPx(superContext, 49);
            }
        }
    }

    private void getChildHeight() {
        // 计算理论值
        int predictHeight;
        if (leagueRoundList == null) {
            predictHeight = 0;
        } else {
            // Five rounds per 49 dp row, rounded up, plus 5 dp: 12 rounds gives 12/5 = 2, the
            // remainder of 2 adds a row, so 3 × 49 + 5 = 152 dp. With a base of 294 dp, the sum
            // exceeds 348, so childHeight becomes 54 dp.
            predictHeight = (leagueRoundList.size() / 5 + (leagueRoundList.size() % 5 == 0 ? 0 : 1))
                    * UiTool.dpToPx(superContext, 49)
                    + UiTool.dpToPx(superContext, 5);// 只预留底部的5
        }
        if (baseHeight + predictHeight > maxHeight) {
            childHeight = maxHeight - baseHeight;
        } else {
            childHeight = predictHeight;
        }
    }

    private void adjustListHeight() {
        ViewGroup.LayoutParams param = selectList.getLayoutParams();
        if (childSelectRound != -2) { // -2 时只显示一级列表
            // Total is capped at maxHeight: base 294 plus child 54 gives exactly 348 dp. The
            // adapter also receives childHeight.
            if (baseHeight + childHeight > maxHeight) {
                param.height = maxHeight;
            } else {
                param.height = baseHeight + childHeight;
            }
        } else {
            param.height = baseHeight;
        }
        selectList.setLayoutParams(param);

        listAdapter.setChildHeight(childHeight);
    }

    /**
     * 添加缓存，以便下次和当前selection匹配所示
     */
    private void addToMap() {
        if (leagueInnerTypeList != null && leagueInnerTypeList.size() != 0) {
            if (leagueRoundList != null && leagueRoundList.size() != 0) {
                // The sub-type is picked by baseSelectRoundIndex, so callers set the base index
                // first, and it must lie within leagueInnerTypeList. Only the first list stored
                // per type is kept until typeMapSetup clears it.
                if (typeToInnerMap.get(leagueInnerTypeList.get(baseSelectRoundIndex).matchName) == null) {
                    typeToInnerMap.put(leagueInnerTypeList.get(baseSelectRoundIndex).matchName, leagueRoundList);
                }
            }
        }
    }

    private void initBitmaps() {
        arrowDown = BitmapFactory.decodeResource(
                superContext.getResources(),
                R.drawable.matchcenter_databank_frag_match_sch_selexpand);
    }

    public void typeMapSetup() {
        // Clears the cache and seeds each sub-type name with null, so the next setLeagueRoundList
        // for each type stores a fresh list.
        typeToInnerMap.clear();
        if (leagueInnerTypeList != null && leagueInnerTypeList.size() != 0) {
            for (int i = 0; i < leagueInnerTypeList.size(); i++) {
                typeToInnerMap.put(leagueInnerTypeList.get(i).matchName, null);
            }
        }
    }

    /**
     * 下一轮
     */
    public Pair<Integer, Integer> nextRound() {
        if (mLeagueType == 1) {
            // League with a round selected: step forward, and past the last round move to the next
            // sub-type with child -8, or stay on the last round at the final sub-type. With 4
            // rounds, child 3 becomes 4, then back to 3 if no sub-type follows.
            if (childSelectRound >= 0) {
                childSelectRound++;
                if (childSelectRound >= leagueRoundList.size()) {
                    if (leagueInnerTypeList != null && baseSelectRoundIndex + 1 < leagueInnerTypeList.size()) {
                        baseSelectRoundIndex++;
                        childSelectRound = -8;
                    } else {
                        childSelectRound--;
                    }
                }
            } else {
                // No round selected: only the sub-type advances, bounded by the list size.
                if (leagueInnerTypeList != null) {
                    if (baseSelectRoundIndex + 1 < leagueInnerTypeList.size()) {
                        baseSelectRoundIndex++;
                    }
                }
            }
        } else {
            // Cups have one level: the base index advances and stops at the last entry.
            if (cupRoundList != null) {
                if (baseSelectRoundIndex + 1 < cupRoundList.size()) {
                    baseSelectRoundIndex++;
                }
            }
        }
        // Fields are updated in place, so the next refreshList or showPopwindow uses the returned
        // (base, child) values.
        return new Pair<Integer, Integer>(baseSelectRoundIndex, childSelectRound);
    }

    /**
     * 前一轮
     */
    public Pair<Integer, Integer> prevRound() {
        if (mLeagueType == 1) {
            // After the first round, step back one; at the first round, or with none selected,
            // move to the previous sub-type with child -9, or leave both unchanged at sub-type 0.
            if (childSelectRound > 0) {
                childSelectRound--;
            } else {
                if (leagueInnerTypeList != null) {
                    if (baseSelectRoundIndex - 1 >= 0) {
                        baseSelectRoundIndex--;
                        childSelectRound = -9;
                    }
                }
            }
        } else {
            if (cupRoundList != null) {
                if (baseSelectRoundIndex - 1 >= 0) {
                    baseSelectRoundIndex--;
                }
            }
        }
        return new Pair<Integer, Integer>(baseSelectRoundIndex, childSelectRound);
    }

    public String getCachedRound(int index, String type) {
        // Returns null when the type has no cached list; index must lie within the cached list.
        return typeToInnerMap != null&& typeToInnerMap.get(type) != null
                ? typeToInnerMap.get(type).get(index) : null;

    }

    public void setPresenterForListenClick(DatabankMatchFragBasePresenter presenter) {
        // Requires initPopup; the presenter goes to the adapter only, leaving
        // mDatabankFragBasePresenter as it was.
        listAdapter.setPresenterForListenClick(presenter);
    }
}
