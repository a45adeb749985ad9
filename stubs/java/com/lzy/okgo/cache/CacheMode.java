// Stand-in for OkGo's com.lzy.okgo.cache.CacheMode (com.lzy.net:okgo, not served): the app turns caching off.
package com.lzy.okgo.cache;

public enum CacheMode {
    DEFAULT,
    NO_CACHE
}
