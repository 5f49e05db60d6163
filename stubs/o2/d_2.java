// STAND-IN for datatransport's EventStore, as a type only.
package o2;

public interface d_2 {
}
