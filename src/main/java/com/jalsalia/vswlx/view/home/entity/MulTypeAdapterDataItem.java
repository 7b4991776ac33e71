package com.jalsalia.vswlx.view.home.entity;

/**
 * One row of the home page list: its view type (the adapter's TOPADV to RMSP constants) and the
 * data the row shows (a TopAdvModel, Product, AdDot, title String or HotProductListModel).
 */
public class MulTypeAdapterDataItem {
    private int type;
    private Object data;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }
}
