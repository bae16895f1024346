/*
 * Holds one topic row's values as strings: its 1-based number, the topic text, and the
 * connectivity flag "true" or "false" that TopicsListAdapter reads to colour the row.
 */
package braritix.com.biotech;

import android.util.Log;

public class TopicsListDataProvider {

    private String sr_no, topic, internet_flag;

    public String getinternet_flag() {
        return internet_flag;
    }

    public void setinternet_flag(String internet_flag) {
        this.internet_flag = internet_flag;
    }

    public String getsr_no() {
        return sr_no;
    }

    public void setsr_no(String sr_no) {
        this.sr_no = sr_no;
    }

    public String gettopic() {
        return topic;
    }

    public void settopic(String topic) {
        this.topic = topic;
    }

    public TopicsListDataProvider(String sr_no, String topic, String internet_flag){
        this.sr_no = sr_no;
        this.topic = topic;
        this.internet_flag= internet_flag;
        // Logs a warning on every construction, so each list build or search keystroke writes one
        // line per row.
        Log.w("AppDev", "TopicsListDataProvider Class accessed");
    }

}
