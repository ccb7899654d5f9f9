/*
 * Keeps one lazily created, process-wide holder for the app's Room database, which must be opened
 * by createDataBase before use.
 */
package com.valrovio.fetalHealth.consumer.database;

import android.content.Context;
import android.os.Environment;

import androidx.room.Room;

import java.io.File;

public class RoomDataBaseManager {
    /**
     * volatile together with the locked second null check ensures that only one instance is
     * created and published to all threads.
     */
    private static volatile RoomDataBaseManager sInstance;
    public static RoomDataBaseManager getInstance() {
        if (sInstance == null) {
            synchronized (RoomDataBaseManager.class) {
                if (sInstance == null) {
                    sInstance = new RoomDataBaseManager();
                }
            }
        }
        return sInstance;
    }

    private AppDatabase mAppDatabase;

    public void createDataBase(Context context){
        // Builds the absolute path, under the system data directory, of a proto folder for this
        // package; mkdirs creates it before Room opens the file, and its result is ignored.
        String dir = Environment.getDataDirectory().getPath() + "/data/" + context.getPackageName();
        dir = dir + "/proto";
        File dirFile = new File(dir);
        dirFile.mkdirs();
        String file = dir + "/FetalReport_Other.db";
        // Main-thread queries are allowed, and a schema version change with no migration drops and
        // recreates the tables, losing stored reports.
        mAppDatabase = Room.databaseBuilder(context,AppDatabase.class,file)
                .allowMainThreadQueries()
                .fallbackToDestructiveMigration()
                .build();
    }

    /**
     * Returns null until createDataBase has run.
     */
    public AppDatabase getAppDatabase(){
        return mAppDatabase;
    }
}
