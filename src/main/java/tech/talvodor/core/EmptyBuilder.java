/*
 * A Builder that ignores the description and label it is given, and whose build always returns the
 * same shared DummyMediaDrm instance.
 */
package tech.talvodor.core;

public final class EmptyBuilder implements Builder {
    public static final DummyMediaDrm EMPTY = new DummyMediaDrm();

    @Override
    public final Product build() {
        return EMPTY;
    }

    @Override
    public final Builder setDescription(String str) {
        return this;
    }

    @Override
    public final Builder withLabel(String str) {
        return this;
    }
}
