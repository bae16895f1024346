package braritix.com.biotech;

import android.database.Cursor;

/**
 * Lists the bookmarked MCQs, each question with its answer, as SolvedMCQsActivity lists a topic's.
 */
public class BookmarkActivity extends SolvedMCQsActivity {

    @Override
    Cursor getmcqs() {
        return dbManager.getbookmarkedmcqs(sqLiteDatabase);
    }
}
