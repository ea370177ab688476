/*
 * Copies seven push settings from a JSON string into shared preferences, using each PushKeys name
 * both as the JSON field and as the stored key. It also records that a config has arrived.
 */
package com.cysabex.widget.push;

import android.content.Context;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.SharedDataTool;
import com.velteren.common.util.StringTool;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Persists push config from a JSON string into shared prefs.
 */
public final class PushConfigSaver {

    public static void saveJsonConfig(Context context, String json) {
        DebugLog.logInfo("....json:" + json);
        // Null or rejected input returns before anything is written.
        if (!StringTool.isNotNull(json)) {
            return;
        }

        try {
            // The flag is written before parsing, so it is set to "2" even when the JSON turns out
            // malformed.
            SharedDataTool.setSharedData(context, PushKeys.pushIsHasKey, "2");
            JSONObject object = new JSONObject(json);
            // optString never throws, and a missing field becomes "". Once the constructor
            // succeeds, all seven values are therefore stored, each overwriting what was there.
            String pushType = object.optString(PushKeys.pushTypeKey, "");
            String stateType = object.optString(PushKeys.stateTypeKey, "");
            String position = object.optString(PushKeys.positionKey, "");
            String variable1 = object.optString(PushKeys.variable1Key, "");
            String variable2 = object.optString(PushKeys.variable2Key, "");
            String variable3 = object.optString(PushKeys.variable3Key, "");
            String variable4 = object.optString(PushKeys.variable4Key, "");

            SharedDataTool.setSharedData(context, PushKeys.pushTypeKey, pushType);
            SharedDataTool.setSharedData(context, PushKeys.stateTypeKey, stateType);
            SharedDataTool.setSharedData(context, PushKeys.positionKey, position);
            SharedDataTool.setSharedData(context, PushKeys.variable1Key, variable1);
            SharedDataTool.setSharedData(context, PushKeys.variable2Key, variable2);
            SharedDataTool.setSharedData(context, PushKeys.variable3Key, variable3);
            SharedDataTool.setSharedData(context, PushKeys.variable4Key, variable4);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
