/*
 * Drives TopicsListActivity through its list, search box, item taps, share button, Home and Back.
 * Each drawn row's number, text and colour is compared with rows rebuilt from the topics string
 * array. Offline runs clear the active network before the activity is built. Search results are
 * read only after the main looper has drained. Started screens are checked through the intents
 * Robolectric records, and each tap that hands on must also finish the list.
 */
package braritix.com.biotech;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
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
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TopicsListActivityTest {

    /**
     * Expectations come from the resource itself, so only the count of 21 and the MCQ ranges are
     * fixed here.
     */
    private final String[] topics = RuntimeEnvironment.getApplication().getResources().getStringArray(R.array.topics);

    private TopicsListActivity open(boolean online) {
        if (!online) {
            ConnectivityManager connectivityManager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            // Done before the activity is built so it sees no connection from the start; the
            // online case keeps Robolectric's default active network.
            shadowOf(connectivityManager).setActiveNetworkInfo(null);
        }
        return Robolectric.buildActivity(TopicsListActivity.class).setup().get();
    }

    private void search(TopicsListActivity activity, String query) {
        ((EditText) activity.findViewById(R.id.edt_search)).setText(query);
        // Runs what the text change queued on the main thread, so the list holds the filtered
        // topics before rows reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Each row as drawn: its number, topic and topic colour. */
    private List<String> rows(TopicsListActivity activity) {
        ListView listView = activity.findViewById(R.id.lv_topics);
        ListAdapter adapter = listView.getAdapter();
        List<String> rows = new ArrayList<>();
        // A list with no adapter counts as zero rows rather than failing.
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            View row = adapter.getView(i, null, listView);
            TextView topic = row.findViewById(R.id.tv_topics);
            rows.add(((TextView) row.findViewById(R.id.tv_srno)).getText() + " " + topic.getText()
                    + String.format(" #%06X", topic.getCurrentTextColor() & 0xFFFFFF));
        }
        return rows;
    }

    /** The rows expected for the topics whose lower-case name contains query; offline greys topics after the second. */
    private List<String> expected(String query, boolean online) {
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < topics.length; i++) {
            if (topics[i].toLowerCase().contains(query)) {
                // The number is the topic's place in the whole array plus one, so a filtered list
                // keeps the original numbers. Offline, index 2 onward (shown as 3 onward) is
                // expected in grey #878787.
                rows.add((i + 1) + " " + topics[i] + (online || i < 2 ? " #393939" : " #878787"));
            }
        }
        return rows;
    }

    private Intent tap(TopicsListActivity activity, int position) {
        shadowOf((ListView) activity.findViewById(R.id.lv_topics)).performItemClick(position);
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void listShowsAllTopicsNumberedAndGreyedOffline() {
        assertEquals(21, topics.length);
        assertEquals(expected("", true), rows(open(true)));
        assertEquals(expected("", false), rows(open(false)));
    }

    @Test
    public void searchMatchesCaseInsensitivelyAndEmptyQueryBringsAllBack() {
        TopicsListActivity activity = open(true);
        search(activity, "BIOLOGY");
        assertEquals(expected("biology", true), rows(activity));
        // Keeps the first check from passing on an empty list: more than one topic must contain
        // biology.
        assertTrue(rows(activity).size() > 1);
        search(activity, "no such topic");
        assertEquals(0, rows(activity).size());
        search(activity, "");
        assertEquals(21, rows(activity).size());
    }

    @Test
    public void searchKeepsTopicNumbersAndColoursAndTrimsTheQuery() {
        TopicsListActivity activity = open(false);
        search(activity, "technology");
        assertEquals(expected("technology", false), rows(activity));
        // Padding spaces must not change the match; the expected rows are those for the bare,
        // lower-cased seventh topic.
        search(activity, " " + topics[6] + " ");
        assertEquals(expected(topics[6].toLowerCase(), false), rows(activity));
    }

    @Test
    public void tapOnlineOpensTheTopicsMcqRange() {
        TopicsListActivity activity = open(true);
        Intent intent = tap(activity, 0);
        assertEquals(SolvedMCQsActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(topics[0], intent.getStringExtra("topic"));
        assertEquals("1", intent.getStringExtra("start"));
        // The first topic covers MCQs 1 to 18, passed as strings, and the list finishes as it
        // hands on.
        assertEquals("18", intent.getStringExtra("end"));
        assertTrue(activity.isFinishing());

        activity = open(true);
        search(activity, topics[20].toLowerCase());
        // Position 0 of the filtered list must map back to the 21st topic, whose range 539 to 673
        // ends at the last MCQ id.
        intent = tap(activity, 0);
        assertEquals(topics[20], intent.getStringExtra("topic"));
        assertEquals("539", intent.getStringExtra("start"));
        assertEquals("673", intent.getStringExtra("end"));
    }

    @Test
    public void tapOfflineOpensOnlyTheFirstTwoTopics() {
        TopicsListActivity activity = open(false);
        // Offline, the third and fourth topics give two different toasts and start nothing, while
        // the second still opens at MCQ 19, just past the first topic's 18.
        assertNull(tap(activity, 2));
        assertEquals("Please First Turn On Internet Connection", ShadowToast.getTextOfLatestToast());
        assertNull(tap(activity, 3));
        assertEquals("Please Turn On Internet Connection", ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        assertEquals("19", tap(activity, 1).getStringExtra("start"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareOffersTheTextThroughAChooser() {
        TopicsListActivity activity = open(true);
        activity.findViewById(R.id.Imbtn_share).performClick();
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("text/plain", send.getType());
        // The chooser wraps a plain-text ACTION_SEND whose text must contain the app's package id.
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("id=braritix.com.biotech"));
    }

    @Test
    public void homeAndBackReturnToTheHomeScreen() {
        TopicsListActivity activity = open(true);
        activity.findViewById(R.id.Imbtn_home).performClick();
        assertEquals(SelectOptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());

        activity = open(true);
        // Back must open the home screen, not just close the list.
        activity.onBackPressed();
        assertEquals(SelectOptionActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
