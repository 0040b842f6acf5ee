// Stand-in for a task library's executor type (library not served), written from its callers in
// the AGConnect auth classes: an Executor that task listeners are delivered on.
package unnamed;

public interface Executor extends java.util.concurrent.Executor {
}
