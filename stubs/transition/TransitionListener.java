// STAND-IN for androidx.transition's TransitionListener in the form called here (start, end and cancel take the transition, pause and resume none).
package transition;

import androidx.transition.Transition;

public interface TransitionListener {
    void onTransitionEnd(Transition transition);

    void onTransitionPause();

    void onTransitionResume();

    void onTransitionStart(Transition transition);

    void onTransitionCancel(Transition transition);
}
