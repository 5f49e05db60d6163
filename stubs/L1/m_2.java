// STAND-IN for androidx.transition's Transition.TransitionNotification (package-private there).
package L1;

public interface m_2 {
    void d(l_2 listener, n_2 transition);
}
