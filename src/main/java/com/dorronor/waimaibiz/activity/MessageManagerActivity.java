package com.dorronor.waimaibiz.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.mode.BaseResponse;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ComTitleAdapter;
import com.dorronor.waimaibiz.adapter.WechatMsgAdapter;
import com.dorronor.waimaibiz.fragment.CustomerBaseFragment;
import com.dorronor.waimaibiz.fragment.MessageComplainFragment;
import com.dorronor.waimaibiz.fragment.MessageEvaluationFragment;
import com.dorronor.waimaibiz.fragment.MessageOrderFragment;
import com.dorronor.waimaibiz.fragment.MessageSystemFragment;
import com.dorronor.waimaibiz.model.MessageBean;
import com.dorronor.waimaibiz.model.MessageListBean;
import com.dorronor.waimaibiz.utils.HttpUtils;
import com.dorronor.waimaibiz.utils.OnRequestSuccess;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.NoSlideViewPager;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Message screen with two title tabs. The first shows four paged message categories and the second
 * shows a refreshable, paged chat list.
 */
public class MessageManagerActivity extends BaseActivity {

    private List<Fragment> fragments = new ArrayList<>();
    private ComTitleAdapter comTitleAdapter;
    private WechatMsgAdapter chatAdapter;
    ImageView titleBack;
    TextView titleName;
    TextView mTvChatTitle;
    TextView mTvRightTitle;
    TextView orderInfoMsg;
    LinearLayout orderInfo;
    TextView evaluateInfoMsg;
    LinearLayout evaluateInfo;
    TextView complaintInfoMsg;
    LinearLayout complaintInfo;
    LinearLayout llQun;
    LinearLayout llDef;
    TextView systemInfoMsg;
    LinearLayout systemInfo;
    NoSlideViewPager viewPager;

    SmartRefreshLayout srlRefresh;
    RecyclerView rvChatMessage;

    /**
     * Index of the page shown first. 0 is the order page.
     */
    private int num = 0;
    private boolean mIsWechatShow = false;
    private static final String TAG = "jyw";

    /**
     * 1-based page number sent to the server. Page 1 also means the adapter is cleared before new
     * items are added.
     */
    private int currentPage = 1;//当前页

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        titleName.setText(R.string.消息管理);
        titleName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTitleStatus(1);
            }
        });
        mTvChatTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                changeTitleStatus(2);
            }
        });
        mTvRightTitle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                readAllMsg();
            }
        });
        chatAdapter = new WechatMsgAdapter(this);
        rvChatMessage.setLayoutManager(new LinearLayoutManager(this));
        rvChatMessage.setAdapter(chatAdapter);
        chatAdapter.setOnItemClickListener(new BaseListener<MessageBean>() {
            @Override
            public void onItemClick(int position, MessageBean messageBean) {
                Utils.goChatPage(MessageManagerActivity.this, messageBean);
            }
        });

        // These indexes must match the order in which the fragments are added below.
        orderInfo.setOnClickListener(new OnTitleClickListener(0));
        evaluateInfo.setOnClickListener(new OnTitleClickListener(1));
        complaintInfo.setOnClickListener(new OnTitleClickListener(2));
        systemInfo.setOnClickListener(new OnTitleClickListener(3));

        // readAllMsg casts the current page to CustomerBaseFragment, so every page added here must
        // be one or the cast throws.
        fragments.add(new MessageOrderFragment());
        fragments.add(new MessageEvaluationFragment());
        fragments.add(new MessageComplainFragment());
        fragments.add(new MessageSystemFragment());
        comTitleAdapter = new ComTitleAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(comTitleAdapter);
        // With four pages, a limit of 3 keeps all of them alive whichever page is current, so
        // switching never recreates a fragment.
        viewPager.setOffscreenPageLimit(3);
        viewPager.setCurrentItem(num, false);

        srlRefresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-to-refresh reloads from the first page, so onSuccess replaces the list
                // rather than appending to it.
                currentPage = 1;
                Log.d(TAG, "onRefresh: 请求数据" + currentPage);
                requestData();
            }
        });

        srlRefresh.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The page is advanced before the request, so onSuccess sees a page above 1 and
                // appends the new items.
                currentPage += 1;
                Log.d(TAG, "onRefresh: 请求数据" + currentPage);
                requestData();
            }
        });
    }

    //全部已读
    public void readAllMsg() {
        int position = viewPager.getCurrentItem();
        CustomerBaseFragment fragment = (CustomerBaseFragment) fragments.get(position);
        fragment.readAllMsg();
    }

    private void requestData() {
        JSONObject json = new JSONObject();
        try {
            json.put("page", currentPage);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpUtils.postUrlWithBaseResponse(this, "biz/waimai/msg/getmsgstatic", json.toString(), true, new OnRequestSuccess<BaseResponse<MessageListBean>>() {
            @Override
            public void onSuccess(String code, BaseResponse<MessageListBean> bizBaseResponse) {
                super.onSuccess(code, bizBaseResponse);
                // Only the first page clears old items. Later pages are added after the ones
                // already shown.
                if (currentPage == 1) {
                    chatAdapter.clearData();
                }
                List<MessageBean> data = bizBaseResponse.data.items;
                // A null or empty item list adds nothing. The following notify still runs, so a
                // cleared page-1 result shows as empty.
                if (data != null && data.size() > 0) {
                    chatAdapter.addData(data);
                }
                chatAdapter.notifyDataSetChanged();
            }

            // Runs whether the request succeeded or not. The same request serves both refresh and
            // load-more, so both indicators are stopped.
            @Override
            public void onAfter() {
                super.onAfter();
                srlRefresh.finishLoadMore();
                srlRefresh.finishRefresh();
            }
        });
    }

    /**
     * A value of 1 selects the message tab and any other value selects the chat tab. Either way
     * the chat list is reloaded from page 1.
     */
    private void changeTitleStatus(int where) {
        Drawable drawable = getDrawable(R.drawable.msgtitle_bottom_line);
        // setCompoundDrawables draws using the drawable's own bounds, so they must be set or the
        // underline would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());

        if (where == 1) {
            titleName.setCompoundDrawables(null, null, null, drawable);
            mTvChatTitle.setCompoundDrawables(null, null, null, null);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            titleName.setTextColor(ContextCompat.getColor(this, R.color.white));
            mTvChatTitle.setTextColor(ContextCompat.getColor(this, R.color.msglist_unselected_textcolor));
            llDef.setVisibility(View.VISIBLE);
            llQun.setVisibility(View.GONE);
            mIsWechatShow = false;
        } else {
            titleName.setCompoundDrawables(null, null, null, null);
            mTvChatTitle.setCompoundDrawables(null, null, null, drawable);
            titleName.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            mTvChatTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
            titleName.setTextColor(ContextCompat.getColor(this, R.color.msglist_unselected_textcolor));
            mTvChatTitle.setTextColor(ContextCompat.getColor(this, R.color.white));
            llDef.setVisibility(View.GONE);
            llQun.setVisibility(View.VISIBLE);
            mIsWechatShow = true;
        }
        currentPage = 1;
        // autoRefresh fires the refresh listener, which resets the page and calls requestData.
        srlRefresh.autoRefresh();

    }

    /**
     * Bound to back_iv by the view binder, so it must stay public with this signature.
     */
    public void onClick(View v) {
        if (v.getId() == R.id.back_iv) {
            finish();
        }
    }

    /**
     * Switches the pager to a fixed page without a scroll animation.
     */
    public class OnTitleClickListener implements View.OnClickListener {
        private int index = 0;

        public OnTitleClickListener(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            viewPager.setCurrentItem(index, false);
        }
    }


    /**
     * Each count is a decimal string. Values below 1 hide the badge and values above 99 show
     * "99+": "0" hides it, "7" shows "7" and "150" shows "99+". Integer.parseInt throws
     * NumberFormatException on null or non-numeric input.
     */
    public void showMessageNum(String orderInfo, String evaluateInfo, String complaintInfo, String systemInfo) {


        if (Integer.parseInt(orderInfo) < 1) {
            orderInfoMsg.setVisibility(View.GONE);
        } else {
            orderInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(orderInfo) > 99) {
                orderInfoMsg.setText("99+");
            } else {
                orderInfoMsg.setText(orderInfo);
            }
        }

        if (Integer.parseInt(evaluateInfo) < 1) {

            evaluateInfoMsg.setVisibility(View.GONE);
        } else {
            evaluateInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(evaluateInfo) > 99) {
                evaluateInfoMsg.setText("99+");
            } else {
                evaluateInfoMsg.setText(evaluateInfo);
            }

        }


        if (Integer.parseInt(complaintInfo) < 1) {

            complaintInfoMsg.setVisibility(View.GONE);
        } else {
            complaintInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(complaintInfo) > 99) {
                complaintInfoMsg.setText("99+");
            } else {
                complaintInfoMsg.setText(complaintInfo);
            }

        }

        if (Integer.parseInt(systemInfo) < 1) {

            systemInfoMsg.setVisibility(View.GONE);
        } else {
            systemInfoMsg.setVisibility(View.VISIBLE);
            if (Integer.parseInt(systemInfo) > 99) {
                systemInfoMsg.setText("99+");
            } else {
                systemInfoMsg.setText(systemInfo);
            }

        }

    }
}
