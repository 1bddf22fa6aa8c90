/*
 * Shows the shop owner's identity-verification form, with a name, an ID number and two photos: one
 * of the person and one of the shop. When a Verify extra is passed, the form is either filled from
 * it or locked. Otherwise the user fills each photo slot through a bottom sheet that opens the
 * camera or gallery, and onActivityResult records the chosen file path in myPhotopath or
 * myShoppath and shows the image. Those two lists are the shared state that picks which sheet
 * appears, gates submission and supplies the uploaded files. A successful upload posts a
 * RefreshEvent and closes the screen.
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

public class IdentityVerifyActivity extends BaseActivity {

    TextView titleName;
    EditText etName;
    EditText etIdCardNum;
    ImageView ivMyPhoto;
    ImageView ivShopPhoto;
    Button btKeep;

    /**
     * Status passed in under the "verify" extra; null leaves the form editable.
     */
    private Verify verify;
    /**
     * Request codes, one gallery code (REQUEST_*) and one camera code (CAPTURE_*) per photo slot.
     * onActivityResult tells the slots apart only by these distinct values.
     */
    public static int REQUEST_IMAGE = 0X111;
    public static int REQUEST_SHOP = 0X112;
    FrameLayout fLAddMyPhoto;
    public static int CAPTURE_IMAGE = 0X123;
    public static int CAPTURE_ShOP = 0X124;
    FrameLayout flAddShopPhoto;
    /**
     * Each list holds at most one file path; an empty list means no photo has been chosen for that
     * slot.
     */
    List<String> myPhotopath = new ArrayList<>();
    List<String> myShoppath = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identity_verify);
        // Binding must happen before initData, which writes to the bound views.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.身份验证);
        verify = (Verify) getIntent().getSerializableExtra("verify");
        // A verify value of "1" shows the stored name, number and photos, then disables every
        // input and the submit button. Any other non-null status hides and disables the button and
        // disables the inputs, leaving the fields empty.
        if(verify != null && "1".equals(verify.verify)){
            etName.setText(verify.id_name);
            etIdCardNum.setText(verify.id_number);
            // Appending "" turns a null photo field into the string "null" instead of passing
            // null.
            Utils.setImg(this,ivMyPhoto,verify.id_photo+"");
            Utils.setImg(this,ivShopPhoto,verify.shop_photo+"");
            btKeep.setText(R.string.认证通过);
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }else if (verify != null) {
            btKeep.setVisibility(View.GONE);
            btKeep.setText("");
            btKeep.setBackgroundResource(R.drawable.bg_gray);
            etName.setEnabled(false);
            etIdCardNum.setEnabled(false);
            fLAddMyPhoto.setEnabled(false);
            flAddShopPhoto.setEnabled(false);
            btKeep.setEnabled(false);
        }




    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                this.finish();
                break;
            case R.id.bt_keep:
                String name = etName.getText().toString().trim();
                String pwd1 = etIdCardNum.getText().toString().trim();
                // Submission needs both trimmed texts to be non-empty and a path in each photo
                // slot. Otherwise a toast asks for the missing data and no request is sent.
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd1) || myPhotopath.size() == 0 || myShoppath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                    return;
                }
                request("bizshop/info/dianzhu", name, pwd1);
                break;
            case R.id.fL_add_my_photo:
                // An empty slot opens the type 1 sheet (capture or pick) and a filled slot opens
                // type 2 (preview or delete). The key "logo" means the person photo and "banner"
                // the shop photo.
                if (myPhotopath != null && myPhotopath.size() != 0) {
                    showPhotoDialog(2, "logo");
                } else {
                    showPhotoDialog(1, "logo");
                }
                break;
            case R.id.fl_add_shop_photo:
                if (myShoppath != null && myShoppath.size() != 0) {
                    showPhotoDialog(2, "banner");
                } else {
                    showPhotoDialog(1, "banner");
                }
                break;
        }
    }

    /**
     * Both the sheet's items and the meaning of position depend on type. Position 0 is capture or
     * preview, and 1 is gallery or delete.
     */
    public void showPhotoDialog(final int type, final String key) {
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
                    if (position == 0) {//拍照
                        if ("logo".equals(key)) {
                            // The request code chosen here is how onActivityResult later knows
                            // which slot the photo belongs to.
                            PhotoUtilsKt.openCamera(IdentityVerifyActivity.this, CAPTURE_IMAGE, 60);
                        } else {
                            PhotoUtilsKt.openCamera(IdentityVerifyActivity.this, CAPTURE_ShOP, 60);

                        }
                    } else if (position == 1) {//图库
                        if ("logo".equals(key)) {
                            PhotoUtilsKt.selectPhoto(IdentityVerifyActivity.this, REQUEST_IMAGE, 1, 60);
                        } else {
                            PhotoUtilsKt.selectPhoto(IdentityVerifyActivity.this, REQUEST_SHOP, 1, 60);

                        }
                    }
                } else {
                    switch (position) {
                        case 0://预览
                            if ("logo".equals(key)) {
                            } else {
                            }
                            break;
                        case 1://删除
                            if ("logo".equals(key)) {
                                // Deleting restores the add placeholder and empties the list. The
                                // next tap on that slot then offers capture or pick again, and
                                // submission is refused until a new photo is chosen.
                                Utils.setLocalImg(IdentityVerifyActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();

                            } else {
                                Utils.setLocalImg(IdentityVerifyActivity.this, ivShopPhoto, R.mipmap.ic_shop_add);
                                myShoppath.clear();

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
        // A result is used only with RESULT_OK, so a cancelled pick changes nothing. The list is
        // cleared before parsing, so an empty parsed result leaves the slot with no path.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> pathList = PhotoUtilsKt.parseResult(data, resultCode);
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            // Only the first returned path is kept, which holds each slot to one entry.
            String path = pathList.get(0);
            myPhotopath.add(path);
            Glide.with(this).load(new File(path)).into(ivMyPhoto);
        }else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> pathList = PhotoUtilsKt.parseResult(data, resultCode);
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            String path = pathList.get(0);
            myPhotopath.add(path);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(path)).into(ivMyPhoto);
            }
        }

        // A separate if rather than an else-if; because all four request codes differ, at most one
        // branch across both chains runs for a given result.
        if (requestCode == CAPTURE_ShOP && resultCode == RESULT_OK) {

            myShoppath.clear();
            List<String> pathList = PhotoUtilsKt.parseResult(data, resultCode);
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            String path = pathList.get(0);
            myShoppath.add(path);
            Glide.with(this).load(new File(path)).into(ivShopPhoto);
        }
        else if (requestCode == REQUEST_SHOP && resultCode == RESULT_OK) {
            myShoppath.clear();
            List<String> pathList = PhotoUtilsKt.parseResult(data, resultCode);
            if (pathList == null || pathList.isEmpty()) {
                return;
            }
            String path = pathList.get(0);
            myShoppath.add(path);
            if (myShoppath.size() == 1) {
                Glide.with(this).load(new File(myShoppath.get(0))).into(ivShopPhoto);
            }

        }

    }

    /**
     * The text fields go as a JSON string and the photos as multipart file parts named id_photo
     * and shop_photo. A JSONException is only printed, so those keys could be missing from the
     * string.
     */
    public void request(String url, String id_name, String id_number) {
        RequestParams requestParams = new RequestParams();
        JSONObject json = new JSONObject();
        try {
            json.put("id_name", id_name);
            json.put("id_number", id_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String param = json.toString();
        if (myPhotopath!=null){
            if (myPhotopath.size() > 0) {
                String localImageFileName = myPhotopath.get(0);
                requestParams.addFormDataPart("id_photo", new File(localImageFileName));
            }
        }
        if (myShoppath!=null){
            if (myShoppath.size() > 0) {
                String localImageFileName = myShoppath.get(0);
                requestParams.addFormDataPart("shop_photo", new File(localImageFileName));
            }
        }
        // The progress dialog is dismissed in both callbacks; after a failure the form stays open
        // for another submit.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url, requestParams, param, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse mBizResponse) {
                ProgressDialogUtil.dismiss();
                // Posts a RefreshEvent tagged "shop_set" on the default EventBus for any
                // subscriber to that event, then shows a toast and closes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(IdentityVerifyActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errorCode, String msg) {
                ProgressDialogUtil.dismiss();

            }
        });

    }
}
