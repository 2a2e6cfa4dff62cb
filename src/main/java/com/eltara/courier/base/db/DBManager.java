/*
 * Keeps one greenDAO database open for whichever courier is logged in, named from a fixed prefix
 * plus that courier's id. getDaoSession compares the expected name with the one it last opened. If
 * the courier changed, it closes the old database, then opens the new one through DBOpenHelper.
 * The lock guards daoMaster and currentDbName so that two threads cannot swap databases at the
 * same time.
 */
package com.eltara.courier.base.db;

import android.content.Context;

import com.eltara.courier.pojo.login.LoginData;
import com.eltara.courier.base.BaseApplication;
import com.eltara.courier.base.db.dao.DaoMaster;
import com.eltara.courier.base.db.dao.DaoSession;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.query.QueryBuilder;

public class DBManager {
    private static final String DB_PREFIX = "db_kd100_";
    private DaoMaster daoMaster;
    private String currentDbName = null;
    private final Object lock = new Object();

//    建议单例
    public static DBManager getInstance() {
        // The holder class is initialised on the first call, so the single instance is created
        // lazily and only once.
        return SingleHolder.instance;
    }

    private static class SingleHolder {
        private static DBManager instance = new DBManager();
    }

    private DBManager() {
        QueryBuilder.LOG_SQL = false; //打印sql语句
        QueryBuilder.LOG_VALUES = false;
    }

    /**
     * 获取数据库名称
     */
    private String getDatabaseName() {
        // With a courier id of 123 this yields db_kd100_123, so each courier gets a separate
        // database file.
        return DB_PREFIX + LoginData.getInstance().getLoginData().getCourierId();
    }

    /**
     * 获取MasterSession
     */
    public DaoSession getDaoSession() {
        synchronized (lock) {
            String expectDBName = getDatabaseName();
            // 登录的快递员变了，关闭旧数据库
            if (!expectDBName.equals(currentDbName) && daoMaster != null) {
                daoMaster.getDatabase().close();
                daoMaster = null;
            }
            if (daoMaster == null) {
                DaoMaster.OpenHelper helper = new DBOpenHelper(BaseApplication.get(), expectDBName);
                daoMaster = new DaoMaster(helper.getWritableDatabase());
                currentDbName = expectDBName;//赋值了数据库
            }
        }
        // Each call returns a new session over the shared connection.
        return daoMaster.newSession();
    }

    public class DBOpenHelper extends DaoMaster.OpenHelper{

        DBOpenHelper(Context context, String name) {
            super(context, name);
        }

        /**
         * The body is empty, so nothing is dropped or migrated when the schema version rises.
         */
        @Override
        public void onUpgrade(Database database, int oldVersion, int newVersion) {
        }

    }
}
