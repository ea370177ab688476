package com.cysabex.widget.betszc.control.ui.qlc;

import android.graphics.Color;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betgpc.common.GpcUtil;
import com.cysabex.widget.betszc.control.fragment.SzcBasePullDownFragment;
import com.cysabex.widget.betszc.control.fragment.qlc.QlcBzFragment;
import com.cysabex.widget.betszc.control.fragment.qlc.QlcDtFragment;
import com.cysabex.widget.betszc.control.fragment.qlc.QlcPullDownFragment;
import com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.qlc.Qlc;
import com.cysabex.widget.betszc.module.qlc.QlcBzBetContent;
import com.cysabex.widget.betszc.view.SlideBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen with two play types. The right-hand menu switches between them, plus the ticker, random
 * bets, group buying and rules.
 */
public class QlcCenterUI extends BaseSzcCenterUI {
    private SlideBoard mSbTermInfo;
    private List<UIWidget> mUIWidgets = new ArrayList<>();
    /**
     * Created with the field, so initSlideBoard adds to it directly.
     */
    private List<View> mTermInfoViews = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPullDownView();
    }
    @Override
    public void setPullDownView() {
        super.setPullDownView();
        int cellWH = GpcUtil.dpToPx(this, 30);
        int buttonHight = GpcUtil.dpToPx(this, 25);
        int main = cellWH * 10 + 1;
        int half = cellWH * 5 + 1;
        initNet();
        SzcBasePullDownFragment basePullDownFragment = QlcPullDownFragment.getPullDownFragment(netConnect, cellWH, main, half, buttonHight, null, null);
        initPullDown(main,half,basePullDownFragment);
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fr_container;
    }

    @Override
    protected void onTitleBarInit(View titleBar) {
        super.onTitleBarInit(titleBar);
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
        tvTitle.setCompoundDrawables(null,null,null,null);
    }

    @Override
    protected View onInitPlayTypeView(LayoutInflater inflater) {
        View container = inflater.inflate(R.layout.betszc_ssq_center_ui, null);
        initSlideBoard(container);
        initFragment();
        updateTitle(mUIWidgets.get(0).title);
        replaceFragment(mUIWidgets.get(0).szcFragment);
        return container;
    }

    private void initFragment(){
        // Order matters: entry 0 is shown first, and onMenuOpen assumes exactly two entries.
        mUIWidgets.add(new UIWidget(new QlcBzFragment(),"七乐彩-普通投注"));
        mUIWidgets.add(new UIWidget(new QlcDtFragment(), "七乐彩-胆拖"));
    }

    private void initSlideBoard(View container){
        mSbTermInfo = (SlideBoard) container.findViewById(R.id.sb_term_info);
        mSbTermInfo.setInterval(3000);
        //初始化七乐彩的走马灯
        //七乐彩走马灯视图，只需要两个，初始化赋值添加至集合
        for(int i=0;i<2;i++){
            TextView tv=new TextView(getContext());
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setGravity(Gravity.LEFT| Gravity.CENTER_VERTICAL);
            tv.setHeight((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 30, getResources().getDisplayMetrics()));
            tv.setTextColor(Color.BLACK);
            tv.setPadding(dpToPx(this,10),0,0,0);
            mTermInfoViews.add(tv);
        }
        SlideBoard.SlideBoardAdapter slideAdapter = new SlideBoard.SlideBoardAdapter() {
            @Override
            public View getView(int position) {
                TextView tv = (TextView) mTermInfoViews.get(position);
                if (mTermInfo != null) {
                    SpannableString ss;
                    if (position == 0) {
                        String termNoStr = mTermInfo.lastTermNo + "期: ";
                        String redBallKjStr = mTermInfo.lastTermKjDisplayResult;
                        String content = termNoStr  + redBallKjStr ;
                        ss = SpannableString.valueOf(content);
                        // The span ends at the end of the draw result, not at the end of content.
                        int redKjIdx = content.indexOf(redBallKjStr);
                        ss.setSpan(new ForegroundColorSpan(Color.RED),redKjIdx,redKjIdx+redBallKjStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
                    }else{
                        String headStr = "当前期停售时间: ";
                        String endTime = mTermInfo.currentTermEndTime;
                        ss = SpannableString.valueOf(headStr + endTime);
                        // The header is 9 chars, so red covers [9, 9 + endTime.length()).
                        int start = headStr.length();
                        ss.setSpan(new ForegroundColorSpan(Color.RED),start,start+endTime.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }
                    tv.setText(ss);
                }else{
                    if(position==0){
                        tv.setText("开奖数据获取中...");
                    }else{
                        tv.setText("奖池数据获取中...");
                    }
                }
                return tv;
            }

            @Override
            public int getCount() {
                // Always 2, the number of views created in initSlideBoard.
                return mTermInfoViews.size();
            }
        };
        mSbTermInfo.setAdapter(slideAdapter);
        mSbTermInfo.display();
    }
    @Override
    protected void getTermInfo() {
        Qlc qlc = new Qlc(this);
        qlc.getTermInfo(new BaseSzc.OnTermInfoListener() {
            @Override
            public void onTermInfo(BaseSzc.SzcTermInfo termInfo, String errMsg) {
                // Stored even when errMsg is set. A null termInfo sends the ticker back to the
                // placeholders.
                mTermInfo = termInfo;
                // Re-assigns the existing adapter so the board picks up the new term info.
                mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
                for(UIWidget uiw : mUIWidgets) {
                    uiw.szcFragment.setTermInfo(termInfo);
                }
            }
        });
    }

    @Override
    public void onMenuOpen(ViewGroup menuContainer) {
        super.onMenuOpen(menuContainer);
        // Finds the entry for the fragment on screen. If none matches, indexOf gives -1, which is
        // clamped to 0.
        int curFragmentIdx = Math.max(mUIWidgets.indexOf(new UIWidget(getCurrentFragment())),0);
        // Offers the other play type: 0 maps to 1, anything else to 0. Final so the click listener
        // can capture it.
        final UIWidget uw = mUIWidgets.get(curFragmentIdx == 0 ? 1 : 0);
        // Drops the 4-char prefix "七乐彩-". "七乐彩-普通投注" becomes "普通\n投注", and "胆拖" (2 chars) gets no
        // line break.
        StringBuffer sbItemName = new StringBuffer(uw.title.substring(4));
        if(sbItemName.length()>2) sbItemName.insert(2,"\n");
        createRightMenuItem(menuContainer, sbItemName.toString(), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Switches to the other play type and closes the menu.
                replaceFragment(uw.szcFragment);
                closeMenu();
            }
        });
        createRightMenuItem(menuContainer, "机选\n5注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five random single bets sent to confirmation at once. The cast assumes
                // getRandomOneZhu returns a QlcBzBetContent.
                QlcBzBetContent[] allBetContent = new QlcBzBetContent[5];
                for (int i = 0; i < allBetContent.length; i++) {
                    allBetContent[i] = (QlcBzBetContent) QlcBzBetContent.getRandomOneZhu();
                }
                toBetConfirm("104", "125", "单式投注(机选)", allBetContent);
                closeMenu();
            }
        });

        createRightMenuItem(menuContainer, "参与\n合买", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHmHall("104");
                closeMenu();
            }
        });

        createRightMenuItem(menuContainer, "玩法\n介绍", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPlayInfo("104");
                closeMenu();
            }
        });
    }

    @Override
    protected List<UIWidget> getUiWidgets() {
        return mUIWidgets;
    }
}
