// STAND-IN for play-services' OnCompleteListener, on the stand-in task.
package s3;

public interface c_2 {
    void i(m_2 task);
}
