/*
 * Gives an app a SQLite helper that builds its schema from asset SQL scripts, applies numbered
 * migration scripts on upgrade, and maps query results to and from entity classes through
 * TypeAdapterHelper. Create and upgrade paths read SQL from the assets folder, split it with
 * SqlParser and run each statement in order. Write methods (insert, update, delete, execSQL) send
 * a local broadcast on ACTION_DATABASE_DATA_CHANGE only when no transaction is open on the
 * writable database, so work done between beginTransaction and commit produces no change
 * broadcasts. The class also offers file-level helpers to copy, rename, remove, attach and detach
 * database files under the app's database directory.
 */
package com.library.metis.database;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Pair;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.library.metis.database.adapter.TypeAdapterHelper;
import com.library.metis.database.util.NaturalOrderComparator;
import com.library.metis.database.util.SqlParser;
import com.library.metis.log.LogHelper;
import com.library.metis.utils.IOUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class BaseSQLiteOpenHelper extends SQLiteOpenHelper {

    public static final String TAG = "BaseSQLiteOpenHelper";

    public static final String ROOT_PATH = "database";

    public static final String MIGRATION_PATH = ROOT_PATH + "/migrations";


    /**
     * Built from the string form of this class's Package object plus a fixed suffix, so receivers
     * should register with this constant or DATABASE_DATA_CHANGE_INTENT_FILTER rather than
     * rebuilding the text.
     */
    public static final String ACTION_DATABASE_DATA_CHANGE = BaseSQLiteOpenHelper.class.getPackage() + ".ACTION.DATABASE_CHANGE";

    public static final IntentFilter DATABASE_DATA_CHANGE_INTENT_FILTER = new IntentFilter(ACTION_DATABASE_DATA_CHANGE);
    /**
     * Set by onUpgrade in debug mode and cleared by onOpen, which the framework calls after the
     * upgrade finishes, so a database dump is taken both before and after each upgrade.
     */
    boolean isUpgradeRun = false;
    private final TypeAdapterHelper typeAdapterHelper = new TypeAdapterHelper();
    private final Context mContext;

    public BaseSQLiteOpenHelper(Context context, String name, int version) {
        super(context, name, null, version);
        // Keeps the application context so the helper does not hold on to an Activity and can be
        // used for assets, database paths and LocalBroadcastManager for its whole life.
        this.mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        LogHelper.d(TAG, "onCreate  version :%s , path :%s   ", db.getVersion(), db.getPath());
        // Runs the asset script named after the database, e.g. "app.db" becomes
        // "database/app.sql".
        executeCreate(db);
    }

    @Override
    public void onConfigure(SQLiteDatabase db) {
        LogHelper.d(TAG, "onConfigure  version :%s , path :%s   ", db.getVersion(), db.getPath());
        // Runs each time a connection is configured, before onCreate, onUpgrade or onOpen, so
        // attachments left in place are removed before schema work starts.
        detachOnAttachedDataBase(db);
    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        if (LogHelper.isDebugLevel() && isUpgradeRun) {
            // The version is read after the upgrade, so the file suffix names the new version,
            // pairing with the "before_" dump written in onUpgrade.
            dumpDb("after_" + db.getVersion());
            isUpgradeRun = false;
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        if (LogHelper.isDebugLevel()) {
            dumpDb("before_" + oldVersion);
            isUpgradeRun = true;
        }
        LogHelper.d(TAG, "onUpgrade  %s ==>%s ", oldVersion, newVersion);
        executeMigrations(db, oldVersion, newVersion);
    }

    /**
     * Copies the raw database file to the external storage root as "db_dump_<dbname>_<suffix>";
     * the Runnable is run directly on the calling thread, and any error, including a missing file,
     * is only logged.
     */
    public void dumpDb(final String dumpFileName) {
        new Runnable() {
            @Override
            public void run() {
                try {
                    File dbFile = getContext().getDatabasePath(getDatabaseName());
                    if (dbFile == null) return;
                    InputStream inputStream = new FileInputStream(dbFile);
                    File dumpFile = new File(String.format("%s/db_dump_%s_%s", Environment.getExternalStorageDirectory().getPath(), getDatabaseName(), dumpFileName));

                    IOUtils.copyToFile(inputStream, dumpFile);
                } catch (Exception e) {
                    LogHelper.e(TAG, e);

                }

            }
        }.run();
    }

    /**
     * Returns true only when the old file exists, the new name is free and File.renameTo succeeds;
     * in every other case nothing is touched and false is returned.
     */
    public boolean renameDataBase(String oldDataBase, String newDataBase) {
        File newDbPath = mContext.getDatabasePath(newDataBase);
        File oldDbPath = mContext.getDatabasePath(oldDataBase);


        if (oldDbPath.exists() && !newDbPath.exists()) {
            LogHelper.d(TAG, "renameDataBase %s ==> %s", oldDataBase, newDataBase);
            return oldDbPath.renameTo(newDbPath);
        }
        return false;
    }

    /**
     * Deletes only the main database file at that path; returns false when the file does not exist
     * or the delete fails.
     */
    public boolean removeDataBase(String removeDataBase) {
        File dbPath = mContext.getDatabasePath(removeDataBase);
        if (dbPath.exists()) {
            LogHelper.d(TAG, "removeDataBase %s ==> %s", removeDataBase);
            return dbPath.delete();
        }
        return false;
    }

    public boolean copyDatabaseFromAssets(String databaseName) {
        return copyDatabaseFromAssets(databaseName, false);
    }

    /**
     * Copies "database/<databaseName>" from assets into the app's database directory. With
     * isOverWrite false an existing file counts as success and is left as is. On an IOException
     * both streams are closed and any partly written file is deleted, so false means no file is
     * left at the target path.
     */
    public boolean copyDatabaseFromAssets(String databaseName, boolean isOverWrite) {
        File dbPath = mContext.getDatabasePath(databaseName);
        LogHelper.d(TAG, "copyDatabaseFromAssets .... %s ", dbPath.getAbsolutePath());
        if (dbPath.exists() && !isOverWrite) {
            LogHelper.d(TAG, databaseName + " exists .....");
            return true;
        } else {
            LogHelper.d(TAG, databaseName + " not exists .....");
        }

        // The database directory may not exist yet on a fresh install, and FileOutputStream fails
        // without it.
        dbPath.getParentFile().mkdirs();

        InputStream inputStream = null;
        OutputStream outputStream = null;
        try {

            inputStream = mContext.getAssets().open(ROOT_PATH + "/" + databaseName);
            outputStream = new FileOutputStream(dbPath);
            // Reads in 8 KB blocks and stops when read returns 0 or -1.
            byte[] buffer = new byte[1024 * 8];

            int length;
            while ((length = inputStream.read(buffer, 0, buffer.length)) > 0) {
                outputStream.write(buffer, 0, length);
            }

            outputStream.flush();
            outputStream.close();
            inputStream.close();

        } catch (IOException e) {
            IOUtils.closeQuietly(outputStream);
            IOUtils.closeQuietly(inputStream);
            if (dbPath.exists()) dbPath.delete();
            LogHelper.e(TAG, databaseName + " Create Fail..");
            e.printStackTrace();
            return false;
        }

        LogHelper.d(TAG, databaseName + " Create Success..");

        return true;
    }

    /**
     * Opens the writable database, which itself triggers onConfigure, then detaches again; any
     * failure to open is swallowed.
     */
    public void detachOnAttachedDataBase() {
        try {
            detachOnAttachedDataBase(getWritableDatabase());
        } catch (Exception e) {

        }
    }

    /**
     * Issues DETACH for each name from getAttachedDbs; the first exception ends the loop silently,
     * so later entries may stay attached.
     */
    private void detachOnAttachedDataBase(SQLiteDatabase db) {
        try {
            List<Pair<String, String>> dbList = db.getAttachedDbs();
            for (Pair<String, String> pair : dbList) {
                String detachSql = String.format("DETACH DATABASE   %s", pair.first);
                db.execSQL(detachSql);
                LogHelper.d(TAG, detachSql);
            }

        } catch (Exception e) {

        }
    }

    /**
     * Strips ".db" from each name so the alias matches the one given by attachDatabase, e.g.
     * "notes.db" detaches "notes"; the first failure stops the remaining detaches and is logged.
     */
    public void detachDatabase(String... dbs) {
        if (dbs == null) return;
        try {
            final SQLiteDatabase db = getWritableDatabase();
            for (String dbName : dbs) {
                String detachSql = String.format("DETACH DATABASE   %s", dbName.replace(".db", ""));
                db.execSQL(detachSql);
                LogHelper.d(TAG, detachSql);
            }

        } catch (Exception e) {
            LogHelper.e(TAG, e);
        }
    }

    /**
     * Attaches a file from the app's database directory under its name without ".db", e.g.
     * "notes.db" becomes schema "notes" and its tables are reached as notes.<table>. Empty names
     * and missing files are skipped without error.
     */
    public void attachDatabase(SQLiteDatabase db, String databaseName) {
        if (TextUtils.isEmpty(databaseName)) return;
        try {
            File dbPath = mContext.getDatabasePath(databaseName);
            if (dbPath.exists()) {
                String attachSql = String.format("ATTACH DATABASE '%s' AS %s", dbPath.getAbsolutePath(), databaseName.replace(".db", ""));
                LogHelper.d(TAG, attachSql);
                db.execSQL(attachSql);
            } else {
                LogHelper.d(TAG, "dbPath.exists()   not : %s", databaseName);
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e);
            e.printStackTrace();
        }

    }

    /**
     * @param db The SQLite Database
     */
    private void executeCreate(SQLiteDatabase db) {
        String databaseName = getDatabaseName();
        String filePath = databaseName.replace(".db", ".sql");
        LogHelper.d(TAG, " executeCreate File ==> %s/%s ", ROOT_PATH, filePath);
        executeSqlScript(db, ROOT_PATH, filePath);
    }

    /**
     * @param db         The SQLite Database
     * @param oldVersion Version of the currently installed database
     * @param newVersion Target version for the update
     * @return true if at least one migration script was applied
     */
    private boolean executeMigrations(SQLiteDatabase db, int oldVersion, int newVersion) {
        boolean upgraded = false;
        try {
            String databaseName = getDatabaseName();
            // Migration scripts live in a folder named after the database without ".db", e.g.
            // "database/migrations/app/".
            String realPath = MIGRATION_PATH + "/" + databaseName.replace(".db", "");
            String[] files = mContext.getAssets().list(realPath);
            List<String> sqls = Arrays.asList(files);
            // Natural order keeps numeric file names in version order, so "10.sql" runs after
            // "9.sql" instead of after "1.sql" as a plain string sort would place it.
            Collections.sort(sqls, new NaturalOrderComparator());
            for (String filePath : sqls) {
                try {
                    // File names must be a bare integer plus ".sql"; any other name throws
                    // NumberFormatException and is skipped.
                    int version = Integer.valueOf(filePath.replace(".sql", ""));
                    LogHelper.d(TAG, " executeMigrations version %s :  File ==> %s/%s ", version, realPath, filePath);
                    // Runs scripts in the half-open range (oldVersion, newVersion]; e.g. old 2 and
                    // new 4 with files 1.sql to 5.sql runs 3.sql then 4.sql only.
                    if (version > oldVersion && version <= newVersion) {

                        executeSqlScript(db, realPath, filePath);
                        upgraded = true;
                    }

                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }
            }

        } catch (IOException e) {
            e.printStackTrace();
        }

        return upgraded;
    }

    /**
     * Opens the asset at path/filePath and always closes it; a read error is printed and the
     * script is skipped, while SQL errors from execSQL still propagate to the caller.
     */
    private void executeSqlScript(SQLiteDatabase db, String path, String filePath) {
        InputStream inputStream = null;
        try {
            LogHelper.d(TAG, "executeSqlScript file ==> %s", filePath);
            inputStream = mContext.getAssets().open(path + "/" + filePath);
            executeSqlScript(db, inputStream);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            IOUtils.closeQuietly(inputStream);
        }
    }

    private void executeSqlScript(SQLiteDatabase db, InputStream inputStream) throws IOException {
        // SqlParser splits the whole stream into separate statements because
        // SQLiteDatabase.execSQL runs only one statement per call.
        List<String> statements = SqlParser.parse(inputStream);
        for (String statement : statements) {
            LogHelper.d(TAG, "execute sql :  %s", statement);
            db.execSQL(statement);
        }
    }

    /**
     * Returns the writable database with a transaction begun, or null if opening or beginning
     * failed; callers must pair it with commit or endTransaction on the returned object.
     */
    public SQLiteDatabase beginTransaction() {
        try {
            SQLiteDatabase db = getWritableDatabase();
            db.beginTransaction();
            return db;
        } catch (Exception ignored) {

        }

        return null;
    }

    /**
     * Ends the transaction only if one is open on this thread, so a second call after commit does
     * nothing; the result is false in every case.
     */
    public boolean endTransaction(SQLiteDatabase db) {
        if (db == null) return false;
        try {
            if (db.inTransaction()) {
                db.endTransaction();
            }
        } catch (Exception ignored) {

        }
        return false;
    }

    /**
     * Marks the transaction successful and ends it, returning true; any exception gives false, in
     * which case the framework rolls back when the transaction ends.
     */
    public boolean commit(SQLiteDatabase db) {
        if (db == null) return false;
        try {
            if (db.inTransaction()) {
                db.setTransactionSuccessful();
            }

            endTransaction(db);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public void execSQL(String sql) throws SQLException, Exception {
        execSQL(sql,null);
    }

    public void execSQL(String sql, Object[] bindArgs) throws SQLException, Exception {
        // Broadcasts a change only when the writable database has no open transaction on this
        // thread.
        execSQL(sql,bindArgs,!getWritableDatabase().inTransaction());
    }

    public void execSQL(String sql, Object[] bindArgs,boolean notify) throws SQLException, Exception {
        if (LogHelper.isDebugLevel()){
            // Builds a text list of the bind values, e.g. args {1, "a"} gives "1 , a , ", purely
            // for the debug log.
            StringBuffer stringBuffer = new StringBuffer();
            if (bindArgs!=null && bindArgs.length>0){
                for (Object object:bindArgs){
                    stringBuffer.append(String.format("%s , ",object));
                }
            }
            LogHelper.d(TAG, "execute sql :  %s  , bindArgs : %s", sql,stringBuffer.toString());
        }

        SQLiteDatabase database = getWritableDatabase();
        if (bindArgs != null) {
            database.execSQL(sql, bindArgs);
        } else {
            database.execSQL(sql);
        }

        // The broadcast has no specific table, so TABLE is "UNKNOWN" and TYPE is "EXECUTE";
        // receivers cannot tell which table changed.
        if (notify){
            LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                    new Intent(ACTION_DATABASE_DATA_CHANGE)
                            .putExtra("TABLE", "UNKNOWN")
                            .putExtra("TYPE", "EXECUTE"));
        }

    }

    public <T> T query(String selection, Class<T> clazz) {
        return query(selection, null, null, null, null, clazz);
    }

    public <T> T query(String selection, String[] args, Class<T> clazz) {
        return query(selection, args, null, null, null, clazz);
    }

    public <T> T query(String selection, String groupBy, String having, String orderBy, Class<T> clazz) {
        return query(selection, null, groupBy, having, orderBy, clazz);
    }

    public <T> T query(String selection, String[] args, String groupBy, String having, String orderBy, Class<T> clazz) {
        return query(null, selection, args, groupBy, having, orderBy, clazz);
    }

    /**
     * Passes limit "1" so at most one row is read, and returns null when there is no match or the
     * list is null.
     */
    public <T> T query(String[] columns, String selection, String[] args, String groupBy, String having, String orderBy, Class<T> clazz) {
        List<T> list = queryForList(columns, selection, args, groupBy, having, orderBy, "1", clazz);
        if (list != null && list.size() > 0) return list.get(0);
        return null;
    }

    public <T> List<T> queryForList(Class<T> clazz) {
        return queryForList(null, clazz);
    }

    public <T> List<T> queryForList(String selection, Class<T> clazz) {
        return queryForList(selection, null, clazz);
    }

    public <T> List<T> queryForList(String selection, String[] args, Class<T> clazz) {
        return queryForList(selection, args, null, clazz);
    }

    public <T> List<T> queryForList(String selection, String[] args, String orderBy, Class<T> clazz) {
        return queryForList(selection, args, null, null, orderBy, null, clazz);
    }

    public <T> List<T> queryForList(String selection, String[] args, String groupBy, String having, String orderBy, String limit, Class<T> clazz) {
        return queryForList(null, selection, args, groupBy, having, orderBy, limit, clazz);
    }

    public <T> List<T> queryForList(String[] columns, String selection, String[] args, String groupBy, String having, String orderBy, String limit, Class<T> clazz) {
        // The table name comes from the entity class, so every query overload reads from the table
        // mapped to clazz.
        String tableName = TypeAdapterHelper.getTableName(clazz);
        if (LogHelper.isDebugLevel())
            LogHelper.d(TAG, "queryForList table :%s ,  columns : %s , selection : %s, selectionArgs : %s  , groupBy : %s, having : %s, orderBy : %s, limit : %s", tableName, columns == null ? "null" : TextUtils.join(",", columns), selection, args != null ? TextUtils.join(",", args) : "null", groupBy, having, orderBy, limit);
        SQLiteDatabase db = getReadableDatabase();
        // The cursor is handed to TypeAdapterHelper, which turns each row into an instance of
        // clazz.
        return listFromCursor(db.query(tableName, columns, selection, args, groupBy, having, orderBy, limit), clazz);
    }

    /**
     * Runs the full statement without a limit and keeps only the first mapped row, or returns null
     * when none is found.
     */
    public <T> T rawQuery(String sql, Class<T> clazz) {
        List<T> list = rawQueryForList(sql, null, clazz);
        if (list != null && list.size() > 0) return list.get(0);
        return null;
    }

    public <T> List<T> rawQueryForList(String sql, Class<T> clazz) {
        return rawQueryForList(sql, null, clazz);
    }

    public <T> List<T> rawQueryForList(String sql, String[] args, Class<T> clazz) {
        if (LogHelper.isDebugLevel())
            LogHelper.d(TAG, "rawQueryForList %s , %s", sql, args == null ? "null" : TextUtils.join(",", args));
        SQLiteDatabase db = getReadableDatabase();
        return listFromCursor(db.rawQuery(sql, args), clazz);
    }


    public <T> List<T> listFromCursor(Cursor cursor, Class<T> clazz) {
        return typeAdapterHelper.listFromCursor(cursor, clazz);
    }

    /**
     * Maps the entity to column values and inserts it into its class's table.
     * SQLiteDatabase.insert returns -1 on failure, and any exception is turned into 0, so callers
     * cannot tell 0 from a real row id by value alone.
     */
    public <T> long insert(T entity) {
        long result = 0;
        try {
            String tableName = TypeAdapterHelper.getTableName(entity.getClass());
            ContentValues values = typeAdapterHelper.toContentValues(entity);
            SQLiteDatabase database = getWritableDatabase();

            result = database.insert(tableName, null, values);
            LogHelper.d(TAG, "insert : %s", entity);
            // An INSERT broadcast is sent only for a successful row outside a transaction.
            if (result >= 0) {
                if (!database.inTransaction()) {
                    LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                            new Intent(ACTION_DATABASE_DATA_CHANGE)
                                    .putExtra("TABLE", tableName)
                                    .putExtra("TYPE", "INSERT"));
                }
            }
        } catch (Exception ignored) {
            return 0;
        }

        return result;
    }

    /**
     * The returned array has one slot per entity in list order; slots keep 0 if the transaction
     * could not be started, or -1 or 0 for rows whose insert failed. Because each insert runs
     * inside the transaction, no per-row broadcasts are sent, and bulkInsert sends none itself.
     */
    public <T> long[] bulkInsert(List<T> entities) {
        long[] result = new long[entities.size()];
        SQLiteDatabase db = beginTransaction();

        if (db != null) {
            try {
                int index = 0;
                try {
                    for (T entity : entities) {
                        long rowId = insert(entity);
                        result[index] = rowId;
                        index++;
                    }

                    // A failed insert is caught inside insert, so the commit still happens and the
                    // other rows are kept.
                    commit(db);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } finally {
                // Runs even after commit; since commit already ended the transaction, this call
                // only matters when commit was not reached.
                endTransaction(db);
            }
        }
        return result;
    }

    /**
     * Converts the entity to column values for its class's table; any exception, including a
     * failed mapping, gives 0 rows updated.
     */
    public <T> int update(T entity, String whereClause, String[] whereArgs) {
        try {
            String tableName = TypeAdapterHelper.getTableName(entity.getClass());
            ContentValues values = typeAdapterHelper.toContentValues(entity);

            return update(tableName, values, whereClause, whereArgs);
        } catch (Exception ignored) {

        }

        return 0;
    }

    /**
     * Returns the number of rows changed and broadcasts UPDATE only when at least one row changed
     * and no transaction is open.
     */
    public int update(String tableName, ContentValues values, String whereClause, String[] whereArgs) {
        SQLiteDatabase db = getWritableDatabase();
        int rs = db.update(tableName, values, whereClause, whereArgs);

        if (rs > 0) {
            if (!db.inTransaction()) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                        new Intent(ACTION_DATABASE_DATA_CHANGE)
                                .putExtra("TABLE", tableName)
                                .putExtra("TYPE", "UPDATE"));
            }
        }
        return rs;
    }

    public int delete(String table, String whereClause) {
        return delete(table, whereClause, null);
    }

    /**
     * A null whereClause deletes every row; a DELETE broadcast is sent only when rows were removed
     * outside a transaction.
     */
    public int delete(String table, String whereClause, String[] whereArgs) {
        if (LogHelper.isDebugLevel()) {
            LogHelper.d(TAG, "delete from %s where : %s , arg : %s", table, whereClause, whereArgs == null ? "null" : TextUtils.join(",", whereArgs));
        }
        SQLiteDatabase db = getWritableDatabase();
        int rs = db.delete(table, whereClause, whereArgs);

        if (rs > 0) {
            if (!db.inTransaction()) {
                LocalBroadcastManager.getInstance(mContext).sendBroadcast(
                        new Intent(ACTION_DATABASE_DATA_CHANGE)
                                .putExtra("TABLE", table)
                                .putExtra("TYPE", "DELETE"));
            }
        }
        return rs;
    }

    /**
     * Reads one column from the current row, moving to the first row when the cursor has not been
     * positioned yet. Returns byte[], Float, Integer or String by the column's SQLite type, and
     * null for SQL NULL, a null or closed cursor, or any error.
     */
    public static Object getCursorValue(Cursor cursor, int columnIndex) {
        try {
            if (cursor != null && !cursor.isClosed()) {
                if (cursor.getPosition() == -1) {
                    cursor.moveToFirst();
                }

                switch (cursor.getType(columnIndex)) {
                    case Cursor.FIELD_TYPE_BLOB:
                        return cursor.getBlob(columnIndex);

                    case Cursor.FIELD_TYPE_FLOAT:
                        return cursor.getFloat(columnIndex);

                    case Cursor.FIELD_TYPE_INTEGER:
                        // Integer columns are read with getInt, so values outside the int range do
                        // not keep their full 64-bit value.
                        return cursor.getInt(columnIndex);

                    case Cursor.FIELD_TYPE_STRING:
                        return cursor.getString(columnIndex);

                    case Cursor.FIELD_TYPE_NULL:
                    default:
                        break;
                }
            }
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        }

        return null;
    }

    public static Object getCursorValue(Cursor cursor, String columnName) {
        try {
            // An unknown column name gives index -1, which makes getType throw; that is caught and
            // logged, and null is returned.
            return getCursorValue(cursor, cursor.getColumnIndex(columnName));
        } catch (Exception e) {
            LogHelper.e(TAG, e);
        }

        return null;
    }

}
