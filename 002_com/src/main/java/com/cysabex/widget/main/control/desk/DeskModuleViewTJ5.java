/*
 * Builds a desk module of five fixed cells: one large cell on the left and two columns of two
 * stacked cells on the right. Each cell shows a name, a description, a corner tag and an optional
 * background image. initViews inflates the layout, collects the five cells into parallel arrays
 * and sizes them from the screen width. setContent fills the cells in SparseArray order and falls
 * back to the colors captured at inflation when a cell gives none. Cell clicks look up the
 * SparseArray stored by the latest setContent, so taps only navigate once content has arrived.
 */
package com.cysabex.widget.main.control.desk;

import android.app.Activity;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.cysabex.widget.main.domain.DeskModuleBean;
import com.cysabex.widget.main.tool.Tool;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.UiTool;

public class DeskModuleViewTJ5 extends BaseDeskView {
    /**
     * Parallel arrays indexed in the same fixed cell order: left, middle top, right top, middle
     * bottom, right bottom. Index i in every array refers to the same cell and to the i-th value
     * of the cell SparseArray.
     */
    private View[] mViews; // 推荐的五个模块 View
    private TextView[] mNames;
    private TextView[] mHots;
    private TextView[] mDescribe;
    /**
     * The cells passed to the latest non-empty setContent, read by the click listeners when a cell
     * is tapped.
     */
    private SparseArray<DeskModuleBean.DeskCellBean> mSparseCellBean;
    /**
     * Original text colors taken from the inflated layout, restored on each fill so a cell without
     * a color of its own does not keep a color set for earlier content.
     */
    private ColorStateList[] mNameColors;
    private ColorStateList[] mHotColors;
    private ColorStateList[] mDescribeColors;

    private View mViewRoot;

    public DeskModuleViewTJ5(Context context) {
        super(context);
    }

    @Override
    protected  void initViews() {
        View view = LayoutInflater.from(context).inflate(R.layout.cydatix_lottery_desk_module_view_tj5, null, false);
        mViews = new View[]{
                view.findViewById(R.id.module_tj5_left_view),
                view.findViewById(R.id.module_tj5_middle_top_view),
                view.findViewById(R.id.module_tj5_right_top_view),
                view.findViewById(R.id.module_tj5_middle_bottom_view),
                view.findViewById(R.id.module_tj5_right_bottom_view)
        };
        mNames = new TextView[]{
                (TextView) view.findViewById(R.id.module_tj5_left_name),
                (TextView) view.findViewById(R.id.module_tj5_middle_top_name),
                (TextView) view.findViewById(R.id.module_tj5_right_top_name),
                (TextView) view.findViewById(R.id.module_tj5_middle_bottom_name),
                (TextView) view.findViewById(R.id.module_tj5_right_bottom_name)
        };
        mHots = new TextView[]{
                (TextView) view.findViewById(R.id.module_tj5_left_hot),
                (TextView) view.findViewById(R.id.module_tj5_middle_top_hot),
                (TextView) view.findViewById(R.id.module_tj5_right_top_hot),
                (TextView) view.findViewById(R.id.module_tj5_middle_bottom_hot),
                (TextView) view.findViewById(R.id.module_tj5_right_bottom_hot)
        };
        mDescribe = new TextView[]{
                (TextView) view.findViewById(R.id.module_tj5_left_description),
                (TextView) view.findViewById(R.id.module_tj5_middle_top_description),
                (TextView) view.findViewById(R.id.module_tj5_right_top_description),
                (TextView) view.findViewById(R.id.module_tj5_middle_bottom_description),
                (TextView) view.findViewById(R.id.module_tj5_right_bottom_description)
        };
        mViewRoot = view.findViewById(R.id.module_tj5_view_root);
        // These arrays are sized and filled from the same index as the TextView arrays, so all
        // three view arrays must keep equal length.
        mNameColors = new ColorStateList[mNames.length];
        mHotColors = new ColorStateList[mHots.length];
        mDescribeColors = new ColorStateList[mDescribe.length];
        for (int i = 0; i < mNames.length; i++) {
            mNameColors[i] = mNames[i].getTextColors();
            mHotColors[i] = mHots[i].getTextColors();
            mDescribeColors[i] = mDescribe[i].getTextColors();
        }

        // Example on a 720 px wide screen where 2 dp is 4 px and 1 dp is 2 px: left width
        // 720*145/360 = 290, right width (720-290-4)/2 = 213, height (int)(213*1.9)+2 = 404+2 =
        // 406.
        int leftViewWidth = (int) (AcpConfig.S_scrWidth * 145 / 360d);
        int rightItemWidth = (AcpConfig.S_scrWidth - leftViewWidth - UiTool.dpToPx(context, 2)) / 2;
        int leftViewHeight = (int) (rightItemWidth * 1.9) + UiTool.dpToPx(context, 1);
        DebugLog.logInfo("rightItemWidth * 1.9: " + rightItemWidth * 1.9);

        // Sizes every child of the row that holds the left cell; only children 0, 2 and 4 get new
        // widths, and the others keep the widths from the layout.
        LinearLayout linear = (LinearLayout) (mViews[0].getParent());
        for (int i = 0; i < linear.getChildCount(); i++) {
            View child = linear.getChildAt(i);
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
            if (i == 0) {
                params.width = leftViewWidth;
            }

            if (i == 2 || i == 4) {
                params.width = rightItemWidth;
            }
            // Every child gets the same height, so the columns on the right match the height of
            // the large left cell.
            params.height = leftViewHeight;
        }
        addView(view, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        updateClickListener();
    }

    @Override
    protected  void updateClickListener() {
        if(mViews != null){
            for (int i = 0; i < mViews.length; i++) {
                final int index = i;
                mViews[i].setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Bounds check against the cells of the latest setContent, since fewer
                        // than five cells may be present and the extra views stay invisible.
                        int size = mSparseCellBean.size();
                        if(index < size){
                            Tool.toPageByParam((Activity)context, mSparseCellBean.valueAt(index));
                        }else{
                            DebugLog.logInfo("index is out of bounds.");
                        }

                    }
                });
            }
        }
    }

    /**
     * 模块内容
     *
     * @param module
     * @throws NullPointerException
     */
    @Override
    public  void setContent(DeskModuleBean.Module module) throws NullPointerException {
        if (module == null) {
            mViewRoot.setVisibility(View.GONE);
            return;
        }

        SparseArray<DeskModuleBean.DeskCellBean> sparseCells = module.deskCells;
        if (sparseCells != null && sparseCells.size() > 0) {
            mViewRoot.setVisibility(View.VISIBLE);
            mSparseCellBean = sparseCells;
            // INVISIBLE instead of GONE keeps the empty cells' space, so the grid shape holds when
            // fewer than five cells arrive.
            for (View  view : mViews) {
                view.setVisibility(View.INVISIBLE);
            }

            for (int i = 0; i < sparseCells.size(); i++) {
                // Cells beyond the five available views are ignored.
                if((i + 1) > mNames.length) {
                    break;
                }
                mViews[i].setVisibility(View.VISIBLE);

                // text
                DeskModuleBean.DeskCellBean bean = sparseCells.valueAt(i);
                mNames[i].setText(StringTool.getNotNullStr(bean.gameName));

                // Colors arrive as hex without the leading '#', and the literal text "null" counts
                // as missing; a malformed value makes Color.parseColor throw
                // IllegalArgumentException.
                if (StringTool.isNotNull(bean.gameNameColor) && !"null".equalsIgnoreCase(bean.gameNameColor)) {
                    mNames[i].setTextColor(Color.parseColor("#" + bean.gameNameColor));
                } else {
                    mNames[i].setTextColor(mNameColors[i]);
                }
                if(StringTool.isNotNull(bean.title) && !"null".equalsIgnoreCase(bean.title)){
                    mDescribe[i].setText(bean.title);
                }else {
                    mDescribe[i].setText("");
                }

                if (StringTool.isNotNull(bean.titleColor) && !"null".equalsIgnoreCase(bean.titleColor)) {
                    mDescribe[i].setTextColor(Color.parseColor("#" + bean.titleColor));
                } else {
                    mDescribe[i].setTextColor(mDescribeColors[i]);
                }

                // 标签
                if(bean.status == 0){
                    mHots[i].setVisibility(View.VISIBLE);
                }else{
                    mHots[i].setVisibility(View.GONE);
                }
                // Resets the tag color before the style switch, because styles 2 and 4 override it
                // and a reused view would otherwise keep their color.
                mHots[i].setTextColor(mHotColors[i]);
                // The visibility set from status can still be overridden here: a tipsStyle outside
                // 1 to 4 hides the tag, and so does an empty tips text below, so the tag shows
                // only when status is 0, the style is known and there is text.
                if(1 == bean.tipsStyle){
                    mHots[i].setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame);

                }else if(2 == bean.tipsStyle){ // style 为 2 ，红色字
                    mHots[i].setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_1);
                    mHots[i].setTextColor(Color.parseColor("#f33637"));

                }else if(3 == bean.tipsStyle){
                    mHots[i].setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_2);

                }else if(4 == bean.tipsStyle){ // style 为 4 ，灰色字
                    mHots[i].setTextColor(Color.parseColor("#999999"));
                    mHots[i].setBackgroundResource(R.drawable.cydatix_lottery_corner_mark_bg_frame_3);

                }else{ // 默认隐藏
                    mHots[i].setVisibility(View.GONE);
                }

                if(StringTool.isNotNull(bean.tips) && !"null".equalsIgnoreCase(bean.tips)){
                    mHots[i].setText(bean.tips);
                }else{
                    mHots[i].setVisibility(View.GONE);
                }

                // A cell without an image gets the plain background color resource; otherwise the
                // view is tagged with the module position before the image is loaded into it.
                if (StringTool.isNull(bean.picUrl)) { // 如果 Cell 没有图片，就设置成没图的背景色
                    mViews[i].setBackgroundColor(context.getResources().getColor(R.color.cydatix_lottery_touming));
                } else {
                    mViews[i].setTag(module.position);
                    setImg(mViews[i], bean.picUrl, module.position);
                }
            }
        } else {
            mViewRoot.setVisibility(View.GONE);
        }
    }
}
