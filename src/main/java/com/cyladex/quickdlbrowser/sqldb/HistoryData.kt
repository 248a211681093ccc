/*
 * Room entity for one history row in history_data, holding a page title, its URL, an icon URL and
 * an update time.
 */
package com.cyladex.quickdlbrowser.sqldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * An id of 0 makes Room assign the key on insert; checkState has no ColumnInfo but is still stored
 * under its field name.
 */
@Entity(tableName = "history_data")
data class HistoryData(
    @PrimaryKey(autoGenerate = true)val id: Long = 0,
    @ColumnInfo(name = "title") val title: String,
    @ColumnInfo(name = "updateTime") var updateTime: Long = 0,
    @ColumnInfo(name = "historyURL") val historyURL: String,
    @ColumnInfo(name = "iconURL") val iconURL: String = "",
    var checkState: Boolean = false
) : Serializable
