// STAND-IN for androidx.transition's Transition.TransitionNotification (package-private there).
package transition;

import androidx.transition.Transition;

public interface TransitionNotification {
    void notifyListener(TransitionListener listener, Transition transition);
}
