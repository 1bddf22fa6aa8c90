/*
 * Shows the child categories of one parent category, whose id arrives as the intent extra
 * "cate_id", and lets the user add, edit and delete them. requestData posts the parent id, fills
 * the list adapter and the parent label from the reply, and leaves edit mode. requestCreate,
 * requestPair and requestdelete each post one change and, on success, call requestData again so
 * the list shows the server's state. Edit mode shows row checkboxes and the bottom bar, with a
 * select-all toggle kept in step with item clicks. isRepair is returned to the caller when the
 * screen closes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.SubclassCategoryManagerAdapter;
import com.dorronor.waimaibiz.dialog.ManageDialog;
import com.dorronor.waimaibiz.dialog.TipDialog;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 子级分类管理
 */

public class SubclassCategoryManagerActivity extends BaseActivity {
    TextView titleName;
    TextView tvEditor;
    TextView tvParentCategory;
    ImageView ivSelectBg;
    LinearLayout llAllSelect;
    LinearLayout llBottom;
    ListView lvMessage;
    SwipeRefreshLayout refreshLayout;
    private SubclassCategoryManagerAdapter adapter;
    /**
     * The list last received from the server; the delete code reads cate_id values from it, so it
     * must stay the same list that is given to the adapter.
     */
    private List<Item> items = new ArrayList<>();
    /**
     * Set only by a successful requestData; both the add and the edit dialog read its father
     * label.
     */
    private Data datas;
    //是否已显示编辑图标
    private boolean isEditorShow = true;
    //是否全选
    boolean isAllselected = false;
    private TipDialog tipDialog;
    /**
     * Parent category id from the intent; it is sent as parent_id when loading and when creating.
     */
    String cate_id;
    private ManageDialog addProudctDialog;
    /**
     * Set true after a successful create or delete and sent back under the "repair" extra when the
     * screen closes; an update alone leaves it false.
     */
    private boolean isRepair = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_subclass_category_manager);
        // Binding must follow setContentView and come before initData, which uses the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.子级分类管理);
        // Pull-to-refresh is turned off, so the list reloads only through requestData calls.
        refreshLayout.setEnabled(false);
        cate_id = (String) getIntent().getSerializableExtra("cate_id");


        adapter = new SubclassCategoryManagerAdapter(this);

        lvMessage.setAdapter(adapter);
        adapter.setChangeListener(new SubclassCategoryManagerAdapter.OnChangeListener() {
            @Override
            public void change(String method, int position) {
                Item item = adapter.getDatas().get(position);
                if ("repair".equals(method)) {
                    showaddDialog(getString(R.string.编辑子分类), item.title, item.orderby, item.cate_id);
                }
            }
        });

        llAllSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                List<Item> datas = adapter.getDatas();
                isAllselected = !isAllselected;
                if (isAllselected) {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, true);
                    }
                } else {
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                    for (int i = 0; i < datas.size(); i++) {
                        lvMessage.setItemChecked(i, false);
                    }
                }
            }
        });

        lvMessage.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                List<Item> datas = adapter.getDatas();
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                int count = 0;
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        count++;
                    }
                }
                if (count == datas.size()) {
                    isAllselected = true;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_on_bg);
                } else {
                    isAllselected = false;
                    ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
                }
            }
        });

        // Initial load of the children of the parent given by cate_id.
        requestData("biz/waimai/product/cate/items", cate_id);
    }

    /**
     * Shared click handler for the views wired up by the view binder, dispatched on the view id.
     */
    public void onClick(View view) {
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                // Back from the title bar returns the same result as the system back key.
                intent.putExtra("repair", isRepair);
                setResult(RESULT_OK, intent);
                finish();
                break;
            case R.id.tv_editor:
                // isEditorShow true means the screen is not in edit mode, so the button enters
                // edit mode; otherwise it cancels it.
                if (isEditorShow) {
                    showEditor();
                } else {
                    showNoEditor();
                }
                break;
            case R.id.iv_add:
                showaddDialog(getString(R.string.添加子分类));
                break;

            case R.id.tv_delete:
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                // Builds the same id string as the confirm handler, but here it only checks that
                // something is selected before asking for confirmation.
                String node_id = "";
                // For each true entry in the checked array, the cate_id of the item at that
                // entry's index is prepended with a trailing comma, e.g. ids 5 then 7 give "7,5,".
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        node_id = items.get(i).cate_id + "," + node_id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", node_id);
                if (TextUtils.isEmpty(node_id)) {
                    ToastUtil.show(this, getString(R.string.未选择需要删除的分类));
                    return;
                } else {
                    showTipDialog(getString(R.string.商品一并删除));
                }

                break;
        }
    }

    /**
     * Leaves edit mode: hides the bottom bar, restores the button label and hides the row
     * checkboxes.
     */
    public void showNoEditor() {
        isEditorShow = true;
        llBottom.setVisibility(View.GONE);
        tvEditor.setText(R.string.编辑);
        adapter.setCheckboxStatus(false);
        adapter.notifyDataSetChanged();
    }

    /**
     * Enters edit mode with every row unchecked and the select-all icon off, then shows the bottom
     * bar and the row checkboxes.
     */
    public void showEditor() {
        isEditorShow = false;
        ivSelectBg.setImageResource(R.mipmap.checkbox_off_bg);
        for (int i = 0; i < items.size(); i++) {
            lvMessage.setItemChecked(i, false);
        }
        llBottom.setVisibility(View.VISIBLE);
        tvEditor.setText(R.string.取消);
        adapter.setCheckboxStatus(true);
        adapter.notifyDataSetChanged();
    }

    public void showTipDialog(String message) {
        tipDialog = new TipDialog(this);
        tipDialog.setTitle("温馨提示");
        tipDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilds the id string when the user confirms, so it reflects the checks at that
                // moment.
                SparseBooleanArray checked = lvMessage.getCheckedItemPositions();
                String node_id = "";
                for (int i = 0; i < checked.size(); i++) {
                    if (checked.valueAt(i)) {
                        node_id = items.get(i).cate_id + "," + node_id;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", node_id);
                if (TextUtils.isEmpty(node_id)) {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.未选择需要删除的分类));
                    return;
                } else {
                    // Every append ends with a comma and the empty case returned above, so
                    // substring always drops exactly that trailing comma, e.g. "7,5," is sent as
                    // "7,5".
                    requestdelete("biz/v4/waimai/product/cate/delete",  node_id.substring(0, node_id.length()-1));
                    tipDialog.dismiss();
                }
            }
        });
        tipDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tipDialog.dismiss();
            }
        });
        tipDialog.show();
    }

    /**
     * Posts an update of one category's title and order; on success it shows a toast and reloads
     * without setting isRepair. The cate_id parameter is the edited child's id and shadows the
     * field, so the reload names the field explicitly to fetch the parent's children.
     */
    public void requestPair(String urlPath,String title,String orderby,String cate_id) {
        JSONObject json = new JSONObject();
        // A JSONException is only printed, and the request still goes out with whatever keys were
        // put before it.
        try {
            json.put("title", title );
            json.put("orderby",orderby);
            json.put("cate_id",cate_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();  // 转换为json格式
        // Each request shows the shared progress dialog, and both of its callbacks dismiss it.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(urlPath, data, new HttpRequestCallback<BizResponse>() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(SubclassCategoryManagerActivity.this,getString(R.string.修改成功));
                requestData("biz/waimai/product/cate/items", SubclassCategoryManagerActivity.this.cate_id);
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Loads the children of parent_id and replaces the displayed list with them.
     */
    public void requestData(String urlpath, String parent_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("parent_id", parent_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();  // 转换为json格式
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(urlpath, data, new HttpRequestCallback<BizResponse>() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                // A reload always ends edit mode first, then reattaches the adapter and swaps in
                // the new items; items is reassigned so that delete reads the same list the
                // adapter shows.
                showNoEditor();
                lvMessage.setAdapter(adapter);
                datas = result.data;
                adapter.setfater(datas.father);
                tvParentCategory.setText(datas.father);
                items = datas.items;
                adapter.setDatas(items);
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * Add dialog for a new child of the current parent; the parent label comes from the last
     * completed load.
     */
    public void showaddDialog(String title) {
        addProudctDialog = new ManageDialog(this, title );
        addProudctDialog.showTitle(datas.father);
        addProudctDialog.setHintContent("请输入二级分类");
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String orderby = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                // Both title and order are required; if either is empty, a toast is shown and the
                // dialog stays open.
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(orderby)) {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                    return;
                } else {
                    requestCreate("biz/waimai/product/cate/create", title, orderby);
                    addProudctDialog.dismiss();
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        // Not cancelable, so it closes only through its two buttons.
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    /**
     * Creates a child under the current parent, sending the cate_id field as parent_id; success
     * marks isRepair and reloads.
     */
    public void requestCreate(String urlPath, String title, String orderby) {
        JSONObject json = new JSONObject();
        try {
            json.put("title", title);
            json.put("orderby", orderby);
            json.put("parent_id", cate_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();  // 转换为json格式
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(urlPath, data, new HttpRequestCallback<BizResponse>() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                isRepair = true;
                requestData("biz/waimai/product/cate/items", cate_id);
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ProgressDialogUtil.dismiss();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * 删除请求
     */
    public void requestdelete(String urlPath, String cate_id) {
        JSONObject json = new JSONObject();
        try {
            json.put("cate_id", cate_id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String data = json.toString();  // 转换为json格式
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(urlPath, data, new HttpRequestCallback<BizResponse>() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                isRepair = true;
                ToastUtil.show(SubclassCategoryManagerActivity.this,getString(R.string.删除成功));
                requestData("biz/waimai/product/cate/items", SubclassCategoryManagerActivity.this.cate_id);
            }

            @Override
            public void onFailure(int resultCode, String resultMsg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * 编辑
     */
    public void showaddDialog(String title,String content,String hint,String cate_id) {
        addProudctDialog = new ManageDialog(this, title );
        addProudctDialog.setTextContent(content,hint);
        addProudctDialog.showTitle(datas.father);
        addProudctDialog.setOnPositiveListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String title = ((EditText) addProudctDialog.getEditText1()).getText().toString();
                String orderby = ((EditText) addProudctDialog.getEditText2()).getText().toString();
                if (TextUtils.isEmpty(title) || TextUtils.isEmpty(orderby)) {
                    ToastUtil.show(SubclassCategoryManagerActivity.this, getString(R.string.请将信息补充完整));
                    return;
                } else {
                    requestPair("biz/v4/waimai/product/cate/update", title, orderby,cate_id);
                    addProudctDialog.dismiss();
                }
            }
        });
        addProudctDialog.setOnNegativeListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addProudctDialog.dismiss();
            }
        });
        addProudctDialog.setCancelable(false);
        addProudctDialog.show();
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent();
        intent.putExtra("repair", isRepair);
        setResult(RESULT_OK, intent);
        finish();
    }
}
