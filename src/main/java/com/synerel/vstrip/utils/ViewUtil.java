/*
 * Layout and bitmap helpers. They size an ImageView to a 1280:854 shape at screen width, crop a
 * bitmap around its centre to a target ratio and scale it to a fixed 1152x600, and compare the
 * on-screen bottom edges of two views. cutBitmap crops first, then hands the crop to scaleBitmap.
 */
package com.synerel.vstrip.utils;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * desc:View 工具类
 */
public class ViewUtil {

    /**
     * 设置1280 : 854 IMG 的比例大小
     *
     * @param imageView
     */
    public static void scaleImg(ImageView imageView) {
        ViewGroup.LayoutParams lp = imageView.getLayoutParams();
        // Only the height changes. For example, a screen width of 1080 gives 1080 / 1280 * 854 =
        // 720.56, truncated to 720. The view must already have layout params.
        lp.height = (int) (1f * DeviceUtil.getScreenWidth() / 1280f * 854);
        imageView.setLayoutParams(lp);
    }

    /**
     * 图片的比例缩放
     *
     * @param bitmap  ：要转化的bitmap
     * @param newWidth：新的宽
     * @param newHeight：新的高
     * @return
     */
    public static synchronized Bitmap scaleBitmap(Bitmap bitmap, float newWidth, float newHeight) throws OutOfMemoryError {
        if (bitmap == null) {
            return null;
        } else {
            int width = bitmap.getWidth();
            int height = bitmap.getHeight();
            Matrix matrix = new Matrix();
            // Each axis is scaled on its own, so aspect ratio is not kept; 576x300 to 1152x600
            // gives 2.0 on both axes. The synchronized modifier makes calls from different threads
            // run one at a time.
            float scaleX = newWidth / width;
            float scaleY = newHeight / height;
            matrix.postScale(scaleX, scaleY);
            return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
        }
    }

    /**
     * 按比例剪裁pic（实际缩放为 1152 x 600）
     */
    public static Bitmap cutBitmap(Bitmap bitmap, float totalWidth, float totalHeight) {

        if (bitmap == null) {
            return null;
        }
        float imgWidth = bitmap.getWidth();
        float imgHeight = bitmap.getHeight();
        float totalRate = totalWidth / totalHeight;
        float imgRate = imgWidth / imgHeight;

        // An image narrower than the target ratio keeps its full width and loses height; a wider
        // one keeps its full height and loses width. For example, 1000x1000 into 1152x600 has rate
        // 1.0 <= 1.92, so the crop is 1000x520 starting at y 239.
        float cutWidth = imgRate <= totalRate ? imgWidth : imgHeight * totalWidth / totalHeight;
        float cutHeight = imgRate <= totalRate ? imgWidth * totalHeight / totalWidth : imgHeight;
        Bitmap cut = Bitmap.createBitmap(bitmap, (int) ((imgWidth - cutWidth) / 2), (int) ((imgHeight - cutHeight) / 2), (int) cutWidth, (int) cutHeight);
        return scaleBitmap(cut, 1152f, 600f);
    }

    /**
     * 判断两个 View 是否底部对齐
     *
     * @param view1
     * @param view2
     * @return 0 底部对齐  1 view1 的底部大于 view2 的底部 -1 view1 的底部小于 view2 的底部
     */
    public static int checkBottomAlign(View view1, View view2) {
        int[] location = new int[2];
        view1.getLocationOnScreen(location);
        int y1 = location[1];
        int height1 = view1.getHeight();

        int[] location2 = new int[2];
        view2.getLocationOnScreen(location2);
        int y2 = location2[1];
        int height2 = view2.getHeight();

        // Each bottom edge is screen y plus height. Screen coordinates let the check work for
        // views with different parents.
        return y1 + height1 == y2 + height2 ? 0 : (y1 + height1 > y2 + height2 ? 1 : -1);
    }
}
