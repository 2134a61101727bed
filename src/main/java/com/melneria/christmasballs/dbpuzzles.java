package com.melneria.christmasballs;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteException;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Works on a prebuilt database shipped as an asset and copied into the app's database folder. The
 * constructor copies and opens it; open() must still be called before queries, since db is set
 * only there.
 */
public class dbpuzzles {

	  // Database fields
    public static final String KEY_ROWID = "_id";
    public static final String KEY_USERID = "userid";
    public static final String KEY_TITLE = "title";
    public static final String KEY_PACK = "packname";
    public static final String KEY_LEVEL = "level";
    public static final String KEY_DATESAVED = "datesaved";
    public static final String KEY_PUZZLEDATA = "puzzledata";
    public static final String KEY_LINES = "lines";
	
	
	private DataBaseHelper DBHelper;
	private SQLiteDatabase db;
	public int numpuzzles=-1;
	
	Boolean DatabaseOpen=false;
	private static final String DATABASE_NAME = "dbchristmasballs";
	private static final String DATABASE_TABLE="blevelpacks";
	private Context context;
	
	
	
	/**
	 * onCreate and onUpgrade do nothing because the schema and rows come from the asset file, not
	 * from SQL.
	 */
	public class DataBaseHelper extends SQLiteOpenHelper{

		//The Android's default system path of your application database.
	    private String DB_PATH = context.getDatabasePath(DATABASE_NAME).getParent() + "/";

	    private static final String DB_NAME = DATABASE_NAME;

	    private SQLiteDatabase myDataBase; 

	    private final Context myContext;
		public DataBaseHelper(Context context) 
		    {
		        super(context, DATABASE_NAME,null, 1);   // database version 1
		        this.myContext = context;
		    }	
	    /**
	     * Creates a empty database on the system and rewrites it with your own database.
	     * */
	    public void createDataBase() throws IOException
	    {
	    	// Both branches copy the asset. When no file exists, getReadableDatabase runs first so
	    	// the databases folder and file are created before FileOutputStream writes to that
	    	// path; its handle is closed so none is kept on the old file.
	    	boolean dbExist = checkDataBase();
	    	if(dbExist){
	    		
	    		this.copyDataBase();
	    	}else{
	        	this.getReadableDatabase().close();
	        	try 
	        		{
	    			copyDataBase();
	    				}
	        	catch (IOException e) 
	    				{
	        		// Thrown as an Error, so handlers that catch Exception will not stop it.
	        		throw new Error("Error copying database");
	    				}
	    	}	 
	    }
	 	private boolean checkDataBase()
	 	{
	    	SQLiteDatabase checkDB = null;
	    	try
	    		{
	    			String myPath = DB_PATH + DB_NAME;
	    			// Only a probe: any failure to open, including a missing file, counts as
	    			// absent, and a successful handle is closed at once.
	    			checkDB = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	    		} 
	    	catch (SQLiteException e)
	    		{
	    			//database does't exist yet.
	    		}
	    	if(checkDB != null)
	    		{
	    		checkDB.close();
	    			}
	    	return checkDB != null ? true : false;
	 		}

	    /**
	     * Copies your database from your local assets-folder to the just created empty database in the
	     * system folder, from where it can be accessed and handled.
	     * This is done by transfering bytestream.
	     * */
	    private void copyDataBase() throws IOException
	    {
	    	//Open your local db as the input stream
	    	InputStream myInput=null;
	    	try
	    		{
		    		myInput = myContext.getAssets().open(DB_NAME);
		    	}
	    	catch (IOException e)
	    		{
	    			
	    		    Log.e("tag", e.getMessage());
	    		}
	    	// Open the empty db as the output stream
	    	String outFileName = DB_PATH + DB_NAME;
	    	OutputStream myOutput = new FileOutputStream(outFileName);
	    	// transfer bytes from the inputfile to the outputfile
	    	byte[] buffer = new byte[1024];
	    	int length;
	    	while ((length = myInput.read(buffer))>0)
	    		{
	    		   myOutput.write(buffer, 0, length);
	    		}
	    	//Close the streams
	    	myOutput.flush();
	    	myOutput.close();
	    	myInput.close();
	    }
	    
	    public void openDataBase() throws SQLException{
	        //Open the database
	        String myPath = DB_PATH + DB_NAME;
	    	// This read-only handle is separate from the writable one open() gets; close() shuts
	    	// both.
	    	myDataBase = SQLiteDatabase.openDatabase(myPath, null, SQLiteDatabase.OPEN_READONLY);
	    	}
	    @Override
	    public synchronized void close() 
	    	{
	    	    if(myDataBase != null)
	    	    	myDataBase.close();
	    	    super.close();
	    	}

		@Override
		public void onCreate(SQLiteDatabase db) {
		 
			}
		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) 
		{
			
		}
		}
	
	
	
	
	//Database constructor
	public dbpuzzles(Context ctx, AssetManager mAssets, Boolean copiarBd)
	{
		this.context=ctx;
		
		DBHelper = new DataBaseHelper(context);

		
		try
			{
			//Check if database exists
			if(! DBHelper.checkDataBase()){
				//if false then create database
				DBHelper.createDataBase();
				copiarBd=true;
			}
			// When copiarBd is true the asset overwrites the installed file, so any rows written
			// to it since are lost.
			if(copiarBd==true){
				DBHelper.copyDataBase();
				}
			} 
		catch (IOException e) 
			{
			throw new Error("Unable to create database");
			}
		try 
			{
			DBHelper.openDataBase();
			} 
		catch (SQLException sqle)
			{
			throw sqle;
			}
		}
	
	
	//OPEN Db
	public dbpuzzles open() throws SQLException{
		// DatabaseOpen makes repeated open() calls reuse one handle; close() resets it so the next
		// open() fetches a new one.
		if (! DatabaseOpen)
			db=DBHelper.getWritableDatabase();
		
		DatabaseOpen=true;
		return this;
		}
 	
	
	//Close Db
	public void close(){
		DBHelper.close();
		DatabaseOpen=false;
		}
	
	public long insertNewPuzzle(String rowid, String userid, String title, String packname, int level, String datesaved, String lines, String puzzledata)
	{
		long valretorno=-1;
		 ContentValues initialValues = new ContentValues();
		 
         initialValues.put(KEY_USERID, userid);
         initialValues.put(KEY_TITLE, title);
         initialValues.put(KEY_PACK, packname);
         initialValues.put(KEY_LEVEL, level);
         initialValues.put(KEY_DATESAVED, datesaved);
         initialValues.put(KEY_LINES, lines);
         initialValues.put(KEY_PUZZLEDATA, puzzledata);
       
         try
         	{
        	 valretorno= db.insertOrThrow(DATABASE_TABLE, null, initialValues);
        	 Log.v("dbchristmasballs", "return value "+valretorno);
        	 }
         catch (SQLException e)
         	{
        	 Log.e("dbchristmasballs", e.toString());
        	 }
         
         return valretorno;
	}
	
	
	public boolean deletePuzzlePack(String packid) 
	{
        return db.delete(DATABASE_TABLE, KEY_PACK +"=?", new String[] {String.valueOf(packid)}) > 0;
	}
	
	
	public boolean deletePuzzleFromPackByID(String packid, int idlevel) 
	{
        // Removes only the given level of the given pack; the pack is bound as an argument, the
        // int level is written into the SQL.
        return db.delete(DATABASE_TABLE, KEY_LEVEL +"=" +idlevel+" AND "+ KEY_PACK +"=?", new String[] {String.valueOf(packid)}) > 0;
	}
	
	public Cursor getPuzzleByPack(String pack) 
	{
        return db.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_USERID,
                KEY_TITLE, KEY_PACK, KEY_LEVEL,KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, KEY_PACK +"=?", new String[] {String.valueOf(pack)}, null, null, null);

	}
	
	public Cursor getPuzzleByLevel(String pack, int level)
	{
		return db.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_USERID,
                KEY_TITLE, KEY_PACK, KEY_LEVEL,KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, KEY_LEVEL +"=" + level +" AND " + KEY_PACK +"=?", new String[] {String.valueOf(pack)}, null, null, null);
	}

	public Cursor getNPuzzlesByLevel(String pack, int levelinicial, int numniveis)
	{
		// Both bounds are inclusive, so numniveis+1 levels can come back: start 5 with 10 gives
		// levels 5 to 15, ordered by level.
		return db.query(DATABASE_TABLE, new String[] {KEY_ROWID, KEY_USERID,
                KEY_TITLE, KEY_PACK, KEY_LEVEL,KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, KEY_LEVEL +">=" + levelinicial +" AND " + KEY_LEVEL +"<=" + (levelinicial+numniveis)+" AND " + KEY_PACK +"=?", new String[] {String.valueOf(pack)}, null, null, KEY_LEVEL);
	}

	
	public Cursor getPuzzleById(long rowId) throws SQLException 
	{
        Cursor mCursor =
                   db.query(true, DATABASE_TABLE, new String[] {KEY_ROWID,
                   		KEY_USERID, KEY_TITLE, KEY_PACK, KEY_LEVEL, 
                   		KEY_DATESAVED, KEY_LINES, KEY_PUZZLEDATA}, 
                   		KEY_ROWID +"=" + rowId, null,
                   		null, null, null, null);
        if (mCursor != null) {
            mCursor.moveToFirst();
        }
        return mCursor;

	}


public boolean updatePuzzle(long rowId, String userid, String title, String packname, int level, String datesaved, String lines, String puzzledata) 
{
    ContentValues args = new ContentValues();
    args.put(KEY_TITLE, title);
    args.put(KEY_USERID, userid);
    args.put(KEY_PACK, packname);
    args.put(KEY_LEVEL, level);
    args.put(KEY_DATESAVED, datesaved);
    args.put(KEY_LINES, lines);
    args.put(KEY_PUZZLEDATA, puzzledata);
    return db.update(DATABASE_TABLE, args, KEY_ROWID + "=" + rowId, null) > 0;
}


public int CountLevelsPuzzlePack()
	{
		// -1 means not yet read. The count comes from the NumPuzzlesDatabase resource, not from
		// the table, and is cached after the first call.
		if(numpuzzles!=-1)
			return numpuzzles;
		numpuzzles=context.getResources().getInteger(R.integer.NumPuzzlesDatabase);
		
		return numpuzzles;
		}

public String CopiarBDSistemaParaSD() 
	{
	InputStream myInput=null;
	File FBase = Environment.getExternalStorageDirectory();
	// Returns an empty string when external storage cannot be written or the copy fails; otherwise
	// the path of the backup file in the chrisb folder.
	boolean podeescrever=FBase.canWrite();
	if (podeescrever==false)
		return "";
	String pasta="chrisb";
	File dir = new File(FBase,pasta);
	if(!dir.exists()) 
		dir.mkdirs();
	
	String sFichRes="";
	try 
		{
		// Same file the helper uses, DB_PATH plus DB_NAME, copied byte for byte.
		myInput= new FileInputStream(context.getDatabasePath(DATABASE_NAME));
		} 
	catch (FileNotFoundException e1)
		{
		e1.printStackTrace();
		}
	OutputStream myOutput=null;
	try
	{
		sFichRes=dir.getPath()+"/"+"dbchristmasballs"+".backup";
		myOutput = new FileOutputStream(sFichRes);
	}
	catch (FileNotFoundException  e)
		{
		e.printStackTrace();
		}


	// transfer bytes from the inputfile to the outputfile
	byte[] buffer = new byte[1024];
	int length;
	try{
	while ((length = myInput.read(buffer))>0)
		{
		   myOutput.write(buffer, 0, length);
		}
	}
	catch (IOException ime)
	{
		ime.printStackTrace();
		sFichRes="";
	}
	//Close the streams
	try
	{
	
		myOutput.flush();
		myOutput.close();
		myInput.close();
	}
	catch(IOException e1)
	{
		e1.printStackTrace();
		sFichRes="";
	}
	
	return sFichRes;
	}

// Overwrites the system database with the copy bundled in the assets. The helper's handles are
// closed first, and the writable one is opened again on the new file if it was open.
public void CopiarBdSDParaSistema(Context ctx, AssetManager asset)
	{
	Boolean aberto=DatabaseOpen;
	close();
	String DB_PATH = ctx.getDatabasePath(DATABASE_NAME).getParent() + "/";
    String DB_NAME = "dbchristmasballs";
	InputStream myInput=null;
	OutputStream myOutput=null;

		String nomebd=DB_PATH + DB_NAME;
		
		try
			{
			File fichbd= new File(nomebd);
			// The installed file is deleted before the asset is read, so whatever was saved in it
			// is replaced wholesale.
			if(fichbd.exists())
				fichbd.delete();
			myOutput = new FileOutputStream(nomebd);
			}
	    catch(FileNotFoundException e)
	    	{
	    	e.printStackTrace();
			}
	    try
	    	{
	    	myInput =  ctx.getAssets().open(DB_NAME);
			
	    	}
	    catch (IOException e) 
	    	{
	    	Log.e("tag", e.getMessage());	
	    	}
	    
		byte[] buffer = new byte[1024];
		int length;
		try
			{
			while ((length = myInput.read(buffer))>0)
				{
				   myOutput.write(buffer, 0, length);
				   
				}
			}
		catch(IOException e)
		
			{
			e.printStackTrace();
			}
		try
			{
			myOutput.flush();
			myOutput.close();
			myInput.close();
			}
		catch (IOException e)
			{
			e.printStackTrace();
			}
		if (aberto) open();
	}
}
