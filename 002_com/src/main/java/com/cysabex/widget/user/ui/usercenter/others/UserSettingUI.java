/*
 * Account settings screen that shows the signed-in account, a VIP level badge with progress toward
 * the next level, and entries for profile, level details, logout and back. onCreate binds the
 * views, fills the level area from AppData.userData when the user is logged in, and then wires the
 * click listeners. The profile and level entries send a logged-out user to the login screen
 * instead. After a successful logout, the LogoutListener callback closes the screen, and finish
 * releases the base resources first.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.account.ForwardHelper;
import com.cysabex.widget.user.api.listener.LogoutListener;
import com.velteren.common.domain.AppData;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.StringTool;
import com.velteren.member.util.UserTool;

public class UserSettingUI extends BaseUI implements LogoutListener {
    private TextView tvAccount;
    private TextView tvExit;
    private View ivBack;
    private View layoutInformation;
    private View layoutLevel;
    private ImageView ivVIPNow;
    private ImageView ivVIPFuture;
    private TextView tvExp;
    private ProgressBar progerssVIP;
    /**
     * Badge per level: levels 1 to 6 use indexes 0 to 5, and index 6 is the badge for the top
     * state in bindUserLevel.
     */
    public int[] userSmallVipIcons = new int[]{
            AppResources.DrawableRes.vip_small_1,
            AppResources.DrawableRes.vip_small_2,
            AppResources.DrawableRes.vip_small_3,
            AppResources.DrawableRes.vip_small_4,
            AppResources.DrawableRes.vip_small_5,
            AppResources.DrawableRes.vip_small_6,
            AppResources.DrawableRes.vip_small_7};
    /**
     * Next-level badge; it has only six entries because the top state shows none.
     */
    public int[] userFuturVipIcons = new int[]{
            AppResources.DrawableRes.vip_future_1,
            AppResources.DrawableRes.vip_future_2,
            AppResources.DrawableRes.vip_future_3,
            AppResources.DrawableRes.vip_future_4,
            AppResources.DrawableRes.vip_future_5,
            AppResources.DrawableRes.vip_future_6};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(AppResources.LayoutRes.user_setting_ui);
        initBase();
        initViews();
        setOnClick();
    }

    private void initViews() {
        tvAccount = (TextView) findViewById(AppResources.IdRes.tv_account);
        tvExit = (TextView) findViewById(AppResources.IdRes.tv_exit);
        tvExp = (TextView) findViewById(AppResources.IdRes.tv_exp);
        ivBack = findViewById(AppResources.IdRes.iv_back);
        layoutInformation = findViewById(AppResources.IdRes.layout_information);
        layoutLevel = findViewById(AppResources.IdRes.layout_level);
        ivVIPNow = (ImageView) findViewById(AppResources.IdRes.iv_vip_now);
        ivVIPFuture = (ImageView) findViewById(AppResources.IdRes.iv_vip_future);
        progerssVIP = (ProgressBar) findViewById(AppResources.IdRes.progress_vip);
        // The account text is set only when logged in; otherwise it keeps the layout's default.
        if (UserTool.isLogin()) {
            tvAccount.setText(AppData.userData.getAccount());
        }

        bindUserLevel();
    }


    /**
     * Parses level, wealth and next-level wealth, using "0" for any missing value. Any parse or
     * index exception falls through to the cleared state below.
     */
    private void bindUserLevel() {
        if (UserTool.isLogin()) {
            try {

                String degreeCode = AppData.userData.getDegreeCode();
                String wealth = AppData.userData.getWealth();
                String nextBaseWealth = AppData.userData.getNextBaseWealth();
                if (!StringTool.isNotNull(degreeCode)) {
                    degreeCode = "0";
                }
                if (!StringTool.isNotNull(wealth)) {
                    wealth = "0";
                }
                if (!StringTool.isNotNull(nextBaseWealth)) {
                    nextBaseWealth = "0";
                }


                int level_now = Integer.parseInt(degreeCode);
                int score_now = Integer.parseInt(wealth);
                int wealth_next = Integer.parseInt(nextBaseWealth);

                // Top state: a level above 6, or a zero next threshold with nonzero wealth. It
                // hides progress and shows the index-6 badge with no future badge.
                if (level_now > 6 || (wealth_next == 0 && score_now != 0)) {
                    tvExp.setText("");
                    progerssVIP.setVisibility(View.GONE);
                    ivVIPNow.setBackgroundResource(userSmallVipIcons[6]);
                    ivVIPFuture.setBackgroundResource(0);

                } else {
                    // Example: degree "3", wealth "150", next "300" gives the text "150/300", a
                    // bar with max 300 at 150, and badges at index 2. Level 0, or both values
                    // zero, goes to the cleared branch.
                    if (level_now > 0 && !(wealth_next == 0 && score_now == 0)) {
                        tvExp.setText(score_now + "/" + wealth_next);
                        progerssVIP.setVisibility(View.VISIBLE);
                        progerssVIP.setMax(wealth_next);
                        progerssVIP.setProgress(score_now);
                        ivVIPNow.setBackgroundResource(userSmallVipIcons[level_now - 1]);
                        ivVIPFuture.setBackgroundResource(userFuturVipIcons[level_now - 1]);
                    } else {
                        tvExp.setText("");
                        progerssVIP.setVisibility(View.GONE);
                        ivVIPNow.setBackgroundResource(0);
                        ivVIPFuture.setBackgroundResource(0);

                    }
                }
                // Returns so the cleared state below runs only when logged out or after an
                // exception.
                return;
            } catch (Exception e) {
            }
        }
        tvExp.setText("");
        progerssVIP.setVisibility(View.GONE);
        ivVIPNow.setBackgroundResource(0);
        ivVIPFuture.setBackgroundResource(0);


    }

    private void setOnClick() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes this screen as the listener so that logoutSucceed can close it.
                ForwardHelper.logout(context,UserSettingUI.this);

            }
        });
        layoutInformation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserTool.isLogin()) {
                    // Destination code 5 goes to ForwardHelper for a logged-in user; the level row
                    // below uses 11.
                    ForwardHelper.forward(context,5);

                } else {
                    ActivityTool.forwardTarget(context, "uikey_user_login");
                }
            }
        });
        layoutLevel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (UserTool.isLogin()) {
                   ForwardHelper.forward(context, 11);
                } else {
                    ActivityTool.forwardTarget(context, "uikey_user_login");
                }
            }
        });
    }


    @Override
    public void logoutSucceed() {
        finish();
    }

    /**
     * Calls releaseBase before the activity finishes, whether it is closed by back, by logout, or
     * otherwise.
     */
    @Override
    public void finish() {
        releaseBase();
        super.finish();
    }




}
