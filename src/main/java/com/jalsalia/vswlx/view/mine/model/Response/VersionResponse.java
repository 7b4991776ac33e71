package com.jalsalia.vswlx.view.mine.model.Response;

import java.util.List;

/**
 * A newer app version: upgrade 1 means the upgrade is forced, features lists what is new and url
 * is where the package is downloaded.
 */
public class VersionResponse {
    public int upgrade;
    public String version;
    public List<String> features;
    public String url;
}
