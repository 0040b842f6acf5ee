// Stand-in for a task library's completion callback (library not served), written from its
// callers: called once a task has a result or an exception.
package unnamed;

public interface OnCompleteListener {
    void onComplete(TaskResult task);
}
