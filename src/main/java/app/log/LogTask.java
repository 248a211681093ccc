/*
 * Runs one logging action chosen by mode when executed. Mode 0 appends the message with a
 * timestamp to log/app_log_qb.txt on external storage. Any other mode shows the message as a short
 * Toast and keeps it in AppGlobals.currentToast. The caller decides which thread runs it.
 */
package app.log;

import android.os.Environment;
import android.util.Log;
import android.widget.Toast;

import app.AppGlobals;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class LogTask implements Runnable {

    public final int mode;
    public final String message;

    public LogTask(String message, int mode) {
        this.mode = mode;
        this.message = message;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // 将带时间戳的日志追加写入外部存储的 log/app_log_qb.txt
                try {
                    File logDir = new File(Environment.getExternalStorageDirectory(), "log");
                    if (!logDir.exists()) {
                        // If the directory still cannot be created, opening the writer below fails
                        // and the catch block logs the error.
                        logDir.mkdirs();
                    }
                    File logfF = new File(logDir, "app_log_qb.txt");
                    // The second argument opens the file in append mode, so earlier entries are
                    // kept.
                    BufferedWriter bufferedWriter = new BufferedWriter(new FileWriter(logfF, true));
                    try {
                        String timeString = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                                .format(new Date());
                        bufferedWriter.append(timeString + ": " + message + "\n");
                        bufferedWriter.flush();
                    } finally {
                        // The finally block closes the writer even when appending or flushing
                        // throws.
                        bufferedWriter.close();
                    }
                    Log.d("AsyncLogUtil", "Log written to file successfully.");
                } catch (Exception e) {
                    Log.e("AsyncLogUtil", "Error writing log to file.", e);
                }

                break;
            default:
                // 其他模式：用Toast显示消息，并保存为当前Toast
                AppGlobals.currentToast = Toast.makeText(AppGlobals.getAppContext(), message, Toast.LENGTH_SHORT);
                if(AppGlobals.currentToast!=null){
                    AppGlobals.currentToast.show();
                }
                break;
        }
    }
}
