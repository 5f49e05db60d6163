/*
 * Contract for queuing a receive receipt for one message, identified by its id.
 */
package app.receipts;

public interface ReceiptQueue {
    void enqueueReceiveReceipt(String messageId);
}
