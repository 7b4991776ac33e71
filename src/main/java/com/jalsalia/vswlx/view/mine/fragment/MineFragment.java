/*
 * Shows the personal-center screen: it inflates the layout, records a statistics page-enter event,
 * and switches the header between a logged-out form (login and register prompts, default avatar)
 * and a logged-in form (name and avatar from the cached personal info). Session broadcasts for
 * login, logout and an edit-info action reach onMessageReceive, and the first and last of these
 * start two server requests whose success callbacks redraw the header. Views are looked up in
 * onCreateView, but the login-state helper and click listeners are only set up in
 * onActivityCreated, so onResume and the callbacks depend on that order. Package-visible methods
 * open orders, passengers, invoices, settings, feedback and a share sheet, and two of them start
 * login first when no session exists.
 */
package com.jalsalia.vswlx.view.mine.fragment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.sina.weibo.sdk.api.share.IWeiboShareAPI;
import com.synerel.sdk.session.Session;
import com.synerel.sdk.session.control.SessionActionConstants;
import com.synerel.sdk.session.control.callback.SessionCallback;
import com.synerel.sdk.session.manager.SessionManager;
import com.synerel.sdk.session.model.entity.UserEntity;
import com.synerel.sdk.share_sdk.ShareHelper;
import com.synerel.sdk.statistics.CpFrontBack;
import com.synerel.sdk.statistics.CpPage;
import com.synerel.sdk.statistics.config.CpConfig;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseFragment;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.ActivityExchangeController;
import com.jalsalia.vswlx.base.manager.DialogManager;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.manager.TravelImageLoadOption;
import com.jalsalia.vswlx.base.manager.VTripCallManager;
import com.jalsalia.vswlx.base.manager.WBShare;
import com.jalsalia.vswlx.base.manager.WeixinManager;
import com.jalsalia.vswlx.base.model.CacheBean;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.SharePreferencesUtil;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.CircleImageView;
import com.jalsalia.vswlx.base.widget.dialog.DialogListener;
import com.jalsalia.vswlx.base.widget.dialog.DialogViewer;
import com.jalsalia.vswlx.view.mine.activity.FeedBackActivtiy;
import com.jalsalia.vswlx.view.mine.activity.InvoiceListActivity;
import com.jalsalia.vswlx.view.mine.activity.MyOrderListActivity;
import com.jalsalia.vswlx.view.mine.activity.NewRegisterActivity;
import com.jalsalia.vswlx.view.mine.activity.PassengerListActivity;
import com.jalsalia.vswlx.view.mine.activity.SettingsActivity;
import com.jalsalia.vswlx.view.mine.activity.UserSettingActivity;
import com.jalsalia.vswlx.view.mine.controller.ExpandSessionFragmentCreator;
import com.jalsalia.vswlx.view.mine.helper.MineCenterHelper;
import com.jalsalia.vswlx.view.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Random;

/**
 * Supplies its dialog body through CustomerFragmentCallBack.getCustomerView, which hands out
 * whatever view shareApp built most recently.
 */
public class MineFragment extends BaseFragment implements CustomerFragmentCallBack {
    /**
     * Singleton cache read by updateLoginStateToUI. It is assigned in onActivityCreated, so it is
     * null before that point.
     */
    private UserPersonalInfoCacheBean mUserPersonalInfoCacheBean;

    private final String TAG = MineFragment.class.getSimpleName();

    /**
     * Action listed in listReceiveActions. Receiving it refetches both profile requests, the same
     * as a login success.
     */
    public static final String EDIT_INFO_ACTION = "edit_info_action";


    private IWeiboShareAPI mWeiboShareAPI;
    /**
     * The same tag is used to show the share dialog and to remove it from the child fragment
     * manager when a share option is tapped, so both uses must match.
     */
    private String IMG_OPERATION_DIALOG = "share_dialog";

    /**
     * Body of the share dialog, built in shareApp and returned by getCustomerView. It stays null
     * until shareApp has run once.
     */
    private View mDialogView;

    private WBShare wbShare;


    /**
     * mHeadView is set VISIBLE when logged in and INVISIBLE when logged out. mLoginTxt and
     * mRegisterTxt follow the opposite rule and use GONE when logged in.
     */
    View mHeadView;
    TextView mLoginBtn;
    CircleImageView mLoginHeadView;
    View mLoginTxt;
    View mRegisterTxt;
    /**
     * Created in initView during onActivityCreated. onResume and both server callbacks call it, so
     * it has to exist before any of them runs.
     */
    private UserLoginStateLogic mUserLoginStateLogic;
    private View mRootView;


    public static MineFragment newInstance(Bundle param1) {
        MineFragment fragment = new MineFragment();
        fragment.setArguments(param1);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        HashMap<String, String> config = new HashMap<String, String>();
        SessionManager sessionManager = new SessionManager();
        sessionManager.setConfig(config);
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, @Nullable final ViewGroup container, @Nullable final Bundle savedInstanceState) {
        // attachToRoot is false because the fragment framework adds the returned view to the
        // container itself.
        mRootView = inflater.inflate(R.layout.personal_center_fragment, container, false);
        mHeadView = mRootView.findViewById(R.id.login_icon);
        mLoginTxt = mRootView.findViewById(R.id.login_btn);
        mRegisterTxt = mRootView.findViewById(R.id.register_btn);
        mLoginBtn = (TextView) mRootView.findViewById(R.id.mine_main_login_btn);
        mLoginHeadView = (CircleImageView) mRootView.findViewById(R.id.mine_main_user_icon_iv);
        // Records the page-enter on first view creation. onHiddenChanged and onResume send the
        // same event on later returns to this screen.
        CpPage page = new CpPage(CpConfig.page_prefix + "user_center");
        CpPage.property(page, "个人中心");
        CpPage.enter(page);
        ExpandSessionFragmentCreator.setFragmentCreator(new ExpandSessionFragmentCreator());
        return mRootView;
    }


    /**
     * Runs for the actions returned by listReceiveActions, and from_action must not be null
     * because equals is called on it. Logout only clears the cached bean and does not redraw here,
     * so the header changes on the next updateLoginStateToUI call, for example in onResume.
     */
    @Override
    protected void onMessageReceive(String from_action, int rspCode, String msg, Serializable data) {
        if (from_action.equals(SessionActionConstants.SESSION_LOGIN_SUCCESS)) {
            getUserInfoData();
        } else if (from_action.equals(SessionActionConstants.SESSION_LOGOUT)) {
            UserPersonalInfoCacheBean.getInstance().clear();
        } else if (from_action.equals(EDIT_INFO_ACTION)) {
            getUserInfoData();
        }
    }

    @Override
    public String[] listReceiveActions() {
        return new String[]
                {
                        SessionActionConstants.SESSION_LOGIN_SUCCESS,
                        SessionActionConstants.SESSION_LOGOUT,
                        EDIT_INFO_ACTION
                };
    }

    /**
     * Set only in onHiddenChanged, so it stays false until the fragment has been hidden or shown
     * once. While it is false, onResume records no page event.
     */
    private boolean isShowing = false;

    @Override
    public void onHiddenChanged(final boolean hidden) {
        super.onHiddenChanged(hidden);
        isShowing = !hidden;
        if (!hidden) {
            CpPage page = new CpPage(CpConfig.page_prefix + "user_center");
            CpPage.property(page, "个人中心");
            CpPage.enter(page);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Redraws the header on every resume, so login or profile changes made in other activities
        // show on return. This needs mUserLoginStateLogic from onActivityCreated.
        mUserLoginStateLogic.updateLoginStateToUI();
        // Sends an event only when both checks pass. For example, with isShowing true and
        // CpFrontBack.isAwake() false an event is recorded, and any other combination records
        // none.
        if (isShowing && !CpFrontBack.isAwake()) {
            CpPage page = new CpPage(CpConfig.page_prefix + "user_center");
            CpPage.property(page, "个人中心");
            CpPage.enter(page);
        }
    }


    public String getTAG() {
        return TAG;
    }


    private void startWeiboShare() {


        new WBShare(getActivity()).share("message@唯旅行app微博");
    }

    /**
     * The content argument becomes the share title and path becomes the body text. An image file
     * is attached only when imgUrl is non-empty.
     */
    private void startWXShare(String content, String path, String imgUrl, ShareHelper.ShareType type) {
        ShareHelper.ShareInfo shareInfo = new ShareHelper.ShareInfo();
        shareInfo.title = content;
        shareInfo.content = path;
        if (!StringUtil.isEmpty(imgUrl)) {
            shareInfo.shareImage = new File(imgUrl);
        }
        shareInfo.type = type;
        ShareHelper.doShare(getActivity(), shareInfo);
    }

    @Override
    public View getCustomerView(String tag) {
        return mDialogView;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cache must be fetched before initView, because updateLoginStateToUI reads its
        // nickname and headImgUrl right away.
        mUserPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
        initView(mRootView);
        initListener();
        // Data is fetched only when a session exists. Otherwise the header stays logged out until
        // a login-success broadcast arrives.
        if (Session.isLogin()) {
        getUserInfoData();}
    }

    public void initListener() {
        mLoginBtn.setOnClickListener(headViewClickListener);
        mLoginHeadView.setOnClickListener(headViewClickListener);

    }


    public void initView(View view) {
        mUserLoginStateLogic = new UserLoginStateLogic();
        mUserLoginStateLogic.updateLoginStateToUI();
    }

    /**
     * Starts two independent requests. Each success redraws the header, so the header can be drawn
     * twice, once per response, in whichever order the responses arrive.
     */
    private void getUserInfoData() {
        getPresonData();
        getBaseInforData();
    }

    private void getPresonData() {
        ServerController serverController = new ServerController(getActivity());
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                mUserLoginStateLogic.updateLoginStateToUI();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                // Failure runs only the default handling, and the header keeps its previous
                // content.
                super.businessFail(data);
            }

        });
        UserPersonalInfoManager.getInstance().getPersonalInfo(getActivity(), serverController);
    }


    private void getBaseInforData() {
        ServerController baseInfoController = new ServerController(getActivity());
        baseInfoController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                mUserLoginStateLogic.updateLoginStateToUI();
            }
        });
        UserPersonalInfoManager.getInstance().getBaseInfo(getActivity(), baseInfoController);
    }


    private class UserLoginStateLogic {
        //更新UI
        public void updateLoginStateToUI() {
            if (isLogin()) {
                mLoginTxt.setVisibility(View.GONE);
                mRegisterTxt.setVisibility(View.GONE);
                mHeadView.setVisibility(View.VISIBLE);
                if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.nickname)) {
                    mLoginBtn.setText(MineCenterHelper.getUserNameEncrypt(Session.getUserEntity().getUserName()));
                } else {
                    if (StringUtil.isValidEmail(mUserPersonalInfoCacheBean.nickname)) {
                        mLoginBtn.setText(MineCenterHelper.getUserNameEncrypt(mUserPersonalInfoCacheBean.nickname));
                    } else {
                        mLoginBtn.setText(mUserPersonalInfoCacheBean.nickname);
                    }
                }

                // An empty headImgUrl falls back to the drawable from getUerHead. Otherwise the
                // URL is loaded into the avatar with the optionForHeadWithNoCache option set.
                if (TextUtils.isEmpty(mUserPersonalInfoCacheBean.headImgUrl)) {
                    mLoginHeadView.setImageResource(getUerHead());
                } else {
                    ImageLoader.getInstance().displayImage(mUserPersonalInfoCacheBean.headImgUrl, mLoginHeadView, TravelImageLoadOption.optionForHeadWithNoCache);
                }
            } else {
                mLoginTxt.setVisibility(View.VISIBLE);
                mRegisterTxt.setVisibility(View.VISIBLE);
                mHeadView.setVisibility(View.INVISIBLE);
                mLoginBtn.setText("登录");
                mLoginHeadView.setImageResource(R.drawable.icon_login_head);
            }
        }

        public void onUserDataLoaded() {
            updateLoginStateToUI();
        }

        /**
         * Keeps an index from 0 to 4 per user name in shared preferences under the user name plus
         * "_personalcenter_head". A stored -1 means no index yet, and then nextInt(5) picks one.
         * The index is saved again on every call. Every switch case, like an empty user name,
         * resolves to R.drawable.icon_login_head.
         */
        private int getUerHead() {
            int ret = R.drawable.icon_login_head;
            String email = Session.getUserEntity().getUserName();
            if (!TextUtils.isEmpty(email)) {
                int index = SharePreferencesUtil.getInt(email + "_personalcenter_head", -1);
                if (index == -1) {/**这里做一下缓存， 用户退出之后， 再进入该页面不再改变*/
                    Random random = new Random();
                    index = random.nextInt(5);
                }
                SharePreferencesUtil.saveInt(email + "_personalcenter_head", index);
                switch (index) {
                    case 0:
                        ret = R.drawable.icon_login_head;
                        break;
                    case 1:
                        ret = R.drawable.icon_login_head;
                        break;
                    case 2:
                        ret = R.drawable.icon_login_head;
                        break;
                    case 3:
                        ret = R.drawable.icon_login_head;
                        break;
                    case 4:
                        ret = R.drawable.icon_login_head;
                        break;
                }
            }
            return ret;
        }

        private boolean isLogin() {
            return Session.isLogin();
        }
    }

    /**
     * Shared by the login button and the avatar. When logged out it goes to gotoLogin. When logged
     * in it opens UserSettingActivity with an empty CacheBean.
     */
    View.OnClickListener headViewClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (!mUserLoginStateLogic.isLogin()) {
                gotoLogin();
            } else {
                ActivityExchangeController.goActivity(getActivity(), UserSettingActivity.class, new CacheBean());
            }
        }
    };

    /**
     * When logged out, this starts the normal login with a callback that does nothing, so any
     * header refresh depends on onMessageReceive or onResume. When logged in, it shows a confirm
     * dialog: the right button logs out and resets the button text, and the left button dismisses
     * the dialog.
     */
    private void gotoLogin() {

        if (!Session.isLogin()) {
            Session.startNormalLogin(getActivity(), new SessionCallback() {
                @Override
                public void callback(UserEntity userEntity) {

                }
            });
        } else {
            DialogViewer dialogViewer = new DialogViewer(getActivity(), "你确定要退出登录？", 0, null, "取消", "确定", new DialogListener() {
                @Override
                public void onDialogClick(Dialog dialog, boolean isLeftButonClick, boolean isRightButtonClick) {
                    if (isRightButtonClick) {
                        Session.logout();
                        updateLoginBtn();
                    }
                    if (isLeftButonClick) {
                        dialog.dismiss();
                    }
                }
            });
            dialogViewer.show();
        }
    }

    /**
     * Changes only the button text. Visibility and avatar stay as they are until
     * updateLoginStateToUI runs again.
     */
    private void updateLoginBtn() {
        if (Session.isLogin()) {
            mLoginBtn.setText("退出登录");
        } else {
            mLoginBtn.setText("登录");
        }
    }


    /**
     * Reads the toast text from string resources and passes it with the number to
     * VTripCallManager, which handles the call.
     */
    void gotoVIPService() {
        String toastMsg = getActivity().getResources().getString(R.string.vip_service_toast);
        String vipNumber = "000-00000000";
        VTripCallManager.getInstance().callVIPService(getActivity(), toastMsg, vipNumber);

    }

    void goMarkToComment() {
        PhoneInforManager.doCommnet(getActivity());
    }


    void goToFeedBackActivity() {
        ActivityExchangeController.goActivity(getActivity(), FeedBackActivtiy.class, new CacheBean());
    }


    /**
     * The order list needs a session. After the login flow, the callback checks Session.isLogin
     * again, so the list opens only if a session now exists.
     */
    void goToOrderListActivity() {
        if (Session.isLogin()) {
            ActivityExchangeController.goActivity(getActivity(), MyOrderListActivity.class, new CacheBean());
        } else {
            Session.startNormalLogin(getActivity(), new SessionCallback() {
                @Override
                public void callback(UserEntity userEntity) {
                    if (Session.isLogin()) {
                        ActivityExchangeController.goActivity(getActivity(), MyOrderListActivity.class, new CacheBean());
                    }
                }
            });
        }
    }


    /**
     * Uses the same login gate as the order list, with goToPassengerList as the target.
     */
    void gotoPassenger() {
        if (Session.isLogin()) {
            goToPassengerList();
        } else {
            Session.startNormalLogin(getActivity(), new SessionCallback() {
                @Override
                public void callback(UserEntity userEntity) {
                    if (Session.isLogin()) {
                        goToPassengerList();
                    }
                }
            });
        }
    }

    private void goToPassengerList() {
        Intent it = new Intent(getActivity(), PassengerListActivity.class);
        // Passes a type value of 0 to PassengerListActivity under the "PassengerListActivity_type"
        // key.
        it.putExtra("PassengerListActivity_type", 0);
        ActivityExchangeController.goActivity(getActivity(), it);
    }

    void gotoInvoice() {
        Intent it = new Intent(getActivity(), InvoiceListActivity.class);
        ActivityExchangeController.goActivity(getActivity(), it);
    }


    void gotoSettings() {
        ActivityExchangeController.goActivity(getActivity(), SettingsActivity.class, new CacheBean());
    }


    /**
     * Finishes the host activity, which closes the whole screen rather than just this fragment.
     */
    void goHomePage() {
        getActivity().finish();
    }

    /**
     * Builds the share sheet body and stores it in mDialogView, then asks DialogManager to show a
     * dialog under IMG_OPERATION_DIALOG with this fragment as the view supplier. Any of the four
     * buttons first removes that dialog. share_btn1 starts the Weibo share, share_btn2 and
     * share_btn3 call shareToWx with false and true, and btn_bottom only closes the sheet.
     */
    void shareApp() {
        View.OnClickListener listener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FragmentExchangeController.removeFragment(getChildFragmentManager(), IMG_OPERATION_DIALOG);
                switch (v.getId()) {
                    case R.id.share_btn1:
                        startWeiboShare();
                        break;
                    case R.id.share_btn2:
                        new WeixinManager(getActivity()).shareToWx("title", "content", "http://share.example", "", false);
                        break;
                    case R.id.share_btn3:
                        new WeixinManager(getActivity()).shareToWx("title", "content", "http://share.example", "", true);
                        break;
                    case R.id.btn_bottom:
                        break;
                }
            }
        };
        LayoutInflater localLayoutInflater = getActivity().getLayoutInflater();
        View dialogContent = localLayoutInflater.inflate(R.layout.share_type_dialog_layout, null);
        TextView titleView = (TextView) dialogContent.findViewById(R.id.title_bar);
        titleView.setVisibility(View.VISIBLE);

        // 微博
        TextView wxTv = (TextView) dialogContent.findViewById(R.id.share_btn1);
        wxTv.setOnClickListener(listener);
        // 微信
        TextView pyqTv = (TextView) dialogContent.findViewById(R.id.share_btn2);
        pyqTv.setOnClickListener(listener);
        // 朋友圈
        TextView wbTv = (TextView) dialogContent.findViewById(R.id.share_btn3);
        wbTv.setOnClickListener(listener);
        View cancleTv = dialogContent.findViewById(R.id.btn_bottom);
        cancleTv.setOnClickListener(listener);
        // This must be assigned before showCustomViewDialog runs, because the dialog gets its body
        // back through getCustomerView.
        mDialogView = dialogContent;
        // The body fills the width, wraps its height and sits at the bottom of its FrameLayout
        // parent.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        mDialogView.setLayoutParams(params);

        DialogManager.showCustomViewDialog(null, this, IMG_OPERATION_DIALOG);

    }


    void gotoLoginPage() {
        gotoLogin();
    }

    /**
     * Opens NewRegisterActivity whether or not a session exists.
     */
    void registerPage() {
        Intent it = new Intent(new Intent(getActivity(), NewRegisterActivity.class));
        ActivityExchangeController.goActivity(getActivity(), it);
    }

}
