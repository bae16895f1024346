/*
 * Shows the topic list, lets the user filter it by typing, and opens the solved MCQs of a tapped
 * topic as a range of question ids. onCreate fills a TopicsListAdapter with one
 * TopicsListDataProvider per entry of the topics string array, numbered from 1 and tagged with the
 * connectivity state at that moment. The search watcher rebuilds the adapter from the matching
 * entries on every keystroke. A tap maps the row's text back to its index in topics and hands
 * start and end ids to SolvedMCQsActivity, re-checking the network for every topic past the first
 * two. The buttons share the app, return to SelectOptionActivity, or open bookmarks when the
 * database holds any.
 */
package braritix.com.biotech;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.Arrays;

public class TopicsListActivity extends Activity {

    EditText edt_search;
    ImageButton Imbtn_bookmark, Imbtn_quiz, Imbtn_info, Imbtn_home, Imbtn_share;
    TopicsListAdapter topicsListAdapter;
    /**
     * Loaded from R.array.topics in onCreate; its order sets each row's number and the switch case
     * a tap falls into, so reordering the array changes which id range each topic opens.
     */
    String[] topics;
    private static final String TAG = "TopicsListActivity";
    ListView listView;
    TextView tv_topics;
    String topic;
    int start, end;
    /**
     * Trimmed length of the current query, refreshed on each keystroke before the topics are
     * scanned.
     */
    int textlength = 0;
    /**
     * Reused across keystrokes and cleared at the start of each one, so it only ever holds the
     * matches for the current query.
     */
    ArrayList<String> matched_topics = new ArrayList<>();
    DBManager dbManager;
    SQLiteDatabase sqLiteDatabase1, sqLiteDatabase2;
    Cursor cursor;
    Context context;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topicslist);


        // The ad SDK is initialised with the app id from resources before the banner below is
        // asked to load.
        MobileAds.initialize(getApplicationContext(), getString(R.string.admob_app_id));

        AdView mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        edt_search = findViewById(R.id.edt_search);
        // The watcher reads topics and listView, which are only assigned further down in onCreate,
        // so it depends on no text change reaching it before those lines run.
        edt_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Example: typing "  cell " gives a trimmed query "cell" of length 4, so only
                // topics at least 4 characters long are tested.
                textlength = edt_search.getText().toString().trim().length();
                matched_topics.clear();
                for (int i = 0; i < topics.length; i++) {
                    // Topics shorter than the query can't contain it and are skipped. The query's
                    // length is taken trimmed, as the match below trims it.
                    if (textlength <= topics[i].length()) {
                        Log.d(TAG, topics[i].toLowerCase().trim());
                        // Matching ignores case and outer spaces. An empty query is contained in
                        // every string, so clearing the search box matches every topic and
                        // restores the full list.
                        if (topics[i].toLowerCase().trim().contains(
                                edt_search.getText().toString().toLowerCase().trim())) {
                            matched_topics.add(topics[i]);

                        }
                    }
                }
                // matched_topics keeps the order of the topics array, so filtered rows stay in
                // topic order.

        listView.setAdapter(null);


        // The flag is read afresh on each keystroke, so the filtered rows are coloured by the
        // connection state at the moment of typing, not at onCreate.
        boolean internet_flag = isNetworkAvailable();

        // A new adapter is built on every keystroke. The list was detached just above and is only
        // attached again inside the loop below, so a query with no matches leaves the list empty.
        topicsListAdapter = new TopicsListAdapter(getApplicationContext(), R.layout.row_layout);

        for (int i = 0; i < matched_topics.size(); i++) {

            // Each match keeps its topic's own number, as in the full list. The adapter's
            // first-two colour rule keys on this number, so under a filter it still applies to
            // topics 0 and 1 only.
            int sr_no = Arrays.asList(topics).indexOf(matched_topics.get(i)) + 1;

            // The boolean becomes the string "true" or "false", the exact text TopicsListAdapter
            // compares with to choose the row colour.
            TopicsListDataProvider topicsListDataProvider = new TopicsListDataProvider("" + sr_no, matched_topics.get(i), "" + internet_flag);
            topicsListAdapter.add(topicsListDataProvider);
            // Attaching the adapter inside the loop shows the rows added so far; after the last
            // match the list shows them all.
            listView.setAdapter(topicsListAdapter);
            }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        Imbtn_bookmark = findViewById(R.id.Imbtn_bookmark);
        Imbtn_home = findViewById(R.id.Imbtn_home);
        Imbtn_share = findViewById(R.id.Imbtn_share);

        Imbtn_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Builds a plain-text ACTION_SEND with the promotion text and lets the system
                // chooser pick the receiving app.
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                String text;
                text = "Prepare for all kinds of MCQs Based Biotechnology tests and improve your score with the latest Android app " +
                        "'Biotechnology MCQs' : http://play.google.com/store/apps/details?id=braritix.com.biotech";
                sendIntent.putExtra(Intent.EXTRA_TEXT, text);
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent, "Share via"));
            }
        });

        Imbtn_home.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes to the option screen and finishes this one, the same as the back key.
                Intent intent = new Intent(getApplicationContext(), SelectOptionActivity.class);
                startActivity(intent);
                finish();
            }
        });

        Imbtn_bookmark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // A fresh DBManager is opened on each tap and closed at the end of the handler, so
                // no connection outlives a click.
                dbManager = new DBManager(getApplicationContext());
                sqLiteDatabase1 = dbManager.getReadableDatabase();
                cursor = dbManager.getbookmarkedmcqs(sqLiteDatabase1);

                // moveToFirst is true only when the bookmark query returned at least one row, so
                // BookmarkActivity opens only if there is something to show; otherwise a toast is
                // shown and this screen stays.
                if (cursor.moveToFirst()) {
                    Intent intent = new Intent(TopicsListActivity.this, BookmarkActivity.class);
                    finish();
                    startActivity(intent);
                } else {
                    Toast.makeText(TopicsListActivity.this, "No BookMarked MCQs Available", Toast.LENGTH_SHORT).show();
                }
                // The cursor and database are closed in both branches; finish and startActivity
                // above only schedule the switch, so these lines still run.
                cursor.close();
                dbManager.close();

            }
        });


        // listView and topics are assigned here, after the search watcher is registered, which is
        // why that watcher depends on them being set before any text change.
        listView = findViewById(R.id.lv_topics);

        topics = getResources().getStringArray(R.array.topics);

        // This is the full, unfiltered list; the search watcher later replaces it with a new
        // adapter.
        topicsListAdapter = new TopicsListAdapter(getApplicationContext(), R.layout.row_layout);
        // With notify-on-change on, each add below refreshes the already attached ListView.
        topicsListAdapter.setNotifyOnChange(true);
        listView.setAdapter(topicsListAdapter);

        // Read once for the whole list, so every row gets the same flag and the colours reflect
        // the connection state at launch until the next search keystroke.
        boolean internet_flag = isNetworkAvailable();

        for (int i = 0; i < topics.length; i++) {

            // Row numbers are 1-based: the first topic gets "1", which is what the adapter's
            // first-two colour rule keys on.
            int sr_no = i + 1;

            TopicsListDataProvider topicsListDataProvider = new TopicsListDataProvider("" + sr_no, topics[i], "" + internet_flag);
            topicsListAdapter.add(topicsListDataProvider);

        }

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // The topic is taken from the row's own text, not from position, so a tap resolves
                // correctly in a filtered list whose positions differ from the array's.
                String topic = ((TextView) view.findViewById(R.id.tv_topics)).getText().toString().trim();


                // Connectivity is checked again at tap time, so it can differ from the colour the
                // row was drawn with.
                boolean internet_flag = isNetworkAvailable();

                // The row text is trimmed before the lookup, so a topic stored with outer spaces
                // gets -1 from indexOf and matches no case; the tap then does nothing. Duplicate
                // topic texts all resolve to the first one's index.
                Intent intent;

                // Each topic maps to its range of MCQ ids; only the first two are available offline
                switch (Arrays.asList(topics).indexOf(topic)) {
                    // Both logs go out only for the first topic.
                    case 0:
                        Log.w("AppDev", "OnItemClickListener Method accessed");
                        Log.w("AppDev", String.valueOf(parent.getItemIdAtPosition(position)));
                        // Every case passes start and end as strings, not ints, with the topic
                        // text alongside. The ranges follow each other with no gap: each start is
                        // the previous end plus one, from 1 up to 673.
                        intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                        intent.putExtra("topic", topic);
                        intent.putExtra("start", "1");
                        intent.putExtra("end", "18");
                        // Finishing before starting removes this screen from the back stack, so
                        // leaving the MCQ screen does not return here.
                        finish();
                        startActivity(intent);
                        break;
                    // Second topic: ids 19 to 44. Like the first topic, it opens without any
                    // network check.
                    case 1:

                        intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                        intent.putExtra("topic", topic);
                        intent.putExtra("start", "19");
                        intent.putExtra("end", "44");
                        finish();
                        startActivity(intent);
                        break;
                    // From here on a topic opens only when online; offline it shows a toast and
                    // stays on the list.
                    case 2:

                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "45");
                            intent.putExtra("end", "55");
                            finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please First Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }

                        break;
                    // Fourth topic: ids 56 to 73, opened only with a network.
                    case 3:

                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "56");
                            intent.putExtra("end", "73");
                     finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }

                        break;

                    // Fifth topic: ids 74 to 104, so 31 questions.
                    case 4:

                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "74");
                            intent.putExtra("end", "104");
                           finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }

                        break;

                    case 5:
                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "105");
                            intent.putExtra("end", "124");
                            finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }

                        break;

                    case 6:


                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "125");
                            intent.putExtra("end", "153");
                            finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }

                        break;
                    case 7:
                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "154");
                            intent.putExtra("end", "185");
                            finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }
                        break;
                    // Ninth topic: ids 186 to 232, 47 questions.
                    case 8:
                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "186");
                            intent.putExtra("end", "232");
                            finish();
                            startActivity(intent);
                        } else {
                           Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }
                        break;

                    case 9:
                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "233");
                            intent.putExtra("end", "264");
                            finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }
                        break;

                    case 10:
                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "265");
                            intent.putExtra("end", "289");
                            finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 11:
                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "290");
                            intent.putExtra("end", "310");
                          finish();
                            startActivity(intent);

                        } else {
                           Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 12:

                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "311");
                            intent.putExtra("end", "341");
                          finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }
                        break;
                    case 13:

                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "342");
                            intent.putExtra("end", "370");
                           finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 14:

                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "371");
                            intent.putExtra("end", "400");
                          finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }
                        break;

                    case 15:

                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "401");
                            intent.putExtra("end", "436");
                          finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }
                        break;

                    case 16:

                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "437");
                            intent.putExtra("end", "453");
                         finish();
                            startActivity(intent);
                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }

                        break;

                    // Eighteenth topic: ids 454 to 510, 57 questions.
                    case 17:
                        if (internet_flag) {
                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "454");
                            intent.putExtra("end", "510");
                          finish();
                            startActivity(intent);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();
                        }

                        break;

                    case 18:
                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "511");
                            intent.putExtra("end", "523");
                           finish();
                            startActivity(intent);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }
                        break;

                    case 19:
                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "524");
                            intent.putExtra("end", "538");
                           finish();
                            startActivity(intent);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }

                        break;

                    // Last handled index: ids 539 to 673, 135 questions, the largest range. Any
                    // index past 20, or -1, falls through the switch with no action.
                    case 20:
                        if (internet_flag) {

                            intent = new Intent(TopicsListActivity.this, SolvedMCQsActivity.class);
                            intent.putExtra("topic", topic);
                            intent.putExtra("start", "539");
                            intent.putExtra("end", "673");
                          finish();
                            startActivity(intent);

                        } else {
                            Toast.makeText(getApplicationContext(), "Please Turn On Internet Connection", Toast.LENGTH_LONG).show();

                        }

                        break;
                }
            }
        });
    }

    /**
     * Back always leads to SelectOptionActivity and finishes this screen, whatever screen was
     * shown before.
     */
    @Override
    public void onBackPressed() {
        Intent intent = new Intent(getApplicationContext(), SelectOptionActivity.class);
        startActivity(intent);

        finish();
    }

    /**
     * Returns true only when there is an active network and it reports connected; with no active
     * network, networkInfo is null and the result is false.
     */
    private boolean isNetworkAvailable() {
        ConnectivityManager connectivityManager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return networkInfo != null && networkInfo.isConnected();
    }
}
