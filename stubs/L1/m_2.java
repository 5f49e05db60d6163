// STAND-IN for androidx.transition's Transition.TransitionNotification (package-private there).
package L1;

import androidx.transition.Transition;

public interface m_2 {
    void d(l_2 listener, Transition transition);
}
