/*
 * Declares an identifier lookup that takes a Kotlin Continuation and returns Object.
 */
package app.device;

import kotlin.coroutines.Continuation;

public interface IdProvider {
    Object getId(Continuation receiptData);
}
