/*
 * Serializable page of CountryEntity items with a count; the list is empty, not null, at
 * construction.
 */
package com.synerel.vstrip.model.entity;

import java.io.Serializable;
import java.util.ArrayList;

public class DestinationScenData implements Serializable {
    public ArrayList<CountryEntity> article_list = new ArrayList<CountryEntity>();
    public int count;
}
