/*
 * Serializable settings holder with one int field, refund, which starts at 1.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class ConfigInfo implements Serializable {
	
	public int refund = 1;
}
