/*
 * Builds an item by casting the inherited value to ItemFactory and creating a BuiltItem with fixed
 * options; both build methods do exactly this.
 */
package tech.talvodor.core;

public final class ItemBuilder extends TaggedHolder {
    @Override
    public final BuildResult build() {
        // Throws ClassCastException if value is not an ItemFactory, or if the created object is
        // not a BuiltItem.
        return (BuiltItem) ((ItemFactory) value).create(new ItemOptions((byte) 8));
    }

    @Override
    public final ResultBase buildResult() {
        return (BuiltItem) ((ItemFactory) value).create(new ItemOptions((byte) 8));
    }

    public ItemBuilder(BuilderContext context, String tag) {
        super(context, tag);
    }
}
