/*
 * Opens the screen a tapped push points to. onPageJump splits the id string on the literal
 * separator %^ and puts the first piece into the extras that the target activity for the given
 * NotificationManage type expects. It starts that activity on top of MainMenuActivity so Back
 * returns to the main menu, while a type with no case starts the app's launcher intent instead.
 * isForeground separately reports whether the app's main process has foreground importance.
 */
package com.synerel.vstrip.push;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.text.TextUtils;

import com.synerel.vstrip.activity.DarenNoteListActivity;
import com.synerel.vstrip.activity.MainMenuActivity;
import com.synerel.vstrip.activity.TalentBoxListActivity;
import com.synerel.vstrip.activity.WebDetailActivity;
import com.synerel.vstrip.model.entity.FullInfoEntity;
import com.jalsalia.vswlx.view.detail.activity.TravelDetailActivity;

import java.util.List;

/**
 *
 * 推送：跳转页面
 *
 */
public class PushPageJump {

    public static void onPageJump(int type, String id, Activity activity){
        Intent intent = null;
        String[] ids = null;
        if (!TextUtils.isEmpty(id)){
            // The pattern escapes ^ so it matches the two characters %^. Example: "123%^abc" gives
            // ["123","abc"], and only ids[0] is read, trimmed. A null or empty id leaves ids null,
            // and each case then leaves its id field unset.
            ids = id.split("%\\^");
        }
        switch (type){

            case NotificationManage.PUSH_SPECIAL_TOPIC:                                      //主页时间轴列表板块详情
                // Four cases open WebDetailActivity with a FullInfoEntity under transfer_data and
                // differ only in type: topicdetail, talentnote, destination and videodetail.
                intent = new Intent(activity, WebDetailActivity.class);
                FullInfoEntity entity = new FullInfoEntity();
                entity.type = "topicdetail";
                if (ids != null){
                    entity.postId = ids[0].trim();
                }
                intent.putExtra("transfer_data", entity);
                break;
            case NotificationManage.PUSH_NOTE_LIST:                                      //达人笔记列表板块
                intent = new Intent(activity, DarenNoteListActivity.class);
                break;

            case NotificationManage.PUSH_NOTE_DETAIL:                                      //达人笔记板块详情
                intent = new Intent(activity, WebDetailActivity.class);
                FullInfoEntity entityDR = new FullInfoEntity();
                entityDR.type = "talentnote";
                if (ids != null){
                    entityDR.postId = ids[0].trim();
                }
                intent.putExtra("transfer_data", entityDR);
                break;

            case NotificationManage.PUSH_ACEN_DETAIL:                                      // 目的地详情
                intent = new Intent(activity, WebDetailActivity.class);
                FullInfoEntity destinationEntity = new FullInfoEntity();
                destinationEntity.type = "destination";
                if (ids != null){
                    destinationEntity.postId = ids[0].trim();
                }
                intent.putExtra("transfer_data", destinationEntity);
                break;

            case NotificationManage.PUSH_GOOD_DETAIL:                                      // 旅行笔记详情
                // Here the id travels as the GID string in a Bundle rather than an entity; without
                // an id the bundle is empty.
                intent = new Intent(activity, TravelDetailActivity.class);
                Bundle bundle = new Bundle();
                if(ids != null) {
                    bundle.putString("GID", ids[0].trim());
                }
                intent.putExtras(bundle);
                break;

            case NotificationManage.PUSH_VIDEO_DETAIL:                                      // 精彩视频板块
                intent = new Intent(activity, WebDetailActivity.class);
                FullInfoEntity videoEntity = new FullInfoEntity();
                videoEntity.type = "videodetail";
                if (ids != null){
                    videoEntity.postId = ids[0].trim();
                }
                intent.putExtra("transfer_data",videoEntity);
                break;
            case NotificationManage.PUSH_TALENTBOX_LIST:                                      // 游记盒子列表

                intent = new Intent(activity, TalentBoxListActivity.class);
                // The box list reads id rather than postId and gets a fixed title.
                FullInfoEntity talentBoxEntity = new FullInfoEntity();
                if (ids != null){
                    talentBoxEntity.id = ids[0].trim();
                }
                talentBoxEntity.title  = "游记盒子";
                intent.putExtra("transfer_data",talentBoxEntity);


                break;
        }


        if (intent != null){

            try{
                // startActivities builds a two-screen back stack in one call, MainMenuActivity
                // below the target, so leaving the target lands in the main menu rather than
                // closing the app; launch errors are printed and swallowed.
                Intent[] intents = new Intent[2];
                intents[0] = new Intent(activity, MainMenuActivity.class);
                intents[1] = intent;
                activity.startActivities(intents);
            }catch (Exception e){
                e.printStackTrace();
            }

        } else {
            PackageManager packageManager = activity.getPackageManager();
            // The launch intent is looked up by this app's package name, so an unmatched type just
            // opens the app at its start screen.
            intent = packageManager.getLaunchIntentForPackage("com.synerel.vstrip");
            activity.startActivity(intent);
        }

    }


    /**
     * 判断是否在前台
     */
    private static boolean isForeground(Context context){
        // Returns true only when a process named "com.synerel.vstrip" has foreground importance. An
        // empty process list returns false.
        ActivityManager activityManager = (ActivityManager)context.getApplicationContext().getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager.getRunningAppProcesses();
        if(appProcesses.size() == 0){
            return false;
        }
        for(ActivityManager.RunningAppProcessInfo appProcess: appProcesses){
            // The name must equal the package exactly, so a separate process named with a :suffix
            // is not counted.
            if(appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND
                    && appProcess.processName.equals("com.synerel.vstrip")){
                return true;
            }
        }
        return false;
    }
}
