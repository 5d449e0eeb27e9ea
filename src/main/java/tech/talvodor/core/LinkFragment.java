package tech.talvodor.core;

import androidx.fragment.app.Fragment;

/** A screen listing links; each LinkItem opens its URL in a web view. */
public class LinkFragment extends Fragment {
}
