/*
 * Stores, changes, removes and lists StartData rows in the start_data table of a
 * RetryEventDatabase through Room. The constructor builds the insert, delete and update adapters
 * and the two shared delete statements once, and every DAO call reuses them. Each suspend method
 * hands a Callable to CoroutinesRoom.execute, which runs it off the caller's thread. Each write
 * opens its own transaction and commits only if the statement finishes. The read needs no
 * transaction and turns every cursor row back into a StartData.
 */
package com.cyladex.quickdlbrowser.sqldb

import android.database.Cursor
import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import androidx.room.EntityDeletionOrUpdateAdapter
import androidx.room.EntityInsertionAdapter
import androidx.room.RoomSQLiteQuery
import androidx.room.SharedSQLiteStatement
import androidx.room.util.createCancellationSignal
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.query
import androidx.sqlite.db.SupportSQLiteStatement
import java.util.concurrent.Callable

@Suppress("UNCHECKED_CAST")
class StartDataDao_Impl(
  private val `__db`: RetryEventDatabase,
) : StartDataDao {
  /**
   * Built once in init and reused by every call, so each SQL string is written in one place only.
   */
  private val __insertAdapterOfStartData: EntityInsertionAdapter<StartData>
  private val __deleteAdapterOfStartData: EntityDeletionOrUpdateAdapter<StartData>
  private val __updateAdapterOfStartData: EntityDeletionOrUpdateAdapter<StartData>
  private val __preparedStmtOfDeleteById: SharedSQLiteStatement
  private val __preparedStmtOfDeleteAll: SharedSQLiteStatement
  init {
    // nullif(?, 0) binds an id of 0 as NULL so SQLite can choose the key. A StartData with id 0 is
    // inserted without a fixed key, while id 7 is inserted as 7. OR ABORT makes a duplicate id
    // throw, and insert then rolls back.
    this.__insertAdapterOfStartData = object : EntityInsertionAdapter<StartData>(__db) {
      protected override fun createQuery(): String =
          "INSERT OR ABORT INTO `start_data` (`id`,`startName`,`updateTime`,`startURL`,`iconURL`,`checkState`) VALUES (nullif(?, 0),?,?,?,?,?)"

      protected override fun bind(statement: SupportSQLiteStatement, entity: StartData) {
        statement.bindLong(1, entity.id)
        // bindString cannot take null, so each nullable text column is bound as SQL NULL on its
        // own branch.
        if (entity.startName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.startName)
        }
        statement.bindLong(3, entity.updateTime)
        if (entity.startURL == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.startURL)
        }
        if (entity.iconURL == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.iconURL)
        }
        // The boolean is stored as 1 or 0. getAllStartData reads any nonzero value back as true.
        val _tmp: Int = if (entity.checkState) 1 else 0
        statement.bindLong(6, _tmp.toLong())
      }
    }
    // Matches on id alone. The other fields of the passed entity play no part, and an id with no
    // row deletes nothing.
    this.__deleteAdapterOfStartData = object : EntityDeletionOrUpdateAdapter<StartData>(__db) {
      protected override fun createQuery(): String = "DELETE FROM `start_data` WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: StartData) {
        statement.bindLong(1, entity.id)
      }
    }
    // id is bound twice. Parameter 1 rewrites the id and parameter 7 selects the row, so the key
    // stays the same. An entity whose id matches no row changes nothing and raises no error.
    this.__updateAdapterOfStartData = object : EntityDeletionOrUpdateAdapter<StartData>(__db) {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `start_data` SET `id` = ?,`startName` = ?,`updateTime` = ?,`startURL` = ?,`iconURL` = ?,`checkState` = ? WHERE `id` = ?"

      protected override fun bind(statement: SupportSQLiteStatement, entity: StartData) {
        statement.bindLong(1, entity.id)
        if (entity.startName == null) {
          statement.bindNull(2)
        } else {
          statement.bindString(2, entity.startName)
        }
        statement.bindLong(3, entity.updateTime)
        if (entity.startURL == null) {
          statement.bindNull(4)
        } else {
          statement.bindString(4, entity.startURL)
        }
        if (entity.iconURL == null) {
          statement.bindNull(5)
        } else {
          statement.bindString(5, entity.iconURL)
        }
        val _tmp: Int = if (entity.checkState) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.id)
      }
    }
    // A SharedSQLiteStatement hands out one compiled statement through acquire and takes it back
    // through release, so calls must pair the two.
    this.__preparedStmtOfDeleteById = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM start_data WHERE id = ?"
    }
    this.__preparedStmtOfDeleteAll = object : SharedSQLiteStatement(__db) {
      public override fun createQuery(): String = "DELETE FROM start_data"
    }
  }

  public override suspend fun deleteAll() {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        // The statement is acquired before the transaction and released in the outer finally, so
        // it is returned even when beginTransaction or the delete throws.
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteAll.acquire()
        try {
          __db.beginTransaction()
          try {
            // endTransaction commits only if setTransactionSuccessful was reached. If
            // executeUpdateDelete throws, the whole delete is rolled back.
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteAll.release(_stmt)
        }
      }
    })
  }

  /**
   * The true argument asks Room to run the Callable as a write inside a transaction.
   */
  public override suspend fun insert(data: StartData) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __insertAdapterOfStartData.insert(data)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun delete(data: StartData) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          // handle returns the number of rows removed, and delete does not use it.
          __deleteAdapterOfStartData.handle(data)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun update(data: StartData) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        __db.beginTransaction()
        try {
          __updateAdapterOfStartData.handle(data)
          __db.setTransactionSuccessful()
        } finally {
          __db.endTransaction()
        }
      }
    })
  }

  public override suspend fun deleteById(id: Long) {
    return CoroutinesRoom.execute(__db, true, object : Callable<Unit> {
      public override fun call() {
        val _stmt: SupportSQLiteStatement = __preparedStmtOfDeleteById.acquire()
        // Parameter 1 is bound before the transaction starts. Every call binds its own id, because
        // the statement object is shared between calls.
        _stmt.bindLong(1, id)
        try {
          __db.beginTransaction()
          try {
            _stmt.executeUpdateDelete()
            __db.setTransactionSuccessful()
          } finally {
            __db.endTransaction()
          }
        } finally {
          __preparedStmtOfDeleteById.release(_stmt)
        }
      }
    })
  }

  /**
   * Reads the whole table in one pass. The false argument runs the Callable without a transaction,
   * and the cancellation signal lets Room stop the query when the coroutine is cancelled.
   */
  public override suspend fun getAllStartData(): List<StartData> {
    val _sql: String = "SELECT * FROM start_data"
    // 0 declares that the query takes no bind arguments.
    val _statement: RoomSQLiteQuery = RoomSQLiteQuery.acquire(_sql, 0)
    val _cancellationSignal: CancellationSignal? = createCancellationSignal()
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, object : Callable<List<StartData>> {
      public override fun call(): List<StartData> {
        val _cursor: Cursor = query(__db, _statement, false, null)
        try {
          // Columns are looked up by name, so their order in the table does not matter. A missing
          // column throws before any row is read.
          val _cursorIndexOfId: Int = getColumnIndexOrThrow(_cursor, "id")
          val _cursorIndexOfStartName: Int = getColumnIndexOrThrow(_cursor, "startName")
          val _cursorIndexOfUpdateTime: Int = getColumnIndexOrThrow(_cursor, "updateTime")
          val _cursorIndexOfStartURL: Int = getColumnIndexOrThrow(_cursor, "startURL")
          val _cursorIndexOfIconURL: Int = getColumnIndexOrThrow(_cursor, "iconURL")
          val _cursorIndexOfCheckState: Int = getColumnIndexOrThrow(_cursor, "checkState")
          // getCount sizes the list up front, so it does not grow while rows are added.
          val _result: MutableList<StartData> = ArrayList<StartData>(_cursor.getCount())
          while (_cursor.moveToNext()) {
            val _item: StartData
            val _tmpId: Long
            _tmpId = _cursor.getLong(_cursorIndexOfId)
            val _tmpStartName: String?
            if (_cursor.isNull(_cursorIndexOfStartName)) {
              _tmpStartName = null
            } else {
              _tmpStartName = _cursor.getString(_cursorIndexOfStartName)
            }
            val _tmpUpdateTime: Long
            _tmpUpdateTime = _cursor.getLong(_cursorIndexOfUpdateTime)
            val _tmpStartURL: String?
            if (_cursor.isNull(_cursorIndexOfStartURL)) {
              _tmpStartURL = null
            } else {
              _tmpStartURL = _cursor.getString(_cursorIndexOfStartURL)
            }
            val _tmpIconURL: String?
            if (_cursor.isNull(_cursorIndexOfIconURL)) {
              _tmpIconURL = null
            } else {
              _tmpIconURL = _cursor.getString(_cursorIndexOfIconURL)
            }
            val _tmpCheckState: Boolean
            val _tmp: Int
            _tmp = _cursor.getInt(_cursorIndexOfCheckState)
            _tmpCheckState = _tmp != 0
            // startName, startURL and iconURL pass through !!. A row holding NULL in any of them
            // throws NullPointerException, and no list is returned for that read.
            _item = StartData(_tmpId,_tmpStartName!!,_tmpUpdateTime,_tmpStartURL!!,_tmpIconURL!!,_tmpCheckState)
            _result.add(_item)
          }
          return _result
        } finally {
          // Runs on success and on failure alike: the cursor is closed and the query object is
          // released back to RoomSQLiteQuery.
          _cursor.close()
          _statement.release()
        }
      }
    })
  }
}
