package braritix.com.biotech;

import android.app.Activity;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.widget.ListView;
import android.widget.SimpleCursorAdapter;

/**
 * Lists one topic's solved MCQs, each question with its answer. Started from TopicsListActivity
 * with the string extras topic, start and end; the MCQs whose id lies from start to end, both
 * included, are shown.
 */
public class SolvedMCQsActivity extends Activity {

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
        cursor = getmcqs();

        listView.setAdapter(new SimpleCursorAdapter(this, android.R.layout.simple_list_item_2, cursor,
                new String[]{"question", "answer"}, new int[]{android.R.id.text1, android.R.id.text2}, 0));
    }

    @Override
    protected void onDestroy() {
        cursor.close();
        dbManager.close();
        super.onDestroy();
    }

    /**
     * The MCQs to list, with _id, question and answer. Here the topic's range, under the topic as
     * the title; BookmarkActivity lists the bookmarked MCQs instead.
     */
    Cursor getmcqs() {
        setTitle(getIntent().getStringExtra("topic"));
        return sqLiteDatabase.rawQuery("SELECT _id, question, answer FROM mcqs WHERE _id BETWEEN ? AND ? ORDER BY _id",
                new String[]{getIntent().getStringExtra("start"), getIntent().getStringExtra("end")});
    }
}
