/*
 * Builds a round-selector bar with a label, a toggle button with an arrow icon, and previous/next
 * buttons, and owns a RoundSelectionExlvPopwindow that drops down below the bar to list rounds.
 * The host supplies a presenter and league/game types, then pushes data through
 * refreshPanelAndPopwinData. The bar keeps the round list and indices so that each time the popup
 * is reopened it is re-seeded with them. Previous/next taps and every popup dismissal are
 * forwarded to the presenter. The arrow ImageView is shared with the popup, so either side can
 * flip it back to pointing down.
 */
package com.cysabex.widget.matchcenter.ui.databank.components;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cysabex.widget.matchcenter.R;
import com.cysabex.widget.matchcenter.module.databank.detail.match.ComplexRoundInfo;
import com.cysabex.widget.matchcenter.module.databank.detail.match.MatchInnerTypeInfo;
import com.cysabex.widget.matchcenter.presenter.DatabankMatchFragBasePresenter;

import java.util.List;

public class RoundSelecPanel extends LinearLayout {
    private Context mContext;
    private View mSelectionPanel;
    /**
     * Groups the inflated child views and the popup so every handler reaches them through one
     * object; filled in init before any listener is attached.
     */
    private RotationSelectHolder mRotateSelHolder;

    private Bitmap mArrowDown;
    private Bitmap mArrowUp;

    /**
     * Last values pushed by refreshPanelAndPopwinData, kept here because the popup's own copies
     * can be changed by refreshRoundPopSecSubItem or its next/previous stepping; the toggle
     * re-applies these on every open.
     */
    private List<String> mLeagueRounds;
    private int mBaseRoundIndex;
    private int mChildRoundIndex;

    /**
     * True for 500 ms after an outside tap closes the popup; the toggle button ignores clicks
     * while it is set.
     */
    private boolean mIsOutClosed;
    private int mPopWinID;

    private DatabankMatchFragBasePresenter mBasePresenter;

    public RoundSelecPanel(Context context, AttributeSet attributSet) {
        super(context, attributSet);
        this.init(context);
    }

    public RoundSelecPanel(Context context) {
        super(context);
        this.init(context);
    }

    /**
     * 初始化布局以及对應的照片
     */
    private void init(Context context) {
        // Views are looked up before prePopwindowInit because the popup receives ivArrow and
        // anchors to mSelectionPanel; listeners are attached last, once the popup exists.
        mContext=context;
        mRotateSelHolder =new RotationSelectHolder();

        mSelectionPanel = LayoutInflater.from(mContext).
                inflate(R.layout.matchcenter_databank_frag_match_sch_select_panel, null);

        mRotateSelHolder.tvSelRotate = (TextView) mSelectionPanel.findViewById(R.id.tvSelRotateMatchSchFrag);
        mRotateSelHolder.btnSelRotate = mSelectionPanel.findViewById(R.id.btnSelRotateMatchSchFrag);
        mRotateSelHolder.btnPrevRotate = (RelativeLayout) mSelectionPanel.findViewById(R.id.btnPrevRotateMatchSchFrag);
        mRotateSelHolder.btnNextRotate = (RelativeLayout)mSelectionPanel.findViewById(R.id.btnNextRotateMatchSchFrag);
        mRotateSelHolder.ivArrow = (ImageView) mSelectionPanel.findViewById(R.id.arrowRotateMatchSchFrag);

        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height; the panel stays hidden until
        // setVisibilityPanel(true).
        addView(mSelectionPanel, -1, -2);
        mSelectionPanel.setVisibility(View.GONE);
        this.prePopwindowInit();
        this.initOnClickListener();
    }

    public void setLeagueAndGameType(int leagueType, int gameType) {
        // Only stored on the popup; they take effect at the next refreshList or showPopwindow,
        // where the league type decides which list sizes the first level.
        mRotateSelHolder.popWindowRound.setLeagueType(leagueType);
        mRotateSelHolder.popWindowRound.setGameType(gameType);
    }

    public void setPresenterForListenClick(DatabankMatchFragBasePresenter basePresenter) {
        mBasePresenter = basePresenter;
        // The popup was built with a null presenter, so this is the path by which the presenter
        // reaches the list adapter; it must run before any dismissal, since the dismiss listener
        // calls mBasePresenter.
        mRotateSelHolder.popWindowRound.setPresenterForListenClick(mBasePresenter);
    }

    public void refreshPanelAndPopwinData(String panelRoundText,
                                          List<ComplexRoundInfo> cupRoundList, List<MatchInnerTypeInfo> leagueTypes, List<String> leagueRounds,
                                          int baseRoundIndex, int childRoundIndex) {


        mLeagueRounds = leagueRounds;
        mBaseRoundIndex = baseRoundIndex;
        mChildRoundIndex = childRoundIndex;


        mRotateSelHolder.tvSelRotate.setText(panelRoundText);
        mRotateSelHolder.popWindowRound.setCupRoundList(cupRoundList);
        mRotateSelHolder.popWindowRound.setLeagueInnerTypeList(leagueTypes);
        // The base index is set before the round list because setLeagueRoundList caches the list
        // under the name of the sub-type at the current base index.
        mRotateSelHolder.popWindowRound.setBaseSelectRound(mBaseRoundIndex);
        mRotateSelHolder.popWindowRound.setChildSelectRound(mChildRoundIndex);
        mRotateSelHolder.popWindowRound.setLeagueRoundList(leagueRounds);
        mRotateSelHolder.popWindowRound.refreshList();

        // Resets the arrow and closes the popup so the bar shows the new round in its collapsed
        // state.
        mRotateSelHolder.ivArrow.setImageBitmap(mArrowDown);
        mRotateSelHolder.popWindowRound.dismiss();
    }

    public void setRoundSelecPopWinId(int popWinID) {
        // Only stores the id; the popup reads mPopWinID once, when init builds it during
        // construction.
        mPopWinID = popWinID;
    }

    public void setLastCupRoundIndex(int lastCupRoundIindex) {
        mRotateSelHolder.popWindowRound.setLastCupRoundIndex(lastCupRoundIindex);
    }

    /**
     * 重点就是那个拦截要写
     * 這个方法作为控制元件的初始化放在init中调用，動态控制在onclick中
     */
    private void prePopwindowInit(){
        this.initPopArrowBitmaps();

        View popView = RoundSelectionExlvPopwindow.getPopwindowView(mContext);
        // ivArrow is passed in so the popup's empty-area tap can reset the same icon the bar
        // shows.
        mRotateSelHolder.popWindowRound = new RoundSelectionExlvPopwindow(
                mContext, popView, null, mRotateSelHolder.ivArrow, mPopWinID);
        mRotateSelHolder.popWindowRound.initPopup(mSelectionPanel);
        mRotateSelHolder.popWindowRound.setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                boolean result=false;
                // An outside tap closes the popup here and consumes the event; if that tap lands
                // on the toggle button, the same gesture would otherwise reach onClick and reopen
                // the popup at once.
                if(event.getAction()==MotionEvent.ACTION_OUTSIDE){
                    result=true;

                    mIsOutClosed = true;
                    mRotateSelHolder.ivArrow.setImageBitmap(mArrowDown);
                    mRotateSelHolder.popWindowRound.dismiss();
                    // Clearing the flag after 500 ms lets later toggle taps work again; the delay
                    // is posted through the button's message queue.
                    mRotateSelHolder.btnSelRotate.postDelayed(new Runnable() {
                        public void run() {
                            mIsOutClosed=false;
                        }
                    }, 500);



                }
                return result;
            }
        });
        mRotateSelHolder.popWindowRound.setOutsideTouchable(true);
        mRotateSelHolder.popWindowRound.setOnDismissListener(new PopupWindow.OnDismissListener() {

            public void onDismiss() {
                // Dismissals from every path are reported to the presenter, so mBasePresenter must
                // already be set.
                mBasePresenter.onPopWindDissmiss();
            }
        });
    }

    private void initOnClickListener() {
        mRotateSelHolder.btnSelRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggle: an open popup closes; a closed one is re-seeded from the cached indices,
                // with the base index set before the list for the cache, and is shown with the
                // arrow pointing up.
                if(!mIsOutClosed && mRotateSelHolder.popWindowRound!=null){
                    //布局基本开关
                    if(mRotateSelHolder.popWindowRound.isShowing()){
                        clearUpPopwindow();
                    }else{
                        //动态设置要显示的值
                        //此键点击显示
                        mRotateSelHolder.popWindowRound.setBaseSelectRound(mBaseRoundIndex);
                        mRotateSelHolder.popWindowRound.setLeagueRoundList(mLeagueRounds);
                        mRotateSelHolder.popWindowRound.setChildSelectRound(mChildRoundIndex);
                        mRotateSelHolder.ivArrow.setImageBitmap(mArrowUp);
                        mRotateSelHolder.popWindowRound.showPopwindow();
                    }
                }
            }
        });

        mRotateSelHolder.btnPrevRotate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bar changes nothing itself on previous/next; its label changes only through
                // refreshPanelAndPopwinData.
                mBasePresenter.onPrevBtnOnclick();
            }
        });

        mRotateSelHolder.btnNextRotate.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                mBasePresenter.onNextBtnOnclick();
            }
        });
    }

    public void setPreBtnClickable(boolean isClickable) {
        // A disabled button is dimmed to 30% opacity and stops taking clicks; enabling restores
        // full opacity.
        if (isClickable) {
            mRotateSelHolder.btnPrevRotate.setAlpha(1.0f);
            mRotateSelHolder.btnPrevRotate.setClickable(true);
        } else {
            mRotateSelHolder.btnPrevRotate.setAlpha(0.3f);
            mRotateSelHolder.btnPrevRotate.setClickable(false);
        }
    }

    public void setNextBtnClickable(boolean isClickable) {
        if (isClickable) {
            mRotateSelHolder.btnNextRotate.setAlpha(1.0f);
            mRotateSelHolder.btnNextRotate.setClickable(true);
        } else {
            mRotateSelHolder.btnNextRotate.setAlpha(0.3f);
            mRotateSelHolder.btnNextRotate.setClickable(false);
        }
    }

    /**
     * 关闭popwindow并恢复向下的箭头
     */
    private void clearUpPopwindow() {
        if(mRotateSelHolder!=null && mRotateSelHolder.popWindowRound!=null
                && mRotateSelHolder.popWindowRound.isShowing()){
            mRotateSelHolder.ivArrow.setImageBitmap(mArrowDown);
            mRotateSelHolder.popWindowRound.dismiss();
        }
    }

    private void initPopArrowBitmaps(){
        mArrowDown = BitmapFactory.decodeResource(
                mContext.getResources(),
                R.drawable.matchcenter_databank_frag_match_sch_selexpand
        );
        //向下的箭头是默认样式，向上的需要动态赋值
        Matrix matrix = new Matrix();
        // The up arrow is the down arrow rotated 180 degrees, so only one drawable is needed;
        // createBitmap is called with filtering on.
        matrix.postRotate(180);
        mArrowUp = Bitmap.createBitmap(
                mArrowDown,
                0,
                0,
                mArrowDown.getWidth(),
                mArrowDown.getHeight(),
                matrix,
                true);
    }

    public void expanPopRoundSecSubItem(int baseRowIndex){
        mRotateSelHolder.popWindowRound.expandGroud(baseRowIndex);
    }

    /**
     * 刷新二级view要展开的数据，同时也会刷新整个列表
     */
    public void refreshRoundPopSecSubItem(List<String> leagueRounds,
                                          int firstSubClickIndex,
                                          int rowIndex) {
        // Child index -1 clears the child selection; the list is refreshed before expanding so
        // rowIndex opens with the new rounds in place.
        mRotateSelHolder.popWindowRound.setBaseSelectRound(firstSubClickIndex);
        mRotateSelHolder.popWindowRound.setLeagueRoundList(leagueRounds);
        mRotateSelHolder.popWindowRound.setChildSelectRound(-1);
        mRotateSelHolder.popWindowRound.refreshList();
        mRotateSelHolder.popWindowRound.expandGroud(rowIndex);
    }

    public void dismissRoundPopWin() {
        if (mRotateSelHolder.popWindowRound != null) {
            if (mRotateSelHolder.popWindowRound.isShowing()) {
                mRotateSelHolder.popWindowRound.dismiss();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Consumes every touch reaching the bar so it does not pass through to views behind it.
        return true;
    }

    public void setVisibilityPanel(boolean isShowPanel){
        if(isShowPanel){
            mSelectionPanel.setVisibility(View.VISIBLE);
        }else{
            mSelectionPanel.setVisibility(View.GONE);
        }
    }

    /**
     * Its fields are filled once in init and prePopwindowInit and never replaced.
     */
    private class RotationSelectHolder {
        View btnSelRotate;
        TextView tvSelRotate;
        ImageView ivArrow;
        RoundSelectionExlvPopwindow popWindowRound;

        RelativeLayout btnPrevRotate;
        RelativeLayout btnNextRotate;
    }
}
