package tech.talvodor.core;

import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

/**
 * Click listener of fragments; the kind says which button. WebViewFragment2: 0 closes the screen,
 * 1 shares the page's url.
 */
public final class FragmentClickListener implements View.OnClickListener {
    public final Object target;
    public final byte kind;

    public FragmentClickListener(Object target, byte kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View v) {
        if (target instanceof WebViewFragment2) {
            WebViewFragment2 fragment = (WebViewFragment2) target;
            FragmentActivity activity = fragment.getActivity();
            if (activity == null) {
                return;
            }
            if (kind == 0) {
                activity.finish();
            } else if (kind == 1 && fragment.url != null) {
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("text/plain");
                intent.putExtra(Intent.EXTRA_TEXT, fragment.url);
                activity.startActivity(Intent.createChooser(intent, null));
            }
        }
    }
}
