package braritix.com.biotech;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

/**
 * The home screen and the launcher. Its button opens TopicsListActivity, whose Home and Back
 * return here.
 */
public class SelectOptionActivity extends Activity {

    Button btn_topics;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_selectoption);

        btn_topics = findViewById(R.id.btn_topics);
        btn_topics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finished as it hands on, like the topic list, so home screens don't pile up.
                Intent intent = new Intent(SelectOptionActivity.this, TopicsListActivity.class);
                startActivity(intent);
                finish();
            }
        });
    }
}
