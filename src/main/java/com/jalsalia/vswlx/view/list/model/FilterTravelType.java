package com.jalsalia.vswlx.view.list.model;

import java.io.Serializable;

/**
 * The product-type filter: the type's name (国内游, 出境游, or empty for all) and the route code
 * the list request sends for it.
 */
public class FilterTravelType implements Serializable {
    private String travelType;
    private String code;

    public String getTravelType() {
        return travelType;
    }

    public void setTravelType(String travelType) {
        this.travelType = travelType;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
