/*
 * Works on downloaded files: deletes content URIs either on the calling thread with a per-row
 * check or on a background thread, concatenates segment files into one file through a shell cat
 * command, and hands files to other apps through share intents. Each method is static and stands
 * alone; the background delete and the merge both post their follow-up to the main Looper.
 */
package com.cyladex.quickdlbrowser.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.cyladex.quickdlbrowser.R;

import app.log.MimeTypes;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.ArrayIteratorKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.Charsets;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import kotlin.text.StringsKt;

import app.tasks.DispatchRunnable;

public abstract class OperatorUtils {
    // Size/date text and the event log under the names the download list uses.
    public static String formatSize(long size) {
        return format.FileFormatKt.formatFileSize(size);
    }

    public static String formatDate(long time) {
        return format.FileFormatKt.formatDate(time);
    }

    public static void logEvent(String name) {
        analytics.EventLogger.logEvent(name);
    }

    /**
     * Deletes each URI on the calling thread, one resolver call per entry, and never stops early;
     * an empty list reports true.
     */
    public static void deleteUris(Context mContext, List uris, Function1<? super Boolean, kotlin.Unit> onResult) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");

        Function1<? super Boolean, kotlin.Unit> callback = onResult;
        boolean allDeleted = true;
        Iterator iterator = uris.iterator();
        while (iterator.hasNext()) {
            Uri uri = (Uri) iterator.next();
            ContentResolver contentResolver = mContext.getContentResolver();
            Integer num = null;
            if (uri != null) {
                num = Integer.valueOf(contentResolver.delete(uri, null, null));
            }

            // A delete counts only when exactly one row was removed: a null URI leaves num null,
            // and 0 or several rows also fail. Example: one URI deleting 1 row plus one null entry
            // reports false.
            if (num == null || num.intValue() != 1) {
                allDeleted = false;
                System.out.println("file is delete fail");
                continue;
            }

            System.out.println("file is delete");
        }
        // One report for the whole list: true only when every row was deleted.
        callback.invoke(Boolean.valueOf(allDeleted));
    }

    /**
     * Unlike deleteUris, row counts are ignored and null entries are skipped silently. If a delete
     * throws, the thread ends before posting, so onComplete is not called.
     */
    public static void deleteFilesAsync(Context mContext, List uriList, Function0 onComplete) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(uriList, "uriList");

        // Deletes off the main thread, then reports once on it.
        new Thread(() -> {
            for (Object uri : uriList) {
                if (uri != null) mContext.getContentResolver().delete((Uri) uri, null, null);
            }
            new Handler(Looper.getMainLooper()).post(onComplete::invoke);
        }).start();
    }

    public static void mergeTsFiles(String outputFilePath, ArrayList files) {
        Intrinsics.checkNotNullParameter(outputFilePath, "outputFilePath");
        // Each name goes through MergeTsFileName and is single-quoted, then joined with spaces;
        // limit -1 means no truncation, so the ... marker never appears. Two files give cat 'm1'
        // 'm2' > 'out', where m1 and m2 are the mapped names.
        String filesToMergeStr = CollectionsKt.joinToString(files, " ", "", "", -1, "...",
                file -> shellQuote(MergeTsFileName.INSTANCE.invoke((String) file).toString()));

        String mergeCommand = "cat " + filesToMergeStr + " > " + shellQuote(outputFilePath);
        String[] commands = new String[] { mergeCommand };

        String[] shellCommands = commands;
        Process process = null;
        DataOutputStream outputStream = null;
        BufferedReader reader = null;
        BufferedReader errorReader = null;
        try {
            // The command is fed to a plain sh process over stdin, followed by exit so the shell
            // ends and waitFor can return.
            process = Runtime.getRuntime().exec("sh");
            outputStream = new DataOutputStream(process.getOutputStream());

            Iterator iterator = ArrayIteratorKt.iterator(shellCommands);
            while (iterator.hasNext()) {
                String command = (String) iterator.next();
                if (command != null) {
                    byte[] bytes = command.getBytes(Charsets.UTF_8);
                    Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
                    outputStream.write(bytes);
                    outputStream.writeBytes("\n");
                    outputStream.flush();
                }
            }

            outputStream.writeBytes("exit\n");
            outputStream.flush();

            int exitCode = process.waitFor();
            StringBuilder result = new StringBuilder();
            StringBuilder errorResult = new StringBuilder();

            reader = new BufferedReader(new InputStreamReader(process.getInputStream()));
            errorReader = new BufferedReader(new InputStreamReader(process.getErrorStream()));

            String s;
            // Lines are appended without separators, so stdout and stderr each run together in the
            // single logged line after the exit code.
            while ((s = reader.readLine()) != null) {
                result.append(s);
            }
            while ((s = errorReader.readLine()) != null) {
                errorResult.append(s);
            }

            String logMessage = exitCode + " | " + result.toString() + " | " + errorResult.toString();
            Log.i("CommandExecution", logMessage);
        }
        catch (IOException e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("CommandExecution", message);
            }
            else {
                e.printStackTrace();
            }
        } catch (Exception e) {
            String message = e.getMessage();
            if (message != null) {
                Log.e("CommandExecution", message);
            }
            else {
                e.printStackTrace();
            }
        } finally {
            // Streams close before the process is destroyed, on every path, including after a
            // caught failure.
            try {
                if (outputStream != null)
                    outputStream.close();
                if (reader != null)
                    reader.close();
                if (errorReader != null)
                    errorReader.close();
            }
            catch (IOException e) {
                String message = e.getMessage();
                if (message != null) {
                    Log.e("CommandExecution", message);
                }
                else {
                    e.printStackTrace();
                }
            }
            if (process != null)
                process.destroy();
        }

        // Posted whatever the merge outcome: DispatchRunnable gets the original file list and 17
        // and runs on the main thread one second later.
        new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(files, 17), 1000);
    }

    /**
     * Wraps a string in single quotes so the shell takes spaces and special characters literally;
     * each embedded quote becomes '\'' which closes, escapes and reopens. Example: it's becomes
     * 'it'\''s'.
     */
    private static String shellQuote(String s) {
        return "'" + s.replace("'", "'\\''") + "'";
    }

    public static void shareFiles(Context mContext, List uris) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");

        ArrayList<Uri> streams = new ArrayList<>();
        String type = null;
        for (Uri uri : (Iterable<Uri>) uris) {

            HashMap mimeTypes = MimeTypes.mimeTypes;
            String path = uri != null ? uri.getPath() : null;
            Intrinsics.checkNotNull(path);
            // The MIME type is looked up by the text after the last dot; a path without a dot uses
            // the whole path as the key. A null URI or path fails checkNotNull and throws before
            // any intent is built.
            String fileType = (String) mimeTypes.get(StringsKt.substringAfterLast(path, ".", path));
            if (fileType == null) fileType = "*/*";
            type = type == null || type.equals(fileType) ? fileType : "*/*";
            streams.add(uri);
        }
        if (streams.isEmpty()) return;

        Intent intent;
        if (streams.size() == 1) {
            intent = new Intent(Intent.ACTION_SEND);
            intent.setDataAndType(streams.get(0), type);
            intent.putExtra(Intent.EXTRA_STREAM, streams.get(0));
        } else {
            intent = new Intent(Intent.ACTION_SEND_MULTIPLE);
            intent.setType(type);
            intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, streams);
        }
        // setFlags replaces all earlier flags, so it must come before addFlags or the read grant
        // would be lost; NEW_TASK lets a non-Activity context start the activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

        if (intent.resolveActivity(mContext.getPackageManager()) != null) {
            mContext.startActivity(intent);
        }
        else {
            Toast.makeText(mContext, mContext.getString(R.string.no_apps_to_share), Toast.LENGTH_SHORT).show();
        }
    }

    public static void shareFile(Context mContext, Uri uri) {
        Intrinsics.checkNotNullParameter(mContext, "mContext");
        Intrinsics.checkNotNullParameter(uri, "uri");

        Intent intent = new Intent(Intent.ACTION_SEND);

        // The MIME type comes from the content resolver rather than the extension; when it is null
        // nothing is shared and a toast shows the URI instead.
        String mimeType = mContext.getContentResolver().getType(uri);
        if (mimeType != null) {

            intent.setType(mimeType);
            intent.putExtra(Intent.EXTRA_STREAM, uri);

            if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                mContext.startActivity(intent);
            }
            else {
                Toast.makeText(mContext, mContext.getString(R.string.no_apps_to_share), Toast.LENGTH_SHORT).show();
            }
        }
        else {
            Toast.makeText(mContext, "Cannot determine MIME type for Uri: " + uri, Toast.LENGTH_SHORT).show();
        }
    }
}
