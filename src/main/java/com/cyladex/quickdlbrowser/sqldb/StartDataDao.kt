/*
 * Room data access for start_data rows; every method suspends, so callers must run it from a
 * coroutine.
 */
package com.cyladex.quickdlbrowser.sqldb

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Update

@Dao
interface StartDataDao {
    /**
     * With no conflict strategy given, inserting an id that already exists aborts with an error.
     */
    @Insert
    suspend fun insert(startData: StartData)

    /**
     * Update matches the row by primary key, so an unknown id changes nothing.
     */
    @Update
    suspend fun update(startData: StartData)

    @Delete
    suspend fun delete(startData: StartData)

    @Query("DELETE FROM start_data")
    suspend fun deleteAll()

    @Query("DELETE FROM start_data WHERE id = :id")
    suspend fun deleteById(id: Long)

    @Query("SELECT * FROM start_data")
    suspend fun getAllStartData(): List<StartData>

    /**
     * Returns the same list as getAllStartData, with no ORDER BY, so the row order is not fixed.
     */
    suspend fun getAll(): List<StartData> = getAllStartData()
}
