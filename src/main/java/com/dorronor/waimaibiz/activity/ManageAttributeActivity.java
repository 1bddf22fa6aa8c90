/*
 * Edits a list of attributes, each a name plus a list of option strings. Each attribute arriving
 * under the "attributes" extra becomes an editable row inflated into llContainer. Saving validates
 * every row, rebuilds the list from the row views and returns it under the same extra key with
 * RESULT_OK. The row views, not the attributes field, hold the data being edited. Back and the
 * back button both ask for confirmation and then close without a result.
 */
package com.dorronor.waimaibiz.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import butterknife.ButterKnife;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.adapter.AttributeTagAdapter;
import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public class ManageAttributeActivity extends AppCompatActivity{
    /**
     * Key used both for the list passed in and the edited list returned by doSave.
     */
    public static final String INTENT_PARAM_ATTRIBUTES = "attributes";

    ImageButton ibBack;
    TextView tvTitle;
    TextView tvRightText;
    Button btnCreate;
    LinearLayout llContainer;
    private ArrayList<AttributeInfoBean> attributes;
    private static final String INTENT_PARAM_VIEW_MODE = "viewMode";

    /**
     * Puts the list as a Serializable extra; initView reads it back with getSerializableExtra
     * under the same key.
     */
    public static Intent buildIntent(Context srcActivity, ArrayList<AttributeInfoBean> attributes) {
        Intent intent = new Intent(srcActivity, ManageAttributeActivity.class);
        intent.putExtra(INTENT_PARAM_ATTRIBUTES, attributes);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, hence this order.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(layoutRes());
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Bound after setContentView so the views exist; initView relies on llContainer being set.
        ButterKnife.bind(this);
        initView();
    }

    protected int layoutRes() {
        return R.layout.activity_manage_attribute;
    }

    protected void initView() {
        attributes = (ArrayList<AttributeInfoBean>) getIntent().getSerializableExtra(INTENT_PARAM_ATTRIBUTES);
        // With no attributes, or an empty list, one blank row is added so there is always a row to
        // edit.
        if (attributes == null || attributes.isEmpty()) {
            addAttribute(null);
        } else {
            for (AttributeInfoBean attribute : attributes) {
                addAttribute(attribute);
            }
        }

        tvTitle.setText(R.string.属性管理);
        tvRightText.setText(R.string.保存);
    }

    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ib_back:
                showConfirmExitDialog();
                break;
            case R.id.btn_create:
                addAttribute(null);
                break;
            case R.id.tv_right_text:
                doSave();
                break;
        }
    }

    private void doSave() {
        // On failure a toast has already been shown and the activity stays open.
        if (!checkDataIntegrity()) {
            return;
        }

        ArrayList<AttributeInfoBean> attrs = buildAttrs();
        Intent data = new Intent();
        data.putExtra(INTENT_PARAM_ATTRIBUTES, attrs);
        setResult(RESULT_OK, data);
        finish();
    }

    private void addAttribute(AttributeInfoBean attributeInfo) {
        // Inflated with llContainer as parent but not attached, so the container's layout params
        // apply; the row is added at the end of this method.
        View itemAttributeView = LayoutInflater.from(this).inflate(R.layout.item_attribute_layout, llContainer, false);
        final EditText etAttributeName = (EditText) itemAttributeView.findViewById(R.id.et_attribute_name);

        // Removes the parent of the delete view from llContainer, so tv_delete must be a direct
        // child of the row's root view.
        itemAttributeView.findViewById(R.id.tv_delete).setOnClickListener(v -> {
            View attributeView = (View) v.getParent();
            llContainer.removeView(attributeView);
        });

        List<String> attributeOptions = new ArrayList<>();
        if (attributeInfo != null) {
            // Options are copied into a fresh list, so the adapter gets its own list instead of
            // the bean's.
            attributeOptions.addAll(attributeInfo.getVal());
            etAttributeName.setText(attributeInfo.getKey());
        }
        AttributeTagAdapter tagAdapter = new AttributeTagAdapter(attributeOptions, this);

        TagFlowLayout tflAttribute = (TagFlowLayout) itemAttributeView.findViewById(R.id.tfl_attribute);
        tflAttribute.setMaxSelectCount(1);
        tflAttribute.setAdapter(tagAdapter);
        // getAttrFromView reads the adapter back through this tag, while checkDataIntegrity uses
        // getAdapter; both reach the same adapter.
        tflAttribute.setTag(tagAdapter);    //将 adapter 设为 TagFlowLayout 的 tag
        itemAttributeView.setOnClickListener(v -> {
            tagAdapter.clearFocus();
        });

        // Returning true consumes the tag click; it opens a delete popup for that tag's position.
        tflAttribute.setOnTagClickListener((view, position, parent) -> {
            showDeletePopup(tagAdapter, view, position);
            return true;
        });

        llContainer.addView(itemAttributeView);
    }

    /**
     * 展示删除弹窗
     */
    private void showDeletePopup(AttributeTagAdapter tagAdapter, View view, int position) {
        View popupView = LayoutInflater.from(this).inflate(R.layout.popup_delete_layout, null);
        // 53 by 34 dp are converted to pixels using the screen density, e.g. density 2.0 gives 106
        // by 68 pixels.
        int popupWidth = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 53, getResources().getDisplayMetrics());
        int popupHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 34, getResources().getDisplayMetrics());
        PopupWindow popupWindow = new PopupWindow(popupView, popupWidth, popupHeight);
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);

        popupView.setOnClickListener(v -> {
            // position was captured when the popup opened, so the tag list must not change while
            // the popup is showing.
            tagAdapter.removeTag(position);
            tagAdapter.notifyDataChanged();
            popupWindow.dismiss();
        });

        int[] location = new int[2];
        view.getLocationOnScreen(location);
        // The popup's top-left is placed one popup height above the tag, so it sits just above it.
        // Example: a tag at screen y 500 with a popup height of 68 puts the popup at y 432.
        popupWindow.showAtLocation(view, Gravity.NO_GRAVITY, location[0], location[1] - popupHeight);
        popupWindow.setOnDismissListener(() -> {
            // Runs on every dismissal, with or without a deletion, and clears the adapter's
            // selection.
            tagAdapter.setSelectedList(new HashSet<>());
            tagAdapter.notifyDataChanged();
        });
    }

    /**
     * 检查数据完整性
     */
    private boolean checkDataIntegrity() {
        // Checks rows in screen order and stops at the first bad row with a toast.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View attributeView = llContainer.getChildAt(i);
            EditText etAttributeName = (EditText) attributeView.findViewById(R.id.et_attribute_name);
            TagFlowLayout tflAttribute = (TagFlowLayout) attributeView.findViewById(R.id.tfl_attribute);
            AttributeTagAdapter tagAdapter = (AttributeTagAdapter) tflAttribute.getAdapter();
            tagAdapter.clearFocus();

            String name = etAttributeName.getText().toString();
            if (TextUtils.isEmpty(name)) {
                Toast.makeText(this, R.string.请填写完整再保存, Toast.LENGTH_SHORT).show();
                return false;
            }
            List<String> tags = tagAdapter.getData();
            // A row with zero or one option is rejected; at least two entries are required.
            if (tags.size() <= 1) {
                Toast.makeText(this, R.string.属性选项里至少有两种不同属性, Toast.LENGTH_SHORT).show();
                return false;
            }
        }
        return true;
    }

    /**
     * 构建属性列表
     */
    private ArrayList<AttributeInfoBean> buildAttrs() {
        ArrayList<AttributeInfoBean> attrList = new ArrayList<>();
        // Keeps row order, so the result lists attributes as they appear on screen.
        for (int i = 0; i < llContainer.getChildCount(); i++) {
            View attributeView = llContainer.getChildAt(i);
            AttributeInfoBean info = getAttrFromView(attributeView);
            if (info != null) {
                attrList.add(info);
            }
        }
        return attrList;
    }

    /**
     * 从 View 中获取属性
     */
    private AttributeInfoBean getAttrFromView(View attributeView) {
        EditText etAttributeName = (EditText) attributeView.findViewById(R.id.et_attribute_name);
        TagFlowLayout tflAttribute = (TagFlowLayout) attributeView.findViewById(R.id.tfl_attribute);

        String etText = etAttributeName.getText().toString();
        List<String> tags = ((AttributeTagAdapter) tflAttribute.getTag()).getData();

        // A row with an empty name or no options yields null and is left out of the result.
        if (!TextUtils.isEmpty(etText) && tags.size() != 0) {
            AttributeInfoBean attributeInfoBean = new AttributeInfoBean();
            attributeInfoBean.setKey(etText);
            // The options are copied so the returned bean does not share the adapter's list.
            attributeInfoBean.setVal(new ArrayList<>(tags));
            return attributeInfoBean;
        }

        return null;
    }

    @Override
    public void onBackPressed() {
        // Back never closes the activity directly; only the dialog's positive button does.
        showConfirmExitDialog();
    }

    private void showConfirmExitDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.退出后将不保留任何编辑内容)
                .setNegativeButton(R.string.cancle, (dialog1, which) -> {
                    dialog1.dismiss();
                })
                .setPositiveButton(R.string.退出编辑, (dialog1, which) -> {
                    dialog1.dismiss();
                    // Finishes without setResult, so the caller receives RESULT_CANCELED and none
                    // of the edits.
                    finish();
                }).create();
        // The dialog's buttons are only available once it is shown, so their colors are set in the
        // show listener.
        dialog.setOnShowListener(dialogInterface -> {
            dialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(this, R.color.color_00A6F0));
        });
        dialog.show();
    }
}
