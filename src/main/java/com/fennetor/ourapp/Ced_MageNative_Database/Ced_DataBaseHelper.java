package com.fennetor.ourapp.Ced_MageNative_Database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Shared by both database adapters; a single onCreate builds both tables in login.db.
 */
public class Ced_DataBaseHelper extends SQLiteOpenHelper {
    public Ced_DataBaseHelper(Context context, String name,
                              SQLiteDatabase.CursorFactory factory, int version) {
        super(context, name, factory, version);
    }

    // Called when no database exists in disk and the helper class needs
    // to create a new one.
    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("create table REGISTRATION( ID integer primary key autoincrement,"
                + "Firstname  text,Lastname text,Email text,Password text); ");
        db.execSQL("create table DefaultAddress(address_id text,Firstname  text,Lastname text,address text,city text,state text,pincode text,country text,phonenumber text,email text not null primary key)");
    }

    // Called when there is a database version mismatch meaning that
    // the version of the database on disk needs to be upgraded to
    // the current version.
    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        // Drops a table named TEMPLATE and then recreates the real tables, which still exist, so
        // onCreate fails on an upgrade.
        db.execSQL("DROP TABLE IF EXISTS TEMPLATE");
        onCreate(db);
    }
}
