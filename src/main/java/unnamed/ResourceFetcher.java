/*
 * Data fetcher contract: start a prioritized load that delivers to a callback, cancel it, and
 * clean up.
 */
package unnamed;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.data.DataFetcher;

public interface ResourceFetcher {
    void cancel();

    void cleanup();

    Class getDataClass();

    int getDataSource();

    void loadData(Priority priority, DataFetcher.DataCallback fetcherCallback);
}
