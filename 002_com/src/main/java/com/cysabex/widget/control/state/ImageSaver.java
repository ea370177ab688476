/*
 * Writes a bitmap as a PNG to the fixed file adimage/acp_temp.png under the root path from
 * DebugLog and returns that path. It returns null when there is no root path or the write fails.
 * deleteFile removes a file by its path. Each save overwrites the same file.
 */
package com.cysabex.widget.control.state;

import android.graphics.Bitmap;

import com.velteren.common.util.DebugLog;
import com.velteren.common.util.StringTool;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

public final class ImageSaver {

    public static String saveBitmap(Bitmap bitmap) {
        String path = null;
        String rootPath = DebugLog.getRootPath(null);

        if (StringTool.isNotNull(rootPath)) {
            OutputStream out = null;
            try {
                File fr = new File(rootPath + "/" + "adimage");
                // Creates the adimage folder, including any missing parents, before the first
                // write.
                if (!fr.exists()) {
                    fr.mkdirs();
                }

                path = rootPath + "/adimage/" + "acp_temp" + ".png";
                out = new FileOutputStream(path);
                // PNG is lossless, so the quality value 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            } catch (Exception exFileNotFound) {
                exFileNotFound.printStackTrace();
                // Null tells the caller that nothing usable was written.
                path = null;
            } finally {
                if (null != out) {
                    try {
                        out.close();
                    } catch (Exception exFileNotFound) {
                    }
                }
            }
        }
        return path;
    }

    public static void deleteFile(String path) {
        // A null path, or a file that does not exist, is ignored.
        if (path != null) {
            File file = new File(path);
            if (file.exists()) {
                file.delete();
            }
        }
    }
}
