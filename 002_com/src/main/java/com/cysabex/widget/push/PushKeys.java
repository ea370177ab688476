/*
 * Names the JSON fields and shared-preference keys for push config. PushConfigSaver uses each name
 * for both the field and the key.
 */
package com.cysabex.widget.push;

/**
 * Keys for push data.
 */
public final class PushKeys {

    public static String positionKey = "position";
    public static String variable1Key = "variable1";
    public static String variable2Key = "variable2";
    public static String variable3Key = "variable3";
    public static String variable4Key = "variable4";
    public static String stateTypeKey = "stateType";
    public static String pushTypeKey = "pushType";
    public static String pushIsHasKey = "pushIsHas";
    public static String pushToKey = "push_to";
}
