/*
 * Crash handler installed through init as the default uncaught-exception handler, remembering the
 * handler it replaces. On a crash it writes the stack trace, prefixed with the local time, to
 * acp_exp.log in an error folder under DebugLog's root path. It then hands the crash to the
 * previous handler or, if there was none, waits two seconds and kills the process.
 */
package com.velteren.common.domain;

import android.app.Application;
import android.os.Build;
import android.os.Looper;
import android.widget.Toast;

import com.velteren.common.util.DebugLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Date;

public class AcpExpHandler implements Thread.UncaughtExceptionHandler{

    /**
     * 5242880 bytes (5 MB); logToTxt starts the log file over once it grows past this.
     */
    public static final int FILE_SIZE = 50 * 1024 * 1024 / 10;


    private Thread.UncaughtExceptionHandler mDefaultHandler;//系统默认的UncaughtException处理类

    private Application mContext;//程序的Context对象
    private static AcpExpHandler INSTANCE;

    private AcpExpHandler() {
    }

    /**
     * Creates the single instance on the first call and returns it afterwards.
     */
    public static AcpExpHandler getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new AcpExpHandler();
        }
        return INSTANCE;
    }


    public void init(Application context) {
        mContext = context;
        // Read before replacing, so crashes still reach the previous handler after logging.
        mDefaultHandler = Thread.getDefaultUncaughtExceptionHandler();//获取系统默认的UncaughtException处理器
        Thread.setDefaultUncaughtExceptionHandler(this);//设置该CrashHandler为程序的默认处理器
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {

        // Logging runs first because the handlers below may end the process.
        saveLogToFile(ex);

        if (mDefaultHandler != null) {
            //交给系统默认的异常处理器来处理
            mDefaultHandler.uncaughtException(thread, ex);
        } else {
            try {
                Thread.sleep(2000);
            } catch (InterruptedException e1) {

            }
            //退出程序
            DebugLog.logInfo("uncaughtException SDK_INT: " + android.os.Build.VERSION.SDK_INT);
            if(android.os.Build.VERSION.SDK_INT > 16){
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(9);
            } else {
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(9);
            }

        }

    }



    private boolean handleException(Throwable ex) {
        if (ex == null) {
            return true;
        }
        //使用Toast来显示异常信息
        new Thread() {
            @Override
            public void run() {
                Looper.prepare();
                Toast.makeText(mContext, "请您不要着急, 马上给您重启!", Toast.LENGTH_SHORT).show();
                Looper.loop();
            }
        }.start();

        return true;
    }

    private void saveLogToFile(Throwable ex) {
        StringWriter info = new StringWriter();
        PrintWriter pw = new PrintWriter(info);

        //使用printstacktrace得到程序运行过程中的出错信息
        ex.printStackTrace(pw);
        // Also prints to standard error; the string copy made above is what feeds the log file.
        ex.printStackTrace();

        String result = info.toString();

        logToTxt(result);

        pw.close();
    }


    /**
     * 把错误记录输出到txt中
     */
    public void logToTxt(String log) {
        PrintWriter pwError = null;
        try {
            String path = DebugLog.getRootPath(null);
            String filePath = path + "/error";

            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();
            }

            File fileError = new File(filePath + "/acp_exp.log");
            if (!fileError.exists()) {
                fileError.createNewFile();
            }

            // Size is checked before appending, so the file can pass FILE_SIZE by one entry. After
            // that it is deleted and started empty, and older traces are lost.
            if (fileError.length() > FILE_SIZE) {
                fileError.delete();
                fileError.createNewFile();
            }

            // Append mode with auto-flush, so each entry is written as soon as println returns.
            pwError = new PrintWriter(new FileOutputStream(fileError, true), true);
            pwError.println(new Date().toLocaleString() + ": " + log);

        } catch (Exception e) {
            // Failures are only printed, so an IO problem while logging does not throw into the
            // crash path.
            e.printStackTrace();
        } finally {
            try {
                if (pwError != null) {
                    pwError.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


}
