/*
 * A ContentProvider that Robolectric registers under MediaStore's authority, backed by a single
 * in-memory SQLite table. Queries pass the caller's projection, selection and sort order straight
 * to that table whatever the URI, and inserts return the URI with the new row id appended. A
 * delete notifies observers of the files URI, so screens that watch MediaStore can refresh.
 */
package com.cyladex.quickdlbrowser.gellery

import android.content.ContentProvider
import android.content.ContentUris
import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import android.net.Uri
import android.provider.MediaStore
import org.robolectric.Robolectric

/** Stands in for the device's MediaStore provider ("media"): one files table the test fills with rows. */
class FakeMediaStore : ContentProvider() {
    private lateinit var db: SQLiteDatabase

    override fun onCreate(): Boolean {
        // An in-memory database, lost along with the provider.
        db = SQLiteDatabase.create(null)
        db.execSQL("CREATE TABLE files(_id INTEGER PRIMARY KEY, _data TEXT, _display_name TEXT, title TEXT, mime_type TEXT, " +
            "media_type INTEGER, _size INTEGER, date_modified INTEGER, datetaken INTEGER, orientation INTEGER, duration INTEGER)")
        return true
    }

    override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
        db.query("files", p, s, a, null, null, o)

    override fun insert(uri: Uri, values: ContentValues?): Uri = ContentUris.withAppendedId(uri, db.insert("files", null, values))

    override fun delete(uri: Uri, s: String?, a: Array<out String>?): Int {
        // For a URI ending in an id such as .../files/5, only row 5 is deleted; for .../files the
        // last segment is not a number, so the caller's selection decides.
        val n = uri.lastPathSegment!!.toLongOrNull()?.let { db.delete("files", "_id = ?", arrayOf("$it")) } ?: db.delete("files", s, a)
        // Always notifies the files URI, whichever URI the delete came in on.
        context!!.contentResolver.notifyChange(files, null)
        return n
    }

    override fun getType(uri: Uri): String? = null
    override fun update(uri: Uri, v: ContentValues?, s: String?, a: Array<out String>?) = 0

    companion object {
        val files: Uri = MediaStore.Files.getContentUri("external")

        /**
         * Registers a new provider for the media authority, so the app's content resolver queries
         * reach this table.
         */
        fun install(): FakeMediaStore = Robolectric.setupContentProvider(FakeMediaStore::class.java, MediaStore.AUTHORITY)
    }

    /** The row MediaStore keeps for a file on storage. */
    fun add(file: java.io.File, mime: String, mediaType: Int, modified: Long): Uri = insert(files, ContentValues().apply {
        put("_data", file.path); put("_display_name", file.name); put("title", file.nameWithoutExtension)
        put("mime_type", mime); put("media_type", mediaType); put("_size", file.length())
        // date_modified is in seconds and datetaken in milliseconds, hence the factor of 1000.
        put("date_modified", modified); put("datetaken", modified * 1000); put("orientation", 0); put("duration", 0)
    })

    /**
     * Display names in table order, since no ORDER BY is given.
     */
    fun names(): List<String> = db.rawQuery("SELECT _display_name FROM files", null).use { c ->
        generateSequence { if (c.moveToNext()) c.getString(0) else null }.toList()
    }
}
