// STAND-IN for play-services' OnCompleteListener, on the stand-in task.
package tasks;

public interface OnCompleteListener {
    void onComplete(Task task);
}
