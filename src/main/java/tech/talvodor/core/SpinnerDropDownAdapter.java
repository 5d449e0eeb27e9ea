/*
 * Supplies spinner items from an ArrayList using the view_spinner_main_item layout, and gives each
 * drop-down row padding read from resources.
 */
package tech.talvodor.core;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obvizo.jandroid.R;

import java.util.ArrayList;

public final class SpinnerDropDownAdapter extends ArrayAdapter {
    public final Context context;

    public SpinnerDropDownAdapter(Context context, ArrayList items) {
        super(context, R.layout.view_spinner_main_item, items);
        this.context = context;
    }

    @Override
    public final View getDropDownView(int position, View convertView, ViewGroup parent) {
        // The padding is reapplied on every call, so a recycled convertView always gets the same
        // spacing. The row view must be a TextView, or the cast throws ClassCastException.
        View dropDownView = super.getDropDownView(position, convertView, parent);
        TextView textView = (TextView) dropDownView;
        Context context = this.context;
        int horizontalPadding = context.getResources().getDimensionPixelSize(R.dimen.activity_margin);
        int verticalPadding = context.getResources().getDimensionPixelSize(R.dimen.default_items_padding);
        textView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        return dropDownView;
    }
}
