/*
 * Lists a product's attributes and lets the user add, edit or delete them on the server. initData
 * reads product_id from the launching Intent, fetches the list with getSpec and wires the
 * adapter's delete and edit callbacks. Each change goes through updateAttr, which posts the new
 * specification with the old key and then reloads the whole list through getSpec on success.
 * Adding and editing both open NotifyAttrActivity under one request code. isAddAttr and
 * notifyPosition, set before each launch, tell onActivityResult which case it is handling.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.Attr;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.AddAttrAdapter;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.DividerListItemDecoration;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品属性页面
 */
public class AddAttributeActivity extends BaseActivity {

    /**
     * These are filled by the generated ViewBinder during ButterKnife.bind, so they stay
     * non-private and are null until onCreate binds them.
     */
    ImageView titleBack;
    TextView titleName;
    RecyclerView rvAttr;
    TextView tvAddAttr;

    /**
     * Replaced on each successful getSpec; positions reported by the adapter index into this list.
     */
    private List<Attr> items;
    private AddAttrAdapter adapter;

    /**
     * One request code serves both the add launch and the edit launch of NotifyAttrActivity.
     */
    private int NOTIFY_ATTR = 257;
    /**
     * True between tapping the add label and handling its result; false means the result edits the
     * item at notifyPosition.
     */
    private boolean isAddAttr = false;
    private int notifyPosition = 0;

    private DividerListItemDecoration divider;

    private StringBuilder sb;

    private String productId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_attribute);
        ButterKnife.bind(this);

        initData();
    }

    /**
     * Posts product_id to fetch the attribute list and hands the items to the adapter. The
     * progress dialog shown here is dismissed in onSuccess.
     */
    private void getSpec() {
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", productId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String params = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/waimai/product/product/get_specification", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                items = response.items;
                adapter.setData(items);

                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddAttributeActivity.this);
            }

            @Override
            public void onFailure(int code, String errorMsg) {

            }
        });
    }

    private void initData() {
        sb = new StringBuilder();
        productId = getIntent().getStringExtra("product_id");
        titleName.setText("商品属性");

        getSpec();

        divider = new DividerListItemDecoration.Builder(MyApplication.context).setHeight(R.dimen.dp_10).setColorResource(R.color.background).build();
        rvAttr.setLayoutManager(new LinearLayoutManager(this));
        adapter = new AddAttrAdapter(this);
        rvAttr.addItemDecoration(divider);
        rvAttr.setAdapter(adapter);

        // A delete is sent as an update with an empty specification and the attribute's key as
        // old_key.
        adapter.setOnDeteleListener(new AddAttrAdapter.OnDeteleListener() {
            @Override
            public void delete(int position) {
                Attr attr = items.get(position);
                updateAttr("", attr.key);
            }
        });

        // Records the position and clears isAddAttr before launching, so the result replaces the
        // attribute at that position.
        adapter.setOnNotifyListener(new AddAttrAdapter.OnNotifyListener() {
            @Override
            public void notify(int position) {
                notifyPosition = position;
                isAddAttr = false;
                Attr attr = items.get(position);
                Intent intent = new Intent(AddAttributeActivity.this, NotifyAttrActivity.class);
                intent.putExtra("ATTR", attr);
                startActivityForResult(intent, NOTIFY_ATTR);
            }
        });
    }

    /**
     * Callers pass an empty oldKey to add and an empty specification to delete. On success the
     * list is fetched again instead of being changed locally, so the screen reflects the server's
     * state.
     */
    private void updateAttr(String specification, String oldKey) {
        JSONObject object = new JSONObject();
        try {
            object.put("product_id", productId);
            object.put("specification", specification);
            object.put("old_key", oldKey);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        String params = object.toString();

        HttpRequestUtil.httpRequest("biz/waimai/product/product/set_specification", params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {

                getSpec();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddAttributeActivity.this);
            }

            @Override
            public void onFailure(int code, String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == NOTIFY_ATTR) {
                // ATTR_INFO is the specification string that NotifyAttrActivity returns, and it is
                // sent to updateAttr unchanged.
                String attr = data.getStringExtra("ATTR_INFO");
                if (isAddAttr) {
                    // 添加属性
                    updateAttr(attr, "");
                    isAddAttr = false;
                } else {
                    // 修改属性
                    updateAttr(attr, items.get(notifyPosition).key);
                }
            }
        }
    }

    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == com.dida.shop.R.id.title_back) {
            finish();
        } else if (id == R.id.tv_add_attr) {
            // Set before launching so that the result is treated as a new attribute; unlike an
            // edit, no ATTR extra is passed.
            isAddAttr = true;
            startActivityForResult(new Intent(AddAttributeActivity.this, NotifyAttrActivity.class), NOTIFY_ATTR);
        }
    }
}
