/*
 * An activity screen that styles a title bar and hosts a single `ChiCangFragment` in the
 * `linear_chicang_ui` container. The fragment is attached only when that container is empty. The
 * hardware back key and the title-bar back button both lead to `exit`, which finishes the activity
 * and then calls `releaseBase`. The nested fragment subclass supplies the data hook that its base
 * class calls.
 */
package com.cysabex.widget.jiaoyisuo.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.KeyEvent;
import android.view.View;

import com.cysabex.widget.jiaoyisuo.fragment.jiaoyisuoLiveChiCangFragment;
import com.cysabex.widget.scorelive.R;
import com.cysabex.widget.view.TopTitleView;
import com.velteren.common.ui.BaseUI;

/**
 * @包名： com.cysabex.widget.jiaoyisuo.ui
 * @描述： 交易所持仓实时查询ui
 */
public class JiaoyisuoLiveChiCangUI extends BaseUI implements TopTitleView.OnTopBtnClickListener {

    private TopTitleView topView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }


    private void initViews(){
        setContentView(R.layout.jiaoyisuo_live_chicang_ui);
        topView = (TopTitleView) findViewById(R.id.topView);
        topView.setTotalTopBg(R.color.control_guess_title);
        topView.setBackBg(R.drawable.control_title_back_zc);
        topView.setTxtTitleMiddleText("交易持仓");
        topView.setTxtTitleMiddleDownShowOrNot(false);
        topView.setTxtRightPullDownShowOrNot(false);
        topView.setTxtRightHelpShowOrNot(false);
        topView.setOnTopBtnClickListener(this);
        // The cast goes through `Object` to `FragmentActivity`, so `context` must be a
        // `FragmentActivity` at runtime or this line throws `ClassCastException`.
        FragmentManager fm = ((FragmentActivity)(Object)context).getSupportFragmentManager();
        // After re-creation the fragment manager restores the old fragment, and this check stops a
        // second copy from being added on top of it.
        if (fm.findFragmentById(R.id.linear_chicang_ui) == null) {
            ChiCangFragment f1 = new ChiCangFragment();
            fm.beginTransaction().add(R.id.linear_chicang_ui, f1).commit();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // `exit` runs first, and the key event is still passed on to super afterwards.
        if(keyCode == KeyEvent.KEYCODE_BACK){
            exit();
        }

        return super.onKeyDown(keyCode, event);
    }

    private void exit(){
        finish();
        releaseBase();
    }

    @Override
    public void onTopBtnBackClick(View v) {
        exit();
    }

    @Override
    public void onTopBtnMiddleClick(View v) {

    }

    @Override
    public void onTopBtnPullDownClick(View v) {

    }

    @Override
    public void onTopBtnHelpClick(View v) {
    }

    /**
     * The class is public and static so the framework can re-instantiate it by reflection when it
     * restores fragments.
     */
    public static class ChiCangFragment extends jiaoyisuoLiveChiCangFragment {

        @Override
        protected void getChiCangData() {
            // The inherited `isPull` flag is set to true before every fetch through
            // `getJiaoyisuoChiCangData`.
            isPull = true;
            getJiaoyisuoChiCangData();
        }

    }
}
