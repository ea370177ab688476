/*
 * Full-screen popup that lists play types in grids and reports the chosen one. Each entry in
 * rxNames and qNames is a key into playTypeNameMap, whose bean supplies the label, an optional
 * info line and a flag that picks the alternate background. init builds a dimmed frame around a
 * vertical contentView, and initViews adds one grid per group with an adapter that calls back into
 * getChildCount, getChild and getChildView. setExpandText can append a clickable row below the
 * grids, and tapping an item passes its key to SelectPopInterface and dismisses the popup.
 */
package com.cysabex.widget.betgpc.view;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.domain.GpcBetInfoBean;
import com.cysabex.widget.betjc.control.widget.SelectPopup;
import com.velteren.bet.util.LotteryTypeTool;
import com.velteren.common.domain.ParamBean;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

import java.util.HashMap;

/**
 * gpc通用玩法选择弹出框
 */
public class GpcSelectPopup extends SelectPopup {

    protected String[] rxNames;// 任选直接存放
    protected String[] qNames;// 前直接存放

    protected SelectPopInterface selectPopInterface;
    protected HashMap<String, GpcBetInfoBean> playTypeNameMap;
    protected String selectedPlayType;
    protected int colNum = 3;

    /**
     * Computed once when the class loads and shared by all instances; the superclass gets this
     * value as both spacings and both margins.
     */
    protected static int hor_spacing = UiTool.dpToPx(10);
    protected static int left_margin = UiTool.dpToPx(10);

    /**
     * 构造函数
     * 
     * @param colNum
     *            列数
     */
    public GpcSelectPopup(Context context, String selectedPlayType, String[] rxNames, String[] qNames, HashMap<String, GpcBetInfoBean> playTypeNameMap, int colNum, SelectPopInterface selectPopInterface) {
        // The fields below are assigned only after the superclass constructor returns.
        super(context, colNum, hor_spacing, hor_spacing, left_margin, left_margin);
        this.selectedPlayType = selectedPlayType;
        this.selectPopInterface = selectPopInterface;
        this.playTypeNameMap = playTypeNameMap;
        this.rxNames = rxNames;
        this.qNames = qNames;
        this.colNum = colNum;
        setColNum(colNum);
        updateView();
    }

    @Override
    public View getGroupView(int groupPos) {
        // Every group gets a plain 1dp view, so in initViews this divider replaces the group-name
        // TextView for each group.
        View view = new View(context);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dpToPx(1)));
        return view;
    }

    @Override
    protected void init() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // A semi-transparent black background fills the screen behind the content.
        setBackgroundDrawable(new ColorDrawable(Color.parseColor("#aa000000")));
        setFocusable(true);
        setOutsideTouchable(true);

        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        FrameLayout frameLayout = new FrameLayout(context);

        this.contentView = new LinearLayout(context);
        this.contentView.setOrientation(LinearLayout.VERTICAL);
        this.contentView.setLayoutParams(lp);

        // 防止重复初始化view
        allAdapter.clear();
        initViews();

        frameLayout.addView(this.contentView);
        // A touch that no child consumes, such as one on the dimmed area, dismisses the popup;
        // item rows handle their own clicks first.
        frameLayout.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                dismiss();
                return false;
            }
        });
        this.setContentView(frameLayout);
    }

    protected void initViews() {
        for (int i = 0; i < getGroupCount(); i++) {
            View v = LayoutInflater.from(context).inflate(R.layout.betjc_play_type_sel_popup, null);
            v.setPadding(left_margin, dpToPx(10), right_margin, dpToPx(10));

            View groupView = getGroupView(i);
            TextView tvGroup = (TextView) v.findViewById(R.id.tv_group_name);
            // With this class's getGroupView the else branch always runs; the name branch hides an
            // empty name only when there is a single group.
            if (groupView == null) {
                String txt = getGroupName(i);
                tvGroup.setText(txt);
                if (getGroupCount() == 1 && "".equals(txt.trim())) {
                    tvGroup.setVisibility(View.GONE);
                }
            } else {
                LinearLayout container = (LinearLayout) v;
                container.removeView(tvGroup);
                container.addView(groupView, 0);
            }

            GridView gvChild = (GridView) v.findViewById(R.id.gv_child_list);
            gvChild.setColumnWidth(colNum);
            gvChild.setHorizontalSpacing(hor_spacing);
            gvChild.setVerticalSpacing(ver_spacing);
            // Copied to a final local so each adapter keeps its own group index.
            final int groupIdx = i;
            BaseAdapter adapter = new BaseAdapter() {

                @Override
                public View getView(int position, View convertView, ViewGroup parent) {
                    return getChildView(groupIdx, position, convertView, parent);
                }

                @Override
                public long getItemId(int position) {
                    return position;
                }

                @Override
                public Object getItem(int position) {
                    return getChild(groupIdx, position);
                }

                @Override
                public int getCount() {
                    return getChildCount(groupIdx);
                }
            };
            gvChild.setAdapter(adapter);

            // allAdapter keeps every grid adapter, and init clears it before rebuilding.
            allAdapter.add(adapter);

            this.contentView.addView(v);
        }
    }

    @Override
    public String getGroupName(int groupPos) {
        return null;
    }

    static class Holder {
        TextView tvContent, tvContentInfo;
        ColorStateList contentColors, contentInfoColors;
    }

    @Override
    public View getChildView(int groupPos, int childPos, View convertView, ViewGroup parent) {
        // Inflated rows store their text views and original text colours in a Holder, so recycled
        // rows can be reset.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.betgpc_titlepop_item, null);
            Holder holder = new Holder();
            holder.tvContent = (TextView) convertView.findViewById(R.id.tvContent);
            holder.tvContentInfo = (TextView) convertView.findViewById(R.id.tvContentInfo);
            holder.contentColors = holder.tvContent.getTextColors();
            holder.contentInfoColors = holder.tvContentInfo.getTextColors();
            convertView.setTag(holder);
        }

        Holder holder = (Holder) convertView.getTag();
        final String thisPlayType = (String) getChild(groupPos, childPos);
        // Every key in the arrays needs an entry in playTypeNameMap, because the bean is used
        // without a null check.
        GpcBetInfoBean bean = playTypeNameMap.get(thisPlayType);
        String info = bean.playTypeInfo;
        holder.tvContent.setText(bean.playTypeName);
        holder.tvContentInfo.setVisibility(View.GONE);
        if (StringTool.isNotNull(info)) {
            holder.tvContentInfo.setVisibility(View.VISIBLE);
            holder.tvContentInfo.setText(info);
        }

        // The unselected background and the original colours are applied first, because a recycled
        // row may have shown the selected item before.
        if (bean.isJiajiang) {
            setViewBGImag(convertView, R.drawable.betgpc_title_uncheckbg_jj, context);
        } else {
            setViewBGImag(convertView, R.drawable.betgpc_title_uncheckbg, context);
        }
        holder.tvContent.setTextColor(holder.contentColors);
        holder.tvContentInfo.setTextColor(holder.contentInfoColors);
        
        // Only the row whose key equals selectedPlayType gets the checked background and white
        // text.
        if (thisPlayType.equals(selectedPlayType)) {
            if (bean.isJiajiang) {
                setViewBGImag(convertView, R.drawable.betgpc_title_checkbg_jj, context);
            } else {
                setViewBGImag(convertView, R.drawable.betgpc_title_checkbg, context);
            }
            changeTxtColor(holder.tvContent, R.color.betjc_white, context);
            changeTxtColor(holder.tvContentInfo, R.color.betjc_white, context);
        }
        
        // The listener is replaced on every bind, so a recycled row reports its current key.
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (selectPopInterface != null) {
                    selectPopInterface.select(thisPlayType);
                }
                GpcSelectPopup.this.dismiss();
            }
        });
        return convertView;
    }

    public void setExpandText(String expandText, final String expandURL, final String expandGameSelect) {
        // Nothing is added for null or empty text; the row goes after the grids, which contentView
        // already holds.
        if (StringTool.isNotNull(expandText)) {
            View subView = LayoutInflater.from(context).inflate(R.layout.betgpc_titlepop_ad, null);
            TextView textView = (TextView) subView.findViewById(R.id.tvInfo);
            textView.setText(expandText);
            subView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A game id takes precedence over the URL; the first path casts context to
                    // Activity, so the popup must be built with one.
                    if (StringTool.isNotNull(expandGameSelect)) {
                        LotteryTypeTool.toLotteryById((Activity) GpcSelectPopup.this.context, new ParamBean(expandGameSelect, ""));
                    } else if (StringTool.isNotNull(expandURL)) {
                        ActivityTool.toWebviewUI(GpcSelectPopup.this.context, null, new String[][] { { "url", expandURL } });
                    }
                }
            });
            contentView.addView(subView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public int getGroupCount() {
        // Two groups when qNames is null, one when it is set; group 0 always reads rxNames.
        int count = 2;
        if (qNames != null) {
            count = 1;
        }
        return count;
    }

    @Override
    public int getChildCount(int groupPos) {
        // Group 1 reads qNames and every other index reads rxNames; a null array counts as empty.
        if (groupPos == 1) {
            return qNames == null ? 0 : qNames.length;
        } else {
            return rxNames == null ? 0 : rxNames.length;
        }

    }

    @Override
    public Object getGroup(int groupPos) {
        return groupPos == 1 ? qNames : rxNames;
    }

    @Override
    public Object getChild(int groupPos, int childPos) {
        if (groupPos == 1) {
            // Returns an empty key for a null array, though getChildCount then reports zero items.
            return qNames == null ? "" : qNames[childPos];
        } else {
            return rxNames == null ? "" : rxNames[childPos];
        }

    }

    /******************************************** 公用方法 ***********************************/
    public void setViewBGImag(View v, int drawableId, Context act) {
        // The context argument is not used.
        v.setBackgroundResource(drawableId);
    }

    /** 改变字体颜色 */
    public static void changeTxtColor(TextView target, int colorId, Context act) {
        if (target != null) {
            // Resolves the colour resource through the given context; a null target is skipped.
            target.setTextColor(act.getResources().getColor(colorId));
        }
    }

    public interface SelectPopInterface {
        public void select(String thisPlayType);
    }

}
