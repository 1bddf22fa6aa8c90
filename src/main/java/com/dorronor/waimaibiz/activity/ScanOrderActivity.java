package com.dorronor.waimaibiz.activity;

import android.Manifest;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;
import com.dorronor.waimaibiz.utils.Utils;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.ReaderException;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫码核销：拍下顾客的核销码（二维码）识别出券码，或手动输入券码，查询后进入自提单信息确认
 */
public class ScanOrderActivity extends BaseActivity {
    private static final int REQUEST_CODE_CAPTURE = 0x31;
    private EditText etCode;

    public static void startScan(Activity activity) {
        activity.startActivity(new Intent(activity, ScanOrderActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_scan_order);
        etCode = findViewById(R.id.et_code);
        ((TextView) findViewById(R.id.title_name)).setText(R.string.券码核销);
        findViewById(R.id.title_back).setOnClickListener(v -> finish());
        findViewById(R.id.tv_scan).setOnClickListener(v -> scan());
        findViewById(R.id.tv_confirm).setOnClickListener(v -> verify(etCode.getText().toString().trim()));
        if (savedInstanceState == null) {
            scan();
        }
    }

    /**
     * 打开相机拍下二维码
     */
    private void scan() {
        requestRuntimePermission(new String[]{Manifest.permission.CAMERA}, new PermissionListener() {
            @Override
            public void onGranted() {
                try {
                    startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), REQUEST_CODE_CAPTURE);
                } catch (ActivityNotFoundException e) {
                    ToastUtil.show(ScanOrderActivity.this, R.string.没有可用的相机);
                }
            }

            @Override
            public void onDenied(List<String> deniedPermission) {
                ToastUtil.show(ScanOrderActivity.this, R.string.camera_permission);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_CODE_CAPTURE || resultCode != RESULT_OK || data == null || data.getExtras() == null) {
            return;
        }
        // 相机返回的照片（extras 中的 "data"）
        String code = decode((Bitmap) data.getExtras().get("data"));
        if (code == null) {
            ToastUtil.show(this, R.string.未识别到二维码);
            return;
        }
        etCode.setText(code);
        verify(code);
    }

    /**
     * 识别图片中的二维码 / 条码，识别不到返回 null
     */
    static String decode(Bitmap bitmap) {
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        int[] pixels = new int[width * height];
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height);
        BinaryBitmap binaryBitmap = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(width, height, pixels)));
        try {
            return new MultiFormatReader().decode(binaryBitmap, Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (ReaderException e) {
            return null;
        }
    }

    /**
     * 查询券码对应的订单，进入自提单信息确认
     */
    private void verify(String code) {
        if (Utils.isEmpty(code)) {
            ToastUtil.show(this, R.string.核销码不能为空);
            return;
        }
        JSONObject params = new JSONObject();
        try {
            params.put("code", code);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest("biz/quan/get", params.toString(), new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse response) {
                ProgressDialogUtil.dismiss();
                Intent intent = new Intent(ScanOrderActivity.this, WaimaiResumeActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("data", response.data);
                intent.putExtras(bundle);
                startActivity(intent);
                finish();
            }

            @Override
            public void onFailure(int code, String msg) {
                ProgressDialogUtil.dismiss();
            }
        });
    }
}
