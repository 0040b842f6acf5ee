package unnamed;

/**
 * Loads data of one class; the caller also cancels and cleans up.
 */
public interface ResourceFetcher {
    void cancel();

    void cleanup();

    Class getDataClass();

    int getDataSource();

    void loadData(LoadPriority priority, FetcherCallback fetcherCallback);
}
