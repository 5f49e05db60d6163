// STAND-IN for play-services' Continuation, on the stand-in task.
package tasks;

public interface Continuation {
    Object then(Task task) throws Exception;
}
