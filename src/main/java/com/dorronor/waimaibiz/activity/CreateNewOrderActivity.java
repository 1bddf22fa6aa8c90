/*
 * Drives a form for creating a delivery order. On start it shows a loading state and fetches the
 * minimum delivery fee. On success it shows the fee and a running total (fee plus tip); on failure
 * it shows an error state whose button retries. Editing the tip recomputes the total from the fee
 * string stored as a view tag. The mark and the address come back through onActivityResult, which
 * also stores the latitude and longitude as strings. Submitting turns the form into a JSON string
 * and posts it; on success the activity returns RESULT_OK and finishes.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.amap.api.maps.model.LatLng;
import com.bigkoo.pickerview.OptionsPickerView;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.SanfangApiHolder;
import com.dorronor.waimaibiz.utils.Utils;
import com.renbevan.mapwrapper.AddressChooseActivity;
import com.renbevan.mapwrapper.model.AddressModel;

import java.util.ArrayList;

import me.xdj.view.SimpleMultiStateView;

import org.json.JSONObject;

public class CreateNewOrderActivity extends AppCompatActivity {

    public static final String TAG = "CreateNewOrderActivity";


    /**
     * Distinct request codes let onActivityResult tell apart results from the mark screen, the map
     * chooser and the address list.
     */
    private static final int REQUEST_CODE_MARK = 18;
    private static final int REQUEST_CODE_ADDRESS = 19;
    private static final int REQUEST_CODE_ADDRESS_LIST = 20;
    ImageView titleBack;
    TextView titleName;
    EditText etReceivePhoneNum;
    EditText etReceiveName;
    TextView tvReceiveAddress;
    TextView tvDeliveryAmount;
    EditText etTipAmount;
    TextView tvCreateOrder;
    TextView tvBeiyongjin;

    //地图相关
    private String lng;
    private String lat;
    private OptionsPickerView<String> optionPickerView;
    private ArrayList<String> tipList;
    SimpleMultiStateView multiStateView;
    TextView tvMark;
    EditText etHouseNum;
    View reLoad;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_order);
        // Binding must happen before initView and initData, because both of them dereference the
        // bound views.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // view states: 10001 content, 10002 loading, 10004 error
        multiStateView.setViewState(10002);
        // Only the error layout gets a handler. Its button switches back to loading and reruns
        // initData, which issues the fee request again.
        multiStateView.setOnInflateListener((code, view) -> {
            switch (code) {
                case 10004:
                    view.findViewById(R.id.button).setOnClickListener(v -> {
                        multiStateView.setViewState(10002);
                        //重新加载
                        initData();
                    });
                    break;
            }
        });
    }

    private void initSuccess() {
        multiStateView.setViewState(10001);
    }

    private void initFaluire() {
        multiStateView.setViewState(10004);
    }

    /**
     * Runs both on first start and on each retry from the error state.
     */
    private void initData() {
        titleName.setText(R.string.新建订单);

        SanfangApiHolder.getInstance().getOrderDeliveryAmount(new SanfangApiHolder.SanfangResponseResult() {
            @Override
            public void onSuccess(BizResponse responseBean) {

                // min_pei is the fee string. An empty value is treated as a failure, just like a
                // failed request.
                String amount = responseBean.data.min_pei;
                if (TextUtils.isEmpty(amount)) {
                    initFaluire();
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }
                initSuccess();

                //配送费用
                tvDeliveryAmount.setTag(amount);
                tvDeliveryAmount.setText(getFormatPrice(amount));

                //应支付总费用
                double count = Utils.parseDouble(amount) + Utils.parseDouble(((String) etTipAmount.getTag()));
                tvBeiyongjin.setText(count + getString(R.string.元));
            }

            @Override
            public void onFaluire(String s) {
                initFaluire();
                Toast.makeText(CreateNewOrderActivity.this, s, Toast.LENGTH_SHORT).show();
            }
        });

        // Setting the text also fires the tip TextWatcher, which recomputes the total. The tag is
        // kept in step with the text.
        etTipAmount.setText("0");
        etTipAmount.setTag("0");
    }

    /**
     * Formats the amount and then shrinks only the first character (span 0 to 1) to 12sp. The
     * formatted string must therefore be at least one character long.
     */
    private SpannableString getFormatPrice(String amount) {
        String a = NumberFormatUtils.getInstance().format(amount);
        SpannableString spannableString = new SpannableString(a);
        int textSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics());
        spannableString.setSpan(new AbsoluteSizeSpan(textSize), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    /**
     * Every bound clickable view routes here, and the view's id picks the action.
     */
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                onBackPressed();
                break;
            case R.id.tv_mark:
                Intent intent = MarkActivity.buildIntent(this, tvMark.getText().toString());
                startActivityForResult(intent, REQUEST_CODE_MARK);
                break;
            case R.id.tv_receive_address:
                Intent intent3 = new Intent(this, AddressChooseActivity.class);
                // A previously chosen location is passed to the map chooser as the "position"
                // extra only when both coordinate strings are present.
                if (!TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lng)) {
                    LatLng latLng = new LatLng(Utils.parseDouble(lat), Utils.parseDouble(lng));
                    intent3.putExtra("position", latLng);
                }
                startActivityForResult(intent3, REQUEST_CODE_ADDRESS);
                break;
            case R.id.tv_create_order:
                // Input checks happen inside createOrder through getParameter, so a click with
                // incomplete fields only shows a toast.
                createOrder();
                break;
            case R.id.tvAddressList:
                //地址列表
                Intent intent4 = new Intent(this, AddressListActivity.class);
                startActivityForResult(intent4, REQUEST_CODE_ADDRESS_LIST);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled or empty result returns here before the result code is checked. Results
        // other than RESULT_OK are also ignored.
        if (data == null) {
            return;
        }
        if (resultCode == RESULT_OK) {
            String a;
            switch (requestCode) {
                case REQUEST_CODE_MARK:
                    a = data.getStringExtra("mark");
                    tvMark.setText(a);
                    break;
                case REQUEST_CODE_ADDRESS:
                    AddressModel addressModel = (AddressModel) data.getSerializableExtra("address");
                    tvReceiveAddress.setText(addressModel.getAddress());
                    // The chooser supplies numeric coordinates, which are turned into strings to
                    // match the stored fields.
                    lat = addressModel.getLatitude() + "";
                    lng = addressModel.getLongitude() + "";
                    break;
                // An address-list entry fills in the contact name, phone and house number as well
                // as the address and coordinates.
                case REQUEST_CODE_ADDRESS_LIST:
                    AddressInfoBean addressInfoBean = (AddressInfoBean) data.getSerializableExtra("addressInfo");
                    tvReceiveAddress.setText(addressInfoBean.getAddr());
                    lat = addressInfoBean.getLat();
                    lng = addressInfoBean.getLng();
                    //填充用户信息
                    etReceiveName.setText(addressInfoBean.getContact());
                    etReceivePhoneNum.setText(addressInfoBean.getMobile());
                    etHouseNum.setText(addressInfoBean.getHouse());
                    break;
            }
        }
    }

    /**
     * Forwarded from the tip field's TextWatcher. An empty tip counts as "0". For example, a fee
     * tag of "5" with the text "3" displays 8.0 followed by the currency string.
     */
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String deliveryAmount = (String) tvDeliveryAmount.getTag();
        String tipAmount = s.toString();
        tipAmount = TextUtils.isEmpty(tipAmount) ? "0" : tipAmount;
        double a;
        double b;
        try {
            a = Utils.parseDouble(deliveryAmount);
            // Non-numeric text such as "." makes this throw a NumberFormatException and moves to
            // the catch block.
            b = Double.parseDouble(tipAmount);
        } catch (Exception e) {
            Toast.makeText(CreateNewOrderActivity.this, "格式错误！", Toast.LENGTH_SHORT).show();
            // Resetting the text re-enters this method through the watcher, and that nested call
            // shows the total with a zero tip. The cursor is then moved to the end of the "0".
            etTipAmount.setText("0");
            etTipAmount.setSelection(etTipAmount.getText().toString().length());
            etTipAmount.setTag("0");
            a = Utils.parseDouble(deliveryAmount);
            b = Double.parseDouble("0");
            return;
        }

        tvBeiyongjin.setText((a + b) + getString(R.string.元));
    }

    private void showTipDialog(TextView view) {
        initTipListData();
        OptionsPickerView<String> pvTweenTime = getOptionsPickerView();
        if (pvTweenTime.isShowing()) {
            pvTweenTime.dismiss();
            return;
        }
        pvTweenTime.setOnoptionsSelectListener(new OptionsPickerView.OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3) {
                view.setText(tipList.get(options1));
                view.setTag(tipList.get(options1));
                String deliveryAmount = (String) tvDeliveryAmount.getTag();
                if (TextUtils.isEmpty(deliveryAmount)) {
                    Toast.makeText(CreateNewOrderActivity.this, R.string.程序出错啦, Toast.LENGTH_SHORT).show();
                    return;
                }

                double a = Utils.parseDouble(deliveryAmount);
                double b = Utils.parseDouble((tipList.get(options1)));
                double count = a + b;
                tvBeiyongjin.setText(count + getString(R.string.元));
            }
        });

        pvTweenTime.show();
    }

    private OptionsPickerView<String> getOptionsPickerView() {
        if (optionPickerView != null) {
            return optionPickerView;
        }
        optionPickerView = new OptionsPickerView<>(this);
        optionPickerView.setPicker(tipList);
        optionPickerView.setLabels(getString(R.string.元));
        optionPickerView.setTitle("选择小费");
        optionPickerView.setCyclic(true);
        return optionPickerView;
    }



    private void initTipListData() {
        if (tipList == null) {
            tipList = new ArrayList<>(51);
            for (int i = 0; i < 51; i++) {
                tipList.add(i + "");
            }
        }
    }

    /**
     * getParameter already shows the toast for missing fields, so an empty result simply aborts
     * without a request.
     */
    private void createOrder() {
        //订单参数
        String param = getParameter();
        if (TextUtils.isEmpty(param)) {
            return;
        }

        // The progress dialog opens in startRequest. Dismiss is called in the success, failure and
        // afterRequest callbacks.
        SanfangApiHolder.getInstance().fadan(param, new SanfangApiHolder.SanfangApiResult() {

            @Override
            public void startRequest() {
                ProgressDialogUtil.showProgressDialog(CreateNewOrderActivity.this);
            }

            @Override
            public void onSuccessResult(String message) {
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
                ProgressDialogUtil.dismiss();
                // RESULT_OK tells the calling screen that an order was created.
                setResult(RESULT_OK);
                finish();
            }

            @Override
            public void onFaluairResult(String message) {
                ProgressDialogUtil.dismiss();
                Toast.makeText(CreateNewOrderActivity.this, message, Toast.LENGTH_SHORT).show();
            }

            @Override
            public void afterRequest() {
                ProgressDialogUtil.dismiss();
            }
        });
    }


    /**
     * Returns null after a toast when the name, phone, address or house number is empty. The tip
     * and the mark may be blank.
     */
    public String getParameter() {
        //收货人信息
        String name = etReceiveName.getText().toString();
        String phone = etReceivePhoneNum.getText().toString();
        String address = tvReceiveAddress.getText().toString();

        String mark = tvMark.getText().toString();
        String tipAmount = etTipAmount.getText().toString();
        String houseNum = etHouseNum.getText().toString();
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(address) || TextUtils.isEmpty(houseNum)) {
            Toast.makeText(CreateNewOrderActivity.this, "请将信息填写完整！", Toast.LENGTH_SHORT).show();
            return null;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("contact", name);
            jsonObject.put("mobile", phone);
            // The address and house number are joined with no separator. For example, "Main St"
            // and "12B" become "Main St12B".
            jsonObject.put("addr", address + etHouseNum.getText().toString());
            // org.json drops a key whose value is null, so when no location was chosen the lat and
            // lng keys are left out.
            jsonObject.put("lat", lat);
            jsonObject.put("lng", lng);
            // A blank tip is sent as "0" so that the field is never empty.
            jsonObject.put("tip", TextUtils.isEmpty(tipAmount) ? "0" : tipAmount);
            jsonObject.put("intro", mark);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(CreateNewOrderActivity.this, "程序出错！", Toast.LENGTH_SHORT).show();
            return null;
        }
        return jsonObject.toString();
    }
}
