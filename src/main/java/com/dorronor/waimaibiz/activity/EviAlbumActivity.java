/*
 * Shows the shop album of the type given by the intent extra "type" in a grid, and lets the user
 * add one photo from the camera or gallery, preview a photo, and delete checked photos. Every load
 * goes through request, which posts the type to the album items endpoint. On success it replaces
 * photos, hands them to the adapter and rebuilds photoStr, the list passed to LookImageActivity.
 * An upload starts in onActivityResult, which stores the chosen path in myPhotopath before
 * addPhoto sends it. A delete starts in onClick for tv_bottom, which builds a comma list of photo
 * ids for deletePhot, and a successful upload or delete reloads through request.
 */
package com.dorronor.waimaibiz.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import cn.finalteam.okhttpfinal.RequestParams;

import com.biz.httputils.HttpRequestUtil;
import com.biz.httputils.listener.HttpRequestCallback;
import com.biz.httputils.mode.BizResponse;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.Item;
import com.dou361.dialogui.DialogUIUtils;
import com.dou361.dialogui.bean.TieBean;
import com.dou361.dialogui.listener.DialogUIItemListener;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.AlbumAdapter;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.ProgressDialogUtil;
import com.dorronor.waimaibiz.utils.ToastUtil;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class EviAlbumActivity extends BaseActivity {
    TextView titleName;
    TextView titleRight;
    GridView gridView;
    TextView tvBottom;
    TextView tvSecondRight;

    /**
     * Holds at most the one path stored by onActivityResult; addPhoto uploads only its first entry
     * and sends nothing when it is empty.
     */
    List<String> myPhotopath = new ArrayList<String>();

    private AlbumAdapter albumAdapter;
    /**
     * Replaced, not appended to, by each successful load; its size is also the grid position of
     * the add cell checked in the item click listener.
     */
    private List<Item> photos = new ArrayList<Item>();
    /**
     * "1" and "2" choose the two album titles; the value is sent as "type" in every request made
     * here.
     */
    public String photoType;
    /**
     * Flipped by tv_second_right and reset only after a successful delete.
     */
    boolean isAllselected = false;
    static int REQUEST_IMAGE = 0x111;
    static int CAPTURE_IMAGE = 0x123;
    /**
     * True after title_right is tapped and false again after tv_second_right; while true, tapping
     * a photo opens no sheet.
     */
    private boolean isEditor = false;
    /**
     * Built from photos in the same order, so a grid position is also the start page for the
     * preview screen.
     */
    private List<String> photoStr = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_evi_album);
        // Binding has to come before initData, which writes to the bound views.
        ButterKnife.bind(this);

        initData();

    }

    /**
     * 初始化数据
     */
    private void initData() {
        // Any value other than "1" or "2", including a missing extra, leaves the title text
        // unchanged, but the album is still requested with it.
        photoType = getIntent().getStringExtra("type");

        if ("1".equals(photoType)) {
            titleName.setText(R.string.环境相册);
        } else if ("2".equals(photoType)) {
            titleName.setText(R.string.商品相册);
        }
        albumAdapter = new AlbumAdapter(this);
        titleRight.setVisibility(View.VISIBLE);
        titleRight.setText(R.string.编辑);
        titleRight.setTextColor(ContextCompat.getColor(this, R.color.white));

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // the cell after the last photo is the "add photo" cell
                if (position == photos.size()) {
                    showPhotoDialog(1, "logo", 0);
                } else if (!isEditor) {
                    // page is the tapped position, which matches the photo's index in photoStr.
                    showPhotoDialog(2, "logo", position);
                }
            }
        });
        request("biz/shop/album/items", photoType);
    }

    /**
     * @param url 获取相册的接口
     */
    public void request(String url, String photoType) {
        // Body is {"type": photoType}; the catch only prints the trace, so the request is sent
        // either way.
        JSONObject object = new JSONObject();
        try {
            object.put("type", photoType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String photoRequest = object.toString();
        ProgressDialogUtil.showProgressDialog(this);
        HttpRequestUtil.httpRequest(url, photoRequest, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                Data data = bizResponse.data;
                photos = data.items;
                albumAdapter.setPhotoData(photos);
                // The adapter is attached here rather than in initData, so the grid stays empty
                // until the first load succeeds.
                gridView.setAdapter(albumAdapter);
                photoStr.clear();
                for (int i = 0; i < photos.size(); i++) {
                    photoStr.add(photos.get(i).photo);
                }


            }

            @Override
            public void onFailure(int code, String errorMessage) {
                // On failure the previous photos, adapter and photoStr stay as they were.
                ProgressDialogUtil.dismiss();
            }
        });


    }

    /**
     * 添加一张图片
     *
     * @param url
     * @param photoType
     */
    public void addPhoto(String url, String photoType) {
        // Multipart body: a "data" part with the JSON type and a "photo" part with the file.
        RequestParams requestParams = new RequestParams();
        JSONObject object = new JSONObject();
        try {
            object.put("type", photoType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String photoIds = object.toString();
        requestParams.addFormDataPart("data", photoIds);
        // Checked after the params are built but before the dialog opens, so an empty path list
        // sends nothing.
        if (myPhotopath.size() == 0) {
            ToastUtil.show(this, getString(R.string.请重新选择照片));
            return;
        }
        String filePath = myPhotopath.get(0);
        File file = new File(filePath);
        requestParams.addFormDataPart("photo", file);

        ProgressDialogUtil.showProgressDialog(this);
        // The same JSON string goes as both the "data" form part and the third argument.
        HttpRequestUtil.requestFileData(url, requestParams, photoIds, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();
                ToastUtil.show(EviAlbumActivity.this, getString(R.string.上传图片成功));
                // Reloads with the activity's photoType field, not the parameter passed to this
                // method.
                request("biz/shop/album/items", EviAlbumActivity.this.photoType);

            }

            @Override
            public void onFailure(int code, String errorMessage) {


                ProgressDialogUtil.dismiss();
            }
        });


    }

    public void onClick(View view) {
        switch (view.getId()) {
            case com.dida.shop.R.id.title_back:
                finish();
                break;
            case R.id.title_right:
                // Entering edit mode clears every check, shows the adapter's checkboxes and swaps
                // the edit button for the select-all button.
                isEditor = true;
                for (int i = 0; i < photos.size(); i++) {
                    gridView.setItemChecked(i, false);
                }
                albumAdapter.setCheckboxStatus(true);
                albumAdapter.notifyDataSetChanged();
                tvSecondRight.setVisibility(View.VISIBLE);
                tvSecondRight.setText(R.string.全选);
                titleRight.setVisibility(View.GONE);
                break;
            case R.id.tv_bottom:
                SparseBooleanArray sparseBooleanArray = gridView.getCheckedItemPositions();
                String photoIds = "";
                // Walks the entries of the checked array by index i. For each true value with i
                // not equal to photos.size(), it prepends photos.get(i).photo_id and a comma. For
                // example, true entries at 0 and 1 with ids 5 and 7 give "7,5,".
                for (int i = 0; i < sparseBooleanArray.size(); i++) {
                    if (sparseBooleanArray.valueAt(i) && i != photos.size()) {
                        photoIds = photos.get(i).photo_id + "," + photoIds;
                    }
                }
                Log.e("xxxxxxxxxxxxxxxx", photoIds);
                if (TextUtils.isEmpty(photoIds)) {
                    ToastUtil.show(this, getString(R.string.没有选中需要删除的照片));
                    return;
                }
                // The substring drops the trailing comma, so "7,5," is sent as "7,5".
                deletePhot("biz/shop/album/delete", photoIds.substring(0, photoIds.length() - 1));
                break;
            case R.id.tv_second_right:
                // Clearing isEditor here lets photo taps open the preview sheet again even while
                // the checkboxes stay visible.
                isEditor = false;
                // Each tap alternates between checking every photo and clearing them all, and the
                // label names the next action.
                isAllselected = !isAllselected;
                if (isAllselected) {
                    tvSecondRight.setText(R.string.取消全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, true);
                    }
                } else {
                    tvSecondRight.setText(R.string.全选);
                    for (int i = 0; i < photos.size(); i++) {
                        gridView.setItemChecked(i, false);
                    }

                }
                break;
            default:
                break;
        }

    }


    /**
     * 删除照片
     *
     * @param url
     * @param photoIds
     */
    public void deletePhot(String url, String photoIds) {
        JSONObject object = new JSONObject();
        try {
            // "photo_id" carries the whole comma-separated list in one string.
            object.put("photo_id", photoIds);
            object.put("type", photoType);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        String photoRequest = object.toString();
        ProgressDialogUtil.showProgressDialog(this);

        HttpRequestUtil.httpRequest(url, photoRequest, new HttpRequestCallback() {
            @Override
            public void onSuccess(BizResponse bizResponse) {
                ProgressDialogUtil.dismiss();

                // Success restores the normal title bar and hides the checkboxes before reloading
                // from the server.
                titleRight.setVisibility(View.VISIBLE);
                tvSecondRight.setVisibility(View.GONE);
                isAllselected = false;
                albumAdapter.setCheckboxStatus(false);
                albumAdapter.notifyDataSetChanged();
                request("biz/shop/album/items", photoType);


            }

            @Override
            public void onFailure(int code, String errorMessage) {
                ProgressDialogUtil.dismiss();
            }
        });
    }

    /**
     * type 1 offers take-photo and pick-from-album; any other type offers one preview item. Every
     * action also requires logo to be "logo", and page is used only for the preview.
     */
    public void showPhotoDialog(final int type, final String logo, final int page) {
        List<TieBean> items = new ArrayList<>();
        if (type == 1) {
            items.add(new TieBean(getString(R.string.拍照)));
            items.add(new TieBean(getString(R.string.从相册选择)));
        } else {
            items.add(new TieBean(getString(R.string.预览)));
        }

        DialogUIUtils.showSheet(this, items, "取消", Gravity.BOTTOM, true, true, new DialogUIItemListener() {

            @Override
            public void onItemClick(CharSequence text, int position) {
                if (type == 1) {
                    switch (position) {
                        case 0:
                            if ("logo".equals(logo)) {
                                PhotoUtilsKt.openCamera(EviAlbumActivity.this, CAPTURE_IMAGE, 60);
                            }
                            break;
                        case 1:
                            if ("logo".equals(logo)) {
                                PhotoUtilsKt.selectPhoto(EviAlbumActivity.this, REQUEST_IMAGE, 1, 60);
                            }
                            break;
                    }
                } else {
                    switch (position) {
                        case 0:
                            if ("logo".equals(logo)) {
                                Intent intent = new Intent(EviAlbumActivity.this, LookImageActivity.class);
                                Bundle bundle = new Bundle();
                                // The cast holds because photoStr is created as an ArrayList and
                                // never reassigned.
                                bundle.putStringArrayList("pics", (ArrayList<String>) photoStr);
                                intent.putExtras(bundle);
                                intent.putExtra("page", page);
                                startActivity(intent);
                                overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
                            }
                            break;

                    }
                }
            }

            @Override
            public void onBottomBtnClick() {

            }
        }).

                show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results that are not RESULT_OK, such as a cancelled pick, fall through both branches and
        // upload nothing.
        if (requestCode == CAPTURE_IMAGE && resultCode == Activity.RESULT_OK) {
            // Cleared first so addPhoto sees only the new path; if parsing yields nothing, the
            // list stays empty and no upload starts.
            myPhotopath.clear();
            List<String> ret = PhotoUtilsKt.parseResult(data, resultCode);
            if (ret == null || ret.isEmpty()) {
                return;
            }
            String photoPath = ret.get(0);
            myPhotopath.add(photoPath);
            addPhoto("biz/shop/album/upload", photoType);

        } else if (requestCode == REQUEST_IMAGE && resultCode == Activity.RESULT_OK) {
            myPhotopath.clear();
            List<String> ret = PhotoUtilsKt.parseResult(data, resultCode);
            if (ret == null || ret.isEmpty()) {
                return;
            }
            String photoPath = ret.get(0);
            myPhotopath.add(photoPath);
            // After the clear and a single add the size is always 1, so this check always passes.
            if (myPhotopath.size() == 1) {
                addPhoto("biz/shop/album/upload", photoType);
            }
        }
    }
}
