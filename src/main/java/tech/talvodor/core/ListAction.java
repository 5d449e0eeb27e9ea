/*
 * Holds a list and a type byte. run passes the list with the context to scope.execute. For type 0,
 * invoke only dereferences an ActionEvent; for any other type it hands the list to a Target's
 * setItems.
 */
package tech.talvodor.core;

import java.util.List;

public final class ListAction implements ActionCallback, ActionConsumer {
    public final byte type;
    public final List items;

    /**
     * Always sets type 0, so invoke takes the ActionEvent branch.
     */
    public ListAction(ActionOwner owner, List items) {
        this.type = 0;
        this.items = items;
    }

    public ListAction(ItemList items, byte type) {
        this.type = type;
        this.items = items;
    }

    @Override
    public Object run(ExecutionScope scope, RunContext context, int index) {
        byte type = this.type;
        List items = this.items;
        switch (type) {
            case 2:
                return scope.execute(context, items);
            default:
                return scope.execute(context, items);
        }
    }

    @Override
    public void invoke(Object value) {
        switch (type) {
            case 0:
                ((ActionEvent) value).getClass();
                return;
            default:
                List items = this.items;
                ((Target) value).setItems(items);
                return;
        }
    }
}
