// STAND-IN for the ad service's show failure.
package errors;

public class AdFailure {

    public final String message;

    public AdFailure(String message) {
        this.message = message;
    }
}
