/*
 * Room entity for a start_data row holding a name, a URL, an icon URL and an update time, read and
 * written through StartDataDao.
 */
package com.cyladex.quickdlbrowser.sqldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Name, URL and icon are mutable, so a loaded row can be edited in place and passed to
 * StartDataDao.update, which finds it by id.
 */
@Entity(tableName = "start_data")
data class StartData(
    @PrimaryKey(autoGenerate = true)val id: Long = 0,
    @ColumnInfo(name = "startName") var startName: String,
    @ColumnInfo(name = "updateTime") val updateTime: Long = 0,
    @ColumnInfo(name = "startURL") var startURL: String,
    @ColumnInfo(name = "iconURL") var iconURL: String = "",
    var checkState: Boolean = false
) : Serializable
