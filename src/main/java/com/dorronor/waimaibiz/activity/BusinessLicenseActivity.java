/*
 * Screen for a shop's business license, where a license number, a company name and one license
 * photo are entered and uploaded together. The intent's Verify object sets the starting state:
 * when it is present the form is locked, and only a verified record ("1") fills in the fields and
 * the image. The photo frame opens a bottom sheet to take or pick a photo, or to delete the one
 * already chosen. The chosen file path is kept in myPhotopath, which onActivityResult fills and
 * which the save handler requires. A successful upload posts a RefreshEvent tagged "shop_set" and
 * closes the screen.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Verify;
import com.bumptech.glide.Glide;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.RefreshEvent;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class BusinessLicenseActivity extends BaseActivity {
    TextView titleName;
    EditText etBusinessNum;
    ImageView ivMyPhoto;
    FrameLayout fLAddMyPhoto;
    Button btKeep;
    EditText etIdCompany;
    /**
     * Holds at most one path, because every photo result clears the list before adding and delete
     * clears it; an empty list means no photo is chosen.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Copy of the intent extra; it is null when the screen opens without one, and then the form
     * stays editable.
     */
    public Verify verify;
    /**
     * Request codes passed to the camera and gallery helpers and matched again in
     * onActivityResult.
     */
    static int REQUEST_IMAGE = 0x111, CAPTURE_IMAGE = 0x123;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_business_license);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.营业执照);
        Verify verify = (Verify) getIntent().getSerializableExtra("verify");
        this.verify = verify;
        // Both branches lock every input. "1" also fills in the number, the company and the image
        // and relabels the button, while any other value hides the button.
        if (null != verify) {
            if ("1".equals(verify.verify)) {
                etBusinessNum.setText(verify.yz_number);
                etIdCompany.setText(verify.company_name);
                Utils.setImg(this, ivMyPhoto, verify.yz_photo + "");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            } else {
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etBusinessNum.setEnabled(false);
                etIdCompany.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    public void onClick(View view) {
        switch (view.getId()) {

            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.bt_keep:
                // Both fields are trimmed, so input made only of whitespace counts as empty; a
                // photo must also be chosen before anything is sent.
                String businessNum = etBusinessNum.getText().toString().trim();
                String idCompany = etIdCompany.getText().toString().trim();
                if (TextUtils.isEmpty(businessNum) || TextUtils.isEmpty(idCompany)
                        || myPhotopath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                    requestData("biz/shop/info/yyzy", businessNum, idCompany);
                }
                break;
            case R.id.fL_add_my_photo:
                // Sheet type 1 offers the capture choices when no photo is held, and type 2 offers
                // the actions for the photo already chosen.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");

                } else {
                    showPhotoDialog(2, "logo");

                }

                break;


        }
    }

    /**
     * The tapped position maps onto the items built here: for type 1, 0 opens the camera and 1
     * opens the gallery limited to one image; for type 2, 1 deletes. Each action also checks the
     * tag, so only "logo" does anything.
     */
    public void showPhotoDialog(final int type, final String tag) {
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
            items.add(new TieBean(getString(R.string.删除)));
        }
        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {
            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(tag)) {
                                PhotoUtilsKt.openCamera(BusinessLicenseActivity.this, CAPTURE_IMAGE, 60);
                            }
                            break;
                        case 1:
                            if ("logo".equals(tag)) {
                                PhotoUtilsKt.selectPhoto(BusinessLicenseActivity.this, REQUEST_IMAGE, 1, 60);
                            }
                            break;
                    }

                } else {
                    switch (position) {
                        case 1:
                            if ("logo".equals(tag)) {
                                // Deleting restores the add placeholder and empties the list, so
                                // the next tap shows the capture choices and save is blocked until
                                // a new photo is chosen.
                                Utils.setLocalImg(BusinessLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The list is cleared only on RESULT_OK, so a cancelled pick keeps the current photo; an
        // OK result that parses to no path empties the list but leaves the shown image as it was.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> result = PhotoUtilsKt.parseResult(data, resultCode);
            if (result == null || result.isEmpty()) {
                return;
            }
            String path = result.get(0);
            myPhotopath.add(path);
            // Glide loads the local file into the preview; the path list, not the image, is what
            // the save check and the upload read.
            Glide.with(this).load(new File(path)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> result = PhotoUtilsKt.parseResult(data, resultCode);
            if (result == null || result.isEmpty()) {
                return;
            }
            String path = result.get(0);
            myPhotopath.add(path);
            if (myPhotopath.size() == 1)
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
        }
    }

    /**
     * The text fields go out as a JSON string and the photo as a multipart part named "yz_photo",
     * added only when a path is held; both are handed to requestFileData together.
     */
    public void requestData(String url, String yz_number, String company_name) {
        RequestParams params = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("yz_number", yz_number);
            object.put("company_name", company_name);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String json = object.toString();
        if (null != myPhotopath && myPhotopath.size() > 0) {
            String fileName = myPhotopath.get(0);
            File file = new File(fileName);
            params.addFormDataPart("yz_photo", file);
        }
        ProgressDialogUtil.showProgressDialog(this);
        // The progress dialog opened just before is closed in every callback.
        HttpRequestUtil.requestFileData(url, params, json, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse BizResponse) {
                ProgressDialogUtil.dismiss();
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(BusinessLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                Utils.goLogin(BusinessLicenseActivity.this);
            }
        });
    }
}
