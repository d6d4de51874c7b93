package com.fennetor.ourapp.Ced_MageNative_Database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.util.Base64;

import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;

/**
 * Stores local registrations in the REGISTRATION table of login.db; the Password column keeps
 * only a salted hash of the password (see hashPassword).
 */
public class Ced_LoginDataBaseAdapter {
    static final String DATABASE_CREATE = "create table REGISTRATION( ID integer primary key autoincrement,"
            + "Firstname  text,Lastname text,Email text,Password text); ";
    // Variable to hold the database instance
    public SQLiteDatabase db;
    // Context of the application using the database.
    private final Context context;
    // Database open/upgrade helper
    private Ced_DataBaseHelper dbHelper;
    public static final int NAME_COLUMN = 1;
    static final int DATABASE_VERSION = 1;
    static final String DATABASE_NAME = "login.db";

    public Ced_LoginDataBaseAdapter(Context _context) {
        context = _context;
        dbHelper = new Ced_DataBaseHelper(context, DATABASE_NAME, null,
                DATABASE_VERSION);
    }

    public Ced_LoginDataBaseAdapter open() throws SQLException {
        db = dbHelper.getWritableDatabase();
        return this;
    }

    public void close() {
        db.close();
    }

    public SQLiteDatabase getDatabaseInstance() {
        return db;
    }

    public void insertEntry(String fname, String lname, String email, String password) {
        ContentValues newValues = new ContentValues();
        // Assign values for each row.
        newValues.put("firstname", fname);
        newValues.put("lastname", lname);
        newValues.put("email", email);
        newValues.put("password", hashPassword(password, newSalt()));
        // Insert the row into your table
        db.insert("REGISTRATION", null, newValues);
    }

    /**
     * Deletes the REGISTRATION rows whose Email matches the given user name.
     */
    public int deleteEntry(String UserName) {
        String where = "Email=?";
        int numberOFEntriesDeleted = db.delete("REGISTRATION", where, new String[]{UserName});
        return numberOFEntriesDeleted;
    }


    /**
     * Returns the stored password hash ("salt:hash", see hashPassword) for the email, or the
     * literal "NOT EXIST" when no row matches.
     */
    public String getSinlgeEntry(String email) {
        Cursor cursor = db.query("REGISTRATION", null, " Email=?", new String[]{email}, null, null, null);

        if (cursor.getCount() < 1) // Email not registered
        {
            cursor.close();
            return "NOT EXIST";
        }
        cursor.moveToFirst();
        String password = cursor.getString(cursor.getColumnIndex("Password"));
        cursor.close();
        return password;
    }

    public void updateEntry(String email, String password) {
        // Define the updated row content.
        ContentValues updatedValues = new ContentValues();
        // Assign values for each row.
        updatedValues.put("Email", email);
        updatedValues.put("Password", hashPassword(password, newSalt()));

        String where = "Email = ?";
        // Keyed by email, so only rows with that email get the new password.
        db.update("REGISTRATION", updatedValues, where, new String[]{email});
    }

    /**
     * "salt:hash", both Base64: PBKDF2 (HMAC-SHA1, 10000 rounds, 256 bits) of the password with the
     * salt. A password is checked by hashing it with the stored salt and comparing the results.
     */
    static String hashPassword(String password, byte[] salt) {
        try {
            byte[] hash = SecretKeyFactory.getInstance("PBKDF2WithHmacSHA1")
                    .generateSecret(new PBEKeySpec(password.toCharArray(), salt, 10000, 256)).getEncoded();
            return Base64.encodeToString(salt, Base64.NO_WRAP) + ":" + Base64.encodeToString(hash, Base64.NO_WRAP);
        } catch (GeneralSecurityException e) {
            throw new IllegalStateException(e);
        }
    }

    private static byte[] newSalt() {
        byte[] salt = new byte[16];
        new SecureRandom().nextBytes(salt);
        return salt;
    }
}
