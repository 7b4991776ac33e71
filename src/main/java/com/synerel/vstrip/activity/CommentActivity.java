/*
 * Shows the comment list for one post and lets the user post a comment, optionally as a reply to
 * another commenter. The post id and an optional command string arrive in the launching intent.
 * The list is requested through the shared UserInfo instance and refreshed when BaseActivity
 * delivers the "get_comment_list" broadcast, which updates the adapter, paging and loading state.
 * The nested AtInfo keeps the current and previous reply targets and builds or strips an "@name:"
 * prefix in the edit box, so row taps, the command string, typing and sending all go through it.
 * Sending checks login first, then builds a CommentSendReq and, on success, clears the box and
 * resets AtInfo.
 */
package com.synerel.vstrip.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;

import com.synerel.sdk.base.utils.ToastUtils;
import com.synerel.vstrip.R;
import com.synerel.vstrip.adapter.CommentAdapter;
import com.synerel.vstrip.base.BaseActivity;
import com.synerel.vstrip.base.TravelReqCallBack;
import com.synerel.vstrip.controller.NewSessionCallback;
import com.synerel.vstrip.controller.NewSessionController;
import com.synerel.vstrip.logic.UserInfo;
import com.synerel.vstrip.model.entity.CommentEntity;
import com.synerel.vstrip.model.entity.NewUserEntity;
import com.synerel.vstrip.model.request.CommentSendReq;
import com.synerel.vstrip.utils.Utils;
import com.synerel.vstrip.widget.LoadingLayout;
import com.synerel.vstrip.widget.TripTileBar;
import com.synerel.vstrip.widget.listview.XListView;

import java.io.Serializable;
import java.net.URLDecoder;

public class CommentActivity extends BaseActivity implements XListView.IXListViewListener, View.OnClickListener {

    private TripTileBar titleBar;

    private XListView mListView;
    private CommentAdapter mAdapter;

    private String postId;
    private String commentJsType;

    private Button mSendCommentBtn;

    private EditText mCommentEdittext;

    /**
     * Shared singleton that both requests comment pages and, through hasMoreComment, decides
     * whether paging stays enabled.
     */
    private UserInfo manager = UserInfo.getInstance();

    /**
     * Reply-target state. It only works once bindView has called setMyEditText, because its
     * content methods read the edit box.
     */
    private AtInfo atInfo = new AtInfo();
    // 加载
    private LoadingLayout loadingLayout;

    // 提交数据loadingbar
    private ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        setContentView(R.layout.comment_layout);
        // bindView must run before initReqData, because the request callback's checkType uses
        // mCommentEdittext and atInfo.
        bindView();
        initView();
        initReqData(getIntent());
    }

    private void bindView() {
        loadingLayout = (LoadingLayout) findViewById(R.id.loading_layout);
        loadingLayout.setRefreshClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry from the error screen requests the first page again, and the progress
                // state stays up until the list broadcast arrives.
                onRefresh();
                loadingLayout.showProcess();
            }
        });
        titleBar = (TripTileBar) findViewById(R.id.title_bar);

        mListView = (XListView) findViewById(R.id.mListview);
        mListView.setXListViewListener(this);
        mListView.setPullRefreshEnable(true);
        // Loading more stays off until onMessageReceive learns from hasMoreComment that another
        // page exists.
        mListView.setPullLoadEnable(false);

        mAdapter = new CommentAdapter(this);
        mListView.setAdapter(mAdapter, false);

        loadingBar = (ProgressBar) findViewById(R.id.upload_progress);

        // send editext and button
        mSendCommentBtn = (Button) findViewById(R.id.send_comment_btn);
        mSendCommentBtn.setOnClickListener(this);

        // Starts disabled; the watcher below enables it whenever the box holds any character.
        // Whitespace-only text still enables it and is rejected later by the trim in sendComment.
        mSendCommentBtn.setEnabled(false);

        mCommentEdittext = (EditText) findViewById(R.id.edit_comment);
        atInfo.setMyEditText(mCommentEdittext);
        mCommentEdittext.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.toString().length() != 0) {
                    mSendCommentBtn.setEnabled(true);
                } else {
                    mSendCommentBtn.setEnabled(false);
                }
                // After each edit, if a reply is active and the text no longer starts with its
                // "@name:" prefix (for example, the user deleted part of it), all reply state is
                // reset so the comment goes out as a top-level one.
                atInfo.checkForceInit();
            }
        });

        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list has header views, so the adapter index is the row position minus the
                // header count. Taps on headers or footers fall outside 0..count-1 and are
                // ignored.
                int index = position - mListView.getHeaderViewsCount();

                if (index >= 0 && index < mAdapter.getCount()) {
                    CommentEntity info = mAdapter.getItem(index);
                    // Makes the tapped comment the reply target and moves the old one into the
                    // previous slot. getFullContent then swaps the old prefix for the new one,
                    // e.g. box "@X:hi" with X = hidenPhone of the old name becomes "@Y:hi".
                    // Setting the text fires the watcher, which keeps the state because the new
                    // text starts with the current prefix.
                    atInfo.setAtInfo(info);
                    mCommentEdittext.setText(atInfo.getFullContent());
                    mCommentEdittext.setSelection(mCommentEdittext.getText().length());
                    showSoftInput(mCommentEdittext, 0);
                }

            }
        });

        titleBar.setLeftBackClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Leaves with result code 1; the back key in onKeyDown does the same.
                CommentActivity.this.setResult(1);
                CommentActivity.this.finish();
            }
        });

    }

    /**
     * Holds the comment being replied to (mCommentAim, isAt) and the one before it
     * (preCommentEntity, preIsAt). This lets the prefix "@" + hidenPhone(userName) + ":" of the
     * old target be found and replaced in the box. init returns everything to the no-reply state.
     */
    private static final class AtInfo {
        public static final String FIRST = "@";
        public static final String LAST = ":";

        private EditText mEditText;

        public CommentEntity mCommentAim = new CommentEntity();

        public boolean isAt = false;

        private CommentEntity preCommentEntity = new CommentEntity();

        private boolean preIsAt = false;

        private String preAtName = "";

        public String atName = "";

        public void init() {
            mCommentAim = new CommentEntity();
            isAt = false;
            atName = "";
            preCommentEntity = new CommentEntity();
            preIsAt = false;
            preAtName = "";
        }

        public void setMyEditText(EditText et) {
            mEditText = et;
        }

        /**
         * Each call shifts the current target into the previous slot. A null info keeps
         * mCommentAim but marks that no reply is active.
         */
        public void setAtInfo(CommentEntity info) {
            if (info == null) {
                preIsAt = isAt;
                isAt = false;
                preCommentEntity = mCommentAim;
                return;
            }
            preIsAt = isAt;
            isAt = true;
            preCommentEntity = mCommentAim;
            mCommentAim = info;
        }

        public String getCommentContent() {
            StringBuilder result = new StringBuilder();
            String current = mEditText.getText().toString();
            if (isAt == false) {
                result.append(current);
            } else {
                atName = FIRST + Utils.hidenPhone(mCommentAim.userName) + LAST;
                if (current.startsWith(atName)) {
                    int length = atName.length();
                    String substring = "";
                    if (current.length() > length) {
                        substring = current.substring(length);
                    }
                    result.append(substring);
                } else {
                    result.append(current);
                }
            }
            return result.toString();
        }

        /**
         * Builds the box text after a target change. With no previous reply, it prepends the new
         * prefix only when a reply is active. With a previous reply, it strips the old prefix if
         * the text starts with it and then prepends the new one.
         */
        public String getFullContent() {
            StringBuilder result = new StringBuilder();
            String current = mEditText.getText().toString();
            if (preIsAt == false) {
                if (isAt == true) {
                    atName = FIRST + Utils.hidenPhone(mCommentAim.userName) + LAST;
                    result.append(atName).append(current);
                } else {
                    result.append(current);
                }
            } else {
                preAtName = FIRST + Utils.hidenPhone(preCommentEntity.userName) + LAST;
                atName = FIRST + Utils.hidenPhone(mCommentAim.userName) + LAST;
                if (current.startsWith(preAtName)) {
                    int length = preAtName.length();
                    String substring = "";
                    if (current.length() > length) {
                        substring = current.substring(length);
                    }
                    result.append(atName).append(substring);
                } else {
                    result.append(atName).append(current);
                }
            }
            return result.toString();
        }

        /**
         * Runs after every edit; a broken prefix drops both the current and previous reply state
         * through init.
         */
        public void checkForceInit() {
            String current = mEditText.getText().toString();
            if (isAt == true) {
                if (!current.startsWith(FIRST + Utils.hidenPhone(mCommentAim.userName) + LAST)) {
                    init();
                }
            }
        }
    }

    private void initView() {

    }

    private void initReqData(Intent intent) {
        // Reset first, so a missing intent leaves both null. onRefresh, onLoadMore and sendComment
        // then do nothing, because each requires a non-empty postId.
        postId = null;
        commentJsType = null;
        if (intent != null) {
            postId = intent.getStringExtra("comment_post_id");
            commentJsType = intent.getStringExtra("COMMENT_JS_TYPE");
            if (!TextUtils.isEmpty(postId)) {
                // First-page request. checkType runs in its callback whether or not it succeeded,
                // so keyboard opening and prefilling wait for the request to finish.
                manager.reqCommentList(postId, true, new TravelReqCallBack() {
                    @Override
                    public void callBack(Object result, boolean isSuc) {
                        checkType();
                    }
                });
            }
        }

    }

    // 检测type,主要判断是否要弹出键盘
    public void checkType() {
        // An exact postComment command only opens the keyboard after 500 ms. A viewComment command
        // with a query string sets up a reply target from its parameters, prefills the box and
        // opens the keyboard.
        if (!TextUtils.isEmpty(commentJsType)) {
            if (commentJsType.equals("viptravel://talentnote/postComment")) {// 检测键盘
                showSoftInput(mCommentEdittext, 500);
            }
            if (commentJsType.startsWith("viptravel://talentnote/viewComment?")) {
                // Starts from a blank entity as the reply target, so isAt becomes true even when
                // no parameter is recognised; its fields are filled from the query below.
                atInfo.setAtInfo(new CommentEntity());
                String paramsStr = null;
                int indexOf = commentJsType.indexOf("?");
                // The query is the text after the first "?". If "?" is the last character,
                // paramsStr stays null and nothing is parsed.
                if (commentJsType.length() > (indexOf + 1)) {
                    paramsStr = commentJsType.substring((indexOf + 1));
                }
                if (!TextUtils.isEmpty(paramsStr)) {// 解析参数
                    if (paramsStr.contains("&")) {
                        String[] paramsArray = paramsStr.split("&");
                        for (String string : paramsArray) {
                            if (!TextUtils.isEmpty(string)) {
                                if (string.contains("=")) {
                                    // Only pairs that split into exactly two parts are used, e.g.
                                    // "commentId=12" sets commentId to "12", while "userId=" or
                                    // "a=b=c" are skipped.
                                    String[] keyValue = string.split("=");
                                    if (keyValue != null && keyValue.length == 2) {
                                        if (keyValue[0].equals("commentId")) {
                                            atInfo.mCommentAim.commentId = keyValue[1];
                                        } else if (keyValue[0].equals("userId")) {
                                            atInfo.mCommentAim.userId = keyValue[1];
                                        } else if (keyValue[0].equals("userName")) {
                                            try {
                                                // The name is URL-decoded as UTF-8; if decoding
                                                // throws, the raw value is kept.
                                                atInfo.mCommentAim.userName = URLDecoder.decode(keyValue[1], "UTF-8");
                                            } catch (Exception e) {
                                                atInfo.mCommentAim.userName = keyValue[1];
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                mCommentEdittext.setText(atInfo.getFullContent());
                mCommentEdittext.setSelection(mCommentEdittext.getText().length());
                showSoftInput(mCommentEdittext, 500);
            }
        }
    }

    private void sendComment() {
        if (!TextUtils.isEmpty(postId)) {
            // Trimmed here, so whitespace-only input is rejected even though checkInput, which
            // does not trim, let it through.
            String commentContent = atInfo.getCommentContent().trim();
            if (TextUtils.isEmpty(commentContent)) {
                ToastUtils.showToast("请输入评论内容");
                return;
            }
            CommentSendReq.Detail detail = new CommentSendReq.Detail();
            detail.data.content = commentContent;
            detail.data.postId = postId;
            // Reply fields are sent only when the target has a userId. Otherwise parentId "0" and
            // empty parent user fields mark a top-level comment.
            if (atInfo.mCommentAim != null) {
                detail.data.parentUserId = atInfo.mCommentAim.userId;
                detail.data.parentUserName = atInfo.mCommentAim.userName;
                if (!TextUtils.isEmpty(atInfo.mCommentAim.userId)) {
                    detail.data.parentId = atInfo.mCommentAim.commentId;
                } else {
                    detail.data.parentId = "0";
                    detail.data.parentUserId = "";
                    detail.data.parentUserName = "";
                }
            } else {
                detail.data.parentId = "0";
                detail.data.parentUserId = "";
                detail.data.parentUserName = "";
            }
            showLoadingBar();
            UserInfo.getInstance().sendComment(detail, new TravelReqCallBack() {
                @Override
                public void callBack(Object result, boolean isSuc) {
                    // On success, reloads the first page, clears the box (the watcher then
                    // disables the send button), hides the keyboard and resets AtInfo. On failure
                    // the typed text is kept for another attempt.
                    dismissLoadingBar();
                    if (isSuc) {
                        onRefresh();
                        ToastUtils.showToast("评论成功!");
                        mCommentEdittext.setText("");
                        mCommentEdittext.setHint("想说些什么?");
                        hideSoftInput(mCommentEdittext);
                        atInfo.init();
                    } else {
                        ToastUtils.showToast("评论失败!");
                    }
                }
            });
        }
    }



    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.send_comment_btn:
                if (checkInput()) {
                    if (NewSessionController.getInstance().isLogin()) {
                        sendComment();
                    } else {
                        // When not logged in, the comment is sent from the session callback only
                        // if the user is logged in by then; otherwise nothing is sent.
                        NewSessionController.getInstance().useSession(this, 2000, new NewSessionCallback() {

                            @Override
                            public void callback(NewUserEntity userInfo) {
                                if (NewSessionController.getInstance().isLogin()) {
                                    sendComment();
                                }
                            }
                        });
                    }
                }
                break;
            default:
                break;
        }
    }

    private boolean checkInput() {
        boolean hasContent = true;
        // Uses the untrimmed text without the reply prefix, so a box holding only the prefix
        // counts as empty.
        if (atInfo.getCommentContent().length() == 0) {
            hasContent = false;
            ToastUtils.showToast("请输入评论内容");
        }
        return hasContent;
    }

    @Override
    public void onRefresh() {
        if (!TextUtils.isEmpty(postId)) {
            // true asks for the first page and onLoadMore passes false for the next one. Results
            // come back through the broadcast, not a callback.
            manager.reqCommentList(postId, true, null);
        }
    }

    @Override
    public void onLoadMore() {
        if (!TextUtils.isEmpty(postId)) {
            manager.reqCommentList(postId, false, null);
        }
    }

    private String emptyDescribe = "寻找未知旅途中的安稳与幸福\n是坚持的理由";
    private int emptyImgResId = R.drawable.comment_empty_image;

    @Override
    protected void onMessageReceive(String action, int errorcode, String message, Serializable responseData) {
        super.onMessageReceive(action, errorcode, message, responseData);
        // Error code 1 with no rows shows the empty illustration and text, and with rows shows the
        // list. Any other code shows the error screen only when nothing is loaded, so rows already
        // shown stay visible.
        if (action.equals("get_comment_list")) {
            mAdapter.updateData();
            mListView.stopRefresh();
            mListView.stopLoadMore();
            if (UserInfo.getInstance().hasMoreComment()) {
                mListView.setPullLoadEnable(true);
            } else {
                mListView.setPullLoadEnable(false);
            }
            loadingLayout.onLoadingFinish();
            if (errorcode == 1) {
                if (mAdapter.getCount() < 1) {
                    loadingLayout.showNoDataError(emptyImgResId, emptyDescribe);
                } else {
                    loadingLayout.showContent();
                }

            } else {
                if (mAdapter.getCount() < 1) {
                    loadingLayout.showError();
                }
            }
        }
    }

    @Override
    protected String[] listReceiveActions() {
        // Registers the only action handled in onMessageReceive.
        return new String[] { "get_comment_list" };
    }

    /**
     * Sets no COMMENT_JS_TYPE, so checkType does nothing for launches from here. A null context or
     * empty id starts nothing.
     */
    public static void jumpToCommment(Context context, String postid) {
        if (context != null && !TextUtils.isEmpty(postid)) {
            Intent intent = new Intent(context, CommentActivity.class);
            intent.putExtra("comment_post_id", postid);
            context.startActivity(intent);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is consumed (returns true) and finishes with result 1, as the title bar
        // does; other keys get the default handling.
        boolean result = true;
        if (KeyEvent.KEYCODE_BACK == keyCode) {
            CommentActivity.this.setResult(1);
            CommentActivity.this.finish();
        } else {
            result = super.onKeyDown(keyCode, event);
        }
        return result;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void showLoadingBar() {
        if (loadingBar != null) {
            loadingBar.setVisibility(View.VISIBLE);
        }
    }

    private void dismissLoadingBar() {
        if (loadingBar != null) {
            // INVISIBLE keeps the bar's layout space, so the screen does not shift when it hides.
            loadingBar.setVisibility(View.INVISIBLE);
        }
    }

    public static void hideSoftInput(final EditText et) {
        if (et != null) {
            // Clears focus from the box, then asks the input method manager to hide the keyboard
            // for the box's window.
            et.clearFocus();
            InputMethodManager imm = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(et.getWindowToken(), 0);
        }
    }

    public static void showSoftInput(final EditText et, int delayMillis) {
        if (et != null) {
            // The delay is 500 ms after checkType and 0 after a row tap. The box is made focusable
            // and focused before the keyboard is requested, because the input method shows it for
            // the focused view.
            et.postDelayed(new Runnable() {

                @Override
                public void run() {
                    et.setFocusable(true);
                    et.setFocusableInTouchMode(true);
                    et.requestFocus();
                    InputMethodManager inputManager = (InputMethodManager) et.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    inputManager.showSoftInput(et, 0);
                }
            }, delayMillis);

        }

    }

}
