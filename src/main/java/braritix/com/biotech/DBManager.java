package braritix.com.biotech;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * The MCQ database. One table, mcqs, keyed by the MCQ id that the topic ranges in
 * TopicsListActivity use (1 to 673); _id is the key's name so a CursorAdapter can show the rows.
 * bookmarked is 1 for a bookmarked MCQ and 0 otherwise.
 */
public class DBManager extends SQLiteOpenHelper {

    private static final String DATABASE_NAME = "biotech.db";
    private static final int DATABASE_VERSION = 1;

    public DBManager(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE mcqs (_id INTEGER PRIMARY KEY, question TEXT NOT NULL, "
                + "answer TEXT NOT NULL, bookmarked INTEGER NOT NULL DEFAULT 0)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public Cursor getbookmarkedmcqs(SQLiteDatabase db) {
        return db.query("mcqs", null, "bookmarked = ?", new String[]{"1"}, null, null, "_id");
    }
}
