/*
 * Serializable holder for a share appId and pathUrl, with plain getters and setters and no checks.
 */
package com.edu.jijiankuke.common.model.http.data.dto;

import java.io.Serializable;

public class WxShareDTO implements Serializable {
    private String appId;
    private String pathUrl;

    public String getAppId() {
        return appId;
    }

    public String getPathUrl() {
        return pathUrl;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setPathUrl(String pathUrl) {
        this.pathUrl = pathUrl;
    }
}
