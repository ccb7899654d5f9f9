package com.valrovio.fetalHealth.consumer.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * Implementation of AppDatabase that Room.databaseBuilder looks up by name ("AppDatabase_Impl").
 * Written by hand: the tables follow the columns of the SQL in the *Dao_Impl classes, each with
 * hiberlite_id as its auto-numbered key (the inserts leave it null).
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Schema version and identity; change both when a table changes (the database is rebuilt then).
   */
  private static final int VERSION = 1;
  private static final String IDENTITY_HASH = "325a2cc08da5611774ab494f8a0b12d5";

  private volatile FileModelDao _fileModelDao;

  private volatile ReportModelDao _reportModelDao;

  private volatile ReportInfoModelDao _reportInfoModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `FileModel` (`userInfoId` TEXT, `date` INTEGER, `endtime` INTEGER, `filePath` TEXT, `filename` TEXT, `hiberlite_id` INTEGER PRIMARY KEY AUTOINCREMENT, `reportCode` TEXT, `report` INTEGER, `starttime` INTEGER, `type` INTEGER, `upload` INTEGER)");
        // startTime and endTime are primitive longs in ReportModel, so they are NOT NULL here.
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReportModel` (`userInfoId` TEXT, `score` INTEGER, `startTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `type` INTEGER, `pregnantWeek` INTEGER, `pregnantDay` INTEGER, `reportCode` TEXT, `baseRate` INTEGER, `avgRate` INTEGER, `amplitudeVariation` INTEGER, `circleVariation` INTEGER, `speedUp` INTEGER, `speedDown` INTEGER, `contractionIntensity` INTEGER, `babyMovement` INTEGER, `parentBaseRate` INTEGER, `hiberlite_id` INTEGER PRIMARY KEY AUTOINCREMENT, `uploadState` INTEGER)");
        db.execSQL("CREATE TABLE IF NOT EXISTS `ReportInfoModel` (`reportCode` TEXT, `userInfoId` TEXT, `name` TEXT, `age` INTEGER, `hiberlite_id` INTEGER PRIMARY KEY AUTOINCREMENT)");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `FileModel`");
        db.execSQL("DROP TABLE IF EXISTS `ReportModel`");
        db.execSQL("DROP TABLE IF EXISTS `ReportInfoModel`");
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase db) {
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase db) {
        // The open database is what beginTransaction and the queries of RoomDatabase use.
        mDatabase = db;
        internalInitInvalidationTracker(db);
        if (mCallbacks != null) {
          for (Callback _callback : mCallbacks) {
            _callback.onOpen(db);
          }
        }
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name)
        .callback(_openCallback)
        .build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0),
        "FileModel", "ReportModel", "ReportInfoModel");
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `FileModel`");
      _db.execSQL("DELETE FROM `ReportModel`");
      _db.execSQL("DELETE FROM `ReportInfoModel`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Gives the freed pages back once no transaction is open.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public FileModelDao fileModelDao() {
    if (_fileModelDao != null) {
      return _fileModelDao;
    }
    synchronized (this) {
      if (_fileModelDao == null) {
        _fileModelDao = new FileModelDao_Impl(this);
      }
      return _fileModelDao;
    }
  }

  @Override
  public ReportModelDao reportModelDao() {
    if (_reportModelDao != null) {
      return _reportModelDao;
    }
    synchronized (this) {
      if (_reportModelDao == null) {
        _reportModelDao = new ReportModelDao_Impl(this);
      }
      return _reportModelDao;
    }
  }

  @Override
  public ReportInfoModelDao reportInfoModelDao() {
    if (_reportInfoModelDao != null) {
      return _reportInfoModelDao;
    }
    synchronized (this) {
      if (_reportInfoModelDao == null) {
        _reportInfoModelDao = new ReportInfoModelDao_Impl(this);
      }
      return _reportInfoModelDao;
    }
  }
}
