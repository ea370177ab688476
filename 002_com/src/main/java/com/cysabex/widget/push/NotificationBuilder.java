/*
 * Builds Android notifications from push messages and posts them. Most variants fill a RemoteViews
 * layout and pass it to notifyWithView, which adds sound, vibration, auto-cancel and a
 * PendingIntent carrying the raw message. Text may hold image tags: fillTextAndImages splits
 * around them into up to three styled text segments and, through ImageTagParser, up to three
 * images. The banner and image variants fetch a remote bitmap and post only from its load
 * callback. The evening result variant posts only after 19:59 and lays out numbered balls in nine
 * fixed slots, chosen by a type code.
 */
package com.cysabex.widget.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.format.Time;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.RemoteViews;

import com.cysabex.widget.user.AppResources;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.image.ImageTool;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Builds various Android notification flavors (simple, custom, banner,
 * image-only, evening draw results) for inbound push messages.
 */
public final class NotificationBuilder {

    public static void logPushReceived() {
        DebugLog.logInfo("--messageIsComing--setMyCenterPush");
    }

    /**
     * Uses the platform's own layout through setLatestEventInfo rather than a RemoteViews.
     * notifyId is both the PendingIntent request code and the notification id, so a repeated id
     * replaces the shown notification, and FLAG_UPDATE_CURRENT swaps in the new message extra. The
     * ticker joins title and content with no separator, so "Draw" and "today" give "Drawtoday".
     */
    public static void showSimpleNotification(
            String message, Context context, int notifyId, String title,
            String content) {
        Notification notification = new Notification();
        notification.icon = AppResources.DrawableRes.notificationIcon;
        notification.tickerText = title + content;
        notification.defaults = notification.defaults
                | Notification.DEFAULT_SOUND;
        notification.defaults = notification.defaults
                | Notification.DEFAULT_VIBRATE;
        Intent intent = new Intent();
        intent.setAction("ation.notification.onmessage");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification_message", message);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notifyId,
                intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.flags = notification.flags
                | Notification.FLAG_AUTO_CANCEL;
        notification.setLatestEventInfo(context, title, content,
                pendingIntent);
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);
        DebugLog.logInfo("--messageIsComing--setMyCenterPush");
    }

    /**
     * bgColor is hex without '#': "ffcc00" becomes "#FFCC00". If Color.parseColor rejects it, the
     * exception is caught, no background is applied, darkBackground stays false and the title is
     * white. When a color is applied, the time and title turn black. The ticker is title and body
     * with their image tags removed.
     */
    public static void showCustomNotification(
            String message, Context context, int notifyId, String title,
            String body, String bgColor) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.customNotification);
        views.setTextViewText(AppResources.IdRes.timeText, currentTime());
        boolean darkBackground = false;
        if (StringTool.isNotNull(bgColor)) {
            try {
                String colorHex = "#" + bgColor.toUpperCase();
                views.setInt(AppResources.IdRes.customNotificationRoot, "setBackgroundColor",
                        Color.parseColor(colorHex));
                views.setInt(AppResources.IdRes.timeText, "setTextColor",
                        Color.BLACK);
                darkBackground = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int titleColor = darkBackground ? Color.BLACK : Color.WHITE;
        RemoteViews titleView = buildSingleColumnView(context, title, titleColor);
        views.addView(AppResources.IdRes.titleContainer, titleView);
        RemoteViews bodyView = buildTextView(context, body,
                0xff999999, 14);
        views.addView(AppResources.IdRes.customBodyContainer, bodyView);

        String tickerText = ImageTagParser.stripImageTags(title + " "
                + body);
        notifyWithView(message, context, notifyId, views, tickerText);
    }

    /**
     * 24-hour hours and minutes in the device's default time zone, e.g. "21:05".
     */
    private static String currentTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm");
        return format.format(new Date());
    }

    /**
     * Same row layout as buildTextView, fixed at 18 sp.
     */
    private static RemoteViews buildSingleColumnView(
            Context context, String text, int textColor) {
        RemoteViews view = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.richTextRow);
        fillTextAndImages(context, view, text, textColor, 18);
        return view;
    }

    private static RemoteViews buildTextView(
            Context context, String text, int textColor, int sizeSp) {
        RemoteViews view = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.richTextRow);
        fillTextAndImages(context, view, text, textColor, sizeSp);
        return view;
    }

    /**
     * Split on the tag pattern gives the text between tags: "Win[ab12]now" yields ["Win", "now"]
     * for segments 1 and 2, and the image list comes from the same text. Each part keeps its index
     * even when StringTool.isNotNull rejects it, so part N always goes to segment N+1. At most
     * three parts and three images are shown; any beyond that are dropped. If text is rejected, no
     * segment is set and no image is loaded.
     */
    private static void fillTextAndImages(
            Context context, RemoteViews view, String text, int textColor,
            int sizeSp) {
        String[] parts = null;
        if (StringTool.isNotNull(text)) {
            String pattern = "\\[+([\\w]{4}|[\\w]{8})+\\]";
            parts = text.split(pattern);
        }
        if (parts != null && parts.length > 0) {
            if (StringTool.isNotNull(parts[0])) {
                view.setTextViewText(AppResources.IdRes.textSegment1,
                        styledText(parts[0], sizeSp, textColor));
            }
            if (parts.length > 1 && StringTool.isNotNull(parts[1])) {
                view.setTextViewText(AppResources.IdRes.textSegment2,
                        styledText(parts[1], sizeSp, textColor));
            }
            if (parts.length > 2 && StringTool.isNotNull(parts[2])) {
                view.setTextViewText(AppResources.IdRes.textSegment3,
                        styledText(parts[2], sizeSp, textColor));
            }
        }

        ArrayList<Bitmap> bitmaps = ImageTagParser.loadImageTags(context,
                text);
        int[] imageIds = {AppResources.IdRes.tagImage1, AppResources.IdRes.tagImage2,
                AppResources.IdRes.tagImage3};
        if (bitmaps.size() > 0) {
            view.setImageViewBitmap(imageIds[0], bitmaps.get(0));
            if (bitmaps.size() > 1) {
                view.setImageViewBitmap(imageIds[1], bitmaps.get(1));
            }
            if (bitmaps.size() > 2) {
                view.setImageViewBitmap(imageIds[2], bitmaps.get(2));
            }
        }
    }

    /**
     * Both spans cover the whole string. The size is in dip because the second AbsoluteSizeSpan
     * argument is true.
     */
    private static SpannableString styledText(
            String text, int sizeSp, int color) {
        SpannableString spannable = new SpannableString(text);
        spannable.setSpan(new AbsoluteSizeSpan(sizeSp, true), 0,
                text.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannable.setSpan(new ForegroundColorSpan(color), 0,
                text.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannable;
    }

    /**
     * Nine ball slots filled in order by the fill methods. Any slot index past 8 has no view here.
     */
    private static final int[] sectionViewIds = {AppResources.IdRes.ballView1,
            AppResources.IdRes.ballView2, AppResources.IdRes.ballView3,
            AppResources.IdRes.ballView4, AppResources.IdRes.ballView5,
            AppResources.IdRes.ballView6, AppResources.IdRes.ballView7,
            AppResources.IdRes.ballView8, AppResources.IdRes.ballView9};

    /**
     * Index 0 is the regular ball background. Index 1 marks the extra or special numbers that
     * follow the regular group.
     */
    private static final int[] backgroundIds = {AppResources.DrawableRes.regularBallBackground,
            AppResources.DrawableRes.specialBallBackground};

    /**
     * Draws its text right away, then posts only when the remote image load calls back. If the
     * load never calls back, nothing is shown. body must not be null, because contains is called
     * on it.
     */
    public static void showBannerNotification(
            String message, Context context, int notifyId, String title,
            String body, String bgColor, String imageName) {
        RemoteViews views = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.bannerNotification);
        views.setTextViewText(AppResources.IdRes.timeText, currentTime());
        boolean darkBackground = false;
        if (StringTool.isNotNull(bgColor)) {
            try {
                String colorHex = "#" + bgColor.toUpperCase();
                views.setInt(AppResources.IdRes.bannerNotificationRoot, "setBackgroundColor",
                        Color.parseColor(colorHex));
                views.setInt(AppResources.IdRes.timeText, "setTextColor",
                        Color.BLACK);
                darkBackground = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // The anonymous callback can only use final locals, so these copies carry the built views
        // and the arguments into imageLoad.
        final RemoteViews finalViews = views;
        final int finalNotifyId = notifyId;
        final Context finalContext = context;
        final String finalTitle = title;
        final String finalMessage = message;

        // A literal "\n" marker in the body splits it into two rows
        if (body.contains("\\n")) {
            String row2 = body.substring(0, body.indexOf("\\n"));
            String row3 = body.substring(body.indexOf("\\n") + 2);
            int titleColor = darkBackground ? Color.BLACK : Color.WHITE;
            RemoteViews titleView = buildTextView(context, title, titleColor, 16);
            views.addView(AppResources.IdRes.titleContainer, titleView);
            RemoteViews body2 = buildTextView(context, row2, 0xff999999, 12);
            views.addView(AppResources.IdRes.bannerBodyContainer, body2);
            RemoteViews body3 = buildTextView(context, row3, 0xff999999, 12);
            views.addView(AppResources.IdRes.bannerSecondBodyContainer, body3);
        } else {
            int titleColor = darkBackground ? Color.BLACK : Color.WHITE;
            RemoteViews titleView = buildSingleColumnView(context, title, titleColor);
            views.addView(AppResources.IdRes.titleContainer, titleView);
            RemoteViews bodyView = buildTextView(context, body, 0xff999999, 14);
            views.addView(AppResources.IdRes.bannerBodyContainer, bodyView);
        }

        // imageName is appended as-is to a fixed base URL.
        String imageUrl = "http://m.imagecdn.example/wapadmin/image/" + imageName;
        ImageTool.loadSDBitmap(context, imageUrl,
                new ImageTool.SDCImageCallback() {
                    @Override
                    public void imageLoad(Bitmap bitmap) {
                        // A failed load falls back to the notification icon, so the banner is
                        // still posted.
                        if (bitmap != null) {
                            finalViews.setImageViewBitmap(
                                    AppResources.IdRes.pushImage, bitmap);
                        } else {
                            finalViews.setImageViewResource(
                                    AppResources.IdRes.pushImage,
                                    AppResources.DrawableRes.notificationIcon);
                        }
                        // The ticker is the title alone with its tags removed. The body is not
                        // added, unlike showCustomNotification.
                        notifyWithView(finalMessage, finalContext,
                                finalNotifyId, finalViews,
                                ImageTagParser.stripImageTags(finalTitle));
                        ImageTagParser.recycleBitmap(bitmap);
                    }
                });
    }

    /**
     * Returns at once when StringTool.isNull accepts imageName. The id is always 2, whatever the
     * caller, so each image notification replaces the one before it. The notificationId string is
     * used only as ticker text. If the bitmap fails to load, nothing is posted.
     */
    public static void showImageNotification(
            String message, Context context, String notificationId,
            String imageName) {
        if (StringTool.isNull(imageName)) {
            return;
        }
        String imageUrl = "http://m.imagecdn.example/wapadmin/image/" + imageName;
        final RemoteViews views = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.imageNotification);
        final int finalNotifyId = 2;
        final Context finalContext = context;
        final String finalNotificationId = notificationId;
        final String finalMessage = message;

        ImageTool.loadSDBitmap(context, imageUrl,
                new ImageTool.SDCImageCallback() {
                    @Override
                    public void imageLoad(Bitmap bitmap) {
                        if (bitmap != null) {
                            views.setImageViewBitmap(
                                    AppResources.IdRes.pushImage, bitmap);
                            notifyWithView(finalMessage, finalContext,
                                    finalNotifyId, views, finalNotificationId);
                            ImageTagParser.recycleBitmap(bitmap);
                        }
                    }
                });
    }

    /**
     * Time.hour runs 0 to 23, so hour > 19 means 20:00 or later; earlier calls return without
     * posting. type and numbers select one of four ball layouts, and type must not be null. The
     * ticker joins serial and numbers with no separator.
     */
    public static void showEveningNotification(
            String message, Context context, int notifyId, String type,
            String serial, String numbers) {
        Time now = new Time();
        now.setToNow();
        boolean hasFinished = now.hour > 19;
        if (!hasFinished) {
            return;
        }

        RemoteViews mainView = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.drawResultNotification);
        mainView.setTextViewText(AppResources.IdRes.serialText, serial);
        RemoteViews ballsView = new RemoteViews(context.getPackageName(),
                AppResources.LayoutRes.drawResultBalls);

        if (type.equals("101")) {
            fillBallsAndLuckyText(ballsView, numbers);
        } else if (type.equals("201")) {
            fillBallsWithTail(ballsView, numbers);
        } else if (type.equals("104")) {
            fillCommaBalls(ballsView, numbers);
        } else {
            fillPipeBalls(ballsView, numbers);
        }

        mainView.addView(AppResources.IdRes.ballsContainer, ballsView);
        String tickerText = serial + numbers;
        notifyWithView(message, context, notifyId, mainView, tickerText);
    }

    /**
     * Expects "regular|special,lucky", e.g. "01,02,03|04,12345". Slots 0 to 2 get the regular
     * balls. Slot 3 gets "04" on the special background. Slot 4 gets the three-character label at
     * 10 dip. Slot 5 gets "45", the last two characters of "12345". The label and tail appear only
     * when the lucky value is longer than two characters.
     */
    private static void fillBallsAndLuckyText(
            RemoteViews ballsView, String numbers) {
        if (StringTool.isNotNull(numbers)) {
            String[] groups = numbers.trim().split("\\|");
            if (groups != null) {
                String regular = groups[0].trim();
                String[] regularBalls = regular.split(",");
                if (regularBalls != null) {
                    for (int index = 0; index < regularBalls.length
                            && index < sectionViewIds.length; index++) {
                        if (index <= sectionViewIds.length - 1) {
                            setBallText(ballsView,
                                    sectionViewIds[index],
                                    backgroundIds[0],
                                    regularBalls[index]);
                        }
                    }
                }
                if (groups.length > 1
                        && StringTool.isNotNull(groups[1])) {
                    String[] secondBalls = groups[1].trim().split(",");
                    if (secondBalls != null) {
                        if (StringTool.isNotNull(secondBalls[0])) {
                            setBallText(ballsView,
                                    sectionViewIds[regularBalls.length],
                                    backgroundIds[1],
                                    secondBalls[0]);
                        }
                        if (secondBalls.length > 1
                                && StringTool.isNotNull(secondBalls[1])
                                && secondBalls[1].length() > 2) {
                            SpannableStringBuilder ssb =
                                    new SpannableStringBuilder(
                                            "\u5e78\u8fd0:");
                            ssb.setSpan(
                                    new AbsoluteSizeSpan(10, true), 0, 3,
                                    Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                            ballsView.setTextViewText(
                                    sectionViewIds[regularBalls.length + 1], ssb);
                            String tailNumber = secondBalls[1].substring(
                                    secondBalls[1].length() - 2,
                                    secondBalls[1].length());
                            setBallText(ballsView,
                                    sectionViewIds[regularBalls.length + 2],
                                    backgroundIds[1], tailNumber);
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects "regular|t1,t2", e.g. "01,02,03,04,05|06,07", which fills slots 0 to 4 as regular
     * balls and 5 and 6 as special. Both tail balls are drawn only when there are at least two and
     * at most seven regular balls, so both fit in the nine slots; otherwise neither is drawn.
     */
    private static void fillBallsWithTail(
            RemoteViews ballsView, String numbers) {
        if (StringTool.isNotNull(numbers)
                && StringTool.isNotNull(numbers)) {
            String[] groups = numbers.trim().split("\\|");
            if (groups != null) {
                String regular = groups[0].trim();
                String[] regularBalls = regular.split(",");
                if (regularBalls != null) {
                    for (int index = 0; index < regularBalls.length
                            && index <= sectionViewIds.length - 1; index++) {
                        setBallText(ballsView,
                                sectionViewIds[index],
                                backgroundIds[0],
                                regularBalls[index]);
                    }
                }
                if (groups.length > 1 && groups[1] != null) {
                    String[] tailBalls = groups[1].trim().split(",");
                    if (tailBalls != null
                            && tailBalls.length > 1
                            && regularBalls.length + 1 < sectionViewIds.length) {
                        setBallText(ballsView,
                                sectionViewIds[regularBalls.length],
                                backgroundIds[1], tailBalls[0]);
                        setBallText(ballsView,
                                sectionViewIds[regularBalls.length + 1],
                                backgroundIds[1], tailBalls[1]);
                    }
                }
            }
        }
    }

    /**
     * Every part but the last gets the regular background, and the last gets the special one in
     * the next slot. "1,2,3,4" gives regular slots 0 to 2 and "4" special in slot 3. The last ball
     * is drawn only when there are fewer than nine parts.
     */
    private static void fillCommaBalls(
            RemoteViews ballsView, String numbers) {
        if (StringTool.isNotNull(numbers)) {
            String[] parts = numbers.trim().split(",");
            if (parts != null) {
                for (int index = 0; index < parts.length - 1
                        && index <= sectionViewIds.length - 1; index++) {
                    setBallText(ballsView, sectionViewIds[index],
                            backgroundIds[0], parts[index]);
                }
                if (parts.length < sectionViewIds.length) {
                    setBallText(ballsView,
                            sectionViewIds[parts.length - 1],
                            backgroundIds[1], parts[parts.length - 1]);
                }
            }
        }
    }

    /**
     * Each pipe-separated value is a regular ball: "3|7|9" fills slots 0 to 2. With nine or more
     * values, nothing is drawn.
     */
    private static void fillPipeBalls(
            RemoteViews ballsView, String numbers) {
        if (StringTool.isNotNull(numbers)) {
            String[] groups = numbers.trim().split("\\|");
            if (groups != null && groups.length < sectionViewIds.length) {
                for (int index = 0; index < groups.length
                        && index <= sectionViewIds.length - 1; index++) {
                    setBallText(ballsView, sectionViewIds[index],
                            backgroundIds[0], groups[index]);
                }
            }
        }
    }

    /**
     * RemoteViews calls setBackgroundResource and setText by name on the target view when it is
     * applied, so the slot ids must be views that support both.
     */
    private static void setBallText(
            RemoteViews ballsView, int viewId, int backgroundId, String text) {
        ballsView.setInt(viewId, "setBackgroundResource", backgroundId);
        ballsView.setCharSequence(viewId, "setText", text);
    }

    /**
     * Shared by every RemoteViews variant. notifyId is the request code and the notification id,
     * as in showSimpleNotification. NEW_TASK lets the activity start from this non-activity
     * context, and CLEAR_TOP drops any activities above an existing instance. The message travels
     * under the "notification_message" extra.
     */
    private static void notifyWithView(
            String message, Context context, int notifyId, RemoteViews views,
            String tickerText) {
        Notification notification = new Notification();
        notification.icon = AppResources.DrawableRes.notificationIcon;
        notification.tickerText = tickerText;
        notification.defaults = notification.defaults
                | Notification.DEFAULT_SOUND;
        notification.defaults = notification.defaults
                | Notification.DEFAULT_VIBRATE;
        notification.contentView = views;

        Intent intent = new Intent();
        intent.setAction("ation.notification.onmessage");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("notification_message", message);
        notification.contentIntent = PendingIntent.getActivity(context,
                notifyId, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        notification.flags = notification.flags
                | Notification.FLAG_AUTO_CANCEL;
        NotificationManager manager = (NotificationManager) context
                .getSystemService(Context.NOTIFICATION_SERVICE);
        manager.notify(notifyId, notification);
        DebugLog.logInfo("--messageIsComing--setMyCenterPush");
    }
}
