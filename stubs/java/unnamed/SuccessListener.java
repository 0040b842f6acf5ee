// Stand-in for a task library's success callback (library not served), written from its callers:
// receives the result of a task that completed without an exception.
package unnamed;

public interface SuccessListener {
    void onSuccess(Object result);
}
