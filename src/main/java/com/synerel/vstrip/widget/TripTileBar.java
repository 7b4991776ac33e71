/*
 * Builds a title bar from a fixed layout, configures it from XML attributes, and provides a click
 * listener that toggles a post's favourite state. The constructor inflates the layout into this
 * view and reads the TripTitleBarStyle attributes by position to set visibility, text and icons.
 * It then installs a back button that finishes the hosting activity. Setters let callers replace
 * click listeners, change the title and background, and reach the three right-hand image views.
 * FavorClickListener asks UserInfo whether the post is already a favourite and sends a request to
 * add or remove it, locking itself until the callback returns.
 */
package com.synerel.vstrip.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.FullInfoEntity;

public class TripTileBar extends RelativeLayout {

    /**
     * Must be an Activity, because the default back listener casts it in order to call finish().
     */
    private final Context mContext;
    private AttributeSet mAttributeSet;
    private ImageView imgBg;
    private ImageView imgBack;
    private ImageView imgRight1;
    private ImageView imgRight2;
    private ImageView imgRight3;
    private TextView txtTitle;
    private TextView txtRight;

    private TypedArray mTypedArray;

    /**
     * initView reads attributes and finds the views before initListener, which needs imgBack.
     */
    public TripTileBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        mAttributeSet = attrs;
        initView();
        initListener();
    }

    private void initView() {
        // Inflated with this as the root, so the layout's views become children of this bar and
        // the findViewById calls below search inside it.
        LayoutInflater.from(mContext).inflate(
                R.layout.trip_title_bar, this);
        imgBg = (ImageView) findViewById(R.id.img_title_bg);
        imgBack = (ImageView) findViewById(R.id.img_back);
        imgRight1 = (ImageView) findViewById(R.id.img_right_1);
        imgRight2 = (ImageView) findViewById(R.id.img_right_2);
        imgRight3 = (ImageView) findViewById(R.id.img_right_3);
        txtTitle = (TextView) findViewById(R.id.txt_title);
        txtRight = (TextView) findViewById(R.id.txt_right);

        // The layout methods read this array by index: 0 shows the back button; 1 and 3 are title
        // visibility and text; 2 and 4 are right text visibility and text; 5 to 7 show the right
        // images; 8 to 10 are their drawables.
        mTypedArray = mContext.obtainStyledAttributes(mAttributeSet,
                R.styleable.TripTitleBarStyle);
        layoutLeftBack(mTypedArray);
        layoutTxtTitle(mTypedArray);
        layoutRight1Img(mTypedArray);
        layoutRight2Img(mTypedArray);
        layoutRight3Img(mTypedArray);
        layoutTxtRight(mTypedArray);
        // Recycled once all six layout methods have read it; the array must not be read after
        // this.
        mTypedArray.recycle();
    }

    private void initListener() {
        // Default back action. A later setLeftBackClickListener call replaces it.
        setLeftBackClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((Activity)mContext).finish();
            }
        });
    }

    private void layoutLeftBack(TypedArray styles) {
        // The back button is shown unless the attribute is explicitly false.
        boolean isShowLeftBack = styles.getBoolean(0, true);
        if (isShowLeftBack) {
            imgBack.setVisibility(VISIBLE);
        } else {
            imgBack.setVisibility(GONE);
        }
    }

    private void layoutTxtTitle(TypedArray styles) {
        // The title is hidden with GONE unless enabled, so it takes no space. The text at index 3
        // is applied only when the title is shown.
        boolean isShowTitle = styles.getBoolean(1, false);
        if (isShowTitle) {
            txtTitle.setVisibility(VISIBLE);
            txtTitle.setText(styles.getString(3));
        } else {
            txtTitle.setVisibility(GONE);
        }
    }

    private void layoutTxtRight(TypedArray styles) {
        // Right text is off by default and, like the title, takes no space when hidden.
        boolean isShowTxtRight = styles.getBoolean(2, false);
        if (isShowTxtRight) {
            txtRight.setVisibility(VISIBLE);
            txtRight.setText(styles.getString(4));
        } else {
            txtRight.setVisibility(GONE);
        }
    }

    /**
     * Takes a View visibility constant such as VISIBLE, INVISIBLE or GONE. The XML path only
     * chooses between VISIBLE and INVISIBLE.
     */
    public void setRight1Visible(int visible) {
        imgRight1.setVisibility(visible);
    }

    public void setRight2Visible(int visible) {
        imgRight2.setVisibility(visible);
    }

    public void setRight3Visible(int visible) {
        imgRight3.setVisibility(visible);
    }

    private void layoutRight1Img(TypedArray styles) {
        // Hidden right images use INVISIBLE rather than GONE, so they keep their slot in the
        // layout. Only the first is shown by default, and it uses the share icon.
        boolean isShowRight1 = styles.getBoolean(5, true);
        if (isShowRight1) {
            imgRight1.setVisibility(VISIBLE);
        } else {
            imgRight1.setVisibility(INVISIBLE);
        }
        imgRight1.setImageResource(styles.getResourceId(8,
                R.drawable.img_share));
    }

    private void layoutRight2Img(TypedArray styles) {
        boolean isShowRight2 = styles.getBoolean(6, false);
        if (isShowRight2) {
            imgRight2.setVisibility(VISIBLE);
        } else {
            imgRight2.setVisibility(INVISIBLE);
        }
        // With no drawable attribute the id is 0, which leaves the image view without a drawable.
        imgRight2.setImageResource(styles.getResourceId(9,
                0));
    }

    private void layoutRight3Img(TypedArray styles) {
        boolean isShowRight3 = styles.getBoolean(7, false);
        if (isShowRight3) {
            imgRight3.setVisibility(VISIBLE);
        } else {
            imgRight3.setVisibility(INVISIBLE);
        }
        imgRight3.setImageResource(styles.getResourceId(10,
                0));
    }

    /**
     * Replaces the finish-activity listener set in the constructor.
     */
    public void setLeftBackClickListener(OnClickListener listener) {
        imgBack.setOnClickListener(listener);
    }

    public void setRightTxtClickListener(OnClickListener listener) {
        txtRight.setOnClickListener(listener);
    }

    public void setRight1ImgClickListener(OnClickListener listener) {
        imgRight1.setOnClickListener(listener);
    }

    public void setRight2ImgClickListener(OnClickListener listener) {
        imgRight2.setOnClickListener(listener);
    }

    public void setRight3ImgClickListener(OnClickListener listener) {
        imgRight3.setOnClickListener(listener);
    }

    public void setTitleText(String content) {
        txtTitle.setText(content);
    }

    /**
     * 设置背景图
     * 
     * @param bitmap
     */
    public void setImgBg(Bitmap bitmap) {
        imgBg.setImageBitmap(bitmap);
    }

    public void setDefaultImgBg() {
        imgBg.setImageResource(R.drawable.scen_detail_zoom_src);
    }

    public ImageView getImgRight1() {
        return imgRight1;
    }

    public ImageView getImgRight2() {
        return imgRight2;
    }

    public ImageView getImgRight3() {
        return imgRight3;
    }

    /**
     * 收藏
     */
    public static class FavorClickListener implements View.OnClickListener {
        /**
         * Type string passed unchanged to reqDoFavrite.
         */
        private String mType;
        private FullInfoEntity entity;
        private View mProgressBar;
        /**
         * Set while a favourite request is in flight and cleared only in the request callback, so
         * clicks in between are ignored.
         */
        private boolean mLock = false;

        /**
         * Starts empty, so a listener built with a null entity ignores clicks until setEntity
         * supplies one.
         */
        private String postId = "";

        public FavorClickListener(String type, FullInfoEntity entity, View progress) {
            mType = type;
            this.entity = entity;
            mProgressBar = progress;
            if (entity != null) {
                postId = entity.postId;
            }
        }

        /**
         * A null entity replaces entity but leaves the previous postId, so later clicks still use
         * the old post id.
         */
        public void setEntity(FullInfoEntity entity) {
            this.entity = entity;
            if (entity != null) {
                postId = entity.postId;
            }
        }

        @Override
        public void onClick(View v) {
            if (v == null) {
                return;
            }
            // The clicked view must be an ImageView, because the callback swaps its drawable.
            final ImageView clickImage = (ImageView) v;
            // An empty post id or an active request ends the click before any state changes.
            if (TextUtils.isEmpty(postId) || mLock) {
                return;
            }
            if (mProgressBar != null) {
                mProgressBar.setVisibility(View.VISIBLE);
            }
            mLock = true;
            // For a post that is already a favourite, it sends 1, and the callback shows the
            // normal icon and the removal toast. Otherwise it sends 0 and shows the pressed icon
            // and the success toast.
            if (UserInfo.getInstance().isMyFavor(postId)) {
                UserInfo.getInstance().reqDoFavrite(mType, entity,
                        1,
                        new TravelReqCallBack() {
                            @Override
                            public void callBack(Object obj, boolean result) {
                                // The callback resets the progress view and the lock for either
                                // value of result, so a failed request also frees the listener.
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.INVISIBLE);
                                }
                                if (clickImage != null) {
                                    clickImage.setImageResource(R.drawable.img_title_collect_normal);
                                }
                                ToastUtils.showToast("取消收藏");
                                mLock = false;
                            }
                        });
            } else {
                UserInfo.getInstance().reqDoFavrite(mType, entity, 0,
                        new TravelReqCallBack() {
                            @Override
                            public void callBack(Object obj, boolean result) {
                                if (mProgressBar != null) {
                                    mProgressBar.setVisibility(View.INVISIBLE);
                                }
                                if (clickImage != null) {
                                    clickImage.setImageResource(R.drawable.img_title_collect_pressed);
                                }
                                ToastUtils.showToast("收藏成功");
                                mLock = false;
                            }
                        });
            }
            // The analytics event is sent on every click that passes the guards, right after the
            // request is issued and before its callback runs.
            VSTUMeng.onEvent(v.getContext(), R.string.Detail_zixunshoucang, null);
        }
    }
}
