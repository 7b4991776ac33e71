/*
 * Builds share text from a FullInfoEntity and hands it to the WeChat or Weibo share managers. Each
 * method picks title and summary by shareInfo.type, which holds either a fixed string such as
 * "destination" or an activity's simple class name. shareToWXFriend keeps title and summary apart,
 * while shareToWXAll and shareToWB wrap the title in the wx_share_txt_format resource and merge
 * everything into one string. A null activity, share manager or entity shows a failure toast and
 * shares nothing.
 */
package com.synerel.vstrip.utils;

import android.app.Activity;
import android.text.TextUtils;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.sdk.share_sdk.manager.WBShare;
import com.synerel.sdk.share_sdk.manager.WeixinManager;
import com.synerel.vstrip.R;
import com.synerel.vstrip.activity.DarenHomeActivity;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.base.VipTripApplication;
import com.synerel.vstrip.model.entity.FullInfoEntity;

/***
 * 分享工具
 */
public class ShareUtil {

    /***
     * 微信好友图文分享
     */
    public static void shareToWXFriend(Activity activity, FullInfoEntity shareInfo) {

        if (null == activity || null == shareInfo) {
            ToastUtils.showToast("分享失败，请重试!");
            return;
        }

        WeixinManager weixinShareManager = new WeixinManager(activity);
        String title = "";
        String summary = "";
        // A type matching no branch still shares, with empty title and summary but the entity's
        // URL and cover.
        if ("destination".equals(shareInfo.type)) {
            title = StringUtils.getShareTitle(shareInfo.placeName, shareInfo.subTitle);
            summary = shareInfo.summary;
        } else if ("talentnote".equals(shareInfo.type) || "topicdetail".equals(shareInfo.type) || "videodetail".equals(shareInfo.type)) {
            title = shareInfo.title;
            summary = shareInfo.summary;
        } else if (TalentBoxListActivity.class.getSimpleName().equals(shareInfo.type) || DarenHomeActivity.class.getSimpleName().equals(shareInfo.type)) {
            title = shareInfo.title;
            summary = shareInfo.subTitle;
        }

        // Turns null into "" so the manager never receives a null title or summary.
        title = TextUtils.isEmpty(title) ? "" : title;
        summary = TextUtils.isEmpty(summary) ? "" : summary;

        // Same manager call as shareToWXAll, apart from the text layout and the last flag, false
        // here and true there.
        weixinShareManager.shareToWx(title, summary, shareInfo.shareUrl, shareInfo.coverImage, false);
    }

    public static void shareToWXAll(Activity activity, FullInfoEntity shareInfo) {
        if (null == activity || null == shareInfo) {
            ToastUtils.showToast("分享失败，请重试!");
            return;
        }
        WeixinManager weixinShareManager = new WeixinManager(activity);
        String title = "";
        String summary = "";
        if ("destination".equals(shareInfo.type)) {
            title = StringUtils.getShareTitle(shareInfo.placeName, shareInfo.subTitle);
            if (!TextUtils.isEmpty(title)) {
                // The template is applied only to a non-empty title, so it never wraps an empty
                // one.
                title = String.format(activity.getResources().getString(R.string.wx_share_txt_format), title);
            }
            summary = shareInfo.summary;
        } else if ("talentnote".equals(shareInfo.type) || "topicdetail".equals(shareInfo.type) || "videodetail".equals(shareInfo.type)) {
            title = shareInfo.title;
            if (!TextUtils.isEmpty(title)) {
                title = String.format(activity.getResources().getString(R.string.wx_share_txt_format), title);
            }
            summary = shareInfo.summary;
        } else if (TalentBoxListActivity.class.getSimpleName().equals(shareInfo.type)) {
            title = shareInfo.title;
            if (!TextUtils.isEmpty(title)) {
                title = String.format(activity.getResources().getString(R.string.wx_share_txt_format), title);
            }
            summary = shareInfo.subTitle;


        } else if (DarenHomeActivity.class.getSimpleName().equals(shareInfo.type)) {
            title = shareInfo.title;
        }

        // Title and summary are joined with no separator, "T" and "S" giving "TS"; the result goes
        // in the title slot with an empty description.
        StringBuilder shareContent = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            shareContent.append(title);
        }
        if (!TextUtils.isEmpty(summary)) {
            shareContent.append(summary);
        }
        weixinShareManager.shareToWx(shareContent.toString(), "", shareInfo.shareUrl, shareInfo.coverImage, true);
    }

    /***
     * 微博图文分享
     */
    public static void shareToWB(final WBShare wbShare, FullInfoEntity shareInfo) {
        if (null == wbShare || null == shareInfo) {
            ToastUtils.showToast("分享失败，请重试!");
            return;
        }

        // The application's resources are used because this method receives no Activity.
        VipTripApplication application = VipTripApplication.getAppInstance();

        String title = "";
        if ("destination".equals(shareInfo.type)) {
            title = StringUtils.getShareTitle(shareInfo.placeName, shareInfo.subTitle);
            if (!TextUtils.isEmpty(title)) {
                title = String.format(application.getResources().getString(R.string.wx_share_txt_format), title);
            }
        } else if ("talentnote".equals(shareInfo.type) || "topicdetail".equals(shareInfo.type) || TalentBoxListActivity.class.getSimpleName().equals(shareInfo.type)) {
            title = shareInfo.title;
            if (!TextUtils.isEmpty(title)) {
                title = String.format(application.getResources().getString(R.string.wx_share_txt_format), title);
            }
        } else if (DarenHomeActivity.class.getSimpleName().equals(shareInfo.type)) {
            title = shareInfo.title;
        } else if ("videodetail".equals(shareInfo.type)) {
            title = shareInfo.title;
            if (!TextUtils.isEmpty(title)) {
                title = String.format(application.getResources().getString(R.string.wx_share_txt_format), title);
            }
            // The prefix goes before the already formatted title, so a formatted "X" becomes "视频"
            // followed by that text.
            if (!TextUtils.isEmpty(title)) {
                title = "视频" + title;
            }
        }

        StringBuilder shareContent = new StringBuilder();
        if (!TextUtils.isEmpty(title)) {
            shareContent.append(title);
        }
        if (!TextUtils.isEmpty(shareInfo.shareUrl)) {
            shareContent.append(shareInfo.shareUrl);
        }
        // The attribution suffix is always appended, so with no title and no URL it is the whole
        // message.
        shareContent.append("来自@示例账号");

        wbShare.share(shareContent.toString());
    }
}
