/*
 * Declares a single callback that queues a receive receipt for a message id.
 */
package tech.talvodor.core;

public interface ReceiptSender {

    void enqueueReceiveReceipt(String messageId);
}
