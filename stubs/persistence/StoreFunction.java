// STAND-IN for datatransport's SQLiteEventStore.Function (package-private there).
package persistence;

public interface StoreFunction {
    Object apply(Object item);
}
