package tech.talvodor.core;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.obvizo.jandroid.R;

import java.util.ArrayList;

/**
 * The chosen categories list that CategoryAdapter's second mode shows: rows 1 header, 2 and 4 a
 * chosen category, 3 the link to the choice screen.
 */
public final class MyCategoriesSelectedFragment extends Fragment {
    public int group = 2;
    public final ArrayList<SectionItem> items = new ArrayList<>();
    public CategoryAdapter adapter;

    public final void removeSection(SectionItem item) {
        int index = items.indexOf(item);
        if (index < 0) {
            return;
        }
        items.remove(index);
        if (adapter != null) {
            adapter.notifyItemRemoved(index);
        }
    }

    // Opens the choice screen of the same group above this one.
    public final void openChoose() {
        FragmentActivity activity = getActivity();
        if (activity == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("group", group);
        MyCategoriesChooseFragment fragment = new MyCategoriesChooseFragment();
        fragment.setArguments(bundle);
        activity.getSupportFragmentManager().beginTransaction()
                .setCustomAnimations(R.anim.enter_children, 0, 0, R.anim.exit_children)
                .add(R.id.top_fragment, fragment, null)
                .addToBackStack(null)
                .commitAllowingStateLoss();
    }
}
