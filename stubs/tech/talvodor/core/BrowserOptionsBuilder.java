// Stand-in for the builder of Auth0's custom-tab options (renamed): the browser allow list it holds.
package tech.talvodor.core;

public final class BrowserOptionsBuilder {
    public final byte kind;
    public final boolean flag;
    public BrowserAllowList allowList;

    public BrowserOptionsBuilder(byte kind, boolean flag) {
        this.kind = kind;
        this.flag = flag;
    }
}
