package app.device;

import data.ReceiptData;

/**
 * Yields an identifier derived from receipt data.
 */
public interface IdProvider {
    Object getId(ReceiptData receiptData);
}
