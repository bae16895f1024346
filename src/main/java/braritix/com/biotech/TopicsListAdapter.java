/*
 * Draws each TopicsListDataProvider as a row showing its number and topic text. It colours the
 * text dark for rows "1" and "2", and for other rows when their flag is "true"; rows offline past
 * the first two are grey. It keeps its own list beside ArrayAdapter's storage and answers the
 * count and item lookups from it, reusing inflated rows through a holder kept in the view tag.
 */
package braritix.com.biotech;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ProgressBar;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class TopicsListAdapter extends ArrayAdapter {
    /**
     * Filled only through add below, so the count and items come from this list rather than from
     * the superclass storage.
     */
    List list = new ArrayList();

    public TopicsListAdapter(Context context, int resource) {
        super(context, resource);
    }

    /**
     * Adds to both the superclass and the local list, so the superclass still sends its change
     * notice while the rows are read from the local list.
     */
    public void add(Object object) {
        super.add(object);
        list.add(object);
    }

    @Override
    public int getCount() {
        return this.list.size();
    }

    @Override
    public Object getItem(int position) {
        return this.list.get(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row;
        row = convertView;
        final LayoutHandler layoutHandler;
        // A new row is inflated only when none is recycled; its two TextViews are then found once
        // and kept in the tag for later reuse.
        if (row == null) {
            LayoutInflater layoutInflater = (LayoutInflater) this.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            row = layoutInflater.inflate(R.layout.row_layout, parent, false);
            layoutHandler = new LayoutHandler();
            layoutHandler.tv_srno = row.findViewById(R.id.tv_srno);
            layoutHandler.tv_topics = row.findViewById(R.id.tv_topics);
            row.setTag(layoutHandler);
        } else {
            layoutHandler = (LayoutHandler) row.getTag();
        }

        TopicsListDataProvider dataProvider;
        dataProvider = (TopicsListDataProvider) this.getItem(position);

        layoutHandler.tv_srno.setText(dataProvider.getsr_no());
        layoutHandler.tv_topics.setText(dataProvider.gettopic());

        // The first two topics are always shown as available; the rest are greyed out when offline
        if (dataProvider.getsr_no().equals("1") || dataProvider.getsr_no().equals("2")) {

            layoutHandler.tv_topics.setTextColor(Color.parseColor("#393939"));

        } else {

// Compares the string form of the connectivity flag, so only the exact text "true" gives the dark
// colour; anything else greys the row.
if (dataProvider.getinternet_flag().equals("true")){
layoutHandler.tv_topics.setTextColor(Color.parseColor("#393939"));
}
else {
    layoutHandler.tv_topics.setTextColor(Color.parseColor("#878787"));

        }

}

        return row;
    }

    /**
     * Caches the row's views so recycled rows skip the findViewById lookups.
     */
    static class LayoutHandler {
        ProgressBar progressbar;
        TextView tv_srno, tv_topics;
    }

}
