/*
 * Builds a bottom bar of selectable numbered balls, one cell per number and one run of cells per
 * group, sized from a TrendBuilder, and keeps track of which balls are chosen. The constructor
 * gives each group an array of false flags, inflates every cell in initBottom and adds itself to
 * the given container. A tap toggles a flag, swaps the ball between its up and down drawables and
 * reports through BollItemclick. clearAll, clearOne and chooseBoll change the same flags and views
 * from code. All per-ball lists are indexed [group][number - 1], so they must stay in step.
 */
package com.cysabex.widget.betgpc.trend.trendctol;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;

import java.util.ArrayList;

/**
 * 走势图底部菜单
 */
public class TrendBottomView extends LinearLayout {

    /**
     * One array per group, sized from bollCountList, so group k holds bollCountList.get(k) flags.
     */
    private ArrayList<boolean[]> ischooseList = new ArrayList<>();//保存选中了哪些物体
    /**
     * textViewList.get(k).get(i) and imageViewList.get(k).get(i) are the label and the ball of the
     * ball whose flag is ischooseList.get(k)[i].
     */
    private ArrayList<ArrayList<TextView>> textViewList = new ArrayList<ArrayList<TextView>>();
    private ArrayList<ArrayList<ImageView>> imageViewList = new ArrayList<ArrayList<ImageView>>();
    private ArrayList<LinearLayout> views = new ArrayList<LinearLayout>();
    private ArrayList<ArrayList<LinearLayout>> linviews = new ArrayList<ArrayList<LinearLayout>>();

    public TrendBuilder trendBuilder;
    private Context context;
    private BollItemclick bollItemclick;
    private ArrayList<Integer> bollCountList;
    private int bollCount;
    private ArrayList<TextView> redTextViews;
    private ArrayList<ImageView> redImageViews;
    private LinearLayout.LayoutParams layoutParams;
    /**
     * Indexed by group, so group 0 takes the first entry and group 1 the second. The five-argument
     * constructor replaces both arrays.
     */
    public int[] drawableUp = {R.drawable.betgpc_trend_red_up, R.drawable.betgpc_trend_blue_up};
    public int[] drawableDown = {R.drawable.betgpc_trend_red_down, R.drawable.betgpc_trend_blue_down};
    public int[] textColor;


    /**
     * bollItemclick is copied from the builder here, so initListener must be called on the builder
     * before construction, or setBollItemclick must be called before the first tap.
     */
    public TrendBottomView(Context context, LinearLayout trend_bottom_container, TrendBuilder trendBuilder) {
        super(context);
        this.trendBuilder = trendBuilder;
        this.context = context;
        bollCountList = trendBuilder.bollCountList;
        bollItemclick = trendBuilder.bollItemclick;
        textColor = trendBuilder.bollColors;
        bollCount = bollCountList.size();
        bollItemclick = trendBuilder.bollItemclick;

        for (int i = 0; i < bollCount; i++) {
            redboolean = new boolean[bollCountList.get(i)];
            ischooseList.add(redboolean);
        }


        // The flags must exist before initBottom, which resets each one and uses them in the click
        // handlers.
        initBottom();
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        // The view attaches itself, taking the container's spare space through weight 1.
        trend_bottom_container.addView(this, layoutParams);
    }

    public TrendBottomView(Context context, LinearLayout trend_bottom_container, TrendBuilder trendBuilder
            , int[] drawableUp, int[] drawableDown) {
        super(context);
        this.trendBuilder = trendBuilder;
        this.context = context;
        bollCountList = trendBuilder.bollCountList;
        bollItemclick = trendBuilder.bollItemclick;
        textColor = trendBuilder.bollColors;
        bollCount = bollCountList.size();
        bollItemclick = trendBuilder.bollItemclick;
        this.drawableUp = drawableUp;
        this.drawableDown = drawableDown;

        for (int i = 0; i < bollCount; i++) {
            redboolean = new boolean[bollCountList.get(i)];
            ischooseList.add(redboolean);
        }


        initBottom();
        layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        trend_bottom_container.addView(this, layoutParams);
    }

    /**
     * Each click handler reads this field when it runs, so a new callback takes effect for every
     * cell at once.
     */
    public void setBollItemclick(BollItemclick bollItemclick) {
        this.bollItemclick = bollItemclick;
    }

    boolean[] redboolean;


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // The size ignores the measure specs. Width is mainW_px, so 47 balls of 90 px give 4230,
        // and height is one row of cellH_px. Both stay 0 until the builder's builderByColor or
        // builderByImage runs.
        setMeasuredDimension(trendBuilder.mainW_px, trendBuilder.cellH_px);
    }

    /**
     * 初始化底部选球栏及点击事件
     */
    private void initBottom() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        layoutParams.weight = 1;
        for (int k = 0; k < bollCount; k++) {
            redTextViews = new ArrayList<TextView>();
            redImageViews = new ArrayList<ImageView>();
            for (int i = 0; i < bollCountList.get(k); i++) {
                LinearLayout view = (LinearLayout) LayoutInflater.from(context).inflate(R.layout.betgpc_trend_bottom_item, null);

                view.setLayoutParams(layoutParams);
                View line = view.findViewById(R.id.ivLine);
                // isByImage is read once here, so the builder's mode must be chosen before this
                // view is constructed.
                line.setVisibility(trendBuilder.isByImage ? View.VISIBLE : View.GONE);
                final TextView textViewR = (TextView) view.findViewById(R.id.trend_number);
                // Labels are 1-based and zero-padded: index 0 shows 01 and index 11 shows 12.
                textViewR.setText(String.format("%02d", i + 1));
                textViewR.setTextColor(textColor[k % bollCount]);
                final ImageView imageViewR = (ImageView) view.findViewById(R.id.trend_boll);
                imageViewR.setImageResource(drawableUp[k % bollCount]);
                ischooseList.get(k)[i] = false;
                final int bollNum = k;
                final int clickNum = i;
                redImageViews.add(imageViewR);
                redTextViews.add(textViewR);
                views.add(view);
                view.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The state before the toggle is what gets reported. Tapping a chosen ball
                        // restores the up look and passes true; tapping an unchosen one shows the
                        // down look with white text and passes false.
                        boolean isChoose = ischooseList.get(bollNum)[clickNum];
                        ischooseList.get(bollNum)[clickNum] = !isChoose;
                        if (isChoose) {
                            imageViewR.setImageResource(drawableUp[bollNum % bollCount]);
                            textViewR.setTextColor(textColor[bollNum % bollCount]);
                        } else {
                            imageViewR.setImageResource(drawableDown[bollNum % bollCount]);
                            textViewR.setTextColor(Color.WHITE);
                        }
                        bollItemclick.bollclick(bollNum, clickNum, isChoose);
                    }
                });

                addView(view, layoutParams);
            }
            // Each group's lists are added only after all of its cells are built, so group k ends
            // up at index k.
            textViewList.add(redTextViews);
            imageViewList.add(redImageViews);
            linviews.add(views);
        }

    }

    /**
     * 清除所有选球
     */
    public void clearAll() {
        // Resets every flag and view to the unchosen look, and no callback fires.
        for (int i = 0; i < bollCount; i++) {
            for (int j = 0; j < bollCountList.get(i); j++) {
                ischooseList.get(i)[j] = false;
                imageViewList.get(i).get(j).setImageResource(drawableUp[i % bollCount]);
                textViewList.get(i).get(j).setTextColor(textColor[i % bollCount]);

            }
        }
    }

    /**
     * 清除单个选球
     *
     * @param bollcount
     * @param thisbollindex
     */
    public void clearOne(int bollcount, int thisbollindex) {
        // Acts only when bollcount is below the group count, thisbollindex is below that group's
        // size and the ball is chosen. Otherwise nothing changes, and no callback fires either
        // way.
        if (bollcount < bollCount && thisbollindex < bollCountList.get(bollcount)) {
            if (ischooseList.get(bollcount)[thisbollindex]) {
                ischooseList.get(bollcount)[thisbollindex] = false;
                imageViewList.get(bollcount).get(thisbollindex).setImageResource(drawableUp[bollcount % bollCount]);
                textViewList.get(bollcount).get(thisbollindex).setTextColor(textColor[bollcount % bollCount]);
            }
        }
    }


    /**
     * 根据返回的数字选球
     *
     * @param chooseLists
     */
    public void chooseBoll(ArrayList<ArrayList<String>> chooseLists) {

        // Replaces the whole selection: everything is cleared first, then each listed number is
        // marked, with no callback. chooseLists needs one entry per group holding 1-based decimal
        // strings, so "03" in group 1 marks index 2.
        clearAll();
        for (int k = 0; k < bollCount; k++) {
            int rednum = chooseLists.get(k).size();
            for (int i = 0; i < rednum; i++) {
                int num = Integer.parseInt(chooseLists.get(k).get(i)) - 1;
                ischooseList.get(k)[num] = true;
                imageViewList.get(k).get(num).setImageResource(drawableDown[k % bollCount]);
                textViewList.get(k).get(num).setTextColor(Color.WHITE);
            }
        }
    }


    /**
     * 球对话接口
     */
    public interface BollItemclick {

        /**
         * bollnum is the group index, number is the 0-based ball index, and ischoose is the state
         * before the tap.
         */
        void bollclick(int bollnum, int number, boolean ischoose);

    }


}
