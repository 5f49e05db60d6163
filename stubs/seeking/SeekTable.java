// STAND-IN for the ad SDK's seek table holder: points (long[]).
package seeking;

public final class SeekTable {
    public Object points;
}
