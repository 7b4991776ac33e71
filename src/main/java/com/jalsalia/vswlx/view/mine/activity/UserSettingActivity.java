/*
 * Lets the user edit their profile: nickname, birthday, phone, sex, location and head photo. The
 * rows start from the shared UserPersonalInfoCacheBean. Each row opens either a full-screen
 * fragment or a dialog. The fragments report back through the public on...Selected/on...Edit
 * methods, which update the row text and write the value into the cached bean. Save sends the base
 * info through UserPersonalInfoManager, while a nickname change and a new head photo are sent to
 * the server at once. A photo comes from the camera or the gallery, is placed in the app's
 * external pictures folder, is cropped by GetHeadPicActivity, then is shown and uploaded.
 */
package com.jalsalia.vswlx.view.mine.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.synerel.sdk.base.LocalBroadcasts;
import com.synerel.sdk.base.utils.BaseToastUtils;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.R;
import com.jalsalia.vswlx.base.BaseActivity;
import com.jalsalia.vswlx.base.TravelBaseApplication;
import com.jalsalia.vswlx.base.interfaces.CustomerFragmentCallBack;
import com.jalsalia.vswlx.base.interfaces.DefaultServerInterface;
import com.jalsalia.vswlx.base.manager.FragmentExchangeController;
import com.jalsalia.vswlx.base.manager.PhoneInforManager;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.utils.StringUtil;
import com.jalsalia.vswlx.base.widget.CircleImageView;
import com.jalsalia.vswlx.base.widget.WMMineItemView;
import com.jalsalia.vswlx.base.widget.dialog.UserInfoDialog;
import com.jalsalia.vswlx.view.list.model.FilterDestionSubModel;
import com.jalsalia.vswlx.view.mine.fragment.MineLocationFragment;
import com.jalsalia.vswlx.view.mine.fragment.SelectBirthdayFragment;
import com.jalsalia.vswlx.view.mine.fragment.SelectSexFragment;
import com.jalsalia.vswlx.view.mine.fragment.SetNickNameFragment;
import com.jalsalia.vswlx.view.mine.fragment.SetPhoneNumberFragment;
import com.jalsalia.vswlx.view.mine.helper.MineCenterHelper;
import com.jalsalia.vswlx.view.mine.manager.UserPersonalInfoManager;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.channels.FileChannel;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Also acts as the CustomerFragmentCallBack for the fragments it opens, handing them mDialogView
 * through getCustomerView.
 */
public class UserSettingActivity extends BaseActivity implements View.OnClickListener, CustomerFragmentCallBack {

    private final String TAKE_PIC_DIALOG = "take_pic_dialog";
    private final int CROP_IMG_CODE = 8193;
    /**
     * The three codes below are the request codes given to startActivityForResult, and
     * onActivityResult matches them to tell the camera, gallery and crop results apart.
     */
    private final int CAMERA_CALLBACK = 1;
    private final int MAP_STORAGE_CALLBACK = 2;
    private final int CUT_PICTURE_CALLBACK = 3;
    View mTitleView;
    TextView mTitleTextView;
    FrameLayout mTitlBack;
    TextView mSaveRightBar;

    RelativeLayout mHeadPhotoContainer;
    CircleImageView mSetHeadBtn;
    WMMineItemView mSetNickNameBtn;
    WMMineItemView mSetBirthDayBtn;
    WMMineItemView mSetPhoneBtn;
    WMMineItemView mSetSexBtn;
    WMMineItemView mSetLocation;
    private View mDialogView;
    /**
     * The shared profile cache: every edit callback writes into it, and the save and upload calls
     * get only the activity and a controller, not the values.
     */
    private UserPersonalInfoCacheBean mUserPersonalInfoCacheBean;
    /**
     * The head-photo chooser; it is set only once showHeadPicDialog has run, which is also when
     * its cancel button starts routing clicks to onClick.
     */
    private Dialog dialog = null;
    private File cameraFile;
    /**
     * Name of the photo file in the app's external pictures folder; it is set before the camera or
     * the copy step so that onActivityResult can pass the same name on to GetHeadPicActivity.
     */
    private String fileName = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mine_user_setting_layout);

        mTitleView = findViewById(R.id.title_container);
        mTitleTextView = (TextView) findViewById(R.id.titleview_text);
        mTitlBack = (FrameLayout) findViewById(R.id.titleview_btn_left);
        mSaveRightBar = (TextView) findViewById(R.id.right_navbar_textview);
        mHeadPhotoContainer = (RelativeLayout) findViewById(R.id.head_photo);

        mSetHeadBtn = (CircleImageView) findViewById(R.id.mine_user_set_head);
        mSetNickNameBtn = (WMMineItemView) findViewById(R.id.mine_user_set_nickname);
        mSetBirthDayBtn = (WMMineItemView) findViewById(R.id.mine_user_set_brithday);
        mSetPhoneBtn = (WMMineItemView) findViewById(R.id.mine_user_set_phone);
        mSetSexBtn = (WMMineItemView) findViewById(R.id.mine_user_set_sex);
        mSetLocation = (WMMineItemView) findViewById(R.id.location);

        mTitleView.setBackgroundColor(Color.WHITE);
        mTitleTextView.setTextColor(getResources().getColor(R.color.black));
        mTitleTextView.setTextAppearance(this, R.style.title_style);
        mTitleTextView.setText(getString(R.string.person_infor));
        mSaveRightBar.setText(getString(R.string.save));
        mSaveRightBar.setTextColor(getResources().getColor(R.color.black));
        mSaveRightBar.setVisibility(View.VISIBLE);

        // Edits made on this screen change this shared instance directly rather than a copy.
        mUserPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();

        mHeadPhotoContainer.setOnClickListener(this);
        mSetNickNameBtn.setOnClickListener(this);
        mSetBirthDayBtn.setOnClickListener(this);
        mSetPhoneBtn.setOnClickListener(this);
        mSetSexBtn.setOnClickListener(this);
        mSetLocation.setOnClickListener(this);
        mTitlBack.setOnClickListener(this);
        mSaveRightBar.setOnClickListener(this);

        // The current time in milliseconds is added as a query string so the URL differs on every
        // visit, and a new photo at the same address is not served from the loader's cache.
        ImageLoader.getInstance().displayImage(mUserPersonalInfoCacheBean.headImgUrl + "?" + new Date().getTime(), mSetHeadBtn);
        mSetNickNameBtn.setRightText(getUserName());
        mSetBirthDayBtn.setRightText(mUserPersonalInfoCacheBean.birthday);
        mSetPhoneBtn.setRightText(mUserPersonalInfoCacheBean.phonenumber);
        mSetSexBtn.setRightText(mUserPersonalInfoCacheBean.sex);

        // A saved address wins; with none, the row shows the city from the application's current
        // city model instead.
        if(!StringUtil.emptyOrNull(mUserPersonalInfoCacheBean.address)) {
            mSetLocation.setRightText(mUserPersonalInfoCacheBean.address);
        }else {
            mSetLocation.setRightText(TravelBaseApplication.getApp().getCityModel().getCity());
        }
    }

    @Override
    public void onClick(View v) {
        // Row clicks, the title back and save buttons, and the cancel button inside the head-photo
        // dialog all come through this one listener and are told apart by view id.
        int id = v.getId();
        if (id == R.id.mine_user_set_nickname) {
            SetNickNameFragment nickNameFragment = new SetNickNameFragment();
            Bundle nickNameBundle = new Bundle();
            nickNameBundle.putString("nickname",getUserName());
            nickNameFragment.setArguments(nickNameBundle);
            // Each editor fragment is added over the whole window (android.R.id.content) under its
            // own tag and returns its result through the matching on... callback below.
            FragmentExchangeController.addFragment(getSupportFragmentManager(),nickNameFragment,android.R.id.content,"nickname");
        } else if (id == R.id.mine_user_set_brithday) {
            showBirthdaySelectView();
        } else if (id == R.id.mine_user_set_phone) {
            SetPhoneNumberFragment phoneNumberFragment = new SetPhoneNumberFragment();
            Bundle phoneNumberBundle = new Bundle();
            phoneNumberBundle.putString("phonenumber",mUserPersonalInfoCacheBean.phonenumber);
            phoneNumberFragment.setArguments(phoneNumberBundle);
            FragmentExchangeController.addFragment(getSupportFragmentManager(),phoneNumberFragment,android.R.id.content,"phonenumber");
        } else if (id == R.id.mine_user_set_sex) {
            showSexSelectView();
        } else if (id == R.id.head_photo) {
            showHeadPicDialog();
        } else if (id == R.id.location) {
            // The location picker reports its choice through a listener rather than a callback
            // method, and the listener forwards it to onLocationAddreeeEdit.
            MineLocationFragment locationFragment = MineLocationFragment.newInstance(new Bundle());
            locationFragment.setSelectProviceListListener(new MineLocationFragment.SelectProviceListListener() {
                @Override
                public void selectItem(FilterDestionSubModel data) {
                    onLocationAddreeeEdit(data);
                }
            });
            FragmentExchangeController.addFragment(getSupportFragmentManager(),locationFragment, android.R.id.content,"locationfragment");
        } else if (id == R.id.titleview_btn_left) {
            goBack();
        } else if (id == R.id.right_navbar_textview) {
            Save();
        } else if (id == R.id.cancel) {
            dialog.dismiss();
        }
    }

    /**
     * Picks the nickname to show. An empty nickname falls back to the account user name from the
     * stored access token. Either that fallback or a nickname that is a valid email is passed
     * through MineCenterHelper.getUserNameEncrypt before display, and any other nickname is shown
     * as it is.
     */
    private String getUserName() {
        String name = mUserPersonalInfoCacheBean.nickname;
        if (StringUtil.emptyOrNull(name)) {
            name = MineCenterHelper.getUserNameEncrypt(UserEntityKeeper.readAccessToken().getUserName());
        }else if(StringUtil.isValidEmail(name)){
            name = MineCenterHelper.getUserNameEncrypt(name);
        }
        return name;
    }


    /**
     * Sends the base profile with a progress indicator. On success it shows a toast, sends the
     * "edit_info_action" local broadcast so other screens can refresh, and closes this screen. On
     * failure it shows a toast and stays open, so the edits remain in the cache.
     */
    private void saveUserInfo() {
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                BaseToastUtils.showToast("资料保存成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
                UserSettingActivity.this.finish();
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                BaseToastUtils.showToast("资料保存失败");
            }
        });
        UserPersonalInfoManager.getInstance().saveBaseInfo(this, serverController);
    }


    private void showSexSelectView() {
        SelectSexFragment selectSexFragment = new SelectSexFragment();
        Bundle bundle = new Bundle();
        // The current sex value is passed under "sex" so the picker can start from it.
        bundle.putString("sex", mUserPersonalInfoCacheBean.sex);
        selectSexFragment.setArguments(bundle);
        FragmentExchangeController.addFragment(getSupportFragmentManager(), selectSexFragment, android.R.id.content, "selectsex");

    }

    private void showBirthdaySelectView() {
        SelectBirthdayFragment selectBirthdayFragment = new SelectBirthdayFragment();
        FragmentExchangeController.addFragment(getSupportFragmentManager(), selectBirthdayFragment, android.R.id.content, "selectbirthday");
    }

    /**
     * Builds a new dialog on every tap and keeps it in the dialog field, so the cancel case in
     * onClick always dismisses the most recent one.
     */
    private void showHeadPicDialog() {
        dialog = new UserInfoDialog(this, R.layout.user_info_headpic_dialog);
        dialog.show();

        View mTakePicBtn = dialog.findViewById(R.id.cancel);
        mTakePicBtn.setOnClickListener(this);
        View mTakePicInCameraBtn = dialog.findViewById(R.id.item1);
        mTakePicInCameraBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both choices need external storage, because the photo file is placed in the
                // app's external pictures folder; without it only a toast is shown.
                if (PhoneInforManager.isAvailableSDCard()) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    // The name is the current date and time to the second, with a .jpg suffix, so
                    // each capture gets its own file.
                    fileName = DateFormat.format("yyyyMMdd_hhmmss",
                            Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File file = new File(UserSettingActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                    Uri mOutPutFileUri = Uri.fromFile(file);
                    // The camera writes the full-size photo to this file URI instead of returning
                    // a thumbnail, and onActivityResult later finds it again through fileName.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, mOutPutFileUri);
                    dialog.dismiss();
                    UserSettingActivity.this.startActivityForResult(intent, CAMERA_CALLBACK);
                } else {
                    ToastManager.show(UserSettingActivity.this, getString(R.string.sdcard_isenable));
                }

            }
        });

        View mReadPicLocalBtn = dialog.findViewById(R.id.item2);
        mReadPicLocalBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PhoneInforManager.isAvailableSDCard()) {
                    // Asks the system for an image from the shared media store, and the result
                    // arrives under MAP_STORAGE_CALLBACK.
                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                    dialog.hide();
                    UserSettingActivity.this.startActivityForResult(intent, MAP_STORAGE_CALLBACK);
                } else {
                    ToastManager.show(UserSettingActivity.this, getString(R.string.sdcard_isenable));
                }
            }
        });
    }

    /**
     * Stores the birthday as year-month-day joined by hyphens, as given; for example "1990", "5",
     * "3" becomes "1990-5-3", with no zero padding added here.
     */
    public void onBirthdaySelected(String year, String month, String day) {
        mSetBirthDayBtn.setRightText(year + "-" + month + "-" + day);
        mUserPersonalInfoCacheBean.birthday = year + "-" + month + "-" + day;
    }

    public void onSexSelected(String sex) {
        mSetSexBtn.setRightText(sex);
        mUserPersonalInfoCacheBean.sex = sex;
    }

    /**
     * The row shows the masked form when the nickname is an email, but the cache keeps the raw
     * nickname. Unlike the other fields it is sent to the server at once, with its own toasts and
     * the "edit_info_action" broadcast, and the screen stays open.
     */
    public void onNickNameEdit(String nickname) {
        String showTxt = nickname;
        if (StringUtil.isValidEmail(showTxt)) {
            mSetNickNameBtn.setRightText(MineCenterHelper.getUserNameEncrypt(showTxt));
        } else {
            mSetNickNameBtn.setRightText(showTxt);
        }
        mUserPersonalInfoCacheBean.nickname = nickname;
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                BaseToastUtils.showToast("昵称修改成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
            }

            @Override
            public void businessFail(ServerErrorResult data) {
                super.businessFail(data);
                BaseToastUtils.showToast("昵称修改失败");
            }
        });
        UserPersonalInfoManager.getInstance().editUserNickName(this, serverController);
    }

    /**
     * The city code and its display name are written together so cityid and address in the cache
     * refer to the same place.
     */
    public void onLocationAddreeeEdit(FilterDestionSubModel address) {
        mSetLocation.setRightText(address.getName());

        mUserPersonalInfoCacheBean.cityid = address.getCode();
        mUserPersonalInfoCacheBean.address = address.getName();

    }

    public void onPhoneNumberEdit(String phone) {
        mSetPhoneBtn.setRightText(phone);
        mUserPersonalInfoCacheBean.phonenumber = phone;
    }


    /**
     * Every photo path ends in GetHeadPicActivity under CUT_PICTURE_CALLBACK, and that result
     * decides what is shown and uploaded.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CAMERA_CALLBACK:
                Intent intent = new Intent(this, GetHeadPicActivity.class);
                // The photo is already in the pictures folder under fileName, so the cropper gets
                // only that name; a cancelled capture just ends here.
                if (Activity.RESULT_OK == resultCode) {
                    intent.putExtra("filename", fileName);
                    startActivityForResult(intent, CUT_PICTURE_CALLBACK);
                }
                break;
            case MAP_STORAGE_CALLBACK:
                if (resultCode == Activity.RESULT_OK) {
                    // The file path of the picked image is the only column asked for.
                    Uri uri = data.getData();
                    // Asks only for the DATA column, the image's file path, so index 0 of the
                    // first row below is that path.
                    Cursor cursor = getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null);
                    cursor.moveToFirst();

                    String imgPath = cursor.getString(0);// 图片文件路径
                    fileName = DateFormat.format("yyyyMMdd_hhmmss",
                            Calendar.getInstance(Locale.CHINA)) + ".jpg";
                    File sourceImage = new File(imgPath);

                    if (PhoneInforManager.isAvailableSDCard()) {
                        // The picked image is copied into the same external pictures folder under
                        // a new time-stamped name, so the cropper reads from one place whichever
                        // way the photo was chosen.
                        File copyImage = new File(this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), fileName);
                        copyImage(sourceImage, copyImage);
                        cursor.close();
                        intent = new Intent(this, GetHeadPicActivity.class);
                        intent.putExtra("filename", fileName);
                        startActivityForResult(intent, CUT_PICTURE_CALLBACK);

                    }
                }

                break;
            case CUT_PICTURE_CALLBACK:
                // The cropped result is read from the fixed file head_pic.jpg; if that file cannot
                // be decoded the old image stays on screen.
                Bitmap img = getCutHeaderPic();
                if (img != null) {
                    mSetHeadBtn.setImageBitmap(img);
                }
                // The crop screen may return the path of the cropped file under "file", and only
                // then is it stored as headImgPath for the upload.
                if (data != null && data.getStringExtra("file")!=null) {
                    mUserPersonalInfoCacheBean.headImgPath = data.getStringExtra("file");
                }

                // The upload runs on every return from the crop screen, whatever its result code.
                uploadUserHeadImg();
                break;
        }
    }

    /**
     * Decodes head_pic.jpg from the app's external pictures folder; BitmapFactory.decodeFile
     * returns null when the file is absent or unreadable.
     */
    public Bitmap getCutHeaderPic() {

        File file = new File(UserSettingActivity.this.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "head_pic.jpg");
        if (file != null) {
            return BitmapFactory.decodeFile(file.getAbsolutePath());
        }
        return null;
    }


    /**
     * Copies the whole source file into the target through FileChannel.transferTo, starting at
     * offset 0 and asking for the source's full size. Any IOException while copying or closing
     * prints a stack trace and finishes the activity.
     */
    public void copyImage(File sourceImage, File copyImage) {
        FileInputStream fis = null;
        FileOutputStream fos = null;
        FileChannel inputChannel = null;
        FileChannel outputChannel = null;
        try {
            fis = new FileInputStream(sourceImage);
            fos = new FileOutputStream(copyImage);
            inputChannel = fis.getChannel();
            outputChannel = fos.getChannel();
            inputChannel.transferTo(0, inputChannel.size(), outputChannel);
        } catch (IOException e) {
            e.printStackTrace();
            finish();
        } finally {
            // All four streams and channels are closed, and each is checked for null because
            // opening may have failed part way.
            try {
                if (fis != null) {
                    fis.close();
                }
                if (inputChannel != null) {
                    inputChannel.close();
                }
                if(fos != null) {
                    fos.close();
                }
                if (outputChannel != null) {
                    outputChannel.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
                finish();
            }
        }
    }

    /**
     * Uploads the head image with a progress indicator. On success it shows a toast and sends
     * "edit_info_action" so other screens reload the photo. Only success is handled here, so
     * failures get whatever the default DefaultServerInterface does.
     */
    private void uploadUserHeadImg() {
        ServerController serverController = new ServerController(this);
        serverController.setbShowProcess(true).setCallBackInterface(new DefaultServerInterface() {
            @Override
            public void businessSuccess() {
                super.businessSuccess();
                BaseToastUtils.showToast("头像修改成功");
                LocalBroadcasts.sendLocalBroadcast("edit_info_action");
            }
        });

        UserPersonalInfoManager.getInstance().uploadUserHeadImg(this, serverController);
    }

    /**
     * Returns mDialogView to any fragment that asks, whatever tag it passes.
     */
    @Override
    public View getCustomerView(String mTag) {
        return mDialogView;
    }

    void goBack() {
        finish();
    }

    /**
     * Reached from the save button in the title bar, and simply forwards to saveUserInfo.
     */
    void Save() {
        saveUserInfo();
    }
}
