package tech.talvodor.core;

import android.view.View;
import android.widget.CompoundButton;

import com.obvizo.jandroid.R;

/**
 * Checked-change listener; the kind says which switch. 2: TextSizeFragment's system setting
 * switch, which hides the custom size controls while it is on.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final Object target;
    public final byte kind;

    public CheckedChangeHandler(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (kind == 2) {
            View root = (View) target;
            root.findViewById(R.id.text_size_custom_layout).setVisibility(isChecked ? View.GONE : View.VISIBLE);
        }
    }
}
