/*
 * Backs a list of ClassifyModel categories, each row showing a title, a display-setting string and
 * an edit icon, with an optional multi-select mode. While flage is true a checkbox shows, and
 * tapping a row flips the model's selected flag while selectCount tracks how many rows are ticked.
 * When a tap makes that count reach or leave the full list size, OnSelectAllChangedListener is
 * told. allSelecteOrNot, setCheckboxStatus and deleteSelectedItem change the selection or the data
 * and refresh the list, and getSelectedItem collects the ticked models for the caller.
 */
package com.dorronor.waimaibiz.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.biz.httputils.mode.ClassifyModel;
import com.dorronor.waimaibiz.R;

import java.util.ArrayList;
import java.util.List;

public class ProductCategoryManagerAdapter extends BaseAdp<ClassifyModel> {
    OnChangeListener changeListener;
    /**
     * True while the list is in selection mode; getView and allSelecteOrNot both check it.
     */
    private boolean flage = false;
    private int selectCount = 0;//已经选择的个数
    private OnSelectAllChangedListener onSelectAllChanged;

    public void setOnSelectAllChangedListener(OnSelectAllChangedListener onSelectAllChangedListener) {
        this.onSelectAllChanged = onSelectAllChangedListener;
    }

    public ProductCategoryManagerAdapter(Context context) {
        super(context);

    }

    public void setChangeListener(OnChangeListener changeListener) {
        this.changeListener = changeListener;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Rows are recycled: a view is inflated and its holder stored as the tag only the first
        // time, and later calls reuse the holder from the tag.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.adapter_product_category, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final ClassifyModel classifyModel = (ClassifyModel) getItem(position);
        if (flage) {
            holder.checkbox.setVisibility(View.VISIBLE);
            // The tick is set from the model on every bind, because a recycled row may still show
            // the tick of the item it held before.
            holder.checkbox.setChecked(classifyModel.isSelected());
            final ViewHolder finalHolder = holder;
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Flips the visible checkbox first, then writes the new value to the model so
                    // getSelectedItem and later binds see it.
                    boolean isChecked = finalHolder.checkbox.isChecked();
                    finalHolder.checkbox.setChecked(!isChecked);
                    classifyModel.setSelected(!isChecked);

                    // The full-selection state is compared before and after the count changes.
                    // Example: with 3 rows and 2 ticked, ticking the third moves selectCount from
                    // 2 to 3, so before is false, after is true, and the listener gets true.
                    // Unticking one of 3 fires false, and a change from 1 to 2 fires nothing.
                    boolean isCompleteBeforeEdit = false;
                    boolean isCompleteAfterEdit = false;
                    if (datas.size() == selectCount) {
                        isCompleteBeforeEdit = true;
                    }

                    if (!isChecked) {
                        selectCount++;
                        // The count is clamped to the range 0..datas.size(), so it never exceeds
                        // the row count or drops below zero.
                        if (selectCount > datas.size()) {
                            selectCount = datas.size();
                        }
                    } else {
                        selectCount--;
                        if (selectCount < 0) selectCount = 0;
                    }
                    if (datas.size() == selectCount) {
                        isCompleteAfterEdit = true;
                    }

                    // 全选状态发生变化时回调
                    if (onSelectAllChanged != null && isCompleteAfterEdit ^ isCompleteBeforeEdit) {
                        onSelectAllChanged.onSelectAll(isCompleteAfterEdit);
                    }

                }
            });
        } else {
            // Outside selection mode the row click is removed, so a recycled row stops toggling
            // its model.
            holder.checkbox.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(null);
        }

        holder.tvCategory.setText(classifyModel.getTitle());
        holder.tvDisplaySetting.setText(classifyModel.getDispalySettingStr());


        // position and classifyModel are captured on each bind, so a recycled row reports the item
        // it shows now. With no listener set, the tap does nothing.
        holder.ivModify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (changeListener == null) return;
                changeListener.onModify("repair", position, classifyModel);
            }
        });

        return convertView;


    }

    /**
     * Does nothing outside selection mode. It sets every model's flag and the count together so
     * that isSelecedAll agrees, then redraws the checkboxes. It does not call
     * OnSelectAllChangedListener.
     */
    public void allSelecteOrNot(boolean selectAll) {
        if (!flage) return;
        for (ClassifyModel data : datas) {
            data.setSelected(selectAll);
        }
        if (selectAll) {
            selectCount = datas.size();
        } else {
            selectCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * 是否全选的状态
     */
    public boolean isSelecedAll() {
        // With an empty list and a zero count this returns true.
        return datas.size() == selectCount;
    }

    /**
     * Reads the models' own flags rather than selectCount, and keeps data order. It returns a new
     * list, which is empty when nothing is ticked.
     */
    public List<ClassifyModel> getSelectedItem() {
        List<ClassifyModel> selectedItem = new ArrayList<>();
        for (ClassifyModel datum : datas) {
            if (datum.isSelected()) {
                selectedItem.add(datum);
            }
        }
        return selectedItem;
    }

    /**
     * 删除选中项
     */
    public void deleteSelectedItem(List<ClassifyModel> selectedItem) {
        // Null or empty input is ignored. List.remove(Object) drops the first element equal to
        // each given item.
        if (selectedItem == null || selectedItem.size() == 0) return;
        for (ClassifyModel item : selectedItem) {
            datas.remove(item);
        }
        notifyDataSetChanged();
    }

    /**
     * 设置数据是否为未勾选
     */
    private void resetDataSelected() {
        for (ClassifyModel data : datas) {
            data.setSelected(false);
        }
    }

    /**
     * Entering or leaving selection mode always sets selectCount to zero. Leaving it also clears
     * every model's flag before the redraw.
     */
    public void setCheckboxStatus(boolean flage) {
        this.flage = flage;
        this.selectCount = 0;
        if (!flage) {
            resetDataSelected();
        }
        notifyDataSetChanged();
    }

    @Override
    public void setDatas(List<ClassifyModel> datas) {
        // A null or empty list is ignored and the current rows stay. Otherwise the adapter's own
        // list is cleared and refilled with the given elements, so the caller's list object is not
        // kept.
        if (datas == null || datas.size() == 0) return;
        this.datas.clear();
        this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    /**
     * Receives edit taps; the only action this adapter sends is "repair".
     */
    public interface OnChangeListener {
        void onModify(String action, int position, ClassifyModel classifyModel);
    }

    /**
     * Holds one row's views. ButterKnife fills the annotated fields by id, and itemView keeps the
     * row root for the whole-row click.
     */
    static class ViewHolder {
        @BindView(R.id.checkbox)
        CheckBox checkbox;
        @BindView(R.id.tv_category)
        TextView tvCategory;
        @BindView(R.id.iv_modify)
        ImageView ivModify;
        @BindView(R.id.tv_display_setting)
        TextView tvDisplaySetting;
        View itemView;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
            itemView = view;
        }
    }

    /**
     * 全选或取消回调
     */
    public interface OnSelectAllChangedListener {
        /**
         * Receives true when a tap makes every row ticked, and false when a tap breaks full
         * selection.
         */
        void onSelectAll(boolean selectAll);
    }
}
