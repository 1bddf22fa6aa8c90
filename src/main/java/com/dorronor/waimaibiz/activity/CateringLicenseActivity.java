/*
 * Lets a shop enter a catering service license number and attach one photo, then uploads both and
 * closes. initData reads an optional Verify extra. A verify value of "1" shows the stored number
 * and photo and locks the form, while any other value locks the form and hides the save button.
 * Taps on the photo frame open a bottom sheet whose choices depend on whether a photo is already
 * held, and camera or gallery results return through onActivityResult, which replaces the single
 * path and displays it. Saving needs a non-empty number and a photo, after which requestData posts
 * them and, on success, posts a RefreshEvent and finishes.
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

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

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
import com.dorronor.waimaibiz.utils.ImageCaptureManager;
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

public class CateringLicenseActivity extends BaseActivity {
    @BindView(com.dida.shop.R.id.title_name)
    TextView titleName;

    @BindView(R.id.et_catering_num)
    EditText etCateringNum;//服务许可证编号
    @BindView(R.id.iv_my_photo)
    ImageView ivMyPhoto;
    @BindView(R.id.fL_add_my_photo)
    FrameLayout fLAddMyPhoto;
    @BindView(R.id.bt_keep)
    Button btKeep;
    /**
     * Set from the "verify" extra in initData; when the extra is absent it stays null and the form
     * stays editable.
     */
    public Verify verify;
    private ImageCaptureManager captureManager; // 相机拍照处理类
    /**
     * Holds at most one local photo path, because every result clears the list before adding one
     * and delete clears it. When it is empty, the frame shows the pick sheet and saving is
     * blocked.
     */
    List<String> myPhotopath = new ArrayList<>();
    /**
     * Request code for the gallery picker, matched again in onActivityResult.
     */
    static int REQUEST_IMAGE = 273;
    /**
     * Request code for the camera, matched again in onActivityResult.
     */
    static int CAPTURE_IMAGE = 291;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_catering_license);
        // Binding must come before initData, which uses the bound views right away.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        titleName.setText(R.string.服务许可证);
        captureManager = new ImageCaptureManager(this);
        //获取设置的信息
        verify = (Verify) getIntent().getSerializableExtra("verify");
        if(verify != null) {
            if("1".equals(verify.verify)) {
                etCateringNum.setText(verify.cy_number);
                Utils.setImg(this, ivMyPhoto, verify.cy_photo+"");
                btKeep.setText(R.string.认证通过);
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }else {
                btKeep.setVisibility(View.GONE);
                btKeep.setText("");
                btKeep.setBackgroundResource(R.drawable.bg_gray);
                etCateringNum.setEnabled(false);
                fLAddMyPhoto.setEnabled(false);
                btKeep.setEnabled(false);
            }
        }
    }

    @OnClick({R.id.fL_add_my_photo,
            R.id.bt_keep,
            com.dida.shop.R.id.title_back})
    public void onClick(View v) {
        String cateringNum;
        switch (v.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.fL_add_my_photo:
                // Type 1 offers camera or gallery when no photo is held, and type 2 offers preview
                // or delete for the current one.
                if (myPhotopath == null || myPhotopath.size() == 0) {
                    showPhotoDialog(1, "logo");
                } else {
                    showPhotoDialog(2, "logo");
                }
                break;
            case R.id.bt_keep:
                cateringNum = etCateringNum.getText().toString().trim();
                // Both inputs are required; otherwise a toast asks for completion and no request
                // is sent.
                if (TextUtils.isEmpty(cateringNum) || myPhotopath.size() == 0) {
                    ToastUtil.show(this, getString(R.string.请将信息补充完整));
                } else {
                     requestData("biz/shop/info/cyzy",cateringNum);
                }
                break;

        }
    }

    /**
     * 选择照片的对话框
     */
    public void showPhotoDialog(final int type, final String tag) {
        List<TieBean> items = new ArrayList<>();
        // Sheet positions follow the order items are added, so position 0 is the first label of
        // the chosen pair.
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
                                // The captured picture comes back in onActivityResult under
                                // CAPTURE_IMAGE.
                                PhotoUtilsKt.openCamera(CateringLicenseActivity.this, CAPTURE_IMAGE, 60);
                            }
                            break;
                        case 1:
                            if ("logo".equals(tag)) {
                                // The gallery pick comes back in onActivityResult under
                                // REQUEST_IMAGE.
                                PhotoUtilsKt.selectPhoto(CateringLicenseActivity.this, REQUEST_IMAGE, 1, 60);
                            }
                            break;

                        default:
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(tag)) {
                                //预览暂无操作
                            }
                            break;
                        case 1:
                            if ("logo".equals(tag)) {
                                // Delete restores the add placeholder and empties the list, so the
                                // next tap shows the pick sheet again and saving is blocked until
                                // a new photo is chosen.
                                Utils.setLocalImg(CateringLicenseActivity.this, ivMyPhoto, R.mipmap.ic_shop_add);
                                myPhotopath.clear();
                            }
                            break;

                        default:
                            break;
                    }
                }

            }

            @Override
            public void onBottomBtnClick() {
            }
        }).show();

    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK results are handled, so a cancelled camera or gallery leaves the held
        // photo unchanged.
        if (requestCode == CAPTURE_IMAGE && resultCode == RESULT_OK) {
            // The list is cleared before the result is checked, so an empty parsed result leaves
            // no photo held.
            myPhotopath.clear();
            List<String> list = PhotoUtilsKt.parseResult(data, resultCode);
            if (list == null || list.isEmpty()) {
                return;
            }
            // Only the first returned path is kept, which matches the one-photo rule.
            String path = list.get(0);
            myPhotopath.add(path);
            Glide.with(this).load(new File(path)).into(ivMyPhoto);
        } else if (requestCode == REQUEST_IMAGE && resultCode == RESULT_OK) {
            myPhotopath.clear();
            List<String> list = PhotoUtilsKt.parseResult(data, resultCode);
            if (list == null || list.isEmpty()) {
                return;
            }
            String path = list.get(0);
            myPhotopath.add(path);
            if (myPhotopath.size() == 1) {
                Glide.with(this).load(new File(myPhotopath.get(0))).into(ivMyPhoto);
            }
        }
    }

    /**
     * Sends the number as a JSON string and the photo as the multipart field "cy_photo". The
     * result is handled only in the callbacks.
     */
    public void requestData(String url, String cy_number) {
        RequestParams params=new RequestParams();
        JSONObject param = new JSONObject();
        try {
            param.put("cy_number",cy_number);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String postParams=param.toString();

        // onClick already requires a photo, so the file part is normally present; without a held
        // path the request goes out with the number only.
        if(myPhotopath!=null&&myPhotopath.size()>0){
            String path = myPhotopath.get(0);
            params.addFormDataPart("cy_photo",new File(path));
        }

        // The progress dialog opens before the call and is dismissed in both the success and
        // failure callbacks.
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.requestFileData(url,params, postParams, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                // Posts a RefreshEvent tagged "shop_set" on the default EventBus before the
                // activity finishes.
                EventBus.getDefault().post(new RefreshEvent("shop_set"));
                ToastUtil.show(CateringLicenseActivity.this, getString(R.string.提交成功));
                finish();
            }

            @Override
            public void onFailure(int errCode, String failure) {
                // Failure only closes the dialog, with no message, and the activity stays open so
                // the user can submit again.
                ProgressDialogUtil.dismiss();
            }

            @Override
            public void goLogin() {
                // A login-required response is passed to Utils.goLogin with this activity as the
                // context.
                Utils.goLogin(CateringLicenseActivity.this);
            }
        });
    }
}
