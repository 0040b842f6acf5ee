/*
 * Callback receiving a total count together with a float progress value.
 */
package unnamed;

public interface ProgressListener {
    void onProgress(int totalCount, float progress);
}
