/*
 * Public-field holder for one agent entry, with no behaviour of its own.
 */
package com.synerel.vstrip.model.entity;

public class Agent {
	public String Img;
	public String Name;
	public String Price;
	public String Id;
	public String Tel;
	public String BookLink;
	public boolean IsMobile;
}
