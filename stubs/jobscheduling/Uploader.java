// STAND-IN for datatransport's Uploader (its eventStore is private there).
package jobscheduling;

public final class Uploader {
    public Object eventStore;

    public Uploader(Object eventStore) {
        this.eventStore = eventStore;
    }
}
