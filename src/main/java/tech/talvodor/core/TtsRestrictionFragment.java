/*
 * Reads the article id from its arguments when it is created and shows a fixed layout; nothing
 * shown here acts on the id afterwards.
 */
package tech.talvodor.core;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.obvizo.jandroid.R;

/** Tells a reader without a subscription that listening to article "article_id" is for subscribers. */
public final class TtsRestrictionFragment extends Fragment {
    public long articleId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // Missing arguments, or a missing key, leave the id at 0.
        articleId = arguments != null ? arguments.getLong("article_id", 0L) : 0L;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Passes false for attachToRoot, because the fragment manager adds the returned view to
        // the container itself.
        return inflater.inflate(R.layout.fragment_tts_restriction, container, false);
    }
}
