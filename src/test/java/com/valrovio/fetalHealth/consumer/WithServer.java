package com.valrovio.fetalHealth.consumer;

import com.activeandroid.ActiveAndroid;
import com.valrovio.fetalHealth.consumer.bean.FetalFile;
import com.valrovio.fetalHealth.consumer.bean.messageDataBase;
import com.valrovio.fetalHealth.consumer.database.RoomDataBaseManager;

import org.junit.After;
import org.junit.Before;

import standin.server.StandInServer;

/**
 * A test of the app beside the server stand-in. Each test begins as on a phone that has just
 * installed the app, in a new process (DeviceHost.endProcess), with a server of its own; after it
 * the process ends and the server stops.
 */
public abstract class WithServer {

    protected StandInServer server;

    @Before
    public final void startServer() throws Exception {
        DeviceHost.endProcess();
        // What the phone kept in earlier tests of this process: the messages and report files
        // (ActiveAndroid) and the reports (Room), which refuses to clear its tables on the main thread.
        ActiveAndroid.getDatabase(messageDataBase.class).delete("messageData", null, null);
        ActiveAndroid.getDatabase(FetalFile.class).delete("fetalfile", null, null);
        Thread clear = new Thread(() -> RoomDataBaseManager.getInstance().getAppDatabase().clearAllTables());
        clear.start();
        clear.join();
        server = new StandInServer();
        server.start();
    }

    @After
    public final void stopServer() throws Exception {
        DeviceHost.endProcess();
        server.stop();
    }
}
