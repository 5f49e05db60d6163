// STAND-IN for androidx.transition's TransitionListener as R8 left it (start, end, cancel take the transition).
package L1;

import androidx.transition.Transition;

public interface l_2 {
    void a(Transition transition);

    void b();

    void c();

    void d(Transition transition);

    void e(Transition transition);
}
