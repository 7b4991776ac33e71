/*
 * Shows and edits the user's invoice details: a yes/no invoice choice plus six detail fields. Data
 * flows from the bean cached in CommonData into the form through initData. When nothing is cached,
 * getInvoice asks InvoiceManager, whose success callback caches the fetched bean and calls
 * initData again. The field defaultSel holds the current choice and is shared by the click
 * handlers, refreshUI and the save path. Saving from the title bar's right button writes a new
 * bean to the cache, validates and uploads it when an invoice is chosen, then closes the screen.
 */
package com.jalsalia.vswlx.view.invoice.fragment;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.customui.titlebar.ISDKTitleBar;
import com.synerel.sdk.customui.titlebar.SDKTitleBar;
import com.synerel.sdk.umeng.VSTUMeng;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.manager.VSInputMethodManager;
import com.jalsalia.vswlx.base.widget.VSCommonInfoBar;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;
import com.jalsalia.vswlx.view.invoice.controller.InvoiceManager;
import com.jalsalia.vswlx.view.invoice.db.CommonData;
import com.jalsalia.vswlx.view.invoice.model.LegalizationParam;
import com.jalsalia.vswlx.view.invoice.model.bean.InvoiceParamBean;
import com.jalsalia.vswlx.view.invoice.widget.CityPicker;

public class InvoiceFragment extends BaseFragment implements View.OnClickListener,ISDKTitleBar{
    /**
     * Returned by getTAG and used by InvoiceActivity as the tag when it installs this fragment.
     */
    public static final String TAG = "InvoiceFragment";
    private View mRootView;
    private LayoutInflater mInflater;
    private Context mContext;
    VSEditableInfoBar mInvoiceTitle;
    VSEditableInfoBar mInvoiceRec;
    VSCommonInfoBar mAddressArea;
    VSEditableInfoBar mDetailAddress;
    VSEditableInfoBar mPhoneNumber;
    VSEditableInfoBar mPostcode;
    SDKTitleBar mTitleBar;
    ImageView mIVNeedInvoice;
    ImageView mIVNoneedInvoice;
    LinearLayout mModelNoneedInvoice;
    RelativeLayout needInvoiceItem;
    RelativeLayout noneedInvoiceItem;
    /**
     * Created on the first showPop and reused after that; each show replaces its content view.
     */
    PopupWindow popupWindow;
    RelativeLayout relaRootid;
    /**
     * 0 is the no-invoice choice and 1 the invoice choice in refreshUI, initData and
     * onRightClicked. It starts at 0. With any other value, refreshUI changes nothing and
     * onRightClicked neither saves nor closes.
     */
    private int defaultSel = 0;

    /**
     * Holds the region code from the cached bean, or the code of the city confirmed in the picker.
     */
    private String cityCod = null;


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        mRootView = inflater.inflate(R.layout.invoice_fragment_layout_need,container,false);
        mInflater=inflater;
        // initView finds the views and registers the InvoiceManager listener. Both must be done
        // before onActivityCreated calls initData and getInvoice.
        initView();
        initUmengPageName("发票页");
        return mRootView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Runs after the view exists. It fills the form from the cache, or shows defaultSel when
        // the cache is empty and asks the server for the user's saved invoice.
        initData();
        getInvoice();
    }

    private void initView() {
        // The hosting activity serves as the Context for inflating the city picker popup later.
        mContext = getActivity();
        relaRootid = (RelativeLayout) mRootView.findViewById(R.id.relaRootid);
        mInvoiceTitle = (VSEditableInfoBar) mRootView.findViewById(R.id.invoicetitle);
        mInvoiceRec = (VSEditableInfoBar) mRootView.findViewById(R.id.invoicereceiver);
        mAddressArea = (VSCommonInfoBar) mRootView.findViewById(R.id.address_area);
        mDetailAddress = (VSEditableInfoBar) mRootView.findViewById(R.id.detail_address);
        mPhoneNumber = (VSEditableInfoBar) mRootView.findViewById(R.id.phonenumber);
        mPostcode = (VSEditableInfoBar) mRootView.findViewById(R.id.postcode);
        mTitleBar = (SDKTitleBar) mRootView.findViewById(R.id.title);
        needInvoiceItem = (RelativeLayout) mRootView.findViewById(R.id.item_need_invoice);
        noneedInvoiceItem = (RelativeLayout) mRootView.findViewById(R.id.item_noneed_invoice);


        mIVNeedInvoice = (ImageView) mRootView.findViewById(R.id.iv_need_invoice);
        mIVNoneedInvoice = (ImageView) mRootView.findViewById(R.id.iv_noneed_invoice);
        mModelNoneedInvoice = (LinearLayout) mRootView.findViewById(R.id.linlayNoneedInvoice);

        needInvoiceItem.setOnClickListener(this);
        noneedInvoiceItem.setOnClickListener(this);
        mTitleBar.setSDKTitlebarListener(this);
        mAddressArea.setOnClickListener(this);


        // Registered on the shared singleton, so this fragment replaces any listener set earlier,
        // and getInvoice results land here.
        InvoiceManager.CallBackListener callBackListener = new InvoiceManager.CallBackListener() {
            @Override
            public void successCallBack(InvoiceParamBean detail) {
                // A null bean is ignored, leaving both the cache and the form unchanged.
                if(detail!=null){
                    // 缓存在内存
                    CommonData.getInstance().setInvoiceParamBeanData(detail);
                    // Refills the form from the bean just cached and sets defaultSel from its
                    // useInvoice.
                    initData();
                }
            }

            @Override
            public void failCallBack(String errorMessage) {
                // An empty message, such as the one sent for a success response without data,
                // produces no toast.
                if (!TextUtils.isEmpty(errorMessage)){
                    ToastManager.show(getActivity(), errorMessage);
                }
            }
        };
        InvoiceManager.getInstance().setCallBackListener(callBackListener);
    }

    private void getInvoice(){
        InvoiceParamBean invoiceBean = CommonData.getInstance().getInvoiceParamBeanData();
        // The server is asked only when nothing is cached, so a bean saved or fetched earlier in
        // the process is reused and no request is made. With a cached bean, the form is refilled
        // only if the title field is still empty.
        if (invoiceBean == null){
            InvoiceManager.getInstance().getInvoice();
        } else {
            // 是否有填写数据
            if(TextUtils.isEmpty(mInvoiceTitle.getEditorText())){
                initData();
            }
        }
    }

    private void initData(){
        // Reads the cache instead of taking a parameter, so callers must store the bean in
        // CommonData first, as the success callback does.
        InvoiceParamBean invoiceBean = CommonData.getInstance().getInvoiceParamBeanData();
        if (invoiceBean != null){
            cityCod = invoiceBean.getRegionCode();
            mInvoiceTitle.setEditorText(invoiceBean.getInvoiceRise());
            mInvoiceRec.setEditorText(invoiceBean.getRecipient());
            // The area bar shows the stored region code text as it is, and onRightClicked reads
            // this same text back as the region code.
            mAddressArea.setValueText(invoiceBean.getRegionCode());
            mDetailAddress.setEditorText(invoiceBean.getAddress());
            mPhoneNumber.setEditorText(invoiceBean.getPhone());
            mPostcode.setEditorText(invoiceBean.getPostCode());
            // Copies the stored choice into defaultSel, so a later save keeps it unless the user
            // taps the other option.
            defaultSel = invoiceBean.getUseInvoice();

            // Follows the same icon and visibility rules as refreshUI: 0 hides the details, 1
            // shows them, and other values change nothing.
            switch (invoiceBean.getUseInvoice()) {
                case 0:
                    mIVNoneedInvoice.setBackgroundResource(R.drawable.ico_switch_check);
                    mIVNeedInvoice.setBackgroundResource(R.drawable.ico_switch_uncheck);
                    mModelNoneedInvoice.setVisibility(View.GONE);
                    break;
                case 1:
                    mIVNeedInvoice.setBackgroundResource(R.drawable.ico_switch_check);
                    mIVNoneedInvoice.setBackgroundResource(R.drawable.ico_switch_uncheck);
                    mModelNoneedInvoice.setVisibility(View.VISIBLE);
                    break;
                default:
                    break;
            }
        } else {
            // Nothing is cached, so the current defaultSel is shown. On a fresh fragment that is
            // 0: the no-invoice icon is checked and the details section is hidden.
            refreshUI(defaultSel);
        }
    }

    /**
     * The parameter shadows the field. 1 checks the need icon and shows the details section, 0
     * checks the other icon and hides it, and any other value does nothing.
     */
    private void refreshUI(int defaultSel) {
        switch (defaultSel) {
            case 0:
                mIVNoneedInvoice.setBackgroundResource(R.drawable.ico_switch_check);
                mIVNeedInvoice.setBackgroundResource(R.drawable.ico_switch_uncheck);
                mModelNoneedInvoice.setVisibility(View.GONE);
                break;
            case 1:
                mIVNeedInvoice.setBackgroundResource(R.drawable.ico_switch_check);
                mIVNoneedInvoice.setBackgroundResource(R.drawable.ico_switch_uncheck);
                mModelNoneedInvoice.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.address_area:
                hideSoftInputMethod();
                showPop();
                break;

            // 是否使用发票
            case R.id.item_need_invoice:
                // A tap changes only defaultSel and the icons; nothing is cached or sent until the
                // title bar's right button is pressed.
                defaultSel = 1;
                refreshUI(defaultSel);
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_kaijufapiao, null);
                break;
            case R.id.item_noneed_invoice:
                defaultSel = 0;
                refreshUI(defaultSel);
                VSTUMeng.onEvent(getActivity().getApplicationContext(), R.string.Goods_bukaifapiao, null);
                break;

        }
    }

    /**
     * Calls hideSoftInput for every editable field, so the keyboard is dismissed whichever of them
     * has focus.
     */
    private void hideSoftInputMethod(){
        VSInputMethodManager.hideSoftInput(getActivity(), mInvoiceTitle.getmEditText());
        VSInputMethodManager.hideSoftInput(getActivity(), mInvoiceRec.getmEditText());
        VSInputMethodManager.hideSoftInput(getActivity(), mDetailAddress.getmEditText());
        VSInputMethodManager.hideSoftInput(getActivity(), mPhoneNumber.getmEditText());
        VSInputMethodManager.hideSoftInput(getActivity(), mPostcode.getmEditText());
    }

    private void showPop(){
        LayoutInflater inflater=LayoutInflater.from(mContext);
        // Inflated anew on each call with no parent, so a new CityPicker is built every time the
        // popup opens.
        final ViewGroup root= (ViewGroup) inflater.inflate(R.layout.pop_choice_city,null);
        final CityPicker cityPicker= (CityPicker)root.findViewById(R.id.citypicker);
        TextView tvCancle= (TextView)root.findViewById(R.id.tvcancle);
        TextView tvSure= (TextView)root.findViewById(R.id.tvsure);

        tvCancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        tvSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirm keeps two values: the picker's display text goes into the area bar, and
                // its code goes into cityCod. The popup is then dismissed.
                String cityStr=cityPicker.getCity_string();
                cityCod=cityPicker.getCity_code_string();
                mAddressArea.setValueText(cityStr);
                popupWindow.dismiss();
            }
        });

        // One PopupWindow is kept across calls. The cancel and confirm listeners reach it through
        // the field, which is set before they can fire.
        if(popupWindow==null){
            popupWindow = new PopupWindow();
        }
        popupWindow.setWidth(LayoutParams.MATCH_PARENT);
        popupWindow.setHeight(LayoutParams.MATCH_PARENT);
        popupWindow.setTouchable(true);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setContentView(root);//设置视图
        popupWindow.setAnimationStyle(R.style.PopupAnimation);//设置动画
        // PopupWindow needs a background drawable for touches outside it to dismiss it on older
        // platform releases.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // Fills the whole window, anchored to the bottom of the root layout.
        popupWindow.showAtLocation(relaRootid, Gravity.BOTTOM, 0, 0);
        popupWindow.update();
    }

    @Override
    public void onTitleClicked() {

    }

    @Override
    public void onLeftClicked() {
        close();
    }

    /**
     * Pops this fragment and finishes the activity, then hides the keyboard using the root view's
     * window token. getActivity still works here because finish only schedules the activity's
     * destruction.
     */
    void close(){
        getFragmentManager().popBackStack();
        getActivity().finish();

        InputMethodManager  imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        //隐藏软键盘
        imm.hideSoftInputFromWindow(mRootView.getWindowToken(), 0);
    }

    @Override
    public void onRightClicked() {
        // Reads all six fields as they stand; the area value is the text currently displayed by
        // the area bar.
        String fpTit = mInvoiceTitle.getEditorText();
        String fpRec = mInvoiceRec.getEditorText();
        String fpAdd = mDetailAddress.getEditorText();
        String fpNum = mPhoneNumber.getEditorText();
        String fpPos = mPostcode.getEditorText();
        String fpAre = mAddressArea.getmValueText().getText().toString();

        // 封装发票
        InvoiceParamBean invoiceParamBean = new InvoiceParamBean();
        invoiceParamBean.setInvoiceRise(fpTit);
        invoiceParamBean.setRecipient(fpRec);
        // The region code receives the area bar's displayed text.
        invoiceParamBean.setRegionCode(fpAre);
        invoiceParamBean.setAddress(fpAdd);
        invoiceParamBean.setPhone(fpNum);
        invoiceParamBean.setPostCode(fpPos);
        invoiceParamBean.setUseInvoice(defaultSel);

        // Choice 0 caches the bean and closes without validation or upload. Choice 1 validates
        // first. Any other value does nothing and the screen stays open.
        switch (defaultSel) {
            // 不使用发票
            case 0:
                // The no-invoice bean still carries whatever was typed, so reopening the screen
                // refills the fields from it.
                CommonData.getInstance().setInvoiceParamBeanData(invoiceParamBean);
                close();
                break;

            // 使用发票
            case 1:
                // Only the exact string SUCCESS passes. Anything else is shown as a toast, and the
                // screen stays open for correction.
                String paramFormat = LegalizationParam.getInstance().leaglizateParams(invoiceParamBean);
                if (TextUtils.equals("SUCCESS", paramFormat)){
                    // The cache is set before the upload starts, and close runs without waiting
                    // for the add/update response.
                    CommonData.getInstance().setInvoiceParamBeanData(invoiceParamBean);
                    InvoiceManager.getInstance().addOrUpdateInvoice(invoiceParamBean);
                    close();
                } else {
                    ToastUtils.showToast(paramFormat);
                }

                break;

            default:
                break;
        }
    }

    public static String getTAG(){
        return TAG;
    }

    public static void setDetailData(){
    }

    /**
     * The bundle becomes the fragment's arguments, which the fragment manager keeps when the
     * fragment is recreated.
     */
    public static InvoiceFragment newInstance(Bundle bundle){
        InvoiceFragment orderListFragment = new InvoiceFragment();
        orderListFragment.setArguments(bundle);
        if(bundle!=null){
            setDetailData();
        }
        return orderListFragment;
    }
}
