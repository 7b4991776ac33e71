/*
 * Loads and saves the signed-in user's profile and sends feedback over HTTP, using a shared
 * in-memory cache bean as both source and sink. Each method reads the access token and secret from
 * UserEntityKeeper and puts them with the other fields in a request object. ParametersUtils then
 * turns that object into headers plus either a query string or a form map. Most methods call
 * controller.businessStart first and then businessSuccess or businessFail from the callback. A
 * reply counts as successful only when it parsed and its code is 200. Loads write the reply into
 * the cache bean through UserPersonalInfoController, while saves read the bean's current values,
 * so the bean must hold the edited data before a save.
 */
package com.jalsalia.vswlx.view.mine.manager;

import android.app.Activity;

import com.androidquery.AQuery;
import com.androidquery.callback.AjaxStatus;
import com.synerel.sdk.api.ParametersUtils;
import com.synerel.sdk.api.VipAjaxCallback;
import com.synerel.sdk.session.common.utils.UserEntityKeeper;
import com.jalsalia.vswlx.base.manager.ToastManager;
import com.jalsalia.vswlx.base.model.ServerController;
import com.jalsalia.vswlx.base.model.ServerErrorResult;
import com.jalsalia.vswlx.base.network.BaseRequest;
import com.jalsalia.vswlx.base.network.BaseResponse;
import com.jalsalia.vswlx.view.mine.controller.UserPersonalInfoController;
import com.jalsalia.vswlx.view.mine.model.Response.UserBaseInfoResponse;
import com.jalsalia.vswlx.view.mine.model.Response.UserNickNameInforResponse;
import com.jalsalia.vswlx.view.mine.model.Response.UserPersonalInfoResponse;
import com.jalsalia.vswlx.view.mine.model.Resquest.EditUserBaseInfoRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.FeedBackRequest;
import com.jalsalia.vswlx.view.mine.model.Resquest.GetUserIconRequest;
import com.jalsalia.vswlx.view.mine.model.entity.EditUserNickNameRequest;
import com.jalsalia.vswlx.view.mine.model.entity.UserPersonalInfoCacheBean;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 用户详细资料管理类
 * @ClassName: UserPersonalInfoManager 
 *
 */
public class UserPersonalInfoManager {
	private AQuery mAquery = null;
	/**
	 * Created eagerly when the class loads, so getInstance always returns the same object and
	 * these requests share one AQuery.
	 */
	private static UserPersonalInfoManager managerInstance = new UserPersonalInfoManager();
	
	
	public static  UserPersonalInfoManager getInstance(){
		return managerInstance;
	}

	private UserPersonalInfoManager() {
		mAquery = new AQuery();
	}
	
	public void getBaseInfo(final Activity activity,final ServerController controller) {
		// The bean is fetched before sending so the callback fills the same instance that other
		// screens read.
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
		controller.businessStart();
		BaseRequest request = new BaseRequest();
		request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<UserBaseInfoResponse> callback = new VipAjaxCallback<UserBaseInfoResponse>(mParams.getHeaderMap()) {
			public void callback(String url, UserBaseInfoResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if(object!=null&&object.code==200){
					UserPersonalInfoController.parseUserBaseInfo(object,userPersonalInfoCacheBean);
					controller.businessSuccess();
				}else{
					controller.businessFail(new ServerErrorResult("用户信息获取失败"));
				}
			};
			
		};
		// A null parameter map sends no form body; all parameters ride in the query string
		// appended to the endpoint from MineUserApi.
		mAquery.ajax(MineUserApi.getUserBaseInfo() + mParams.getReqURL(), null, UserBaseInfoResponse.class, callback);
	}
	
    /** 
     * 保存基本信息 
     */  
	public void saveBaseInfo(final Activity activity,final ServerController controller) {
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
		controller.businessStart();
		EditUserBaseInfoRequest request = new EditUserBaseInfoRequest();
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		// Token and secret are attached only when the stored token is non-empty, so a signed-out
		// save goes out without credentials.
		if (token.length() != 0) {
			request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		
		request.nickName = userPersonalInfoCacheBean.nickname;
		request.birthday = userPersonalInfoCacheBean.birthday;
		request.mobile = userPersonalInfoCacheBean.phonenumber;
		request.address = userPersonalInfoCacheBean.address;
		request.cityId = userPersonalInfoCacheBean.cityid;
		// Anything other than the exact string "男", including null or empty, is sent as FEMALE;
		// for example "女" and "" both become FEMALE.
		if("男".equals(userPersonalInfoCacheBean.sex)){
			request.gender = "MALE";
		}else{
			request.gender = "FEMALE";
		}
		
		ParametersUtils mParams = new ParametersUtils(request);

		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && object.code == 200) {
					controller.businessSuccess();
				}else{
					// Failure is shown to the user as a toast here, in addition to being reported
					// to the controller.
					ToastManager.show(activity, "用户资料保存失败");
					controller.businessFail(new ServerErrorResult("用户资料保存失败"));
				}
			};
		};
		mAquery.ajax(MineUserApi.editUserBaseInfo(), mParams.getReqMap(), BaseResponse.class, callback);
	}

	/** 
     * 获取用户个人详细信息 
     */  
	public void getPersonalInfo(final Activity activity,final ServerController controller) {
		controller.businessStart();
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
		GetUserIconRequest request = new GetUserIconRequest();
		request.width = 200;
		request.height = 200;
		String token = UserEntityKeeper.readAccessToken().getUserToken();
		if (token.length() != 0) 
		{
			request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
			request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		}
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<UserPersonalInfoResponse> callback = new VipAjaxCallback<UserPersonalInfoResponse>(mParams.getHeaderMap()) {
			public void callback(String url, UserPersonalInfoResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if(object!=null&& object.code==200){
					UserPersonalInfoController.parseUserPersonalInfo(object, userPersonalInfoCacheBean);
					controller.businessSuccess();
				}else{
					controller.businessFail(new ServerErrorResult("用户信息获取失败"));
				}
			};
			
		};
		mAquery.ajax(MineUserApi.getPersonalInfo() + mParams.getReqURL(), null, UserPersonalInfoResponse.class,
				callback);

	}
	
    /** 
     * 上传修改头像 
     */  
	public void uploadUserHeadImg(Activity activity,final ServerController controller) {
		controller.businessStart();
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
		GetUserIconRequest request = new GetUserIconRequest();
		request.width = 200;
		request.height = 200;
		String url = MineUserApi.uploadUserHeadImg();

		// The form is built by hand rather than from getReqMap. The api key and timestamp come
		// from the request object. The avatar value is a File made from the cached image path, so
		// headImgPath must be set before calling.
		Map<String, Object> params = new HashMap<String, Object>();
		params.put("width", 200);
		params.put("height", 200);
		params.put("apiKey", request.api_key);
		params.put("timestamp",request.timestamp);
		params.put("avatar", new File(userPersonalInfoCacheBean.headImgPath));
		params.put("userToken", UserEntityKeeper.readAccessToken().getUserToken());
		// Token and secret are set on the request after the map is built; they feed
		// ParametersUtils, whose header map is handed to the callback.
		request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		ParametersUtils mParams = new ParametersUtils(request);
		
		// A new AQuery bound to the activity is used for this upload instead of the shared
		// instance.
		AQuery aq = new AQuery(activity);
		aq.ajax(url, params, BaseResponse.class, new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && object.code == 200) {
					controller.businessSuccess();
				}else{
					controller.businessFail(new ServerErrorResult("上传失败"));
				}
			};
		});
	}
	
	 /** 
     *修改昵称 
     */  
	public void editUserNickName(final Activity activity,final ServerController controller) {
		controller.businessStart();
		final UserPersonalInfoCacheBean userPersonalInfoCacheBean = UserPersonalInfoCacheBean.getInstance();
		EditUserNickNameRequest request = new EditUserNickNameRequest();
		// Only the cached nickname is sent, and a successful reply is not written back to the
		// bean.
		request.nickname = userPersonalInfoCacheBean.nickname;
		request.user_token = UserEntityKeeper.readAccessToken().getUserToken();
		request.userSecret = UserEntityKeeper.readAccessToken().getUserSecret();
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<UserNickNameInforResponse> callback = new VipAjaxCallback<UserNickNameInforResponse>(mParams.getHeaderMap()) {
			public void callback(String url, UserNickNameInforResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if(object!=null&& object.code==200){
					controller.businessSuccess();
				}else{
					controller.businessFail(new ServerErrorResult("加载失败"));
				}
			};
		};
		mAquery.ajax(MineUserApi.editUserNickName(), mParams.getReqMap(), UserNickNameInforResponse.class, callback);
	}
	
	
    /** 
     * 文件转化为字节数组 
     */  
    public static byte [] toByteArray(String filename) throws IOException {
		File f = new File(filename);
		if (!f.exists()) {
			throw new FileNotFoundException(filename);
		}
		// The buffer is presized to the file length, cast to int, so it can hold the whole file
		// without growing.
		ByteArrayOutputStream bos = new ByteArrayOutputStream((int) f
				.length());
		BufferedInputStream in = null;
		try {
			in = new BufferedInputStream(new FileInputStream(f));
			int buf_size = 1024;
			byte[] buffer = new byte[buf_size];
			int len = 0;
			// read returns -1 at end of file, and each chunk of up to 1024 bytes is copied as
			// read; a 2500-byte file takes reads of 1024, 1024 and 452.
			while (-1 != (len = in.read(buffer, 0, buf_size))) {
				bos.write(buffer, 0, len);
			}
			return bos.toByteArray();
		} catch (IOException e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing the input is tried even after an error, and a failure to close is printed
			// and dropped so it does not replace the original exception.
			try {
				if (in != null) {
					in.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			bos.close();
		}
	}

    /** 
     * 意见反馈 
     */  
	public void commitFeedBack(final Activity activity,final ServerController controller, String message,
			String emaildata) {
		// Feedback calls neither businessStart nor businessFail: the controller hears only of
		// success, and a failure shows a toast.
		FeedBackRequest request = new FeedBackRequest();
		request.content = message;
		request.email = emaildata;
		ParametersUtils mParams = new ParametersUtils(request);
		VipAjaxCallback<BaseResponse> callback = new VipAjaxCallback<BaseResponse>(mParams.getHeaderMap()) {
			public void callback(String url, BaseResponse object, AjaxStatus status) {
				super.callback(url, object, status);
				if (object != null && object.code == 200) {
					controller.businessSuccess();
				}
				else
				{
					ToastManager.show(activity, "意见反馈提交失败");
				}
			};
		};
		
		// Content and email are posted as a form to a fixed feedback endpoint.
		mAquery.ajax("https://api.travel.example/mobile-api/vpms/feedback/save/v1", mParams.getReqMap(),
				BaseResponse.class, callback);
	}
}
