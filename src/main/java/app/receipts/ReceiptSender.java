/*
 * Sends a message's receive receipt using an access token and API URL through a Kotlin
 * Continuation, and may throw JSONException.
 */
package app.receipts;

import kotlin.coroutines.Continuation;

import org.json.JSONException;

public interface ReceiptSender {
    Object sendReceiveReceipt(String accessToken, String apiUrl, String messageId, Continuation receiptData) throws JSONException;
}
