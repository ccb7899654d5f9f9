package com.valrovio.fetalHealth.consumer.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Shared pool of background threads for work that must not run on the main thread.
 */
public class ThreadManager {
    /**
     * volatile so the double-checked creation below never hands another thread a half-built
     * instance.
     */
    private static volatile ThreadManager sInstance;
    /**
     * A cached pool reuses idle threads and adds a new one whenever none is free, with no upper
     * bound.
     */
    private final ExecutorService mExecutor = Executors.newCachedThreadPool();

    public static ThreadManager getInstance() {
        if (sInstance == null) {
            synchronized (ThreadManager.class) {
                if (sInstance == null) {
                    sInstance = new ThreadManager();
                }
            }
        }
        return sInstance;
    }

    public void execute(Runnable runnable) {
        mExecutor.execute(runnable);
    }
}
