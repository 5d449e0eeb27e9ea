package tech.talvodor.core;

import java.util.Comparator;

/**
 * Orders of the home lists, by kind: 15 chosen categories by their user position, 16 articles
 * newest first.
 */
public final class DispatchComparator implements Comparator<Object> {
    public final byte kind;

    public DispatchComparator(byte kind) {
        this.kind = kind;
    }

    @Override
    public final int compare(Object a, Object b) {
        switch (kind) {
            case 15:
                return Integer.compare(((MyCategory) a).getUserPosition(), ((MyCategory) b).getUserPosition());
            default:
                return Long.compare(((ArticleCard) b).getTimestamp(), ((ArticleCard) a).getTimestamp());
        }
    }
}
