// STAND-IN for androidx.transition's TransitionListener as R8 left it (start, end, cancel take the transition).
package L1;

public interface l_2 {
    void a(n_2 transition);

    void b();

    void c();

    void d(n_2 transition);

    void e(n_2 transition);
}
