/*
 * Base for an observer that belongs to a group driven by a dispatcher; subclasses receive start,
 * progress, completion and cancel callbacks. unregister() removes it from the group and resets the
 * dispatcher if it is the current observer, and both unregistering and changing enabled make the
 * dispatcher refresh.
 */
package tech.talvodor.core;

public abstract class ObserverRegistration {
    public ObserverGroup group;
    public boolean enabled;
    public ObserverOwner owner;

    public abstract void onCancelled();

    public abstract void onCompleted();

    public abstract void onProgressed(ProgressEvent event);

    public abstract void onStarted(ProgressEvent event);

    public final void unregister() {
        ObserverGroup group = this.group;
        if(group == null) {
            return;
        }
        // Acts only when this was really a member; a second call returns early because group is
        // nulled below.
        boolean removed = group.members.remove(this);
        if(removed) {
            ObserverDispatcher dispatcher = group.dispatcher;
            if(this.equals(dispatcher.current)) {
                // onCancelled fires only when the dispatcher's state is -1 while this is its
                // current observer.
                ObserverRegistration cancelTarget = dispatcher.state == -1 ? ((ObserverRegistration)this) : null;
                if(cancelTarget != null) {
                    cancelTarget.onCancelled();
                }
                dispatcher.current = null;
                dispatcher.state = 0;
                dispatcher.pending = null;
            }
            dispatcher.active.remove(this);
            dispatcher.queued.remove(this);
            this.group = null;
            dispatcher.refresh();
        }
    }

    public final void setEnabled(boolean enabled) {
        // Refreshes only on an actual change and only while still in a group.
        if(this.enabled != enabled) {
            this.enabled = enabled;
            ObserverGroup group = this.group;
            if(group != null) {
                group.dispatcher.refresh();
            }
        }
    }
}
