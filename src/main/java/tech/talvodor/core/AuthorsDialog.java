package tech.talvodor.core;

import androidx.fragment.app.DialogFragment;

/** Dialog listing an article's authors; host is what a chosen author is attached to. */
public class AuthorsDialog extends DialogFragment {
    public Object host;
}
