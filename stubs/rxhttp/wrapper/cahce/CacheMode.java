// Stand-in for RxHttp's CacheMode (rxhttp.wrapper.cahce, the library's own spelling; RxHttp is not served).
package rxhttp.wrapper.cahce;

public enum CacheMode {
    /** Ask the network; when that fails, read the last good body from the cache. */
    REQUEST_NETWORK_FAILED_READ_CACHE
}
