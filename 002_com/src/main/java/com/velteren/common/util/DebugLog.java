/*
 * Gates logcat output on AcpConfig.S_debugFlag and resolves a storage root that every file method
 * here asks for first, caching it in FilePathConfig.S_mSdRootPath. On that root it keeps two
 * files: an appending error log under "error" that is reset once it grows past FILE_SIZE, and a
 * per-agent ".bde" text file that writeBDEToSD overwrites and readBDEFromSD reads back whole.
 * readBDEFromAsset reads a bundled "deskbde.bde" from assets instead. File errors are caught and
 * printed, so callers get an empty string or a silent no-op rather than an exception.
 */
package com.velteren.common.util;

import android.content.Context;
import android.content.res.AssetManager;
import android.os.Environment;
import android.util.Log;

import com.velteren.common.config.AcpConfig;
import com.velteren.common.config.FilePathConfig;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.http.util.EncodingUtils;

/**
 * 日志打印
 */
public class DebugLog {
	
    /**
     * 5 MiB, i.e. 1024 * 1024 * 5 = 5,242,880 bytes; logToTxt(String) starts a fresh log file once
     * the current one is longer than this.
     */
    public static int FILE_SIZE = 1024 * 1024 * 5;

	/**
	 * debug 显示
	 * 
	 * @param info
	 */
	public static void logInfo(String info) {

		// With the flag off the message is dropped, so release builds print nothing here.
		if (AcpConfig.S_debugFlag) {
			Log.i("Acp.System.out", info);
		}
	}

	/**
	 * debug 显示
	 * 
	 * @param info
	 */
	public static void logInfo(String TAG, String info) {
		if (AcpConfig.S_debugFlag) {
			Log.d(TAG, info);
		}
	}
	/**
	 * 获得sd卡保存文件路径
	 * @param mContext
	 * @return
	 */
	public static String getRootPath(Context mContext) {
                                       // A cached root is returned straight away, so storage state
                                       // is only checked while no path has been set.
                                       if(StringTool.isNotNull(FilePathConfig.S_mSdRootPath)){
				return FilePathConfig.S_mSdRootPath;
			}
			String sdState = Environment.getExternalStorageState();
			if (sdState.equals(Environment.MEDIA_MOUNTED)) {// 判断SDCARD是否可用
		                 
				// 获得外存路径
				File sdCardDir = Environment.getExternalStorageDirectory();

                                             // External storage is mounted: the root becomes a
                                             // fixed subfolder of the external storage directory
                                             // and is cached for later calls.
                                             FilePathConfig.S_mSdRootPath =  sdCardDir.toString()+"/sinaacp";
			} else if(mContext != null){// 没有外部存储，存至内部存储，存储路径为/data/data/package/cache/ 
                                                // Not mounted and a context is given: fall back to
                                                // the app cache dir; with a null context the cached
                                                // value stays as it was, which callers test with
                                                // StringTool.isNotNull.
                                                FilePathConfig.S_mSdRootPath = mContext.getCacheDir().getPath()+"/sinaacp";
                                }
                                       
                                DebugLog.logInfo("S_mSdRootPath: " +FilePathConfig.S_mSdRootPath );
			return FilePathConfig.S_mSdRootPath;
			
	
	 
	}

	/**
	 * 将错误信息输出到日志
	 * 
	 * @param tag
	 *            异常的类名
	 * @param format
	 * @param args
	 *            异常的错误信息
	 */
	public static void logOnFile(String tag, String format, Object... args) {
		if (AcpConfig.S_debugFlag) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd   HH:mm:ss");
			String errorStr = String.format(format, args);

			// Output goes to logcat at info level, framed by a dashed line with the tag and a
			// timestamp.
			Log.i(tag, "\r\n-------------------------\r\n" + tag + ":  " + formatter.format(new Date()) + "\r\n"
					+ errorStr);
		}
	}

	/**
	 * 异常日志记录
	 * 
	 * @param e
	 */
	public static void logToTxt(Exception e) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		// The stack trace is captured in memory so it can be written as a single entry through
		// logToTxt(String).
		e.printStackTrace(ps);
		logToTxt(baos.toString());

		try {
			baos.close();
		} catch (Exception e1) {
		}
	}

	/**
	 * 异常日志记录
	 * 
	 * @param e
	 */
	public static void logToTxt(Exception e, String tips) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		PrintStream ps = new PrintStream(baos);
		e.printStackTrace(ps);
		// A null tips becomes "", so the entry then starts with a single space.
		String _t = tips == null ? "" : tips;
		logToTxt(_t + " " + baos.toString());

		try {
			baos.close();
		} catch (Exception e1) {
		}
	}

	/**
	 * 写入到/sdcard/sinaacp/bde/%s.bde
	 * 
	 * @param content
	 */
	public static synchronized void writeBDEToSD(Context context, String content) {

		if (!StringTool.isNotNull(getRootPath(context))) {
			return;
		}

		PrintWriter pw = null;
		try {

			String path = getRootPath(context) + File.separator + "bde" + File.separator;

			File file = new File(path);

			// 目录不存在时，创建目录
			if (!file.exists()) {
				file.mkdirs();
			}

			// The file name comes from AcpConfig.S_agentIdValue, so each agent id has its own
			// ".bde" file.
			File bde = new File(path, AcpConfig.S_agentIdValue + ".bde");

			if (!bde.exists()) {
				bde.createNewFile();
			}

			// Opened with append=false, so the file holds only the latest content; autoflush is on
			// for println.
			pw = new PrintWriter(new FileOutputStream(bde, false), true);

			pw.println(content);

		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * 读取SD卡中的文件/sinaacp/bde/%s.bde
	 * 
	 * @param context
	 * @return
	 */
	public static String readBDEFromSD(Context context) {
		String result = "";

		// Start time for the read duration that is reported through logInfo, so it shows only in
		// debug mode.
		long fNeed = System.currentTimeMillis();

		if (!StringTool.isNotNull(getRootPath(context))) {
			return result;
		}

		FileInputStream fin = null;
		try {
			String path = getRootPath(context) + File.separator + "bde" + File.separator;
			File bde = new File(path, AcpConfig.S_agentIdValue + ".bde");

			fin = new FileInputStream(bde);
			// available() is taken as the file size and the buffer is filled with one read call.
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			// A missing file throws into the catch below and leaves result as "".
			result = EncodingUtils.getString(buffer, "UTF-8");

		} catch (Exception e) {
			e.printStackTrace();
		} finally {

			if (fin != null) {
				try {
					fin.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}
		fNeed = System.currentTimeMillis() - fNeed;

		logInfo("读取SD卡耗时:" + fNeed);
		return result;
	}

	/**
	 * 读取内置的本地/assets文件夹里读取acp配置默认文件
	 * 
	 * @param context
	 * @return
	 */
	public static String readBDEFromAsset(Context context) {
		String result = "";

		InputStream in = null;
		try {

			// 获得assets 资源适配器
			AssetManager am = context.getAssets();

			// 以一个字节流打开这个文件夹下的deskbde.bde文件
			in = am.open("deskbde.bde");

			// 读取这个流，获得输入流，使用“UTF-8”字符编码，即中文
			InputStreamReader isr = new InputStreamReader(in, "UTF-8");

			// 将字符连抓换为缓冲容器
			BufferedReader br = new BufferedReader(isr);

			// 逐行读取
			String line = null;

			// 缓冲容器
			StringBuffer str = new StringBuffer();

			// readLine drops line terminators, so lines are joined with no separator between them.
			while ((line = br.readLine()) != null) {

				str.append(line);
			}

			result = str.toString();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					e.printStackTrace();
				}
			}
		}

		return result;
	}

	/**
	 * 日志记录
	 * 
	 * @param line
	 */
	public static void logToTxt(String line) {

		// Called with a null context, so only a cached root or mounted external storage can give a
		// path here.
		if (!StringTool.isNotNull(getRootPath(null))) {
			return;
		}

		PrintWriter pw = null;
		try {
			String path = getRootPath(null) + "/error";

			File file = new File(path);

			// 目录不存在时，创建目录
			if (!file.exists()) {
				file.mkdirs();
			}

			file = new File(path + "/acp_net.log");

			if (!file.exists()) {
				file.createNewFile();
			}

			// Example: at 5,242,881 bytes the log is deleted and recreated, so this entry starts
			// an empty file.
			if (file.length() > FILE_SIZE) {
				file.delete();
				file.createNewFile();
			}

			pw = new PrintWriter(new FileOutputStream(file, true), true);

			// Each entry is prefixed with the current time from Date.toLocaleString and appended
			// to the file.
			pw.println((new Date()).toLocaleString() + ": " + line);
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (pw != null) {
				try {
					pw.close();
				} catch (Exception e) {
				}
			}
		}
	}
}
