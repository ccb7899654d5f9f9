/*
 * Implements ReportInfoModelDao on a RoomDatabase with the same pattern as the file DAO. A
 * prebuilt insertion adapter writes all five columns inside one transaction. loadReportByCode
 * binds a single code, reads the matching rows and copies each one into a new ReportInfoModel.
 * Both methods check first that no suspending transaction is open.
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
public final class ReportInfoModelDao_Impl implements ReportInfoModelDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ReportInfoModel> __insertionAdapterOfReportInfoModel;

  public ReportInfoModelDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfReportInfoModel = new EntityInsertionAdapter<ReportInfoModel>(__db) {
      @Override
      public String createQuery() {
        // A row that conflicts on a unique or primary key is replaced rather than rejected. The
        // order of the columns sets the bind indexes 1 to 5.
        return "INSERT OR REPLACE INTO `ReportInfoModel` (`reportCode`,`userInfoId`,`name`,`age`,`hiberlite_id`) VALUES (?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportInfoModel value) {
        // Null fields are bound as SQL NULL. age and hiberlite_id are widened from Integer to
        // long.
        if (value.reportCode == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.reportCode);
        }
        if (value.userInfoId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.userInfoId);
        }
        if (value.name == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.name);
        }
        if (value.age == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.age);
        }
        if (value.hiberlite_id == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.hiberlite_id);
        }
      }
    };
  }

  @Override
  public void insert(ReportInfoModel... models) {
    __db.assertNotSuspendingTransaction();
    // The whole batch commits together. An exception skips setTransactionSuccessful, so
    // endTransaction rolls back every row inserted in this call.
    __db.beginTransaction();
    try {
      __insertionAdapterOfReportInfoModel.insert(models);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<ReportInfoModel> loadReportByCode(String reportCode) {
    // A null reportCode never matches, because `== NULL` is not true in SQLite, so the result is
    // an empty list.
    final String _sql = "SELECT * FROM ReportInfoModel WHERE reportCode == ?";
    // The argument count 1 must equal the number of placeholders, and the statement must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportCode);
    }
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Indexes are resolved by column name before the loop, and the call throws if the result
      // lacks a column.
      final int _cursorIndexOfReportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCode");
      final int _cursorIndexOfUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoId");
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfAge = CursorUtil.getColumnIndexOrThrow(_cursor, "age");
      final int _cursorIndexOfHiberliteId = CursorUtil.getColumnIndexOrThrow(_cursor, "hiberlite_id");
      // The list is presized to the row count and is empty when nothing matches.
      final List<ReportInfoModel> _result = new ArrayList<ReportInfoModel>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ReportInfoModel _item;
        _item = new ReportInfoModel();
        _item.reportCode = _cursor.getString(_cursorIndexOfReportCode);
        _item.userInfoId = _cursor.getString(_cursorIndexOfUserInfoId);
        _item.name = _cursor.getString(_cursorIndexOfName);
        // isNull keeps a stored NULL age as a null Integer instead of a number read by getInt.
        if (_cursor.isNull(_cursorIndexOfAge)) {
          _item.age = null;
        } else {
          _item.age = _cursor.getInt(_cursorIndexOfAge);
        }
        if (_cursor.isNull(_cursorIndexOfHiberliteId)) {
          _item.hiberlite_id = null;
        } else {
          _item.hiberlite_id = _cursor.getInt(_cursorIndexOfHiberliteId);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // The finally block closes the cursor and returns the pooled statement even if reading a row
      // fails.
      _cursor.close();
      _statement.release();
    }
  }
}
