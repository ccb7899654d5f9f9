/*
 * Implements FileModelDao on a RoomDatabase. The constructor prepares one insertion adapter whose
 * statement writes all eleven FileModel columns. insertAll runs that adapter inside a single
 * transaction. loadFile binds four filter values into a SELECT and maps each cursor row back into
 * a new FileModel. Both methods check that no suspending transaction is open before touching the
 * database. The column names used in the SQL and in the cursor lookups must match the FileModel
 * field names exactly, or the insert fails or the lookups throw.
 */
package com.valrovio.fetalHealth.consumer.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FileModelDao_Impl implements FileModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<FileModel> __insertionAdapterOfFileModel;

  public FileModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // The adapter is built once per DAO and reused for every insert. createQuery supplies the SQL,
    // and bind fills its placeholders for each entity.
    this.__insertionAdapterOfFileModel = new EntityInsertionAdapter<FileModel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a row that collides on a unique or primary key replaces the
        // existing row instead of failing. The placeholder order here fixes the 1-based indexes
        // used in bind below.
        return "INSERT OR REPLACE INTO `FileModel` (`userInfoId`,`date`,`endtime`,`filePath`,`filename`,`hiberlite_id`,`reportCode`,`report`,`starttime`,`type`,`upload`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, FileModel value) {
        // Each nullable field is bound as SQL NULL when it is null, because bindString and
        // bindLong take non-null values. Integer fields are widened to long through bindLong; for
        // example, upload = 1 is bound as 1 at index 11.
        if (value.userInfoId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.userInfoId);
        }
        if (value.date == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.date);
        }
        if (value.endtime == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, value.endtime);
        }
        if (value.filePath == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.filePath);
        }
        if (value.filename == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.filename);
        }
        if (value.hiberlite_id == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.hiberlite_id);
        }
        if (value.reportCode == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.reportCode);
        }
        if (value.report == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.report);
        }
        if (value.starttime == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.starttime);
        }
        if (value.type == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.type);
        }
        if (value.upload == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.upload);
        }
      }
    };
  }

  @Override
  public void insertAll(FileModel... models) {
    // Blocking database calls are rejected while a suspending transaction is in progress, so this
    // check runs before anything is written.
    __db.assertNotSuspendingTransaction();
    // All models are written in one transaction. If insert throws, setTransactionSuccessful is
    // skipped and endTransaction rolls back every row from this call, so a batch is never half
    // written.
    __db.beginTransaction();
    try {
      __insertionAdapterOfFileModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<FileModel> loadFile(String reportCode, String userInfoId, int type, long startime) {
    // In SQLite, `= NULL` and `== NULL` are never true. A null reportCode or userInfoId therefore
    // returns an empty list, not the rows whose column is null.
    final String _sql = "SELECT * FROM FileModel WHERE reportCode == ? AND userInfoId == ? AND type == ? AND starttime = ?";
    // The argument count 4 must match the number of placeholders. The pooled statement is handed
    // back in the finally block.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 4);
    int _argIndex = 1;
    if (reportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportCode);
    }
    _argIndex = 2;
    if (userInfoId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userInfoId);
    }
    _argIndex = 3;
    // type and starttime are primitives, so they are bound directly with no null branch.
    _statement.bindLong(_argIndex, type);
    _argIndex = 4;
    _statement.bindLong(_argIndex, startime);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. getColumnIndexOrThrow throws
      // if a column is absent from the result, for example when the table schema differs from
      // FileModel.
      final int _cursorIndexOfUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoId");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfEndtime = CursorUtil.getColumnIndexOrThrow(_cursor, "endtime");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filePath");
      final int _cursorIndexOfFilename = CursorUtil.getColumnIndexOrThrow(_cursor, "filename");
      final int _cursorIndexOfHiberliteId = CursorUtil.getColumnIndexOrThrow(_cursor, "hiberlite_id");
      final int _cursorIndexOfReportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCode");
      final int _cursorIndexOfReport = CursorUtil.getColumnIndexOrThrow(_cursor, "report");
      final int _cursorIndexOfStarttime = CursorUtil.getColumnIndexOrThrow(_cursor, "starttime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfUpload = CursorUtil.getColumnIndexOrThrow(_cursor, "upload");
      // The list is sized to the row count. A query that matches nothing yields an empty list,
      // never null.
      final List<FileModel> _result = new ArrayList<FileModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FileModel _item;
        _item = new FileModel();
        _item.userInfoId = _cursor.getString(_cursorIndexOfUserInfoId);
        // Numeric columns are checked with isNull first, because getLong and getInt cannot report
        // a null and the boxed field must stay null. String columns skip this check since
        // getString can return null itself.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _item.date = null;
        } else {
          _item.date = _cursor.getLong(_cursorIndexOfDate);
        }
        if (_cursor.isNull(_cursorIndexOfEndtime)) {
          _item.endtime = null;
        } else {
          _item.endtime = _cursor.getLong(_cursorIndexOfEndtime);
        }
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.filename = _cursor.getString(_cursorIndexOfFilename);
        if (_cursor.isNull(_cursorIndexOfHiberliteId)) {
          _item.hiberlite_id = null;
        } else {
          _item.hiberlite_id = _cursor.getInt(_cursorIndexOfHiberliteId);
        }
        _item.reportCode = _cursor.getString(_cursorIndexOfReportCode);
        if (_cursor.isNull(_cursorIndexOfReport)) {
          _item.report = null;
        } else {
          _item.report = _cursor.getInt(_cursorIndexOfReport);
        }
        if (_cursor.isNull(_cursorIndexOfStarttime)) {
          _item.starttime = null;
        } else {
          _item.starttime = _cursor.getLong(_cursorIndexOfStarttime);
        }
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfUpload)) {
          _item.upload = null;
        } else {
          _item.upload = _cursor.getInt(_cursorIndexOfUpload);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the statement in finally returns the pooled query even
      // when mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
