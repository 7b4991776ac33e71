/*
 * Serializable place made of a code and a name.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;

public class AirTicketPlace implements Serializable
{

	public String Code;

    public String Name;
}
