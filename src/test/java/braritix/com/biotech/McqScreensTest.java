/*
 * Checks the database-backed screens and the home button. Each test seeds the mcqs table directly,
 * builds activities under Robolectric, and reads back what their adapters render or which intent
 * they fire. The bookmark flow runs end to end: the intent the topic list starts is the one used
 * to build BookmarkActivity.
 */
package braritix.com.biotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class McqScreensTest {

    /** MCQs 1 to 6, "Q<id>" answered "A<id>"; the ids given are bookmarked. */
    private void insertMcqs(Integer... bookmarked) {
        // Opening for writing runs DBManager.onCreate on a new file, creating the table; the
        // activities' own DBManager opens the same biotech.db, so they see these rows.
        SQLiteDatabase db = new DBManager(RuntimeEnvironment.getApplication()).getWritableDatabase();
        for (int id = 1; id <= 6; id++) {
            ContentValues values = new ContentValues();
            values.put("_id", id);
            values.put("question", "Q" + id);
            values.put("answer", "A" + id);
            // With no arguments the array is empty and every row gets 0; the int id is boxed to
            // Integer, so contains compares by value.
            values.put("bookmarked", Arrays.asList(bookmarked).contains(id) ? 1 : 0);
            // insert returns -1 on a failed row instead of throwing, so a failure shows only as a
            // missing row.
            db.insert("mcqs", null, values);
        }
    }

    /** Each row of the activity's list as "question answer". */
    private List<String> rows(Activity activity) {
        // SolvedMCQsActivity sets a bare ListView as its content view, which makes it the first
        // child of the content frame.
        ListAdapter adapter = ((ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getCount(); i++) {
            // A null convertView makes the adapter build and bind a fresh row each time, question
            // in text1 and answer in text2.
            View row = adapter.getView(i, null, null);
            rows.add(((TextView) row.findViewById(android.R.id.text1)).getText() + " "
                    + ((TextView) row.findViewById(android.R.id.text2)).getText());
        }
        return rows;
    }

    private TopicsListActivity tapBookmarks() {
        TopicsListActivity activity = Robolectric.buildActivity(TopicsListActivity.class).setup().get();
        activity.findViewById(R.id.Imbtn_bookmark).performClick();
        return activity;
    }

    @Test
    public void bookmarksWithNoneBookmarkedShowsAToast() {
        insertMcqs();
        TopicsListActivity activity = tapBookmarks();
        assertEquals("No BookMarked MCQs Available", ShadowToast.getTextOfLatestToast());
        // With no row bookmarked, nothing is started and the topic list stays open.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void bookmarksListsExactlyTheBookmarkedMcqs() {
        insertMcqs(2, 5);
        TopicsListActivity activity = tapBookmarks();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(BookmarkActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(activity.isFinishing());
        // BookmarkActivity ignores the extras and lists rows with bookmarked = 1 in _id order, so
        // seeding 2 and 5 yields Q2 A2 then Q5 A5.
        assertEquals(Arrays.asList("Q2 A2", "Q5 A5"), rows(Robolectric.buildActivity(BookmarkActivity.class, intent).setup().get()));
    }

    @Test
    public void solvedMcqsListsTheRangeBothEndsIncluded() {
        insertMcqs();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SolvedMCQsActivity.class)
                .putExtra("topic", "Genetics").putExtra("start", "2").putExtra("end", "5");
        SolvedMCQsActivity activity = Robolectric.buildActivity(SolvedMCQsActivity.class, intent).setup().get();
        assertEquals("Genetics", activity.getTitle().toString());
        // BETWEEN keeps both bounds: start 2 and end 5 give ids 2, 3, 4 and 5, four of the six
        // rows.
        assertEquals(Arrays.asList("Q2 A2", "Q3 A3", "Q4 A4", "Q5 A5"), rows(activity));
    }

    @Test
    public void homeScreenButtonOpensTheTopicList() {
        SelectOptionActivity activity = Robolectric.buildActivity(SelectOptionActivity.class).setup().get();
        activity.findViewById(R.id.btn_topics).performClick();
        assertEquals(TopicsListActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
