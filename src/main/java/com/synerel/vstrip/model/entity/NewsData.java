/*
 * Pairs a count with a NewsInfo list; the count is not derived from the list.
 */
package com.synerel.vstrip.model.entity;

import java.util.ArrayList;

public class NewsData {
    public int count;
    public ArrayList<NewsInfo> article_list;
}
