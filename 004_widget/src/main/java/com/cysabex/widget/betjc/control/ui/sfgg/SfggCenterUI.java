/*
 * Builds the betting screen for the single lottery id "470": it inflates the layout, wires the
 * back, filter, menu and bet buttons, and hosts one BaseSfggFragment that lists the matches. The
 * fragment reports back through two listeners set here. The selection-count listener rewrites the
 * bet button's text and colour. The data-loading listener shows a progress dialog before loading,
 * then hides it and shows or hides the bottom bar by match count. The button handlers and
 * listeners read their data through getCurFragment(), and the title area is made non-clickable
 * with its arrow hidden before the fragment is added.
 */
package com.cysabex.widget.betjc.control.ui.sfgg;

import android.app.ProgressDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cysabex.widget.bet.R;
import com.cysabex.widget.betconfirm.ui.fragment.CfmBottomFragment;
import com.velteren.bet.util.Util;
import com.cysabex.widget.betjc.control.fragment.BaseJcFragment;
import com.cysabex.widget.betjc.control.fragment.sfgg.BaseSfggFragment;
import com.cysabex.widget.betjc.control.ui.BaseJcCenterUI;
import com.velteren.common.domain.ParamBean;

import java.util.List;

/**
 * 竞彩类投注界面
 *
 */

public class SfggCenterUI extends BaseJcCenterUI {

    /**
     * Its text and background are rewritten by onSelMatchCount each time the fragment reports a
     * new selection count.
     */
    public Button btnBetButton;
    /**
     * Created on the first onBefore call, then reused for each later load and cancelled in
     * onFinish.
     */
    public ProgressDialog progressDialog;
    private View btnMenu;
    public View btnFilter;
    @Override
    protected void onInit() {
        // 去掉windows title
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Kept in the inherited contentView field so later view lookups in this method can search
        // it directly.
        contentView = LayoutInflater.from(this).inflate(R.layout.betjc_sfgg, null);
        setContentView(contentView);

        btnBack = (Button) findViewById(R.id.btn_back);
        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CfmBottomFragment.initStaticValue();
                finish();
            }
        });

        v_except_title = contentView.findViewById(R.id.v_except_title);

        tvTitle = (TextView) findViewById(R.id.tv_title);
        ivJianTou = (ImageView) findViewById(R.id.iv_jian_tou);

        ((View)tvTitle.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.d("lkf","玩法切换按钮点了");
                playTypeSelPopup.showAsDropDown((View)v.getParent());
                playTypeSelPopup.updateView();
                onPopupShow();
            }
        });

        btnFilter = findViewById(R.id.btn_match_filter);
        btnFilter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCurFragment().showFilterPopup();
            }
        });

        btnMenu = findViewById(R.id.btn_menu);
        btnMenu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onMenuClick();
            }
        });

        btnBetButton = (Button) findViewById(R.id.btnBet);
        btnBetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The bet request is built from the current fragment's lottery id and play type,
                // with its term number added. It is then passed with all bet items collected by
                // that fragment.
                ParamBean paramBean = new ParamBean(getCurFragment().getLotteryId(), getCurFragment().getPlayType());
                paramBean.term = getCurFragment().getTermNo();
                onBtnBet(paramBean, getCurFragment().getAllBetItemBean());
            }
        });

        fragmentManager = getSupportFragmentManager();

        onSelCountListener = new BaseJcFragment.OnSelCountListener() {
            @Override
            public void onSelMatchCount(int count) {
                Log.d("lkf","onSelMatchCount======   " + count);

                // Null guard so a count report does nothing when the button field is unset.
                if (btnBetButton != null) {
                    // Example with min = 2: count 0 gives "至少选2场" on grey, count 1 gives
                    // "已选1场,还差1场" on grey, and count 3 gives "已选3场,下一步" on red.
                    int min = getCurFragment().getMinSelMatchCount();
                    String msg;
                    // When count is between 1 and min-1 the background is set to grey.
                    if(count > 0){
                        if(count < min){
                            msg = "已选" + count + "场," + "还差" + (min - count) + "场";
                            btnBetButton.setBackgroundResource(R.drawable.betjc_corner_betbtn_gray);
                        }else{
                            msg = "已选" + count + "场," + "下一步";
                            btnBetButton.setBackgroundResource(R.drawable.betjc_corner_betbtn_red);
                        }
                    }else{
                        msg = "至少选" + min + "场";
                        btnBetButton.setBackgroundResource(R.drawable.betjc_corner_betbtn_gray);
                    }
                    btnBetButton.setText(msg);
                }
            }
        };


        scroll_center_container = (HorizontalScrollView) contentView.findViewById(R.id.scroll_center_container);
        fragmentContainer = (FrameLayout) contentView.findViewById(R.id.fragment_container);
        // The fragment container is forced to the full screen width. It sits inside the horizontal
        // scroll view next to the menu bar, which is 70dp converted to pixels below.
        fragmentContainer.getLayoutParams().width = getResources().getDisplayMetrics().widthPixels;
        llMenuBar = (LinearLayout) contentView.findViewById(R.id.ll_menu_bar);
        width_menu_cotainer = Util.dpToPx(this,70);

        TextView tvTips = (TextView) contentView.findViewById(R.id.tv_sp_tips);
        tvTips.setVisibility(View.VISIBLE);
        tvTips.setText("页面赔率仅供参考，请以开奖赔率为准");
        // This screen has only one play type, so the drop-down arrow is hidden and the title's
        // parent is made non-clickable with an empty listener.
        ivJianTou.setVisibility(View.GONE);
        ((View)tvTitle.getParent()).setClickable(false);
        ((View)tvTitle.getParent()).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


            }
        });

        // 设置title
        setTitle("胜负过关");

        // 设置主Fragment
        BaseJcFragment fragment = new BaseSfggFragment();
        // Added under the same "470" id that getCurrentLotteryId returns.
        addFragment(fragment,"470");

        fragment.setOnSelCountListener(onSelCountListener);
        fragment.setOnDataLoadingListener(new BaseJcFragment.OnDataLoadingListener() {
            @Override
            public void onLoading() {

            }

            @Override
            public void onFinish() {
                // The bottom bar is shown only when the current fragment has at least one match; a
                // count of zero or less hides it.
                View bottomBar = findViewById(R.id.bet_bottom_bar);
                if(getCurFragment().getCurMatchCount() <= 0){
                    bottomBar.setVisibility(View.GONE);
                }else{
                    bottomBar.setVisibility(View.VISIBLE);
                }
                // Cancelled only if it exists and is showing, because it is created lazily and the
                // user may already have dismissed it.
                if(progressDialog != null && progressDialog.isShowing())
                {
                    progressDialog.cancel();
                }
            }

            @Override
            public void onBefore() {
                // ProgressDialog.show both creates and displays the dialog on the first load.
                // Later loads reuse it and call show() only if it was dismissed; it is cancelable
                // so back can close it.
                if(progressDialog == null) {
                    progressDialog = ProgressDialog.show(getContext(), "", "连接中...");
                    progressDialog.setCancelable(true);
                }
                if(!progressDialog.isShowing())
                {
                    progressDialog.show();
                }
            }
        });
    }

    @Override
    public String getCurrentLotteryId() {
        // Fixed id that matches the tag given to addFragment in onInit.
        return "470";
    }

    @Override
    public List<String> getGroupNameList() {
        return null;
    }

    @Override
    public List<String> getChildNameList(int groupPos) {
        return null;
    }

    @Override
    public void onPopupItemClick(int groupPos, int childPos) {
    }

}
