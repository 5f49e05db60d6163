// STAND-IN for an unidentified marker interface of the merged class.
package Q3;

public interface B_2 {
}
