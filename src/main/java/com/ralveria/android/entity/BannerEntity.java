package com.ralveria.android.entity;

/** A home-page banner: image, page opened on a tap, and that page's title. */
public class BannerEntity {
    private String img_src;
    private String html_src;
    private String content;

    public String getImg_src() {
        return img_src;
    }

    public String getHtml_src() {
        return html_src;
    }

    public String getContent() {
        return content;
    }
}
