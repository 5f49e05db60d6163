// STAND-IN for firebase-messaging's TopicsSubscriber (package-private there): store h, syncing flag g, e() starts a sync.
package u4;

public final class r_2 {
    public final Store h = new Store();
    public boolean g;
    public long delaySeconds = -1L;

    public synchronized void e(long delaySeconds) {
        this.delaySeconds = delaySeconds;
        this.g = true;
    }

    public static final class Store {
        public Object nextOperation;

        public Object a() {
            return nextOperation;
        }
    }
}
