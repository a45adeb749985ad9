// Stand-in for RetrofitUrlManager (me.jessyan:retrofit-url-manager, not served): an OkHttp interceptor that sends
// each request to the global domain, or to the domain named by its "Domain-Name" header, keeping its path.
package me.jessyan.retrofiturlmanager;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class RetrofitUrlManager {
    public static final String DOMAIN_NAME = "Domain-Name";
    public static final String DOMAIN_NAME_HEADER = DOMAIN_NAME + ": ";
    private static final String GLOBAL_DOMAIN_NAME = "me.jessyan.retrofiturlmanager.globalDomainName";

    private final Map<String, HttpUrl> domainNameHub = new HashMap<>();
    private final Interceptor interceptor = chain -> chain.proceed(processRequest(chain.request()));

    private static final class Holder {
        static final RetrofitUrlManager INSTANCE = new RetrofitUrlManager();
    }

    private RetrofitUrlManager() {
    }

    public static RetrofitUrlManager getInstance() {
        return Holder.INSTANCE;
    }

    public OkHttpClient.Builder with(OkHttpClient.Builder builder) {
        return builder.addInterceptor(interceptor);
    }

    public void setGlobalDomain(String globalDomain) {
        putDomain(GLOBAL_DOMAIN_NAME, globalDomain);
    }

    public HttpUrl getGlobalDomain() {
        return fetchDomain(GLOBAL_DOMAIN_NAME);
    }

    public void putDomain(String domainName, String domainUrl) {
        HttpUrl url = HttpUrl.parse(domainUrl);
        if (url == null) {
            // An unparsable url throws IllegalArgumentException in this stub, unlike
            // RetrofitUrlManager, whose putDomain throws its own InvalidUrlException, a
            // RuntimeException.
            throw new IllegalArgumentException("You've configured an invalid url: " + domainUrl);
        }
        synchronized (domainNameHub) {
            domainNameHub.put(domainName, url);
        }
    }

    public HttpUrl fetchDomain(String domainName) {
        synchronized (domainNameHub) {
            return domainNameHub.get(domainName);
        }
    }

    public Request processRequest(Request request) throws IOException {
        Request.Builder newBuilder = request.newBuilder();
        String domainName = request.header(DOMAIN_NAME);
        HttpUrl domainUrl;
        if (domainName != null && !domainName.isEmpty()) {
            domainUrl = fetchDomain(domainName);
            newBuilder.removeHeader(DOMAIN_NAME);
        } else {
            domainUrl = getGlobalDomain();
        }
        if (domainUrl != null) {
            newBuilder.url(parseUrl(domainUrl, request.url()));
        }
        return newBuilder.build();
    }

    /** The request's url moved to the domain: its scheme, host and port, its path before the request's path. */
    private static HttpUrl parseUrl(HttpUrl domainUrl, HttpUrl url) {
        String domainPath = domainUrl.encodedPath();
        if (domainPath.endsWith("/")) {
            domainPath = domainPath.substring(0, domainPath.length() - 1);
        }
        return url.newBuilder()
                .scheme(domainUrl.scheme())
                .host(domainUrl.host())
                .port(domainUrl.port())
                .encodedPath(domainPath + url.encodedPath())
                .build();
    }
}
