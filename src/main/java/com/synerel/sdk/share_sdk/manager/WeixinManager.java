/*
 * Shares a web page link to WeChat, either to a friend chat or to the timeline, with a square
 * thumbnail. The constructor registers the app with the WeChat SDK. When a thumbnail URL is given,
 * shareToWx checks that WeChat is installed, loads the image through Universal Image Loader and
 * crops its centre square. sendTextMsgToWx then builds and sends the request. Without a usable
 * image, the app's launcher icon serves as the thumbnail.
 */
package com.synerel.sdk.share_sdk.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.synerel.sdk.share_sdk.R;

/**************************
 * @Description 微信分享
 *************************/
public class WeixinManager {

    private String APP_ID = Constants.APP_ID;

    private Activity context;

    private IWXAPI api;

    public WeixinManager(Activity context) {
        this.context = context;
        regToWx();
    }
    
    public IWXAPI getApi() {
        return api;
    }
    
    private void regToWx() {
        // The third argument asks the SDK to check the app signature. Registration happens once
        // here, before any sendReq from this instance.
        api = WXAPIFactory.createWXAPI(context, APP_ID, true);
        api.registerApp(APP_ID);
    }

    /**
     * 分享网页到微信
     * @param title 标题
     * @param content 内容
     * @param weburl 链接
     * @param thumbImgUrl 缩略图
     * @param isToCircle true: 分享到朋友圈; false: 分享到微信好友
     */
    public void shareToWx(final String title, final String content, final String weburl, String thumbImgUrl, final boolean isToCircle) {
        final String url = weburl;
        // When WeChat is missing, nothing is sent and only a toast appears.
        if (!getApi().isWXAppInstalled()) {
            ToastUtils.showToast("未安装微信");
        } else {
            if (TextUtils.isEmpty(thumbImgUrl)) {
                sendTextMsgToWx(null, title, content, url, isToCircle);
            } else {
                // The thumbnail is requested at a 120x120 target size. A failed or null load still
                // sends the link with the default icon, while a cancelled load sends nothing.
                ImageLoader.getInstance().loadImage(thumbImgUrl, new ImageSize(120, 120), new ImageLoadingListener() {

                    @Override
                    public void onLoadingStarted(String imageUri, View view) {

                    }

                    @Override
                    public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                        sendTextMsgToWx(null, title, content, url, isToCircle);
                    }

                    @Override
                    public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                        if (loadedImage != null) {
                            Bitmap resizedBitmap = null;
                            if (loadedImage.getWidth() >= loadedImage.getHeight()){
                                // Centre square crop: for a 200x120 image, x = 100 - 60 = 40,
                                // keeping columns 40 to 159 at full height.
                                resizedBitmap = Bitmap.createBitmap(loadedImage, loadedImage.getWidth()/2 - loadedImage.getHeight()/2, 0, loadedImage.getHeight(), loadedImage.getHeight());
                            } else {
                                resizedBitmap = Bitmap.createBitmap(loadedImage, 0, loadedImage.getHeight()/2 - loadedImage.getWidth()/2, loadedImage.getWidth(), loadedImage.getWidth());
                            }
                            sendTextMsgToWx(resizedBitmap, title, content, url, isToCircle);
                        } else {
                            sendTextMsgToWx(null, title, content, url, isToCircle);
                        }
                    }

                    @Override
                    public void onLoadingCancelled(String imageUri, View view) {

                    }
                });
            }
        }
    }

    private void sendTextMsgToWx(Bitmap bitmap, String title, String content, String url, boolean isToTimeline) {
        // Friend chats are always sent. A timeline share also needs isWXAppSupportAPI to return
        // true, otherwise only a toast appears.
        if (!isToTimeline || getApi().isWXAppSupportAPI()) {
            if (bitmap == null) {
                bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.ic_launcher);
            }

            WXWebpageObject webObj = new WXWebpageObject();
            webObj.webpageUrl = url;

            SendMessageToWX.Req req = new SendMessageToWX.Req();
            if (isToTimeline) {
                // 1 sends to the timeline and 0 to a friend chat, the same values as the SDK scene
                // constants used in ShareManager.
                req.scene = 1;
            } else {
                req.scene = 0;
            }
            WXMediaMessage msg = new WXMediaMessage();
            msg.mediaObject = webObj;
            msg.title = title;
            msg.description = content;
            // setThumbImage takes the cropped image or the launcher icon chosen above, so the
            // message always carries a thumbnail.
            msg.setThumbImage(bitmap);
            // The current time in milliseconds serves as the transaction id.
            req.transaction = String.valueOf(System.currentTimeMillis());
            req.message = msg;
            api.sendReq(req);
        } else {
            ToastUtils.showToast("微信版本不支持朋友圈");
        }
    }
}
