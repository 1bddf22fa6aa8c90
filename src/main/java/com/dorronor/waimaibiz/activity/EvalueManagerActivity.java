/*
 * Shows the shop's reviews in a pull-to-refresh list, filtered by three drop-down menus. initData
 * builds the list adapter, the refresh header and footer, and three popups that share one layout.
 * Choosing an item in a popup stores a numeric filter code, closes the popup and restarts a
 * refresh. Each refresh or load-more goes through requestData, which posts the page number and the
 * three codes, then replaces or appends the adapter's items according to pageNum. Header taps
 * toggle the popups so that only one is open at a time, and a RefreshEvent with message "eva_ok"
 * forces a reload.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.EvaCommonAdapter;
import com.dorronor.waimaibiz.adapter.ShopEvaluationAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.Utils;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价管理
 */
public class EvalueManagerActivity extends BaseActivity {
    TextView titleName;
    LinearLayout llNoData;
    ListView listView;
    TwinklingRefreshLayout refreshLayout;
    TextView tvContent;
    LinearLayout llContent;
    TextView tvSatisfaction;
    LinearLayout llSatisfaction;
    TextView tvStatus;
    LinearLayout llStatus;
    View line;
    /**
     * Page last requested: 1 means the results replace the list, and any higher value means they
     * are appended.
     */
    private int pageNum = 1;
    private ShopEvaluationAdapter adapter;
    private EvaCommonAdapter contentAdapter, satisfactionAdapter, statusAdapter;
    PopupWindow contentByPop, satisfactionByPop, statusByPop;
    ListView contentByList, satisfactionByList, statusByList;
    List<String> contentByData = new ArrayList<>();
    List<String> satisfactionByData = new ArrayList<>();
    List<String> statusByData = new ArrayList<>();
    /**
     * Filter codes sent with every request; each starts at 1, the code for the first entry of its
     * menu.
     */
    private int mContent = 1;
    private int mType = 1;
    private int mReply = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eva_manager);
        // Binding must run before initData, which uses titleName, listView and refreshLayout right
        // away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister call in onDestroy.
        EventBus.getDefault().register(this);
        titleName.setText(R.string.评价管理);
        adapter = new ShopEvaluationAdapter(this);
        listView.setAdapter(adapter);
        final SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView bottonView = new LoadingView(this);
        refreshLayout.setBottomView(bottonView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // A pull-down always restarts from the first page, so the result replaces the
                // list.
                pageNum = 1;
                requestData("biz/waimai/comment/items", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // Incremented before the request, so the callback sees pageNum above 1 and
                // appends.
                pageNum++;
                requestData("biz/waimai/comment/items", pageNum);

            }
        });
        // Loads the next page when the list is scrolled to the bottom, without a pull-up gesture.
        refreshLayout.setAutoLoadMore(true);

        LayoutInflater inflater = LayoutInflater.from(this);
        contentByData.add(getString(R.string.全部));
        contentByData.add(getString(R.string.有内容));
        // Each popup inflates its own copy of popup_choose; lv_view holds the options, and
        // frame_layout is the area around them, where a tap only closes the popup.
        View contentView = inflater.inflate(R.layout.popup_choose, null);
        contentByList = (ListView) contentView.findViewById(R.id.lv_view);
        ((FrameLayout) contentView.findViewById(R.id.frame_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop(0);
            }
        });
        contentAdapter = new EvaCommonAdapter(this);
        contentAdapter.setData(contentByData);
        contentByList.setAdapter(contentAdapter);
        contentByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                contentAdapter.setSelected(position);
                contentAdapter.notifyDataSetChanged();
                // Position 0 ends as code 1 and position 1 as code 2. The header goes back to the
                // 有无内容 label for position 0 and shows the picked text otherwise.
                mContent = position + 1;
                if (position == 0) {
                    tvContent.setText(R.string.有无内容);
                    mContent = 1;
                } else {
                    tvContent.setText(contentByData.get(position));
                    mContent = 2;
                }
                dismissPop(0);
                // startRefresh sets off onRefresh, which resets pageNum to 1 and requests again
                // with the new code.
                refreshLayout.startRefresh();
            }
        });
        // The popup spans its full parent, so frame_layout can catch taps outside the list.
        contentByPop = new PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        satisfactionByData.add(getString(R.string.全部));
        satisfactionByData.add(getString(R.string.满意));
        satisfactionByData.add(getString(R.string.不满意));
        satisfactionByData.add(getString(R.string.一般));
        View satisfactionView = inflater.inflate(R.layout.popup_choose, null);
        satisfactionByList = (ListView) satisfactionView.findViewById(R.id.lv_view);
        ((FrameLayout) satisfactionView.findViewById(R.id.frame_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop(1);
            }
        });
        satisfactionAdapter = new EvaCommonAdapter(this);
        satisfactionAdapter.setData(satisfactionByData);
        satisfactionByList.setAdapter(satisfactionAdapter);
        satisfactionByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                satisfactionAdapter.setSelected(position);
                satisfactionAdapter.notifyDataSetChanged();
                // The code is the list position plus one: the fourth entry, at position 3, sends
                // type 4.
                mType = position + 1;
                if (position == 0) {
                    tvSatisfaction.setText(R.string.满意程度);
                } else {
                    tvSatisfaction.setText(satisfactionByData.get(position));
                }
                dismissPop(1);
                refreshLayout.startRefresh();
            }
        });
        satisfactionByPop = new PopupWindow(satisfactionView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        statusByData.add(getString(R.string.全部));
        statusByData.add(getString(R.string.已回复));
        statusByData.add(getString(R.string.未回复));
        View statusView = inflater.inflate(R.layout.popup_choose, null);
        statusByList = (ListView) statusView.findViewById(R.id.lv_view);
        ((FrameLayout) statusView.findViewById(R.id.frame_layout)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissPop(2);
            }
        });
        statusAdapter = new EvaCommonAdapter(this);
        statusAdapter.setData(statusByData);
        statusByList.setAdapter(statusAdapter);
        statusByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                statusAdapter.setSelected(position);
                statusAdapter.notifyDataSetChanged();
                // Same rule as the other menus: the third entry, at position 2, sends reply 3.
                mReply = position + 1;
                if (position == 0) {
                    tvStatus.setText(R.string.回复状态);
                } else {
                    tvStatus.setText(statusByData.get(position));
                }
                dismissPop(2);
                refreshLayout.startRefresh();
            }
        });
        statusByPop = new PopupWindow(statusView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // Loads the first page as soon as the screen is built.
        refreshLayout.startRefresh();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Receives all four bound click listeners. A tap on a filter header first closes the other two
     * popups, then toggles its own. An opened header stays marked selected until dismissPop clears
     * it.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_content:
                dismissPop(1);
                dismissPop(2);
                if (contentByPop.isShowing()) {
                    dismissPop(0);
                } else {
                    // Anchored under line with zero offsets.
                    Utils.showAsDropDown(contentByPop, line, 0, 0);
                    llContent.setSelected(true);
                }
                break;
            case R.id.ll_satisfaction:
                dismissPop(0);
                dismissPop(2);
                if (satisfactionByPop.isShowing()) {
                    dismissPop(1);
                } else {
                    Utils.showAsDropDown(satisfactionByPop, line, 0, 0);
                    llSatisfaction.setSelected(true);
                }
                break;
            case R.id.ll_status:
                dismissPop(0);
                dismissPop(1);
                if (statusByPop.isShowing()) {
                    dismissPop(2);
                } else {
                    Utils.showAsDropDown(statusByPop, line, 0, 0);
                    llStatus.setSelected(true);
                }
                break;
            // title_back is taken from com.dida.shop.R, the same class the binder used for this
            // id.
            case com.dida.shop.R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Index 0, 1 and 2 select the content, satisfaction and status popup, and any other value does
     * nothing. The header is unselected even when its popup was not showing, so onClick can call
     * this freely for menus that are already closed. The null check lets this run before the
     * popups exist.
     */
    public void dismissPop(int i) {
        switch (i) {
            case 0:
                if (contentByPop != null && contentByPop.isShowing()) {
                    contentByPop.dismiss();
                }
                llContent.setSelected(false);
                break;
            case 1:
                if (satisfactionByPop != null && satisfactionByPop.isShowing()) {
                    satisfactionByPop.dismiss();
                }
                llSatisfaction.setSelected(false);
                break;
            case 2:
                if (statusByPop != null && statusByPop.isShowing()) {
                    statusByPop.dismiss();
                }
                llStatus.setSelected(false);
                break;
        }
    }

    /**
     * The page travels in the request body, but the callback's choice between replace and append
     * reads the field pageNum at response time, not page.
     */
    public void requestData(String url, int page) {
        JSONObject object = new JSONObject();
        try {
            object.put("page", page);
            object.put("content", mContent);
            object.put("type", mType);
            object.put("reply", mReply);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, object.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both stop calls run on every outcome, ending whichever of refresh or load-more
                // is active.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                List<Item> data = response.data.items;
                // Page 1 replaces the list, as after a filter change; later pages are added after
                // the current items.
                if (pageNum == 1) {
                    adapter.setDatas(data);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(data);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Any other message is ignored; a match reloads from page 1 with the current filters.
        if ("eva_ok".equals(event.getmMsg())) {
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Undoes the registration made in initData.
        EventBus.getDefault().unregister(this);
    }
}
