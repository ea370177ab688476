/*
 * Finds bracketed image tags in push text (one or more '[' then groups of four or eight word
 * characters then ']') and either deletes them or turns each into a bitmap. loadImageTags starts a
 * recursive scan in collectImagesFrom, which maps each tag to a static field of
 * AppResources.DrawableRes by reflection and decodes that drawable, keeping text order.
 */
package com.cysabex.widget.push;

import android.content.Context;
import android.graphics.Bitmap;

import com.cysabex.widget.user.AppResources;
import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;
import com.velteren.common.util.image.ImageDealTool;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Parses bracket-tagged image placeholders like {@code [ab12]} into bitmaps
 * bundled under the application's drawable resources.
 */
public final class ImageTagParser {

    /**
     * Input that StringTool.isNotNull rejects comes back unchanged; otherwise every tag is
     * deleted, so "Hi [ab12] there" becomes "Hi  there".
     */
    public static String stripImageTags(String text) {
        if (!StringTool.isNotNull(text)) {
            return text;
        }
        String pattern = "\\[+([\\w]{4}|[\\w]{8})+\\]";
        return text.replaceAll(pattern, "");
    }

    public static ArrayList<Bitmap> loadImageTags(Context context, String text) {
        ArrayList<Bitmap> images = new ArrayList<Bitmap>();
        if (StringTool.isNotNull(text)) {
            String regex = "\\[+([\\w]{4}|[\\w]{8})+\\]";
            // Flag 2 is Pattern.CASE_INSENSITIVE. Any exception from the scan is caught here, so
            // the list keeps the bitmaps loaded before it.
            Pattern pattern = Pattern.compile(regex, 2);
            try {
                collectImagesFrom(context, text, pattern, 0, images);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return images;
    }

    /**
     * A tag with no matching field, or whose field holds zero, is skipped. After a bitmap is
     * added, the scan recurses from the end of that tag and the loop breaks. For "x[ab12]y[cd34]"
     * the second search starts at 1 + 6 = 7.
     */
    private static void collectImagesFrom(
            Context context, String text, Pattern pattern, int start,
            ArrayList<Bitmap> images) throws Exception {
        Matcher matcher = pattern.matcher(text);
        while (matcher.find(start)) {
            // lastIndexOf drops repeated opening brackets, so "[[AB12]" also gives ab12.
            String tag = matcher.group().toLowerCase();
            DebugLog.logInfo("key===   " + tag);
            // The tag's inner text names a drawable field looked up by reflection
            String fieldName = "cydatix_lottery_"
                    + tag.substring(tag.lastIndexOf("[") + 1, tag.lastIndexOf("]"));
            // For "[AB12]" the lowercased inner text gives field cydatix_lottery_ab12.
            // field.get(null) requires that field to be static.
            Field field;
            try {
                field = AppResources.DrawableRes.class.getDeclaredField(fieldName);
            } catch (NoSuchFieldException e) {
                start = matcher.end();
                continue;
            }
            int iconId = Integer.parseInt(field.get(null).toString());
            if (iconId == 0) {
                start = matcher.end();
                continue;
            }
            images.add(ImageDealTool.readBitMap(context, iconId));
            int next = matcher.start() + tag.length();
            if (next < text.length()) {
                collectImagesFrom(context, text, pattern, next, images);
            }
            break;
        }
    }

    public static void recycleBitmap(Bitmap bitmap) {
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
