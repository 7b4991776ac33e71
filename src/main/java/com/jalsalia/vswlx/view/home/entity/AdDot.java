package com.jalsalia.vswlx.view.home.entity;

import java.io.Serializable;

/**
 * One advertisement (banner or hot destination): its image and where a tap leads, given as the
 * dispatch method and its target url. isShowTitle is set on the client to show a section title
 * above the first item of a section.
 */
public class AdDot implements Serializable {
    public String imgFullPath;
    public String gomethod;
    public String url;

    public boolean isShowTitle;
}
