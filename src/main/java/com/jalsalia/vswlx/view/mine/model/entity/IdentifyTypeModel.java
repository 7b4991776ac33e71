package com.jalsalia.vswlx.view.mine.model.entity;

/**
 * One identity document type: its id (1 is the identity card) and its display name.
 */
public class IdentifyTypeModel {
    private int id;
    private String value;

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}
