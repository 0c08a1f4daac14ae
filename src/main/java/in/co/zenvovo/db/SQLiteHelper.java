/*
 * Defines the local SQLite database file and its single UserMaster table, and supplies the
 * column-name constants SQLiteFetcher uses to build its queries. SQLiteOpenHelper calls onCreate
 * when the file does not exist yet. It calls onUpgrade or onDowngrade when the stored version
 * differs from DATABASE_VERSION.
 */
package in.co.zenvovo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class SQLiteHelper extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "vkvclick.db";
    /**
     * Changing this number in either direction runs onUpgrade or onDowngrade on the next open.
     * Both drop and recreate the table, so the stored user row is lost and must be written again.
     */
    private static final int DATABASE_VERSION = 10;

    //Table User Master
    public static final String TABLE_USERMASTER = "UserMaster";
    public static final String USERMASTER_ID = "_id";
    public static final String USERMASTER_USERNAME = "username";
    public static final String USERMASTER_PASSWORD = "password";
    public static final String USERMASTER_BALANCE = "balance";
    public static final String USERMASTER_PINCODE = "pincode";
    public static final String USERMASTER_COMPID = "compid";
    public static final String USERMASTER_DISTCOMPID = "distcompid";
    /**
     * pinrequired is declared INTEGER DEFAULT 0, while every other non-key column is text not
     * null. An insert that omits it therefore stores 0, which reads back as false.
     */
    public static final String USERMASTER_PINREQUIRED = "pinrequired";

    //Table Create Statements
    private static final String CREATE_USERMASTER =
            "create table " + TABLE_USERMASTER + "(" +
                    USERMASTER_ID + " INTEGER PRIMARY KEY AUTOINCREMENT," +
                    USERMASTER_USERNAME + " text not null," +
                    USERMASTER_PASSWORD + " text not null," +
                    USERMASTER_BALANCE + " text not null," +
                    USERMASTER_PINCODE + " text not null," +
                    USERMASTER_COMPID + " text not null," +
                    USERMASTER_DISTCOMPID + " text not null," +
                    USERMASTER_PINREQUIRED + " INTEGER DEFAULT 0)";

    public SQLiteHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_USERMASTER);
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERMASTER);
        onCreate(db);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS " + TABLE_USERMASTER);
        onCreate(db);
    }

}
