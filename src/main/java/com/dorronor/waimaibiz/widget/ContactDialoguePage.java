/*
 * Builds a chat page that shows a message list, a row of quick-reply phrases and an input bar with
 * four input modes, and sends every user action out through one OnContactDialogActionListener. The
 * host feeds data back with setMessages, addMessages, setQuickTextData, setPersonsData and
 * setShopAndStaffStatus. Taps move curInputStatus between modes, and each mode's load method sets
 * which bar views are visible. Holding the speak button records MP3 audio through the shared
 * RecordManager, and the finished file comes back through onRecFinished. The Context must be an
 * Activity, because the permission request and the delayed UI updates cast it to one.
 */
package com.dorronor.waimaibiz.widget;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.drawable.AnimationDrawable;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.github.jdsjlzx.interfaces.OnLoadMoreListener;
import com.github.jdsjlzx.interfaces.OnRefreshListener;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.github.jdsjlzx.recyclerview.LRecyclerViewAdapter;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ContactDialogueActivity;
import com.dorronor.waimaibiz.model.ContactPersonsInfoBean;
import com.dorronor.waimaibiz.model.MessageItemBean;
import com.dorronor.waimaibiz.utils.FileUtils;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.zlw.main.recorderlib.RecordManager;
import com.zlw.main.recorderlib.recorder.RecordConfig;
import com.zlw.main.recorderlib.recorder.RecordHelper;
import com.zlw.main.recorderlib.recorder.listener.RecordDataListener;
import com.zlw.main.recorderlib.recorder.listener.RecordResultListener;
import com.zlw.main.recorderlib.recorder.listener.RecordSoundSizeListener;
import com.zlw.main.recorderlib.recorder.listener.RecordStateListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Every listener callback is guarded by a null check, so the page still works before
 * setOnContactDialogActionListener is called, but its actions go nowhere until then.
 */
public class ContactDialoguePage extends LinearLayout implements View.OnClickListener {

    private static final String TAG = "jyw";
    private Context mContext;
    private View mView;
    private View mLine1;
    private ImageView mIvRecordingBtn, mIvAddPhoto, mIvQuickTipBtn, mIvResumeInputBtn;
    private LinearLayout mllAlBum, mllTakePhoto,mllPhotoOpt, mllAit;
    private LinearLayout mllRecStatus;
    private ImageView mIvRecStatus;
    private TextView mTvRecStatus;
    private CardView mCvShop, mCvStaff;
    private AnimationUtil mAnimationUtil;
    private ImageView mIvStaffFace, mIvShopFace;
    /**
     * Set by setShopAndStaffStatus and read in the delayed part of loadInputStatus to decide
     * whether the @ row stays visible.
     */
    private boolean mStaffIsReceived;
    /**
     * Built once per instance from external storage, the app name and a "voice" folder; every file
     * in it is deleted before each new recording starts.
     */
    final String recordDir = Environment.getExternalStorageDirectory() + File.separator + MyApplication.getContext().getString(R.string.app_name) + File.separator + "voice" + File.separator;
    private ImageView mIvBack, mIvCallKefu;
    private EditText mEtInput;
    private LRecyclerView mRvMsg;
    private RvMessageAdapter mRvMessageAdapter;
    private LRecyclerViewAdapter mLRvAdapter;
    private TextView mTvAitShop,mTvAitStaff;
    private MySpeakButton mBtnSpeakButton;
    private RecyclerView mRvQuick;
    private RvQuickAdapter mRvQuickAdapter;
    private OnContactDialogActionListener onContactDialogActionListener;
    private RelativeLayout mRlTitle;

    /**
     * Each value maps to one load method through onInputStatusChanged. PRE_SPEAK swaps the text
     * field for the hold-to-speak button.
     */
    private enum InputStatus {
        QUICK_TIP_STATUS,
        INPUT_STATUS,
        PHOTO_STATUS,
        PRE_SPEAK
    }

    /**
     * preInputStatus holds the mode to return to when leaving PRE_SPEAK or QUICK_TIP_STATUS; it
     * stays null until the first such switch.
     */
    private InputStatus curInputStatus, preInputStatus;

    /**
     * Wall-clock milliseconds taken when recording starts and stops; their difference is the
     * duration passed to onRecFinished.
     */
    private long mRecStartTime;
    private long mRecStopTime;
    private String mResultRecFile;
    /**
     * The recorder's result arrives through a callback after stop(), so this flag carries the
     * cancel decision to onResult. Cancel sets it to true, and start and stop set it back to
     * false.
     */
    private boolean isCancelRecFile = false;

    /**
     * These strings are appended by the @ buttons and searched for in getAitTextPosition; each is
     * three characters long, which matches the span end of x + 3 used there.
     */
    private String aitShopText = "@客户";
    private String aitStaffText = "@骑手";

    /**
     * All four constructors pass straight to init, so a page inflated from XML and one built in
     * code get the same setup.
     */
    public ContactDialoguePage(Context context) {
        super(context);
        init(context, null);
    }

    public ContactDialoguePage(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public ContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    public ContactDialoguePage(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Routes clicks on the bar and the title. Mode buttons save the current mode in preInputStatus
     * before leaving it, so the resume and quick-tip buttons can come back to it.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case com.dida.shop.R.id.iv_back:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickBack();
                }
                break;
            case R.id.tv_aitshop:
                // Appends the mention at the end of the field, then reapplies the coloured spans
                // to the whole text.
                mEtInput.getText().append(aitShopText);
                checkIsBlueText();
                break;
            case R.id.tv_aitqishou:
                mEtInput.getText().append(aitStaffText);
                checkIsBlueText();
                break;
            case R.id.iv_resume_input:
                // Only acts in PRE_SPEAK and goes back to the mode that was active before the
                // speak button was pressed.
                if (curInputStatus == InputStatus.PRE_SPEAK) {
                    setCurrentInputStatus(preInputStatus);
                }
                break;
            case R.id.iv_recording:
                // Saves the mode first so that iv_resume_input can restore it; pressing again
                // while already in PRE_SPEAK does nothing.
                if (curInputStatus != InputStatus.PRE_SPEAK) {
                    preInputStatus = curInputStatus;
                    setCurrentInputStatus(InputStatus.PRE_SPEAK);
                }
                break;
            case R.id.iv_addPhoto:
                // Unlike the speak and quick-tip buttons, this switch does not update
                // preInputStatus.
                if (curInputStatus != InputStatus.PHOTO_STATUS) {
                    setCurrentInputStatus(InputStatus.PHOTO_STATUS);
                }
                break;
            case R.id.iv_quickTip:
                // Works as a toggle. From INPUT_STATUS, a press saves INPUT_STATUS and shows quick
                // tips, and a second press returns to it. The page starts in QUICK_TIP_STATUS with
                // no saved mode, so the first press falls back to INPUT_STATUS and also stores it.
                if (curInputStatus == InputStatus.QUICK_TIP_STATUS) {
                    if (preInputStatus == null) {
                        preInputStatus = InputStatus.INPUT_STATUS;
                        setCurrentInputStatus(preInputStatus);
                    } else {
                        setCurrentInputStatus(preInputStatus);
                    }
                } else {
                    preInputStatus = curInputStatus;
                    setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);
                }
                break;
            case R.id.ll_album:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickAlBum();
                }
                break;
            case R.id.ll_takephoto:
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickTakePhoto();
                }
                break;
            case R.id.ivCallKefu: // 打客服电话
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onClickCallKefu();
                }
                break;
        }
    }

    /**
     * When the trimmed text holds no mention, the field is left as it is. Otherwise the field is
     * replaced by the trimmed, span-coloured copy.
     */
    private void checkIsBlueText() {
        String inputText = mEtInput.getText().toString().trim();
        List<PointBean> pointBeans = getAitTextPosition(inputText);
        if (pointBeans == null) {
            return;
        }
        setBlueText(mEtInput, inputText, pointBeans);
    }

    private void setBlueText(EditText editText, String text, List<PointBean> pointBeans) {
        if (pointBeans == null) {
            return;
        }
        final SpannableString spannableString = new SpannableString(text);
        for (int j = 0; j < pointBeans.size(); j++) {
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            ContextCompat.getColor(mContext,
                                    R.color.contact_sendtext_color)
                    ),
                    pointBeans.get(j).x,
                    pointBeans.get(j).y,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        editText.setText(spannableString);
        editText.setSelection(spannableString.length());
    }

    /**
     * Clears the field and asks the host for the newest page again, which also resets page to 1.
     */
    public void resetInput() {
        mEtInput.setText("");
        loadNewMsg();
    }

    /**
     * A staff id of "0" skips the staff avatar. When data is non-null, getStaff() and getMember()
     * must both return non-null, because they are dereferenced without checks.
     */
    public void setPersonsData(ContactPersonsInfoBean.DataBean.ItemsBean data) {
        if (data != null) {
            ContactPersonsInfoBean.DataBean.ItemsBean.StaffBean staff = data.getStaff();
            ContactPersonsInfoBean.DataBean.ItemsBean.MemberBean member = data.getMember();
            if (!"0".equals(staff.getStaff_id())) {
                if (!TextUtils.isEmpty(staff.getFace())) {
                    Utils.LoadRoundPicture(mContext, staff.getFace(), mIvStaffFace);
                }
            }
            if (!TextUtils.isEmpty(member.getFace())) {
                Utils.LoadRoundPicture(mContext, member.getFace(), mIvShopFace);
            }
        }
    }

    /**
     * Page counter for history; 1 is the newest page. Pull-down increments it, and loadNewMsg
     * resets it to 1.
     */
    private int page = 1;

    /**
     * mSoftInputMgr must be assigned before setCurrentInputStatus below, because loadDefStatus
     * queries it. The layout is inflated unattached and added with addView only after every child
     * is wired.
     */
    private void init(Context context, AttributeSet attrs) {
        mContext = context;
        mAnimationUtil = new AnimationUtil(mContext);
        mSoftInputMgr = (InputMethodManager)
                context.getSystemService(Context.INPUT_METHOD_SERVICE);
        mView = LayoutInflater.from(mContext).inflate(R.layout.contact_dialogue_pageview, this, false);
        mLine1 = mView.findViewById(R.id.line1);
        mIvCallKefu = mView.findViewById(R.id.ivCallKefu);
        mIvCallKefu.setOnClickListener(this);
        mRlTitle = mView.findViewById(R.id.rl_title);
        mCvShop = mView.findViewById(R.id.cv_shop);
        mCvStaff = mView.findViewById(R.id.cv_staff);
        mIvStaffFace = mView.findViewById(R.id.iv_staff_face);
        mIvShopFace = mView.findViewById(R.id.iv_shop_face);
        mIvBack = mView.findViewById(com.dida.shop.R.id.iv_back);
        mIvBack.setOnClickListener(this);
        mEtInput = mView.findViewById(R.id.et_input);
        mEtInput.setSingleLine(true);
        mEtInput.setHorizontallyScrolling(false);
        mEtInput.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // An empty or blank message shows a toast and returns true to consume the action.
                // Otherwise the text is handed to the host and stays in the field, since clearing
                // it is left to resetInput.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = mEtInput.getText().toString().trim();
                    Log.d(TAG, "onEditorAction: 点击了发送 == " + content);
                    if (TextUtils.isEmpty(content)) {
                        ToastUtil.show(mContext, mContext.getString(R.string.请输入发送内容));
                        return true;
                    }
                    requestSendMsg(content);
                }
                return false;
            }
        });
        // Gaining focus switches to INPUT_STATUS.
        mEtInput.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                Log.d(TAG, "onFocusChange: 输入框是否获取焦点 == " + hasFocus);
                if (hasFocus) {
                    setCurrentInputStatus(InputStatus.INPUT_STATUS);
                }
            }
        });
        // The click listener handles a field that already has focus, where no focus change fires,
        // so tapping it still leaves quick-tip or photo mode.
        mEtInput.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setCurrentInputStatus(InputStatus.INPUT_STATUS);
            }
        });

        // 消息适配器
        mRvMsg = mView.findViewById(R.id.rv_msg);
        mRvMsg.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvMessageAdapter = new RvMessageAdapter(mContext, mRvMsg);
        // The message adapter is wrapped by LRecyclerViewAdapter, so data changes are announced on
        // both adapters in setMessages and addMessages.
        mLRvAdapter = new LRecyclerViewAdapter(mRvMessageAdapter);
        mRvMsg.setAdapter(mLRvAdapter);
        // Pull-to-refresh asks for the next older page; starting from page 1, the first pull
        // requests page 2. The results are expected back through addMessages.
        mRvMsg.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                page ++;
                if (onContactDialogActionListener != null) {
                    onContactDialogActionListener.onLoadHistory(page);
                }
            }
        });
        // Load-more at the bottom does not advance paging; it reloads page 1 through
        // onMessageRefresh.
        mRvMsg.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                loadNewMsg();
            }
        });

        // 回话选择
        mTvAitShop = mView.findViewById(R.id.tv_aitshop);
        mTvAitStaff = mView.findViewById(R.id.tv_aitqishou);
        mTvAitShop.setOnClickListener(this);
        mTvAitStaff.setOnClickListener(this);

        mBtnSpeakButton = mView.findViewById(R.id.btn_speak);

        // 按住说话
        mIvRecordingBtn = mView.findViewById(R.id.iv_recording);
        mIvResumeInputBtn = mView.findViewById(R.id.iv_resume_input);
        mIvResumeInputBtn.setOnClickListener(this);
        mIvRecordingBtn.setOnClickListener(this);
        mIvAddPhoto = mView.findViewById(R.id.iv_addPhoto);
        mIvAddPhoto.setOnClickListener(this);
        mllRecStatus = mView.findViewById(R.id.ll_rec_status);
        mIvRecStatus = mView.findViewById(R.id.iv_rec_status);
        mTvRecStatus = mView.findViewById(R.id.tv_rec_status);
        // MySpeakButton reports press, release, slide-to-cancel and its return, and each callback
        // selects a showRecordingView code and sets the cancel flag.
        mBtnSpeakButton.setOnButtonOptChangedListener(new MySpeakButton.OnButtonOptChangedListener() {
            @Override
            public void onRecording() {
                Log.d(TAG, "onRecording: 开始录音");
                showRecordingView(0);
                isCancelRecFile = false;
                // Without the RECORD_AUDIO permission, the overlay is hidden and the permission is
                // requested with request code 1. Nothing is recorded on this press.
                if (ContextCompat.checkSelfPermission(mContext, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
                    showRecordingView(2);
                    ActivityCompat.requestPermissions((Activity) mContext, new String[]{Manifest.permission.RECORD_AUDIO}, 1);
                } else {
                    // Clears the voice folder before start(), so only the recording now in
                    // progress is kept on disk, then marks the start time.
                    FileUtils.delAllFile(new File(recordDir).getAbsolutePath());
                    RecordManager.getInstance().start();
                    mRecStartTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onStopRec() {
                Log.d(TAG, "onStopRec: 结束录音");
                // Clears the cancel flag before stop(), so the result callback forwards the file,
                // and records the stop time used for the duration.
                showRecordingView(2);
                isCancelRecFile = false;
                RecordManager.getInstance().stop();
                mRecStopTime = System.currentTimeMillis();
            }

            @Override
            public void onRecordingCancel() {
                Log.d(TAG, "onRecordingCancel: 取消录音");
                // Code 4 falls into the hide branch of showRecordingView. The flag is set before
                // stop(), so onResult drops the file instead of forwarding it.
                showRecordingView(4);
                isCancelRecFile = true;
                RecordManager.getInstance().stop();
            }

            @Override
            public void showCancel() {
                Log.d(TAG, "onRecordingCancel: 显示取消录音");
                // Code 1 shows the release-to-cancel icon and text while the finger is in the
                // cancel area.
                showRecordingView(1);
            }

            @Override
            public void resumeRecording() {
                showRecordingView(0);
            }
        });

        // 快捷回复
        mIvQuickTipBtn = mView.findViewById(R.id.iv_quickTip);
        mIvQuickTipBtn.setOnClickListener(this);
        mllAit = mView.findViewById(R.id.ll_ait);

        // 照片选择布局
        mllPhotoOpt = mView.findViewById(R.id.ll_photo_opt);

        mllAlBum = mView.findViewById(R.id.ll_album);
        mllTakePhoto = mView.findViewById(R.id.ll_takephoto);
        mllAlBum.setOnClickListener(this);
        mllTakePhoto.setOnClickListener(this);

        // 快捷语适配器
        mRvQuick = mView.findViewById(R.id.rv_quick);
        mRvQuick.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false));
        mRvQuickAdapter = new RvQuickAdapter(mContext, mRvQuick);
        mRvQuick.setAdapter(mRvQuickAdapter);

        addView(mView);

        setCurrentInputStatus(InputStatus.QUICK_TIP_STATUS);

        initRec();

    }

    /**
     * isReceived must be non-null, and only "1" counts as received. The shop card is always shown,
     * while the staff card, both @ buttons and the @ row show only when received.
     */
    public void setShopAndStaffStatus(String isReceived) {
        boolean received = isReceived.equals("1");
        mTvAitShop.setVisibility(received ? VISIBLE : View.GONE);
        mTvAitStaff.setVisibility(received ? VISIBLE : View.GONE);
        mCvShop.setVisibility(View.VISIBLE);
        mCvStaff.setVisibility(received ? View.VISIBLE : View.GONE);
        mllAit.setVisibility(received ? VISIBLE : GONE);
        mStaffIsReceived = received;
    }

    private void initRec() {
        // Configures the process-wide RecordManager to MP3 at 16000 Hz and points it at recordDir.
        // This has to happen before the first start() in onRecording.
        RecordManager.getInstance().changeFormat(RecordConfig.RecordFormat.MP3);

        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setSampleRate(16000));
        RecordManager.getInstance().changeRecordConfig(RecordManager.getInstance().getRecordConfig().setEncodingConfig(9));
        RecordManager.getInstance().changeRecordDir(recordDir);
        // 状态监听
        RecordManager.getInstance().setRecordStateListener(new RecordStateListener() {
            @Override
            public void onStateChange(RecordHelper.RecordState state) {
                Log.d(TAG, "onStateChange: 录音状态 == " + state);
            }

            @Override
            public void onError(String error) {

            }
        });

        // 结果回调
        RecordManager.getInstance().setRecordResultListener(new RecordResultListener() {
            @Override
            public void onResult(File result) {
                // Duration is in milliseconds; for example, 2500 ms gives sec = 2 in the log,
                // while recTime itself, 2500, is what the host receives.
                long recTime = mRecStopTime - mRecStartTime;
                long sec = recTime / 1000;
                Log.d(TAG, "onResult: 返回文件 == " + result.getAbsolutePath() + "  时长 == " + recTime + " 秒数 == " + sec);
                mResultRecFile = result.getAbsolutePath();
                if (onContactDialogActionListener != null) {
                    // A cancelled recording still produces a file and still sets mResultRecFile,
                    // but the host is not told about it.
                    if (!isCancelRecFile) {
                        onContactDialogActionListener.onRecFinished(mResultRecFile, recTime);
                    }
                }
            }
        });
        RecordManager.getInstance().setRecordSoundSizeListener(new RecordSoundSizeListener() {
            @Override
            public void onSoundSize(int soundSize) {
                Log.d(TAG, "onSoundSize: " + soundSize);
            }
        });
        RecordManager.getInstance().setRecordDataListener(new RecordDataListener() {
            @Override
            public void onData(byte[] data) {

            }
        });
    }

    /**
     * Code 0 shows the animated recording icon with the slide-up hint, and code 1 shows the cancel
     * icon in the selected state. Any other code, as 2 and 4 are used here, hides the overlay and
     * stops the animation.
     */
    public void showRecordingView(int code){
        if(code ==  0){
            mllRecStatus.setVisibility(VISIBLE);
            mllRecStatus.setSelected(false);
            // The drawable must be an AnimationDrawable, because AnimationUtil.startAnim casts the
            // view's background to one.
            AnimationDrawable drawable = (AnimationDrawable) mContext.getDrawable(R.drawable.voice_recording_anim);
            mIvRecStatus.setBackground(drawable);
            mAnimationUtil.startAnim(mIvRecStatus);
            mTvRecStatus.setText(mContext.getString(R.string.手指上滑取消));
        } else if (code == 1) {
            mllRecStatus.setVisibility(VISIBLE);
            mllRecStatus.setSelected(true);
            mIvRecStatus.setBackground(ContextCompat.getDrawable(mContext, R.mipmap.icon_cancel_rec));
            mTvRecStatus.setText(mContext.getString(R.string.松开手指取消发送));
        } else {
            mllRecStatus.setVisibility(GONE);
            mllRecStatus.setSelected(false);
            mAnimationUtil.clearAnim(mIvRecStatus);
            mTvRecStatus.setText(mContext.getString(R.string.手指上滑取消));
        }
    }

    /**
     * Resets paging so that later pull-downs continue from page 2, and always requests page 1.
     */
    private void loadNewMsg() {
        Log.d(TAG, "loadNewMsg: 静默刷新一次 == ");
        page = 1;
        if (onContactDialogActionListener != null) {
            onContactDialogActionListener.onMessageRefresh(1);
        }
    }

    private void requestSendMsg(String content) {
        if (onContactDialogActionListener != null) {
            onContactDialogActionListener.sendTextMsg(content);
        }
    }

    /**
     * The single entry point for mode changes: it stores the mode, then rebuilds bar visibility
     * for it.
     */
    private void setCurrentInputStatus(InputStatus status) {
        curInputStatus = status;
        onInputStatusChanged();
    }

    private void onInputStatusChanged() {
        switch (curInputStatus) {
            case QUICK_TIP_STATUS:
                loadDefStatus();
                break;
            case INPUT_STATUS:
                loadInputStatus();
                break;
            case PHOTO_STATUS:
                loadAddPhotoStatus();
                break;
            case PRE_SPEAK:
                loadSpeakStatus();
                break;
            default:
                break;
        }
    }

    /**
     * Hides the keyboard, replaces the text field with the speak button and hides every panel,
     * including the @ row.
     */
    private void loadSpeakStatus() {
        hideSoftInput(mContext, mEtInput);

        mIvResumeInputBtn.setVisibility(VISIBLE);
        mBtnSpeakButton.setVisibility(VISIBLE);
        mEtInput.setVisibility(GONE);
        mIvRecordingBtn.setVisibility(GONE);
        mllPhotoOpt.setVisibility(GONE);
        mRvQuick.setVisibility(GONE);
        mllAit.setVisibility(GONE);

        letMsgScrollToBottom();
    }

    /**
     * When the input method is active, the keyboard is hidden first and the photo panel appears
     * 200 ms later on the UI thread, after the hide request has had time to take effect. Otherwise
     * the panel is shown at once.
     */
    private void loadAddPhotoStatus() {
        if (getSoftInputStatus()) {
            hideSoftInput(mContext, mEtInput);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runAddPhotoStatus();
                        }
                    });
                }
            }.start();

        } else {
            runAddPhotoStatus();
        }
    }

    /**
     * Shows the album and camera options below the text field and hides quick tips, the speak
     * button and the @ row.
     */
    private void runAddPhotoStatus() {
        mllPhotoOpt.setVisibility(VISIBLE);
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(VISIBLE);

        mRvQuick.setVisibility(GONE);

        mIvResumeInputBtn.setVisibility(GONE);
        mBtnSpeakButton.setVisibility(GONE);

        mllAit.setVisibility(GONE);

        letMsgScrollToBottom();
    }

    /**
     * The @ row is first made visible with the field, then 300 ms later on the UI thread set from
     * mStaffIsReceived and the list scrolled down. Without staff, the row therefore shows briefly
     * before hiding.
     */
    private void loadInputStatus() {
        Log.d(TAG, "loadInputStatus: 加载了输入状态...");
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(VISIBLE);
        mllAit.setVisibility(VISIBLE);

        mRvQuick.setVisibility(GONE);

        mllPhotoOpt.setVisibility(GONE);

        mIvResumeInputBtn.setVisibility(GONE);
        mBtnSpeakButton.setVisibility(GONE);

        new Thread(){
            @Override
            public void run() {
                super.run();
                try {
                    Thread.sleep(300);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                ((Activity)mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mllAit.setVisibility(mStaffIsReceived ? VISIBLE : GONE);
                        letMsgScrollToBottom();
                    }
                });
            }
        }.start();
    }

    /**
     * Scrolls once at once and again inside runLoadDefStatus, using the same 200 ms keyboard delay
     * as the photo mode.
     */
    private void loadDefStatus() {
        letMsgScrollToBottom();
        if (getSoftInputStatus()) {
            hideSoftInput(mContext, mEtInput);
            new Thread() {
                @Override
                public void run() {
                    super.run();
                    try {
                        Thread.sleep(200);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    ((Activity) mContext).runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            runLoadDefStatus();
                        }
                    });
                }
            }.start();

        } else {
            runLoadDefStatus();
        }
    }

    /**
     * Writes curInputStatus directly rather than through setCurrentInputStatus, so this method
     * does not trigger onInputStatusChanged again.
     */
    private void runLoadDefStatus() {
        curInputStatus = InputStatus.QUICK_TIP_STATUS;

        mIvQuickTipBtn.setVisibility(VISIBLE);
        mEtInput.setVisibility(VISIBLE);
        mIvRecordingBtn.setVisibility(VISIBLE);
        mIvAddPhoto.setVisibility(VISIBLE);

        mRvQuick.setVisibility(VISIBLE);

        mBtnSpeakButton.setVisibility(GONE);
        mIvResumeInputBtn.setVisibility(GONE);

        mllPhotoOpt.setVisibility(GONE);

        mllAit.setVisibility(GONE);

        letMsgScrollToBottom();
    }

    /**
     * Holds the message list and binds each row from one shared layout, showing just one of three
     * blocks: system line, send side or receive side.
     */
    public class RvMessageAdapter extends RecyclerView.Adapter<RvMessageAdapter.RvMessageViewHolder> {

        private Context mContext;
        private LayoutInflater mInflater;
        private RecyclerView mRv;
        private List<MessageItemBean> allMessages;
        private boolean isCalculateHeight = false;

        public RvMessageAdapter(Context context, RecyclerView rv) {
            mContext = context;
            mRv = rv;
            mInflater = LayoutInflater.from(mContext);
        }

        /**
         * Keeps the given list itself rather than a copy; addData later clears and refills that
         * same list.
         */
        public void setData(ArrayList<MessageItemBean> messages) {
            allMessages = messages;
            notifyDataSetChanged();
        }

        /**
         * Puts the older page in front of the current messages. For example, current [C, D] plus
         * history [A, B] gives [A, B, C, D]. setData must have run first, because allMessages
         * receives addAll directly.
         */
        public void addData(ArrayList<MessageItemBean> messages) {
            ArrayList<MessageItemBean> tempData = null;
            if (allMessages != null && allMessages.size() > 0) {
                tempData = new ArrayList<>();
                tempData.addAll(allMessages);
                allMessages.clear();
            }
            allMessages.addAll(messages);
            if (tempData != null && tempData.size() > 0) {
                allMessages.addAll(tempData);
                tempData.clear();
            }
            notifyDataSetChanged();
        }

        public class RvMessageViewHolder extends RecyclerView.ViewHolder {

            TextView mTvSendTime, mTvReceiverTime,
                    mTvSystemStatus,
                    mTvSendText, mTvReceiverText;
            ImageView mIvSendPic, mIvReceiverPic;
            LinearLayout mllSendSound, mllReceiverSound;
            ImageView mIvSendsoundPic, mIvReceiversoundPic;
            TextView mTvSendsoundDuration, mTvReceiversoundDuration;
            ConstraintLayout mClSend, mClReceived;
            ImageView mIvSendPhoto, mIvReceivedPhoto;

            public RvMessageViewHolder(@NonNull View itemView) {
                super(itemView);
                mTvSendTime = itemView.findViewById(R.id.tv_send_time);
                mTvReceiverTime = itemView.findViewById(R.id.tv_receiver_time);
                mTvSystemStatus = itemView.findViewById(R.id.tv_system_status);
                mTvSendText = itemView.findViewById(R.id.tv_send_text);
                mTvReceiverText = itemView.findViewById(R.id.tv_recever_text);
                mIvSendPic = itemView.findViewById(R.id.iv_send_pic);
                mIvReceiverPic = itemView.findViewById(R.id.iv_receiver_pic);
                mllSendSound = itemView.findViewById(R.id.ll_send_sound);
                mllReceiverSound = itemView.findViewById(R.id.ll_receiver_sound);
                mIvSendsoundPic = itemView.findViewById(R.id.iv_sendsound_pic);
                mIvReceiversoundPic = itemView.findViewById(R.id.iv_receiversound_pic);
                mTvSendsoundDuration = itemView.findViewById(R.id.tv_send_duration);
                mTvReceiversoundDuration = itemView.findViewById(R.id.tv_receiver_duration);
                mClSend = itemView.findViewById(R.id.cl_send_msg);
                mClReceived = itemView.findViewById(R.id.cl_receiver_msg);
                mIvSendPhoto = itemView.findViewById(R.id.iv_send_photo);
                mIvReceivedPhoto = itemView.findViewById(R.id.iv_receiver_photo);
            }
        }

        @NonNull
        @Override
        public RvMessageViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            View view = mInflater.inflate(R.layout.msg_item_view, parent, false);
            return new RvMessageViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull RvMessageViewHolder holder, int position) {
            MessageItemBean bean = allMessages.get(position);
            if (bean == null) {
                return;
            }
            toggleShow(holder, bean);
        }

        /**
         * type "2" uses the send-side block, type "0" the centred system text, and any other type
         * the receive-side block.
         */
        public void toggleShow(RvMessageViewHolder holder, MessageItemBean bean) {
            if ("2".equals(bean.type)) { // 客户消息
                dealUserMsg(holder, bean);
            } else if ("0".equals(bean.type)) {
                holder.mTvSystemStatus.setVisibility(VISIBLE);
                holder.mClSend.setVisibility(GONE);
                holder.mClReceived.setVisibility(GONE);
                holder.mTvSystemStatus.setText(bean.content.content);
            } else {  // 店铺自己或骑手消息
                dealShopOrStaffMsg(holder, bean);
            }
        }

        /**
         * Every branch sets the visibility of all three content views (text, voice and photo), so
         * a recycled holder shows only the current message's kind. msg_type "3" is voice, "2" is
         * an image URL, and anything else is text.
         */
        private void dealShopOrStaffMsg(RvMessageViewHolder holder, MessageItemBean bean) {
            holder.mClSend.setVisibility(GONE);
            holder.mClReceived.setVisibility(VISIBLE);
            holder.mTvSystemStatus.setVisibility(GONE);
            holder.mTvReceiverTime.setVisibility(VISIBLE);
            holder.mTvReceiverTime.setText(bean.dateline_label);
            if ("3".equals(bean.content.msg_type)) {
                holder.mTvReceiverText.setVisibility(GONE);
                holder.mIvReceivedPhoto.setVisibility(GONE);

                holder.mllReceiverSound.setVisibility(VISIBLE);
                holder.mTvReceiversoundDuration.setText(bean.content.voice_length);
                holder.mllReceiverSound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            // Playback is left to the host. The callbacks animate this holder's
                            // voice icon, and AnimationUtil stops any other icon that is still
                            // running.
                            onContactDialogActionListener.onStartSound(bean.content.content, new ContactDialogueActivity.PlayCallBack() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(TAG, "onStartPlay: 声音开始播放...");
                                    mAnimationUtil.startAnim(holder.mIvReceiversoundPic);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(TAG, "onPlayComplete: 声音播放完成了...");
                                    mAnimationUtil.clearAnim(holder.mIvReceiversoundPic);
                                }
                            });
                        }
                    }
                });
            } else if ("2".equals(bean.content.msg_type)) {
                holder.mTvReceiverText.setVisibility(GONE);
                holder.mllReceiverSound.setVisibility(GONE);
                holder.mIvReceivedPhoto.setVisibility(VISIBLE);
                Utils.LoadRoundPicture(mContext, bean.content.content, holder.mIvReceivedPhoto);
                holder.mIvReceivedPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onClickPicture(bean.content.content);
                        }
                    }
                });
            } else {
                holder.mTvReceiverText.setVisibility(VISIBLE);
                holder.mllReceiverSound.setVisibility(GONE);
                holder.mIvReceivedPhoto.setVisibility(GONE);
                holder.mTvReceiverText.setText(bean.content.content);
            }
            // The avatar is loaded for every message kind, after the content block is set.
            Utils.LoadRoundPicture(mContext, bean.headimg, holder.mIvReceiverPic);
        }

        /**
         * Mirrors dealShopOrStaffMsg on the send-side views, with the same msg_type rules for
         * voice, image and text.
         */
        private void dealUserMsg(RvMessageViewHolder holder, MessageItemBean bean) {
            holder.mClReceived.setVisibility(GONE);
            holder.mTvSystemStatus.setVisibility(GONE);
            holder.mClSend.setVisibility(VISIBLE);
            holder.mTvSendTime.setText(bean.dateline_label);
            if ("3".equals(bean.content.msg_type)) {
                holder.mTvSendText.setVisibility(GONE);
                holder.mIvSendPhoto.setVisibility(GONE);

                holder.mllSendSound.setVisibility(VISIBLE);
                holder.mTvSendsoundDuration.setText(bean.content.voice_length);
                holder.mllSendSound.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onStartSound(bean.content.content, new ContactDialogueActivity.PlayCallBack() {
                                @Override
                                public void onStartPlay() {
                                    Log.d(TAG, "onStartPlay: 声音开始播放...");
                                    mAnimationUtil.startAnim(holder.mIvSendsoundPic);
                                }

                                @Override
                                public void onPlayComplete() {
                                    Log.d(TAG, "onPlayComplete: 声音播放完成了...");
                                    mAnimationUtil.clearAnim(holder.mIvSendsoundPic);
                                }
                            });
                        }
                    }
                });
            } else if ("2".equals(bean.content.msg_type)) {
                holder.mTvSendText.setVisibility(GONE);
                holder.mllSendSound.setVisibility(GONE);
                holder.mIvSendPhoto.setVisibility(VISIBLE);
                Utils.LoadRoundPicture(mContext, bean.content.content, holder.mIvSendPhoto);
                holder.mIvSendPhoto.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onClickPicture(bean.content.content);
                        }
                    }
                });
            } else {
                holder.mTvSendText.setVisibility(VISIBLE);
                holder.mllSendSound.setVisibility(GONE);
                holder.mIvSendPhoto.setVisibility(GONE);
                holder.mTvSendText.setText(bean.content.content);
            }
            Utils.LoadRoundPicture(mContext, bean.headimg,holder.mIvSendPic);
        }

        @Override
        public int getItemCount() {
            // Returns 0 until setData is called with a list.
            return allMessages == null ? 0 : allMessages.size();
        }

        /**
         * Only flips the one-time flag here; the height work exists only in RvQuickAdapter's
         * version.
         */
        private void calculateRvHeight(TextView tv) {
            if (isCalculateHeight || mRv == null) {
                return;
            }
            isCalculateHeight = true;
        }
    }

    /**
     * Lists quick-reply phrases plus one trailing add button. Tapping a phrase sends it at once as
     * a text message.
     */
    public class RvQuickAdapter extends RecyclerView.Adapter<RvQuickAdapter.RvQuickViewHolder> {
        private Context mContext;
        private LayoutInflater mInflater;
        private RecyclerView mRv;
        private List<QuickTextBean> allQuickTexts;
        private int TYPE_ADDBTN = 0x10;
        private int TYPE_NORMAL = 0x11;
        private boolean isCalculateHeight = false;

        public RvQuickAdapter(Context context, RecyclerView rv) {
            mContext = context;
            mRv = rv;
            mInflater = LayoutInflater.from(context);
        }

        /**
         * Replaces the phrase list; a null list leaves only the add button.
         */
        public void setData(ArrayList<QuickTextBean> items) {
            allQuickTexts = items;
            notifyDataSetChanged();
        }

        public class RvQuickViewHolder extends RecyclerView.ViewHolder {

            public RvQuickViewHolder(@NonNull View itemView) {
                super(itemView);
            }
        }

        @NonNull
        @Override
        public RvQuickViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Rows are plain TextViews built in code, and all their styling is applied in
            // onBindViewHolder.
            TextView textView = new TextView(mContext);
            return new RvQuickViewHolder(textView);
        }

        @Override
        public void onBindViewHolder(@NonNull RvQuickViewHolder holder, int position) {
            TextView textView = (TextView) holder.itemView;
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setBackgroundColor(ContextCompat.getColor(mContext, R.color.white));
            // -1 is MATCH_PARENT width; the height is 48 dp converted to pixels through getDp.
            textView.setLayoutParams(new LinearLayout.LayoutParams(-1, getDp(mContext, 48)));
            textView.setGravity(Gravity.CENTER);
            // Must come after setLayoutParams, because calculateRvHeight reads the height just
            // set.
            calculateRvHeight(textView);
            // The last position is always the add button, whatever the list holds.
            if (getItemViewType(position) == TYPE_ADDBTN) {
                textView.setText(mContext.getString(R.string.添加常用语));
                textView.setTextColor(mContext.getResources().getColor(R.color.blu_theme));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onContactDialogActionListener != null) {
                            onContactDialogActionListener.onAddQuickClicked();
                        }
                    }
                });
            } else {
                // Reached only for positions below the list size, so get(position) stays in range.
                // Empty phrases render but send nothing.
                QuickTextBean quickTextBean = allQuickTexts.get(position);
                textView.setText(quickTextBean.content);
                textView.setTextColor(mContext.getResources().getColor(R.color.color_333333));
                textView.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (!TextUtils.isEmpty(quickTextBean.content)) {
                            requestSendMsg(quickTextBean.content);
                        }
                    }
                });
            }
        }

        @Override
        public int getItemViewType(int position) {
            // With 3 phrases, getItemCount is 4, so position 3 is the add button and positions 0
            // to 2 are phrases.
            if (position == getItemCount() - 1) {
                return TYPE_ADDBTN;
            }
            return TYPE_NORMAL;
        }

        @Override
        public int getItemCount() {
            // One extra row for the add button; a null list gives a count of 1.
            return allQuickTexts != null ? allQuickTexts.size() + 1 : 1;
        }

        /**
         * Runs on the first bind only and fixes the list height to five row heights. At density
         * 2.0 a row is 96 px, so the list becomes 480 px. The RecyclerView's parent must use
         * LinearLayout params, because of the cast.
         */
        private void calculateRvHeight(TextView tv) {
            if (isCalculateHeight || mRv == null) {
                return;
            }
            isCalculateHeight = true;
            if (tv != null) {
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tv.getLayoutParams();
                int height = params.height;
                // list height is always five rows
                height = height * 5;
                LinearLayout.LayoutParams params1 = (LinearLayout.LayoutParams) mRv.getLayoutParams();
                params1.height = height;
                mRv.setLayoutParams(params1);
            }
        }
    }

    /**
     * Forwards to the adapter, which redraws the whole list.
     */
    public void setQuickTextData(ArrayList<QuickTextBean> items) {
        if (mRvQuickAdapter != null)
            mRvQuickAdapter.setData(items);
    }


    /**
     * Only content is read in this class; it is both displayed and sent as the message text.
     */
    public class QuickTextBean {
        public String content;
        public String phrase_id;
        public String dateline_label;
    }

    public  List<PointBean> getAitTextPosition(String msg){
        if(TextUtils.isEmpty(msg)){
            return null;
        }
        if(!msg.contains("@")){
            return null;
        } else if(!msg.contains("客户") && !msg.contains("骑手")){
            return null;
        }
        List<PointBean> pointBeans = new ArrayList<>();
        for (int i = 0; i < msg.length(); i++) {
            String tempAitChar = String.valueOf(msg.charAt(i));
            if(TextUtils.isEmpty(tempAitChar)){
                continue;
            }
            // A "@" in the last position is skipped, so a lone trailing "@" gets no span.
            if (i <= msg.length()-2){
                if (tempAitChar.equals("@")) {
                    if(msg.contains("@客户")){ // @客户
                        PointBean pointBeanShop = new PointBean();
                        pointBeanShop.x = i;
                        pointBeanShop.y = i +3;
                        pointBeans.add(pointBeanShop);
                    } else if(msg.contains("@骑手")){ // @骑手
                        PointBean pointBeanStaff = new PointBean();
                        pointBeanStaff.x = i;
                        pointBeanStaff.y = i +3;
                        pointBeans.add(pointBeanStaff);
                    }
                }
            }
        }
        return pointBeans;
    }

    /**
     * x is the inclusive start index and y the exclusive end index, as used by setSpan.
     */
    public class PointBean {
        public int x = 0;
        public int y = 0;
    }

    /**
     * One instance serves the whole page, so at most one frame animation, whether the recording
     * overlay or a voice bubble, is tracked as running at a time.
     */
    public class AnimationUtil {
        Animation animation;
        View tempView;
        AnimationDrawable tempAnimationDrawable;

        public AnimationUtil(Context context) {
            animation = AnimationUtils.loadAnimation(context, R.anim.scale_rec_icon);
        }

        /**
         * The view's background must be an AnimationDrawable. When a different view starts, the
         * previous drawable is stopped and reset to frame 0. Starting the same view again only
         * restarts it if it is not already running.
         */
        public void startAnim(View mTempView) {
            AnimationDrawable mAnimationDrawable = (AnimationDrawable) mTempView.getBackground();
            if (tempView != mTempView) {
                clearAnim(tempView);
                if (tempAnimationDrawable != null && tempAnimationDrawable.isRunning()) {
                    tempAnimationDrawable.stop();
                    tempAnimationDrawable.selectDrawable(0);
                }
                tempView = mTempView;
            }
            tempAnimationDrawable = mAnimationDrawable;
            if(!mAnimationDrawable.isRunning()){
                mAnimationDrawable.start();
            }
        }

        /**
         * Stops the most recently started drawable, not necessarily the passed view's own, resets
         * it to its first frame and clears any view animation on the view.
         */
        public void clearAnim(View mTempView) {
            if (mTempView != null) {
                if (tempAnimationDrawable != null) {
                    if (tempAnimationDrawable.isRunning()) {
                        tempAnimationDrawable.stop();
                        tempAnimationDrawable.selectDrawable(0);
                    }
                }
                mTempView.clearAnimation();
            }
        }
    }

    /**
     * Replaces the whole list, ends the refresh indicator with the item count and scrolls to the
     * newest message. A null list is ignored.
     */
    public void setMessages(ArrayList<MessageItemBean> messages) {
        if (messages != null) {
            mRvMessageAdapter.setData(messages);
            mLRvAdapter.notifyDataSetChanged();
            mRvMsg.refreshComplete(messages.size());
            letMsgScrollToBottom();
        }
    }

    /**
     * Prepends a history page without scrolling, so the reader stays in place. An empty page shows
     * a no-more-history toast.
     */
    public void addMessages(ArrayList<MessageItemBean> messages) {
        if (messages != null) {
            mRvMessageAdapter.addData(messages);
            mLRvAdapter.notifyDataSetChanged();
            mRvMsg.refreshComplete(messages.size());
            if (messages.size() == 0) {
                ToastUtil.show(mContext, mContext.getString(R.string.没有更多历史消息了));
            }
        }
    }

    /**
     * Converts dp to pixels rounded to nearest; 48 dp at density 1.5 gives 72.0 + 0.5, which
     * truncates to 72.
     */
    public int getDp(Context context, float value) {
        DisplayMetrics display = context.getResources().getDisplayMetrics();
        return (int) ((value * display.density) + 0.5F);
    }

    /**
     * Replaces any earlier listener; the page holds one listener at a time.
     */
    public void setOnContactDialogActionListener(OnContactDialogActionListener actionListener) {
        onContactDialogActionListener = actionListener;
    }

    public interface OnContactDialogActionListener {

        void onClickBack();

        void sendTextMsg(String content);

        /**
         * The callback lets the host report when playback starts and ends, so the bubble's icon
         * animation follows the audio.
         */
        void onStartSound(String content, ContactDialogueActivity.PlayCallBack playCallBack);

        /**
         * Always called with 1, from load-more, resetInput and loadNewMsg.
         */
        void onMessageRefresh(int page);

        /**
         * Receives the already-incremented page number, starting at 2 for the first pull.
         */
        void onLoadHistory(int page);

        /**
         * The duration is in milliseconds, measured between the page's own start and stop
         * timestamps.
         */
        void onRecFinished(String filePath, long duration);

        void onClickPicture(String picUrl);

        void onClickTakePhoto();

        void onClickAlBum();

        void onAddQuickClicked();

        void onClickCallKefu();
    }

    /**
     * Assigned at the start of init, because the first mode setup already calls
     * getSoftInputStatus.
     */
    private InputMethodManager mSoftInputMgr;

    /**
     * Forces the keyboard open for the given view.
     */
    public void showSoftInput(Context context, View view) {
        mSoftInputMgr.showSoftInput(view, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Skips the hide call when the input method reports no active view.
     */
    public void hideSoftInput(Context context, View view) {
        if (getSoftInputStatus()) {
            mSoftInputMgr.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /**
     * InputMethodManager.isActive() with no argument reports whether any view is active in the
     * input method, which is not the same as the keyboard being on screen.
     */
    public boolean getSoftInputStatus() {
        return mSoftInputMgr.isActive();
    }

    /**
     * Scrolls to the index equal to the message count. Any exception from the list is caught and
     * printed, so a scroll on a list that is not ready does not crash the page.
     */
    public void letMsgScrollToBottom() {
        if (mRvMsg != null) {
            try {
                mRvMsg.scrollToPosition(mRvMessageAdapter.getItemCount());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

}
