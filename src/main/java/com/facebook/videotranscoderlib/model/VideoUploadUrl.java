/*
 * Mutable holder for a job string, a URL and the Date it expires, set and read through plain
 * accessors with no checks.
 */
package com.facebook.videotranscoderlib.model;

import java.util.Date;

@SuppressWarnings("unused")
public class VideoUploadUrl {

    String job;
    String url;
    Date expires;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setJob(String job) {
        this.job = job;
    }

    public void setExpires(Date expires) {
        this.expires = expires;
    }

    public Date getExpires() {
        return expires;
    }

    public String getJob() {
        return job;
    }

    public String getUrl() {
        return url;
    }
}
