/*
 * Holds a video URL together with the URL and title of the page it came from, as three mutable
 * strings. The constructor sets all three together, and the setters change them one at a time.
 * Because every field is a String, the whole object can go through Java serialization.
 */
package com.cyladex.quickdlbrowser.bean;

import java.io.Serializable;

/**
 * Detected video information
 */
public class DetectedVideoInfo implements Serializable {
    /**
     * No argument is checked, so any of the three may be null, and its getter then returns null.
     */
    public DetectedVideoInfo(String url, String sourcePageUrl, String sourcePageTitle) {
        this.url = url;
        this.sourcePageUrl = sourcePageUrl;
        this.sourcePageTitle = sourcePageTitle;
    }

    private String url;

    public String getSourcePageTitle() {
        return sourcePageTitle;
    }

    public String getSourcePageUrl() {
        return sourcePageUrl;
    }

    public String getUrl() {
        return url;
    }

    public void setSourcePageTitle(String sourcePageTitle) {
        this.sourcePageTitle = sourcePageTitle;
    }

    public void setSourcePageUrl(String sourcePageUrl) {
        this.sourcePageUrl = sourcePageUrl;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    private String sourcePageUrl;
    private String sourcePageTitle;
}
