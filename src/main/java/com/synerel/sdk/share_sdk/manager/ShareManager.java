/*
 * Finds installed apps that can take a share and sends content to the one the caller picks. It
 * also has image helpers for the share and a preferences reader. getShareApps asks the package
 * manager for image ACTION_SEND activities and keeps those from the packages in share_filter whose
 * labels avoid ignore_filters. It maps each one through transformAppInfo to a ShareHelper.ShareApp
 * with a ShareType, and may append SMS handlers. doShare repeats that lookup on every call and
 * takes the first app of the requested type. It then either sends a web page message through the
 * WeChat SDK or starts an explicit intent through launcherSharer. The other static methods copy,
 * cache, crop and shrink images and read ints from a private preferences file.
 */
package com.synerel.sdk.share_sdk.manager;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore.Images.Media;
import android.provider.MediaStore.Images.Thumbnails;
import android.provider.MediaStore.MediaColumns;

import com.androidquery.util.AQUtility;
import com.tencent.mm.sdk.modelmsg.SendMessageToWX;
import com.tencent.mm.sdk.modelmsg.WXMediaMessage;
import com.tencent.mm.sdk.modelmsg.WXWebpageObject;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.WXAPIFactory;
import com.synerel.sdk.share_sdk.ShareConfig;
import com.synerel.sdk.share_sdk.ShareHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.channels.FileChannel;
import java.util.ArrayList;
import java.util.List;

public class ShareManager {

    public static final String CONSUMERKEY_SINA = "YOUR_WEIBO_APP_KEY";

    /**
     * 分享图片临时文件名前缀
     */
    static final String SHARE_TEMP = "share_tmp_";

    public static final String TENCENT_MM = "com.tencent.mm";

    public static final String SINA = "com.sina.weibo";

    public static final String QZONE = "com.qzone";

    public static final String QQ = "com.tencent.mobileqq";

    public static final String RENREN = "com.renren.mobile.android";

    /**
     * Not final, but the static block reads it only once, at class load.
     */
    public static String WEIBO_SHORT_URL = "http://api.weibo.com/2/short_url/shorten.json?";

    public static String DEFAULT_IMAGE_FILE_NAME = "share_default.png";

    public static final String acceptNoticeKey = "acceptNoticeKey";
    
    public static final int acceptNoticeValue = 101;
    
    public static final int acceptNoticeValueDef = 101;
    
    
    /**
     * Name of the private preferences file that getInt reads.
     */
    private static final String FILE = "SharedPreferences";

    /**
     * getInt reassigns this on every call, and getInt is its only user.
     */
    private static SharedPreferences share;
    
    /**
     * Package names that getShareApps accepts, compared case-insensitively. Their order here sets
     * the order of the first part of the returned list.
     */
    private static final String[] share_filter = {
            TENCENT_MM,
            SINA,
            QZONE,
            QQ
    };
    
    /**
     * 名称中含有这些关键字的分享入口会被过滤掉
     */
    private static final String[] ignore_filters = { "收藏", "我的电脑" };
    
    /**
     * Short-URL request prefix with the source parameter already appended. The static block below
     * builds it once.
     */
    private static final String shorter_api;

    /**
     * Has no body. Calling it only forces class initialization, which runs the static block if it
     * has not run yet.
     */
    public static void init() {
    }

    static {
        // The result is WEIBO_SHORT_URL followed by source= and CONSUMERKEY_SINA. It is copied at
        // class load, so later assignments to WEIBO_SHORT_URL do not change shorter_api.
        StringBuilder sb = new StringBuilder(WEIBO_SHORT_URL);
        sb.append("source=").append(CONSUMERKEY_SINA);
        shorter_api = sb.toString();
    }

    /**
     * Returns share targets grouped in share_filter order, followed by SMS targets when enabled.
     * An empty list means nothing matched.
     */
    public static List<ShareHelper.ShareApp> getShareApps(Context context) {
        List<ShareHelper.ShareApp> share_apps = new ArrayList<ShareHelper.ShareApp>();

        Intent intent = new Intent(Intent.ACTION_SEND);
        // The image MIME type limits results to activities that accept image shares.
        // GET_RESOLVED_FILTER keeps the matched filter in each ResolveInfo.
        intent.setType("image/*");

        // 得到分享软件包列表
        List<ResolveInfo> query_intent = context.getPackageManager().queryIntentActivities(
                intent, PackageManager.GET_RESOLVED_FILTER);
        if (query_intent != null) {
            // Looping over share_filter first groups the results by package in that array's order.
            // A package with several send activities adds one entry per activity.
            for (String pk : share_filter) {
                for (ResolveInfo item : query_intent) {
                    if (item.activityInfo.packageName.equalsIgnoreCase(pk)) {
                        String item_name = item.loadLabel(
                                context.getPackageManager()).toString();
                        boolean isIgnore = false;
                        // Drops any activity whose label contains one of the ignore_filters
                        // keywords, so only that app's other entries remain.
                        for (String igonre_key_word : ignore_filters) {
                            if (item_name.contains(igonre_key_word)) {
                                isIgnore = true;
                                break;
                            }
                        }
                        if(!isIgnore) {
                            share_apps.add(transformAppInfo(context, item));
                        }
                    }
                }
            }
        }
        
        if (ShareConfig.SMS_SUPPORT) {
            // 短信分享
            intent = new Intent(Intent.ACTION_VIEW);
            intent.setType("vnd.android-dir/mms-sms");
            query_intent = context.getPackageManager().queryIntentActivities(
                    intent, PackageManager.GET_RESOLVED_FILTER);
            if (query_intent != null) {
                // 发送短信
                for (ResolveInfo item : query_intent) {
                    ShareHelper.ShareApp app = transformAppInfo(context, item);
                    app.type = ShareHelper.ShareType.SHARE_TYPE_SMS;
                    share_apps.add(app);
                }
            }
        }
        return share_apps;
    }

    /**
     * Copies package, class, label and icon from the ResolveInfo and picks a ShareType from the
     * package name. Any package not matched below becomes SHARE_TYPE_SMS.
     */
    static ShareHelper.ShareApp transformAppInfo(Context context,
            ResolveInfo info) {
        ShareHelper.ShareApp app = new ShareHelper.ShareApp();
        app.packetName = info.activityInfo.packageName;
        app.className = info.activityInfo.name;
        app.label = info.loadLabel(context.getPackageManager()).toString();
        app.icon = info.loadIcon(context.getPackageManager());

        String packagename = info.activityInfo.packageName;
        if (packagename.equals(TENCENT_MM)) {
            // WeChat exposes more than one send activity. The one whose label contains 朋友圈 becomes
            // the timeline type and any other becomes the friend type, each given a fixed label.
            if (app.label.contains("朋友圈")) {
                app.type = ShareHelper.ShareType.SHARE_TYPE_WX_ZONE;
                app.label = "朋友圈";
            } else {
                app.type = ShareHelper.ShareType.SHARE_TYPE_WX_FREIND;
                app.label = "微信";
            }
        } else if (packagename.equals(QQ)) {
            // QQ keeps the label the system reported.
            app.type = ShareHelper.ShareType.SHARE_TYPE_QQ;
        } else if (packagename.equals(SINA)) {
            app.type = ShareHelper.ShareType.SHARE_TYPE_WEIBO;
            app.label = "新浪微博";
        } else if (packagename.equals(QZONE)) {
            app.type = ShareHelper.ShareType.SHARE_TYPE_QZONE;
            app.label = "QQ空间";
        } else {
            app.type = ShareHelper.ShareType.SHARE_TYPE_SMS;
        }

        return app;
    }

    /**
     * Returns a ShareHelper result code: SHARE_RET_NOT_INSTALL when no installed app has the
     * requested type, otherwise the code of the branch taken.
     */
    public static int doShare(Context context, ShareHelper.ShareInfo shareItem) {
        int shareResult = ShareHelper.SHARE_RET_FAIL;

        ShareHelper.ShareApp appInfo = null;
        // The app list is rebuilt on every call, and the first entry whose type equals
        // shareItem.type wins. When several entries share a type, share_filter order decides.
        List<ShareHelper.ShareApp> apps = getShareApps(context);
        for (ShareHelper.ShareApp app1 : apps) {
            if (app1.type == shareItem.type) {
                appInfo = app1;
                break;
            }
        }

        if (appInfo == null) {
            shareResult = ShareHelper.SHARE_RET_NOT_INSTALL;
        } else {
            Intent intent = new Intent(Intent.ACTION_SEND);
            // The explicit class name sends the intent straight to that activity, with no chooser.
            intent.setClassName(appInfo.packetName, appInfo.className);

            if ((appInfo.type == ShareHelper.ShareType.SHARE_TYPE_WX_FREIND) || (appInfo.type == ShareHelper.ShareType.SHARE_TYPE_WX_ZONE)) {
                // 微信好友、朋友圈
                IWXAPI api = WXAPIFactory.createWXAPI(context, ShareConfig.WX_APP_ID);
                api.registerApp(ShareConfig.WX_APP_ID);
                
                WXWebpageObject webpage = new WXWebpageObject();
                WXMediaMessage msg = new WXMediaMessage(webpage);
                if (shareItem.shareImage != null) {
                    // The thumbnail is a centred square shrunk to at most 32768 bytes of pixel
                    // data. Passing true lets getWXImgData recycle the decoded bitmap.
                    msg.thumbData = getWXImgData(
                            BitmapFactory.decodeFile(shareItem.shareImage
                                    .getPath()), true, 32768);
                }

                SendMessageToWX.Req req = new SendMessageToWX.Req();
                req.transaction = String.valueOf(System.currentTimeMillis());
                req.message = msg;

                // These fields are set after webpage and msg are attached to req. That works
                // because req refers to the same objects.
                webpage.webpageUrl = shareItem.url;
                msg.title = shareItem.title;
                msg.description = shareItem.content;

                // The requested ShareType chooses between the timeline and a one-to-one chat.
                if (appInfo.type == ShareHelper.ShareType.SHARE_TYPE_WX_ZONE) {
                    req.scene = SendMessageToWX.Req.WXSceneTimeline;// 朋友圈
                } else {
                    req.scene = SendMessageToWX.Req.WXSceneSession;// 会话
                }

                if (api.sendReq(req)) {
                    shareResult = ShareHelper.SHARE_RET_FAIL;
                }
            } else if (appInfo.type == ShareHelper.ShareType.SHARE_TYPE_QQ) {
                // QQ分享
                intent.setType("text/plain");// 分享文字
                // QQ receives only the text content; neither the image nor the url is attached.
                intent.putExtra(Intent.EXTRA_TEXT, shareItem.content);// 分享的内容
                return launcherSharer(context, intent);
            } else if ((appInfo.type == ShareHelper.ShareType.SHARE_TYPE_QZONE)
                    || (appInfo.type == ShareHelper.ShareType.SHARE_TYPE_WEIBO)){
                // FLAG_ACTIVITY_NEW_TASK lets the start succeed from a context that is not an
                // Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // 新浪微博、QQ空间分享
                try {
                    // The image goes as a file Uri in EXTRA_STREAM; without shareImage only the
                    // text is sent. An exception here is swallowed and the method falls through to
                    // its SHARE_RET_FAIL default.
                    intent.setType("image/*");// 分享图片
                    if (shareItem.shareImage != null) {
                        Uri path = Uri.fromFile(shareItem.shareImage);
                        intent.putExtra(Intent.EXTRA_STREAM, path);
                    }
                    intent.putExtra(Intent.EXTRA_TEXT, shareItem.content);// 分享的内容

                    return launcherSharer(context, intent);
                } catch (Exception e) {
                }
            } else if(appInfo.type == ShareHelper.ShareType.SHARE_TYPE_SMS) {
                // The chosen SMS activity gets the content in the sms_body extra.
                intent.setType("vnd.android-dir/mms-sms");
                intent.putExtra("sms_body", shareItem.content);
                return launcherSharer(context, intent);
            }
        }
        return shareResult;
    }

    /**
     * Returns SHARE_RET_FAIL only when startActivity throws. A null intent starts nothing yet
     * still reports SHARE_RET_SUCCESS.
     */
    private static int launcherSharer(Context context, Intent intent) {
        // 最后调用系统分享
        try {
            if (intent != null) {
                context.startActivity(intent);
            }
        } catch (Exception e) {
            return ShareHelper.SHARE_RET_FAIL;
        }
        return ShareHelper.SHARE_RET_SUCCESS;
    }

    /**
     * 将缓存的图片复制为分享用的临时文件
     */
    public static File createShareImg(Context context, String url, File file) {
        // The extension runs from the last dot of url to its end. A url with no dot, or with only
        // a leading one, yields null. Example: a url ending in photo.png gives a name such as
        // share_tmp_12345678.png.
        int len = url.lastIndexOf(".");
        if(len > 0) {
            String sname = SHARE_TEMP + ((int)(Math.random() * 100000000)) + url.substring(len);

            try {
                if (file == null) {
                    return null;
                }

                // Copies go to share_images on external storage, not to the folder from
                // getCacheDir.
                File eshareDir = new File(
                        Environment.getExternalStorageDirectory(),
                        "share_images");
                if (eshareDir == null) {
                    return null;
                } else {
                    eshareDir.mkdirs();
                    // 删除上次备份的图片
                    File[] is = eshareDir.listFiles();
                    for (int i = 0; i < is.length; i++) {
                        File mf = is[i];
                        if (mf.isFile()) {
                            mf.delete();
                        }
                    }
                }

                if (eshareDir != null) {
                    File img = new File(eshareDir, sname);
                    img.createNewFile();
                    FileInputStream fis = new FileInputStream(file);
                    FileOutputStream fos = new FileOutputStream(img);
                    FileChannel ic = fis.getChannel();
                    FileChannel oc = fos.getChannel();
                    try {
                        // transferTo copies the whole source in one call. The finally block closes
                        // both streams and both channels even when the copy throws.
                        ic.transferTo(0, ic.size(), oc);
                    } finally {
                        AQUtility.close(fis);
                        AQUtility.close(fos);
                        AQUtility.close(ic);
                        AQUtility.close(oc);
                    }
                    
                    return img;
                }
            } catch (Exception e) {
                // Any failure is logged through AQUtility and reported to the caller as a null
                // file.
                AQUtility.debug(e);
                return null;
            }
        }
        
        return null;
    }

    /**
     * Uses the app's external cache when storage is mounted, else its internal cache. mkdir
     * creates only the last folder level and its result is ignored, so an existing folder is fine.
     */
    public static File getCacheDir(Context context) {
        File cacheDir;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            cacheDir = new File(context.getExternalCacheDir(), "share_image");
        } else {
            cacheDir = new File(context.getCacheDir(), "share_image");
        }
        cacheDir.mkdir();
        return cacheDir;
    }
    
    public static File getDefaultShareImage(Context context, int logoIconRes) {
        // The file name does not depend on logoIconRes. Once a copy exists, any later call returns
        // it whatever resource is passed.
        File idf = new File(getCacheDir(context), DEFAULT_IMAGE_FILE_NAME);
        if(idf.exists()) {
            return idf;
        } else {
            InputStream is = null;
            FileOutputStream fos = null;
            try {
                is = context.getResources().openRawResource(logoIconRes);  
                fos = new FileOutputStream(idf);  
                // Copies the raw resource in 1024-byte chunks until read reports no more bytes.
                byte[] buffer = new byte[1024];
                int count = 0;
                while ((count = is.read(buffer)) > 0) {
                    fos.write(buffer, 0, count);  
                }
                fos.close();
                is.close();
            } catch(Exception e){
                // A failed copy makes the method return null. The finally block closes both
                // streams again, which tolerates the earlier close calls.
                idf = null;
            } finally {
                if(fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                    }
                }
                if(is != null) {
                    try {
                        is.close();
                    } catch (IOException e) {
                    }
                }
            }
            
            return idf;
        }
    }

    // 生成居中正方形的缩略图数据，并按 sizeLimt 压缩至合适的大小
    public static byte[] getWXImgData(Bitmap bmp, boolean needRecycle, int sizeLimt) {
        // Crops the bitmap to a square, shrinks it and PNG-encodes it. When needRecycle is true
        // every bitmap it replaces is recycled, including bmp, so callers must not use bmp
        // afterwards.
        Bitmap clip = bmp;

        // 检查是否是正方形，如果不是则产生居中的正方形图像
        int w = bmp.getWidth();
        int h = bmp.getHeight();
        if (w != h) {
            // For a 300x200 bitmap, wh = 200, retX = 50 and retY = 0, keeping the centre 200x200
            // square.
            int wh = (w > h) ? h : w;
            int retX = (w > h) ? (w - h) / 2 : 0;
            int retY = (w > h) ? 0 : (h - w) / 2;

            clip = Bitmap.createBitmap(bmp, retX, retY, wh, wh, null, false);
            if (needRecycle) {
                bmp.recycle();
            }
        }

        // 检查大小，大图片需要再压缩一下
        int orgSize = getSize(clip);
        // The limit is compared with in-memory pixel bytes from getSize, not with the PNG size.
        // Example at 4 bytes per pixel: 200x200 gives 160000 bytes, rate = 32768/160000 = 0.2048,
        // sqrt(0.2048 * 0.9) ≈ 0.4293, so each side becomes 85 and the result is 85x85, 28900
        // bytes.
        double rate = (double) (sizeLimt) / (double) orgSize;
        // A rate of exactly 1 still triggers shrinking. An orgSize of 0 makes rate infinite, so no
        // shrink happens.
        if (rate <= 1.0d) {

            // The square root is used because area scales with the square of the side, and the 0.9
            // factor aims about 10% below the limit.
            rate = Math.sqrt(rate * 0.9d);

            int new_width = (int) (clip.getWidth() * rate);
            int new_height = (int) (clip.getHeight() * rate);
            Bitmap newBmp = ShareManager.zoomImage(clip, new_width, new_height);
            if (needRecycle) {
                clip.recycle();
            }
            clip = newBmp;
        }

        ByteArrayOutputStream output = new ByteArrayOutputStream();
        // PNG is lossless and ignores the quality value, so the encoded byte count can differ from
        // the pixel estimate above.
        clip.compress(Bitmap.CompressFormat.PNG, 100, output);

        byte[] result = output.toByteArray();
        if (needRecycle) {
            clip.recycle();
        }

        try {
            output.close();
        } catch (IOException e) {
        }

        return result;
    }

    /**
     * Scales the whole bitmap to the given size through a matrix. Passing true to createBitmap
     * filters the scaled pixels.
     */
    private static Bitmap zoomImage(Bitmap bgimage, double newWidth,
            double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();

        // create a matrix for the manipulation
        Matrix matrix = new Matrix();

        // 计算缩放比例
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;

        // 取得想要缩放的matrix参数
        matrix.postScale(scaleWidth, scaleHeight);

        // 得到新的图片
        Bitmap bitmap = Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);

        return bitmap;
    }

    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR1)
    private static int getSize(Bitmap bm) {
        // Gives the pixel byte count of a bitmap, or 0 for null. Below API 12 getByteCount is
        // unavailable, so row bytes times height is used instead.
        if (bm != null) {
            if (Build.VERSION.SDK_INT >= 12) {
                return bm.getByteCount();
            } else {
                return bm.getRowBytes() * bm.getHeight();
            }
        }
        return 0;
    }
    
    /**
     * 将Uri转换为绝对路径
     */
    public static String getAbsoluteImagePath(Activity mActivity, Uri uri){
          // Returns the DATA column of the first row, or the empty string when the query gives no
          // cursor or no rows. getColumnIndexOrThrow throws if the provider has no such column.
          String imagePath = "";
          String[] proj = { MediaColumns.DATA };
          // managedQuery ties the cursor to the Activity lifecycle, so it is not closed here.
          Cursor cursor = mActivity.managedQuery(uri,proj,null,null,null);
          if (cursor != null) {
                int column_index = cursor.getColumnIndexOrThrow(MediaColumns.DATA);
                if (cursor.getCount() > 0 && cursor.moveToFirst()) {
                      imagePath = cursor.getString(column_index);
                }
          }
          return imagePath;
    }
    
   /**
     * 加载图片缩略图
     * @param imgName 图片显示名
     * @param kind 缩略图类型
     */
   @SuppressWarnings("deprecation")
   public static Bitmap loadImgThumbnail( Activity mActivity ,
           String imgName , int kind) {
       Bitmap bitmap = null ;
       String[] proj = { Media._ID , Media.DISPLAY_NAME };
       // Matches external MediaStore images by exact display name; with several matches only the
       // first row is used.
       String selection = Media.DISPLAY_NAME + "=?" ;
       String[] selectionArgs = new String[] { String.valueOf(imgName) };
       Cursor imgCursor = mActivity . managedQuery (Media.EXTERNAL_CONTENT_URI , proj ,
               selection , selectionArgs , null );
       if (imgCursor != null && imgCursor . getCount () > 0 ) {
           imgCursor . moveToFirst () ;
           // Column 0 is _ID from the projection, so IdIndex holds the image id itself, which
           // getThumbnail takes.
           int IdIndex = imgCursor. getInt ( 0 ) ;
           ContentResolver crThumb = mActivity . getContentResolver () ;
           BitmapFactory.Options optionsMini = new BitmapFactory.Options () ;
           // An inSampleSize of 1 decodes the thumbnail without downsampling.
           optionsMini.inSampleSize = 1 ;
           bitmap = Thumbnails.getThumbnail ( crThumb , IdIndex , kind ,
                  optionsMini ) ;
       }
       return bitmap ;
   }
   
   /**
    * Reads an int from the private preferences file, returning defValue when the key is absent.
    */
   public static int getInt(Context context, String key, int defValue) {
       share = context.getSharedPreferences(FILE, Context.MODE_PRIVATE);
       int value = share.getInt(key, defValue);
       return value;
   }
}
