/*
 * Lets a shop owner view and edit the shop's basic settings: name, phone, category, payment modes,
 * reservation days, delivery times, pickup flags, intro and logo. On creation it builds the
 * pickers and toggle rules, then loads the current values from the server. Those values fill both
 * the views and the string fields (online_pay, is_daofu, yuyue_day, sys_cate_id, pei_type), which
 * the pickers later overwrite. Delivery times and the logo come back through onActivityResult.
 * Commit checks the required fields and posts them as JSON, attaching the logo file when a path is
 * held in myPhotopath, then notifies EventBus subscribers and closes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Childrens;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.biz.httputils.mode.PeiTime;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.RoundImageView;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopBasicInfoActivity extends BaseActivity {


    @BindView(R.id.title_name)
    TextView titleName;// 标题
    @BindView(R.id.iv_shop_tag)
    RoundImageView ivShopTag;// 商家标志容器
    @BindView(R.id.tv_shop_name)
    EditText tvShopName; // 商店名称
    @BindView(R.id.tv_system_name)
    TextView tvSystemName;// 系统分类名称
    @BindView(R.id.tv_pay_type)
    TextView tvPayType; // 支付类型
    @BindView(R.id.tv_service_mobile)
    EditText tvServiceMobile; // 联系电话
    @BindView(R.id.tv_shop_address)
    TextView tvShopAddress; // 所在地址
    @BindView(R.id.tv_order_time)
    TextView tvOrderTime; // 预定天数
    @BindView(R.id.ll_order_time)
    LinearLayout llOrderTime;
    @BindView(R.id.tv_send_time)
    TextView tvSendTime; // 配送时间
    @BindView(R.id.et_declare)
    EditText etDeclare; // 店铺简介
    @BindView(R.id.tb_ziti)
    ToggleButton tbZiti;
    @BindView(R.id.tb_zero_ziti)
    ToggleButton tbZeroZiti;

    /**
     * Server data from the last successful load; null until that load returns.
     */
    private Data dataInfo;

    private OptionsPickerView pvSystemOption; // 系统分类
    private OptionsPickerView pvOptionTwo; // 支付类型
    /**
     * Holds "1" or "0", taken from loaded data and replaced by the payment picker; it must be
     * non-empty for commit to proceed.
     */
    private String online_pay; // 是否支持在线支付
    private String is_daofu; // 是否支持货到付款
    /**
     * Delivery type from the server; "0" or "1" selects the three-choice payment mapping, while
     * any other non-empty value forces online-only payment.
     */
    private String pei_type;// 配送类型
    private String open_daofu;// 是否开启货到付款(1表示开启)
    private String yuyue_day; // 预订天数
    private OptionsPickerView pvOptionThree; // 预定天数
    /**
     * Holds "0" to "7" in step with options1ItemThree, so a picker index maps straight to the
     * yuyue_day value sent on commit.
     */
    private List<String> days = new ArrayList<String>();
    /**
     * Holds at most one chosen local logo path; when non-empty, that file is uploaded on commit.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Delivery time windows, shown joined in tvSendTime and passed to and back from the send time
     * screen.
     */
    private List<PeiTime> peiTimes = new ArrayList<>();
    /**
     * Mirrors of the two toggles; the zero-pickup listener reads isZiti to refuse being turned on
     * while pickup is off.
     */
    private boolean isZiti = false, isZeroZiti = false;

    private List<Item> sysCates = new ArrayList<>();
    private List<Childrens> sysChildrenses = new ArrayList<>();
    private ArrayList<String> sysOptions1Items = new ArrayList<>(); // 系统分类
    private ArrayList<ArrayList<String>> sysOptions2Items = new ArrayList<>();
    private ArrayList<ArrayList<ArrayList<String>>> sysOptions3Items = new ArrayList<>();
    private String sys_cate_id; // 系统分类id
    /**
     * Payment labels, rebuilt on each load; the picker index into this list decides online_pay and
     * is_daofu.
     */
    private ArrayList<String> options1ItemTwo = new ArrayList<>(); // 支付命名
    private ArrayList<String> options1ItemThree = new ArrayList<>(); // 预约命名


    /**
     * These request codes tell the results apart in onActivityResult, so each must stay distinct
     * from the others.
     */
    public static int REQUEST_IMAGE = 0x111; //请求相册的requestCode
    public static int CAPTURE_IMAGE = 0x123; //请求相机的requestCode
    public static int REQUEST_ADDR = 200; // 请求默认地址的requestCode
    public static int REQUEST_TIME = 300; // 配送时间

    /**
     * Binding must happen before initData, because initData uses the bound views at once.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_base_info);
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Sets up the pickers and toggle listeners before the load request, so the loaded toggle
     * values pass through those listeners.
     */
    private void initData() {
        // Keeps the keyboard hidden on entry even though the screen opens with editable fields.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN);
        titleName.setText(R.string.基本资料);
        pvSystemOption = new OptionsPickerView(this);
        pvSystemOption.setCancelable(true);// 显示取消按钮

        pvOptionTwo = new OptionsPickerView(this);
        pvOptionTwo.setCancelable(true);// 显示取消按钮
        pvOptionTwo.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvPayType.setText(options1ItemTwo.get(options1));
                if (!TextUtils.isEmpty(pei_type)) {
                    if (pei_type.equals("0") || pei_type.equals("1")){
                        switch (options1) {
                            case 0:
                                online_pay = "1";
                                is_daofu = "1";
                                break;
                            case 1:
                                online_pay = "1";
                                is_daofu = "0";
                                break;
                            case 2:
                                online_pay = "0";
                                is_daofu = "1";
                                break;
                        }
                    } else {
                        online_pay = "1";
                        is_daofu = "0";
                    }
                }
            }
        });

        pvOptionTwo.setPicker(options1ItemTwo);
        pvOptionTwo.setCyclic(false, false, false);

        // Builds eight entries, 0 to 7: index 0 gets the no-reservation label and the others get
        // the count plus a day suffix, so index 3 shows "3" with the suffix and stores "3".
        for (int i = 0; i <= 7; i++) {
            days.add("" + i);
            if (i == 0) {
                options1ItemThree.add(getString(R.string.不接受预订));
            } else {
                options1ItemThree.add(i + getString(R.string.天));
            }
        }

        pvOptionThree = new OptionsPickerView(this);
        pvOptionThree.setCancelable(true);// 显示取消按钮
        pvOptionThree.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                tvOrderTime.setText(options1ItemThree.get(options1));
                yuyue_day = days.get(options1);
            }
        });

        pvOptionThree.setPicker(options1ItemThree);
        pvOptionThree.setCyclic(false, false, false);

        tbZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                isZiti = isChecked;
                if (!isChecked) {
                    tbZeroZiti.setChecked(false);
                }
            }
        });

        tbZeroZiti.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Turning zero pickup on while pickup is off is undone at once with a toast; the
                // nested call with false passes this check and stores false.
                if (isChecked && !isZiti) {
                    buttonView.setChecked(false);
                    ToastUtil.show(ShopBasicInfoActivity.this, "请先开启自提");
                    return;
                }
                isZeroZiti = isChecked;
            }
        });

        // Loads the current settings; until it returns, the required fields stay null and commit
        // is refused.
        requestWaimaiInfo("biz/shop/shop/index");
    }

    public void onClick(View view) {
        // Built on every click but only used by the send time case.
        Intent intent = new Intent();
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.ll_order_time:
                pvOptionThree.show();
                break;
            case R.id.ll_pay_type:
                pvOptionTwo.show();
                break;
            case R.id.ll_send_time:
                intent.setClass(this, SetSendTimeActivity.class);
                Bundle bundle = new Bundle();
                // Passes the current windows so the next screen starts from them; the edited list
                // comes back under the same key in onActivityResult.
                bundle.putSerializable("pei_times", (Serializable) peiTimes);
                intent.putExtras(bundle);
                startActivityForResult(intent, REQUEST_TIME);
                break;
            case R.id.bt_commit:
                String title = tvShopName.getText().toString().trim();
                String service_mobile = tvServiceMobile.getText().toString().trim();
                String declare = etDeclare.getText().toString().trim();
                String ziti = tbZiti.isChecked() ? "1" : "0";
                String zeroZiti = tbZeroZiti.isChecked() ? "1" : "0";
                // Only title, phone, category id, online_pay and yuyue_day are required; is_daofu,
                // the intro and the toggles may be empty or off. Text is trimmed first, so input
                // made only of spaces counts as empty.
                if (TextUtils.isEmpty(title) ||
                        TextUtils.isEmpty(service_mobile) ||
                        TextUtils.isEmpty(sys_cate_id) ||
                        TextUtils.isEmpty(online_pay) ||
                        TextUtils.isEmpty(yuyue_day)) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestOpen("biz/shop/shop/edit", title, service_mobile, declare, ziti, zeroZiti);
                }
                break;
        }
    }


    /**
     * Fetches the shop settings and, on success, fills the views and state fields; the progress
     * dialog is dismissed on both success and failure.
     */
    public void requestWaimaiInfo(String action) {
        // The body is the empty JSON object "{}"; only the action path selects what is returned.
        String postData = new JSONObject().toString();
        ProgressDialogUtil.showProgressDialog(ShopBasicInfoActivity.this);
        HttpRequestUtil.httpRequest(action, postData, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                ProgressDialogUtil.dismiss();
                dataInfo = result.data;

                // Persists the template type in Hawk storage under "tmpl_type".
                Hawk.put("tmpl_type", dataInfo.tmpl_type);
                tvShopName.setText(dataInfo.title); // 商家名称

                pei_type = dataInfo.pei_type;
                open_daofu = dataInfo.open_daofu;
                // Cleared before refilling, so a repeated load does not duplicate the labels.
                options1ItemTwo.clear();

                if ("0".equals(pei_type) || "1".equals(pei_type)) {
                    options1ItemTwo.add(getString(R.string.全部支持));
                    options1ItemTwo.add(getString(R.string.仅支持在线支付));
                    options1ItemTwo.add(getString(R.string.仅支持货到付款));
                    // The shown label matches the loaded online_pay and is_daofu pair: 1/1 gives
                    // index 0, 1/0 gives 1 and 0/1 gives 2; the pair 0/0 leaves the label
                    // unchanged.
                    if ("1".equals(dataInfo.online_pay) && "1".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(0));
                    } else if ("1".equals(dataInfo.online_pay) && "0".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(1));
                    } else if ("0".equals(dataInfo.online_pay) && "1".equals(dataInfo.is_daofu)) {
                        tvPayType.setText(options1ItemTwo.get(2));
                    }
                } else {
                    // Here three labels appear only when open_daofu is "1", otherwise a single
                    // online-only label; the first label is displayed whatever the loaded flags
                    // are.
                    if ("1".equals(open_daofu)) {
                        options1ItemTwo.add(getString(R.string.全部支持));
                        options1ItemTwo.add(getString(R.string.仅支持在线支付));
                        options1ItemTwo.add(getString(R.string.仅支持货到付款));
                    } else {
                        options1ItemTwo.add(getString(R.string.仅支持在线支付));
                    }
                    tvPayType.setText(options1ItemTwo.get(0));
                }

                Utils.setImg(MyApplication.context, ivShopTag, "" + dataInfo.logo); // 商家标志

                tvServiceMobile.setText(dataInfo.phone); // 商家电话

                tvSystemName.setText(dataInfo.cate_str); // 系统分类
                // This is the only place sys_cate_id is assigned, so commit sends back the loaded
                // category.
                sys_cate_id = dataInfo.cate_id;

                tvShopAddress.setText(dataInfo.addr); // 商家地址

                if (!TextUtils.isEmpty(dataInfo.yuyue_day)) {
                    // The stored day count is used as an index into the labels for 0 to 7, so "2"
                    // selects the third label.
                    tvOrderTime.setText(options1ItemThree.get(Integer.parseInt(dataInfo.yuyue_day)));
                }
                // Copied even when empty, so an empty value blocks commit until the reservation
                // picker is used.
                yuyue_day = dataInfo.yuyue_day;
                online_pay = dataInfo.online_pay;
                is_daofu = dataInfo.is_daofu;

                if ("1".equals(dataInfo.is_ziti)) {
                    isZiti = true;
                } else {
                    isZiti = false;
                }
                // Pickup is set before zero pickup because setChecked fires the listeners, and the
                // zero-pickup check reads isZiti; a loaded zero pickup therefore sticks only when
                // pickup is also on.
                tbZiti.setChecked(isZiti);

                if ("1".equals(dataInfo.zero_ziti)) {
                    isZeroZiti = true;
                } else {
                    isZeroZiti = false;
                }
                tbZeroZiti.setChecked(isZeroZiti);

                peiTimes = dataInfo.yy_peitime;
                if (peiTimes != null) {
                    // Joins the windows as ",start-end" pieces, then drops the leading comma:
                    // 09:00-11:00 and 17:00-19:00 give "09:00-11:00,17:00-19:00". An empty list
                    // leaves the previous text in place.
                    String time = "";
                    for (int i = 0; i < peiTimes.size(); i++) {
                        PeiTime peiTime = peiTimes.get(i);
                        time += "," + peiTime.stime + "-" + peiTime.ltime;
                    }
                    if (!TextUtils.isEmpty(time)) {
                        tvSendTime.setText(time.substring(1));
                    }
                }


                etDeclare.setText(dataInfo.delcare);

            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    // key 是图片参数
    public void showPhotoDialog(final int type, final String key) {
        // Type 1 offers camera and album; any other type offers preview and delete. Only the key
        // "logo" acts on a choice.
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(ShopBasicInfoActivity.this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) { // 是添加图片
                    switch (position) {
                        case 0:// 拍照
                            if ("logo".equals(key)) {
                                // The captured photo comes back to onActivityResult under
                                // CAPTURE_IMAGE.
                                PhotoUtilsKt.openCamera(ShopBasicInfoActivity.this,
                                        CAPTURE_IMAGE, 60);
                            }

                            break;
                        case 1: // 从相册选择
                            if ("logo".equals(key)) {
                                PhotoUtilsKt.selectPhoto(ShopBasicInfoActivity.this,
                                        REQUEST_IMAGE, 1, 60);
                            }
                            break;
                    }
                } else { // 用户点击的是预览或删除
                    switch (position) {
                        case 0:// 预览
                            if ("logo".equals(key)) {
                                Intent intent = new Intent(ShopBasicInfoActivity.this,
                                        LookLocalImageActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putStringArrayList("pics", (ArrayList<String>) myPhotopath);
                                intent.putExtras(bundle);
                                // Position is always 0 in this branch, so the viewer opens on the
                                // first and only path.
                                intent.putExtra("page", position);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;
                        case 1:// 删除
                            if ("logo".equals(key)) {
                                // Restores the placeholder and clears the path, so commit no
                                // longer uploads a logo.
                                Utils.setLocalImg(ShopBasicInfoActivity.this, ivShopTag, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;
                    }
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).show();
    }


    /**
     * Handles the camera and album results, which replace the held logo path, and the send time
     * result, which replaces peiTimes and its label.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // Both image results clear the held path first, so an empty parse leaves no logo to
            // upload; only the first returned path is kept and shown.
            myPhotopath.clear();
            List<String> photopath = PhotoUtilsKt.parseResult(data, resultCode);
            if (photopath == null || photopath.isEmpty()) {
                return;
            }
            String path = photopath.get(0);
            myPhotopath.add(path);
            Glide.with(this).load(new File(path)).into(ivShopTag);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> photopath = PhotoUtilsKt.parseResult(data, resultCode);
            if (photopath == null || photopath.isEmpty()) {
                return;
            }
            String path = photopath.get(0);
            myPhotopath.add(path);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(path)).into(ivShopTag);
            }
        }

        // Joins the returned windows the same way as the load does. A null list keeps the old
        // label, but peiTimes becomes null and is passed as null on the next send time click.
        if (requestCode == REQUEST_TIME && resultCode == RESULT_OK) {
            if (data == null) {
                return;
            }
            peiTimes = (List<PeiTime>) data.getSerializableExtra("pei_times");
            if (peiTimes != null) {
                String time = "";
                for (int i = 0; i < peiTimes.size(); i++) {
                    PeiTime peiTime = peiTimes.get(i);
                    time += ("," + peiTime.stime + "-" + peiTime.ltime);
                }
                if (!TextUtils.isEmpty(time)) {
                    tvSendTime.setText(time.substring(1));
                }
            }
        }
    }

    /**
     * 保存店铺设置
     */
    public void requestOpen(String action, String title, String phone, String delcare, String ziti, String zeroZiti) {
        // params carries only the optional logo file; all the other fields travel as the JSON
        // string str.
        RequestParams params = new RequestParams();
        JSONObject postData = new JSONObject();
        try {
            postData.put("title", title);
            postData.put("phone", phone);
            postData.put("cate_id", sys_cate_id);
            postData.put("online_pay", online_pay);
            postData.put("is_daofu", is_daofu);
            postData.put("yuyue_day", yuyue_day);
            postData.put("delcare", delcare);
            postData.put("is_ziti", ziti);
            postData.put("zero_ziti", zeroZiti);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String str = postData.toString();
        Log.e("str", str);
        // The logo part is added only when a local photo path is held; otherwise it is left out of
        // the request.
        if (myPhotopath.size() != 0) {
            String path = myPhotopath.get(0);
            // 商家logo
            File file = new File(path);
            params.addFormDataPart("logo", file);
        }

        ProgressDialogUtil.showProgressDialog(ShopBasicInfoActivity.this);
        HttpRequestUtil.requestFileData(action, params, str, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse result) {
                // Notifies EventBus subscribers with a "shop" refresh event, then closes the
                // progress dialog and this screen.
                EventBus.getDefault().post(new RefreshEvent("shop"));
                ProgressDialogUtil.dismiss();
                ToastUtil.show(ShopBasicInfoActivity.this, R.string.保存成功);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                // On failure only the dialog closes, and the screen stays open with the edits so
                // the user can retry.
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
