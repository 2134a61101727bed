/*
 * Stores saved puzzle records in the table blevelpacks of the SQLite database dbspacebubbles,
 * through a private SQLiteOpenHelper that creates the table on first use and drops and recreates
 * it when the version changes. Callers construct the adapter, then call open() to get the writable
 * handle before any insert, delete, query or update, and close() releases it. Queries return
 * Cursors over all eight columns, filtered by pack name, by level within a pack or by row id;
 * writes return a new row id or a success flag.
 */
package com.melneria.christmasballs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class dbpontos {

	  // Database fields
    public static final String KEY_ROWID = "_id";
    public static final String KEY_USERID = "userid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PACK = "packname";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_DATESAVED = "datesaved";
    public static final String KEY_PUZZLEDATA = "puzzledata";
    public static final String KEY_LINES = "lines";
	
	private static final String TAG = "DbAdapter";
	private DatabaseHelper DBHelper;
	private SQLiteDatabase db;
	
	private static final String DATABASE_NAME = "dbspacebubbles";
	/**
	 * Raising this number makes onUpgrade run on existing installs, which erases every saved row.
	 */
	private static final int DATABASE_VERSION = 1;	
	private static final String DATABASE_TABLE="blevelpacks";
	private Context context;

	
	//	SQL Statement to create a new Db
	private static final String DATABASE_CREATE="create table "+DATABASE_TABLE+" ("
		+ KEY_ROWID+" integer primary key autoincrement, "
		+KEY_USERID+" text not null, "
		+KEY_PACK+" text not null, "
		+KEY_TITLE+" text not null, "
		+KEY_LEVEL+" integer, "
		+KEY_DATESAVED+" text not null, "
		+KEY_LINES+" integer, "
		+KEY_PUZZLEDATA+" text not null);";
		
	
	
	
	private static class DatabaseHelper extends SQLiteOpenHelper{
		DatabaseHelper(Context context){
			super(context,DATABASE_NAME,null, DATABASE_VERSION);
			}
		
		@Override
		public void onCreate(SQLiteDatabase db) {
			db.execSQL(DATABASE_CREATE);
			}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
			Log.w(TAG,"Upgrading database from version "+ oldVersion+" to "+newVersion+", which will destroy all old data");
			// The table is dropped rather than migrated, so an upgrade keeps no old records.
			db.execSQL("DROP TABLE IF EXISTS "+DATABASE_TABLE);
			onCreate(db);
			}
		}
	
	
	
	
	public dbpontos(Context ctx){
		this.context=ctx;
		DBHelper =new DatabaseHelper(context);
		  }
	
	//OPEN Db
	public dbpontos open() throws SQLException{
		// The db field stays null until this runs, and every data method below dereferences it, so
		// open() must come before any of them.
		db=DBHelper.getWritableDatabase();
		return this;
		}
 	
	
	//Close Db
	public void close(){
		DBHelper.close();
		}
	
	/**
	 * The _id key is assigned by the autoincrement column. Returns the new row id, or -1 when
	 * insertOrThrow raises an SQLException, which is logged and not rethrown.
	 */
	public long insertNewPuzzle(String rowid, String userid, String title, String packname, int level, String datesaved, String lines, String puzzledata)
	{
		long valretorno=-1;
		 ContentValues initialValues = new ContentValues();
		 
         initialValues.put(KEY_USERID, userid);
         initialValues.put(KEY_TITLE, title);
         initialValues.put(KEY_PACK, packname);
         initialValues.put(KEY_LEVEL, level);
         initialValues.put(KEY_DATESAVED, datesaved);
         // The lines value arrives as a string; with the column's integer affinity SQLite stores
         // numeric text such as "12" as the integer 12.
         initialValues.put(KEY_LINES, lines);
         initialValues.put(KEY_PUZZLEDATA, puzzledata);
       
         try
         	{
        	 valretorno= db.insertOrThrow(DATABASE_TABLE, null, initialValues);
        	 Log.v("dbspacebubbles", "return value "+valretorno);
        	 }
         catch (SQLException e)
         	{
        	 Log.e("dbspacebubbles", e.toString());
        	 }
         
         return valretorno;
	}
	
	
	public boolean deletePuzzlePack(String packid) 
	{
        // True only when at least one row had that pack name; an unknown pack deletes nothing and
        // gives false.
        return db.delete(DATABASE_TABLE, KEY_PACK +"=?", new String[] {String.valueOf(packid)}) > 0;
	}
	
	public Cursor getPuzzleByPack(String pack) 
	{
        return db.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_USERID,
                KEY_TITLE, KEY_PACK, KEY_LEVEL,KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, KEY_PACK +"=?", new String[] {String.valueOf(pack)}, null, null, null);

	}
	
	public Cursor getPuzzleByLevel(String pack, int level)
	{
		// The level is written into the SQL as an integer literal while the pack name is bound, so
		// level 3 with pack "A" becomes "level=3 AND packname=?" with argument "A".
		return db.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_USERID,
                KEY_TITLE, KEY_PACK, KEY_LEVEL,KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, KEY_LEVEL +"=" + level +" AND " + KEY_PACK +"=?", new String[] {String.valueOf(pack)}, null, null, null);
	}
	
	public Cursor getPuzzleById(long rowId) throws SQLException 
	{
        Cursor mCursor =
                   db.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                   		KEY_USERID, KEY_TITLE, KEY_PACK, KEY_LEVEL, KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, 
                   		KEY_ROWID +"=" + rowId, null,
                   		null, null, null, null);
        // Moving to the first row lets callers read columns at once; when no row matches, the
        // cursor is empty and moveToFirst returns false, so callers must check the count.
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

	}

public boolean updatePuzzle(long rowId, String userid, String title, String packname, int level, String datesaved, String lines, String puzzledata) {
    ContentValues args = new ContentValues();
    args.put(KEY_TITLE, title);
    args.put(KEY_USERID, userid);
    args.put(KEY_PACK, packname);
    args.put(KEY_LEVEL, level);
    args.put(KEY_DATESAVED, datesaved);
    args.put(KEY_LINES, lines);
    args.put(KEY_PUZZLEDATA, puzzledata);
    // All seven data columns are overwritten; the result is true only if a row with that id
    // existed.
    return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
}

}
