// STAND-IN for the ad service's load error.
package ads;

public class AdLoadError {

    public final String message;

    public AdLoadError(String message) {
        this.message = message;
    }

    @Override
    public String toString() {
        return "AdLoadError: " + message;
    }
}
