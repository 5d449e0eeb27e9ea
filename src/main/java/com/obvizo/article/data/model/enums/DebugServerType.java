package com.obvizo.article.data.model.enums;

import com.obvizo.article.communication.ServerSetting;

/**
 * The API servers the debug screen switches between: the configured one, or a URL typed in.
 */
public enum DebugServerType {
    PROD("prod", ServerSetting.server()),
    CUSTOM("custom", null);

    private final String type;
    private final String baseUrl;

    DebugServerType(String type, String baseUrl) {
        this.type = type;
        this.baseUrl = baseUrl;
    }

    public String getType() {
        return type;
    }

    public String getBaseUrl() {
        return baseUrl;
    }
}
