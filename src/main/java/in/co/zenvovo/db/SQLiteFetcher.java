/*
 * Reads and writes the locally stored user record in the UserMaster table that SQLiteHelper
 * creates, mapping rows to and from ELUser objects. Each public method opens a writable database
 * through the helper and runs one query, insert, delete or update. The database field is only a
 * holder that every call reassigns. The update methods pass no where clause, so each of them
 * changes every row in the table. With one stored row, that row is the current user.
 */
package in.co.zenvovo.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import in.co.zenvovo.entity.ELUser;

public class SQLiteFetcher {
    private static final String TAG = "SQLiteFetcher";
    private SQLiteHelper dbHelper;
    private SQLiteDatabase database;

    public SQLiteFetcher(Context context)
    {
        dbHelper = new SQLiteHelper(context);
    }

    private String[] ColumnUser = {SQLiteHelper.USERMASTER_ID,
            SQLiteHelper.USERMASTER_BALANCE,
            SQLiteHelper.USERMASTER_PASSWORD,
            SQLiteHelper.USERMASTER_PINCODE,
            SQLiteHelper.USERMASTER_PINREQUIRED,
            SQLiteHelper.USERMASTER_USERNAME,
            SQLiteHelper.USERMASTER_COMPID,
            SQLiteHelper.USERMASTER_DISTCOMPID};

    public void truncateUser() {
        database = dbHelper.getWritableDatabase();
        database.delete(SQLiteHelper.TABLE_USERMASTER, null, null);

    }

    /**
     * Counts rows with SELECT count(*) aliased as CNT, so the value can be found by column name.
     * The table name is joined into the SQL text as given, so it must name an existing table.
     * count(*) always returns exactly one row, so moveToFirst succeeds even on an empty table and
     * the result is 0.
     */
    public int getTableCount(String tableName)
    {
        int count = 0;
        database = dbHelper.getWritableDatabase();
        String sql = "select count(*) as CNT from " + tableName;
        Cursor cursor = database.rawQuery(sql, null);
        if (cursor != null)
        {
            cursor.moveToFirst();
            count = cursor.getInt(cursor.getColumnIndex("CNT"));
        }
        cursor.close();
        database.close();
        return count;
    }


    /**
     * Inserts one row and returns the new _id from SQLiteDatabase.insert, or -1 if the insert
     * fails. _id is left out so SQLite assigns it. username, password, balance, pincode, compid
     * and distcompid are declared not null, so a null in any of them makes the insert fail.
     */
    public long insertUser(ELUser _eluser) {
        ContentValues values = new ContentValues();
        values.put(SQLiteHelper.USERMASTER_BALANCE, Double.valueOf(_eluser.getBalance()));
        values.put(SQLiteHelper.USERMASTER_PASSWORD, _eluser.getPassword());
        values.put(SQLiteHelper.USERMASTER_PINCODE, _eluser.getPin());
        values.put(SQLiteHelper.USERMASTER_PINREQUIRED, _eluser.getPinrequired());
        values.put(SQLiteHelper.USERMASTER_USERNAME, _eluser.getUsername());
        values.put(SQLiteHelper.USERMASTER_COMPID, _eluser.getCompid());
        values.put(SQLiteHelper.USERMASTER_DISTCOMPID, _eluser.getDistcompid());

        database = dbHelper.getWritableDatabase();
        long insertId = database.insert(SQLiteHelper.TABLE_USERMASTER, null, values);
        database.close();
        return insertId;
    }

    /**
     * Copies the row the cursor is on into a new ELUser, so the caller must have placed the cursor
     * on a row first. Columns are looked up by name, so the query may return them in any order.
     * pinrequired is stored as an integer, and only the value 1 maps to true; 0 or any other
     * number maps to false.
     */
    private ELUser cursorToUser(Cursor cursor) {
        ELUser _e = new ELUser();

        int idIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_ID);
        int balanceIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_BALANCE);
        int passwordIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_PASSWORD);
        int pinIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_PINCODE);
        int pinrequiredIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_PINREQUIRED);
        int usernameIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_USERNAME);
        int compidIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_COMPID);
        int distcompidIndex = cursor.getColumnIndex(SQLiteHelper.USERMASTER_DISTCOMPID);

        String id = cursor.getString(idIndex);
        String username = cursor.getString(usernameIndex);
        Double balance = cursor.getDouble(balanceIndex);
        String password = cursor.getString(passwordIndex);
        String pin = cursor.getString(pinIndex);
        int pinrequired = cursor.getInt(pinrequiredIndex);
        String compid = cursor.getString(compidIndex);
        String distcompid = cursor.getString(distcompidIndex);

        _e.setId(id);
        _e.setUsername(username);
        _e.setBalance(balance);
        _e.setPassword(password);
        _e.setPin(pin);
        _e.setPinrequired(pinrequired == 1 ? true : false);
        _e.setCompid(compid);
        _e.setDistcompid(distcompid);

        return _e;
    }

    /**
     * Reads only the first row of UserMaster. If the table is empty, isAfterLast is true after
     * moveToFirst, and a blank ELUser from the default constructor comes back instead of null.
     * Callers must check its fields rather than test for null.
     */
    public ELUser getUserDetails() {
        ELUser _eluser = new ELUser();
        database = dbHelper.getWritableDatabase();
        Cursor cursor = database.rawQuery("select * from " + SQLiteHelper.TABLE_USERMASTER, null);
        if (cursor != null) {
            cursor.moveToFirst();
            if (!cursor.isAfterLast()) {
                _eluser = cursorToUser(cursor);
            }
            cursor.close();
        }
        database.close();
        return _eluser;
    }

    /**
     * Sets balance on every row, because the where clause is null, and returns how many rows
     * changed. A result of 0 means no user row is stored.
     */
    public int UpdateBalance(Double balance)
    {
        int rowUpdates = 0;

        ContentValues contentValues = new ContentValues();
        contentValues.put(SQLiteHelper.USERMASTER_BALANCE, balance);

        database = dbHelper.getWritableDatabase();
        rowUpdates = database.update(SQLiteHelper.TABLE_USERMASTER,
                contentValues, null, null);
        database.close();

        return rowUpdates;
    }
    public int UpdateCompID(String compid)
    {
        int rowUpdates = 0;

        ContentValues contentValues = new ContentValues();
        contentValues.put(SQLiteHelper.USERMASTER_COMPID, compid);

        database = dbHelper.getWritableDatabase();
        rowUpdates = database.update(SQLiteHelper.TABLE_USERMASTER,
                contentValues, null, null);
        database.close();

        return rowUpdates;
    }
    public int UpdateDistCompID(String distcompid)
    {
        int rowUpdates = 0;

        ContentValues contentValues = new ContentValues();
        contentValues.put(SQLiteHelper.USERMASTER_DISTCOMPID, distcompid);

        database = dbHelper.getWritableDatabase();
        rowUpdates = database.update(SQLiteHelper.TABLE_USERMASTER,
                contentValues, null, null);
        database.close();

        return rowUpdates;
    }
    /**
     * The boolean is bound as 1 or 0, which cursorToUser reads back as true or false.
     */
    public int UpdatePINRequired(boolean pinrequired)
    {
        int rowUpdates = 0;

        ContentValues contentValues = new ContentValues();
        contentValues.put(SQLiteHelper.USERMASTER_PINREQUIRED, pinrequired);

        database = dbHelper.getWritableDatabase();
        rowUpdates = database.update(SQLiteHelper.TABLE_USERMASTER,
                contentValues, null, null);
        database.close();
        return rowUpdates;
    }
}
