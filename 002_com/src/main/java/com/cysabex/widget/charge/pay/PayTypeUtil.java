/*
 * Holds static helpers for the charge screens: it turns payment-channel codes into display names,
 * sorts codes into Alipay, WeChat or other groups, rewrites the "104" code by mode, and opens the
 * online-service web page or the charge-info native screen.
 */
package com.cysabex.widget.charge.pay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.util.ActivityTool;

import java.util.HashMap;
import java.util.Map;

/**
 * 充值通用接口
 * 
 * 
 */

public final class PayTypeUtil {

    /**
     * 支付类型名称
     */
    private static Map<String, String> channelNames = null;

    /**
     * The name map is built on the first call and then reused by every later call.
     */
    public static String getPayTypeName(final String pType, final String defaultName) {
        if (channelNames == null) {
            channelNames = new HashMap<String, String>();
            channelNames.put("102", "支付宝快捷支付");
            channelNames.put("113", "微信支付");
            channelNames.put("111", "连连支付wap");
            channelNames.put("110", "银行卡支付");
            channelNames.put("105", "易联支付");
            channelNames.put("106", "手机充值卡充值");
            channelNames.put("107", "信用卡支付wap");
            channelNames.put("104", "联动支付");
            channelNames.put("101", "支付宝网页支付");
            channelNames.put("103", "手机银联支付");
            channelNames.put("108", "手机银行支付");
            channelNames.put("112", "连连支付");
            // 新的渠道名称,若谁要加,这里自已添加

        }

        // A code not in the map, or a null code, gives null here (HashMap allows a null key), so
        // the caller's default name is returned.
        String ret = channelNames.get(pType);
        if (ret != null) {
            return ret;
        }

        return defaultName;
    }

    public static String getPayTypeName(final String pType) {
        return PayTypeUtil.getPayTypeName(pType, "其他支付方式");
    }

    /**
     * 是否是其他支付方式,不是支付宝和微信支付方式
     */
    public static boolean isOtherPayType(final String pType) {
        // Only "102" and "113" count as not other, so null or any unknown code returns true.
        return !("102".equals(pType) || "113".equals(pType));
    }

    /**
     * 打开在线客服
     * 
     * @param context
     */
    public static void openOnlineService(Context context) {
        String sUrl = AcpConfig.S_urlCydatix + "/info/service/index.do?vt=5";

        // The web page opens only when the context is an Activity; any other context does nothing.
        if ((context != null) && (sUrl != null) && (context instanceof Activity)) {
            ActivityTool.toWebviewUI(context, null, new String[] { "uiName", "在线客服" }, new String[] { "url", sUrl });
        }
    }

    /**
     * 打开充值说明
     * 
     * @param context 环境
     */
    public static void openChargeInfo(Context context) {
        Intent intent = new Intent();
        intent.putExtra("lotteryId", "chargeinfo");
        // The charge info is shown through the "uikey_playinfo" screen, with "chargeinfo" passed
        // as its lotteryId.
        ActivityTool.toHostNativeByUikey(context, "uikey_playinfo", intent);
    }

    /**
     * 联动支付时按 mode 转换支付方式的值,其他支付方式原样返回
     * 
     * @param payType 配置的支付方式
     * @param mode 模式
     * @return 转换后的支付方式值
     */
    public static String resolveUnionPayMode(String payType, String mode) {

        // For example, "104" with mode "1" becomes "0", while "104" with any other mode, null
        // included, becomes "1".
        if ("104".equals(payType)) {
            if ("1".equals(mode)) {
                payType = "0";
            } else {
                payType = "1";
            }
        }

        return payType;
    }

    public static boolean isAlipayType(String payType) {
        // Both Alipay codes, "102" and "101", count here; null returns false.
        return "102".equals(payType) || "101".equals(payType);
    }
}
