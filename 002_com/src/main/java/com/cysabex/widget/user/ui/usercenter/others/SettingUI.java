/*
 * Screen that lets the user switch push notifications on or off, both as a whole and per game
 * type, and check for an app update. Switch states live in boolean fields that are mirrored to a
 * private SharedPreferences file named by G_ACPSet. bindData loads those fields and paints each
 * Button's background, so it needs initView to have run first. Each per-type toggle flips its
 * field, repaints, saves, and sends a request for its type id. The master toggle instead resets
 * all six types and itself, enables or disables their buttons, and starts or stops the push
 * service. The update check queues a network request whose handler passes the parsed
 * CheckVersionBean to result and showUpdate.
 */
package com.cysabex.widget.user.ui.usercenter.others;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;

import com.cysabex.widget.control.dialog.CustomDialog;
import com.cysabex.widget.control.title.TitleBean2;
import com.cysabex.widget.control.title.TitleControl;
import com.cysabex.widget.download.UpdateManager;
import com.cysabex.widget.user.AppResources;
import com.cysabex.widget.user.control.url.UrlBuilder;
import com.cysabex.widget.user.domain.auth.CheckVersionHandler;
import com.cysabex.widget.user.domain.data.CheckVersionBean;
import com.velteren.common.domain.BaseBean;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.ActivityTool;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.UiTool;
import com.velteren.common.util.net.NetParam;
import com.velteren.common.util.xml.BaseHandler;
import com.velteren.common.util.xml.BaseNetHandler;
import com.baidu.android.pushservice.PushManager;

public class SettingUI extends BaseUI {
    /**
     * Last version-check response, set by checkVersion before result() reads it; it stays null
     * until a response arrives.
     */
    private CheckVersionBean checkVersionBean;
    /**
     * Progress dialog for a running update check; handleFirst dismisses it and sets it to null so
     * it is not dismissed twice.
     */
    private ProgressDialog netDialog;
    /**
     * Name of the SharedPreferences file; the other constants are keys inside it.
     */
    public static final String G_ACPSet = "G_ACPSet";
    public static final String SSQ_Set = "SSQ_Set";
    public static final String DLT_Set = "DLT_Set";
    public static final String FC3D_Set = "FC3D_Set";
    public static final String QXC_Set = "QXC_Set";
    public static final String PUSH_Set = "PUSH_Set";
    public static final String PL3_Set = "PL3_Set";
    public static final String QLC_Set = "QLC_Set";
    public static final String SSQ_Set_zj = "SSQ_Set_zj";
    public static final String DLT_Set_zj = "DLT_Set_zj";
    public static final String FC3D_Set_zj = "FC3D_Set_zj";
    public static final String QXC_Set_zj = "QXC_Set_zj";
    public static final String PL3_Set_zj = "PL3_Set_zj";
    public static final String QLC_Set_zj = "QLC_Set_zj";
    public static final String SFC_Set_zj = "SFC_Set_zj";
    public static final String BJDC_Set_zj = "BJDC_Set_zj";
    public static final String JCZQ_Set_zj = "JCZQ_Set_zj";
    public static final String JCLQ_Set_zj = "JCLQ_Set_zj";
    public static final String PL5_Set_zj = "PL5_Set_zj";
    /**
     * In-memory switch states. They are the source for repainting and are written back with
     * saveData on every toggle.
     */
    private boolean isssqcb;
    private boolean isdltcb;
    private boolean isfccb;
    private boolean isplcb;
    private boolean isqxcb;
    private boolean isqlcb;
    private boolean ispushcb;
    private ImageView imgXia;
    private View kjlayout;
    /**
     * Plain Buttons used as switches: their on/off look comes only from the background that
     * setChecked assigns.
     */
    private Button ssqCB;
    private Button dltCB;
    private Button fcCB;
    private Button plCB;
    private Button qxcCB;
    private Button qlcCB;
    private Button pushCB;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because Android rejects window features requested after
        // content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(AppResources.LayoutRes.setting_ui);
        initBase();
        // initView must precede bindData, which dereferences the button and layout fields it
        // assigns.
        initView();
        bindData();
    }

    private void initView() {
        //title
        TitleControl vTitleBar = (TitleControl) findViewById(AppResources.IdRes.title_control);
        vTitleBar.bindView(new TitleBean2(0, context, "彩果推送", null, false));

        kjlayout = findViewById(AppResources.IdRes.kj_layout);
        imgXia = (ImageView) findViewById(AppResources.IdRes.img_xia);
        ssqCB = (Button) findViewById(AppResources.IdRes.ssq_cb);
        dltCB = (Button) findViewById(AppResources.IdRes.dlt_cb);
        fcCB = (Button) findViewById(AppResources.IdRes.fc_cb);
        plCB = (Button) findViewById(AppResources.IdRes.pl_cb);
        qxcCB = (Button) findViewById(AppResources.IdRes.qxc_cb);
        qlcCB = (Button) findViewById(AppResources.IdRes.qlc_cb);
        pushCB = (Button) findViewById(AppResources.IdRes.push_cb);
    }


    /**
     * Reads the stored flags into the fields and paints the switches. On a fresh install SSQ_Set
     * and PUSH_Set default to true and the other five to false, so only the ssq and push switches
     * start on.
     */
    public void bindData() {
        SharedPreferences preference = getSharedPreferences(G_ACPSet, Context.MODE_PRIVATE);
        boolean is_ssq_check = preference.getBoolean(SSQ_Set, true);
        boolean is_dlt_check = preference.getBoolean(DLT_Set, false);
        boolean is_fc_check = preference.getBoolean(FC3D_Set, false);
        boolean is_pl3_check = preference.getBoolean(PL3_Set, false);
        boolean is_qxc_check = preference.getBoolean(QXC_Set, false);
        boolean is_qlc_check = preference.getBoolean(QLC_Set, false);
        boolean is_push_check = preference.getBoolean(PUSH_Set, true);
        isssqcb = is_ssq_check;
        isdltcb = is_dlt_check;
        isfccb = is_fc_check;
        isplcb = is_pl3_check;
        isqxcb = is_qxc_check;
        isqlcb = is_qlc_check;
        ispushcb = is_push_check;
        setChecked(ssqCB, isssqcb);
        setChecked(dltCB, isdltcb);
        setChecked(fcCB, isfccb);
        setChecked(plCB, isplcb);
        setChecked(qxcCB, isqxcb);
        setChecked(qlcCB, isqlcb);
        setChecked(pushCB, ispushcb);
        // The type panel's background and the clickability of the six type buttons both follow the
        // master flag, so with push off the type switches look disabled and ignore taps.
        kjlayout.setBackgroundResource(ispushcb ? AppResources.DrawableRes.kj_layout_bg_enabled : AppResources.DrawableRes.kj_layout_bg_disabled);
        setbutcanable(ispushcb);

    }


    /**
     * Shows state only by swapping the switch_on or switch_off background; it does not store
     * anything.
     */
    public void setChecked(View view, boolean isChecked) {
        view.setBackgroundResource(isChecked ? AppResources.DrawableRes.switch_on : AppResources.DrawableRes.switch_off);
    }


    /**
     * commit() writes synchronously on the calling thread, so the value is on disk before the next
     * step.
     */
    public void saveData(String otherName, boolean isChecked) {
        SharedPreferences.Editor preference = getSharedPreferences(G_ACPSet,
                Context.MODE_PRIVATE).edit();
        preference.putBoolean(otherName, isChecked);
        preference.commit();
    }

    /**
     * Toggles the type panel between GONE and VISIBLE and swaps the arrow icon to match; it
     * changes no settings.
     */
    public void set_kj_click(View view) {
        if (kjlayout.getVisibility() == View.VISIBLE) {
            kjlayout.setVisibility(View.GONE);
            imgXia.setImageResource(AppResources.DrawableRes.arrow_collapsed);
        } else {
            kjlayout.setVisibility(View.VISIBLE);
            imgXia.setImageResource(AppResources.DrawableRes.arrow_expanded);
        }
    }

    /**
     * Flips the stored state, repaints, saves, then tells the server about this one type. The
     * other five type handlers follow the same pattern with their own key and type id.
     */
    public void set_ssq_click(View views) {

        isssqcb = !isssqcb;
        setChecked(ssqCB, isssqcb);
        if (isssqcb) {
            saveData(SSQ_Set, true);
        } else {
            saveData(SSQ_Set, false);
        }
        // Sends the new state with type id "101"; the server call does not depend on whether the
        // save above succeeded.
        setkaijiangpushtype(isssqcb, "101");
    }

    public void set_dlt_click(View view) {
        isdltcb = !isdltcb;
        setChecked(dltCB, isdltcb);
        if (isdltcb) {
            saveData(DLT_Set, true);
        } else {
            saveData(DLT_Set, false);
        }
        setkaijiangpushtype(isdltcb, "201");
    }

    public void set_3d_click(View view) {
        isfccb = !isfccb;
        setChecked(fcCB, isfccb);
        if (isfccb) {
            saveData(FC3D_Set, true);
        } else {
            saveData(FC3D_Set, false);
        }
        setkaijiangpushtype(isfccb, "102");
    }

    public void set_pl3_click(View view) {
        isplcb = !isplcb;
        setChecked(plCB, isplcb);
        if (isplcb) {
            saveData(PL3_Set, true);
        } else {
            saveData(PL3_Set, false);
        }
        setkaijiangpushtype(isplcb, "202");
    }

    public void set_qxc_click(View view) {
        isqxcb = !isqxcb;
        setChecked(qxcCB, isqxcb);
        if (isqxcb) {
            saveData(QXC_Set, true);
        } else {
            saveData(QXC_Set, false);
        }
        setkaijiangpushtype(isqxcb, "204");
    }

    public void set_qlc_click(View view) {
        isqlcb = !isqlcb;
        setChecked(qlcCB, isqlcb);
        if (isqlcb) {
            saveData(QLC_Set, true);
        } else {
            saveData(QLC_Set, false);
        }
        setkaijiangpushtype(isqlcb, "104");
    }

    /**
     * Master switch. Turning on sets every type and push to true; turning off sets them all to
     * false. In both cases it repaints, sets the six buttons' clickability, and saves PUSH_Set.
     */
    public void set_tz_click(View view) {
        ispushcb = !ispushcb;
        setChecked(pushCB, ispushcb);
        if (ispushcb) {
            kjlayout.setBackgroundResource(AppResources.DrawableRes.kj_layout_bg_enabled);
            // setAll only writes preferences and repaints. It sends no per-type server request,
            // unlike the individual handlers.
            setAll(ispushcb);
            setbutcanable(ispushcb);
            saveData(PUSH_Set, true);
            // Stores "1" when push is turned on and "2" when it is turned off, under the same key.
            SharedDataTool.setSharedData(context, "aicaicreatbaidupush", "1");
            PushManager.startWork(getApplicationContext(),
                    0,
                    "YOUR_BAIDU_PUSH_API_KEY");
        } else {
            kjlayout.setBackgroundResource(AppResources.DrawableRes.kj_layout_bg_disabled);
            setAll(ispushcb);
            setbutcanable(ispushcb);
            saveData(PUSH_Set, false);
            SharedDataTool.setSharedData(context, "aicaicreatbaidupush", "2");
            PushManager.stopWork(getApplicationContext());
        }
    }

    public void set_about_click(View view) {
        ActivityTool.forwardTarget(context, AboutusUI.class);
    }

    /**
     * Shows a cancelable progress dialog and queues the upgrade request with checkVersion as its
     * callback and what code 0, so the reply goes to case 0 there.
     */
    public void set_update_click(View view) {
        netDialog = ProgressDialog.show(context, "", context.getString(AppResources.StringRes.checking_version), true, true);

        String publicURL = UrlBuilder.getUpgradeUrl();
        CheckVersionHandler handler = new CheckVersionHandler();
        NetParam mParam = new NetParam(context, publicURL, handler, checkVersion, 0);
        netConnect.addNet(mParam);
    }

    /**
     * Network callback for the upgrade request. Only what code 0 is handled, where the bean is
     * cast to CheckVersionBean and passed to result().
     */
    private BaseNetHandler checkVersion = new BaseNetHandler(context) {
        @Override
        public void handleBean(int what, BaseBean bean) {
            switch (what) {
                case 0:
                    checkVersionBean = (CheckVersionBean) bean;
                    result();
                    break;
            }
        }

        // Dismisses and clears the progress dialog; the null check makes this harmless if the
        // dialog is already gone.
        @Override
        public void handleFirst() {
            if (netDialog != null) {
                netDialog.dismiss();
                netDialog = null;
            }
        }
    };

    /**
     * Does nothing if no response has been parsed. A response code of "0000" leads to showUpdate,
     * and any other code shows the no-new-version toast.
     */
    public void result() {
        if (checkVersionBean != null) {
            if (checkVersionBean.getRespCode().equalsIgnoreCase("0000")) {
                showUpdate();
            } else {
                UiTool.DisplayToast(context,getString(AppResources.StringRes.no_new_version));
            }
        }
    }

    /**
     * isupdate "1" shows a confirm dialog that opens the update URL. "2" shows the UpdateManager
     * dialog with the new version. Any other value shows the no-new-version toast.
     */
    public void showUpdate() {

        String isir = checkVersionBean.getIsupdate();
        if ("1".equals(isir)) {

            showCustomDialog(context,
                    getString(AppResources.StringRes.update_dialog_title),
                    checkVersionBean.getFeature(), checkVersionBean.getUpdateURL());

        } else {
            if ("2".equals(isir)) {
                new UpdateManager(context).showUpdateDialog("版本升级",
                        checkVersionBean.getFeature(), checkVersionBean.getUpdateURL(),
                        checkVersionBean.getNewVersion());
            } else {
                UiTool.DisplayToast(context,getString(AppResources.StringRes.no_new_version));
            }
        }
    }

    /**
     * Static so other screens can reuse it. The left button only closes the dialog, and the right
     * button closes it and then opens url through ActivityTool.toOutUrl.
     */
    public static void showCustomDialog(final Context context, String title, String content, final String url) {

     final   CustomDialog dialog = new CustomDialog(context, AppResources.StyleResources.custom_dialog);
        dialog.setTitleAndTallContent(title, content);
        dialog.setLeftButton("取消", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();

            }
        });
        dialog.setRightButton("确定", new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
                ActivityTool.toOutUrl(context, url);
            }
        });
        dialog.show();
    }


    /**
     * Reads the stored user and channel ids, builds the push URL from the on/off flag and the type
     * id, and queues it. The plain BaseHandler and a fresh Handler mean this class ignores the
     * reply.
     */
    private void setkaijiangpushtype(boolean check, String typeid) {
        String baiduuserid = SharedDataTool.getSharedData(context, "baiduuserid");
        String baiduchannelid = SharedDataTool.getSharedData(context, "baiduchannelid");
        String url = UrlBuilder.getGamePushUrl(check, baiduuserid, baiduchannelid, typeid);
        BaseHandler handler = new BaseHandler();
        NetParam mParam = new NetParam(context, url, handler, new Handler(), 0);
        netConnect.addNet(mParam);
    }


    /**
     * Writes all seven keys, then the fields, then the backgrounds. pushCB is drawn from checked
     * directly.
     */
    private void setAll(boolean checked) {
        saveData(SSQ_Set, checked);
        saveData(DLT_Set, checked);
        saveData(FC3D_Set, checked);
        saveData(PL3_Set, checked);
        saveData(QXC_Set, checked);
        saveData(QLC_Set, checked);
        saveData(PUSH_Set, checked);

        isssqcb = checked;
        isdltcb = checked;
        isfccb = checked;
        isplcb = checked;
        isqxcb = checked;
        isqlcb = checked;
        ispushcb = checked;

        setChecked(ssqCB, isssqcb);
        setChecked(dltCB, isdltcb);
        setChecked(fcCB, isfccb);
        setChecked(plCB, isplcb);
        setChecked(qxcCB, isqxcb);
        setChecked(qlcCB, isqlcb);
        setChecked(pushCB, checked);
    }

    /**
     * Covers only the six type buttons; pushCB is left out so the master switch can always turn
     * push back on.
     */
    private void setbutcanable(boolean clickable) {
        ssqCB.setClickable(clickable);
        dltCB.setClickable(clickable);
        fcCB.setClickable(clickable);
        plCB.setClickable(clickable);
        qxcCB.setClickable(clickable);
        qlcCB.setClickable(clickable);


    }

}
