package tech.talvodor.core;

import java.util.ArrayList;
import java.util.List;

/**
 * The reply listing the articles other users gifted to this user (their ids).
 */
public final class th6 {
    private List<Long> articles;

    public final List<Long> a() {
        return this.articles != null ? this.articles : new ArrayList<>();
    }
}
