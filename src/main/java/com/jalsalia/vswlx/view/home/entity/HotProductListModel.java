package com.jalsalia.vswlx.view.home.entity;

import com.jalsalia.vswlx.view.list.model.Product;

/**
 * One row of the hot-product grid: two products side by side; the second slot is null when the
 * row is the last one of an odd count.
 */
public class HotProductListModel {
    public Product[] dataArray;
}
