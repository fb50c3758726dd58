/*
 * Keeps one greenDAO session, created lazily under the instance lock so concurrent first calls
 * share it.
 */
package com.cylaren.live.manager;

import com.cylaren.live.application.App;
import com.cylaren.live.bean.DaoMaster;
import com.cylaren.live.bean.DaoSession;

/**
 * The app's local database (greenDAO), opened on first use.
 */
public class DaoManger {

    private static final String DB_NAME = "cylaren_live.db";
    private static final DaoManger INSTANCE = new DaoManger();

    private DaoSession session;

    public static DaoManger getInstance() {
        return INSTANCE;
    }

    public synchronized DaoSession getSession() {
        if (session == null) {
            // greenDAO's DevOpenHelper drops and recreates all tables when the schema version
            // rises, so stored rows are lost.
            session = new DaoMaster(new DaoMaster.DevOpenHelper(App.mContext, DB_NAME).getWritableDb()).newSession();
        }
        return session;
    }
}
