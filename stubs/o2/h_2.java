// STAND-IN for datatransport's SQLiteEventStore.Function (package-private there).
package o2;

public interface h_2 {
    Object apply(Object item);
}
