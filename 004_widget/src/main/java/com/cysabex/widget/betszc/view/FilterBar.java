/*
 * A bar that shows the current filter label and an effect button. Tapping the label drops down a
 * grid popup of filter strings, with one cell per string and a set number of columns. Tapping a
 * non-empty cell stores its index in mCurSelFilter, redraws the grid so that cell is highlighted,
 * fires onFilterItemSelect and closes the popup. Tapping the effect button fires onFilterEffect
 * with that same index and string. setFilterData pads the list to whole rows with empty strings,
 * which are drawn but ignore taps.
 */
package com.cysabex.widget.betszc.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betszc.control.widget.GridPopupWindow;

import java.util.ArrayList;
import java.util.List;

/**
 * 上方统计过滤条
 */
public class FilterBar extends FrameLayout {

    private OnFilterSelectListener onFilterSelectListener;

    /**
     * 筛选效果文字
     */
    private TextView mTvFilterEffect;

    /**
     * 当前选择的筛选文字
     */
    private TextView mTvFilterTxt;

    /**
     * 过滤PopupWindow
     */
    protected GridPopupWindow mPopup;
    /**
     * 过滤PopupWindow中列数
     */
    private int mPopupColCount = 8;
    /**
     * 当前选中的筛选项位置
     */
    private int mCurSelFilter = 0;

    /**
     * These colours are read in getView, so the setters below take effect the next time the grid
     * draws.
     */
    private int mPopupItemTxtColorNormal = Color.GRAY;
    private int mPopupItemTxtColorSel = Color.WHITE;
    private int mPopupItemBgNormal = 0xFFE8E8E8;
    private int mPopupItemBgSel = 0xFFD24242;
    /**
     * 筛选数据
     */
    private List<String> mFilterData = new ArrayList<>();

    public int getCurSelFilter() {
        return mCurSelFilter;
    }

    public List<String> getFilterData() {
        return mFilterData;
    }

    public FilterBar(Context context) {
        super(context);
        init();
    }

    public FilterBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public FilterBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        // The popup is built before addView, so mPopup already exists by the time the label can be
        // tapped.
        View myView = LayoutInflater.from(getContext()).inflate(R.layout.betszc_random_xh_operate_span, null);
        mTvFilterTxt = (TextView) myView.findViewById(R.id.tv_filter_txt);
        mTvFilterTxt.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopup();
            }
        });
        mTvFilterTxt.setTag(false);
        mTvFilterEffect = (TextView) myView.findViewById(R.id.btn_filter_effect);
        mTvFilterEffect.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // With a listener set, mFilterData must hold an item at mCurSelFilter, since get
                // on an empty list throws.
                if (onFilterSelectListener != null)
                    onFilterSelectListener.onFilterEffect(FilterBar.this, mCurSelFilter, mFilterData.get(mCurSelFilter));
            }
        });
        initPopup();
        addView(myView);
    }

    public void setCurrentFilterText(CharSequence charSequence) {
        mTvFilterTxt.setText(charSequence);
    }

    /**
     * Fires both callbacks with pos, but does not redraw the grid. pos must be a valid index if a
     * listener is set.
     */
    public void setCurrentFilter(int pos) {
        mCurSelFilter = pos;
        if (onFilterSelectListener != null) {
            onFilterSelectListener.onFilterItemSelect(this, mCurSelFilter, mFilterData.get(mCurSelFilter));
            onFilterSelectListener.onFilterEffect(this, mCurSelFilter, mFilterData.get(mCurSelFilter));
        }
    }

    public void setFilterEffectText(CharSequence charSequence) {
        mTvFilterEffect.setText(charSequence);
    }

    public void setFilterData(List<String> filterData) {
        // Keeps the caller's list and adds the padding to it, so the caller's list grows too.
        mFilterData = filterData;

        // 补齐显示
        int yuShu = mFilterData.size() % mPopupColCount;
        if (yuShu > 0) {
            int count = mPopupColCount - yuShu;
            for (int i = 0; i < count; i++) {
                mFilterData.add("");
            }
        }
        mPopup.notifyGridDataSetChanged();
        if (onFilterSelectListener != null) {
            // An empty list adds no padding, so with a listener set, get(mCurSelFilter) throws
            // here.
            onFilterSelectListener.onFilterItemSelect(this, mCurSelFilter, filterData.get(mCurSelFilter));
            onFilterSelectListener.onFilterEffect(this, mCurSelFilter, filterData.get(mCurSelFilter));
        }
    }

    public void setPopupItemTxtColor(int normal, int sel) {
        mPopupItemTxtColorNormal = normal;
        mPopupItemTxtColorSel = sel;
    }

    public void setPopupItemBg(int normal, int sel) {
        mPopupItemBgNormal = normal;
        mPopupItemBgSel = sel;
    }

    /**
     * 初始化Popup
     */
    protected void initPopup() {

        mPopup = new GridPopupWindow(getContext(), new BaseAdapter() {
            @Override
            public View getView(final int position, View convertView, ViewGroup parent) {
                // Views are reused. The text, colours and click listener are set again on every
                // bind, so a reused cell never keeps an old cell's position.
                if (null == convertView) {
                    convertView = LayoutInflater.from(getContext()).inflate(R.layout.betszc_grid_popup_item, null);
                }
                final String filterStr = (String) getItem(position);
                TextView tv_item = (TextView) convertView.findViewById(R.id.tv_item);
                tv_item.setText(filterStr);
                if (position != mCurSelFilter) {
                    tv_item.setTextColor(mPopupItemTxtColorNormal);
                    tv_item.setBackgroundColor(mPopupItemBgNormal);
                } else {
                    tv_item.setTextColor(mPopupItemTxtColorSel);
                    tv_item.setBackgroundColor(mPopupItemBgSel);
                }
                convertView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Padding blanks fail this test, so tapping them leaves the selection
                        // unchanged and the popup open.
                        if (!"".equals(filterStr) && null != filterStr) {
                            mCurSelFilter = position;
                            // Redraws every cell so the highlight moves to the tapped position.
                            // onFilterEffect is not fired here; it fires only from the effect
                            // button or the setters.
                            notifyDataSetChanged();
                            if (onFilterSelectListener != null) {
                                onFilterSelectListener.onFilterItemSelect(FilterBar.this, position, filterStr);
                            }
                            mPopup.dismiss();
                        }
                    }
                });
                return convertView;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public Object getItem(int position) {
                return mFilterData.get(position);
            }

            @Override
            public int getCount() {
                return mFilterData.size();
            }
        }, mPopupColCount);
        // The background is colour 0, which is fully transparent, so only the grid cells show.
        mPopup.setBackgroundDrawable(new ColorDrawable(0));
        mPopup.setOutsideTouchable(true);
    }

    protected void showPopup() {
        if (mPopup != null) {
            // Drops the popup down below the bar itself.
            mPopup.showAsDropDown(this);
        }
    }

    protected void dismissPopup() {
        if (mPopup != null) {
            mPopup.dismiss();
        }
    }

    public void setOnFilterSelectListener(OnFilterSelectListener onFilterSelectListener) {
        this.onFilterSelectListener = onFilterSelectListener;
    }

    /**
     * onFilterItemSelect fires on a grid tap and from setCurrentFilter and setFilterData.
     * onFilterEffect fires from the effect button and the same two setters.
     */
    public static interface OnFilterSelectListener {

        /**
         * 点击popup item事件
         * 
         * @param source
         * @param position
         * @param filterStr
         */
        public void onFilterItemSelect(FilterBar source, int position, String filterStr);

        /**
         * 点击了筛选效果事件
         * 
         * @param source
         * @param position
         * @param queryZxStr
         */
        public void onFilterEffect(FilterBar source, int position, String queryZxStr);
    }
}
