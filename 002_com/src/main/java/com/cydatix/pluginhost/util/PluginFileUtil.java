/*
 * Decides which plugin APK file the host loads for a module and keeps a record of it in the
 * "PLUGIN_SPF" preferences, as "<module>_path" and "<module>_md5". preparePluginFile reads that
 * record through loadPluginStore. It compares the recorded MD5 with the digest of the bundled
 * asset "plugins/<module>.apk" and of the file on disk, copies the asset into the app's files dir
 * when needed, and writes the record back through savePrefs. The other helpers write and read text
 * files, pick a storage location (external storage first, then the files dir), look a file up by
 * name and optional MD5 in those same two places, and delete directory trees.
 */
package com.cydatix.pluginhost.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import com.cydatix.pluginhost.config.HostConfig;
import com.cydatix.pluginhost.domain.DexPluginStore;
import com.ryg.utils.DLFileUtil;
import com.ryg.utils.DLUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class PluginFileUtil {

    /**
     * Only the exact MEDIA_MOUNTED state counts, so read-only or absent external storage gives
     * false.
     */
    private static boolean isExternalStorageMounted() {
        return Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
    }

    public static String[] listAssetPlugins(Context host) {
        try {
            // An IOException gives an empty array instead of propagating.
            return host.getAssets().list("plugins");
        } catch (IOException e) {
        }
        return new String[] {};
    }

    /**
     * @param prefs
     *            name of the SharedPreferences file
     */
    public static void savePrefs(Context host, String prefs, Map<String, String> vals) {
        SharedPreferences sp = host.getSharedPreferences(prefs, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        Iterator<String> keys = vals.keySet().iterator();
        while (keys.hasNext()) {
            String key = keys.next();
            // Blank values are skipped, so an existing key keeps its old value instead of being
            // cleared.
            if (!DLUtils.isBlank(vals.get(key))) {
                editor.putString(key, vals.get(key));
            }
        }
        // commit writes synchronously, so a later loadPluginStore in the same call sequence sees
        // the new values.
        editor.commit();
    }

    public static DexPluginStore loadPluginStore(Context host, String moduleName) {
        SharedPreferences sp = host.getSharedPreferences("PLUGIN_SPF", Context.MODE_PRIVATE);
        Log.i("StoreUtil", host.toString());
        // Both lookups default to null, so a module never recorded yields a store whose path and
        // MD5 are both null.
        String path = sp.getString(moduleName + "_path", null);
        final String md5 = sp.getString(moduleName + "_md5", null);
        DexPluginStore store = new DexPluginStore(path, md5);
        Log.d("StoreUtil", moduleName + ":SharedPreferences-" + path + ",md5" + md5);
        return store;
    }

    // extract plugin files and return plugin file path
    public static String preparePluginFile(Context host, String moduleName) {
        String md5assets = null;
        try {
            // If the asset is missing or unreadable, md5assets stays null and the stale-copy check
            // below is skipped.
            md5assets = DLFileUtil.getInputStreamMD5(host.getAssets().open(
                    "plugins/" + moduleName + ".apk"));
            Log.i("StoreUtil", "===> assets plugin " + moduleName + " " + md5assets);
        } catch (IOException e1) {
            e1.printStackTrace();
        }
        DexPluginStore store = loadPluginStore(host, moduleName);
        String fromOutside = store.getDexPath();
        String md5local = store.getMd5();
        // md5在存储时已经去过空
        boolean useOutside = true;
        // The stale copy is deleted only when the recorded path is exactly filesDir/<module>.apk
        // and the asset digest differs from the recorded one; a recorded path elsewhere is left
        // alone. Example: recorded MD5 "a" and asset MD5 "b" delete the copy and clear
        // fromOutside, which forces a fresh copy below.
        if (md5assets != null && fromOutside != null
                && fromOutside.equals(new File(host.getFilesDir(), moduleName + ".apk").getAbsolutePath())
                && !md5assets.equals(md5local)) {

            // 应用目录中的包与assets中的包不一致，删除后重新拷贝
            File stale = new File(host.getFilesDir(), moduleName + ".apk");
            if (stale.exists()) {
                stale.delete();
            }
            fromOutside = null;
        }

        File apk;
        if (fromOutside == null) {
            apk = new File(host.getFilesDir(), moduleName + ".apk");
            if (!apk.exists()) {
                // Copying from assets happens only for modules listed in HostConfig.pluginNames;
                // any other module without a file gives null, meaning no plugin file.
                if (HostConfig.pluginNames.contains(moduleName)) {
                    DLFileUtil.copyToFileDir("plugins/", moduleName + ".apk", host);
                } else {
                    return null;
                }
            }
        } else {
            // A recorded path that still exists is used as is, and useOutside=false routes it to
            // the MD5 check below; a vanished path falls back to the files-dir copy.
            apk = new File(fromOutside);
            if (!apk.exists()) {
                apk = new File(host.getFilesDir(), moduleName + ".apk");
                if (!apk.exists()) {
                    if (HostConfig.pluginNames.contains(moduleName)) {
                        DLFileUtil.copyToFileDir("plugins/", moduleName + ".apk", host);
                    } else {
                        return null;
                    }
                }
            } else {
                // 只有在return一个确定存在的文件时没设为true
                useOutside = false;
            }

        }
        // The digest is taken after any copy above, so it describes the file about to be returned.
        String fileMd5 = DLFileUtil.getFileMD5(apk);
        // A fresh or fallback file, or an empty recorded MD5, is recorded as the new baseline
        // without comparison.
        if (useOutside || DLUtils.isBlank(md5local)) {
            Map<String, String> map = new HashMap<String, String>();
            map.put(moduleName + "_path", apk.getAbsolutePath());
            map.put(moduleName + "_md5", fileMd5);
            savePrefs(host, "PLUGIN_SPF", map);
        } else {
            // A recorded file whose digest no longer matches is replaced by a copy from assets,
            // whatever pluginNames says. The returned path then switches to the files dir even if
            // the recorded path pointed elsewhere.
            if (!md5local.equals(fileMd5)) {
                Log.d("StoreUtil", moduleName + "通过内存加载时发现包文件签名值不匹配，将加载assets目录下的包文件");
                // 从assets拷贝包文件到应用目录
                DLFileUtil.copyToFileDir("plugins/", moduleName + ".apk", host);

                String newPath = host.getFilesDir() + "/" + moduleName + ".apk";
                apk = new File(newPath);
                fileMd5 = DLFileUtil.getFileMD5(apk);
                Map<String, String> map = new HashMap<String, String>();
                map.put(moduleName + "_path", apk.getAbsolutePath());
                map.put(moduleName + "_md5", fileMd5);
                savePrefs(host, "PLUGIN_SPF", map);
            }
        }

        return apk.getAbsolutePath();
    }

    public static boolean writeExternalFile(String dir, String fileName, String fileContent) {
        boolean oK = false;
        if (isExternalStorageMounted()) {
            // The directory under the external root is not created here; if it is missing,
            // FileNotFoundException is logged and false is returned.
            File file = new File(Environment.getExternalStorageDirectory() + "/" + dir, fileName);
            FileOutputStream os = null;
            try {
                os = new FileOutputStream(file);
                // Bytes are encoded with the platform default charset; true is returned only after
                // the write succeeds, and finally still closes the stream.
                os.write(fileContent.getBytes());
                return true;
            } catch (FileNotFoundException e1) {
                Log.w("StoreUtil", "文件路径不存在，file" + fileName);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return oK;
    }

    public static String readFileToString(String dir, String fileName) {
        String fileContent = null;
        FileInputStream is = null;
        ByteArrayOutputStream inputStream = null;
        try {
            is = new FileInputStream(dir + fileName);
            inputStream = new ByteArrayOutputStream();
            byte[] buf = new byte[1024];
            int len = 0;
            while ((len = is.read(buf)) != -1) {
                inputStream.write(buf, 0, len);
            }
            byte[] result = inputStream.toByteArray();
            fileContent = new String(result);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
        return fileContent;
    }

    /**
     * Any free space counts; needMB is not consulted.
     *
     * @return 1 for external storage, 2 for the app's files dir, 0 if neither has space
     */
    public static int getAvailableStorageType(Context cx, float needMB) {
        if (isExternalStorageMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            // The MB figure is computed in long integer division before it becomes a float, so
            // less than one whole free MB rounds to 0. Example: 524288 bytes free gives 0, and
            // external storage is not chosen.
            float availableMB = (blockSize * availableBlocks) / 1024 / 1024;
            if (availableMB > 0) {
                return 1;
            }
        }

        StatFs stat = new StatFs(cx.getFilesDir().getPath());
        long blockSize = stat.getBlockSize();
        long totalBlocks = stat.getBlockCount();
        long availableBlocks = stat.getAvailableBlocks();
        // Same arithmetic for the files dir; totalBlocks does not take part in the decision.
        float availableMB = (blockSize * availableBlocks) / 1024 / 1024;
        if (availableMB > 0) {
            return 2;
        }

        return 0;
    }

    public static String getStorageDirectory(Context cx, int storageType) {
        String dir = null;
        // The codes match getAvailableStorageType's results; 0 or any unknown code leaves dir
        // null.
        switch (storageType) {
            case 1:
                dir = Environment.getExternalStorageDirectory().getAbsolutePath();
                break;
            case 2:
                dir = cx.getFilesDir().getAbsolutePath();
                break;
            case 0:
                break;
            default:
                break;
        }
        return dir;
    }

    public static String findPluginFile(Context cx, String fullName, String md5) {
        String filePath;

        // External storage is tried first; a null md5 accepts any existing file, and a mismatch
        // there falls through to the files dir.
        if (isExternalStorageMounted()) {
            filePath = Environment.getExternalStorageDirectory().getAbsoluteFile() + "/" + fullName;
            File src = new File(filePath);
            if (src.exists()) {
                if (md5 == null || DLFileUtil.getFileMD5(src).equals(md5)) {
                    return filePath;
                }
            }
        }
        // fullName is appended after a "/", so it may carry subdirectories relative to the files
        // dir.
        filePath = cx.getFilesDir() + "/" + fullName;
        File src = new File(filePath);
        if (src.exists()) {
            if (md5 == null || DLFileUtil.getFileMD5(src).equals(md5)) {
                return filePath;
            }
        }
        return null;
    }

    public static void deleteFileTree(String dir) {
        try {
            // The contents are emptied first because File.delete does not remove a non-empty
            // directory; exceptions are printed, so callers get no signal of failure.
            deleteDirContents(dir);
            String filePath = dir.toString();
            java.io.File myFilePath = new java.io.File(filePath);
            myFilePath.delete();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The result is true only when at least one subdirectory was met, not when every delete
     * succeeded.
     */
    private static boolean deleteDirContents(String dir) {
        boolean result = false;
        File file = new File(dir);
        if (file.exists()) {// 判断是否存在
            if (file.isDirectory()) {// 如果它是一个目录
                String[] files = file.list();// 声明目录下所有的文件 files[];
                for (int i = 0; i < files.length; i++) {// 遍历目录下所有的文件
                    File f;
                    // Avoids a doubled separator when dir already ends with one.
                    if (dir.endsWith(File.separator)) {
                        f = new File(dir + files[i]);
                    } else {
                        f = new File(dir + File.separator + files[i]);
                    }
                    if ((f).isFile()) {// 是否为文件
                        (f).delete();// 删除文件
                    }
                    else if ((f).isDirectory()) {// 否则如果它是一个目录
                        // Subdirectories are emptied here and then removed by deleteFileTree,
                        // which empties them once more, finding them already empty, before
                        // deleting the directory itself.
                        deleteDirContents((dir + "/" + files[i]));// 递规的方式删除文件夹
                        deleteFileTree((dir + "/" + files[i]));// 删除目录本身
                        result = true;
                    }
                }
            }
        }
        return result;
    }

}
