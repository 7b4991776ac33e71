/*
 * Declares two no-argument callbacks, onPageStart and onPageEnd, for implementers.
 */
package com.synerel.vstrip.umeng;

public interface IUMeng {
	public void onPageStart();
	public void onPageEnd();
}
