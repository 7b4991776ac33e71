/*
 * Backs a list of travellers, showing each one's name, document type and masked document number,
 * with an edit icon and, in selection mode, a check icon. The selection is not kept in the adapter
 * but in the SelectCacheBean obtained through getInstance. setDataList rebuilds that selection
 * from the new rows and sends the local broadcast "SELECT_PASS_ACTION". Taps on the check icon go
 * through toggleSelection, which enforces the passenger limit from SelectParamBean. For JW travel,
 * foreignTravel sends travellers whose document type id is not 2 to a dialog that offers editing
 * instead of selecting them.
 */
package com.jalsalia.vswlx.view.mine.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.sina.weibo.sdk.utils.UIUtils;
import com.synerel.sdk.base.LocalBroadcasts;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.mine.activity.ModifyPassengerActivity;
import com.jalsalia.vswlx.view.mine.helper.MineCenterHelper;
import com.jalsalia.vswlx.view.mine.model.bean.SelectCacheBean;
import com.jalsalia.vswlx.view.mine.model.bean.SelectParamBean;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;

import java.util.ArrayList;
import java.util.List;

public class PassengerInforAdapter extends BaseAdapter {
	/**
	 * Selection cache from getInstance; every selection change made by this adapter goes into its
	 * haveSelectPassList, not into adapter fields.
	 */
	SelectCacheBean selectBean = SelectCacheBean.getInstance();
    private ArrayList<TravellerModel> dataList = new ArrayList<TravellerModel>();
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * Display mode read in getView: 0 hides the check icon and 1 shows it and marks selected rows.
     * Any other value, including the default -1, leaves the icon's visibility as the inflated or
     * recycled row had it.
     */
    private int pageFlag = -1;
    /**
     * Holds the passenger limit passCounts and the travel type. toggleSelection and foreignTravel
     * read its fields, so selection mode needs a non-null value; the edit click forwards it only
     * when it is set.
     */
    private SelectParamBean selectParamBean;
    
    public PassengerInforAdapter(Context context, int pageFlag, SelectParamBean selectParamBean) {
        this.mContext = context;
        this.pageFlag = pageFlag;
        this.selectParamBean = selectParamBean;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the rows, keeping the caller's list itself, and prunes the selection to travellers
     * whose id still appears in it. A null argument changes nothing and sends no broadcast. The
     * kept entries are fresh copies of the matching new rows, in the old selection's order, so
     * they carry the new field values. Example: selection ids [7, 3] with data ids [3, 5] leave a
     * selection holding only a copy of row 3.
     */
    public void setDataList(ArrayList<TravellerModel> data) {
        if (data != null) {
            dataList = data;

            
            ArrayList<TravellerModel> newSelectData = new ArrayList<TravellerModel>();
            
            // The inner loop stops at the first row with the same id, so each old selected entry
            // yields at most one copy even if ids repeat in data.
            for(TravellerModel selectPasseneger : selectBean.getHaveSelectPassList()){
            	for(int i=0;i<data.size();i++){
                	TravellerModel passenger = data.get(i);
                	if(selectPasseneger.id==passenger.id){
                		// Only the fields listed below are copied; any other field keeps whatever
                		// a new TravellerModel starts with.
                		TravellerModel newPassenger = new TravellerModel();
                		
                		newPassenger.lastName = passenger.lastName;
                		newPassenger.birthday = passenger.birthday;
                		newPassenger.countryCode = passenger.countryCode;
                		newPassenger.countryName = passenger.countryName;
                		newPassenger.firstName = passenger.firstName;
                		newPassenger.gender= passenger.gender;
                		newPassenger.identifyTypeDesc = passenger.identifyTypeDesc;
                		newPassenger.identifyTypeId = passenger.identifyTypeId;
                		newPassenger.identityNumber = passenger.identityNumber;
                		newPassenger.mobilePhone = passenger.mobilePhone;
                		newPassenger.userId = passenger.userId;
                		newPassenger.name = passenger.name;
                		newPassenger.id = passenger.id;
                		newSelectData.add(newPassenger);
                		break;
                	}
                }
            }
            
            // The old list is emptied before the new one is installed, so any code still holding
            // the old list object sees it empty.
            SelectCacheBean.getInstance().getHaveSelectPassList().clear();
            selectBean.setHaveSelectPassList(newSelectData);
            notifyDataSetChanged();
            
            // Tells registered receivers that the selection may have changed; the intent carries
            // no extras.
            Intent it = new Intent("SELECT_PASS_ACTION");
			LocalBroadcasts.sendLocalBroadcast(it);
        }

    }

    @Override
    public int getCount() {
        return dataList.size();
    }

    @Override
    public Object getItem(int i) {
        return dataList.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the id, so ids are not stable when the data changes.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(
                    R.layout.passengerlist_item, null);
            holder = new ViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        
        final TravellerModel infor = dataList.get(i);
        holder.name.setText(infor.name);
        holder.paperType.setText(infor.identifyTypeDesc);
        
        String codeStr = infor.identityNumber;
        if (!StringUtil.emptyOrNull(codeStr)) {
        	// Non-empty numbers are masked by MineCenterHelper, whose flag tells it whether the
        	// document type id is 1. Empty or null numbers are shown unchanged.
        	codeStr = MineCenterHelper.getEncodeStr(codeStr, (infor.identifyTypeId==1));
		}
        holder.paperCode.setText(codeStr);
        // Reset to unchecked on every bind because a recycled view may still show another
        // traveller's check; updateUI then re-marks the row if this traveller is selected.
        holder.select.setBackgroundResource(R.drawable.icon_success_green_uncheck);
        
        switch(pageFlag){
    	case 0:
    		holder.select.setVisibility(View.GONE);
            break;
    	case 1:
    		holder.select.setVisibility(View.VISIBLE);
    		updateUI(infor,holder);
            break;
        }
        final ViewHolder holder1 = holder;
        // The listener is attached in every mode, including mode 0 where the icon is hidden, and
        // passes the shared selection list to toggleSelection.
        holder.select.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View arg0) {
				long id = infor.id;
				List<TravellerModel> haveSelist = selectBean.getHaveSelectPassList();
				toggleSelection(haveSelist,infor,holder1);
				
			}
        });
        
        // The edit icon opens ModifyPassengerActivity in modify mode with the traveller read back
        // from the tag, plus the route parameters under ROUTETYPE when present.
        holder.editView.setTag(infor);
        holder.editView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                Intent it = new Intent(mContext, ModifyPassengerActivity.class);
                it.putExtra("ModifyPassengerActivity",
                        ModifyPassengerActivity.PassengerType.modify);
                TravellerModel travelModel = (TravellerModel) view.getTag();
                it.putExtra("ModifyPassengerActivity_INFORDATAKEY", travelModel);
                if (selectParamBean != null) {
                	it.putExtra("ROUTETYPE", selectParamBean);
				}
                ActivityExchangeController.goActivity(mContext, it);

            }
        });

        return view;
    }
    
    /**
     * Marks the row checked if any selected entry has the same id. Matching is by id only, so the
     * copies made in setDataList still match their rows.
     */
    private void updateUI(TravellerModel currentPer, ViewHolder holder){
    	for(TravellerModel cacheListBean : selectBean.getHaveSelectPassList()){
    		if(cacheListBean.id == currentPer.id){
    			holder.select.setBackgroundResource(R.drawable.icon_success_green_check);
    			break;
    		}
    	}
    }
    
    /**
     * Flips one traveller's selection. With an empty list the traveller is added unless
     * foreignTravel intercepts it. Otherwise a traveller already present by id is removed, and an
     * absent one is added only while the list is below passCounts. Example: with passCounts 2 and
     * two selected, tapping a selected row removes it, while tapping another row shows the limit
     * toast.
     */
    private void toggleSelection(List<TravellerModel> haveSelist,TravellerModel currentPer,ViewHolder holder){
    	if(haveSelist==null||haveSelist.size()<1){
    		boolean isJW_travel = foreignTravel(currentPer);
    		if(!isJW_travel){
    			holder.select.setBackgroundResource(R.drawable.icon_success_green_check);
        		List<TravellerModel> aList = selectBean.getHaveSelectPassList();
        		aList.add(currentPer);
        		selectBean.setHaveSelectPassList(aList);
    		}
    		
    	}else{
    		boolean isSelected = false;
        	for(TravellerModel cacheListBean :haveSelist){
        		if(cacheListBean.id==currentPer.id){
        			holder.select.setBackgroundResource(R.drawable.icon_success_green_uncheck);
        			// Breaks right after removing, so the for-each iterator is never advanced over
        			// the changed list.
        			selectBean.getHaveSelectPassList().remove(cacheListBean);
        			isSelected = true;
        			break;
        		}
        	}
        	
        	if(!isSelected){
        		// The limit is checked before foreignTravel, so a full list gets the toast rather
        		// than the passport dialog.
        		if(haveSelist.size()<selectParamBean.passCounts){
        			boolean isJW_travel = foreignTravel(currentPer);
            		if(!isJW_travel){
            			holder.select.setBackgroundResource(R.drawable.icon_success_green_check);
                		selectBean.getHaveSelectPassList().add(currentPer);
            		}
        			
        		}else if(haveSelist.size()>=selectParamBean.passCounts){
        			// The toast text includes passCounts as the maximum number of travellers that
        			// can be chosen.
        			UIUtils.showToast(mContext, "最多选择" + selectParamBean.passCounts + "位旅客", Toast.LENGTH_SHORT);
        		}
        	}
    	}
    	
    	
    }

    /**
     * Returns true after showing a dialog when the trip type is JW and the document type id is not
     * 2, and callers then leave the traveller unselected. The right button opens
     * ModifyPassengerActivity for this traveller without the route parameters. The left button
     * only dismisses the dialog.
     */
    private boolean foreignTravel(final TravellerModel traMod){
    	boolean result = false;
    	if(selectParamBean.traveType==SelectParamBean.TravelType.JW && traMod.identifyTypeId!=2){
    		DialogViewer dialogViewer = new DialogViewer(mContext,
    				"您需要编辑完善护照信息" , 0,  null, "取消",
    				"继续", new DialogListener() {
    		            @Override
    		            public void onDialogClick(Dialog dialog, boolean isLeftButonClick,
    		                    boolean isRightButtonClick) {
    		                if (isRightButtonClick) {
    		                	Intent it = new Intent(mContext, ModifyPassengerActivity.class);
                                it.putExtra("ModifyPassengerActivity",
                                        ModifyPassengerActivity.PassengerType.modify);
                                it.putExtra("ModifyPassengerActivity_INFORDATAKEY", traMod);
                                ActivityExchangeController.goActivity(mContext, it);
    		                }
    		                if (isLeftButonClick) {
    		                	dialog.dismiss();
    		                }
    		            }

    		        });
    		dialogViewer.show();
    		result = true;
    	}
    	return result;
    }
    
    /**
     * Caches the row's widgets: select is the check icon and editView is the edit icon.
     */
    class ViewHolder {
        public View contentView;
        TextView name;
        TextView paperType;
        TextView paperCode;
        ImageView editView;
        ImageView select;

        public ViewHolder(View view) {
            contentView = view;
            name = (TextView) view.findViewById(R.id.passengerslist_item_name_tv);
            paperType = (TextView) view.findViewById(R.id.passengerslist_item_type_tv);
            paperCode = (TextView) view.findViewById(R.id.passengerslist_item_code_tv);
            editView = (ImageView) view.findViewById(R.id.edit_icon);
            select = (ImageView) view.findViewById(R.id.select);
        }
    }
}
