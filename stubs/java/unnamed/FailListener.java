// Stand-in for a task library's failure callback (library not served), written from its callers:
// receives the exception of a task that failed.
package unnamed;

public interface FailListener {
    void onFailure(Exception e);
}
