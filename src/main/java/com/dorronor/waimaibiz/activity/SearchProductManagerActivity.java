/*
 * Searches products by title, shows them in a paged pull-to-refresh list, and changes their shelf
 * status either one at a time or as a batch. It also opens the add, edit, spec and attribute
 * screens. The search action stores the trimmed title and starts a refresh: onRefresh resets
 * pageNum to 1 and calls requestData, while onLoadMore increments pageNum first. On success,
 * requestData replaces the adapter data for page 1 or appends it for later pages, and mirrors the
 * rows into allItems, which select-all and batch selection index by list position. showManager
 * disables refresh and paging while rows are being checked, and showNoManager restores both.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.ProductManagerAdapter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.widget.ClearEditText;
import com.lcodecore.tkrefreshlayout.Footer.LoadingView;
import com.lcodecore.tkrefreshlayout.RefreshListenerAdapter;
import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.lcodecore.tkrefreshlayout.header.SinaRefreshView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class SearchProductManagerActivity extends BaseActivity {
    TextView titleRight;
    LinearLayout llBottomOne;
    ImageView ivSelectBg;
    LinearLayout llAllSelect;
    LinearLayout llGroupStatus;
    LinearLayout llBottomTwo;
    ListView listView;
    /**
     * Tracks the select-all toggle that ivSelectBg displays; row clicks recompute it and
     * showManager resets it.
     */
    boolean isAllselected = false;
    TwinklingRefreshLayout refreshLayout;
    private ProductManagerAdapter adapter;
    /**
     * Page to request next; requestData's success handler reads this field rather than its own
     * parameter to choose between replacing and appending.
     */
    int pageNum = 1;
    List<Item> items = new ArrayList<>();
    /**
     * Decides the batch action: when this is "0" the batch sends status "1", otherwise it sends
     * "0". It also sets the tvShelveStatus label in manage mode.
     */
    public String shelve = "1";
    /**
     * Every row loaded since the last page-1 response, in list order, so position i in the
     * ListView maps to allItems.get(i).
     */
    private List<Item> allItems;

    TextView tvShelveStatus;
    /**
     * Request code for the add and edit screens; onActivityResult reloads only for this code
     * combined with RESULT_OK.
     */
    public static final int REQUEST_PRODUCT = 0xCA;
    ClearEditText etOrderNum;
    LinearLayout llNoData;
    /**
     * Last non-empty search text; refresh and load-more both reuse it, so paging stays within the
     * same search.
     */
    private String title;
    int position = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_product_manager);
        // Must run before initData, which dereferences the bound fields.
        ButterKnife.bind(this);
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();

    }

    private void initData() {
        titleRight.setText(R.string.取消);
        // The no-data view starts visible until a search returns rows.
        llNoData.setVisibility(View.VISIBLE);
        allItems = new ArrayList<>();
        adapter = new ProductManagerAdapter(this);
        listView.setAdapter(adapter);
        // The pos argument indexes adapter.getDatas(). off_shelf and on_shelf send status "0" and
        // "1" for that one product_id. repair opens the edit screen for a result, so returning
        // RESULT_OK reloads the list. add_spec and add_attr start without a result, so no reload
        // follows them, and any other flag does nothing.
        adapter.setChangeListener(new ProductManagerAdapter.OnChangeListener() {
            @Override
            public void change(String flag, int pos) {
                Intent intent = new Intent();
                Item item = (Item) adapter.getDatas().get(pos);
                if ("off_shelf".equals(flag)) {
                    requestShelve("biz/waimai/product/product/batch_status", "0", item.product_id);
                } else if ("on_shelf".equals(flag)) {
                    requestShelve("biz/waimai/product/product/batch_status", "1", item.product_id);
                } else if ("repair".equals(flag)) {
                    intent.setClass(SearchProductManagerActivity.this, AddOutDeliverProductActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("item", item);
                    intent.putExtras(bundle);
                    intent.putExtra("types", "repair");
                    startActivityForResult(intent, REQUEST_PRODUCT);
                } else if ("add_spec".equals(flag)) {
                    intent.setClass(SearchProductManagerActivity.this, SpecificationActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                } else if ("add_attr".equals(flag)) {
                    intent.setClass(SearchProductManagerActivity.this, AddAttributeActivity.class);
                    intent.putExtra("product_id", item.product_id);
                    startActivity(intent);
                }
            }
        });
        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Checks or unchecks positions 0 to allItems.size()-1, which matches the number of
                // rows currently shown.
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
                // Counts only true entries, because getCheckedItemPositions can also hold
                // positions that were unchecked. For example, with 3 rows loaded and all 3
                // checked, count 3 equals allItems.size() and the select-all icon turns on.
                int count = 0;
                SparseBooleanArray checkedItemPosition = listView.getCheckedItemPositions();
                for (int i = 0; i < checkedItemPosition.size(); i++) {
                    if (checkedItemPosition.valueAt(i)) {
                        count++;
                    }
                }
                if (count == allItems.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });


        SinaRefreshView headerView = new SinaRefreshView(this);
        headerView.setArrowResource(R.mipmap.arrow);
        headerView.setTextColor(0xff745d5c);
        refreshLayout.setHeaderView(headerView);

        LoadingView bottomView = new LoadingView(this);
        refreshLayout.setBottomView(bottomView);

        refreshLayout.setOnRefreshListener(new RefreshListenerAdapter() {
            @Override
            public void onRefresh(TwinklingRefreshLayout refreshLayout) {
                // Hides the empty view while loading; the success handler shows it again if
                // total_count is "0".
                llNoData.setVisibility(View.GONE);
                pageNum = 1;
                requestData("biz/waimai/product/product/items", title, pageNum, false);
            }

            @Override
            public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
                // pageNum is incremented before the request; for example, after page 1 has loaded,
                // this asks for page 2.
                pageNum++;
                requestData("biz/waimai/product/product/items", title, pageNum, false);
            }
        });

        refreshLayout.setAutoLoadMore(true);

        llGroupStatus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each checked product_id is prepended followed by a comma. For example, checked
                // rows with ids a then c give "c,a,", and the substring below drops the trailing
                // comma to send "c,a".
                String ids = "";
                List<Item> choseIds = new ArrayList<>();
                List<Item> datas = adapter.getDatas();
                SparseBooleanArray checkedItemPosition = listView.getCheckedItemPositions();
                for (int i = 0; i < checkedItemPosition.size(); i++) {
                    if (checkedItemPosition.valueAt(i)) {
                        // Looks up rows through allItems by list position, which relies on
                        // allItems matching the adapter's order.
                        Item item = allItems.get(checkedItemPosition.keyAt(i));
                        ids = item.product_id + "," + ids;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", ids);
                // An empty string means no row was checked, so a toast is shown and no request is
                // sent.
                if (TextUtils.isEmpty(ids)) {
                    ToastUtil.show(SearchProductManagerActivity.this, getString(R.string.没有选中需要上下架的));
                } else {
                    // When shelve is "0" the batch sends "1", and any other value sends "0".
                    if ("0".equals(shelve)) {
                        requestShelve("biz/waimai/product/product/batch_status", "1", ids.substring(0, ids.length() - 1));
                    } else {
                        requestShelve("biz/waimai/product/product/batch_status", "0", ids.substring(0, ids.length() - 1));
                    }
                }
            }
        });

        etOrderNum.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the search action is handled and consumed; returning false for other
                // actions leaves them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    InputMethodManager imm = (InputMethodManager) etOrderNum.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(),
                            InputMethodManager.HIDE_NOT_ALWAYS);
                    // The trimmed text becomes the title used by every later refresh and
                    // load-more; empty input shows a toast and starts no request.
                    title = etOrderNum.getText().toString().trim();
                    if (TextUtils.isEmpty(title)) {
                        ToastUtil.show(SearchProductManagerActivity.this, R.string.请输入商品名称);
                    } else {
                        // Triggers the refresh listener, which resets pageNum to 1 before
                        // requesting.
                        refreshLayout.startRefresh();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Posts {"title", "page"} as a JSON string to url. The title and pageNum parameters shadow the
     * fields of the same name, but the success handler reads the pageNum field.
     */
    public void requestData(String url, String title, int pageNum, boolean isShowProgress) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("title", title);
            jsonObject.put("page", pageNum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        // Calls made in this class pass false, so paging relies on the refresh layout's own
        // indicators.
        if (isShowProgress) {
            ProgressDialogUtil.showProgressDialog(this);
        }
        Log.e("xxxxxstr", str);
        HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                // Both finish calls run, so whichever of the refresh or load-more indicators is
                // active stops.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                Data bizData = response.data;
                items = bizData.items;
                // On page 1, showNoManager leaves manage mode and allItems is cleared before the
                // new rows replace the adapter data; later pages append.
                if (SearchProductManagerActivity.this.pageNum == 1) {
                    showNoManager();
                    allItems.clear();
                    listView.setAdapter(adapter);
                    adapter.setDatas(items);
                    adapter.notifyDataSetChanged();
                } else {
                    adapter.appendDatas(items);
                    adapter.notifyDataSetChanged();
                }
                // Runs after both branches, so allItems stays in step with the adapter's rows.
                allItems.addAll(items);
                String totalCount = response.data.total_count;
                // total_count is compared as the string "0"; any other value hides the empty view.
                if ("0".equals(totalCount)) {
                    llNoData.setVisibility(View.VISIBLE);
                } else {
                    llNoData.setVisibility(View.GONE);
                }
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                // On failure the indicators and the progress dialog are cleared, the list is left
                // unchanged, and no message is shown.
                refreshLayout.finishRefreshing();
                refreshLayout.finishLoadmore();
                ProgressDialogUtil.dismiss();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads from page 1 only when the add or edit screen reports success.
        if (requestCode == REQUEST_PRODUCT && resultCode == Activity.RESULT_OK) {
            refreshLayout.startRefresh();
        }
    }

    /**
     * Sends {"status", "ids"}, where ids is a single product_id or a comma-joined list. On success
     * pageNum is reset to 1 and the list is reloaded; on failure only the dialog is dismissed.
     */
    public void requestShelve(String url, String status, String id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("status", status);
            jsonObject.put("ids", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = jsonObject.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                pageNum = 1;
                refreshLayout.startRefresh();
                ToastUtil.show(SearchProductManagerActivity.this, getString(R.string.修改成功));
            }

            @Override
            public void onFailure(int errCode, String errMsg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Receives clicks from the four views bound with a listener; ids not listed fall to default
     * and do nothing.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.dida.shop.R.id.iv_back:
                finish();
                break;
            // The right title view cancels manage mode.
            case com.dida.shop.R.id.right_tv:
                showNoManager();
                break;
            // Opens the add screen with types "add" for a result, so a successful save reloads the
            // list.
            case R.id.ll_add_product:
                intent.setClass(this, AddOutDeliverProductActivity.class);
                intent.putExtra("types", "add");
                startActivityForResult(intent, REQUEST_PRODUCT);
                break;
            // Shows row checkboxes, labels the batch button from shelve, then switches the bottom
            // bar into manage mode.
            case R.id.ll_product_manager: // 管理商品
                adapter.setCheckboxStatus(true);
                adapter.notifyDataSetChanged();
                if ("0".equals(shelve)) {
                    tvShelveStatus.setText(R.string.上架);
                } else {
                    tvShelveStatus.setText(R.string.下架);
                }
                showManager();
                break;
            default:
                break;
        }
    }

    /**
     * Restores browsing mode: refresh and paging are re-enabled, checkboxes are hidden, and the
     * first bottom bar is shown. titleRight becomes INVISIBLE, so it keeps its layout space.
     */
    public void showNoManager() {
        refreshLayout.setEnableRefresh(true);
        refreshLayout.setEnableLoadmore(true);
        refreshLayout.setAutoLoadMore(true);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
        llBottomOne.setVisibility(View.VISIBLE);
        llBottomTwo.setVisibility(View.GONE);
        titleRight.setVisibility(View.INVISIBLE);
    }

    /**
     * Starts manage mode with nothing selected: it clears the select-all flag and icon and
     * unchecks every adapter row. It also turns off refresh and paging so the rows and their
     * positions cannot change while being selected.
     */
    public void showManager() {
        if (isAllselected) {
            isAllselected = !isAllselected;
            ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        }
        List<Item> datas = adapter.getDatas();
        for (int i = 0; i < datas.size(); i++) {
            listView.setItemChecked(i, false);
        }
        refreshLayout.setEnableRefresh(false);
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setAutoLoadMore(false);
        llBottomOne.setVisibility(View.GONE);
        llBottomTwo.setVisibility(View.VISIBLE);
        titleRight.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
