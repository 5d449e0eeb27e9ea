/*
 * Detects playback that stays unchanged: each schedulePoll call snapshots the current queue item,
 * item index, count and position and compares them with the previous snapshot. When the session is
 * not in state 3, is not ready, or is on another window, the snapshot is dropped and a pending
 * message 2 is cancelled. A changed snapshot restarts the timer and reposts message 2. An
 * unchanged one dispatches a StateChangeEvent through the registry owner's session once the delay
 * has passed.
 */
package tech.talvodor.core;

import android.os.SystemClock;

import java.util.Objects;

/**
 * Watches the player while it is ready and playing, schedules message 2 on the handler
 * and reports an event when the current item and position stay unchanged for the whole interval.
 */
public final class PositionPoller {

    public final PollerDeps deps;

    public long startTime;
    public Object lastItem;
    public int lastCount;
    public int lastIndex;
    public long lastPosition;
    public boolean scheduled;

    public PositionPoller(PollerDeps deps) {
        this.deps = deps;
    }

    public final void schedulePoll() {
        PollerDeps deps = this.deps;
        AdSession sess = (AdSession) deps.session;
        ScheduleHandler sched = (ScheduleHandler) deps.scheduler;

        // Any of these conditions clears scheduled, so the next valid poll starts a fresh snapshot
        // instead of comparing against stale values.
        if (sess.getState() != 3 || !sess.isReady() || sess.getWindowIndex() != 0) {
            if (this.scheduled) {
                sched.removeMessages(2);
            }
            this.scheduled = false;
            return;
        }

        PlayerQueue queue = sess.getQueue();
        Object curItem = queue.isEmpty() ? null : queue.getItemAt(sess.getCurrentIndex());
        int idx = sess.getItemIndex();
        int count = sess.getCount();
        long ts = sess.getPosition();

        // A current item with item index -1 is attached to the window and its position adjusted
        // before the comparison.
        if (curItem != null && idx == -1) {
            queue.attach(curItem, (TimelineWindow) deps.window);
            ts -= TimeUtil.convert(0L);
            idx = -1;
        }

        long now = SystemClock.elapsedRealtime();

        if (this.scheduled && Objects.equals(curItem, this.lastItem) && idx == this.lastIndex
                && count == this.lastCount && ts == this.lastPosition) {
            // Nothing changed since the last poll: report once the interval has passed
            if (now - this.startTime >= 2147483647L) {
                ListenerRegistry3 l3 = (ListenerRegistry3) deps.registry;
                ProgressState state = new ProgressState(2, Integer.MAX_VALUE);
                ((AdSession) l3.owner).dispatchEvent(new StateChangeEvent(2, state, 1003));
            }
            return;
        }

        // Any change in item, index, count or position restarts the timer from now.
        this.scheduled = true;
        this.startTime = now;
        this.lastItem = curItem;
        this.lastIndex = idx;
        this.lastCount = count;
        this.lastPosition = ts;

        sched.removeMessages(2);
        // The delay equals the threshold checked above, so a report needs a full delay since this
        // snapshot; an unchanged poll returns without reposting.
        sched.messageHandler.sendEmptyMessageDelayed(2, 2147483647L);
    }
}
