// Stand-in for hongyang's TagFlowLayout (com.zhy.view.flowlayout, not served by any registry here): a
// FlowLayout showing the TagAdapter's tags; a click selects / deselects the tag (at most setMaxSelectCount,
// one at a time when it is 1) and tells the OnTagClickListener and the OnSelectListener.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

public class TagFlowLayout extends FlowLayout implements TagAdapter.OnDataChangedListener {
    private TagAdapter tagAdapter;
    /** -1 不限制 */
    private int selectedMax = -1;
    private final Set<Integer> selectedView = new LinkedHashSet<>();
    private OnSelectListener onSelectListener;
    private OnTagClickListener onTagClickListener;

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public interface OnSelectListener {
        void onSelected(Set<Integer> selectPosSet);
    }

    public interface OnTagClickListener {
        boolean onTagClick(View view, int position, FlowLayout parent);
    }

    public void setOnSelectListener(OnSelectListener onSelectListener) {
        this.onSelectListener = onSelectListener;
    }

    public void setOnTagClickListener(OnTagClickListener onTagClickListener) {
        this.onTagClickListener = onTagClickListener;
    }

    public void setAdapter(TagAdapter adapter) {
        tagAdapter = adapter;
        tagAdapter.setOnDataChangedListener(this);
        changeAdapter();
    }

    public TagAdapter getAdapter() {
        return tagAdapter;
    }

    public void setMaxSelectCount(int count) {
        selectedMax = count;
    }

    public Set<Integer> getSelectedList() {
        return new HashSet<>(selectedView);
    }

    @Override
    public void onChanged() {
        changeAdapter();
    }

    @SuppressWarnings("unchecked")
    private void changeAdapter() {
        removeAllViews();
        selectedView.clear();
        Set<Integer> preChecked = tagAdapter.getPreCheckedList();
        for (int i = 0; i < tagAdapter.getCount(); i++) {
            View tagView = tagAdapter.getView(this, i, tagAdapter.getItem(i));
            final TagView container = new TagView(getContext());
            tagView.setDuplicateParentStateEnabled(true);
            if (tagView.getLayoutParams() instanceof MarginLayoutParams) {
                container.setLayoutParams(new MarginLayoutParams((MarginLayoutParams) tagView.getLayoutParams()));
            } else if (tagView.getLayoutParams() != null) {
                container.setLayoutParams(new MarginLayoutParams(tagView.getLayoutParams()));
            } else {
                MarginLayoutParams lp = new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
                int margin = (int) (5 * getResources().getDisplayMetrics().density);
                lp.setMargins(margin, margin, margin, margin);
                container.setLayoutParams(lp);
            }
            container.addView(tagView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            addView(container);
            if (preChecked.contains(i)) {
                setChildChecked(i, container);
                selectedView.add(i);
            }
            final int position = i;
            container.setOnClickListener(v -> {
                doSelect(container, position);
                if (onTagClickListener != null) {
                    onTagClickListener.onTagClick(container, position, TagFlowLayout.this);
                }
            });
        }
    }

    private void setChildChecked(int position, TagView view) {
        view.setChecked(true);
        tagAdapter.onSelected(position, view.getTagView());
    }

    private void setChildUnChecked(int position, TagView view) {
        view.setChecked(false);
        tagAdapter.unSelected(position, view.getTagView());
    }

    private void doSelect(TagView child, int position) {
        if (!child.isChecked()) {
            if (selectedMax == 1 && selectedView.size() == 1) {
                // 单选: 换成新点的标签
                Integer pre = selectedView.iterator().next();
                setChildUnChecked(pre, (TagView) getChildAt(pre));
                setChildChecked(position, child);
                selectedView.remove(pre);
                selectedView.add(position);
            } else {
                if (selectedMax > 0 && selectedView.size() >= selectedMax) {
                    return;
                }
                setChildChecked(position, child);
                selectedView.add(position);
            }
        } else {
            setChildUnChecked(position, child);
            selectedView.remove(position);
        }
        if (onSelectListener != null) {
            onSelectListener.onSelected(new HashSet<>(selectedView));
        }
    }
}
