package tech.talvodor.core;

import com.obvizo.article.R;

// The attributes CollapsingImageBehavior reads from its view: the collapsed target's id.
public final class CollapsingImageStyleable {
    public static final int[] ATTRS = R.styleable.CollapsingImageBehavior;
}
