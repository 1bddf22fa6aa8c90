/*
 * Shows the shop's daily figures and a grouped menu of management actions, both rebuilt from one
 * shop-info request. The request runs when the activity is created, when the fragment is shown
 * again after being hidden, and on pull-to-refresh. Each success replaces the adapter's groups and
 * also copies several response values into static Api fields and a value store, which the menu
 * building then reads. A tap on an action comes back through onItemClick, which chooses how to
 * open the target screen from the action's activity class and the extra value it carries.
 */
package com.dorronor.waimaibiz.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.common.bleutils.ValueStoreUtil;
import com.common.listener.BaseListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.BusinessHoursSettingActivity;
import com.dorronor.waimaibiz.activity.EvalueManagerActivity;
import com.dorronor.waimaibiz.activity.FragmentContainerActivity;
import com.dorronor.waimaibiz.activity.GoodsManagerActivity;
import com.dorronor.waimaibiz.activity.HistoryOrderActivity;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MessageManagerActivity;
import com.dorronor.waimaibiz.activity.ShopLiveActivity;
import com.dorronor.waimaibiz.activity.ShopSettingActivity;
import com.dorronor.waimaibiz.adapter.ShopManageItemAdapter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.ShopManageAction;
import com.dorronor.waimaibiz.model.ShopManageItem;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class ShopManagerFragment extends BaseFragment implements BaseListener<ShopManageAction> {
    /**
     * Holds the last shop-info payload; it is replaced on each successful request and is null
     * until the first one arrives.
     */
    private Data data;
    private ShopManageItemAdapter itemAdapter;
    /**
     * These four view fields are assigned by the generated view binder during ButterKnife.bind and
     * set back to null when it unbinds, so they stay package-visible.
     */
    RecyclerView rcvAction;
    SmartRefreshLayout srlRefresh;
    TextView tvOrderCount;
    TextView tvTurnover;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflating with a null parent means the root's XML layout parameters are not applied, and
        // the view fields are usable only after the bind call that follows.
        View view = inflater.inflate(R.layout.fragment_new_shop_manager_layout2, null);
        ButterKnife.bind(this, view);
        this.srlRefresh.setRefreshHeader(new ClassicsHeader(getContext()));
        // Only pull-down refresh is enabled. Each pull repeats the shop-info request, and its
        // callback ends the refresh animation on both success and failure.
        this.srlRefresh.setEnableLoadMore(false);
        this.srlRefresh.setEnableRefresh(true);
        this.srlRefresh.setOnRefreshListener(refreshLayout -> request("biz/shop/shop/info"));
        this.itemAdapter = new ShopManageItemAdapter(getContext());
        // Orientation 1 is LinearLayoutManager.VERTICAL and the layout is not reversed, so groups
        // stack top to bottom in the order they are added.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext(), 1, false);
        this.rcvAction.setLayoutManager(layoutManager);
        this.rcvAction.setAdapter(this.itemAdapter);
        // The adapter reports taps back to this fragment through the BaseListener interface, which
        // leads to onItemClick.
        this.itemAdapter.setActionListener(this);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        request("biz/shop/shop/info");
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // The null check skips the request while the views are unbound, because the success
        // callback writes straight into srlRefresh and the text views.
        if (!hidden && this.srlRefresh != null) {
            request("biz/shop/shop/info");
        }
    }

    public void request(String url) {
        // The body is always an empty JSON object, so the endpoint receives no parameters from
        // this fragment.
        JSONObject jsonObject = new JSONObject();
        String stringBody = jsonObject.toString();
        HttpRequestUtil.httpRequest(url, stringBody, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ShopManagerFragment.this.data = response.data;
                ShopManagerFragment.this.srlRefresh.finishRefresh();
                ShopManagerFragment.this.tvOrderCount.setText(ShopManagerFragment.this.data.today_order);
                ShopManagerFragment.this.tvTurnover.setText(ShopManagerFragment.this.data.today_amount);
                // The Api static fields are written before the actions below are built. The three
                // optional actions read their URLs from Api.yxOrderUrl, yxBillsUrl and yxGoodsUrl
                // at construction time and are added only when those values are non-empty.
                Api.yxOrderUrl = ShopManagerFragment.this.data.qiang_order_url;
                Api.yxBillsUrl = ShopManagerFragment.this.data.qiang_bills_url;
                Api.yxGoodsUrl = ShopManagerFragment.this.data.qiang_product_url;
                Api.wxAppId = ShopManagerFragment.this.data.wxapp_appid;
                Api.haveLive = ShopManagerFragment.this.data.have_live;
                ValueStoreUtil.getInstance().putValueInMemory("tangShiInstructionLink", ShopManagerFragment.this.data.dine_intro_link);
                // Clearing first keeps repeated refreshes from stacking duplicate groups; the full
                // list is then added back in one addData call.
                ShopManagerFragment.this.itemAdapter.clearData();
                List<ShopManageItem> itemList = new ArrayList<>();
                List<ShopManageAction> item1 = new ArrayList<>();
                List<ShopManageAction> item2 = new ArrayList<>();
                List<ShopManageAction> item3 = new ArrayList<>();
                List<ShopManageAction> item4 = new ArrayList<>();
                List<ShopManageAction> item5 = new ArrayList<>();
                // The third constructor argument is the action's extra data, and its type depends
                // on the target. It is a Boolean for GoodsManagerActivity, a URL string for
                // IdentifyWebViewActivity, a fragment's simple class name for
                // FragmentContainerActivity, or null for a plain launch.
                ShopManageAction shopManageAction1 = new ShopManageAction("外卖商品", R.mipmap.shop_manage_goods_wm, false, GoodsManagerActivity.class);
                ShopManageAction shopManageAction2 = new ShopManageAction("堂食商品", R.mipmap.shop_manage_goods_ts, true, GoodsManagerActivity.class);
                item1.add(shopManageAction1);
                item1.add(shopManageAction2);
                ShopManageAction shopManageAction3 = new ShopManageAction("在线对话", R.mipmap.shop_manage_message_online, false, MessageManagerActivity.class);
                ShopManageAction shopManageAction4 = new ShopManageAction("评价管理", R.mipmap.shop_manage_message_evaluate, true, EvalueManagerActivity.class);
                item2.add(shopManageAction3);
                item2.add(shopManageAction4);
                ShopManageAction shopManageAction5 = new ShopManageAction("订单对账", R.mipmap.shop_manage_money_order, Api.RECONCILIATION, IdentifyWebViewActivity.class);
                ShopManageAction shopManageAction6 = new ShopManageAction("历史订单", R.mipmap.shop_manage_message_history_order, null, HistoryOrderActivity.class);
                item3.add(shopManageAction5);
                item3.add(shopManageAction6);
                ShopManageAction shopManageAction7 = new ShopManageAction("活动中心", R.mipmap.shop_manage_operate_activty, Api.ACTIVITYCENTER, IdentifyWebViewActivity.class);
                ShopManageAction shopManageAction8 = new ShopManageAction("店铺设置", R.mipmap.shop_manage_operate_setting, null, ShopSettingActivity.class);
                ShopManageAction shopManageAction9 = new ShopManageAction("营业时间", R.mipmap.shop_manage_operate_time, null, BusinessHoursSettingActivity.class);
                ShopManageAction shopManageAction10 = new ShopManageAction("配送合作", R.mipmap.shop_manage_operate_peisong, Api.DISTRIBUTIONCOOPERATION, IdentifyWebViewActivity.class);
                ShopManageAction shopManageAction11 = new ShopManageAction("直播申请", R.mipmap.shop_manage_operate_peisong, null, ShopLiveActivity.class);
                ShopManageAction shopManageAction12 = new ShopManageAction("优选订单", R.mipmap.shop_manage_operate_peisong, Api.yxOrderUrl, IdentifyWebViewActivity.class);
                ShopManageAction shopManageAction13 = new ShopManageAction("优选对账", R.mipmap.shop_manage_operate_peisong, Api.yxBillsUrl, IdentifyWebViewActivity.class);
                ShopManageAction shopManageAction14 = new ShopManageAction("优选商品", R.mipmap.shop_manage_operate_peisong, Api.yxGoodsUrl, IdentifyWebViewActivity.class);
                item4.add(shopManageAction7);
                item4.add(shopManageAction8);
                item4.add(shopManageAction9);
                item4.add(shopManageAction10);
                // Worked case: with have_live "1", a non-empty order URL, and empty bills and
                // goods URLs, this group holds the four fixed actions plus the live and order
                // actions, six in all.
                if ("1".equals(Api.haveLive)) {
                    item4.add(shopManageAction11);
                }
                if (!TextUtils.isEmpty(Api.yxOrderUrl)) {
                    item4.add(shopManageAction12);
                }
                if (!TextUtils.isEmpty(Api.yxBillsUrl)) {
                    item4.add(shopManageAction13);
                }
                if (!TextUtils.isEmpty(Api.yxGoodsUrl)) {
                    item4.add(shopManageAction14);
                }
                ShopManageAction shopManageAction15 = new ShopManageAction("堂食订单", R.mipmap.shop_manage_message_history_order, TangShiOrderFragment.class.getSimpleName(), FragmentContainerActivity.class);
                ShopManageAction shopManageAction16 = new ShopManageAction("发单列表", R.mipmap.shop_manage_message_history_order, SendOrderListFragment.class.getSimpleName(), FragmentContainerActivity.class);
                // The TangShiOrderFragment entry depends on Api.isSupportTangShi, a flag this
                // callback does not set; the send-order list entry is always added.
                if (Api.isSupportTangShi) {
                    item5.add(shopManageAction15);
                }
                item5.add(shopManageAction16);
                // The order of these adds is the display order: goods, messages, finance,
                // operations, then orders.
                itemList.add(new ShopManageItem("店铺商品", item1));
                itemList.add(new ShopManageItem("消息回复", item2));
                itemList.add(new ShopManageItem("财务信息", item3));
                itemList.add(new ShopManageItem("店铺运营", item4));
                itemList.add(new ShopManageItem("订单管理", item5));
                ShopManagerFragment.this.itemAdapter.addData(itemList);
                ShopManagerFragment.this.itemAdapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int errCode, String message) {
                // On failure only the refresh animation is stopped, and the previous figures and
                // menu stay on screen.
                ShopManagerFragment.this.srlRefresh.finishRefresh();
            }
        });
    }

    @Override
    public void onItemClick(int position, ShopManageAction data) {
        // This plain intent carries no extras. It is used by the last branch, and by the web-view
        // branch after the url extra is added.
        Intent intent = new Intent(getContext(), data.getActivity());
        // A web-view action whose URL is null or empty does not match here. It falls through to
        // the final branch, which starts IdentifyWebViewActivity without a url extra.
        if (data.getActivity() == IdentifyWebViewActivity.class && data.getData() != null && !TextUtils.isEmpty((String) data.getData())) {
            intent.putExtra("url", (String) data.getData());
            startActivity(intent);
        } else if (data.getActivity() == GoodsManagerActivity.class) {
            // Goods actions carry a Boolean, which is stored in the static Api.isTangshi and also
            // passed to GoodsManagerActivity.buildIntent.
            Api.isTangshi = (Boolean) data.getData();
            startActivity(GoodsManagerActivity.buildIntent(getContext(), ((Boolean) data.getData()).booleanValue()));
        } else if (data.getActivity() == FragmentContainerActivity.class) {
            // Container actions carry a fragment's simple class name, which is handed to
            // FragmentContainerActivity.buildIntent.
            startActivity(FragmentContainerActivity.buildIntent(getContext(), (String) data.getData()));
        } else {
            startActivity(intent);
        }
    }
}
