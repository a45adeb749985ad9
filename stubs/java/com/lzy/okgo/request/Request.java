// Stand-in for OkGo's com.lzy.okgo.request.base.Request (com.lzy.net:okgo, not served; kept in one package
// here): an HTTP request to be run on OkGo's OkHttp client.
package com.lzy.okgo.request;

public abstract class Request<T, R extends Request> {
    protected final String url;

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    /** The OkHttp request this stands for. */
    public abstract okhttp3.Request generateRequest();
}
