/*
 * Stand-in for the DL plugin framework's file helpers (see com.ryg.dynamicload.DLPlugin).
 */
package com.ryg.utils;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.MessageDigest;

public class DLFileUtil {

    /** The file's MD5 as lower-case hex, or null when it can't be read. */
    public static String getFileMD5(File file) {
        try {
            return getInputStreamMD5(new FileInputStream(file));
        } catch (Exception e) {
            return null;
        }
    }

    /** The stream's MD5 as lower-case hex (the stream is closed), or null when it can't be read. */
    public static String getInputStreamMD5(InputStream in) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0;) {
                md5.update(buf, 0, n);
            }
            StringBuilder hex = new StringBuilder();
            for (byte b : md5.digest()) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                in.close();
            } catch (Exception e) {
            }
        }
    }

    /** Copies the asset assetDir + fileName to the app's files folder under fileName. */
    public static boolean copyToFileDir(String assetDir, String fileName, Context context) {
        try {
            InputStream in = context.getAssets().open(assetDir + fileName);
            OutputStream out = new FileOutputStream(new File(context.getFilesDir(), fileName));
            try {
                byte[] buf = new byte[8192];
                for (int n; (n = in.read(buf)) > 0;) {
                    out.write(buf, 0, n);
                }
            } finally {
                in.close();
                out.close();
            }
            return true;
        } catch (Exception e) {
            Log.w("DLFileUtil", "copy failed: " + assetDir + fileName, e);
            return false;
        }
    }
}
