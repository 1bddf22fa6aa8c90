/*
 * Keeps the views of one goods row in step with a GoodsInfoBean and an Integer display type.
 * Setters, the bean's own property notifications and invalidateAll each set bits in a shared
 * dirty-flag word under the object lock, then ask for a rebind. executeBindings later takes and
 * clears that word and recomputes only the groups of values whose bits are set. Item fields fill
 * the texts, image and selection state, while the display type decides which action views show.
 * The tvShangJia/tvXiajia choice needs both inputs together.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;

public class ListLayoutGoodsLayoutBindingImpl extends ListLayoutGoodsLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Maps the ids of views that carry no binding expression to their slots (13 to 17) in the
        // bindings array; mapBindings finds slots 0 to 12 through view tags instead.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.guideline1, 13);
        sViewsWithIds.put(R.id.guideline2, 14);
        sViewsWithIds.put(R.id.barrierBtn, 15);
        sViewsWithIds.put(R.id.tv_edit, 16);
        sViewsWithIds.put(R.id.divider1, 17);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;

    public ListLayoutGoodsLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree once and fills an 18-slot array, one slot per
        // tracked view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ListLayoutGoodsLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The array slots must be passed in the parent's parameter order. The count 1 is the
        // single observable slot, which setItemData uses as local field 0.
        super(bindingComponent, root, 1
            , (androidx.constraintlayout.widget.Barrier) bindings[15]
            , (android.view.View) bindings[17]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.constraintlayout.widget.Guideline) bindings[14]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[3]
            );
        // Clears the tags that mapBindings used to find these views, leaving the tag free for
        // other code.
        this.ivGoodsPic.setTag(null);
        this.ivSelect.setTag(null);
        this.ivSort.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoodsName.setTag(null);
        this.tvKucun.setTag(null);
        this.tvPrice.setTag(null);
        this.tvSales.setTag(null);
        this.tvShangJia.setTag(null);
        this.tvTimeLabel.setTag(null);
        this.tvTop.setTag(null);
        this.tvXiajia.setTag(null);
        this.tvXiajiaTag.setTag(null);
        // Stores this binding on the root view so a later bind() on that view can return it.
        setRootTag(root);
        // Makes the first executeBindings run in full.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The value is assigned rather than ORed, because 0x8 is part of every mask that
                // executeBindings tests, so this one bit already forces every group to recompute.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reads under the lock because setters on other threads write mDirtyFlags under the same
        // lock.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 6 and 9 are the same ids that the setters pass to notifyPropertyChanged. An unknown id
        // returns false without changing anything, and a value of the wrong type throws
        // ClassCastException at the cast.
        if (6 == variableId) {
            setItemData((com.dorronor.waimaibiz.model.GoodsInfoBean) variable);
        }
        else if (9 == variableId) {
            setShowType((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setItemData(@Nullable com.dorronor.waimaibiz.model.GoodsInfoBean ItemData) {
        // Listens to the bean at local slot 0 and stops listening to any previous one, so its
        // property notifications reach onFieldChange.
        updateRegistration(0, ItemData);
        this.mItemData = ItemData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        // Only schedules executeBindings, so several setter calls in a row collapse into one
        // binding pass.
        super.requestRebind();
    }
    public void setShowType(@Nullable java.lang.Integer ShowType) {
        this.mShowType = ShowType;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the only registered slot; an unknown slot returns false, and no rebind
                // happens.
                return onChangeItemData((com.dorronor.waimaibiz.model.GoodsInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeItemData(com.dorronor.waimaibiz.model.GoodsInfoBean ItemData, int fieldId) {
        // fieldId 0 is data binding's id for "all properties changed" and forces a full item
        // refresh. Id 8 sets 0x4, which in executeBindings recomputes only the tvKucun text. Any
        // other id returns false and is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the flags in one locked step means a setter called during this pass
        // marks a new pass rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Fields are copied to locals once so the whole pass works from one consistent value of
        // each input.
        com.dorronor.waimaibiz.model.GoodsInfoBean itemData = mItemData;
        boolean itemDataIsSelected = false;
        int androidxDatabindingViewDataBindingSafeUnboxShowType = 0;
        boolean showTypeInt20 = false;
        java.lang.String itemDataSale_sku = null;
        java.lang.String itemDataSales = null;
        int showTypeInt19ViewVISIBLEViewGONE = 0;
        boolean androidUtilTextUtilsEqualsItemDataIs_onsale1 = false;
        boolean showTypeInt19 = false;
        java.lang.String itemDataIs_onsale = null;
        int ivSortAndroidVisibilityVISIBLEAndroidViewVisible = 0;
        java.lang.String tvSalesAndroidStringSalesFormatItemDataSales = null;
        java.lang.Integer showType = mShowType;
        boolean notAndroidUtilTextUtilsEqualsItemDataIs_onsale1 = false;
        java.lang.String itemDataChucan_time_label = null;
        java.lang.String itemDataTitle = null;
        java.lang.String tvKucunAndroidStringKucunFormatItemDataSale_sku = null;
        boolean showTypeInt18 = false;
        int tvXiajiaTagAndroidViewVisibility = 0;
        int tvShangJiaAndroidVisibilityGONEAndroidViewVisible = 0;
        int tvXiajiaAndroidViewVisibility = 0;
        java.lang.String itemDataPrice = null;
        java.lang.String itemDataPhoto = null;

        // 0xd covers a new bean, a property-8 change and invalidateAll.
        if ((dirtyFlags & 0xdL) != 0) {


            if ((dirtyFlags & 0x9L) != 0) {

                // With a null bean, every string stays null and isSelected stays false. is_onsale
                // then counts as "not 1", so tvXiajiaTag shows.
                if (itemData != null) {
                    // read itemData.is_onsale
                    itemDataIs_onsale = itemData.getIs_onsale();
                    // read itemData.isSelected()
                    itemDataIsSelected = itemData.isSelected();
                    // read itemData.chucan_time_label
                    itemDataChucan_time_label = itemData.getChucan_time_label();
                    // read itemData.title
                    itemDataTitle = itemData.getTitle();
                    // read itemData.price
                    itemDataPrice = itemData.getPrice();
                    // read itemData.sales
                    itemDataSales = itemData.getSales();
                    // read itemData.photo
                    itemDataPhoto = itemData.getPhoto();
                }


                // read TextUtils.equals(itemData.is_onsale, "1")
                androidUtilTextUtilsEqualsItemDataIs_onsale1 = android.text.TextUtils.equals(itemDataIs_onsale, "1");
                // read @string/sales_format
                tvSalesAndroidStringSalesFormatItemDataSales = tvSales.getResources().getString(R.string.sales_format, itemDataSales);


                // read !TextUtils.equals(itemData.is_onsale, "1")
                notAndroidUtilTextUtilsEqualsItemDataIs_onsale1 = !androidUtilTextUtilsEqualsItemDataIs_onsale1;
                if((dirtyFlags & 0x9L) != 0) {
                    if(notAndroidUtilTextUtilsEqualsItemDataIs_onsale1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }


                // read !TextUtils.equals(itemData.is_onsale, "1") ? View.VISIBLE : View.GONE
                tvXiajiaTagAndroidViewVisibility = ((notAndroidUtilTextUtilsEqualsItemDataIs_onsale1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // Runs even when only 0x4 is set, so a property-8 change refreshes the tvKucun text
            // without rereading the other fields.
            if (itemData != null) {
                // read itemData.sale_sku
                itemDataSale_sku = itemData.getSale_sku();
            }


            // read @string/kucun_format
            tvKucunAndroidStringKucunFormatItemDataSale_sku = tvKucun.getResources().getString(R.string.kucun_format, itemDataSale_sku);
        }
        if ((dirtyFlags & 0xbL) != 0) {


            // read ViewDataBinding.safeUnbox(showType)
            androidxDatabindingViewDataBindingSafeUnboxShowType = androidx.databinding.ViewDataBinding.safeUnbox(showType);

            // Example: type 19 shows only ivSelect; type 20 shows ivSort and tvTop; any other
            // value hides all three.
            if ((dirtyFlags & 0xaL) != 0) {

                    // read ViewDataBinding.safeUnbox(showType) == 20
                    showTypeInt20 = (androidxDatabindingViewDataBindingSafeUnboxShowType) == (20);
                    // read ViewDataBinding.safeUnbox(showType) == 19
                    showTypeInt19 = (androidxDatabindingViewDataBindingSafeUnboxShowType) == (19);
                if((dirtyFlags & 0xaL) != 0) {
                    if(showTypeInt20) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0xaL) != 0) {
                    if(showTypeInt19) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }


                    // read ViewDataBinding.safeUnbox(showType) == 19 ? View.VISIBLE : View.GONE
                    showTypeInt19ViewVISIBLEViewGONE = ((showTypeInt19) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                    // read ViewDataBinding.safeUnbox(showType) == 20 ? View.VISIBLE : View.GONE
                    ivSortAndroidVisibilityVISIBLEAndroidViewVisible = ((showTypeInt20) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }

                // read ViewDataBinding.safeUnbox(showType) == 18
                showTypeInt18 = (androidxDatabindingViewDataBindingSafeUnboxShowType) == (18);
            // Type 18 sets 0x80 and 0x2000, which decide whether the next block rereads is_onsale.
            if ((dirtyFlags & 0xbL) != 0) {
                if(showTypeInt18) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x1000L;
                }
            }
        }
        // Reached only when the type is 18. When only the type changed, the item block above was
        // skipped, so itemDataIs_onsale would still be null and would wrongly read as not on sale;
        // the value is therefore read again here.
        if ((dirtyFlags & 0x2080L) != 0) {

                if (itemData != null) {
                    // read itemData.is_onsale
                    itemDataIs_onsale = itemData.getIs_onsale();
                }
                // read TextUtils.equals(itemData.is_onsale, "1")
                androidUtilTextUtilsEqualsItemDataIs_onsale1 = android.text.TextUtils.equals(itemDataIs_onsale, "1");
            if ((dirtyFlags & 0x80L) != 0) {

                    // read !TextUtils.equals(itemData.is_onsale, "1")
                    notAndroidUtilTextUtilsEqualsItemDataIs_onsale1 = !androidUtilTextUtilsEqualsItemDataIs_onsale1;
                if((dirtyFlags & 0x9L) != 0) {
                    if(notAndroidUtilTextUtilsEqualsItemDataIs_onsale1) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
            }
        }
        // Example: type 18 with is_onsale "1" shows tvXiajia and hides tvShangJia. Type 18 with
        // "0" or null does the reverse. Any other type hides both, because the && with false wins.
        if ((dirtyFlags & 0xbL) != 0) {

                // read showType == 18 && !TextUtils.equals(itemData.is_onsale, "1")
                notAndroidUtilTextUtilsEqualsItemDataIs_onsale1 = ((showTypeInt18)) && (notAndroidUtilTextUtilsEqualsItemDataIs_onsale1);
                // read showType == 18 && TextUtils.equals(itemData.is_onsale, "1")
                androidUtilTextUtilsEqualsItemDataIs_onsale1 = ((showTypeInt18)) && (androidUtilTextUtilsEqualsItemDataIs_onsale1);
            if((dirtyFlags & 0xbL) != 0) {
                if(notAndroidUtilTextUtilsEqualsItemDataIs_onsale1) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if((dirtyFlags & 0xbL) != 0) {
                if(androidUtilTextUtilsEqualsItemDataIs_onsale1) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }


                // read showType == 18 && !TextUtils.equals(itemData.is_onsale, "1") ? View.VISIBLE : View.GONE
                tvShangJiaAndroidVisibilityGONEAndroidViewVisible = ((notAndroidUtilTextUtilsEqualsItemDataIs_onsale1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read showType == 18 && TextUtils.equals(itemData.is_onsale, "1") ? View.VISIBLE : View.GONE
                tvXiajiaAndroidViewVisibility = ((androidUtilTextUtilsEqualsItemDataIs_onsale1) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        // Item-only views, skipped when only the type or property 8 changed.
        if ((dirtyFlags & 0x9L) != 0) {

            com.dorronor.waimaibiz.utils.DatabindingAdapter.loadImage(this.ivGoodsPic, itemDataPhoto);
            com.dorronor.waimaibiz.utils.DatabindingAdapter.setSelected(this.ivSelect, itemDataIsSelected);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvGoodsName, itemDataTitle);
            com.dorronor.waimaibiz.utils.DatabindingAdapter.setPrice(this.tvPrice, itemDataPrice, 12);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvSales, tvSalesAndroidStringSalesFormatItemDataSales);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvTimeLabel, itemDataChucan_time_label);
            // Depends on the item alone: shown whenever is_onsale is not "1", whatever the display
            // type.
            this.tvXiajiaTag.setVisibility(tvXiajiaTagAndroidViewVisibility);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Uses the showType visibilities from the 0xa block, so these calls run only when the
            // type changed or everything was invalidated.
            this.ivSelect.setVisibility(showTypeInt19ViewVISIBLEViewGONE);
            this.ivSort.setVisibility(ivSortAndroidVisibilityVISIBLEAndroidViewVisible);
            this.tvTop.setVisibility(ivSortAndroidVisibilityVISIBLEAndroidViewVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // Also runs on a property-8 change alone, unlike the other item texts.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvKucun, tvKucunAndroidStringKucunFormatItemDataSale_sku);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Values come from the combined check above, so this runs whenever the item or the
            // type changed.
            this.tvShangJia.setVisibility(tvShangJiaAndroidVisibilityGONEAndroidViewVisible);
            this.tvXiajia.setVisibility(tvXiajiaAndroidViewVisibility);
        }
    }
    // dirty flags: 0x1 itemData, 0x2 showType, 0x4 itemData property (id 8), 0x8 invalidateAll;
    // higher bits record the branches taken in executeBindings
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
