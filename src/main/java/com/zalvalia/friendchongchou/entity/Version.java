/*
 * Update information: an address, a version string and the update notes, all readable and
 * writable. The version is text, so comparing two versions needs parsing rather than plain string
 * order.
 */
package com.zalvalia.friendchongchou.entity;

/**
 * 版本信息实体
 */

public class Version {

    private String url;
    private String version;
    private String content;//更新内容

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
