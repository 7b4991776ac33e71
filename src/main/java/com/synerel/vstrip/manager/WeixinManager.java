/*
 * Shares a web page link to WeChat, either to a chat or to the friends timeline. The constructor
 * registers the app id. shareToWx checks that WeChat is installed and, when a thumbnail URL is
 * given, loads the image asynchronously, crops it to a centred square and passes it on; without a
 * URL, or after a failed load, it passes no image. sendTextMsgToWx builds the webpage message,
 * uses the launcher icon when no bitmap arrives, picks the scene and sends the request through the
 * shared api.
 */
package com.synerel.vstrip.manager;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSBitmapFactoryInstrumentation;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.session.otherplatform.weixin.Constants;
import com.synerel.vstrip.R;
import com.synerel.vstrip.utils.ToastUtils;

public class WeixinManager {
  private String APP_ID = Constants.APP_ID;
  private IWXAPI api;
  private Activity context;

  public WeixinManager(Activity activity) {
    context = activity;
    regToWx();
  }

  public IWXAPI getApi() {
    return api;
  }

  private void regToWx() {
    // api is created and registered once per manager, and every later call goes through it.
    api = WXAPIFactory.createWXAPI(context, APP_ID, true);
    api.registerApp(APP_ID);
  }

  public void shareToWx(final String title, final String content, final String weburl,
      String thumbImgUrl, final boolean isToCircle) {
    if (!getApi().isWXAppInstalled()) {
      ToastUtils.showToast("未安装微信");
    } else {
      if (TextUtils.isEmpty(thumbImgUrl)) {
        sendTextMsgToWx(null, title, content, weburl, isToCircle);
      } else {
        // Loading is asynchronous, so shareToWx returns before anything is sent; a cancelled load
        // sends nothing at all.
        ImageLoader.getInstance().loadImage(thumbImgUrl, new ImageSize(120, 120),
            new ImageLoadingListener() {

              @Override
              public void onLoadingStarted(String imageUri, View view) {}

              @Override
              public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
                sendTextMsgToWx(null, title, content, weburl, isToCircle);
              }

              @Override
              public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
                if (loadedImage != null) {
                  // Crop the image to a centered square
                  Bitmap resizeBitmap = null;
                  // Example: a 200x120 image keeps the 120x120 square starting at x = 100 - 60 =
                  // 40, and a 100x160 image keeps the 100x100 square starting at y = 80 - 50 = 30.
                  if (loadedImage.getWidth() >= loadedImage.getHeight()) {
                    resizeBitmap =
                        Bitmap.createBitmap(loadedImage,
                            loadedImage.getWidth() / 2 - loadedImage.getHeight() / 2, 0,
                            loadedImage.getHeight(), loadedImage.getHeight());
                  } else {
                    resizeBitmap =
                        Bitmap.createBitmap(loadedImage, 0,
                            loadedImage.getHeight() / 2 - loadedImage.getWidth() / 2,
                            loadedImage.getWidth(), loadedImage.getWidth());
                  }
                  sendTextMsgToWx(resizeBitmap, title, content, weburl, isToCircle);
                } else {
                  sendTextMsgToWx(null, title, content, weburl, isToCircle);
                }
              }

              @Override
              public void onLoadingCancelled(String imageUri, View view) {}
            });
      }
    }
  }

  /**
   * 分享到微信
   * 
   * @param bmp
   * @param title
   * @param content
   * @param url
   * @param isToTimeline 是否分享到朋友圈
   */
  private void sendTextMsgToWx(Bitmap bmp, String title, String content, String url,
      boolean isToTimeline) {
    // Timeline sharing also needs isWXAppSupportAPI to pass, otherwise a toast is shown and no
    // request is sent; chat sharing skips this check.
    if (isToTimeline && !(getApi().isWXAppSupportAPI())) {
      ToastUtils.showToast("微信版本不支持朋友圈");
    } else {
      if (bmp == null) {
        // Fallback thumbnail, so every message sent carries an image.
        bmp =
            NBSBitmapFactoryInstrumentation.decodeResource(context.getResources(),
                R.drawable.ic_launcher);
      }
      WXWebpageObject webPage = new WXWebpageObject();
      webPage.webpageUrl = url;

      SendMessageToWX.Req req = new SendMessageToWX.Req();
      // 发送到朋友圈
      if (isToTimeline) {
        req.scene = SendMessageToWX.Req.WXSceneTimeline;
      } else {
        req.scene = SendMessageToWX.Req.WXSceneSession;
      }

      WXMediaMessage msg = new WXMediaMessage();
      msg.mediaObject = webPage;
      msg.title = title;
      msg.description = content;
      msg.setThumbImage(bmp);
      // The current time in milliseconds serves as the request's transaction id.
      req.transaction = String.valueOf(System.currentTimeMillis());
      req.message = msg;
      api.sendReq(req);
    }
  }

}
