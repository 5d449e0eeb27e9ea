/*
 * ArrayAdapter that reports stable ids and uses each row's position as its id.
 */
package tech.talvodor.core;

import android.content.Context;
import android.widget.ArrayAdapter;

public final class StableArrayAdapter extends ArrayAdapter {
    public StableArrayAdapter(Context context, int resource, int textViewResourceId, Object[] objects) {
        super(context, resource, textViewResourceId, objects);
    }

    @Override
    public boolean hasStableIds() {
        return true;
    }

    @Override
    public long getItemId(int position) {
        // The id follows the position, not the item: the row at position 3 gets id 3 whatever
        // object it holds.
        return position;
    }
}
