package com.jalsalia.vswlx.view.home.widget;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.jalsalia.vswlx.base.widget.dialog.CustomPopWindow;
import com.jalsalia.vswlx.view.home.helper.HomePageHelpUtil;

import java.util.ArrayList;

/**
 * Drop-down under the search box listing the latest search history entries (newest first). A tap
 * reports the entry's index to the SelectClick listener and closes the window.
 */
public class SearchResultListPopWindow extends CustomPopWindow {

    public SearchResultListPopWindow(Activity activity) {
        super(activity);
        ListView listView = (ListView) mContentView.findViewById(android.R.id.list);
        ArrayList<String> records = new ArrayList<String>();
        for (HomePageHelpUtil.SearchHistoryModel model : HomePageHelpUtil.getSearcyHistoryDataTable()) {
            records.add(model.recodrContent);
        }
        listView.setAdapter(new ArrayAdapter<String>(activity, android.R.layout.simple_list_item_1, records));
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                mPopupWindow.dismiss();
                if (mSelectClick != null) {
                    mSelectClick.finishSelect(position);
                }
            }
        });
    }

    /**
     * The framework's list layout (a ListView with the id android.R.id.list).
     */
    @Override
    public int getLayoutID() {
        return android.R.layout.list_content;
    }
}
