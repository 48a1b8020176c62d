/*
 * Opens or creates the local SQLite file and defines its one table, json_data, with an integer id
 * primary key and a data text column. onCreate builds the table the first time the file is opened.
 * onUpgrade replays numbered steps from oldVersion+1 to newVersion, so each schema change needs a
 * new case for its version and a matching raise of DB_VERSION.
 */
package com.alvarel.idoru.db;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class DBHelper extends SQLiteOpenHelper {
	//数据库名
	public static final String DB_NAME = "idoru.db";
	//数据库版本
	public static final int DB_VERSION = 1;
	public static final String JSONDATA = "json_data";
	//在SQLiteOpenHelper的子类当中，必须有该构造函数
	public DBHelper(Context context) {
		//在实现SQLiteOpenHelper的子类中
		//必须有super语句调用父类的实现，下面四个参数是必须的。
		//第一个参数是Context
		//第二个参数是数据库名
		//第三个参数是一个下CursorFactory，暂为null
		//第四个是版本号
		super(context, DB_NAME, null, DB_VERSION);
	}

	//该函数是在第一次创建的时候执行
	//实际上是第一次得到SQLiteDatabase对象的时候才会调用这个方法
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			// IF NOT EXISTS lets this same statement run again from onUpgrade case 2 without
			// failing when the table already exists.
			db.execSQL("CREATE TABLE IF NOT EXISTS "+JSONDATA+"(id INTEGER, data VARCHAR(512),PRIMARY KEY(id))");   
            System.out.println("onCreate-------database----"); 
		} catch (SQLException e) {
			Log.e("db", "onCreate fail");
			e.printStackTrace();
		}
	}

	//如果DB_VERSION值被改为2,系统发现现有数据库版本不同，既会调用onUpgrade
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// Example: moving from version 1 to 3 runs i=2 and then i=3; only case 2 does any work, so
		// a version with no case is passed over.
		for( int i=oldVersion+1; i<=newVersion; ++i )
        {
            switch(i)
            {
            case 2:
            	db.execSQL("CREATE TABLE IF NOT EXISTS "+JSONDATA+"(id INTEGER, data VARCHAR(512),PRIMARY KEY(id))");   
            	System.out.println("onUpgrade-------database----");
                break;
            }
        }
	}
}
