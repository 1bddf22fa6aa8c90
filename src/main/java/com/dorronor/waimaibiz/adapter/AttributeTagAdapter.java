package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dorronor.waimaibiz.R;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagAdapter;

import java.util.List;

/**
 * 属性选项标签：已有的选项显示为标签，最后一个是输入新选项的输入框
 */
public class AttributeTagAdapter extends TagAdapter<String> {
    private final List<String> data;
    private final LayoutInflater inflater;
    private EditText etInput;

    public AttributeTagAdapter(List<String> data, Context context) {
        super(data);
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public List<String> getData() {
        return data;
    }

    public void removeTag(int position) {
        data.remove(position);
    }

    /**
     * 结束输入：把输入框里的文字加为新选项
     */
    public void clearFocus() {
        if (etInput == null) {
            return;
        }
        String text = etInput.getText().toString().trim();
        etInput.clearFocus();
        if (!TextUtils.isEmpty(text)) {
            if (!data.contains(text)) {
                data.add(text);
            }
            etInput.setText("");
            notifyDataChanged();
        }
    }

    @Override
    public int getCount() {
        return data.size() + 1;
    }

    @Override
    public String getItem(int position) {
        return position < data.size() ? data.get(position) : "";
    }

    @Override
    public View getView(FlowLayout parent, int position, String s) {
        if (position == data.size()) {
            etInput = (EditText) inflater.inflate(R.layout.attribute_tag_adapter_input, parent, false);
            etInput.setOnEditorActionListener((v, actionId, event) -> {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    clearFocus();
                    return true;
                }
                return false;
            });
            return etInput;
        }
        TextView tvTag = (TextView) inflater.inflate(R.layout.attribute_tag_adapter, parent, false);
        tvTag.setText(s);
        return tvTag;
    }
}
