// STAND-IN for firebase-messaging's TopicsSubscriber (package-private there): store, syncScheduledOrRunning flag, syncWithDelaySecond() starts a sync.
package firebasemessaging;

public final class TopicsSubscriber {
    public final Store store = new Store();
    public boolean syncScheduledOrRunning;
    public long delaySeconds = -1L;

    /**
     * This only records the delay and sets the flag; the real subscriber schedules a sync.
     */
    public synchronized void syncWithDelaySecond(long delaySeconds) {
        this.delaySeconds = delaySeconds;
        this.syncScheduledOrRunning = true;
    }

    public static final class Store {
        public Object nextOperation;

        public Object getNextTopicOperation() {
            return nextOperation;
        }
    }
}
