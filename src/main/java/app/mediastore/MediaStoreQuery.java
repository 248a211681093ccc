/*
 * Lists files on the device as MediaStoreData entries for one MediaType at a time. queryMedia is
 * the entry point and must run off the main thread. It queries the MediaStore files collection
 * directly for IMAGE and VIDEO, using the shared static URI and projection. It hands DOCX, AUDIO
 * and ZIP to helpers that also query MediaStore, and APK to a helper that walks external storage
 * through listFilesRecursively and builds FileProvider URIs. Whatever list comes back is then
 * sorted by date modified or by size. The static initializer sets up filesUri and mediaColumns
 * before any query can use them.
 */
package app.mediastore;

import android.annotation.SuppressLint;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.webkit.MimeTypeMap;

import androidx.core.content.FileProvider;

import com.cyladex.quickdlbrowser.bean.MediaStoreData;
import com.cyladex.quickdlbrowser.gellery.MediaType;

import androidx.core.util.Preconditions;
import kotlin.io.FilesKt;
import android.text.format.DateFormat;
import android.text.format.Formatter;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

public final class MediaStoreQuery {
    public static final MediaStoreCompanion Companion;

    /**
     * Content URI of the "external" files collection, set once in the static initializer.
     * queryMedia queries it and appends row ids to it, and queryMusicDocDocx uses it as the base
     * for its result URIs.
     */
    public static final Uri filesUri;

    /**
     * Shared projection for queryMedia. Every column that queryMedia looks up with
     * getColumnIndexOrThrow must appear here, or the lookup throws IllegalArgumentException.
     */
    public static final String[] mediaColumns;

    /**
     * queryMedia reaches the content resolver through this field on the instance passed to it.
     */
    public final Context context;

    /**
     * Dispatches on type, collects entries, then applies one of two descending sorts. A type that
     * none of the branches handles leaves the list empty, and an empty list is returned as is.
     */
    @SuppressLint({"Recycle", "DefaultLocale"})
    public static final ArrayList<MediaStoreData> queryMedia(MediaStoreQuery query, final MediaType type, boolean sort) {
        // Throws IllegalStateException on the main thread, so the content queries and the APK
        // directory walk never block the UI thread.
        Preconditions.checkState(Looper.getMainLooper() != Looper.myLooper(), "Can only query from a background thread");
        ArrayList<MediaStoreData> shots = new ArrayList<>();
        // Only IMAGE and VIDEO are queried inline here. The other handled types go to the helper
        // branches below.
        if (type == MediaType.IMAGE
                || type == MediaType.VIDEO) {
            String selection;
            // For IMAGE the clause compares the integer media_type column with MEDIA_TYPE_IMAGE,
            // and for VIDEO with MEDIA_TYPE_VIDEO.
            switch (type) {
                case IMAGE:
                    selection = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE;
                    break;
                case VIDEO:
                    selection = "media_type = " + MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO;
                    break;
                case DOCX:
                    selection = "media_type = application/vnd.openxmlformats-officedocument.wordprocessingml.document";
                    break;
                case AUDIO:
                    selection = "media_type = audio/*";
                    break;
                default:
                    selection = "media_type = application/zip";
                    break;
            }

            // The list is sorted again at the end by the sort flag. Collections.sort is stable, so
            // this newest-taken-first order only survives among entries with equal sort keys.
            String sortOrder = MediaStore.Files.FileColumns.DATE_TAKEN + " DESC";

            // try-with-resources closes the cursor even if a column lookup throws. A null cursor
            // yields an empty list.
            try (Cursor cursor = query.context.getContentResolver().query(filesUri,
                    mediaColumns,
                    selection,
                    null,
                    sortOrder)
            ) {
                if (cursor != null) {
                    // Indices are resolved by name once, before the loop, so the order of columns
                    // in mediaColumns does not matter.
                    int indexId = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                    int indexDateTaken = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_TAKEN);
                    int indexDateModified = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
                    int indexMimeType = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE);
                    int indexOrientation = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.ORIENTATION);
                    int indexMediaType = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MEDIA_TYPE);
                    int indexDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                    int indexDuration = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DURATION);
                    int indexData = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                    int indexSize = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);

                    while (cursor.moveToNext()) {
                        long id = cursor.getLong(indexId);
                        long dateTaken = cursor.getLong(indexDateTaken);
                        String mimeType = cursor.getString(indexMimeType);
                        long dateModified = cursor.getLong(indexDateModified);
                        // Duration stays 0 for images, which formats below as "00:00".
                        long duration = 0;
                        //noinspection ConstantConditions
                        if (type == MediaType.VIDEO) {
                            duration = cursor.getLong(indexDuration);
                        }
                        int orientation = cursor.getInt(indexOrientation);
                        String displayName = cursor.getString(indexDisplayName);
                        String data = cursor.getString(indexData);
                        long size = cursor.getLong(indexSize);

                        // The row URI is filesUri followed by "/" and the id, for example ".../42"
                        // for id 42.
                        Uri contentUri = Uri.withAppendedPath(filesUri, String.valueOf(id));
                        // Duration is stored in milliseconds; shown as mm:ss
                        @SuppressLint("DefaultLocale") String durationL =
                                String.format("%02d:%02d",
                                        ((duration / 1000) / 60),
                                        ((duration / 1000) % 60));
                        // For a video of 125000 ms, the formatted duration is 125 s, which gives
                        // "02:05". Minutes are not capped, so 3725000 ms gives "62:05". The date
                        // modified value is passed exactly as read from the cursor.
                        MediaStoreData shot = new MediaStoreData(type, id,
                                contentUri, mimeType, dateModified,
                                orientation, dateTaken, data,
                                size, displayName, "",
                                durationL, "", false);
                        shots.add(shot);
                    }
                }
            }
        } else if (type == MediaType.DOCX) {
            shots = queryMusicDocDocx(query.context, type);
        } else if (type == MediaType.AUDIO) {
            shots = queryMusicAudio(query.context, type);
        } else if (type == MediaType.ZIP) {
            shots = queryMusicZip(query.context, type);
        } else if (type == MediaType.APK) {
            shots = queryMusicApk(query.context, type);
        }
        // With sort true, the newest date modified comes first. Otherwise the largest size comes
        // first, so sizes 10, 300 and 50 end up as 300, 50, 10. Long.compare(b, a) gives the
        // descending order without the overflow risk of subtracting.
        if (sort) {
            Collections.sort(shots, (a, b) -> Long.compare(b.getDateModified(), a.getDateModified()));
        } else {
            Collections.sort(shots, (a, b) -> Long.compare(b.getSize(), a.getSize()));
        }
        return shots;
    }

    /**
     * Depth-first walk that returns only non-directory entries; directories themselves are not
     * added. listFiles returns null for a path that is unreadable or not a directory, so that
     * branch contributes nothing.
     */
    public static ArrayList<File> listFilesRecursively(File directory) {
        ArrayList<File> fileList = new ArrayList<>();
        File[] files = directory.listFiles();
        if (files == null) return fileList;
        for (File file : files) {
            if (file.isDirectory()) {
                fileList.addAll(listFilesRecursively(file));
            } else {
                fileList.add(file);
            }
        }
        return fileList;
    }

    /**
     * The instance only carries the context. All query methods are static and take the context or
     * the instance explicitly.
     */
    public MediaStoreQuery(Context context) {
        super();
        this.context = context;
    }

    static {
        Companion = new MediaStoreCompanion();
        // Runs once at class load, so filesUri and mediaColumns are set before any static query
        // method can read them.
        Uri contentUri = MediaStore.Files.getContentUri("external");
        filesUri = contentUri;

        String[] columns = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATE_TAKEN,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.ORIENTATION,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.DURATION,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.MEDIA_TYPE};

        mediaColumns = columns;
    }

    /**
     * Queries the audio collection with no selection, so every audio row is returned in ascending
     * id order. Each row becomes an entry with a content URI under the audio collection and a
     * human-readable size.
     */
    public static ArrayList<MediaStoreData> queryMusicAudio(Context context, MediaType type) {
        ArrayList<MediaStoreData> musicFilesDoc;
        String[] projection = {
                MediaStore.Audio.Media._ID,
                MediaStore.Audio.Media.TITLE,
                MediaStore.Audio.Media.DISPLAY_NAME,
                MediaStore.Audio.Media.ALBUM,
                MediaStore.Audio.Media.ARTIST,
                MediaStore.Audio.Media.DATA,
                MediaStore.Audio.Media.SIZE,
                MediaStore.Audio.Media.DATE_MODIFIED
        };

        String selection = null;
        String[] selectionArgs = null;
        String sortOrder = MediaStore.Audio.Media._ID + " ASC";
        musicFilesDoc = new ArrayList<>();
        try (Cursor cursor = context.getContentResolver().query(
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI,
                projection,
                selection,
                selectionArgs,
                sortOrder
        )) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media._ID));
                    Uri r = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, id);
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.TITLE));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DISPLAY_NAME));
                    String album = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ALBUM));
                    String artist = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.ARTIST));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Audio.Media.DATA));
                    // getColumnIndex returns -1 when the column is not in the cursor. filePath
                    // then stays null instead of the call throwing, as getColumnIndexOrThrow
                    // would.
                    int index = cursor.getColumnIndex(MediaStore.Audio.Media.RELATIVE_PATH);
                    String filePath = null;
                    if (index != -1) {
                        filePath = cursor.getString(index);
                    }
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));
                    String date = DateFormat.format("yyyy/MM/dd", dateModified).toString();
                    // Formatter.formatFileSize gives a locale-aware size text, passed as the
                    // display-size argument.
                    String s = Formatter.formatFileSize(context, size);
                    // MediaStore stores DATE_MODIFIED in seconds, so multiplying by 1000 gives
                    // milliseconds: 90 becomes 90000. The same value is passed as both date
                    // modified and date taken.
                    MediaStoreData musicFile = new MediaStoreData(type, id,
                            r, "", dateModified * 1000L,
                            0, dateModified * 1000L, data,
                            size, displayName, "",
                            "00:00", s, false);
                    musicFilesDoc.add(musicFile);
                }
            }
        }
        return musicFilesDoc;
    }


    /**
     * Queries the files collection for document MIME types (PDF, plain text, Excel, Word and
     * PowerPoint) and turns the matching rows into entries whose URIs sit under filesUri.
     */
    public static ArrayList<MediaStoreData> queryMusicDocDocx(Context context, MediaType type) {
        ArrayList<MediaStoreData> mediaStoreData = new ArrayList<>();

        Uri collection = MediaStore.Files.getContentUri("external");

        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.TITLE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
        };

        // The ms-excel pattern ends in %, so it also matches any MIME type that starts with that
        // prefix. The other LIKE patterns have no wildcard and so behave like equality, apart from
        // SQLite LIKE ignoring ASCII case.
        String selection = MediaStore.Files.FileColumns.MIME_TYPE + " = 'application/pdf'" + " OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + " = 'text/plain'" + " OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd.ms-excel%'" + " OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd.openxmlformats-officedocument.spreadsheetml.sheet'" + " OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/msword'" + " OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd.openxmlformats-officedocument.wordprocessingml.document'" + "OR "
                + MediaStore.Files.FileColumns.MIME_TYPE + " LIKE 'application/vnd.ms-powerpoint'";

        // No sort order is given here, because queryMedia sorts the returned list afterwards.
        try (Cursor cursor = context.getContentResolver().query(collection, projection, selection, null, null)) {
            if (cursor != null) {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID));
                    String title = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.TITLE));
                    String displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME));
                    String data = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA));
                    String mimeType = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE));
                    long size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE));
                    long dateModified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED));

                    String fileExtension = MimeTypeMap.getFileExtensionFromUrl(displayName);
                    MimeTypeMap mime = MimeTypeMap.getSingleton();
                    String extension = mime.getMimeTypeFromExtension(fileExtension);

                    String path = data;
                    // Only rows whose DATA path contains the platform separator are kept. A path
                    // such as "/storage/a.pdf" has it at index 0.
                    int index = path.indexOf(File.separator);
                    // Entries whose path has no separator are skipped
                    if (index != -1) {
                        String substring = path.substring(index + 1, path.length());

                        // Uses the same URI form as queryMedia, so entries of either kind can be
                        // opened the same way.
                        Uri contentUri = Uri.withAppendedPath(filesUri, String.valueOf(id));
                        String s = Formatter.formatFileSize(context, size);
                        MediaStoreData shot = new MediaStoreData(type, id,
                                contentUri, mimeType, dateModified * 1000L,
                                0, 0, data,
                                size, displayName, "",
                                "00:00", s, false);
                        mediaStoreData.add(shot);
                    }
                }
            }
        }
        return mediaStoreData;
    }

    /**
     * Reads every row of the files collection without a selection and keeps only archives, matched
     * in Java by path suffix. Any exception is printed, and whatever was collected up to that
     * point is returned.
     */
    public static ArrayList<MediaStoreData> queryMusicZip(Context mContext, MediaType type) {
        ArrayList<MediaStoreData> mediaStoreData = new ArrayList<>();
        Uri collection = MediaStore.Files.getContentUri("external");
        String[] projection = {
                MediaStore.Files.FileColumns._ID,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DISPLAY_NAME
        };

        try (Cursor cursor = mContext.getContentResolver().query(collection, projection, null, null, null)) {
            if (cursor != null) {
                int columnIndexData = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATA);
                int columnIndexSize = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE);
                int columnIndexDateModified = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED);
                int columnIndexDisplayName = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME);
                int columnIndex = cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns._ID);
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(columnIndex);
                    String data = cursor.getString(columnIndexData);
                    String displayName = cursor.getString(columnIndexDisplayName);
                    long size = cursor.getLong(columnIndexSize);
                    long dateModified = cursor.getLong(columnIndexDateModified);

                    // Archives are picked by file name suffix
                    if (data != null && (data.endsWith(".zip") || data.endsWith(".rar") || data.endsWith(".tar") || data.endsWith(".7z") || data.endsWith(".gz"))) {
                        // Formats the millisecond timestamp as yyyy/MM/dd text. Of the builders
                        // here, only this one fills the date-text argument; the others pass "".
                        String date = DateFormat.format("yyyy/MM/dd", dateModified * 1000L).toString();
                        // withAppendedId produces the same id-suffixed form as the
                        // withAppendedPath call used in the other queries.
                        Uri contentUri = ContentUris.withAppendedId(MediaStore.Files.getContentUri("external"), id);
                        String displaySize = Formatter.formatFileSize(mContext, size);
                        MediaStoreData shot = new MediaStoreData(type, id,
                                contentUri, "", dateModified * 1000L, 0,
                                0, data, size, displayName,
                                date, "00:00", displaySize,
                                false);
                        mediaStoreData.add(shot);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return mediaStoreData;
    }

    /**
     * Finds APKs by walking the whole external storage tree instead of querying MediaStore, so its
     * cost grows with the number of files on the device. Each match gets a FileProvider URI, the
     * fixed package-archive MIME type and id 0.
     */
    public static ArrayList<MediaStoreData> queryMusicApk(Context context, MediaType type) {
        ArrayList<MediaStoreData> mediaStoreData = new ArrayList<>();
        ArrayList<File> fileArray = new ArrayList<>();

        File rootDirectory = Environment.getExternalStorageDirectory();
        // If the storage root is missing or is not a directory, no files are scanned and an empty
        // list is returned.
        if (rootDirectory.exists() && rootDirectory.isDirectory()) {
            ArrayList<File> fileArray1 = listFilesRecursively(rootDirectory);
            fileArray.addAll(fileArray1);

        }

        for (File file : fileArray) {
            // getExtension returns the text after the last dot, or "" when there is none.
            // "Game.APK" gives "APK", then ".APK", and after lower-casing in Locale.ROOT, ".apk",
            // which matches.
            String extension = FilesKt.getExtension(file);
            boolean isEmpty = extension.length() > 0;
            if (isEmpty) {
                extension = ".".concat(extension);
            } else {
                extension = "";
            }
            Locale root = Locale.ROOT;
            String lowercase = extension.toLowerCase(root);
            if (lowercase.equals(".apk")) {
                String path = file.getAbsolutePath();
                String name = file.getName();
                // The authority is the package name plus ".fileprovider". getUriForFile throws
                // IllegalArgumentException for a file outside the provider's configured paths, and
                // nothing here catches it, so one such file ends the whole call.
                Uri uri = FileProvider.getUriForFile(context, context.getApplicationContext().getPackageName() + ".fileprovider", file);
                long timeStamp = file.lastModified();
                long size = file.length();
                String string = Formatter.formatFileSize(context, file.length());
                // Every APK entry gets id 0 because these files do not come from a MediaStore row.
                // lastModified is already in milliseconds, so no scaling is applied.
                MediaStoreData shot = new MediaStoreData(type, 0, uri, "application/vnd.android.package-archive", timeStamp, 0, 0, path, size, name, "", "00:00", string, false);
                mediaStoreData.add(shot);
            }
        }
        return mediaStoreData;
    }
}
