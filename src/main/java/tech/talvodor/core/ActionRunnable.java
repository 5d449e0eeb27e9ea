/*
 * Runs one controller call on the service host's controller, chosen by a byte action code: 0
 * starts, 1 handles a message, and every other code stops. Each branch first asserts it is on the
 * controller's thread, so the runnable has to run on that thread.
 */
package tech.talvodor.core;

public final class ActionRunnable implements Runnable {
    public final byte action;
    public final MessageData message;
    public final ServiceHost owner;

    public ActionRunnable(ServiceHost service, MessageData data, byte b) {
        this.action = b;
        this.message = data;
        this.owner = service;
    }

    @Override // java.lang.Runnable
    public final void run() {
        byte actionCode = this.action;
        MessageData messageData = this.message;
        ServiceHost serviceHost = this.owner;
        switch (actionCode) {
            case 0:
                ServiceController controller = serviceHost.controller;
                controller.assertOnThread();
                controller.handleStart(messageData);
                return;
            case 1:
                ServiceController controller2 = serviceHost.controller;
                controller2.assertOnThread();
                // The queue is drained and pending state cleared before the message id is checked
                // and passed to handleMessage, so the id check happens only after that cleanup.
                controller2.getQueue().drain();
                controller2.clearPending();
                Checks.requireValid(messageData.id);
                controller2.handleMessage(messageData);
                return;
            default:
                ServiceController controller3 = serviceHost.controller;
                controller3.assertOnThread();
                controller3.handleStop(messageData);
                return;
        }
    }
}
