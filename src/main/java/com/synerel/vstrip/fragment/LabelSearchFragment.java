/*
 * Shows a list of label groups, each with child labels, and lets the user pick child labels and
 * search by their ids. Labels load through Label.getInstance().getLabels(this), and the result
 * comes back in callBack. Selection is kept as isSelect flags on the child LabelInfo objects. The
 * adapter reports changes through onSelectCallBack, which enables or dims the reset and search
 * buttons. A search, or a RESULT_OK return from the result screen, clears every flag through
 * resetSelectView.
 */
package com.synerel.vstrip.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.LabelSearchResultActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.adapter.LabelInfosAdapter;
import com.synerel.vstrip.base.BaseFragment;
import com.synerel.vstrip.base.SelectCallBack;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.Label;
import com.synerel.vstrip.model.entity.LabelInfo;

import java.util.ArrayList;
import java.util.List;

public class LabelSearchFragment extends BaseFragment implements View.OnClickListener,TravelReqCallBack,
                SelectCallBack{
    private ListView         mList;
    private Button           mResetBtn, mDoSearchBtn;
    private LabelInfosAdapter mAdapter;
    private List<LabelInfo>  labelInfos      = new ArrayList<LabelInfo>();
    private ArrayList<LabelInfo>  selectedLabels = new ArrayList<LabelInfo>();
    /**
     * Request code for the result activity, which onActivityResult matches.
     */
    private static int       requestSearch = 1;

    public static LabelSearchFragment newInstance() {
        LabelSearchFragment fragment = new LabelSearchFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
        }
      
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.fragment_label_search, container, false);
        initView();
        // The retry handler on the loading layout shows the loader again and re-requests the
        // labels.
        initLoadingLayout(R.id.loading_layout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoadingLayout();
                getLabels();
            }
        });
        // Runs after initView because it needs mList. mAdapter must exist before any reset or
        // callback uses it.
        initAdapter();
        return mRoot;
    }

    private void initView() {

        mResetBtn = (Button) mRoot.findViewById(R.id.label_search_reset);
        mList = (ListView) mRoot.findViewById(R.id.label_search_list);
        mDoSearchBtn = (Button) mRoot.findViewById(R.id.label_search_dosearch);

        // Reset starts dimmed to match the state with nothing selected.
        mResetBtn.setAlpha(0.2f);

        mDoSearchBtn.setOnClickListener(this);
        mResetBtn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int vId = v.getId();
        switch (vId) {
        case R.id.label_search_reset:
            resetSelectView();
            break;
        case R.id.label_search_dosearch:
                ArrayList<String> selectLabels = getSelectedLabelIds();
                if (selectLabels != null&&selectLabels.size()>0) {
                    Intent intent = new Intent(getActivity(), LabelSearchResultActivity.class);
                    intent.putStringArrayListExtra("selectLabels", selectLabels);
                    // The host must be a MainMenuActivity, because it is cast here to close the
                    // label panel. The selection is cleared right after the launch.
                    startActivityForResult(intent, requestSearch);
                    ((MainMenuActivity) getActivity()).closeLabelSearch();
                    resetSelectView();
                }else{
                    ToastUtils.showToast("请选择标签");
                }
            break;
        }
    }

    public void resetSelectView(){
        resetSelect();
        mDoSearchBtn.setEnabled(false);
        mResetBtn.setEnabled(false);
        mResetBtn.setAlpha(0.2f);
        mAdapter.notifyDataSetChanged();
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        getActivity();
        // Only a RESULT_OK return for the search request code clears the selection.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == requestSearch) {
               resetSelectView();
            }
        }
    }
    
    
    
    /**
     * Loads only while the list is empty, so repeated calls do not fetch again once labels are
     * present.
     */
    public void initData(){
        if (labelInfos == null||labelInfos.size()<=0) {
            showLoadingLayout();
            getLabels();   
        }
    }
    private void getLabels() {
        Label.getInstance().getLabels(this);
    }
    private void initAdapter() {
        mAdapter = new LabelInfosAdapter(getActivity().getApplicationContext());
        mList.setAdapter(mAdapter);
        mAdapter.setSelectCallBack(this);
    }

    @Override
    public void callBack(Object data, boolean isSuc) {
        hideLoadingLayout();
        if (isSuc) {
            if (data != null) {
                labelInfos.clear();
                labelInfos.addAll((List<LabelInfo>) data);
                mAdapter.refreshData(labelInfos);
                if (labelInfos.size() == 0) {
                    showNoDataErrorNoBackground(0, "");
                }
            }
        } else {
            showError();
        }

    }

    @Override
    public void onSelectCallBack(Object obj) {
        if (hasSelect()) {
            mDoSearchBtn.setEnabled(true);
            mResetBtn.setEnabled(true);
            mResetBtn.setAlpha(1.0f);
        } else {
            mDoSearchBtn.setEnabled(false);
            mResetBtn.setEnabled(false);
            mResetBtn.setAlpha(0.2f);
        }

    }

    /**
     * Clears only the child flags, and group flags are left as they are. The caller has to refresh
     * the adapter.
     */
    public void resetSelect(){
        for (LabelInfo groupLabel:labelInfos) {
            for (LabelInfo childLabel:groupLabel.childs) {
                if (childLabel.isSelect) {
                    childLabel.isSelect = false;
                }
            }
        }
    }
    /**
     * Returns the ids of the selected children in group order. The list is never null and is empty
     * when nothing is selected.
     */
    public ArrayList<String>  getSelectedLabelIds(){
        ArrayList<String> labelIds = new ArrayList<String>();
        for (LabelInfo groupLabel:labelInfos) {
            for (LabelInfo childLabel:groupLabel.childs) {
                if (childLabel.isSelect) {
                    labelIds.add(childLabel.id);
                }
            }
        }
        return labelIds;
    }
    
    public boolean hasSelect(){
        return getSelectedLabels().size() > 0;
    }
    /**
     * Reuses the selectedLabels field, so each call clears and refills the same list. A group is
     * added once for each of its selected children, so a group with two picked children appears
     * twice.
     */
    public ArrayList<LabelInfo>  getSelectedLabels(){
        selectedLabels.clear();
        for (LabelInfo groupLabel:labelInfos) {
            for (LabelInfo childLabel:groupLabel.childs) {
                if (childLabel.isSelect) {
                   selectedLabels.add(groupLabel); 
                }
            }
        }
        return selectedLabels;
    }
    
}
