/*
 * Plain holder of four verification fields; need_verify is an int, not a boolean.
 */
package com.synerel.vstrip.model.entity;

public class NewFDSEntity {

    public String verify_type;
    public int need_verify;
    public String sid;
    public String verify_str;
}
