/*
 * Concrete ListDelegate that only passes its source and configuration upward.
 */
package tech.talvodor.common;

public final class DefaultListDelegate extends ListDelegate {
    public DefaultListDelegate(DataSource source, DelegateConfig config) {
        super(source, config);
    }
}
