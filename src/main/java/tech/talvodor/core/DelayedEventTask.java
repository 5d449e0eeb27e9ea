/*
 * Deferred task that, when run, posts one event to the event sink reached through its owner's
 * session holder and host. The constructor used fixes eventType, except the byte constructor,
 * which takes it from the caller. run switches on that value to pick an event code and a one-byte
 * event object, drawing the id from the same sink with nextId before posting.
 */
package tech.talvodor.core;

public final class DelayedEventTask implements Runnable {
    /**
     * Chooses the branch in run; cases exist for 0 to 8, and anything else posts through the
     * default branch.
     */
    public final byte eventType;
    /**
     * Dereferenced on every run, so it, its sessionHolder and that holder's host must be non-null
     * by then.
     */
    public final EventOwner owner;

    /**
     * Sets type 9, which has no case, so run takes the default branch and posts code 1009 with
     * ByteEvent 17.
     */
    public DelayedEventTask(EventOwner eventOwner, EventPayload payload, EventMetadata metadata) {
        this.eventType = 9;
        this.owner = eventOwner;
    }

    /**
     * Sets type 1, so run posts code 1011 with ByteEvent 29.
     */
    public DelayedEventTask(EventOwner eventOwner, int index, long timestamp, long duration) {
        this.eventType = 1;
        this.owner = eventOwner;
    }

    /**
     * Sets type 2, so run posts code 1010 with ByteEvent1 1.
     */
    public DelayedEventTask(EventOwner owner, long delay) {
        this.eventType = 2;
        this.owner = owner;
    }

    /**
     * Only constructor with a caller-chosen type: 0 to 8 select their own case, and any other
     * byte, including negatives, falls to default.
     */
    public DelayedEventTask(EventOwner owner, Object eventData, byte eventType) {
        this.eventType = eventType;
        this.owner = owner;
    }

    /**
     * Sets type 4, so run posts code 1008 with a ByteAction of 21.
     */
    public DelayedEventTask(EventOwner eventOwner, String source, long start, long duration) {
        this.eventType = 4;
        this.owner = eventOwner;
    }

    @Override
    public final void run() {
        switch (this.eventType) {
            case 0: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                // nextId is called on the same sink that receives the post, so each event's id
                // comes from the sink it is posted to.
                eventSink.post(eventSink.nextId(), 1029, new ByteEvent((byte) 0));
                break;
            }
            case 1: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1011, new ByteEvent((byte) 29));
                break;
            }
            case 2: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1010, new ByteEvent1((byte) 1));
                break;
            }
            case 3: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1032, new ByteEvent1((byte) 11));
                break;
            }
            case 4: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1008, new ByteAction((byte) 21));
                break;
            }
            case 5: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1012, new ByteEvent1((byte) 0));
                break;
            }
            case 6: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1007, new ByteEvent((byte) 5));
                break;
            }
            case 7: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1031, new ByteEvent((byte) 13));
                break;
            }
            case 8: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1014, new ByteEvent((byte) 20));
                break;
            }
            // Reached for type 9 and for any value outside 0 to 8.
            default: {
                SessionHolder sessionHolder = this.owner.sessionHolder;
                String tag = LogTags.DEFAULT;
                EventSink eventSink = sessionHolder.host.eventSink;
                eventSink.post(eventSink.nextId(), 1009, new ByteEvent((byte) 17));
                break;
            }
        }
    }
}
