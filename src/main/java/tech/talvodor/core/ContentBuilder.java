/*
 * Final ObjectHolderBase subclass that only forwards its content and variant byte to the parent
 * constructor.
 */
package tech.talvodor.core;

public final class ContentBuilder extends ObjectHolderBase {
    public ContentBuilder(Object content, byte variant) {
        super(content, variant);
    }
}
