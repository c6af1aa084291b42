/*
 * A plain holder, filled through setters and read back through getters; no value is checked or
 * defaulted, so each getter returns null until its setter has run.
 */
package com.solremex.funnytubeshows.Clases;

/**
 * One playlist from the API: its id, name and image URL.
 */
public class List_PlayList {
    private String p_id;
    private String p_title;
    private String p_thumb;

    public void setPid(String pid) {
        this.p_id = pid;
    }

    public void setPtitle(String ptitle) {
        this.p_title = ptitle;
    }

    public void setPthumb(String pthumb) {
        this.p_thumb = pthumb;
    }

    public String getPid() {
        return p_id;
    }

    public String getPtitle() {
        return p_title;
    }

    public String getPthumb() {
        return p_thumb;
    }
}
