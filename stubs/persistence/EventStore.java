// STAND-IN for datatransport's EventStore, as a type only.
package persistence;

public interface EventStore {
}
