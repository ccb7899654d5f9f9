package com.valrovio.fetalHealth.consumer.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * Started service that keeps the app's process alive while it runs; MyApplication.finish stops it.
 * It cannot be bound.
 */
public class CrKeepAliveService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
