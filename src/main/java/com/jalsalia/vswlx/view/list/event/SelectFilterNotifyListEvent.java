package com.jalsalia.vswlx.view.list.event;

import com.jalsalia.vswlx.view.list.model.FilterGroupModel;

/**
 * Posted on the EventBus when a filter of the product list was picked; carries the filters now in
 * force.
 */
public class SelectFilterNotifyListEvent {
    private FilterGroupModel filterGroupModel;

    public SelectFilterNotifyListEvent(FilterGroupModel filterGroupModel) {
        this.filterGroupModel = filterGroupModel;
    }

    public FilterGroupModel getFilterGroupModel() {
        return filterGroupModel;
    }
}
