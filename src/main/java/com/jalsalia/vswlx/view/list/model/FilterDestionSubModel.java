package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

/**
 * One pickable place (a city) with its code and name.
 */
public class FilterDestionSubModel implements Serializable {
    private String code;
    private String name;

    public FilterDestionSubModel(String code, String name) {
        this.code = code;
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }
}
