// STAND-IN for play-services' Continuation, on the stand-in task.
package s3;

public interface a_2 {
    Object u(m_2 task) throws Exception;
}
