/*
 * Room entity that stores one event name with its parameters, kept as a single string, in
 * retry_event_data.
 */
package com.cyladex.quickdlbrowser.sqldb

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import java.io.Serializable

/**
 * Leaving id at 0 lets Room generate the key on insert.
 */
@Entity(tableName = "retry_event_data")
data class RetryEventData(
    @PrimaryKey(autoGenerate = true)val id: Long = 0,
    @ColumnInfo(name = "event_name") val eventName: String,
    @ColumnInfo(name = "event_params") val eventParams: String
) : Serializable
