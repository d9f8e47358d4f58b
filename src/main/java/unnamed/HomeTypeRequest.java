package unnamed;

/**
 * How GoodsLinkOpener.fetchHomeTypeSettings loads the home categories.
 */
public class HomeTypeRequest {

    /**
     * 1 cache only; 3 cache first, then the server (both delivered); 4 cache, or the server when
     * the cache is empty; any other value the server only.
     */
    public int loadType;

    /** For a server-only load: non-zero saves the fetched list to the cache. */
    public int cacheType;

    /**
     * Stored as given; for example, loadType 2 with cacheType 1 loads from the server and saves
     * the list to the cache.
     */
    public HomeTypeRequest(int loadType, int cacheType) {
        this.loadType = loadType;
        this.cacheType = cacheType;
    }
}
