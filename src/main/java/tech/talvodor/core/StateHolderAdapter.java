/*
 * Passes its tag to the GeneratedBuilder constructor and adds nothing else.
 */
package tech.talvodor.core;

public final class StateHolderAdapter extends GeneratedBuilder {
    public StateHolderAdapter(MessageBase tag) {
        super(tag);
    }
}
