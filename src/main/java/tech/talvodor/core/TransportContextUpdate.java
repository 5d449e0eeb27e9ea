/*
 * Carries a delay and an untyped payload and serves three interfaces, each casting payload to its
 * own type. apply upserts next_request_ms for a backend and priority in transport_contexts,
 * deliver reports a seek to a PlaybackListener, and execute stores a digest under a key. A payload
 * of another type makes that method's cast throw ClassCastException.
 */
package tech.talvodor.core;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;
import android.os.RemoteException;

public final class TransportContextUpdate implements DatabaseFunction, RemoteCall, SessionOperation {
    public final Object payload;
    public final long delay;

    public TransportContextUpdate(long delay, Object payload) {
        this.payload = payload;
        this.delay = delay;
    }

    public TransportContextUpdate(long delay, TransportContextInfo transportInfo) {
        this.delay = delay;
        this.payload = transportInfo;
    }

    @Override
    public final Object apply(Object context) {
        TransportContextInfo request = (TransportContextInfo) this.payload;
        SQLiteDatabase db = (SQLiteDatabase) context;
        ContentValues values = new ContentValues();
        values.put("next_request_ms", Long.valueOf(this.delay));
        String backend = request.backendName;
        PriorityLevel priority = request.priority;
        // Priority is matched and stored by its integer code from PriorityCodes, so the update's
        // where clause and the inserted row use the same value.
        String[] args = {backend, String.valueOf(PriorityCodes.toInt(priority))};
        // Insert the row only when no existing context was updated.
        if (db.update("transport_contexts", values, "backend_name = ? and priority = ?", args) < 1) {
            values.put("backend_name", backend);
            values.put("priority", Integer.valueOf(PriorityCodes.toInt(priority)));
            db.insert("transport_contexts", null, values);
        }
        return null;
    }

    @Override
    public final void deliver(PlaybackListener listener, int type) throws RemoteException {
        SkippableItem skippable = (SkippableItem) this.payload;
        long duration = this.delay;
        listener.onSeeked(skippable.token, type, duration);
    }

    @Override
    public final Object execute(StorageSession session, StorageKey key, int flags) {
        DigestSource messageDigest = (DigestSource) this.payload;
        return session.store(key, Digests.of(messageDigest), 0, this.delay);
    }
}
