/*
 * Lets the user create a product specification or edit one, covering name, stock, price, package
 * price, sale type and photo. The intent extra "type" selects the mode. "add" reads only a product
 * id, and any other value reads a serialized Item and prefills the form from it. Which sale type
 * is chosen lives in the enabled state of the two store toggles, and getStoreType reads it back.
 * Done checks the inputs and posts a JSON "data" form part to the create or update endpoint. On
 * success it broadcasts RefreshEvent("spe_ok") and closes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddSpecificationActivity extends BaseActivity {

    TextView titleName;
    TextView titleRight;
    ImageView ivAddPhoto;
    EditText etProductName;
    EditText etKuNum;
    EditText etPrice;
    EditText etGroupPrice;
    TextView tvCustomerStore;
    TextView tvInfinityStore;


    static int REQUEST_IMAGE = 273;
    static int CAPTURE_IMAGE = 291;
    /**
     * These values are sent as sale_type, and initData compares the parsed server sale_type
     * against them.
     */
    private static final int INFINITY_STORE = 0;
    private static final int CUSTOM_STORE = 1;
    /**
     * Set only outside "add" mode; initData and request dereference it only in that mode.
     */
    private Item items;
    private String productId;
    private String speType;
    /**
     * Only the first path is uploaded, as the spec_photo file part.
     */
    List<String> myPhotopath = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_specification);
        // Binding must run before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.添加新规格);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.完成);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.bg_orange));
        Intent intent = getIntent();
        speType = intent.getStringExtra("type");
        if ("add".equals(speType)) {
            productId = intent.getStringExtra("product_id");
        } else {
            items = (Item) intent.getSerializableExtra("item");
            // Concatenating with "" turns a null spec_photo into the text "null" rather than
            // passing null.
            Utils.setImg(this, ivAddPhoto, items.spec_photo + "");
            etProductName.setText(items.spec_name);
            // Defaults to infinity stock: a null or non-numeric sale_type makes parseInt throw,
            // and the catch keeps 0. For example, "1" selects custom stock and "abc" selects
            // infinity.
            int type = 0;
            try {
                type = Integer.parseInt(items.sale_type);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // A throwaway View carrying the chosen toggle's id lets processTextViewState apply the
            // same state change as a real click.
            View view = new View(this);
            if (type == INFINITY_STORE) {
                view.setId(R.id.tv_infinity_store);
            } else {
                view.setId(R.id.tv_customer_store);

                // The stock count is prefilled only for custom stock; for infinity the field is
                // hidden anyway.
                etKuNum.setText(items.sale_sku);
            }
            processTextViewState(view);
            etPrice.setText(items.price);
            etGroupPrice.setText(items.package_price);
        }

    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case com.dida.shop.R.id.right_tv:
                String name = etProductName.getText().toString().trim();
                String kuNum = etKuNum.getText().toString().trim();
                String price = etPrice.getText().toString().trim();
                String groupPrice = etGroupPrice.getText().toString().trim();
                // Stock is required only under custom stock. Name, price and package price are
                // always required.
                if (getStoreType() == CUSTOM_STORE && TextUtils.isEmpty(kuNum)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(price) || TextUtils.isEmpty(groupPrice)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                request(name, groupPrice, kuNum, price);
                break;
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                processTextViewState(view);
                break;
        }
    }

    /**
     * The selected toggle is disabled, so it can't be clicked again, and its disabled state
     * records the choice. Any other id leaves everything unchanged.
     */
    private void processTextViewState(View v) {
        if (v.getId() == R.id.tv_customer_store) {
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuNum.setVisibility(View.VISIBLE);
        } else if (v.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuNum.setVisibility(View.GONE);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);


    }


    /**
     * Custom is reported only while tvCustomerStore is disabled; whenever it is enabled, the type
     * reads as infinity. For example, after tapping custom stock, tvCustomerStore is disabled and
     * this returns 1.
     */
    private int getStoreType() {
        return tvCustomerStore.isEnabled() ? INFINITY_STORE : CUSTOM_STORE;
    }

    public void request(String title, String group_price, String text_sku, String text_price) {
        RequestParams params = new RequestParams();
        JSONObject jsonObject = new JSONObject();
        try {
            // Add mode identifies the parent product, while edit mode identifies the existing spec
            // by spec_id.
            if ("add".equals(speType)) {
                jsonObject.put("product_id", productId);
            } else {
                jsonObject.put("spec_id", items.spec_id);
            }
            jsonObject.put("package_price", group_price);
            jsonObject.put("spec_name", title);
            jsonObject.put("sale_type", getStoreType());
            // sale_sku is left out entirely for infinity stock.
            if (getStoreType() == CUSTOM_STORE) {
                jsonObject.put("sale_sku", etKuNum.getText().toString());
            }
            jsonObject.put("price", text_price);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The same JSON string goes into the "data" form part and is also passed on to
        // requestFileData.
        final String data = jsonObject.toString();
        params.addFormDataPart("data", data);
        if (myPhotopath.size() != 0) {
            String path = myPhotopath.get(0);
            Log.e("myPhotopath", "request: " + myPhotopath);
            params.addFormDataPart("spec_photo", new File(path));
        }
        String url;
        if ("add".equals(speType)) {
            url = "biz/waimai/product/product/spec/create";
        } else {
            url = "biz/waimai/product/product/spec/update";
        }
        // The dialog is dismissed in both onSuccess and onFailure.
        ProgressDialogUtil.showProgressDialog(AddSpecificationActivity.this);
        HttpRequestUtil.requestFileData(url, params, data, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {

                ProgressDialogUtil.dismiss();
                // Subscribers to this event can reload their specification lists after the change.
                RefreshEvent event = new RefreshEvent("spe_ok");
                EventBus.getDefault().post(event);
                if (speType.equals("add")) {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.添加成功));
                } else {
                    ToastUtil.show(AddSpecificationActivity.this, getString(R.string.修改成功));
                }
                finish();
            }

            @Override
            public void onFailure(int i, String s) {

                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddSpecificationActivity.this);
            }
        });

    }


}
