/*
 * Activity that shows one of three record screens (quiz, exchange or leverage quiz records),
 * chosen by the static string isJC as "1", "2" or "3". isJC is read from an intent extra at
 * creation and can later be switched from a popup opened on the title. Each switch replaces the
 * fragment in the R.id.linear container and resets the time range to its first entry. A second
 * popup on the pull-down text picks a time range in days and forwards it to the shown fragment's
 * onChanged. The order in onCreate matters: the extra is read before the title and fragment are
 * chosen, and views are found before addFragment sets the pull-down text.
 */
package com.cysabex.widget.guesslive.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.cysabex.widget.jiaoyisuo.fragment.JiaoyisuoJiluFragment;
import com.cysabex.widget.leverage.fragment.LeverageGuessLiveZcRecordFragment;
import com.cysabex.widget.lotterycontrol.dialog.CommonPopControl;
import com.cysabex.widget.scorelive.R;
import com.velteren.common.ui.BaseUI;

public class GuessLiveQuizRecord extends BaseUI {

    private LinearLayout linear_title;
    private TextView text_title;
    private LinearLayout linear;
    /**
     * Static, so its value is kept across instances of this activity; any value other than "1",
     * "2" or "3" leaves the title unset and adds no fragment.
     */
    public static String isJC = "1";
    /**
     * Labels for the time ranges; their positions match the day counts 1, 7, 30 and 90 set in
     * meunItemClickLis.
     */
    private String[] timeInterval = new String[]{"近1天", "近7天", "近1月", "近3月"};
    private TextView mTvGoBack;
    private TextView mPullDownTxt;
    private TextView text_title_down;

    /**
     * Rebuilt each time the title popup opens; titleClickLis reads the chosen entry from it, so it
     * must describe the popup currently shown.
     */
    private String[] downText;
    private GuessLiveQuiFragment guessLiveQuiFragment;
    private JiaoyisuoJiluFragment jiaoyisuoJiluFragment;
    private LeverageGuessLiveZcRecordFragment leverageGuessLiveZcRecordFragment;
    /**
     * Blocks opening a second title popup while one is showing; cleared in that popup's dismiss
     * listener.
     */
    private boolean isTitleClick = false;

    /**
     * The activity's own copy of the range in days, separate from the fragment's static interval;
     * it reaches a fragment only through addFragment or onChanged.
     */
    static int interval = 1;
    /**
     * Blocks opening a second time-range popup while one is showing; cleared when the popup is
     * dismissed.
     */
    private boolean isClick = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run first, because setTitleText and addFragment both branch on isJC.
        getText();
        initViews();
        setTitleText();
        addFragment(1);
        setOnClickListener();
    }

    private void getText() {
        Intent intent = getIntent();
        if(intent != null){
            // Sets the extra's value, or "1" when the extra is absent.
            String status = intent.getStringExtra("guess_jiaoyisuo_leverage_status");
            isJC = status != null ? status : "1";
        }
    }

    private void initViews() {
        setContentView(R.layout.guess_live_quiz_record_ui);
        mTvGoBack = (TextView) findViewById(R.id.txtBack);
        mPullDownTxt = (TextView) findViewById(R.id.pull_down_list);
        linear_title = (LinearLayout) findViewById(R.id.linear_title);
        text_title = (TextView) findViewById(R.id.text_title);
        linear = (LinearLayout) findViewById(R.id.linear);
        text_title_down = (TextView) findViewById(R.id.text_title_down);
        text_title_down.setVisibility(View.VISIBLE);

    }


    private void setTitleText() {
        if (isJC.equals("1")){
            text_title.setText("竞猜记录");
        }else if (isJC.equals("2")){
            text_title.setText("交易所记录");
        }else if (isJC.equals("3")){
            text_title.setText("杠杆竞猜记录");
        }
    }
    /**
     * Builds a new fragment of the kind named by isJC, gives it the interval and replaces whatever
     * the container held; the pull-down label goes back to the first range whatever interval is
     * passed.
     */
    private void addFragment(int interval) {
        FragmentManager fm = ((FragmentActivity) context).getSupportFragmentManager();
        if (isJC.equals("1")){
            guessLiveQuiFragment = new GuessLiveQuiFragment();
            guessLiveQuiFragment.setIntintervals(interval);
            mPullDownTxt.setText(timeInterval[0]);

            fm.beginTransaction().replace(R.id.linear, guessLiveQuiFragment).commit();
        }else if (isJC.equals("2")){
            jiaoyisuoJiluFragment = new JiaoyisuoJiluFragment();
            jiaoyisuoJiluFragment.setIntintervals(interval);
            mPullDownTxt.setText(timeInterval[0]);

            fm.beginTransaction().replace(R.id.linear, jiaoyisuoJiluFragment).commit();
        }else if (isJC.equals("3")){
            leverageGuessLiveZcRecordFragment = new LeverageGuessLiveZcRecordFragment();
            leverageGuessLiveZcRecordFragment.setIntintervals(interval);
            mPullDownTxt.setText(timeInterval[0]);

            fm.beginTransaction().replace(R.id.linear, leverageGuessLiveZcRecordFragment).commit();
        }

    }


    private void setOnClickListener() {
        mTvGoBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                exit();
            }
        });

        mPullDownTxt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isClick) {
                    isClick = true;
                    CommonPopControl control = new CommonPopControl(context);
                    control.bindLayout(timeInterval);
                    control.showAsDropDown(mPullDownTxt, 1, 2);
                    control.setOnItemClickLis(meunItemClickLis);
                    control.setWidth(-2);
                    control.setOnDismissListener(new PopupWindow.OnDismissListener() {

                        @Override
                        public void onDismiss() {
                            isClick = false;
                        }
                    });
                }
            }
        });

        linear_title.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isTitleClick) {
                    isTitleClick = true;
                    CommonPopControl control = new CommonPopControl(context);
                   // The popup lists only the two record kinds not shown now, so positions differ
                   // per kind: with isJC "2", position 0 is the quiz records.
                   if (isJC.equals("1")){
                       downText = new String[]{"交易所记录","杠杆竞猜记录"};
                   }else if (isJC.equals("2")){
                       downText = new String[]{"竞猜记录","杠杆竞猜记录"};
                   }else if (isJC.equals("3")){
                       downText = new String[]{"竞猜记录","交易所记录"};

                   }
                    control.bindLayout(downText);
                    control.showAsDropDown(text_title, -15, 2);
                    control.setOnItemClickLis(titleClickLis);
                    control.setWidth(-17);
                    control.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            isTitleClick = false;
                        }
                    });
                }
            }
        });

    }

    CommonPopControl.OnItemClickLis titleClickLis = new CommonPopControl.OnItemClickLis() {

        @Override
        public void onItemClick(int position, String season) {
            // Maps the chosen label back to isJC by its text, so these strings must match those in
            // the title popup exactly.
            String text = downText[position];
            text_title.setText(text);
            if (text.equals("竞猜记录")){
                isJC = "1";
            }else if (text.equals("交易所记录")){
                isJC = "2";
            }else if (text.equals("杠杆竞猜记录")){
                isJC = "3";
            }
            // Resetting to one day keeps the stored range in step with the label that addFragment
            // resets.
            interval = 1;
            addFragment(interval);
        }
    };

    // Maps the chosen time range to the number of days requested
    CommonPopControl.OnItemClickLis meunItemClickLis = new CommonPopControl.OnItemClickLis() {
        @Override
        public void onItemClick(int position, String season) {
            // Example: position 2 sets interval to 30; a position outside 0 to 3 leaves the
            // previous interval unchanged.
            switch (position) {
                case 0:
                    interval = 1;
                    break;
                case 1:
                    interval = 7;
                    break;
                case 2:
                    interval = 30;
                    break;
                case 3:
                    interval = 90;
                    break;
                default:
                    break;
            }

            mPullDownTxt.setText(timeInterval[position]);
            // Calls onChanged on the fragment of the current kind; for quiz records this reloads
            // the selected tab with the new range.
            onPageChanged(interval);
        }
    };


    /**
     * Each fragment field is set only by addFragment for its own kind, so the branch taken here
     * matches the fragment last added.
     */
    private void onPageChanged(int interval) {
        if (isJC.equals("1")){
            guessLiveQuiFragment.onChanged(interval);
        }else if (isJC.equals("2")){
            jiaoyisuoJiluFragment.onChanged(interval);
        }else if (isJC.equals("3")){
            leverageGuessLiveZcRecordFragment.onChanged(interval);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key finishes the activity through exit, and the event is still passed on to the
        // superclass afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            exit();
        }
        return super.onKeyDown(keyCode, event);
    }

    private void exit() {
        finish();
        // Runs after finish(); both the back button and the back key reach it through exit.
        releaseBase();
    }

}
