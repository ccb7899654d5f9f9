package com.valrovio.fetalHealth.consumer.database;

import androidx.room.RoomDatabase;

/**
 * The app's Room database of downloaded data files, reports and report owners. Room builds it
 * through the hand-written AppDatabase_Impl.
 */
public abstract class AppDatabase extends RoomDatabase {

    public abstract FileModelDao fileModelDao();

    public abstract ReportModelDao reportModelDao();

    public abstract ReportInfoModelDao reportInfoModelDao();
}
