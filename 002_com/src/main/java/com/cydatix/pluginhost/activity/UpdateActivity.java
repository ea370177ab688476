/*
 * Shows a full-screen, transparent-background dialog that lists pending plugin package updates
 * read from the FILE_UPDATE_PLUGIN_PKG_LIST preferences, where each value is a JSON string. "确定"
 * walks every stored entry and posts an EventBus event for it: a download event carrying the raw
 * JSON when PLUGIN_ID is empty, otherwise a patch-merge event built from the parsed fields. "以后"
 * writes update_flag into FILE_UPDATE_PLUGIN_FLAG and closes. Taps that start outside the window
 * are consumed, so the dialog does not close on an outside tap.
 */
package com.cydatix.pluginhost.activity;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.text.Html;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cysabex.main.R;
import com.velteren.common.config.AcpConfig;
import com.cydatix.pluginhost.domain.PluginInfo;
import com.cydatix.pluginhost.domain.PluginPkgInfo;
import com.cydatix.pluginhost.event.PatchMergeEvent;
import com.cydatix.pluginhost.event.PluginPkgDownEvent;
import com.cydatix.pluginhost.util.UpdatePrefs;

import de.greenrobot.event.EventBus;

import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class UpdateActivity extends FragmentActivity {
    /**
     * Shared across instances; while true, onCreate calls finish() even when the update flag is
     * clear.
     */
    public static boolean isCheckPluginInfo = false;
    /**
     * Filled in onCreate from the preferences file and read again by the OK click listener; each
     * value must be a JSON String, because both loops cast it.
     */
    private Map<String, ?> pkgInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Log.w("UpdateActivity", "更新弹出提示框");
        if (!UpdatePrefs.isUpdateFlagClear(this) || isCheckPluginInfo) {
            Log.w("UpdateActivity", "更新，不允许弹出提示框");
            finish();
        }
        super.onCreate(savedInstanceState);
        // Must run after super.onCreate and before setContentView, or the window feature request
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置背景透明

        if (Build.VERSION.SDK_INT >= 11) {
            setFinishOnTouchOutside(false);
        }
        setContentView(R.layout.dialog_updateinfo);
        // Dialog width is 90% of the stored screen width, e.g. 1080 px becomes (int) 972.0 = 972
        // px.
        findViewById(R.id.linear_boot).setLayoutParams(new FrameLayout.LayoutParams((int)(AcpConfig.S_scrWidth * 0.9), FrameLayout.LayoutParams.WRAP_CONTENT));
        //设置标题
        pkgInfo = UpdatePrefs.getAllPrefs(this, "FILE_UPDATE_PLUGIN_PKG_LIST");
        TextView txtTitle = (TextView) findViewById(R.id.dialogTitle);
        txtTitle.setText("插件更新");
        TextView txtBtnOk = (TextView) findViewById(R.id.diaBtnRight);
        txtBtnOk.setText("确定");
        txtBtnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Every entry is handled independently; a JSONException from one entry is logged
                // and the loop moves on to the next.
                Iterator<? extends Map.Entry<String, ?>> iterator = pkgInfo.entrySet().iterator();
                while (iterator.hasNext()) {
                    Map.Entry<String, ?> next = iterator.next();
                    try {
                        JSONObject object = new JSONObject((String) next.getValue());
                        String infoId = object.optString("PLUGIN_ID");
                        // optString gives "" for a missing key, so an entry without PLUGIN_ID
                        // takes the download path and skips the parsing below.
                        if (infoId == null || infoId.equals("")) {
                            PluginPkgDownEvent pluginPkgDownEvent = new PluginPkgDownEvent(UpdateActivity.this, (String)next.getValue());
                            EventBus.getDefault().post(pluginPkgDownEvent);
                            continue;
                        }
                        PluginInfo pluginInfo = new PluginInfo();
                        // A non-numeric APP_ID, PKG_SIZE or PLUGIN_ID throws
                        // NumberFormatException, which the JSONException handler does not catch.
                        pluginInfo.setAppId(Integer.parseInt(object.getString("APP_ID")));
                        pluginInfo.setPluginKey(object.getString("PLUGIN_KEY"));

                        // This local shadows the pkgInfo field only inside the try block; the
                        // iterator was already taken from the field.
                        PluginPkgInfo pkgInfo = new PluginPkgInfo();
                        pkgInfo.setPkgMd5(object.getString("PKG_MD5"));
                        pkgInfo.setPkgSize(Float.parseFloat(object.getString("PKG_SIZE")));
                        pkgInfo.setUpdateDescription(object.getString("PKG_UPDATE_DESC"));
                        pkgInfo.setPkgVersion(object.getString("PKG_VERSION"));
                        pkgInfo.setPluginInfoId(Integer.parseInt(infoId));

                        final PatchMergeEvent patchMergeEvent = new PatchMergeEvent(pluginInfo, pkgInfo, UpdateActivity.this.getApplication());
                        EventBus.getDefault().post(patchMergeEvent);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                finish();
            }
        });
        TextView txtBtnCancel = (TextView) findViewById(R.id.diaBtnLeft);
        txtBtnCancel.setText("以后");
        txtBtnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only this button writes the flag; the OK path finishes without touching it.
                UpdatePrefs.setPref(v.getContext(), "FILE_UPDATE_PLUGIN_FLAG", "update_flag", "1");
                finish();
            }
        });

        TextView txtMsg = (TextView) findViewById(R.id.dialogMsg);
        // Builds one bullet per entry from PKG_UPDATE_DESC, e.g. descriptions "A" and "B" give
        // "<html>  &bull;A<br/>  &bull;B<br/></html>"; entries that fail to parse add nothing.
        StringBuilder strBuilder = new StringBuilder();
        strBuilder.append("<html>");
        for (Map.Entry<String, ?> entry : pkgInfo.entrySet()) {
            try {
                strBuilder.append("  &bull;")
                        .append(new JSONObject((String)entry.getValue()).getString("PKG_UPDATE_DESC"))
                        .append("<br/>");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        strBuilder.append("</html>");
        txtMsg.setText(Html.fromHtml(strBuilder.toString()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handle = true;
        // A DOWN outside the window is reported as handled and never reaches super, so an outside
        // tap does nothing.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && isOutOfBounds(this, event)) {
            handle = true;
        } else {
            handle = super.onTouchEvent(event);
        }
        return handle;
    }

    /**
     * Event coordinates are relative to the window, and the scaled touch slop widens the bounds on
     * every side; with slop 16 and width 972, x = -10 counts as inside while x = -20 and x = 990
     * count as outside.
     */
    private boolean isOutOfBounds(Activity context, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        final int slop = ViewConfiguration.get(context).getScaledWindowTouchSlop();
        final View decorView = context.getWindow().getDecorView();
        return (x < -slop) || (y < -slop) || (x > (decorView.getWidth() + slop))
                || (y > (decorView.getHeight() + slop));
    }
}
