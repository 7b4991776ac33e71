/*
 * Single-method callback that hands a selected object of any type back to the caller.
 */
package com.synerel.vstrip.base;

public interface SelectCallBack {
    public void onSelectCallBack(Object obj);
}
