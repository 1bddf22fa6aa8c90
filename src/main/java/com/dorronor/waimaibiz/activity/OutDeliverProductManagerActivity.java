/*
 * Shows the shop's delivery products in a pull-to-refresh list that can be filtered by category,
 * shelf status and sales order, and has a batch mode for putting checked products on or off shelf.
 * The filter state lives in cateId, shelve, down and pageNum. Each filter change sets pageNum to 1
 * and calls startRefresh, whose onRefresh callback sends requestData with those fields.
 * requestData replaces the adapter's rows on page 1 and appends them on later pages, copying them
 * into allItems, which select-all and the batch button rely on. ruestCate fetches categories once
 * into two linked popup lists, and row actions and edit screens that return RESULT_OK also end in
 * a refresh.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ClassifyPopLeftAdapter;
import com.dorronor.waimaibiz.adapter.ClassifyPopRightAdapter;
import com.dorronor.waimaibiz.adapter.OrderByPopAdapter;
import com.dorronor.waimaibiz.adapter.ProductManagerAdapter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.MyPopupWindow;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品管理
 */
@Deprecated
public class OutDeliverProductManagerActivity extends BaseActivity {
    /**
     * Request code for the edit screen opened by the "repair" row action; a RESULT_OK return
     * triggers a refresh in onActivityResult.
     */
    public final static int REQUEST_PRODUCT = 202;
    @BindView(R.id.refresh_layout)
    TwinklingRefreshLayout refreshLayout;
    @BindView(R.id.ll_all_select)
    LinearLayout llAllSelect;
    @BindView(R.id.llBottomOne)
    LinearLayout llBottomOne;
    @BindView(R.id.llBottomTwo)
    LinearLayout llBottomTwo;
    @BindView(R.id.orderby)
    TextView orderby;
    @BindView(R.id.classify)
    TextView classify;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.iv_sale)
    ImageView ivSale;
    @BindView(R.id.titleName)
    TextView titleName;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.right_second_tv)
    TextView rightSecondTv;
    @BindView(R.id.tv_shelve_status)
    TextView tvShelveStatus;
    @BindView(R.id.iv_select_bg)
    ImageView ivSelectBg;
    @BindView(R.id.ll_group_status)
    LinearLayout llGroupStatus;
    /**
     * Mirrors the select-all checkbox: llAllSelect toggles it, each row click recomputes it, and
     * showManager clears it.
     */
    boolean isAllselected = false;
    /**
     * Page number sent with the next list request; requestData's callback treats 1 as "replace the
     * list" and any higher value as "append".
     */
    int pageNum = 1;
    PopupWindow orderByPop, classifyPop;
    View orderByView, popView;
    ClassifyPopLeftAdapter leftAdapter;
    ClassifyPopRightAdapter rightAdapter;
    OrderByPopAdapter orderByAdapter;
    List<Item> items = new ArrayList<>();
    ListView orderByList, popLeftList, popRightList;
    /**
     * Sales sort direction toggled by ll_sale; true maps to down = "0" and false to "1".
     */
    public boolean orderDown = true;
    List<String> orderbyData = new ArrayList<>();
    /**
     * Category filter sent as cate_id; an empty string is set when the first left-hand row is
     * picked.
     */
    String cateId = "";
    /**
     * Sales order value sent as "sales"; it is "0" or "1", matching orderDown.
     */
    private String down = "0";
    /**
     * Shelf filter sent as "status": "1" for the first order-by entry and "0" for the second; the
     * batch button sends the opposite value.
     */
    public String shelve = "1";
    private ProductManagerAdapter adapter;
    /**
     * Children of the chosen left-hand category; right-list clicks index into this list, so it
     * must hold what rightAdapter is showing.
     */
    List<Childrens> shopCateChildrens = new ArrayList<>();
    /**
     * Filled by ruestCate with each category's children, keyed by cate_id; categories whose
     * cate_id is null are skipped.
     */
    Map<String, List<Childrens>> shopCate = new HashMap<>();
    /**
     * Left-hand category rows; index 0 is a blank Item added in initData for the "all" row, so
     * server categories start at index 1.
     */
    List<Item> shopCateData = new ArrayList<>();
    int position = 0;
    /**
     * Request code for the add-product screen, handled together with REQUEST_PRODUCT in
     * onActivityResult.
     */
    private int ADD_PRODUCT = 205;
    private FrameLayout mFrDiss;
    /**
     * Every row loaded since the last page-1 response, in adapter order; select-all loops over its
     * size and the row-click count is compared with it.
     */
    private List<Item> allItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_out_deliver_product_manager);
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Wires the list adapter and its listeners, starts the first refresh, builds both popups, and
     * finally requests the category tree.
     */
    private void initData() {
        titleName.setText(R.string.店铺商品管理);
        titleRight.setText(R.string.取消);
        rightSecondTv.setText(R.string.商品搜索);
        rightSecondTv.setVisibility(View.VISIBLE);
        adapter = new ProductManagerAdapter(this);
        allItems = new ArrayList<>();
        listView.setAdapter(adapter);
        // Each row action is chosen by its status string: off_shelf and on_shelf send batch_status
        // for that single product_id with "0" or "1", repair opens the edit screen with the
        // serialized item for a result, and add_spec and add_attr open screens with only
        // product_id and no result. Any other status does nothing.
        adapter.setChangeListener(new ProductManagerAdapter.OnChangeListener() {
            @Override
            public void change(String status, int position) {
                // position indexes the adapter's current rows, so the item is the one whose button
                // was tapped.
                Item item = (Item) adapter.getDatas().get(position);
                Intent intent = new Intent();
                if ("off_shelf".equals(status)) {
                    requestShelve("biz/waimai/product/product/batch_status", "0", item.product_id);
                } else if ("on_shelf".equals(status)) {
                    requestShelve("biz/waimai/product/product/batch_status", "1", item.product_id);
                } else if ("repair".equals(status)) {
                    intent.setClass(OutDeliverProductManagerActivity.this, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    startActivityForResult(intent, REQUEST_PRODUCT);
                } else if ("add_spec".equals(status)) {
                    intent.setClass(OutDeliverProductManagerActivity.this, SpecificationActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                } else if ("add_attr".equals(status)) {
                    intent.setClass(OutDeliverProductManagerActivity.this, AddAttributeActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                }
            }
        });
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks or unchecks list positions 0 up to allItems.size() - 1, so only rows
                // loaded so far are affected.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < allItems.size(); i++) {
                        listView.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < allItems.size(); i++) {
                        listView.setItemChecked(i, false);
                    }
                }
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The checked-positions array can hold false entries for rows that were unchecked
                // again, so only true values are counted. Example: 3 rows loaded, rows 0 and 2
                // checked, row 1 checked then unchecked: the array has 3 entries, the count is 2,
                // 2 ≠ 3, so select-all turns off.
                SparseBooleanArray checkPositionArray = listView.getCheckedItemPositions();
                int isCheckCount = 0;
                for (int i = 0; i < checkPositionArray.size(); i++) {
                    if (checkPositionArray.valueAt(i)) {
                        isCheckCount++;
                    }
                }
                if (isCheckCount == allItems.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });
        SinaRefreshView headerView;
        headerView = new SinaRefreshView(this);  // 下拉头
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745D5C);
        refreshLayout.setHeaderView(headerView);
        LoadingView loadingView = new LoadingView(this);
        refreshLayout.setBottomView(loadingView);
        // Both gestures reuse the current filter fields; progress comes from the refresh header,
        // so no dialog is requested.
        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
                // 下拉刷新调用
                pageNum = 1;
                requestData("biz/waimai/product/product/items", cateId, shelve, down, pageNum, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // 上拉加载调用
                pageNum++;
                // pageNum is raised before the request, and the success callback reads the field
                // (not the page argument) to decide to append.
                requestData("biz/waimai/product/product/items", cateId, shelve, down, pageNum, false);
            }
        });
        refreshLayout.setAutoLoadMore(true);
        // startRefresh fires onRefresh, which issues the first page-1 request.
        refreshLayout.startRefresh();
        popView = LayoutInflater.from(this).inflate(R.layout.popup_choose_classify, null);
        mFrDiss = popView.findViewById(R.id.fl_dimess);
        popLeftList = popView.findViewById(R.id.left_list);
        popRightList = popView.findViewById(R.id.right_list);
        leftAdapter = new ClassifyPopLeftAdapter(this);
        popLeftList.setAdapter(leftAdapter);
        // Placeholder for the "all" row, added before categories arrive so ruestCate's addAll
        // appends server categories after it.
        shopCateData.add(new Item());
        popLeftList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The "all" row clears the category filter, empties the right list and closes the
                // popup.
                if (position == 0) {
                    cateId = "";
                    pageNum = 1;
                    refreshLayout.startRefresh();
                    classify.setText(getString(R.string.全部));
                    List<Childrens> temp = new ArrayList<>();
                    rightAdapter.setData(temp);
                    dismiss();
                } else {
                    // For a real category the right list shows its children. Only a non-null,
                    // empty children list makes the category itself the filter and closes the
                    // popup; with children the popup stays open for a right-hand choice, and a
                    // null list neither filters nor closes.
                    rightAdapter.setData(shopCateData.get(position).childrens);
                    shopCateChildrens = shopCateData.get(position).childrens;
                    if (shopCateData.get(position).childrens != null && shopCateData.get(position).childrens.size() == 0) {
                        pageNum = 1;
                        cateId = shopCateData.get(position).cate_id;
                        classify.setText(shopCateData.get(position).title);
                        refreshLayout.startRefresh();
                        dismiss();
                    }
                }
                // The tapped left row is highlighted in every case.
                leftAdapter.setPosition(position);
            }
        });
        rightAdapter = new ClassifyPopRightAdapter(this);
        popRightList.setAdapter(rightAdapter);
        popRightList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                pageNum = 1;
                // cate_id must be a decimal integer string here, or parseInt throws
                // NumberFormatException.
                rightAdapter.setId(Integer.parseInt(shopCateChildrens.get(position).cate_id));
                cateId = shopCateChildrens.get(position).cate_id;
                refreshLayout.startRefresh();
                classify.setText(shopCateChildrens.get(position).title);
                dismiss();
            }
        });
        // Tapping the dimmed area outside the lists closes the category popup.
        mFrDiss.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (classifyPop.isShowing()) {
                    dismiss();
                }
            }
        });
        // Entry order must match the switch below: position 0 sets shelve "1", position 1 sets
        // "0".
        orderbyData.add(getString(R.string.已上架));
        orderbyData.add(getString(R.string.未上架));
        orderByView = LayoutInflater.from(this).inflate(R.layout.popup_choose_orderby, null);
        orderByList = orderByView.findViewById(R.id.orderby_list);
        orderByAdapter = new OrderByPopAdapter(this);
        orderByAdapter.setData(orderbyData);
        orderByList.setAdapter(orderByAdapter);
        orderByList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                orderByAdapter.setPosition(position);
                orderByAdapter.notifyDataSetChanged();
                orderby.setText(orderbyData.get(position));
                switch (position) {
                    case 0:
                        shelve = "1";
                        break;
                    case 1:
                        shelve = "0";
                        break;

                }
                pageNum = 1;
                refreshLayout.startRefresh();
                orderByPopDismiss();
            }
        });
        // Both popups fill the screen below `line`, so the dim area inside the popup view catches
        // taps outside the lists.
        orderByPop = new MyPopupWindow(orderByView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        classifyPop = new MyPopupWindow(popView, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        // Batch shelf button shown in manage mode.
        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                List<Item> selectList = new ArrayList<>();
                List<Item> dataList = adapter.getDatas();
                SparseBooleanArray checkPositionArray = listView.getCheckedItemPositions();
                String productIds = "";
                for (int i = 0; i < checkPositionArray.size(); i++) {
                    if (checkPositionArray.valueAt(i)) {
                        // Each checked entry's id is prepended with a trailing comma; e.g. ids 5
                        // then 7 give "5," then "7,5,", and the substring below drops the last
                        // comma to send "7,5".
                        productIds = allItems.get(i).product_id + "," + productIds;
                    }
                }
                // With nothing checked only a toast is shown and no request is sent.
                if (TextUtils.isEmpty(productIds)) {
                    ToastUtil.show(OutDeliverProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
                } else {
                    // The action is the opposite of the current filter: while viewing status "0"
                    // the selection is put on shelf ("1"), otherwise it is taken off ("0").
                    if ("0".equals(shelve)) {
                        requestShelve("biz/waimai/product/product/batch_status", "1", productIds.substring(0, productIds.length() - 1));
                    } else {
                        requestShelve("biz/waimai/product/product/batch_status", "0", productIds.substring(0, productIds.length() - 1));
                    }
                }
            }
        });
        // Categories are requested once per activity creation; ruestCate appends to shopCateData,
        // so repeating it would duplicate rows.
        ruestCate("biz/waimai/product/cate/all");
    }


    /**
     * Builds a JSON body with cate_id, status, sales and page; a JSONException is only printed, so
     * the body may lack later fields. The progress dialog is shown only when isShowProgress is
     * true, and every caller here passes false. On success, page 1 also leaves manage mode through
     * showNoManager.
     */
    public void requestData(String requestURL, String cate_id, String status, String sales, int page, boolean isShowProgress) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("cate_id", cate_id);
            obj.put("status", status);
            obj.put("sales", sales);
            obj.put("page", page);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = obj.toString();
        if (isShowProgress) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        HttpRequestUtil.httpRequest(requestURL, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizDataResponse) {
                // Both indicators are finished because either a pull-down or a load-more may have
                // started this request.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data data = bizDataResponse.data;
                items = data.items;
                // On page 1 allItems is cleared and the adapter is set again with the new rows; on
                // other pages the rows are appended to the adapter.
                if (pageNum == 1) {
                    allItems.clear();
                    showNoManager();
                    listView.setAdapter(adapter);
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(items);
                    adapter.notifyDataSetChanged();
                }
                // allItems grows in both branches so it stays parallel to the adapter's rows.
                allItems.addAll(items);
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure the indicators and any progress dialog are closed and the list is
                // left unchanged.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Sends an empty JSON object. On success it appends the server categories after the
     * placeholder, indexes their children in shopCate, and if cateId already matches a category it
     * reselects that row and shows its children.
     */
    public void ruestCate(String requestURL) {
        JSONObject obj = new JSONObject();
        String json = obj.toString();
        HttpRequestUtil.httpRequest(requestURL, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizDataResponse) {
                Data data = bizDataResponse.data;
                shopCateData.addAll(data.items);
                for (Item item : shopCateData) {
                    if (item.cate_id != null) {
                        shopCate.put(item.cate_id, item.childrens);
                    }
                }
                leftAdapter.setData(shopCateData);
                // The loop starts at 1 to skip the placeholder row added in initData.
                for (int i = 1; i < shopCateData.size(); i++) {
                    if (shopCateData.get(i).cate_id.equals(cateId)) {
                        leftAdapter.setPosition(i);
                        shopCateChildrens = shopCateData.get(i).childrens;
                        rightAdapter.setData(shopCateChildrens);
                    }
                }
            }

            @Override
            public void onFailure(int code, String msg) {
            }
        });
    }

    /**
     * Sends status ("1" on shelf, "0" off shelf) and ids, either a single product_id or a
     * comma-separated list, with a progress dialog. On success it restarts from page 1 and shows a
     * toast; the shelve parameter hides the field of the same name.
     */
    public void requestShelve(String requestURL, String shelve, String ids) {
        JSONObject obj = new JSONObject();
        try {
            obj.put("status", shelve);
            obj.put("ids", ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = obj.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(requestURL, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizDataResponse) {
                ProgressDialogUtil.dismiss();
                pageNum = 1;
                refreshLayout.startRefresh();
                ToastUtil.show(OutDeliverProductManagerActivity.this, getString(R.string.修改成功));
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @OnClick({com.dida.shop.R.id.title_back, R.id.orderby_layout, R.id.ll_add_product, R.id.classify_layout,
            R.id.ll_sale, R.id.ll_product_manager, com.dida.shop.R.id.right_tv, R.id.right_second_tv})
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.orderby_layout:
                // Each popup button first closes the other popup, so the two never show together,
                // and a second tap on the same button closes its own popup.
                dismiss();
                if (orderByPop.isShowing()) {
                    orderByPopDismiss();
                } else {
                    orderByPop.showAsDropDown(line);
                    selectedView(orderby);
                }
                break;
            case R.id.classify_layout:
                orderByPopDismiss();
                if (classifyPop.isShowing()) {
                    dismiss();
                } else {
                    classifyPop.showAsDropDown(line);
                    selectedView(classify);
                }
                break;
            case R.id.ll_add_product:
                intent.setClass(this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                startActivityForResult(intent, ADD_PRODUCT);
                break;
            case R.id.ll_sale:
                dismiss();
                orderByPopDismiss();
                // Flipping the sort updates the arrow icon and the sales value; startRefresh then
                // resets pageNum through onRefresh.
                orderDown = !orderDown;
                if (orderDown) {
                    ivSale.setImageResource(R.mipmap.arrow_down_up);
                    down = "0";
                    refreshLayout.startRefresh();
                } else {
                    ivSale.setImageResource(R.mipmap.arrow_up_down);
                    down = "1";
                    refreshLayout.startRefresh();
                }
                break;
            case R.id.ll_product_manager:
                // Enters batch mode: rows show checkboxes and the batch button is labelled with
                // the opposite of the current shelf filter.
                adapter.setCheckboxStatus(true);
                adapter.notifyDataSetChanged();
                if ("0".equals(shelve)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }
                showManager();
                break;
            case com.dida.shop.R.id.right_tv:
                showNoManager();
                break;
            case R.id.right_second_tv:
                intent.setClass(this, SearchProductManagerActivity.class);
                startActivity(intent);
                break;

        }
    }

    /**
     * 退出管理状态
     */
    public void showNoManager() {
        // Leaves batch mode: hides checkboxes, restores refresh and load-more, and swaps the
        // bottom bars and title buttons back.
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.GONE);
        rightSecondTv.setVisibility(View.VISIBLE);
    }

    /**
     * 进入管理状态
     */
    public void showManager() {
        // Clears select-all and unchecks every adapter row so batch mode starts with no selection;
        // refresh and load-more are turned off so the rows don't change while being selected.
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Item> selectList = adapter.getDatas();
        for (int i = 0; i < selectList.size(); i++) {
            listView.setItemChecked(i, false);
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
        rightSecondTv.setVisibility(View.GONE);
    }

    /**
     * Closes the category popup if it is open and always resets both header labels; the null check
     * covers calls made before the popups exist.
     */
    private void dismiss() {
        if (classifyPop != null && classifyPop.isShowing()) {
            classifyPop.dismiss();
        }
        reverseView();
    }

    private void orderByPopDismiss() {
        if (orderByPop != null && orderByPop.isShowing()) {
            orderByPop.dismiss();
        }
        // The labels are reset even when the popup was not showing, so both headers leave the
        // highlighted look.
        reverseView();
    }

    private void reverseView() {
        // setCompoundDrawables uses the drawable's bounds as given, so the bounds must be set
        // first; one drawable instance is shared by both labels.
        Drawable drawableDown = getResources().getDrawable(R.mipmap.arrow_down);
        drawableDown.setBounds(0, 0, drawableDown.getMinimumWidth(), drawableDown.getMinimumHeight()); //设置边界
        classify.setCompoundDrawables(null, null, drawableDown, null);
        orderby.setCompoundDrawables(null, null, drawableDown, null);
        classify.setTextColor(ContextCompat.getColor(this, R.color.text_color));
        orderby.setTextColor(ContextCompat.getColor(this, R.color.text_color));
    }

    private void selectedView(TextView textView) {
        // Highlights the header whose popup has just opened with an up arrow and the accent color,
        // the reverse of reverseView.
        Drawable drawableUp = getResources().getDrawable(R.mipmap.arrow_up);
        drawableUp.setBounds(0, 0, drawableUp.getMinimumWidth(), drawableUp.getMinimumHeight()); //设置边界
        textView.setCompoundDrawables(null, null, drawableUp, null);
        textView.setTextColor(ContextCompat.getColor(this, R.color.sky_blu_color));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return from the add or edit screen reloads the list; the spec and
        // attribute screens are started without a request code.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == ADD_PRODUCT || requestCode == REQUEST_PRODUCT) {
                refreshLayout.startRefresh();
            }
        }
    }
}
