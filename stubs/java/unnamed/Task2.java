// Stand-in for a task library's public task type (library not served), written from its callers:
// the type that AppContextProvider.submitCallable returns; every TaskResult is one.
package unnamed;

public interface Task2 {
}
