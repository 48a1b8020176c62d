/*
 * Wraps one writable SQLite handle from DBHelper and uses it to store, read and delete strings
 * keyed by integer id in json_data. The constructor opens the handle, and the other methods use it
 * until closeDB is called. Every method catches SQLException and only prints or logs it, so
 * callers get no signal that a write or delete failed.
 */
package com.alvarel.idoru.db;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

public class DBManager {
    protected SQLiteDatabase mDB;
    
    public DBManager(Context context){
    	DBHelper helperObj = new DBHelper(context);
        // On its first call this creates or upgrades the file through DBHelper's onCreate or
        // onUpgrade.
        mDB = helperObj.getWritableDatabase();
        if( mDB == null ){
        	Log.e("DBManager", "mDB == null");
        }
    }
    
    public SQLiteDatabase getDB(){
        return mDB;
    }
    
    public void closeDB()
    {
        mDB.close();
    }
 
    public boolean isOpen(){
        // The null check comes first, so isOpen returns false instead of throwing when the
        // constructor got no handle.
        if (mDB == null)return false;
        return mDB.isOpen();
    }

    public void saveCashData(int iDID , String strValue)
    {
        if (!isOpen() )return;

        if (strValue == null)return;
		
        try {
            Object[] args = new Object[2];
            int i = 0;
            args[i++] = iDID;
            args[i++] = strValue.toString(); 

            try{
                // REPLACE INTO removes any row with the same id primary key before inserting, so
                // saving twice under id 5 leaves one row holding the second value.
                mDB.execSQL("REPLACE INTO "+DBHelper.JSONDATA
                	   +" (id,data) VALUES"+"(?,?)", args);
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }catch (SQLException e) {
            e.printStackTrace();
        }
    }

    public void clearCacheData()
    {
        if (! mDB.isOpen() )return;
		
        try{
            // With an empty where clause no WHERE is added, so every row in json_data is deleted;
            // the number removed is logged.
            int nCount = mDB.delete(DBHelper.JSONDATA, "", new String[]{});	

            Log.d("db", "delCacheData nCount:"+nCount);
            
        }catch(SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * This works on the handle of the manager passed in, not on this object's own mDB.
     */
    public void delCacheData(DBManager dbManager,int iDID)
    {
        if (! dbManager.isOpen() )return;

        String sql= "id=?";
        try{
            // The id is bound as text, and SQLite converts it to match the INTEGER id column, so
            // "5" finds the row with id 5.
            int nCount = dbManager.getDB().delete(DBHelper.JSONDATA, 
            		sql, 
            		new String[]{iDID + ""});
            
            Log.d("db", "delOneCacheData :"+nCount);
            
        }catch(SQLException e) {
            e.printStackTrace();
        }
    }

    public String getCacheData(int iDID )
    {
    	// The result is "" when the handle is closed, when no row matches, or on SQLException, so
    	// callers cannot tell a missing entry from a stored empty string.
    	if (! mDB.isOpen() )return "";
    	
        String query_sql = "id=?";
        String sTemp = "";

        Cursor cursor=null;
        try{
            cursor = mDB.query(DBHelper.JSONDATA, 
            		new String[] { "*"},
            		query_sql, 
            		new String[]{iDID + ""}, 
            		null, null, null);
            
            if(cursor==null){
                Log.d("db", "getCacheData cursor == null");
                return ""; 	
            }

            // Since id is the primary key, at most one row comes back. Column 1 is data because
            // "*" returns columns in table order (id, data).
            while(cursor.moveToNext()){
                cursor.getInt(0);
                sTemp=cursor.getString(1).toString();				
            }
            
        }catch(SQLException e) {
            e.printStackTrace();
        }finally{
            // The finally block closes the cursor on every path, including the early return when
            // the cursor is null.
            if(cursor!=null)cursor.close();
        } 

        return sTemp;		
    }


}
