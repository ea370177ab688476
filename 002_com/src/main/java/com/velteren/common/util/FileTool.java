/*
 * Holds two file helpers that report success as a boolean instead of throwing. deleteDir removes a
 * path depth first, deleting each child before its parent and stopping at the first failure.
 * fileChannelCopy creates the target's parent folders, copies the source with a single
 * FileChannel.transferTo, and deletes the target again if an IOException occurs.
 */
package com.velteren.common.util;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;

/**
 * 文件操作
 */
public class FileTool {
    /**
     * 删除文件夹
     *
     * @param dir
     * @return
     */
    public static boolean deleteDir(String dir) {
        boolean success = false;
        File dirFile = new File(dir);

        // A path that does not exist counts as already deleted and returns true.
        if (!dirFile.exists()) {
            success = true;
        }
        else {

        // 递归删除目录中的子目录下
            if (dirFile.isDirectory()) {
                String[] children = dirFile.list();
                for (int i = 0; i < children.length; i++) {
                    // Children are addressed by joining with "/"; the first failed child aborts
                    // with false and leaves the rest in place.
                    success = deleteDir(dir + "/" + children[i]);
                    if (!success) {
                        return false;
                    }
                }
            }
            // 目录此时为空，可以删除
            if (dirFile.exists()) {
                success = dirFile.delete();
            }else {
                success = true; 
            }
        }
        return success;
    }

    /**
     * 文件复制
     *
     * @param src
     *            源文件
     * @param tar
     *            目标文件
     * @return
     */
    public static boolean fileChannelCopy(File src, File tar)
    {
        boolean copySuc = true;

        // 目标父目录不存在时创建
        File tarParent = tar.getParentFile();
        if (tarParent != null && !tarParent.exists())
        {
            // The mkdirs result is not checked; if it fails, opening the output stream throws and
            // the copy reports false.
            tarParent.mkdirs();
        }

        FileInputStream fi = null;
        FileOutputStream fo = null;
        FileChannel in = null;
        FileChannel out = null;

        try
        {
            fi = new FileInputStream(src);
            fo = new FileOutputStream(tar);
            in = fi.getChannel();// 得到对应的文件通道
            out = fo.getChannel();// 得到对应的文件通道
            in.transferTo(0, in.size(), out);// 连接两个通道，并且从in通道读取，然后写入out通道
        }
        catch (IOException e)
        {
            copySuc = false;
            // On an IOException, such as a missing source, the target is deleted so no partial
            // copy is left.
            tar.delete();
        }finally
        {
            try
            {
                if (fi != null) fi.close();
                if (in != null) in.close();
                if (fo != null) fo.close();
                if (out != null) out.close();
            }
            catch (IOException e)
            {
            }
        }

        // True only when no IOException occurred and the target exists afterwards.
        if (!tar.exists() || !copySuc)
        {
            return false;
        }

        return true;
    }
}
