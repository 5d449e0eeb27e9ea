package tech.talvodor.core;

/**
 * The user's monthly gift-article quota: how many may be gifted and how many were already used.
 */
public final class GiftQuota {
    private final int total;
    private final int used;

    public GiftQuota(int total, int used) {
        this.total = total;
        this.used = used;
    }

    public final int getTotal() {
        return this.total;
    }

    public final int getUsed() {
        return this.used;
    }
}
