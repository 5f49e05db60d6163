// STAND-IN for the ad SDK's seek table holder: points t (long[]).
package Z1;

public final class s_2 {
    public Object t;
}
