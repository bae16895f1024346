package braritix.com.biotech;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists the bookmarked MCQs, each question with its answer.
 */
public class BookmarkActivity extends Activity {

    ListView listView;
    DBManager dbManager;
    SQLiteDatabase sqLiteDatabase;
    Cursor cursor;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        listView = new ListView(this);
        setContentView(listView);

        dbManager = new DBManager(getApplicationContext());
        sqLiteDatabase = dbManager.getReadableDatabase();
        cursor = dbManager.getbookmarkedmcqs(sqLiteDatabase);

        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"question", "answer"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }
}
