/*
 * Shows a paged list of money log entries with a total amount, loaded from biz/shop/money/log
 * through a pull-to-refresh layout. onCreate binds views and calls initData, which wires the
 * adapter, row clicks and refresh callbacks, then starts a refresh that triggers the first
 * request. Refresh resets pageNum to 1 and load-more increments it. requestData sends that page,
 * and its callback reads pageNum again to choose between replacing and appending adapter rows.
 * Tapping a row opens MoneyListDetailsActivity with that row's log_id.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.MoneyDetailsAdapter;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 资金明细
 *
 */
public class MoneyDetailActivity extends BaseActivity {

    @BindView(com.dida.shop.R.id.title_name)
    TextView titleName;
    @BindView(R.id.tv_amount)
    TextView tvAmount;
    @BindView(R.id.lv_message)
    ListView lvMessage;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    public MoneyDetailsAdapter adapter;
    /**
     * Replaced by each response's items, so it holds only the most recently fetched page, not the
     * whole list on screen.
     */
    private List<Item> datas = new ArrayList<>();
    /**
     * Page requested last; starts at 1 and is shared between the refresh listener and the response
     * callback.
     */
    int pageNum = 1;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_money_detail);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.资金明细);
        adapter = new MoneyDetailsAdapter(this);
        lvMessage.setAdapter(adapter);
        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The position indexes the adapter's data directly, since no header views are
                // added to this list.
                Item item = (Item) adapter.getDatas().get(position);
                Intent intent = new Intent(MoneyDetailActivity.this ,MoneyListDetailsActivity.class);
                // MoneyListDetailsActivity reads this extra back under the same key.
                intent.putExtra("log_id",item.log_id);
                startActivity(intent);
            }
        });

        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xFF745D5C);
        refreshLayout.setHeaderView(headerView);

        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                super.onRefresh(refreshLayout);
                pageNum = 1;
                requestData("biz/shop/money/log", pageNum);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                super.onLoadMore(refreshLayout);
                pageNum++;
                requestData("biz/shop/money/log", pageNum);
            }
        });

        // With auto load-more, reaching the bottom of the list fires onLoadMore, so paging does
        // not need a manual pull-up.
        refreshLayout.setAutoLoadMore(true);
        // startRefresh runs onRefresh, which makes the page-1 request; nothing else loads data
        // when the screen opens.
        refreshLayout.startRefresh();
    }

    public void requestData(String url, int page) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(url, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                // Both finish calls run on every response, because the callback does not know
                // whether a refresh or a load-more started it.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                datas = result.data.items;
                // The total amount comes with every page and is overwritten each time.
                tvAmount.setText(result.data.money);
                // Example: after two load-mores pageNum is 3, so the page-3 items are appended; a
                // refresh sets it back to 1, and the list is replaced.
                if (pageNum == 1) {
                    adapter.setDatas(datas);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(datas);
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // Only the spinners are stopped; the list, the amount and pageNum keep their
                // values.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
            }
        });
    }

    /**
     * Only the back button is bound to this handler, so every other id falls through to default.
     */
    @OnClick(com.dida.shop.R.id.title_back)
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            default:
                break;
        }
    }
}
