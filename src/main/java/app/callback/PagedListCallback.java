package app.callback;

/**
 * The callback of ApiClient2.fetchPlan and fetchStats, which send no request and call nothing on it.
 */
public interface PagedListCallback {
}
