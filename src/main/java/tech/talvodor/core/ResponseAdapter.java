/*
 * Adapter that only passes its reader on to AbstractAdapter.
 */
package tech.talvodor.core;

public final class ResponseAdapter extends AbstractAdapter {

    public ResponseAdapter(AdapterReader reader) {
        super(reader);
    }
}
