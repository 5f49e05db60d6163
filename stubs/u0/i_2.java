// STAND-IN for media3's DrmSession: counts its references.
package u0;

public class i_2 {
    public int referenceCount = 1;

    public void c(l_2 eventDispatcher) {
        referenceCount--;
    }
}
