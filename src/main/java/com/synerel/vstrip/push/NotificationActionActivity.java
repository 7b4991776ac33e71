/*
 * A pass-through activity opened from a push notification. It reads the push id, message type,
 * jump type, value and push type from its intent, reports the open to the server and to analytics,
 * hands the jump type and value to PushPageJump, and finishes. The steps run in that order inside
 * onCreate, so reporting happens before navigation.
 */
package com.synerel.vstrip.push;

import android.content.Intent;
import android.os.Bundle;

import com.synerel.sdk.umeng.VSTUMeng;
import com.synerel.vstrip.R;
import com.synerel.vstrip.base.BaseActivity;

import java.util.HashMap;

/**
 * 用于处理推送通知页面跳转的中转页
 */
public class NotificationActionActivity extends BaseActivity {
    /** 来源 **/
    public static final String FROM_PUSH = "from_push";
    /** 消息中转跳转 **/
    public static final String PAGE_ACTION = "page_action";
    /** pushId **/
    public static final String PUSH_ID = "push_id";
    /** 消息类型 **/
    public static final String MSG_TYPE = "msg_type";
    /** 跳转页面类型 **/
    public static final String TYPE = "type";
    /** 跳转类型为特殊值时使用 **/
    public static final String SPECIAL_DATA = "special_data";
    /** 跳转参数 **/
    public static final String VALUE = "value";
    /** 推送类型 **/
    public static final String PUSH_TYPE = "push_type";
    /** pushId **/
    private String pushId = "";
    /** 跳转页面类型 **/
    private int type = -1;
    /** 消息类型 **/
    private int msgType = -1;
    /** 跳转参数 **/
    private String value = "";
    /** 推送类型 **/
    private int pushType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The log line is written before super.onCreate, through the service's shared log file.
        MqttService.log("click notification, sending message to server");
        super.onCreate(savedInstanceState);
        // 接收intent
        initIntent();
        // 发送pushid至服务器并统计
        pushOpen();
        // 开始跳转
        doJump();
    }

    /** 接收intent **/
    private void initIntent() {
        Intent intent = getIntent();
        // With a null intent the field defaults stay. getStringExtra returns null for a missing
        // extra, so pushId and value can become null rather than "".
        if (intent != null) {
            pushId = intent.getStringExtra(PUSH_ID);
            msgType = intent.getIntExtra(MSG_TYPE, -1);
            type = intent.getIntExtra(TYPE, -1);
            value = intent.getStringExtra(VALUE);
            pushType = intent.getIntExtra(PUSH_TYPE, 0);
        }
    }

    /** 跳转页面 **/
    private void doJump() {
        // 由相应跳转处理类进行参数解析
        PushPageJump.onPageJump(type, value, this);
        // 跳转后退出中转页
        finish();
    }

    /**
     * 统计部分
     */
    private void pushOpen() {
        // 发送pushid至服务器
        NotificationManage.pushOpen(getApplicationContext(), pushId);

        // The same map carrying pushId goes with both the generic open event and the page-specific
        // event below.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("pushId", pushId);
        VSTUMeng.onEvent(getApplicationContext(), "Push_Message_Open", param);

        // 统计接口
        int act_id = -1;
        // Each jump type maps to a string resource id that names its page-specific analytics
        // event.
        switch (type) {
            case NotificationManage.PUSH_ACEN_DETAIL:
                act_id = R.string.Push_mudidixiangqingye;
                break;
            case NotificationManage.PUSH_NOTE_DETAIL:
                act_id = R.string.Push_darenwenzhangxiangqingye;
                break;
            case NotificationManage.PUSH_SPECIAL_TOPIC:
                act_id = R.string.Push_zhuantiwenzhangxiangqingye;
                break;
            case NotificationManage.PUSH_TALENTBOX_LIST:
                act_id = R.string.Push_youjiheziliebiao;
                break;
            case NotificationManage.PUSH_GOOD_DETAIL:
                act_id = R.string.Push_shangpinxiangqingye;
                break;
            case NotificationManage.PUSH_NOTE_LIST:
                act_id = R.string.Push_darenyoujiliebiao;
                break;
            case NotificationManage.PUSH_VIDEO_DETAIL:
                act_id = R.string.Push_shipinxiangqingye;
                break;
        }
        VSTUMeng.onEvent(getApplicationContext(), act_id, param);
    }
}
