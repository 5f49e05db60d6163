// STAND-IN for firebase-messaging's GmsRpc (package-private there), only null-checked.
package rpc;

public final class GmsRpc {
}
