// STAND-IN for datatransport's Uploader (its event store i is private there).
package n2;

public final class j {
    public Object i;

    public j(Object eventStore) {
        this.i = eventStore;
    }
}
