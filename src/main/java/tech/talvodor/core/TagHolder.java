/*
 * Read-only holder: getBalises returns the private balises string.
 */
package tech.talvodor.core;

public final class TagHolder {
    private String balises;

    public final String getBalises() {
        return this.balises;
    }
}
