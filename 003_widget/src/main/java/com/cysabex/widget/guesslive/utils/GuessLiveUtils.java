/*
 * Android helpers for the quiz screens. They load team logos with a shared default bitmap, read
 * and write typed values in one private SharedPreferences file, test match status codes, convert
 * between dp and px, and start a share through AcpConfig.S_acpShare. The default bitmap is cached
 * in a static field and shared by every caller.
 */
package com.cysabex.widget.guesslive.utils;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.cysabex.widget.scorelive.R;
import com.velteren.common.config.AcpConfig;
import com.velteren.common.ui.BaseUI;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.newimage.ImageBean;
import com.velteren.share.OnShareCallback;
import com.velteren.share.ShareBean;

public class GuessLiveUtils {
    /**
     * Every accessor below uses the same file name as a string literal. All of them must stay
     * equal to this value, or the stored data splits across separate files.
     */
    private static final String GUESS_LIVE_TRACE_FILE = "GuessLiveTraceFile";

    public GuessLiveUtils() {
    }

    /**
     * Decodes the resource on the first call and then returns the cached bitmap for as long as
     * S_defaultTeamBitmap stays non-null.
     */
    public static Bitmap getDefaultTeamBitmap(Context context) {
        if (S_defaultTeamBitmap == null) {
            S_defaultTeamBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.score_live__team_default);
        }
        return S_defaultTeamBitmap;
    }

    /**
     * A non-empty URL starts an image load at 80 by 80 with the default bitmap as the loading
     * placeholder. An empty or null URL sets the default bitmap as the view's background instead.
     * baseUI is passed where a Context is expected.
     */
    public static void loadTeamLogo(BaseUI baseUI, String logoUrl, View imgView, Context context) {
        if(StringTool.isNotNull(logoUrl)) {
            ImageBean iBean = new ImageBean(logoUrl, 80, 80, 0, 1);
            iBean.defaultLoadingBitmap = getDefaultTeamBitmap(baseUI);
            baseUI.getImageLoaderUtils().loadImage(iBean, imgView);
        }else {
            imgView.setBackground(new BitmapDrawable(context.getResources(), getDefaultTeamBitmap(baseUI)));
        }

    }

    /**
     * Each call returns a fresh editor. Nothing is stored until the caller commits or applies it.
     */
    public static SharedPreferences.Editor getEditor(Context context) {
        SharedPreferences pre = context.getSharedPreferences("GuessLiveTraceFile", Context.MODE_PRIVATE);
        return pre.edit();
    }

    /**
     * If the context is null or the key is empty, this returns null, not defValue.
     */
    public static String getSharedData(Context context, String strKey, String defValue) {
        String resultData = null;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences pre = context.getSharedPreferences("GuessLiveTraceFile", Context.MODE_PRIVATE);
            resultData = pre.getString(strKey, defValue);
        }

        return resultData;
    }

    /**
     * A missing key yields "", while a null context or empty key yields null.
     */
    public static String getSharedData(Context context, String strKey) {
        String resultData = null;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences pre = context.getSharedPreferences("GuessLiveTraceFile", Context.MODE_PRIVATE);
            resultData = pre.getString(strKey, "");
        }

        return resultData;
    }

    /**
     * commit writes synchronously and reports success. false also means the context or key was
     * invalid and nothing was written.
     */
    public static boolean setSharedData(Context context, String strKey, String strValue) {
        boolean bulSuc = false;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences.Editor edit = getEditor(context);
            edit.putString(strKey, strValue);
            bulSuc = edit.commit();
        }

        return bulSuc;
    }

    /**
     * Invalid input returns 0.0, not defValue. If the key holds a non-float value,
     * SharedPreferences throws a ClassCastException.
     */
    public static float getSharedData(Context context, String strKey, float defValue) {
        float resultData = 0.0F;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences pre = context.getSharedPreferences("GuessLiveTraceFile", Context.MODE_PRIVATE);
            resultData = pre.getFloat(strKey, defValue);
        }

        return resultData;
    }

    public static boolean setSharedData(Context context, String strKey, float iValue) {
        boolean bulSuc = false;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences.Editor edit = getEditor(context);
            edit.putFloat(strKey, iValue);
            bulSuc = edit.commit();
        }

        return bulSuc;
    }

    /**
     * As with the float variant, invalid input returns 0, not defValue.
     */
    public static long getSharedData(Context context, String strKey, long defValue) {
        long resultData = 0L;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences pre = context.getSharedPreferences("GuessLiveTraceFile", Context.MODE_PRIVATE);
            resultData = pre.getLong(strKey, defValue);
        }

        return resultData;
    }

    public static boolean setSharedData(Context context, String strKey, long iValue) {
        boolean bulSuc = false;
        if(context != null && StringTool.isNotNull(strKey)) {
            SharedPreferences.Editor edit = getEditor(context);
            edit.putLong(strKey, iValue);
            bulSuc = edit.commit();
        }

        return bulSuc;
    }

    /**
     * Returns true only for 0 and for -10 through -14. For example, -12 gives true, while -9 and 1
     * give false.
     */
    public static boolean isMatchUnStarted(int status) {
        if(status != 0 && status != -10 && status != -11 && status != -12 && status != -13 && status != -14) {
            return false;
        } else {
            return true;
        }
    }

    public static int dip2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative results to the nearest pixel. At
        // density 1.5, 3dp becomes 4.5 + 0.5 = 5px.
        return (int)(dpValue * scale + 0.5F);
    }

    public static int px2dip(Context context, float pxValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // At density 1.5, 5px becomes 3.33 + 0.5 = 3.83, which truncates to 3dp.
        return (int)(pxValue / scale + 0.5F);
    }

    public static void share(final Activity context, View shareView, String title, String countName, int shareContentString) {
        ShareBean shareBean = new ShareBean();
        shareBean.setContext(context);
        shareBean.setBaiduCountKey("WXFX001");
        shareBean.setBaiDuCountName(countName);
        // shareContentString is a string resource id, not text. It is resolved here through the
        // activity's resources.
        String shareContent = context.getResources().getString(shareContentString);
        shareBean.setTitle(title);
        shareBean.setUrl(AcpConfig.S_serverScoreURL + "/page/share/share.jsp");
        shareBean.setContent(shareContent);
        shareBean.setNum(100);
        shareBean.setShareType(5);
        shareBean.setView(shareView);
        shareBean.onShareCallback = new OnShareCallback() {
            // Runs whether isSuc is true or false, and passes doAfterShare a new ShareBean built
            // from the activity and 2.
            public void OnShareResultCallback(boolean isSuc) {
                AcpConfig.S_acpShare.doAfterShare(new ShareBean(context, 2));
            }
        };
        // When S_acpShare is null, nothing is shared and the callback never runs.
        if(AcpConfig.S_acpShare != null) {
            AcpConfig.S_acpShare.share(shareBean);
        }

    }

    /**
     * The cache read by getDefaultTeamBitmap. It is public, so any caller can replace it or clear
     * it to force a new decode.
     */
    public static Bitmap S_defaultTeamBitmap = null;
}
