/*
 * Runs a form screen that adds a new passenger, or updates or deletes an existing one, depending
 * on the PassengerType extra. onCreate binds the views, and initData loads the identity-type and
 * country lists, either from cached singleton controllers or through a server call, then fills the
 * form from the intent extras. Clicks go through onClick to the delete dialog, the birthday and
 * country fragments, the identity-type picker started for a result, or saveData. saveData
 * validates the fields, builds an add or update request and sends it through PassengerManager. The
 * identity-type list, the selected index, mIdType and selectCountry are shared state that these
 * callbacks fill in at different times, and they decide which fields are shown and sent.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.VSCommonInfoBar;
import com.jalsalia.vswlx.base.widget.VSEditableInfoBar;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.home.entity.PlaceName;
import com.jalsalia.vswlx.view.mine.controller.AddpassController;
import com.jalsalia.vswlx.view.mine.controller.CountryController;
import com.jalsalia.vswlx.view.mine.controller.DelPassController;
import com.jalsalia.vswlx.view.mine.controller.IdentityController;
import com.jalsalia.vswlx.view.mine.fragment.AllCountryFragment;
import com.jalsalia.vswlx.view.mine.fragment.SelectBirthdayFragment;
import com.jalsalia.vswlx.view.mine.manager.InderLegalizationParam;
import com.jalsalia.vswlx.view.mine.manager.PassengerManager;
import com.jalsalia.vswlx.view.mine.model.Response.AddPassengerResponse;
import com.jalsalia.vswlx.view.mine.model.Response.DelPassengerResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetCountryListResponse;
import com.jalsalia.vswlx.view.mine.model.Response.GetIdentifyTypeResponse;
import com.jalsalia.vswlx.view.mine.model.Resquest.AddPassengerRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.UpdatePassengerByIdRequest;
import com.jalsalia.vswlx.view.mine.model.bean.SelectParamBean;
import com.jalsalia.vswlx.view.mine.model.entity.CountryModel;
import com.jalsalia.vswlx.view.mine.model.entity.IdentifyTypeModel;
import com.jalsalia.vswlx.view.mine.model.entity.TravellerModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Also receives country picks from AllCountryFragment through selectItem, and birthday picks
 * through onBirthdaySelected.
 */
public class ModifyPassengerActivity extends BaseActivity implements View.OnClickListener, AllCountryFragment.SelectCityListListener {

    ImageView leftBtn;
    TextView submitBtn;
    VSCommonInfoBar mBirthady;
    VSCommonInfoBar mPaperTypeView;
    VSCommonInfoBar mNation;
    Button mDelete_btn;
    TextView mTitle;
    VSEditableInfoBar mLastNameEdit;
    VSEditableInfoBar mFirstNameEdit;
    VSEditableInfoBar mUseNameTxt;
    RadioGroup mGenderRadion;
    VSEditableInfoBar mPapercodeTxt;
    VSEditableInfoBar mPhoneTxt;
    LinearLayout mLinlayContain;
    View mSexContainer;
    View mSexLine;
    RadioButton radioFemale;
    RadioButton radioMale;
    private Context mContext;
    /**
     * Identity type id used for validation in modify mode and sent in the update request; it comes
     * from the passenger in modify mode and is replaced whenever the picker returns a result.
     */
    private long mIdType;
    /**
     * Stays null until a country is picked in the fragment; while null, both requests keep their
     * fixed default country name and code.
     */
    private CountryModel selectCountry = null;
    /**
     * Created once in initData and the same instance is added each time the nation row is clicked.
     */
    private AllCountryFragment countryListFragment = null;
    /**
     * Read from the intent under the TAG key; if the extra is missing this is null, and saveData
     * then builds neither request.
     */
    private PassengerType modifyType;
    private int passengerType = 0;

    /**
     * Entries stay in the same order as mPaperTypeList because that list is built by iterating
     * this one, so one index addresses both.
     */
    ArrayList<IdentifyTypeModel> identTypeList = new ArrayList<IdentifyTypeModel>(); // 证件列表数据

    private ArrayList<String> mPaperTypeList = new ArrayList<String>(); // 证件类型
    /**
     * Starts at 0, is preset to 1 when adding a JW passenger, and is replaced by the picker's
     * returned index.
     */
    private int mSelectTypeIndex = 0;// 选中的证件类型的索引

    /**
     * Request code for the identity-type picker, matched again in onActivityResult.
     */
    public final static int Paper_TYPE = 1004;

    /**
     * Set only in modify mode from the INFORDATAKEY extra; the delete dialog checks it for null.
     */
    private TravellerModel mPassengerInfor = null;
    public final static String INFORDATAKEY = "ModifyPassengerActivity_INFORDATAKEY";
    public static final String TAG = "ModifyPassengerActivity";
    public static final String ROUTETYPE = "ROUTETYPE";
    /**
     * Defaults to JN and is overwritten only when the ROUTETYPE extra holds a SelectParamBean.
     */
    public SelectParamBean.TravelType traveType = SelectParamBean.TravelType.JN;
    boolean hadSelBir = false;

    @Override
    public void onClick(View v) {
        // The delete button only gets this listener in modify mode, so the delete case can only
        // fire when a passenger was passed in.
        switch (v.getId()) {
            case R.id.delete_btn:
                deletePassenger();
                break;
            case R.id.birthady:
                showBirthdaySelectView();
                break;
            case R.id.nation:
                // Places the country list over the whole content area; the choice comes back
                // through selectItem.
                FragmentExchangeController.addFragment(getSupportFragmentManager(), countryListFragment, android.R.id.content,
                        "CountryListFragment");
                break;
            case R.id.save_btn:
                saveData();
                break;
            case R.id.usercardtype://证件类型
                goToPassengerPaper();
                break;
            case R.id.left_back:
                close();
                break;
        }
    }

    /**
     * 删除旅客
     */
    private void deletePassenger() {

        // The right button confirms and the left one cancels; the confirm path does not dismiss
        // the dialog itself and relies on the activity finishing after a successful delete.
        DialogViewer dialogViewer = new DialogViewer(mContext, "确定要删除?", 0, null, "取消", "确定", new DialogListener() {
            @Override
            public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                if (isRightButtonClick) {
                    if (mPassengerInfor != null) {
                        // The passenger's long id is narrowed to int because the delete request
                        // method takes an int.
                        requesetDeletePassengerById((int) mPassengerInfor.id);
                    } else {
                        ToastUtils.showToast("删除时异常");
                    }
                }
                if (isLeftButonClick) {
                    dialog.dismiss();
                }
            }
        });
        dialogViewer.show();
    }

    @Override
    public void selectItem(PlaceName data) {
        // Each pick replaces the previous selection; the PlaceName firstWord becomes the English
        // name, and only the name is displayed.
        selectCountry = new CountryModel();
        selectCountry.code = data.code;
        selectCountry.name = data.name;
        selectCountry.englishName = data.firstWord;
        mNation.setValueText(selectCountry.name);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // All views must be bound before initData runs, because initData sets listeners and text
        // on them.
        this.setContentView(R.layout.modify_passenger_layout);
        leftBtn = (ImageView) findViewById(R.id.left_back);
        mDelete_btn = (Button) findViewById(R.id.delete_btn);
        mTitle = (TextView) findViewById(R.id.title_mid);
        mUseNameTxt = (VSEditableInfoBar) findViewById(R.id.username);
        mPaperTypeView = (VSCommonInfoBar) findViewById(R.id.usercardtype);
        mPapercodeTxt = (VSEditableInfoBar) findViewById(R.id.usercardcode);
        mLastNameEdit = (VSEditableInfoBar) findViewById(R.id.lastname);
        mFirstNameEdit = (VSEditableInfoBar) findViewById(R.id.firstname);
        mSexContainer = findViewById(R.id.sex_container);
        mSexLine = findViewById(R.id.sex_line);
        mGenderRadion = (RadioGroup) findViewById(R.id.radioGroup);
        radioMale = (RadioButton) findViewById(R.id.radioMale);
        radioFemale = (RadioButton) findViewById(R.id.radioFemale);
        submitBtn = (TextView) findViewById(R.id.save_btn);
        mLinlayContain = (LinearLayout) findViewById(R.id.linlayContain);
        mBirthady = (VSCommonInfoBar) findViewById(R.id.birthady);
        mNation = (VSCommonInfoBar) findViewById(R.id.nation);
        mPhoneTxt = (VSEditableInfoBar) findViewById(R.id.phonecode);

        // Only these three listeners are set here; birthday and nation are wired in initData, and
        // delete only in modify mode.
        leftBtn.setOnClickListener(this);
        submitBtn.setOnClickListener(this);
        mPaperTypeView.setOnClickListener(this);
        initData();
    }

    void initData() {
        mContext = this;
        // The fragment and its listener are ready before the nation row becomes clickable a few
        // lines below.
        countryListFragment = new AllCountryFragment();
        countryListFragment.setSelectCityListListener(this);

        // Each request either returns at once using cached data or starts an asynchronous fetch,
        // so identTypeList can still be empty when the user presses save; saveData checks for
        // that.
        requestidentifyTypList();
        requesCountryList();
        // The extra English-name, birthday and country section starts hidden and is shown only for
        // identity type 2 or a JW add.
        mLinlayContain.setVisibility(View.GONE);
        mBirthady.setOnClickListener(this);
        mNation.setOnClickListener(this);

        Intent intent = getIntent();
        modifyType = (PassengerType) intent.getSerializableExtra(TAG);
        if ((intent.getSerializableExtra(ROUTETYPE)) != null) {
            traveType = ((SelectParamBean) intent.getSerializableExtra(ROUTETYPE)).traveType;
        }
        // Modify mode requires the INFORDATAKEY extra, since mPassengerInfor is dereferenced
        // straight away to read its type id.
        if (modifyType == PassengerType.modify) {
            submitBtn.setText("更新");
            mTitle.setText(getString(R.string.modify_passenger_title));
            mDelete_btn.setVisibility(View.VISIBLE);
            mDelete_btn.setOnClickListener(this);
            mPassengerInfor = (TravellerModel) intent.getSerializableExtra(INFORDATAKEY);
            mIdType = mPassengerInfor.identifyTypeId;
            refreshUiData();
        } else {
            // For a JW add, index 1 is preselected and its label is set directly, so at save time
            // the type list must hold at least two entries.
            if (traveType == SelectParamBean.TravelType.JW) {
                mSelectTypeIndex = 1;
                mLinlayContain.setVisibility(View.VISIBLE);
                mPaperTypeView.setValueText("护照");
            }
            submitBtn.setText("添加");
            mTitle.setText(getString(R.string.add_passenger_title));
            mDelete_btn.setVisibility(View.GONE);
        }
    }

    /**
     * Male is checked first as a default; a gender of 0 selects female, 1 selects male, and any
     * other value leaves male checked.
     */
    void refreshUiData() {
        radioMale.setChecked(true);
        mUseNameTxt.setEditorText(mPassengerInfor.name);
        mPaperTypeView.setValueText(mPassengerInfor.identifyTypeDesc);
        mPapercodeTxt.setEditorText(mPassengerInfor.identityNumber);
        mPhoneTxt.setEditorText(mPassengerInfor.mobilePhone);

        byte xbTemp = mPassengerInfor.gender;
        switch (xbTemp) {
            case 0:
                radioMale.setChecked(false);
                radioFemale.setChecked(true);
                break;
            case 1:
                radioMale.setChecked(true);
                radioFemale.setChecked(false);
                break;
        }
        // Type 2 shows and fills the English names, birthday and country; every other type hides
        // that section.
        if (mPassengerInfor.identifyTypeId == 2) {
            mLinlayContain.setVisibility(View.VISIBLE);
            mLastNameEdit.setEditorText(mPassengerInfor.lastName);
            mFirstNameEdit.setEditorText(mPassengerInfor.firstName);
            mBirthady.setValueText(mPassengerInfor.birthday);
            mNation.setValueText(mPassengerInfor.countryName);
        } else {
            mLinlayContain.setVisibility(View.GONE);
        }
        // Type 1 hides the gender row because setSex takes the gender from the identity number for
        // that type.
        if (mPassengerInfor.identifyTypeId == 1) {
            mSexContainer.setVisibility(View.GONE);
            mSexLine.setVisibility(View.GONE);
        } else {
            mSexLine.setVisibility(View.VISIBLE);
            mSexContainer.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onMessageReceive(String to, int what, String from, Serializable object) {
        super.onMessageReceive(to, what, from, object);
    }

    /**
     * Returns an empty array of action names; onMessageReceive above only delegates to the base
     * class.
     */
    @Override
    protected String[] listReceiveActions() {
        return new String[0];
    }

    private void close() {
        finish();
    }

    /**
     * 保存联系人数据
     */
    private void saveData() {
        // The checks run in order and the first failure shows a toast and returns; the type list
        // must be loaded because the add branch indexes it.
        if (identTypeList == null || identTypeList.size() == 0) {
            ToastManager.show(this, "证件列表出错");
            return;
        }

        if (StringUtil.emptyOrNull(mUseNameTxt.getEditorText())) {
            ToastManager.show(this, "请输入姓名");
            return;
        }
        String phone = mPhoneTxt.getEditorText();
        if (!StringUtil.isPhoneNumber(phone)) {
            ToastManager.show(this, "请输入正确的手机号");
            return;
        }
        // Add mode validates the number against the type at the selected index, while modify mode
        // uses mIdType, which the picker also updates.
        if (modifyType == PassengerType.add) {   //添加
            if (!InderLegalizationParam.getInstance().filtIllegalParams(identTypeList.get(mSelectTypeIndex).getId(), mPapercodeTxt.getEditorText())) {
                ToastManager.show(this, "请输入正确的证件号码");
                return;
            }
        } else if (modifyType == PassengerType.modify) {
            if (!InderLegalizationParam.getInstance().filtIllegalParams((int) mIdType, mPapercodeTxt.getEditorText())) {
                ToastManager.show(this, "请输入正确的证件号码");
                return;
            }
        }

        if (modifyType == PassengerType.add) {   //添加
            AddPassengerRequest request = new AddPassengerRequest();
            request.name = mUseNameTxt.getEditorText();

            // The int id is turned into a string and parsed back, so an id of 2 becomes "2" and
            // then 2L.
            request.identifyTypeId = Long.parseLong("" + identTypeList.get(mSelectTypeIndex).getId());
            // China defaults are sent unless the type is 2 and a country was picked, in which case
            // they are overwritten below.
            request.countryName = "中国";
            request.countryCode = "CN";
            // The English-name checks run only for type 2; if one fails, the partly filled request
            // is dropped without being sent.
            if (request.identifyTypeId == 2) {
                if (!StringUtil.isEnglish(mLastNameEdit.getEditorText())) {
                    ToastManager.show(this, "请输入正确的英文姓");
                    return;
                }
                if (!StringUtil.isEnglish(mFirstNameEdit.getEditorText())) {
                    ToastManager.show(this, "请输入正确的英文名");
                    return;
                }
                // In add mode the type description is taken from the list entry; for other types
                // it is left unset.
                request.identifyTypeDesc = identTypeList.get(mSelectTypeIndex).getValue();
                request.lastName = mLastNameEdit.getEditorText();
                request.firstName = mFirstNameEdit.getEditorText();
                // The birthday is whatever text the row currently shows, as set by
                // onBirthdaySelected; no date check is made here.
                request.birthday = mBirthady.getmValueText().getText().toString();

                if (selectCountry != null) {
                    request.countryName = selectCountry.name;
                    request.countryCode = selectCountry.code;
                }
            }

            request.gender = setSex(request.identifyTypeId);
            request.identityNumber = mPapercodeTxt.getEditorText();
            request.mobilePhone = mPhoneTxt.getEditorText();
            requesetAddPassenger(request);
        } else if (modifyType == PassengerType.modify) {
            UpdatePassengerByIdRequest request = new UpdatePassengerByIdRequest();
            request.countryName = "中国";
            request.countryCode = "CN";
            request.name = mUseNameTxt.getEditorText();
            // Uses mIdType instead of the list index, so a type changed through the picker in
            // modify mode is what gets sent.
            request.identifyTypeId = mIdType;
            if (request.identifyTypeId == 2) {
                if (!StringUtil.isEnglish(mLastNameEdit.getEditorText())) {
                    ToastManager.show(this, "请输入正确的英文姓");
                    return;
                }
                if (!StringUtil.isEnglish(mFirstNameEdit.getEditorText())) {
                    ToastManager.show(this, "请输入正确的英文名");
                    return;
                }

                // In modify mode the description comes from the displayed label, not from
                // identTypeList.
                request.identifyTypeDesc = mPaperTypeView.getmValueText().getText().toString();
                request.lastName = mLastNameEdit.getEditorText();
                request.firstName = mFirstNameEdit.getEditorText();
                request.birthday = mBirthady.getmValueText().getText().toString();

                if (selectCountry != null) {
                    request.countryName = selectCountry.name;
                    request.countryCode = selectCountry.code;
                }
            }
            request.gender = setSex(request.identifyTypeId);
            request.identityNumber = mPapercodeTxt.getEditorText();
            request.mobilePhone = mPhoneTxt.getEditorText();
            // The passenger's own id identifies the record to update.
            request.id = mPassengerInfor.id;
            requesetUpdatePassenger(request);
        }
    }

    /**
     * For type 1 the gender comes from the identity number: getGender returning true gives 1,
     * otherwise 0. For any other type, a checked male button gives 1 and anything else, including
     * nothing checked, gives 0. For example, type 3 with female checked yields 0. The starting
     * value of 1 is overwritten in both branches.
     */
    private byte setSex(long identifyTypeId) {
        byte gender = Byte.parseByte("1");//设置默认值
        if (identifyTypeId == 1) {
            String code = mPapercodeTxt.getEditorText();
            gender = Byte.parseByte(StringUtil.getGender(code) ? "1" : "0");
        } else {
            gender = Byte.parseByte(((mGenderRadion.getCheckedRadioButtonId() == R.id.radioMale) ? "1" : "0"));
        }
        return gender;
    }

    /**
     * Passed in as a serializable intent extra under TAG to choose between add mode and modify
     * mode.
     */
    public enum PassengerType {
        add, modify
    }

    /**
     * 请求证件类型
     */
    private void requestidentifyTypList() {
        // A non-empty cached response from the IdentityController singleton is used without a
        // server call; labels are appended only if mPaperTypeList is still empty, so they are not
        // duplicated.
        GetIdentifyTypeResponse tempObj = IdentityController.getInstance().getTypeResponse();
        if (tempObj != null) {
            ArrayList<IdentifyTypeModel> tempList = tempObj.data;
            if (tempList != null && tempList.size() > 0) {
                identTypeList = tempObj.data;
                if (mPaperTypeList != null && mPaperTypeList.size() >= 1) {
                    return;
                }
                for (IdentifyTypeModel entryBean : identTypeList) {
                    mPaperTypeList.add(entryBean.getValue());
                }
                return;
            }
        }
        // When nothing is cached, the list is fetched with a progress indicator and read back from
        // the same singleton once the call succeeds.
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                IdentityController identityCon = IdentityController.getInstance();
                if (identityCon.getTypeResponse() != null) {
                    identTypeList = identityCon.getTypeResponse().data;
                    if (identTypeList != null && identTypeList.size() > 0) {
                        for (IdentifyTypeModel entryBean : identTypeList) {
                            // This path appends without checking whether mPaperTypeList already
                            // has entries.
                            mPaperTypeList.add(entryBean.getValue());
                        }
                    }
                }
            }
        });
        PassengerManager.getInstance().getIdentity(serverController);
    }

    /**
     * 请求国家列表
     */
    private void requesCountryList() {
        // The server is asked only when CountryController has no non-empty cached country list.
        GetCountryListResponse tempObj = CountryController.getInstance().getCountryListResponse();
        if (tempObj != null) {
            List<CountryModel> tempList = tempObj.data;
            if (tempList != null && tempList.size() > 0) {
                return;
            }
        }

        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                CountryController countryCon = CountryController.getInstance();
                if (countryCon.getCountryListResponse() != null) {
                    List<CountryModel> countryList = countryCon.getCountryListResponse().data;
                    if (countryList != null && countryList.size() > 0) {
                        CountryController.getInstance().getCountryListResponse();
                    }
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
            }
        });
        PassengerManager.getInstance().getCountry(serverController);
    }

    /**
     * 新增旅客
     */
    private void requesetAddPassenger(AddPassengerRequest request) {

        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                AddpassController addpassControl = AddpassController.getInstance();
                AddPassengerResponse addpassResp = addpassControl.getAddpassResp();
                // Success here requires the stored response to carry code 100200; any other code,
                // or a missing response, shows a failure toast and keeps the screen open.
                if (addpassResp != null && addpassResp.code == 100200) {
                    ToastUtils.showToast("已提交");
                    ModifyPassengerActivity.this.finish();
                } else {
                    ToastUtils.showToast("提交失败");
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                // Concatenating with an empty string means a null errorStr is shown as the text
                // "null".
                ToastUtils.showToast("" + data.errorStr);
            }
        });
        PassengerManager.getInstance().addPassenger(serverController, request);
    }

    /**
     * 更新旅客
     */
    private void requesetUpdatePassenger(UpdatePassengerByIdRequest request) {

        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                // Unlike add and delete, an update counts as successful without checking a
                // response code.
                super.businessSuccess();
                ToastUtils.showToast("已更新");
                ModifyPassengerActivity.this.finish();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("" + data.errorStr);
            }
        });
        PassengerManager.getInstance().updatePassenger(serverController, request);
    }

    /**
     * 删除旅客
     */
    private void requesetDeletePassengerById(int identifyTypeId) {
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                DelPassController delpassControl = DelPassController.getInstance();
                DelPassengerResponse delpassResp = delpassControl.getDelpassResp();
                // Like add, the delete succeeds only when the stored response has code 100200, and
                // only then does the screen close.
                if (delpassResp != null && delpassResp.code == 100200) {
                    ToastUtils.showToast("已删除");
                    ModifyPassengerActivity.this.finish();
                } else {
                    ToastUtils.showToast("删除失败");
                }
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                ToastUtils.showToast("" + data.errorStr);
            }
        });
        PassengerManager.getInstance().deletePassenger(identifyTypeId, serverController);
    }

    /**
     * 进入证件界面
     */
    private void goToPassengerPaper() {
        // Passes the current labels and selection to the picker; if the type list has not loaded
        // yet, the picker gets an empty list.
        startListDialog(mPaperTypeList, "证件", mSelectTypeIndex, Paper_TYPE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled pick leaves everything unchanged; otherwise the chosen index comes back in
        // "current_index" and defaults to 0.
        if (resultCode != RESULT_OK)
            return;
        final int index = data.getIntExtra("current_index", 0);
        switch (requestCode) {
            case Paper_TYPE:
                mSelectTypeIndex = index;
                String cardNameStr = "未知";
                if (identTypeList != null && identTypeList.size() > 0) {
                    cardNameStr = identTypeList.get(mSelectTypeIndex).getValue();
                }
                mPaperTypeView.setValueText(cardNameStr);

                // The selected entry drives both the id used for saving and which rows are
                // visible. For example, picking an entry whose id is 2 shows the extra section and
                // the gender row, while an entry with id 1 hides both.
                mIdType = identTypeList.get(mSelectTypeIndex).getId();
                if (2 == identTypeList.get(mSelectTypeIndex).getId()) {
                    mLinlayContain.setVisibility(View.VISIBLE);
                } else {
                    mLinlayContain.setVisibility(View.GONE);
                }
                if (identTypeList.get(mSelectTypeIndex).getId() == 1) {   //证件类型设置性别问题
                    mSexLine.setVisibility(View.GONE);
                    mSexContainer.setVisibility(View.GONE);
                } else {
                    mSexLine.setVisibility(View.VISIBLE);
                    mSexContainer.setVisibility(View.VISIBLE);
                }
                break;
        }
    }

    /***
     * 启动列表选择对话框
     */
    private void startListDialog(ArrayList listData, String title, int currentIdx, int requestCode) {
        // This implicit ACTION_PICK uses a custom MIME type, and setPackage limits resolution to
        // activities in this app.
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.putStringArrayListExtra("options", listData);
        intent.putExtra("current_index", currentIdx);
        intent.putExtra("title", title);
        // The extra keys and values here set the picker's options, starting index, title and
        // layout; the chosen index comes back under "current_index".
        intent.putExtra("title_gravity", Gravity.CENTER);
        intent.putExtra("pick_item_gravity", Gravity.CENTER);
        intent.putExtra("pick_item_size", true);
        intent.setType("vstrip.android.data/option");
        intent.setPackage(getPackageName());
        startActivityForResult(intent, requestCode);
    }

    void setGender() {
        RadioGroup group = (RadioGroup) findViewById(R.id.radioGroup);
        group.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                int radioButtonId = group.getCheckedRadioButtonId();
                RadioButton button = (RadioButton) findViewById(radioButtonId);
            }
        });
    }

    private void showBirthdaySelectView() {
        // A new birthday fragment is added over the content area on each click; its choice comes
        // back through onBirthdaySelected.
        SelectBirthdayFragment selectBirthdayFragment = new SelectBirthdayFragment();
        FragmentExchangeController.addFragment(getSupportFragmentManager(), selectBirthdayFragment, android.R.id.content, "selectbirthday");
    }

    public void onBirthdaySelected(String year, String month, String day) {
        // The parts are joined as given with no padding, so "1990", "5" and "12" become
        // "1990-5-12"; saveData later reads this text as the birthday.
        mBirthady.setValueText(year + "-" + month + "-" + day);
    }
}
