/*
 * Shows the specification items of one product in a pull-to-refresh list and lets the user delete
 * an item or open a screen to add one. onCreate binds the views, then initData wires up the
 * adapter, the refresh header and footer, and starts a refresh. The refresh listener posts the
 * product id and fills the adapter and the title from the response. A delete reported by the
 * adapter records the row position in p, and a successful delete request removes that same
 * position. A RefreshEvent with the message "spe_ok" starts a new refresh while the activity is
 * registered on EventBus.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.SpecificationAdapter;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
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

@Deprecated
public class SpecificationActivity extends BaseActivity {

    @BindView(com.dida.shop.R.id.title_name)
    TextView titleName;
    @BindView(R.id.list_view)
    ListView lvMessage;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;

    private String product_id;
    /**
     * Each successful load replaces this list wholesale rather than appending to it.
     */
    private List<Item> itemes = new ArrayList<>();
    private SpecificationAdapter adapter;
    /**
     * Position of the row whose delete is in flight: -1 until the adapter reports a change, then
     * read in requestDelete's success callback.
     */
    private int p = -1; //记录位置

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_specification);
        // Binding has to come before initData, which uses lvMessage and refreshLayout right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);

        product_id = getIntent().getStringExtra("product_id");
        adapter = new SpecificationAdapter(this);
        lvMessage.setAdapter(adapter);
        // The adapter reports an action name and a row index. Every call updates p, but only
        // "delete" sends a request.
        adapter.setChangeListener(new SpecificationAdapter.OnChangeListener() {
            @Override
            public void change(String state, int i) {
                p = i;
                Item itemsBean = (Item) adapter.getDatas().get(i);
                if ("delete".equals(state)) {
                    requestDelete("biz/waimai/product/product/spec/delete", itemsBean.spec_id);
                }
            }
        });
        SinaRefreshView sinaHeadView = new SinaRefreshView(this);
        sinaHeadView.setArrowResource(R.mipmap.arrow);
        sinaHeadView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(sinaHeadView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                request("biz/waimai/product/product/spec/items", product_id);
            }

            @Override
            public void onLoadMore(final TwinklingRefreshLayout refreshLayout) {
            }
        });
        // With load-more off, the list comes from the single items request in onRefresh.
        refreshLayout.setEnableLoadmore(false);
        // Starting the refresh from code runs onRefresh, so the first load takes the same path as
        // a manual pull.
        refreshLayout.startRefresh();
    }

    /**
     * Both ids route to this handler, and the switch picks the action by view id.
     */
    @OnClick({com.dida.shop.R.id.title_back, R.id.ll_bottom})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.ll_bottom:
                intent.setClass(this, AddSpecificationActivity.class);
                // The add screen gets a type of "add" plus the current product id as extras.
                intent.putExtra("type", "add");
                intent.putExtra("product_id", product_id);
                startActivity(intent);
                break;
            case com.dida.shop.R.id.title_back:
                finish();
                break;
        }
    }

    /**
     * Posts {"product_id": ...} to the endpoint named by tag. On success it swaps in the returned
     * items and sets the title to the product name.
     */
    public void request(String tag, String product_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("product_id", product_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        HttpRequestUtil.httpRequest(tag, jsonObject.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                // The refresh indicator is stopped on both success and failure, so the header
                // never stays spinning.
                refreshLayout.finishRefreshing();
                Data data = bizResponse.data;
                itemes = data.items;
                adapter.setDatas(itemes);
                adapter.notifyDataSetChanged();
                titleName.setText(data.product_name);
            }

            @Override
            public void onFailure(int bizError, String errMsg) {
                refreshLayout.finishRefreshing();
            }
        });
    }

    /**
     * Posts {"spec_id": ...} to the endpoint named by tag, behind a progress dialog that both
     * callbacks dismiss.
     */
    public void requestDelete(String tag, String spec_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("spec_id", spec_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        final String json = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(tag, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SpecificationActivity.this, getString(R.string.删除成功));
                // Removes by the saved position p, not by spec id, then redraws the list.
                adapter.getDatas().remove(p);
                adapter.notifyDataSetChanged();

            }

            @Override
            public void onFailure(int bizError, String errMsg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Subscribe
    public void onEventMainThread(RefreshEvent event) {
        // Only the "spe_ok" message reloads the list; any other message is ignored.
        if (event.getmMsg().equals("spe_ok")){
            refreshLayout.startRefresh();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from delivering events to, or holding, the destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }
}
