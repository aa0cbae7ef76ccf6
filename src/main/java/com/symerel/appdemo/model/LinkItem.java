package com.symerel.appdemo.model;

/**
 * A tutorial link: the page's url and title, and the cover image shown beside it.
 */
public class LinkItem {
    public String url;
    public String title;
    public int imageRes;

    public LinkItem(String url, String title, int imageRes) {
        this.url = url;
        this.title = title;
        this.imageRes = imageRes;
    }
}
