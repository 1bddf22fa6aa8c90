/*
 * Drives a form screen for creating or editing a delivery product and submitting it to the server.
 * The "types" intent extra picks the mode: "add" starts with an empty form and fetches the
 * category list, while "repair" fills the form from a serialized Item passed in the intent.
 * Category choice lives in cate_list, whose checked entries are edited in a ClassifyDialog on
 * cloned copies and later joined into a comma-separated id string. Unit choices are fetched on
 * first tap and kept in a picker. On confirm, required fields are checked, the form is packed into
 * a JSON string sent as the "data" form part with an optional photo, and the screen returns
 * RESULT_OK and closes on success.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.listener.HttpRequestCallbackWithGenericity;
import com.biz.httputils.mode.BaseDataModel;
import com.biz.httputils.mode.BaseResponse;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.ClassifyModel;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.dialog.ClassifyDialog;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

@Deprecated
public class AddOutDeliverProductActivity extends BaseActivity {
    /**
     * Stock modes, sent as "sale_type" and parsed back from Item.sale_type; 0 means unlimited
     * stock, 1 means the quantity typed into etKuCun.
     */
    private static final int INFINITY_STORE = 0;
    private static final int CUSTOM_STORE = 1;

    @BindView(R.id.rl_product_select)
    RelativeLayout rlProductSelect;
    @BindView(R.id.tv_selected_classify)
    TextView tvSelectedClassify;
    @BindView(R.id.title_right)
    TextView titleRight;
    @BindView(R.id.title_name)
    TextView titleName;

    @BindView(R.id.et_kucun)
    EditText etKuCun;

    /**
     * Labels for the first column of pvOptions, appended from the category items response; this
     * list is never cleared before appending.
     */
    private ArrayList<String> options1Items = new ArrayList<>();
    // 产品规格单位
    private ArrayList<String> options1ItemTwo = new ArrayList<>();

    /**
     * Second picker column: one child-title list per first-column entry, at the same index as in
     * options1Items.
     */
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    private OptionsPickerView pvOptions;
    private OptionsPickerView pvOptionTwo;
    private OptionsPickerView pvSystemOption;
    /**
     * Set from the incoming Item or from the pvOptions selection; the submitted "cate_id" comes
     * from the checked entries of cate_list instead.
     */
    private String cate_id;
    private String title;
    private String price;
    private String package_price;
    private String sale_sku;
    private String orderby;
    private String unit;
    private String is_onsale;
    public String productId;

    /**
     * Response payload of the category items request; its items are copied into cates.
     */
    private Data data;

    /**
     * Categories behind pvOptions, indexed the same way as options1Items, so a picker index maps
     * straight to an Item.
     */
    private List<Item> cates = new ArrayList<>();
    private List<Item> sysCates = new ArrayList<>();
    private List<Childrens> childrenses = new ArrayList<>();
    private List<Childrens> sysChildrenses = new ArrayList<>();

    /**
     * Category models whose checked flag marks the product's categories; it is replaced wholesale
     * when the classify dialog is confirmed.
     */
    private ArrayList<ClassifyModel> cate_list;

    /**
     * Local image paths; only the first entry is uploaded as "photo".
     */
    List<String> myPhotopath = new ArrayList<>();

    static int CAPTURE_IMAGE = 0x123;
    static int REQUEST_IMAGE = 0x111;
    @BindView(R.id.iv_add_photo)
    ImageView ivAddPhoto;
    @BindView(R.id.et_product_name)
    EditText etProductName;
    @BindView(R.id.et_line_num)
    EditText etLineNum;
    @BindView(R.id.tv_sale_type)
    TextView tvSaleType;
    @BindView(R.id.et_sale_price)
    EditText etSalePrice;
    @BindView(R.id.et_group_price)
    EditText etGroupPrice;
    @BindView(R.id.llObject)
    LinearLayout llKu;
    @BindView(R.id.ll_price)
    LinearLayout llPrice;
    @BindView(R.id.ll_package_price)
    LinearLayout llPackagePrice;
    @BindView(R.id.ll_sale_type)
    LinearLayout llSaleType;
    @BindView(R.id.tv_customer_store)
    TextView tvCustomerStore;
    @BindView(R.id.tv_infinity_store)
    TextView tvInfinityStore;
    @BindView(R.id.bt_confirm)
    Button btConfirm;

    /**
     * Mode from the intent extra; "add" selects the create endpoint and success text, and "repair"
     * adds product_id and fills the form.
     */
    private String types;

    @BindView(R.id.tb_onsale_select)
    ToggleButton tbOnsaleSelect;

    @BindView(R.id.tb_must_select)
    ToggleButton tbMustSelect;

    @BindView(R.id.tb_hot_select)
    ToggleButton tbHotSelect;

    @BindView(R.id.tb_recommend)
    ToggleButton tbRecommend;

    @BindView(R.id.tv_system_name)
    TextView tvSystemName;
    @BindView(R.id.et_goods_desc)
    EditText etGoodsDesc;

    private ArrayList<String> sysOptions1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> sysOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> sysOptions3Items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_out_deliver_product);
        // Views must be bound before initData, because bindDataWithIntent writes into them
        // straight away.
        ButterKnife.bind(this);
        cate_list = new ArrayList<>();
        initData();
    }

    private void initData() {
        // Keeps the keyboard closed when the form opens, even though it contains text fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);

        // Runs before the pickers are built; neither branch touches a picker, so this order is
        // safe.
        bindDataWithIntent();

        pvOptions = new OptionsPickerView(this);
        pvOptions.setCancelable(true);
        pvOptionTwo = new OptionsPickerView(this);
        pvOptionTwo.setCancelable(true);
        pvSystemOption = new OptionsPickerView(this);
        pvSystemOption.setCancelable(true);
    }

    private void bindDataWithIntent() {
        Intent intent = getIntent();
        // The extra is stored in types as part of the test; any value other than "add" or "repair"
        // leaves the form untouched and fetches nothing.
        if ("add".equals(types = intent.getStringExtra("types"))) {

            titleName.setText(R.string.添加新商品);
            requestClassifyData();

        } else if ("repair".equals(types)) {
            titleName.setText(R.string.修改外送商品);
            btConfirm.setText(R.string.确认修改);
            // If the Item is missing in repair mode, the form stays empty and no category data is
            // requested.
            final Item item = (Item) intent.getSerializableExtra("item");
            if (item != null) {
                // 商品图片
                Utils.setImg(this, ivAddPhoto, item.photo + "");
                // 商品名称
                etProductName.setText(item.title);
                // 商品所属分类
                cate_id = item.cate_id;
                // 是否上架
                if ("0".equals(item.is_onsale)) {
                    tbOnsaleSelect.setChecked(false);
                } else {
                    tbOnsaleSelect.setChecked(true);
                }
                // 是否必选
                if ("0".equals(item.is_must)) {
                    tbMustSelect.setChecked(false);
                } else {
                    tbMustSelect.setChecked(true);
                }
                // 是否热销
                if ("0".equals(item.is_hot)) {
                    tbHotSelect.setChecked(false);
                } else {
                    tbHotSelect.setChecked(true);
                }
                // 是否推荐
                if ("0".equals(item.is_tuijian)) {
                    tbRecommend.setChecked(false);
                } else {
                    tbRecommend.setChecked(true);
                }

                // 分类数据
                if (item.cate_list != null) {
                    // Copies the Item's categories so the dialog can show which ones are already
                    // checked.
                    cate_list.addAll(item.cate_list);
                }
                // Only when the Item brought categories is the "selected N" label shown, and then
                // only if at least one is checked; otherwise the full list is fetched from the
                // server.
                if (cate_list != null && cate_list.size() > 0) {
                    if (getSelectedClassify().size() > 0)
                        tvSelectedClassify.setText(getString(R.string.已选分类, getSelectedClassify().size()));
                } else {
                    requestClassifyData();
                }

                // 商品排序
                etLineNum.setText(item.orderby);
                // 商品价格
                etSalePrice.setText(item.price);
                // 打包费
                etGroupPrice.setText(item.package_price);
                // 单位
                unit = item.unit;
                tvSaleType.setText(item.unit);
                // 商品编号
                productId = item.product_id;

                // A missing or non-numeric sale_type leaves 0 and falls back to unlimited stock.
                int saleType = 0;
                try {
                    saleType = Integer.parseInt(item.sale_type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // A bare View carrying the matching id is passed to processTextViewState, so
                // editing reuses the same path as a real tap on the stock option.
                View view = new View(this);
                if (saleType == INFINITY_STORE) {
                    view.setId(R.id.tv_infinity_store);
                } else {
                    view.setId(R.id.tv_customer_store);
                    // The stored quantity is written before processTextViewState, so its "999"
                    // default is not applied over the real value.
                    etKuCun.setText(item.sale_sku);
                }

                processTextViewState(view);

                if (!TextUtils.isEmpty(item.intro)) {
                    etGoodsDesc.setText(item.intro);
                }

                // 系统分类名称
                tvSystemName.setText(item.cat_name);
            }
        }
    }

    /**
     * Loads every product category into cate_list; the request body is an empty JSON object, "{}".
     */
    private void requestClassifyData() {
        JSONObject object = new JSONObject();
        String params = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequestWithGenericity(
                "biz/waimai/product/cate/all",
                params,
                new HttpRequestCallbackWithGenericity<BaseResponse<BaseDataModel<ClassifyModel>>>() {
                    @Override
                    public void onSuccess(BaseResponse<BaseDataModel<ClassifyModel>> response) {
                        ProgressDialogUtil.dismiss();
                        super.onSuccess(response);
                        List<ClassifyModel> data = response.getData().getItems();
                        // Clears and refills the existing list rather than swapping it, so the
                        // list object in use stays the same.
                        cate_list.clear();
                        cate_list.addAll(data);
                    }

                    @Override
                    public void onFailure(int errorCode, String message) {
                        super.onFailure(errorCode, message);
                        Log.e(TAG, "onFailure: " + message);
                        ProgressDialogUtil.dismiss();
                    }
                });
    }

    /**
     * 请求分类数据
     */
    public void requestCate(final String api) {
        // Sends an empty JSON body to the given endpoint and branches on the endpoint string to
        // decide how to read the response; endpoints without a matching case only dismiss the
        // progress dialog.
        JSONObject object = new JSONObject();
        String params = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(api, params, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                switch (api) {
                    case "biz/waimai/product/product/get_unit":
                        // The unit list is cached here, so later taps on the unit row open
                        // pvOptionTwo directly without another request.
                        options1ItemTwo = response.datas;
                        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // The picked unit is kept both in the unit field and in the label;
                                // the label text is what gets submitted.
                                unit = options1ItemTwo.get(options1);
                                tvSaleType.setText(options1ItemTwo.get(options1));
                            }
                        });
                        pvOptionTwo.setPicker(options1ItemTwo);
                        pvOptionTwo.setCyclic(false, false, false);
                        pvOptionTwo.show();
                        break;
                    case "biz/waimai/product/cate/items":
                        data = response.data;
                        cates = data.items;
                        for (int i = 0; i < cates.size(); i++) {
                            options1Items.add(cates.get(i).title);
                            // childrenses is reused as a scratch reference to the current
                            // category's children on each pass.
                            childrenses = cates.get(i).childrens;
                            ArrayList<String> child = new ArrayList<>();
                            for (int j = 0; j < childrenses.size(); j++) {
                                child.add(childrenses.get(j).title);
                            }
                            // Only the first category gets a single empty placeholder when it has
                            // no children, so the second column is never blank for the initial
                            // selection.
                            if (i == 0) {
                                if (child.size() == 0)
                                    child.add("");
                            }
                            options2Items.add(child);
                        }
                        // With no categories the picker gets no data, but the listener is still
                        // set and the picker is still shown.
                        if (options1Items.size() != 0) {
                            pvOptions.setPicker(options1Items, options2Items, true);
                            pvOptions.setCyclic(false, false, true);
                        }
                        pvOptions.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
                            @Override
                            public void onOptionsSelect(int options1, int option2, int options3) {
                                // Categories without children resolve to their own id and title;
                                // otherwise the child at option2 is used, for example
                                // "Drinks-Tea".
                                if (cates.get(options1) == null ||
                                        cates.get(options1).childrens == null ||
                                        cates.get(options1).childrens.size() == 0) {
                                    cate_id = cates.get(options1).cate_id;
                                    tvSelectedClassify.setText(cates.get(options1).title);
                                } else {
                                    cate_id = cates.get(options1).childrens.get(option2).cate_id;
                                    tvSelectedClassify.setText(cates.get(options1).title + "-" + cates.get(options1).childrens.get(option2).title);
                                }

                            }
                        });
                        pvOptions.show();
                        break;
                }
            }

            @Override
            public void onFailure(int failureCode, String error) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(AddOutDeliverProductActivity.this);
            }
        });
    }

    /**
     * 请求创建或者修改商品
     */
    public void requestCreate() {
        // Returns null when a required field is empty, which shows the "fill in everything" toast
        // and sends nothing.
        String params = getCreateOrModifyParams();
        if (params == null) {
            Toast.makeText(AddOutDeliverProductActivity.this, R.string.请填写完资料, Toast.LENGTH_SHORT).show();
            return;
        }
        RequestParams requestParams = new RequestParams();
        requestParams.addFormDataPart("data", params);
        // Only the first stored path is attached; with no path the request carries the JSON part
        // alone.
        if (myPhotopath.size() > 0) {
            String photoPath = myPhotopath.get(0);
            requestParams.addFormDataPart("photo", new File(photoPath));
        }
        ProgressDialogUtil.showProgressDialog(this);
        // The endpoint follows the mode: create for "add", update for anything else.
        HttpRequestUtil.requestFileData(
                "add".equals(types) ? "biz/waimai/product/product/create" :
                        "biz/waimai/product/product/update",
                requestParams, params, new HttpRequestCallback() {
                    @Override
                    public void onSuccess(BizResponse response) {
                        // The result is set before finish so the calling screen can reload its
                        // list.
                        setResult(RESULT_OK);
                        ProgressDialogUtil.dismiss();
                        if ("add".equals(types)) {
                            ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.添加商品成功));
                        } else {
                            ToastUtil.show(AddOutDeliverProductActivity.this, getString(R.string.修改成功));
                        }
                        finish();
                    }

                    @Override
                    public void onFailure(int failureCode, String error) {
                        ProgressDialogUtil.dismiss();
                    }

                    @Override
                    public void goLogin() {
                        Utils.goLogin(AddOutDeliverProductActivity.this);
                    }
                });
    }

    /**
     * 获取创建或修改参数
     */
    private String getCreateOrModifyParams() {
        // Each listed text must be non-empty, and the stock field only when custom stock is
        // chosen. The category label, not cate_list, is what this test checks.
        if (TextUtils.isEmpty(etProductName.getText().toString())
                || TextUtils.isEmpty(etLineNum.getText().toString())
                || TextUtils.isEmpty(tvSelectedClassify.getText().toString())
                || TextUtils.isEmpty(tvSaleType.getText().toString())
                || TextUtils.isEmpty(etSalePrice.getText().toString())
                || TextUtils.isEmpty(etGroupPrice.getText().toString())
                || (getStoreType() == CUSTOM_STORE && TextUtils.isEmpty(etKuCun.getText().toString()))) {
            return null;
        }
        RequestParams requestParams = new RequestParams();

        JSONObject object = new JSONObject();
        try {
            // Joins the checked category ids, for example checked ids 3 and 7 give "3,7"; no
            // checked entries give "".
            object.put("cate_id", getCateIdsStr(getSelectedClassify()));
            if ("repair".equals(types)) {
                // product_id tells the update endpoint which product to change; create requests
                // omit it.
                object.put("product_id", productId);
            }
            object.put("title", etProductName.getText().toString());
            object.put("price", etSalePrice.getText().toString());
            object.put("package_price", etGroupPrice.getText().toString());
            // Sent as 0 or 1; sale_sku is added only in custom mode, so unlimited stock sends no
            // quantity.
            object.put("sale_type", getStoreType());
            if (getStoreType() == CUSTOM_STORE) {
                object.put("sale_sku", etKuCun.getText().toString());
            }
            object.put("orderby", etLineNum.getText().toString());
            object.put("unit", tvSaleType.getText().toString());
            // Toggle states go out as "1"/"0", the same form in which bindDataWithIntent reads
            // them back.
            object.put("is_onsale", tbOnsaleSelect.isChecked() ? "1" : "0");
            object.put("is_must", tbMustSelect.isChecked() ? "1" : "0");
            object.put("is_hot", tbHotSelect.isChecked() ? "1" : "0");
            object.put("is_tuijian", tbRecommend.isChecked() ? "1" : "0");
            if (!TextUtils.isEmpty(etGoodsDesc.getText().toString())) {
                object.put("intro", etGoodsDesc.getText().toString());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return object.toString();
    }

    /**
     * Single click handler for the toolbar back button, the form rows, the stock toggles and the
     * confirm button, routed by view id.
     */
    @OnClick({com.dida.shop.R.id.title_back,
            R.id.rl_product_select,
            R.id.ll_sale_type,
            R.id.tv_customer_store,
            R.id.tv_infinity_store,
            R.id.ll_price,
            R.id.ll_package_price,
            R.id.bt_confirm,
            R.id.rl_system_select})
    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.rl_product_select:
                showClassifyDialog();
                break;
            case R.id.ll_sale_type:
                // Units are requested only while none are cached; after that the existing picker
                // is reopened.
                if (options1ItemTwo != null && options1ItemTwo.size() > 0) {
                    pvOptionTwo.show();
                } else {
                    requestCate("biz/waimai/product/product/get_unit");
                }
                break;
            case R.id.tv_customer_store:
            case R.id.tv_infinity_store:
                processTextViewState(view);
                break;
            case R.id.ll_price:
                showSoftInput(etSalePrice);
                break;
            case R.id.ll_package_price:
                showSoftInput(etGroupPrice);
                break;
            case R.id.bt_confirm:
                requestCreate();
                break;
            case R.id.rl_system_select:
                // 系统分类
                if (sysCates != null && sysCates.size() > 0) {
                    pvSystemOption.show();
                } else {
                    requestCate("biz/waimai/cate/system");
                }
                break;
        }
    }

    /**
     * Focuses the field, puts the cursor after any existing text, and asks the input method to
     * show the keyboard, so a tap anywhere on the price row edits the price.
     */
    private void showSoftInput(EditText editText) {
        editText.requestFocus();
        if (!TextUtils.isEmpty(editText.getText().toString())) {
            editText.setSelection(editText.getText().toString().length());
        }
        InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(editText, 0);
    }

    /**
     * 展示分类对话框
     */
    private void showClassifyDialog() {

        // cate_list is created in onCreate, so this early return applies only if it has been set
        // to null later.
        if (cate_list == null) {
            return;
        }

        // The dialog works on clones, so checking boxes and then cancelling leaves cate_list
        // unchanged; only confirm takes the dialog's list.
        ArrayList<ClassifyModel> temp = new ArrayList<>();
        for (int i = 0; i < cate_list.size(); i++) {
            temp.add(cate_list.get(i).clone());
        }

        ClassifyDialog classifyDialog = new ClassifyDialog(this);
        classifyDialog.setClassifyDatas(temp);
        classifyDialog.setCancelable(true);
        classifyDialog.setCanceledOnTouchOutside(true);
        classifyDialog.show();
        // On confirm the dialog's list replaces cate_list, and the label shows how many entries
        // are checked.
        classifyDialog.setOnConfirmClickListener(v -> {
            cate_list = classifyDialog.getmData();
            tvSelectedClassify.setText(getString(R.string.已选分类, getSelectedClassify().size()));
        });
    }

    /**
     * 处理文本状态
     */
    private void processTextViewState(View view) {
        // The chosen stock option is disabled to mark it as current, and the other is enabled;
        // getStoreType reads this state back.
        if (view.getId() == R.id.tv_customer_store) {
            tvCustomerStore.setEnabled(false);
            tvInfinityStore.setEnabled(true);
            etKuCun.setVisibility(View.VISIBLE);
            // Switching to custom stock with an empty field fills in 999, so the required-field
            // check passes unless the user clears it.
            if (TextUtils.isEmpty(etKuCun.getText().toString()))
                etKuCun.setText("999");
        } else if (view.getId() == R.id.tv_infinity_store) {
            tvCustomerStore.setEnabled(true);
            tvInfinityStore.setEnabled(false);
            etKuCun.setVisibility(View.GONE);
        }
    }

    /**
     * 获取已选择分类
     */
    private List<ClassifyModel> getSelectedClassify() {
        // Returns a new list of the checked models; an empty or null cate_list gives an empty
        // list, never null.
        List<ClassifyModel> classifyModels = new ArrayList<>();
        if (cate_list == null || cate_list.size() == 0)
            return classifyModels;
        for (ClassifyModel classifyModel : cate_list) {
            if (classifyModel.isChecked()) {
                classifyModels.add(classifyModel);
            }
        }
        return classifyModels;
    }



    /**
     * Only passes the result to the superclass; no request code is handled here.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 商品分类id字符串
     */
    private String getCateIdsStr(List<ClassifyModel> classifyModelList) {
        // Builds the id string without a trailing comma: a separator is added after every element
        // except the last.
        if (classifyModelList == null || classifyModelList.size() == 0) {
            return "";
        }
        StringBuilder stringBuilder = new StringBuilder("");
        for (int i = 0; i < classifyModelList.size(); i++) {
            stringBuilder.append(classifyModelList.get(i).getCate_id());
            if (i != classifyModelList.size() - 1) {
                stringBuilder.append(",");
            }
        }
        return stringBuilder.toString();
    }

    /**
     * @return 获取库存类型
     */
    private int getStoreType() {
        // The disabled text view is the selected one, so an enabled custom option means unlimited
        // stock is chosen.
        return tvCustomerStore.isEnabled() ? INFINITY_STORE : CUSTOM_STORE;
    }

    /**
     * Log tag used by the category request's failure handler.
     */
    public static final String TAG = "AddOutDeliverProductActivity";
}
