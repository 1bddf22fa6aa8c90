/*
 * Shows one customer comment fetched by its id and, in reply mode, lets the user type and send a
 * reply. Callers build the launch intent with buildIntent. onCreate binds the views, and initView
 * then reads the extras, adjusts which controls are shown, wires the Rx listeners and requests the
 * comment detail. A detail response fills in the name, avatar, date, rating, text and a photo
 * grid. A successful reply posts a RefreshEvent, sets RESULT_OK and closes the screen. Every
 * subscription goes into one CompositeDisposable, which onDestroy disposes.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Member;
import com.biz.httputils.net.ResponseCheck;
import com.biz.httputils.net.RetrofitClient;
import com.common.utils.DialogTransformer;
import com.common.utils.TimeFormatUtil;
import com.jakewharton.rxbinding2.view.RxView;
import com.jakewharton.rxbinding2.widget.RxTextView;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.EvaluationPhotoAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.net.ApiService;
import com.dorronor.waimaibiz.net.ApiSubscriber;
import com.dorronor.waimaibiz.utils.Utils;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import me.xdj.view.SimpleMultiStateView;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The view fields are package-private because the view binder assigns them directly.
 */
public class EvaluationReplyActivity2 extends BaseActivity {
    ImageButton ibBack;
    TextView tvTitle;
    TextView tvRightText;
    ImageView ivHead;
    TextView tvName;
    AppCompatRatingBar rbStar;
    TextView tvEvaluation;
    RecyclerView rvPicture;
    TextView tvTime;
    EditText etReply;
    TextView tvTextCount;
    Button btConfirm;
    NestedScrollView nsvList;
    SimpleMultiStateView msvMultiple;
    ConstraintLayout contentContainer;

    TextView tag1;

    private ApiService apiService;
    private CompositeDisposable compositeDisposable;
    private String commentId;
    private static final String INTENT_PARAM_COMMENT_ID = "comment_id";
    private static final String INTENT_PARAM_REPLY_MODE = "replyMode";
    /**
     * This default is always overwritten in initView from the intent extras.
     */
    private boolean isReplyMode = true;

    public EvaluationReplyActivity2() {
    }

    /**
     * The extra keys written here are the same ones initView reads back.
     */
    public static Intent buildIntent(Context context, String commentId, boolean isReplyMode) {
        Intent intent = new Intent(context, EvaluationReplyActivity2.class);
        intent.putExtra(INTENT_PARAM_COMMENT_ID, commentId);
        intent.putExtra(INTENT_PARAM_REPLY_MODE, isReplyMode);
        return intent;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evaluation_reply2);
        // Binding has to happen before initView, which uses the bound views straight away.
        ButterKnife.bind(this);
        initView();
    }

    protected void initView() {
        apiService = RetrofitClient.getRetrofit().create(ApiService.class);
        // Created before initObserver and requestData, because both add their subscriptions to it.
        compositeDisposable = new CompositeDisposable();
        commentId = getIntent().getStringExtra(INTENT_PARAM_COMMENT_ID);
        // An explicit replyMode extra wins. Without one, the mode is the inverse of a
        // "viewComment" flag. For example, viewComment=true alone gives view-only mode, and no
        // extras at all give reply mode.
        isReplyMode = getIntent().getBooleanExtra(INTENT_PARAM_REPLY_MODE, !getIntent().getBooleanExtra("viewComment", false));
        // This initial state holds until the detail request switches it to 10001 on success or
        // 10004 on failure.
        msvMultiple.setViewState(10002);
        tvTitle.setText(isReplyMode ? R.string.评论回复 : R.string.查看评论);
        ibBack.setOnClickListener(v -> finish());
        // In view mode the confirm button, the counter and tag1 are hidden and the text field is
        // disabled, so nothing can be submitted.
        btConfirm.setVisibility(isReplyMode ? View.VISIBLE : View.GONE);
        etReply.setEnabled(isReplyMode);
        tvTextCount.setVisibility(isReplyMode ? View.VISIBLE : View.GONE);
        tag1.setVisibility(isReplyMode ? View.VISIBLE : View.GONE);
        initObserver();
        requestData();
    }

    private void initObserver() {
        // Updates the counter on every text change. RxTextView emits the current text on
        // subscribe, so the count shows immediately.
        compositeDisposable.add(
                RxTextView.textChanges(etReply)
                        .map(CharSequence::length)
                        .subscribe(count -> tvTextCount.setText(getString(R.string.text_count_format, count)))
        );

        // When focus arrives while the field holds user text, such as "abc", the filter rejects
        // the event and the text is kept.
        compositeDisposable.add(
                RxView.focusChanges(etReply)
                        .filter(hasFocus -> {
                            String reply = etReply.getText().toString();
                            boolean defReply = getString(R.string.default_reply).equals(reply);
                            boolean empty = TextUtils.isEmpty(reply);
                            // clear the default text on focus, restore it when the field is left empty
                            return hasFocus && defReply || !hasFocus && empty;
                        })
                        .subscribe(hasFocus -> etReply.setText(hasFocus ? "" : getString(R.string.default_reply)))
        );

        // Tapping outside the field takes focus away, which lets the focus rule above restore the
        // default text if the field is empty, and hides the keyboard.
        compositeDisposable.add(
                RxView.clicks(contentContainer)
                        .subscribe(o -> {
                            etReply.clearFocus();
                            InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                            if (imm != null && imm.isActive()) {
                                imm.hideSoftInputFromWindow(etReply.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                            }
                        })
        );

        // The empty check runs before throttling, so each empty tap shows the tip. throttleFirst
        // then drops any further valid taps within one second of an accepted one, so a double tap
        // sends a single reply.
        compositeDisposable.add(
                RxView.clicks(btConfirm)
                        .filter(o -> validReply())
                        .throttleFirst(1, TimeUnit.SECONDS)
                        .toFlowable(BackpressureStrategy.BUFFER)
                        .subscribeOn(AndroidSchedulers.mainThread())
                        .observeOn(Schedulers.io())
                        .flatMap(o -> replyComment(commentId, etReply.getText().toString()))
                        .observeOn(AndroidSchedulers.mainThread())
                        .map(new ResponseCheck<>(true))
                        .subscribeWith(new ApiSubscriber<Object>(true) {
                            @Override
                            public void onSuccess(Object response) {
                                // Other screens listening for "eva_ok" can refresh. setResult runs
                                // before finish so the caller receives RESULT_OK.
                                EventBus.getDefault().post(new RefreshEvent("eva_ok"));
                                setResult(Activity.RESULT_OK);
                                finish();
                            }

                            @Override
                            public void onFailure(Throwable t) {
                            }
                        })
        );
    }

    /**
     * Builds a JSON body with comment_id and reply and sends it to the reply endpoint path.
     */
    private Flowable<BaseResponse<Data>> replyComment(String commentId, String replyText) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", commentId);
            jsonObject.put("reply", replyText);
            return apiService.requestReplyComment(jsonObject.toString(), "biz/waimai/comment/reply");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Only an empty field is rejected, with a short toast. Any non-empty text passes.
     */
    private boolean validReply() {
        boolean empty = TextUtils.isEmpty(etReply.getText().toString());
        if (empty) {
            Toast.makeText(this, R.string.empty_reply_tip, Toast.LENGTH_SHORT).show();
        }
        return !empty;
    }

    /**
     * Fetches the comment detail, using a JSON body that holds only comment_id.
     */
    private void requestData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("comment_id", commentId);
        } catch (JSONException e) {
            e.printStackTrace();
            // If building the body fails, no request is made and the view keeps its initial state.
            return;
        }
        compositeDisposable.add(
                apiService.requestCommentDetail(jsonObject.toString(), "biz/waimai/comment/detail")
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .compose(new DialogTransformer<>(this, true))
                        .map(new ResponseCheck<>(false))
                        .subscribeWith(new ApiSubscriber<Data>(true) {
                            @Override
                            public void onSuccess(Data response) {
                                msvMultiple.setViewState(10001);
                                fillData(response);
                            }

                            @Override
                            public void onFailure(Throwable t) {
                                msvMultiple.setViewState(10004);
                            }
                        })
        );
    }

    /**
     * Fills the header, rating, text and photos from the detail response.
     */
    private void fillData(Data data) {
        Member member = data.member;
        tvName.setText(member.nickname);
        // Concatenating with "" turns a null face value into the string "null" rather than passing
        // null on.
        Utils.setImg(this, ivHead, member.face + "");
        // dateline is turned into a string and formatted as a year-month-day date.
        String time = TimeFormatUtil.timestampFormat(String.valueOf(data.dateline), "yyyy-MM-dd");
        tvTime.setText(time);
        rbStar.setRating(Utils.parseFloat(data.score));
        tvEvaluation.setText(data.content);

        // The grid is shown only for a non-empty photo list. In that case it gets three columns
        // and a fresh adapter; otherwise it stays GONE.
        boolean hasPictures = data.photo_list != null && data.photo_list.size() > 0;
        rvPicture.setVisibility(hasPictures ? View.VISIBLE : View.GONE);
        if (hasPictures) {
            rvPicture.setLayoutManager(new GridLayoutManager(this, 3));
            EvaluationPhotoAdapter adapter = new EvaluationPhotoAdapter(this);
            adapter.addData(data.photo_list);
            // Tapping a photo opens LookImageActivity with the full photo list under "pics" and
            // the tapped position under "page".
            adapter.setOnItemClickListener((position, view1) -> {
                ArrayList<String> pics = adapter.getData();
                Intent intent = new Intent(this, LookImageActivity.class);
                Bundle bundle = new Bundle();
                bundle.putStringArrayList("pics", pics);
                intent.putExtras(bundle);
                intent.putExtra("page", position);
                startActivity(intent);
                // The fade transition is applied right after startActivity, so it replaces the
                // default animation for this launch.
                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
            });
            rvPicture.setAdapter(adapter);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where onCreate ended before initView created the
        // container. Disposing stops any pending request or listener from reaching views that have
        // been destroyed.
        if (compositeDisposable != null && !compositeDisposable.isDisposed()) {
            compositeDisposable.dispose();
        }
    }
}
