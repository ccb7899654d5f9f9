/*
 * Stores, clears and reads fetal report rows in the `ReportModel` table of a Room database. The
 * constructor prepares two reusable statements: an insert adapter that maps each `ReportModel`
 * field to a numbered placeholder, and a shared DELETE. `insert` and `deleteAll` run those
 * statements inside a transaction. Both read methods acquire a pooled query, open a cursor,
 * resolve every column index by name once, then copy each row into a new `ReportModel`, turning
 * SQL NULL into a null field. Every method first asserts that it is not running inside a
 * suspending transaction, and the read and delete paths release their statement and cursor in
 * finally blocks.
 */
package com.valrovio.fetalHealth.consumer.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.List;

/**
 * Each public method is a blocking call on the calling thread; nothing here switches threads or
 * returns observable results.
 */
public final class ReportModelDao_Impl implements ReportModelDao {
  /**
   * The database that every operation runs against; it also supplies the connection to the insert
   * adapter and the shared delete statement.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement so it is compiled once and rebound for each entity
   * passed to insert.
   */
  private final EntityInsertionAdapter<ReportModel> insertionAdapter;

  /**
   * A single reusable DELETE statement; callers must pair acquire with release so the shared slot
   * is returned even when execution fails.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  public ReportModelDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<ReportModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that collides with an existing key or unique constraint overwrite
        // the old row instead of failing. The column order here fixes the placeholder numbers used
        // in bind, so userInfoId is 1 and uploadState is 19; reordering one without the other
        // would write values into the wrong columns.
        return "INSERT OR REPLACE INTO `ReportModel` (`userInfoId`,`score`,`startTime`,`endTime`,`type`,`pregnantWeek`,`pregnantDay`,`reportCode`,`baseRate`,`avgRate`,`amplitudeVariation`,`circleVariation`,`speedUp`,`speedDown`,`contractionIntensity`,`babyMovement`,`parentBaseRate`,`hiberlite_id`,`uploadState`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ReportModel value) {
        if (value.userInfoId == null) {
          stmt.bindNull(1);
        } else {
          // userInfoId and reportCode are the only text columns, so they use bindString; all other
          // columns are bound as integers.
          stmt.bindString(1, value.userInfoId);
        }
        if (value.score == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, value.score);
        }
        // No null branch for the two time columns: they are always written as numbers, which
        // matches the read side calling getLong on them without an isNull check.
        stmt.bindLong(3, value.startTime);
        stmt.bindLong(4, value.endTime);
        if (value.type == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.type);
        }
        if (value.pregnantWeek == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.pregnantWeek);
        }
        if (value.pregnantDay == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.pregnantDay);
        }
        if (value.reportCode == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.reportCode);
        }
        if (value.baseRate == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, value.baseRate);
        }
        if (value.avgRate == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindLong(10, value.avgRate);
        }
        if (value.amplitudeVariation == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindLong(11, value.amplitudeVariation);
        }
        if (value.circleVariation == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindLong(12, value.circleVariation);
        }
        if (value.speedUp == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.speedUp);
        }
        if (value.speedDown == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.speedDown);
        }
        if (value.contractionIntensity == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.contractionIntensity);
        }
        if (value.babyMovement == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.babyMovement);
        }
        if (value.parentBaseRate == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.parentBaseRate);
        }
        if (value.hiberlite_id == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindLong(18, value.hiberlite_id);
        }
        if (value.uploadState == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindLong(19, value.uploadState);
        }
      }
    };
    // Shared statement for clearing the whole table; it takes no arguments, so one compiled
    // instance can be reused on every call.
    this.deleteAllStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM ReportModel";
        return _query;
      }
    };
  }

  @Override
  public void insert(final ReportModel... values) {
    // Room check that this blocking call is not made from inside a coroutine-based transaction; it
    // throws instead of running the query.
    database.assertNotSuspendingTransaction();
    // One transaction covers the whole array, so a multi-entity insert is all-or-nothing. If any
    // row fails, setTransactionSuccessful is skipped and endTransaction rolls back the rows
    // already written. An empty array commits an empty transaction.
    database.beginTransaction();
    try {
      insertionAdapter.insert(values);
      database.setTransactionSuccessful();
    } finally {
      // In finally, so the transaction is always closed; it commits only if it was marked
      // successful and otherwise rolls back.
      database.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    database.assertNotSuspendingTransaction();
    // Acquired before the transaction starts and released only after endTransaction, so the shared
    // statement is returned whether the delete succeeds or throws.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    database.beginTransaction();
    try {
      // The affected-row count returned here is discarded; callers cannot tell how many reports
      // were removed.
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<ReportModel> loadReport() {
    final String _sql = "SELECT * FROM ReportModel";
    // Zero argument slots, because this query has no placeholders; the pooled query object must be
    // released after use.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Indices are looked up by name once, before the row loop, so the column order of SELECT *
      // does not matter. getColumnIndexOrThrow throws if a column is missing, for example when the
      // stored table does not match the expected schema.
      final int _cursorIndexOfUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPregnantWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnantWeek");
      final int _cursorIndexOfPregnantDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnantDay");
      final int _cursorIndexOfReportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCode");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfAvgRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRate");
      final int _cursorIndexOfAmplitudeVariation = CursorUtil.getColumnIndexOrThrow(_cursor, "amplitudeVariation");
      final int _cursorIndexOfCircleVariation = CursorUtil.getColumnIndexOrThrow(_cursor, "circleVariation");
      final int _cursorIndexOfSpeedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "speedUp");
      final int _cursorIndexOfSpeedDown = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDown");
      final int _cursorIndexOfContractionIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "contractionIntensity");
      final int _cursorIndexOfBabyMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "babyMovement");
      final int _cursorIndexOfParentBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "parentBaseRate");
      final int _cursorIndexOfHiberliteId = CursorUtil.getColumnIndexOrThrow(_cursor, "hiberlite_id");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      // Sized from the row count; an empty table yields an empty list, never null.
      final List<ReportModel> _result = new ArrayList<ReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportModel _item;
        _item = new ReportModel();
        // Text columns need no isNull check because getString already returns null for NULL.
        // Integer columns are checked first, because getInt cannot report NULL, and the check
        // keeps a missing value distinct from a real 0.
        _item.userInfoId = _cursor.getString(_cursorIndexOfUserInfoId);
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _item.score = null;
        } else {
          _item.score = _cursor.getInt(_cursorIndexOfScore);
        }
        // Read without an isNull check, mirroring how the bind step always writes these two
        // columns as numbers.
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPregnantWeek)) {
          _item.pregnantWeek = null;
        } else {
          _item.pregnantWeek = _cursor.getInt(_cursorIndexOfPregnantWeek);
        }
        if (_cursor.isNull(_cursorIndexOfPregnantDay)) {
          _item.pregnantDay = null;
        } else {
          _item.pregnantDay = _cursor.getInt(_cursorIndexOfPregnantDay);
        }
        _item.reportCode = _cursor.getString(_cursorIndexOfReportCode);
        if (_cursor.isNull(_cursorIndexOfBaseRate)) {
          _item.baseRate = null;
        } else {
          _item.baseRate = _cursor.getInt(_cursorIndexOfBaseRate);
        }
        if (_cursor.isNull(_cursorIndexOfAvgRate)) {
          _item.avgRate = null;
        } else {
          _item.avgRate = _cursor.getInt(_cursorIndexOfAvgRate);
        }
        if (_cursor.isNull(_cursorIndexOfAmplitudeVariation)) {
          _item.amplitudeVariation = null;
        } else {
          _item.amplitudeVariation = _cursor.getInt(_cursorIndexOfAmplitudeVariation);
        }
        if (_cursor.isNull(_cursorIndexOfCircleVariation)) {
          _item.circleVariation = null;
        } else {
          _item.circleVariation = _cursor.getInt(_cursorIndexOfCircleVariation);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedUp)) {
          _item.speedUp = null;
        } else {
          _item.speedUp = _cursor.getInt(_cursorIndexOfSpeedUp);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedDown)) {
          _item.speedDown = null;
        } else {
          _item.speedDown = _cursor.getInt(_cursorIndexOfSpeedDown);
        }
        if (_cursor.isNull(_cursorIndexOfContractionIntensity)) {
          _item.contractionIntensity = null;
        } else {
          _item.contractionIntensity = _cursor.getInt(_cursorIndexOfContractionIntensity);
        }
        if (_cursor.isNull(_cursorIndexOfBabyMovement)) {
          _item.babyMovement = null;
        } else {
          _item.babyMovement = _cursor.getInt(_cursorIndexOfBabyMovement);
        }
        if (_cursor.isNull(_cursorIndexOfParentBaseRate)) {
          _item.parentBaseRate = null;
        } else {
          _item.parentBaseRate = _cursor.getInt(_cursorIndexOfParentBaseRate);
        }
        if (_cursor.isNull(_cursorIndexOfHiberliteId)) {
          _item.hiberlite_id = null;
        } else {
          _item.hiberlite_id = _cursor.getInt(_cursorIndexOfHiberliteId);
        }
        if (_cursor.isNull(_cursorIndexOfUploadState)) {
          _item.uploadState = null;
        } else {
          _item.uploadState = _cursor.getInt(_cursorIndexOfUploadState);
        }
        _result.add(_item);
      }
      // The returned list is freshly built; changing it does not touch the database.
      return _result;
    } finally {
      // Runs even if a column lookup throws, so the cursor is closed and the pooled query goes
      // back to Room's pool.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ReportModel> loadReportByCode(final String reportCode) {
    // In SQLite, == is plain equality. If reportCode is null, the placeholder is bound to NULL and
    // the comparison never matches, so the call returns an empty list rather than rows whose code
    // is null.
    final String _sql = "SELECT * FROM ReportModel WHERE reportCode == ?";
    // One argument slot for the single placeholder; bind indexes start at 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (reportCode == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, reportCode);
    }
    database.assertNotSuspendingTransaction();
    // Runs after binding and after the transaction check, so the query always executes with its
    // argument set.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Same by-name index lookup as loadReport. A column added or renamed in the table must be
      // handled here, in loadReport, and in bind.
      final int _cursorIndexOfUserInfoId = CursorUtil.getColumnIndexOrThrow(_cursor, "userInfoId");
      final int _cursorIndexOfScore = CursorUtil.getColumnIndexOrThrow(_cursor, "score");
      final int _cursorIndexOfStartTime = CursorUtil.getColumnIndexOrThrow(_cursor, "startTime");
      final int _cursorIndexOfEndTime = CursorUtil.getColumnIndexOrThrow(_cursor, "endTime");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "type");
      final int _cursorIndexOfPregnantWeek = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnantWeek");
      final int _cursorIndexOfPregnantDay = CursorUtil.getColumnIndexOrThrow(_cursor, "pregnantDay");
      final int _cursorIndexOfReportCode = CursorUtil.getColumnIndexOrThrow(_cursor, "reportCode");
      final int _cursorIndexOfBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "baseRate");
      final int _cursorIndexOfAvgRate = CursorUtil.getColumnIndexOrThrow(_cursor, "avgRate");
      final int _cursorIndexOfAmplitudeVariation = CursorUtil.getColumnIndexOrThrow(_cursor, "amplitudeVariation");
      final int _cursorIndexOfCircleVariation = CursorUtil.getColumnIndexOrThrow(_cursor, "circleVariation");
      final int _cursorIndexOfSpeedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "speedUp");
      final int _cursorIndexOfSpeedDown = CursorUtil.getColumnIndexOrThrow(_cursor, "speedDown");
      final int _cursorIndexOfContractionIntensity = CursorUtil.getColumnIndexOrThrow(_cursor, "contractionIntensity");
      final int _cursorIndexOfBabyMovement = CursorUtil.getColumnIndexOrThrow(_cursor, "babyMovement");
      final int _cursorIndexOfParentBaseRate = CursorUtil.getColumnIndexOrThrow(_cursor, "parentBaseRate");
      final int _cursorIndexOfHiberliteId = CursorUtil.getColumnIndexOrThrow(_cursor, "hiberlite_id");
      final int _cursorIndexOfUploadState = CursorUtil.getColumnIndexOrThrow(_cursor, "uploadState");
      // Capacity comes from the number of matching rows; with no match the list is empty.
      final List<ReportModel> _result = new ArrayList<ReportModel>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final ReportModel _item;
        _item = new ReportModel();
        // Same row-to-entity mapping as loadReport, including the isNull guards that keep absent
        // integer values null instead of 0.
        _item.userInfoId = _cursor.getString(_cursorIndexOfUserInfoId);
        if (_cursor.isNull(_cursorIndexOfScore)) {
          _item.score = null;
        } else {
          _item.score = _cursor.getInt(_cursorIndexOfScore);
        }
        _item.startTime = _cursor.getLong(_cursorIndexOfStartTime);
        _item.endTime = _cursor.getLong(_cursorIndexOfEndTime);
        if (_cursor.isNull(_cursorIndexOfType)) {
          _item.type = null;
        } else {
          _item.type = _cursor.getInt(_cursorIndexOfType);
        }
        if (_cursor.isNull(_cursorIndexOfPregnantWeek)) {
          _item.pregnantWeek = null;
        } else {
          _item.pregnantWeek = _cursor.getInt(_cursorIndexOfPregnantWeek);
        }
        if (_cursor.isNull(_cursorIndexOfPregnantDay)) {
          _item.pregnantDay = null;
        } else {
          _item.pregnantDay = _cursor.getInt(_cursorIndexOfPregnantDay);
        }
        _item.reportCode = _cursor.getString(_cursorIndexOfReportCode);
        if (_cursor.isNull(_cursorIndexOfBaseRate)) {
          _item.baseRate = null;
        } else {
          _item.baseRate = _cursor.getInt(_cursorIndexOfBaseRate);
        }
        if (_cursor.isNull(_cursorIndexOfAvgRate)) {
          _item.avgRate = null;
        } else {
          _item.avgRate = _cursor.getInt(_cursorIndexOfAvgRate);
        }
        if (_cursor.isNull(_cursorIndexOfAmplitudeVariation)) {
          _item.amplitudeVariation = null;
        } else {
          _item.amplitudeVariation = _cursor.getInt(_cursorIndexOfAmplitudeVariation);
        }
        if (_cursor.isNull(_cursorIndexOfCircleVariation)) {
          _item.circleVariation = null;
        } else {
          _item.circleVariation = _cursor.getInt(_cursorIndexOfCircleVariation);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedUp)) {
          _item.speedUp = null;
        } else {
          _item.speedUp = _cursor.getInt(_cursorIndexOfSpeedUp);
        }
        if (_cursor.isNull(_cursorIndexOfSpeedDown)) {
          _item.speedDown = null;
        } else {
          _item.speedDown = _cursor.getInt(_cursorIndexOfSpeedDown);
        }
        if (_cursor.isNull(_cursorIndexOfContractionIntensity)) {
          _item.contractionIntensity = null;
        } else {
          _item.contractionIntensity = _cursor.getInt(_cursorIndexOfContractionIntensity);
        }
        if (_cursor.isNull(_cursorIndexOfBabyMovement)) {
          _item.babyMovement = null;
        } else {
          _item.babyMovement = _cursor.getInt(_cursorIndexOfBabyMovement);
        }
        if (_cursor.isNull(_cursorIndexOfParentBaseRate)) {
          _item.parentBaseRate = null;
        } else {
          _item.parentBaseRate = _cursor.getInt(_cursorIndexOfParentBaseRate);
        }
        if (_cursor.isNull(_cursorIndexOfHiberliteId)) {
          _item.hiberlite_id = null;
        } else {
          _item.hiberlite_id = _cursor.getInt(_cursorIndexOfHiberliteId);
        }
        if (_cursor.isNull(_cursorIndexOfUploadState)) {
          _item.uploadState = null;
        } else {
          _item.uploadState = _cursor.getInt(_cursorIndexOfUploadState);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      // Releases the cursor and the bound query on every path, including when no rows match.
      _cursor.close();
      _statement.release();
    }
  }
}
