/*
 * Builds one "mine" favorites card for a single favorite type and fills it with up to four items.
 * The constructor inflates the card and sets its icon, title, empty-state text and video badges
 * from the type key. It then starts the card in a loading state. A later updateUi call replaces
 * the loading state with a grid laid out by how many items arrived, or hides the whole card when
 * there are none. Tapping the header opens the full list for the type and logs an event; tapping a
 * picture opens the detail page for the item stored in that picture's tag.
 */
package com.synerel.vstrip.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.FavorListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.synerel.vstrip.utils.Image.FrescoUtil;
import com.synerel.vstrip.utils.ImageUtils;

import java.util.ArrayList;

public class MineGridViewHolder {

    private final Context mContext;
    private TextView emptySummery;
    private View emptyView;
    private ImageView imgLeft;
    private TextView leftTitle;
    /**
     * Type key compared against "videodetail", "talentnote", "topicdetail" and "destination". Any
     * other non-empty value still opens the list from the header but leaves the icon, title, empty
     * text and event unset.
     */
    private String mType;
    private View mRootView;
    private TextView tx1;
    private TextView tx2;
    private TextView tx3;
    private TextView tx4;
    private View topBar;

    private SimpleDraweeView img1;
    private SimpleDraweeView img2;
    private SimpleDraweeView img3;
    private SimpleDraweeView img4;
    private ImageView videoIcon1;
    private ImageView videoIcon2;
    private ImageView videoIcon3;
    private ImageView videoIcon4;

    private View loadingView;

    private View containerView;
    private View aboveView;
    private View belowView;
    private FrameLayout frameLayout1;
    private FrameLayout frameLayout2;
    private FrameLayout frameLayout3;
    private FrameLayout frameLayout4;

    /**
     * One shared listener serves all four pictures; it can tell them apart only because updateUi
     * stores each picture's item as its view tag.
     */
    private MyClickListener myClickListener = new MyClickListener();

    private class MyClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            // The tag is the FullInfoEntity set by updateUi, so a picture with no item bound opens
            // nothing.
            FullInfoEntity item = (FullInfoEntity) v.getTag();
            if (item != null) {
                Intent intent = new Intent(mContext, WebDetailActivity.class);
                // The header click uses the same extra key, so both pages receive a whole
                // FullInfoEntity object.
                intent.putExtra("transfer_data", item);
                mContext.startActivity(intent);
            }

        }

    }

    public MineGridViewHolder(Context context, String type) {
        mContext = context;
        mType = type;
        // bindView must run first, because initView switches visibility on the views that bindView
        // looks up.
        bindView();
        initView();
    }

    public View getRootView() {
        return mRootView;
    }

    private void bindView() {
        // Inflated with a null parent, so the card is not attached anywhere; the caller places
        // getRootView into its own layout.
        mRootView = LayoutInflater.from(mContext).inflate(R.layout.mine_grid_view_item, null);
        topBar = mRootView.findViewById(R.id.topBar);
        emptyView = mRootView.findViewById(R.id.empty);
        containerView = mRootView.findViewById(R.id.container);
        loadingView = mRootView.findViewById(R.id.loading_view);
        emptySummery = ((TextView) mRootView.findViewById(R.id.empty_summery));

        aboveView = mRootView.findViewById(R.id.layout_above);
        belowView = mRootView.findViewById(R.id.layout_below);

        frameLayout1 = ((FrameLayout) mRootView.findViewById(R.id.frame_1));
        frameLayout2 = ((FrameLayout) mRootView.findViewById(R.id.frame_2));
        frameLayout3 = ((FrameLayout) mRootView.findViewById(R.id.frame_3));
        frameLayout4 = ((FrameLayout) mRootView.findViewById(R.id.frame_4));

        tx1 = ((TextView) mRootView.findViewById(R.id.tv_1));
        tx2 = ((TextView) mRootView.findViewById(R.id.tv_2));
        tx3 = ((TextView) mRootView.findViewById(R.id.tv_3));
        tx4 = ((TextView) mRootView.findViewById(R.id.tv_4));

        img1 = ((SimpleDraweeView) mRootView.findViewById(R.id.img_1));
        img2 = ((SimpleDraweeView) mRootView.findViewById(R.id.img_2));
        img3 = ((SimpleDraweeView) mRootView.findViewById(R.id.img_3));
        img4 = ((SimpleDraweeView) mRootView.findViewById(R.id.img_4));

        videoIcon1 = ((ImageView) mRootView.findViewById(R.id.video_icon_1));
        videoIcon2 = ((ImageView) mRootView.findViewById(R.id.video_icon_2));
        videoIcon3 = ((ImageView) mRootView.findViewById(R.id.video_icon_3));
        videoIcon4 = ((ImageView) mRootView.findViewById(R.id.video_icon_4));

        imgLeft = ((ImageView) mRootView.findViewById(R.id.img_type));
        leftTitle = ((TextView) mRootView.findViewById(R.id.txt_type));

        topBar.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // A null or empty type makes the header inert: it opens no list page and logs no
                // event.
                if (!TextUtils.isEmpty(mType)) {

                    Intent intent = new Intent(mContext, FavorListActivity.class);
                    // The list page gets a fresh entity that carries only the type, not any item
                    // data.
                    FullInfoEntity infoEntity = new FullInfoEntity();
                    infoEntity.type = mType;
                    intent.putExtra("transfer_data", infoEntity);
                    mContext.startActivity(intent);

                    if ("videodetail".equals(mType)) {
                        VSTUMeng.onEvent(mContext, R.string.Mine_shipinshoucang, null);
                    } else if ("talentnote".equals(mType)) {
                        VSTUMeng.onEvent(mContext, R.string.Mine_darenyoujishoucang, null);
                    } else if ("topicdetail".equals(mType)) {
                        VSTUMeng.onEvent(mContext, R.string.Mine_lvyouzhuantishoucang, null);
                    } else if ("destination".equals(mType)) {
                        VSTUMeng.onEvent(mContext, R.string.Mine_mudidishoucang, null);
                    }
                }
            }
        });

        // Unknown types fall through all branches and keep whatever icon and text the layout
        // declares.
        if ("videodetail".equals(mType)) {
            setLeftImg(R.drawable.mine_collect_video);
            setTxtTile("视频");
            emptySummery.setText("你还没有收藏视频哦!");
        } else if ("talentnote".equals(mType)) {
            setLeftImg(R.drawable.mine_collect_note);
            setTxtTile("达人游记");
            emptySummery.setText("你还没有收藏达人游记哦!");
        } else if ("topicdetail".equals(mType)) {
            setLeftImg(R.drawable.mine_collect_topic);
            setTxtTile("专题");
            emptySummery.setText("你还没有收藏专题哦!");
        } else if ("destination".equals(mType)) {
            setLeftImg(R.drawable.mine_collect_dest);
            setTxtTile("目的地");
            emptySummery.setText("你还没有收藏目的地哦!");
        }

        // Badges are made visible only for videos; for other types they keep the layout's own
        // visibility.
        if ("videodetail".equals(mType)) {
            videoIcon1.setVisibility(View.VISIBLE);
            videoIcon2.setVisibility(View.VISIBLE);
            videoIcon3.setVisibility(View.VISIBLE);
            videoIcon4.setVisibility(View.VISIBLE);
        }

    }

    private void initView() {
        // Loading state until updateUi runs: the grid and empty view are hidden and the spinner is
        // shown.
        containerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.GONE);
        loadingView.setVisibility(View.VISIBLE);

    }

    private void setTxtTile(String title) {
        // Null or empty titles are ignored, so the layout's default text stays.
        if (leftTitle != null && !TextUtils.isEmpty(title)) {
            leftTitle.setText(title);
        }
    }

    private void setLeftImg(int res) {
        if (imgLeft != null) {
            imgLeft.setImageResource(res);
        }
    }

    /**
     * 处理收藏的数据列表
     */
    public void updateUi(ArrayList<FullInfoEntity> list) {
        // The spinner is hidden on every call, including the empty case below.
        loadingView.setVisibility(View.GONE);
        // 空数据显示
        if (list == null || list.size() < 1) {
            // With no items the whole card disappears instead of showing emptyView, so this method
            // never displays the empty summary text.
            mRootView.setVisibility(View.GONE);
            return;
        }
        mRootView.setVisibility(View.VISIBLE);

        containerView.setVisibility(View.VISIBLE);
        emptyView.setVisibility(View.GONE);

        // Listeners are attached only here, so pictures are not clickable while the card is
        // loading.
        img1.setOnClickListener(myClickListener);
        img2.setOnClickListener(myClickListener);
        img3.setOnClickListener(myClickListener);
        img4.setOnClickListener(myClickListener);

        // Slots are chosen by count. One item fills frame 1 alone at aspect 2, twice as wide as
        // tall. Two items sit side by side, square, in frames 1 and 2. Three items put item 0 wide
        // in frame 1 and items 1 and 2 square in frames 3 and 4 below. Four or more fill a 2x2
        // square grid.
        switch (list.size()) {
            case 1:
                aboveView.setVisibility(View.VISIBLE);
                belowView.setVisibility(View.GONE);

                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.GONE);

                tx1.setText(list.get(0).title);
                // The ratio is width over height, so the single picture spans a wide banner.
                img1.setAspectRatio(2f);
                img1.setTag(list.get(0));
                // ImageUtils turns the cover path into a full URL before Fresco loads it
                // progressively.
                FrescoUtil.loadImageProgressive(img1, ImageUtils.createImgUrl(list.get(0).coverImage),
                                false, null);
                break;
            case 2:
                aboveView.setVisibility(View.VISIBLE);
                belowView.setVisibility(View.GONE);

                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.VISIBLE);
                frameLayout3.setVisibility(View.GONE);
                frameLayout4.setVisibility(View.GONE);

                tx1.setText(list.get(0).title);
                img1.setTag(list.get(0));
                img1.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img1, ImageUtils.createImgUrl(list.get(0).coverImage),
                                false, null);

                tx2.setText(list.get(1).title);
                img2.setTag(list.get(1));
                img2.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img2, ImageUtils.createImgUrl(list.get(1).coverImage),
                                false, null);

                break;
            case 3:
                aboveView.setVisibility(View.VISIBLE);
                belowView.setVisibility(View.VISIBLE);

                frameLayout1.setVisibility(View.VISIBLE);
                // Frame 2 is skipped here, so the second and third items land in the lower row's
                // frames 3 and 4 rather than in frames 2 and 3.
                frameLayout2.setVisibility(View.GONE);
                frameLayout3.setVisibility(View.VISIBLE);
                frameLayout4.setVisibility(View.VISIBLE);

                tx1.setText(list.get(0).title);
                img1.setTag(list.get(0));
                // Example with three items: item 0 goes to img1 at 2:1, item 1 to img3 and item 2
                // to img4, both square.
                img1.setAspectRatio(2f);
                FrescoUtil.loadImageProgressive(img1, ImageUtils.createImgUrl(list.get(0).coverImage),
                                false, null);

                tx3.setText(list.get(1).title);
                img3.setTag(list.get(1));
                img3.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img3, ImageUtils.createImgUrl(list.get(1).coverImage),
                                false, null);

                tx4.setText(list.get(2).title);
                img4.setTag(list.get(2));
                img4.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img4, ImageUtils.createImgUrl(list.get(2).coverImage),
                                false, null);

                break;

            // Reached for a size of 4 or more, since an empty list returned earlier; items past
            // index 3 are not shown.
            default:
                aboveView.setVisibility(View.VISIBLE);
                belowView.setVisibility(View.VISIBLE);

                frameLayout1.setVisibility(View.VISIBLE);
                frameLayout2.setVisibility(View.VISIBLE);
                frameLayout3.setVisibility(View.VISIBLE);
                frameLayout4.setVisibility(View.VISIBLE);

                tx1.setText(list.get(0).title);
                img1.setTag(list.get(0));
                img1.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img1, ImageUtils.createImgUrl(list.get(0).coverImage),
                                false, null);

                tx2.setText(list.get(1).title);
                img2.setTag(list.get(1));
                img2.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img2, ImageUtils.createImgUrl(list.get(1).coverImage),
                                false, null);
                tx3.setText(list.get(2).title);
                img3.setTag(list.get(2));
                img3.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img3, ImageUtils.createImgUrl(list.get(2).coverImage),
                                false, null);
                tx4.setText(list.get(3).title);
                img4.setTag(list.get(3));
                img4.setAspectRatio(1f);
                FrescoUtil.loadImageProgressive(img4, ImageUtils.createImgUrl(list.get(3).coverImage),
                                false, null);
                break;
        }
    }
}
