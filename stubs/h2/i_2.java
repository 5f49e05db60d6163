// STAND-IN for firebase-messaging's GmsRpc (package-private there), only null-checked.
package h2;

public final class i_2 {
}
