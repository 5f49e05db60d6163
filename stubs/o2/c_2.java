// STAND-IN for datatransport's ClientHealthMetricsStore, as a type only.
package o2;

public interface c_2 {
}
