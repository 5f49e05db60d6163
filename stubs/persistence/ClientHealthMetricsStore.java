// STAND-IN for datatransport's ClientHealthMetricsStore, as a type only.
package persistence;

public interface ClientHealthMetricsStore {
}
