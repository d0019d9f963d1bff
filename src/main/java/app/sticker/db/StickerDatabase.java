/*
 * Keeps sticker category records in a local SQLite file, background.db, at schema version 1.
 * onCreate builds a sticker table (ID, SMALL_THUMB, BIG_THUMB, ZIP, CAT_NAME) plus a Bg table, and
 * onUpgrade drops both and calls onCreate again, so raising the version discards every stored row.
 * getStickersByCategory opens a readable database, runs a query bound to one CAT_NAME and turns
 * each row into a StickerInfo.
 */
package app.sticker.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import app.sticker.model.StickerInfo;

import java.util.ArrayList;

public class StickerDatabase extends SQLiteOpenHelper {

    public String createBgSql = "create table Bg" + "(ID INTEGER PRIMARY KEY AUTOINCREMENT,SID TEXT,NAME TEXT)";

    public ArrayList<StickerInfo> getStickersByCategory(String categoryName) {
        ArrayList<StickerInfo> stickers = new ArrayList<>();
        String sql = "SELECT * FROM sticker" + " WHERE CAT_NAME = ?";
        SQLiteDatabase db = getReadableDatabase();
        Cursor cursor = db.rawQuery(sql, new String[]{String.valueOf(categoryName)});
        if (cursor.moveToFirst()) {
            do {
                StickerInfo sticker = new StickerInfo();
                cursor.getString(1);
                // Indexes follow onCreate's column order: 2 is BIG_THUMB, 3 ZIP and 4 CAT_NAME; no
                // matching row leaves the list empty.
                sticker.bigThumb = cursor.getString(2);
                sticker.zipUrl = cursor.getString(3);
                sticker.categoryName = cursor.getString(4);
                stickers.add(sticker);
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        return stickers;
    }

    public StickerDatabase(Context context) {
        super(context, "background.db", null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        String createTable = "CREATE TABLE sticker" + "(ID INTEGER PRIMARY KEY AUTOINCREMENT,SMALL_THUMB TEXT,BIG_THUMB TEXT,ZIP TEXT,CAT_NAME TEXT)";
        db.execSQL(createTable);
        db.execSQL(createBgSql);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        db.execSQL("DROP TABLE IF EXISTS Bg");
        db.execSQL("DROP TABLE IF EXISTS sticker");
        this.onCreate(db);
    }
}
