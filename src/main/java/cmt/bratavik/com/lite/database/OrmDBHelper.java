/*
 * Opens the SQLite database "cmt_new" through ORMLite at schema version 7, creates every app table
 * on a fresh install, and migrates older schemas on upgrade. onUpgrade relies on switch
 * fall-through: each case applies the changes that came after that version, then falls into the
 * next case, so an old install runs every later step in order. An unknown old version, or any
 * SQLException during the steps, drops and recreates all tables, which discards all stored rows.
 */
package cmt.bratavik.com.lite.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import cmt.bratavik.com.lite.util.Logger;
import cmt.bratavik.com.lite.entity.G7Message;
import cmt.bratavik.com.lite.entity.OrgConfigInfoEntity;
import cmt.bratavik.com.lite.entity.OrgInfoEntity;
import cmt.bratavik.com.lite.entity.OrgStateInfoEntity;
import cmt.bratavik.com.lite.entity.PushMsg;
import cmt.bratavik.com.lite.entity.SettingManualEntity;
import cmt.bratavik.com.lite.module.task.entity.TaskNaviTipsEntity;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

public class OrmDBHelper extends OrmLiteSqliteOpenHelper {
    private final static String TAG = "OrmDBHelper";
    private static final String DB_NAME = "cmt_new";
    /**
     * Schema versions in order; the newest one is passed to the superclass, so a schema change
     * needs a new constant, a new case in onUpgrade and this constructor updated.
     */
    private static final int DB_VERSION_1_0 = 1;
    private static final int DB_VERSION_2_0 = 2;
    private static final int DB_VERSION_2_0_3 = 3;
    private static final int DB_VERSION_2_1_0 = 4;
    private static final int DB_VERSION_2_1_1 = 5;
    private static final int DB_VERSION_2_2_0 = 6;
    private static final int DB_VERSION_2_2_1 = 7;

    public OrmDBHelper(Context context) {
        this(context, DB_NAME, null, DB_VERSION_2_2_1);
    }

    public OrmDBHelper(Context context, String databaseName, SQLiteDatabase.CursorFactory factory, int databaseVersion) {
        super(context, databaseName, factory, databaseVersion);
    }

    /**
     * All tables are created inside one try, so a failure on one table logs the error and leaves
     * every table after it uncreated.
     */
    @Override
    public void onCreate(SQLiteDatabase db, ConnectionSource source) {
        try {
            TableUtils.createTable(source, UserInfo.class);
            TableUtils.createTable(source, Event.class);
            TableUtils.createTable(source, PunchHistory.class);
            TableUtils.createTable(source, OrgInfoEntity.class);
            TableUtils.createTable(source, OrgConfigInfoEntity.class);
            TableUtils.createTable(source, CashbookDao.class);
            TableUtils.createTable(source, G7Message.class);
            TableUtils.createTable(source, OrgStateInfoEntity.class);
            TableUtils.createTable(source, SettingManualEntity.class);
            TableUtils.createTable(source, TaskNaviTipsEntity.class);
            TableUtils.createTable(source, PushMsg.class);
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "got SQLException when create table", e);
        }
    }

    /**
     * dropTable is called with ignoreErrors set, so tables that are already missing do not stop
     * the rebuild; onCreate then creates the full current set again.
     */
    private void rebuildAllTables(SQLiteDatabase db, ConnectionSource source) throws SQLException {
        TableUtils.dropTable(source, PunchHistory.class, true);
        TableUtils.dropTable(source, UserInfo.class, true);
        TableUtils.dropTable(source, Event.class, true);
        TableUtils.dropTable(source, OrgInfoEntity.class, true);
        TableUtils.dropTable(source, OrgConfigInfoEntity.class, true);
        TableUtils.dropTable(source, CashbookDao.class, true);
        TableUtils.dropTable(source, G7Message.class, true);
        TableUtils.dropTable(source, OrgStateInfoEntity.class, true);
        TableUtils.dropTable(source, SettingManualEntity.class, true);
        TableUtils.dropTable(source, TaskNaviTipsEntity.class, true);
        TableUtils.dropTable(source, PushMsg.class, true);
        onCreate(db, source);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, ConnectionSource source, int oldVersion, int newVersion) {
        try {
            // Example: oldVersion 4 enters at the DB_VERSION_2_1_0 case, recreates
            // OrgConfigInfoEntity, creates TaskNaviTipsEntity, recreates G7Message, creates
            // PushMsg, then stops at the break.
            switch (oldVersion) {
                case DB_VERSION_1_0:
                    rebuildAllTables(db, source);
                case DB_VERSION_2_0:
                    TableUtils.createTable(source, SettingManualEntity.class);
                // Versions 3 and 4 need the same step: OrgConfigInfoEntity is dropped and
                // recreated, losing its rows.
                case DB_VERSION_2_0_3:
                case DB_VERSION_2_1_0:
                    TableUtils.dropTable(source,OrgConfigInfoEntity.class,true);
                    TableUtils.createTable(source, OrgConfigInfoEntity.class);
                case DB_VERSION_2_1_1:
                    TableUtils.createTable(source, TaskNaviTipsEntity.class);
                    TableUtils.dropTable(source, G7Message.class, true);
                    TableUtils.createTable(source, G7Message.class);
                case DB_VERSION_2_2_0:
                    TableUtils.createTable(source, PushMsg.class);
                    // Only this break ends the chain; removing a break-free case layout or adding
                    // a break earlier would skip later migrations for older installs.
                    break;
                default:
                    // Any old version outside 1 to 6 gets a full rebuild.
                    rebuildAllTables(db, source);
            }
        } catch (SQLException e) {
            Logger.errorWithThrowable(TAG, "got SQLException when rebuildAllTables", e);
            try {
                rebuildAllTables(db, source);
            } catch (SQLException e2) {
                Logger.errorWithThrowable(TAG, "got SQLException when rebuildAllTables", e2);
            }
        }
    }
}
