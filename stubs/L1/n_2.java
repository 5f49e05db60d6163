// STAND-IN for androidx.transition's Transition, only passed through.
package L1;

public class n_2 {
}
