package com.cysabex.widget.betszc.control.ui.pl5;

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
import com.cysabex.widget.betszc.control.fragment.pl5.Pl5PullDownFragment;
import com.cysabex.widget.betszc.control.fragment.pl5.Pl5ZxFragment;
import com.cysabex.widget.betszc.control.ui.BaseSzcCenterUI;
import com.cysabex.widget.betszc.module.betcontent.BaseSzc;
import com.cysabex.widget.betszc.module.pl5.Pl5;
import com.cysabex.widget.betszc.module.pl5.Pl5BzBetContent;
import com.cysabex.widget.betszc.view.SlideBoard;

import java.util.ArrayList;
import java.util.List;

/**
 * Screen for a single play type: a two-line term ticker above one fragment container, plus the
 * pull-down and right-hand menu.
 */
public class Pl5CenterUI extends BaseSzcCenterUI {
    private SlideBoard mSbTermInfo;
    private List<View> mTermInfoViews;
    /**
     * Filled by initFragment. Index 0 is the fragment shown when the screen opens.
     */
    private List<UIWidget> mUIWidgets = new ArrayList<>();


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
        // Full and half pull-down heights are ten and five cells plus one pixel. At 2x density,
        // cellWH is 60, main is 601 and half is 301.
        int main = cellWH * 10 + 1;
        int half = cellWH * 5 + 1;
        // netConnect is passed to the pull-down fragment on the next line, so the network setup
        // must come first.
        initNet();
        SzcBasePullDownFragment basePullDownFragment = Pl5PullDownFragment.getPullDownFragment(netConnect, cellWH, main, half, buttonHight, null,null);
        initPullDown(main,half,basePullDownFragment);
    }

    @Override
    protected void onTitleBarInit(View titleBar) {
        super.onTitleBarInit(titleBar);
        TextView tvTitle = (TextView) titleBar.findViewById(R.id.tv_title);
        // Removes any drawable the base title bar placed beside the title text.
        tvTitle.setCompoundDrawables(null,null,null,null);
    }

    @Override
    protected View onInitPlayTypeView(LayoutInflater inflater) {
        View container = inflater.inflate(R.layout.betszc_pl5_center_ui, null);
        initSlideBoard(container);
        // Must run before the get(0) calls below, or they throw on an empty list.
        initFragment();
        updateTitle(mUIWidgets.get(0).title);
        replaceFragment(mUIWidgets.get(0).szcFragment);
        return container;
    }

    private void initFragment(){
        mUIWidgets.add(new UIWidget(new Pl5ZxFragment(),"排列5-直选"));
    }
    private void initSlideBoard(View container){
        mSbTermInfo = (SlideBoard) container.findViewById(R.id.sb_term_info);
        mSbTermInfo.setInterval(3000);
        //初始化排列5的走马灯
        if(mTermInfoViews==null)
            mTermInfoViews = new ArrayList<View>();
        //排列5走马灯视图，只需要两个，初始化赋值添加至集合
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
                // The same two TextViews are reused on every call, so position must be 0 or 1.
                TextView tv = (TextView) mTermInfoViews.get(position);
                // Until term info arrives, each slot shows a loading placeholder instead.
                if (mTermInfo != null) {
                    SpannableString ss;
                    if (position == 0) {
                        String termNoStr = mTermInfo.lastTermNo + "期: ";
                        String kjStr = mTermInfo.lastTermKjDisplayResult;
                        String content = termNoStr + kjStr;
                        ss = SpannableString.valueOf(content);
                        // Red runs from the draw result to the end of the text. For lastTermNo
                        // "001" the prefix "001期: " is 6 chars, so red starts at 6.
                        int kjIdx = content.indexOf(kjStr);
                        ss.setSpan(new ForegroundColorSpan(Color.RED),kjIdx,content.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE );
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
                // Always 2, the number of views created above.
                return mTermInfoViews.size();
            }
        };
        mSbTermInfo.setAdapter(slideAdapter);
        mSbTermInfo.display();
    }

    @Override
    protected int getFragmentContainerId() {
        return R.id.fr_container;
    }

    @Override
    protected void getTermInfo() {
        Pl5 pl5 = new Pl5(this);
        pl5.getTermInfo(new BaseSzc.OnTermInfoListener() {
            @Override
            public void onTermInfo(BaseSzc.SzcTermInfo termInfo, String errMsg) {
                // Stored even when errMsg is set. A null termInfo sends the ticker back to the
                // placeholders.
                mTermInfo = termInfo;
                // Re-assigns the existing adapter so the board picks up the new term info.
                mSbTermInfo.setAdapter(mSbTermInfo.getAdapter());
                for(UIWidget uiw : mUIWidgets) {
                    // Every fragment gets the term info, not only the one on screen.
                    uiw.szcFragment.setTermInfo(termInfo);
                }
            }
        });
    }

    @Override
    public void onMenuOpen(ViewGroup menuContainer) {
        super.onMenuOpen(menuContainer);
        createRightMenuItem(menuContainer, "机选\n5注", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Five random single bets sent to confirmation at once. The cast assumes
                // getRandomOneZhu returns a Pl5BzBetContent.
                Pl5BzBetContent[] allBetContent = new Pl5BzBetContent[5];
                for(int i=0;i< allBetContent.length;i++){
                    allBetContent[i] = (Pl5BzBetContent) Pl5BzBetContent.getRandomOneZhu();
                }
                toBetConfirm("203", "170", "单式投注(机选)", allBetContent);
                closeMenu();
            }
        });

        createRightMenuItem(menuContainer, "参与\n合买", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toHmHall("203");
                closeMenu();
            }
        });

        createRightMenuItem(menuContainer, "玩法\n介绍", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toPlayInfo("203");
                closeMenu();
            }
        });
    }

    @Override
    protected List<UIWidget> getUiWidgets() {
        return mUIWidgets;
    }
}
