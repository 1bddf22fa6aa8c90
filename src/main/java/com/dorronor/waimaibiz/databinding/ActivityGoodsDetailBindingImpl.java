/*
 * Keeps the views of a goods detail form in step with three inputs (an enable flag, one
 * SpecificationInfoBean and a GoodsInfoBean), and copies edits from seven text fields back into
 * the beans. Setters and observable-property callbacks OR bits into mDirtyFlags under the object's
 * lock and request a rebind. executeBindings later takes and clears those bits, reads only the
 * bean properties whose bits are set, and pushes them to the matching views. The constructor looks
 * up all 74 views from the inflated root and calls invalidateAll, so the first pass fills every
 * view and attaches the text watchers.
 */
package com.dorronor.waimaibiz.databinding;

import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AttributeInfoBean;
import com.dorronor.waimaibiz.model.GoodsInfoBean;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;
import com.dorronor.waimaibiz.model.SubCateInfoBean;
import com.dorronor.waimaibiz.utils.DatabindingAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The binding keeps its state in the inherited view fields, the three variables mEnable,
 * mSingleSpec and mGoodsInfo, and the mDirtyFlags bit set. Callers set variables on any thread,
 * and the views change only inside executeBindings.
 */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {

    /**
     * Null because this layout pulls in no included layouts, so mapBindings has no nested bindings
     * to build.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Maps view ids to slots in the bindings array for views that carry no binding expression.
     * These slots run from 27 to 73; slots 0 to 26 belong to the views that the expressions touch.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // Each put gives a view its fixed index. The private constructor casts bindings[index] to
        // that view's type, so an index here and its cast there must change together.
        sViewsWithIds.put(R.id.title, 27);
        sViewsWithIds.put(R.id.tag1, 28);
        sViewsWithIds.put(R.id.divider1, 29);
        sViewsWithIds.put(R.id.divider2, 30);
        sViewsWithIds.put(R.id.divider3, 31);
        sViewsWithIds.put(R.id.divider4, 32);
        sViewsWithIds.put(R.id.divider20, 33);
        sViewsWithIds.put(R.id.divider5, 34);
        sViewsWithIds.put(R.id.bg1, 35);
        sViewsWithIds.put(R.id.tag2, 36);
        sViewsWithIds.put(R.id.tag3, 37);
        sViewsWithIds.put(R.id.tag4, 38);
        sViewsWithIds.put(R.id.tag5, 39);
        sViewsWithIds.put(R.id.tag35, 40);
        sViewsWithIds.put(R.id.tag6, 41);
        sViewsWithIds.put(R.id.tag7, 42);
        sViewsWithIds.put(R.id.divider7, 43);
        sViewsWithIds.put(R.id.divider8, 44);
        sViewsWithIds.put(R.id.divider9, 45);
        sViewsWithIds.put(R.id.divider10, 46);
        sViewsWithIds.put(R.id.tag8, 47);
        sViewsWithIds.put(R.id.tag9, 48);
        sViewsWithIds.put(R.id.tag10, 49);
        sViewsWithIds.put(R.id.tag11, 50);
        sViewsWithIds.put(R.id.tag12, 51);
        sViewsWithIds.put(R.id.tag13, 52);
        sViewsWithIds.put(R.id.bg5, 53);
        sViewsWithIds.put(R.id.tag14, 54);
        // A few ids come from a second R class. They still share the same index space, which
        // continues without gaps up to 73.
        sViewsWithIds.put(com.dida.shop.R.id.ivQuestion, 55);
        sViewsWithIds.put(com.dida.shop.R.id.bg3, 56);
        sViewsWithIds.put(R.id.tag15, 57);
        sViewsWithIds.put(com.dida.shop.R.id.group_zhi_man, 58);
        sViewsWithIds.put(R.id.tag16, 59);
        sViewsWithIds.put(com.dida.shop.R.id.tvManagerSpec, 60);
        sViewsWithIds.put(R.id.barrierSpec, 61);
        sViewsWithIds.put(R.id.tag17, 62);
        sViewsWithIds.put(R.id.barrierAttr, 63);
        sViewsWithIds.put(R.id.divider12, 64);
        sViewsWithIds.put(R.id.divider13, 65);
        sViewsWithIds.put(R.id.divider14, 66);
        sViewsWithIds.put(R.id.divider15, 67);
        sViewsWithIds.put(R.id.tag30, 68);
        sViewsWithIds.put(R.id.bg4, 69);
        sViewsWithIds.put(R.id.tag18, 70);
        sViewsWithIds.put(R.id.tag19, 71);
        sViewsWithIds.put(R.id.tag20, 72);
        sViewsWithIds.put(com.dida.shop.R.id.tvDelete, 73);
    }
    /**
     * The root ConstraintLayout at slot 0. It is kept only so the constructor can clear its tag.
     */
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Group at slot 10. executeBindings shows it when enable is true and hides it (GONE)
     * otherwise.
     */
    @NonNull
    private final androidx.constraintlayout.widget.Group mboundView10;
    /**
     * TextViews at slots 18 and 21 do the opposite of the Group: they are VISIBLE only while
     * enable is false.
     */
    @NonNull
    private final android.widget.TextView mboundView18;
    @NonNull
    private final android.widget.TextView mboundView21;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCurrentStockandroidTextAttrChanged = new InverseBindingListener() {
        // Runs on each text change in etCurrentStock once setTextWatcher has attached it. It
        // writes the current text into singleSpec.sale_sku. With no SpecificationInfoBean bound,
        // the edit goes nowhere and is dropped.
        @Override
        public void onChange() {
            // Inverse of singleSpec.sale_sku
            //         is singleSpec.setSale_sku((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCurrentStock);
            // Reads the field once into a local so that the null check and the setter act on the
            // same bean, even if setSingleSpec swaps it on another thread.
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecJavaLangObjectNull = (singleSpec) != (null);
            if (singleSpecJavaLangObjectNull) {
                singleSpec.setSale_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Same pattern for etMaxStock: its text flows into singleSpec.max_sku. The write is skipped
     * while mSingleSpec is null.
     */
    private InverseBindingListener etMaxStockandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleSpec.max_sku
            //         is singleSpec.setMax_sku((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMaxStock);
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecJavaLangObjectNull = (singleSpec) != (null);
            if (singleSpecJavaLangObjectNull) {
                singleSpec.setMax_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies etName's text into goodsInfo.title. Edits made while no GoodsInfoBean is bound are
     * not kept anywhere.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.title
            //         is goodsInfo.setTitle((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            GoodsInfoBean goodsInfo = mGoodsInfo;
            boolean goodsInfoJavaLangObjectNull = (goodsInfo) != (null);
            if (goodsInfoJavaLangObjectNull) {
                goodsInfo.setTitle(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies etPackagePrice's text into singleSpec.package_price, but only when a spec bean is
     * bound.
     */
    private InverseBindingListener etPackagePriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleSpec.package_price
            //         is singleSpec.setPackage_price((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackagePrice);
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecJavaLangObjectNull = (singleSpec) != (null);
            if (singleSpecJavaLangObjectNull) {
                singleSpec.setPackage_price(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies etPrice's text into singleSpec.price. Its forward binding runs only on the 0x101 bit,
     * which a whole-bean change sets.
     */
    private InverseBindingListener etPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of singleSpec.price
            //         is singleSpec.setPrice((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            SpecificationInfoBean singleSpec = mSingleSpec;
            boolean singleSpecJavaLangObjectNull = (singleSpec) != (null);
            if (singleSpecJavaLangObjectNull) {
                singleSpec.setPrice(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * Copies etSort's text into goodsInfo.orderby. The forward direction shows orderby in etSort
     * whenever bit 0x102 is set.
     */
    private InverseBindingListener etSortandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.orderby
            //         is goodsInfo.setOrderby((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etSort);
            GoodsInfoBean goodsInfo = mGoodsInfo;
            boolean goodsInfoJavaLangObjectNull = (goodsInfo) != (null);
            if (goodsInfoJavaLangObjectNull) {
                goodsInfo.setOrderby(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    /**
     * tvUnit is a TextView, but it still gets a watcher, so any text set on it, including the
     * forward binding of goodsInfo.unit, is written back into goodsInfo.unit.
     */
    private InverseBindingListener tvUnitandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of goodsInfo.unit
            //         is goodsInfo.setUnit((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(tvUnit);
            GoodsInfoBean goodsInfo = mGoodsInfo;
            boolean goodsInfoJavaLangObjectNull = (goodsInfo) != (null);
            if (goodsInfoJavaLangObjectNull) {
                goodsInfo.setUnit(((java.lang.String) (callbackArg_0)));
            }
        }
    };

    /**
     * mapBindings walks the view tree under root and fills a 74-slot array. Tagged bound views
     * land in slots 0 to 26, and the ids in sViewsWithIds fill slots 27 to 73.
     */
    public ActivityGoodsDetailBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 74, sIncludes, sViewsWithIds));
    }
    /**
     * Unpacks the array into typed fields. The superclass gets the public ones in its declared
     * parameter order, so the slot order of the casts below must match that constructor exactly.
     */
    private ActivityGoodsDetailBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 2 is the number of observable slots this binding uses: slot 0 for singleSpec and
        // slot 1 for goodsInfo, matching the updateRegistration calls in the setters.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.Barrier) bindings[63]
            , (androidx.constraintlayout.widget.Barrier) bindings[61]
            , (android.view.View) bindings[35]
            , (android.view.View) bindings[56]
            , (android.view.View) bindings[69]
            , (android.view.View) bindings[53]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (android.view.View) bindings[29]
            , (android.view.View) bindings[46]
            , (android.view.View) bindings[64]
            , (android.view.View) bindings[65]
            , (android.view.View) bindings[66]
            , (android.view.View) bindings[67]
            , (android.view.View) bindings[30]
            , (android.view.View) bindings[33]
            , (android.view.View) bindings[31]
            , (android.view.View) bindings[32]
            , (android.view.View) bindings[34]
            , (android.view.View) bindings[43]
            , (android.view.View) bindings[44]
            , (android.view.View) bindings[45]
            , (android.widget.EditText) bindings[13]
            , (android.widget.EditText) bindings[14]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[8]
            , (android.widget.EditText) bindings[6]
            , (androidx.constraintlayout.widget.Group) bindings[58]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[55]
            , (android.widget.LinearLayout) bindings[22]
            , (android.widget.LinearLayout) bindings[19]
            , (android.widget.TextView) bindings[28]
            , (android.widget.TextView) bindings[49]
            , (android.widget.TextView) bindings[50]
            , (android.widget.TextView) bindings[51]
            , (android.widget.TextView) bindings[52]
            , (android.widget.TextView) bindings[54]
            , (android.widget.TextView) bindings[57]
            , (android.widget.TextView) bindings[59]
            , (android.widget.TextView) bindings[62]
            , (android.widget.TextView) bindings[70]
            , (android.widget.TextView) bindings[71]
            , (android.widget.TextView) bindings[36]
            , (android.widget.TextView) bindings[72]
            , (android.widget.TextView) bindings[37]
            , (android.widget.TextView) bindings[68]
            , (android.widget.TextView) bindings[40]
            , (android.widget.TextView) bindings[38]
            , (android.widget.TextView) bindings[39]
            , (android.widget.TextView) bindings[41]
            , (android.widget.TextView) bindings[42]
            , (android.widget.TextView) bindings[47]
            , (android.widget.TextView) bindings[48]
            , (android.widget.ToggleButton) bindings[25]
            , (android.widget.ToggleButton) bindings[24]
            , (android.widget.ToggleButton) bindings[26]
            , (android.widget.ToggleButton) bindings[15]
            , (android.view.View) bindings[27]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[73]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[60]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[11]
            , (android.widget.TextView) bindings[16]
            );
        // Bound views arrive carrying the tags that mapBindings used to find them. Each one is
        // reset to null here, leaving tags free for other code.
        this.clSingleSpec.setTag(null);
        this.etCurrentStock.setTag(null);
        this.etMaxStock.setTag(null);
        this.etName.setTag(null);
        this.etPackagePrice.setTag(null);
        this.etPrice.setTag(null);
        this.etSort.setTag(null);
        this.ivGoodsPic.setTag(null);
        this.llAttrContainer.setTag(null);
        this.llSpecContainer.setTag(null);
        // These four views have no public field in the superclass. They are kept privately because
        // executeBindings changes their visibility.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView10 = (androidx.constraintlayout.widget.Group) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView18 = (android.widget.TextView) bindings[18];
        this.mboundView18.setTag(null);
        this.mboundView21 = (android.widget.TextView) bindings[21];
        this.mboundView21.setTag(null);
        this.tbHot.setTag(null);
        this.tbMust.setTag(null);
        this.tbRecommend.setTag(null);
        this.tbZhiMan.setTag(null);
        this.tvAddAttr.setTag(null);
        this.tvAddMultiple.setTag(null);
        this.tvCate.setTag(null);
        this.tvChuCan.setTag(null);
        this.tvGuQing.setTag(null);
        this.tvManagerAttr.setTag(null);
        this.tvUnit.setTag(null);
        this.tvZhiMan.setTag(null);
        this.tvZhiManTime.setTag(null);
        // Marks the root view with this binding so the binding can be looked up from the view
        // later.
        setRootTag(root);
        // Sets the 0x100 bit and schedules the first executeBindings. That pass fills every view
        // and attaches the seven text watchers.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        // 0x100 is the all-in-one bit. Every mask that executeBindings tests includes it, so one
        // pass refreshes every view and runs the setTextWatcher calls that only this bit triggers.
        // Until this runs, the all-ones initial value of mDirtyFlags already reports pending work.
        synchronized(this) {
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Checks only the flags under the lock. Bits set after this call returns are not reflected
        // in the result.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Dispatch by numeric variable id. Ids 3, 10 and 4 are the ones the three setters pass to
        // notifyPropertyChanged. Any other id returns false, so the caller can tell the variable
        // does not belong to this layout. A value of the wrong type fails its cast with
        // ClassCastException.
        boolean variableSet = true;
        if (3 == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setSingleSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) variable);
        }
        else if (4 == variableId) {
            setGoodsInfo((com.dorronor.waimaibiz.model.GoodsInfoBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnable(@Nullable java.lang.Boolean Enable) {
        // A plain Boolean cannot be observed, so unlike the bean setters no registration happens;
        // only bit 0x4 is raised. A null value later unboxes to false and therefore disables the
        // form.
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }
    @Override
    public void setSingleSpec(@Nullable com.dorronor.waimaibiz.model.SpecificationInfoBean SingleSpec) {
        // Registers a property-change listener on the new bean in slot 0, so its later
        // notifications reach onFieldChange with localFieldId 0. Bit 0x1 then forces every
        // singleSpec-derived view to reload.
        updateRegistration(0, SingleSpec);
        this.mSingleSpec = SingleSpec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setGoodsInfo(@Nullable com.dorronor.waimaibiz.model.GoodsInfoBean GoodsInfo) {
        // Slot 1 watches the GoodsInfoBean. Bit 0x2 is part of all five goodsInfo masks (0x102,
        // 0x112, 0x122, 0x142, 0x182), so a new bean refreshes every goodsInfo-driven view.
        updateRegistration(1, GoodsInfo);
        this.mGoodsInfo = GoodsInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given to updateRegistration: 0 for the spec bean and 1 for the
        // goods bean. Returning true tells the caller that a rebind is needed; false means the
        // change is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeSingleSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) object, fieldId);
            case 1 :
                return onChangeGoodsInfo((com.dorronor.waimaibiz.model.GoodsInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSingleSpec(com.dorronor.waimaibiz.model.SpecificationInfoBean SingleSpec, int fieldId) {
        // fieldId 0 stands for a change to every property, so it sets the same 0x1 bit as a new
        // bean.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeGoodsInfo(com.dorronor.waimaibiz.model.GoodsInfoBean GoodsInfo, int fieldId) {
        // fieldId 0 means every property changed, which is treated like a new goods bean (bit
        // 0x2).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 2) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 12) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 13) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Takes a snapshot of the flags and clears them under the lock. Changes that arrive while
        // views are being updated then raise fresh bits and trigger another pass instead of being
        // lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The variables are read into locals once, so the whole pass works from one consistent set
        // of inputs.
        java.lang.Boolean enable = mEnable;
        SpecificationInfoBean singleSpec = mSingleSpec;
        GoodsInfoBean goodsInfo = mGoodsInfo;
        boolean enabled = false;
        int enableViewVISIBLEViewGONE = 0;
        int enableViewGONEViewVISIBLE = 0;
        java.lang.String singleSpecSale_sku = null;
        java.lang.String singleSpecMax_sku = null;
        java.lang.String singleSpecPackage_price = null;
        java.lang.String singleSpecPrice = null;
        java.lang.String goodsInfoChucan_time_label = null;
        java.lang.String goodsInfoOrderby = null;
        java.lang.String goodsInfoUnit = null;
        java.lang.String goodsInfoTitle = null;
        java.lang.String goodsInfoPhoto_img = null;
        boolean goodsInfoIs_hotEquals1 = false;
        boolean goodsInfoIs_mustEquals1 = false;
        boolean goodsInfoIs_tuijianEquals1 = false;
        boolean goodsInfoIs_resetEquals1 = false;
        ArrayList<SubCateInfoBean> goodsInfoCate_data = null;
        ArrayList<AttributeInfoBean> goodsInfoSpecification = null;
        boolean goodsInfoSpecificationJavaLangObjectNull = false;
        int goodsInfoSpecDataCount = 0;
        boolean goodsInfoSpecDataJavaLangObjectNull = false;
        int goodsInfoSpecDataCount1ViewGONEViewVISIBLE = 0;

        // 0x104 covers the enable bit and the all-in-one bit. Bits from 0x200 upward are set only
        // in this local copy to record which branch was taken; they are never written back.
        if ((dirtyFlags & 0x104L) != 0) {

                // read enable
                enabled = ViewDataBinding.safeUnbox(enable);
            // safeUnbox turns a null Boolean into false. The branch marks stored here are not read
            // again within this method.
            if ((dirtyFlags & 0x104L) != 0) {
                if(enabled) {
                        dirtyFlags |= 0x4000L;
                        dirtyFlags |= 0x4000000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                        dirtyFlags |= 0x2000000L;
                }
            }

                // read enable ? View.VISIBLE : View.GONE
                enableViewVISIBLEViewGONE = ((enabled) ? (View.VISIBLE) : (View.GONE));
                // read enable ? View.GONE : View.VISIBLE
                enableViewGONEViewVISIBLE = ((enabled) ? (View.GONE) : (View.VISIBLE));
        }
        // 0x109 means the spec bean changed, its sale_sku property changed, or everything is
        // invalid. The other three spec properties are read only under the narrower 0x101.
        if ((dirtyFlags & 0x109L) != 0) {

                // read singleSpec.sale_sku
                singleSpecSale_sku = ((singleSpec != null) ? singleSpec.getSale_sku() : null);
            // A sale_sku-only notification (0x8) skips this block, leaving the other spec locals
            // null; their setText calls are also skipped, so the null values are never shown.
            if ((dirtyFlags & 0x101L) != 0) {

                if (singleSpec != null) {
                    // read singleSpec.package_price
                    singleSpecPackage_price = singleSpec.getPackage_price();
                    // read singleSpec.price
                    singleSpecPrice = singleSpec.getPrice();
                    // read singleSpec.max_sku
                    singleSpecMax_sku = singleSpec.getMax_sku();
                }
            }
        }
        // 0x1f2 joins the goods bean bit, the all-in-one bit and the five goods property bits, so
        // the inner reads run only when something goods-related is dirty.
        if ((dirtyFlags & 0x1f2L) != 0) {

            // A null bean leaves every value null, so each text field shows empty text and each
            // toggle ends up unchecked.
            if ((dirtyFlags & 0x102L) != 0) {
                java.lang.String goodsInfoIs_must = null;
                java.lang.String goodsInfoIs_tuijian = null;
                java.lang.String goodsInfoIs_reset = null;
                java.lang.String goodsInfoIs_hot = null;

                if (goodsInfo != null) {
                    goodsInfoChucan_time_label = goodsInfo.getChucan_time_label();
                    goodsInfoIs_must = goodsInfo.getIs_must();
                    goodsInfoIs_tuijian = goodsInfo.getIs_tuijian();
                    goodsInfoOrderby = goodsInfo.getOrderby();
                    goodsInfoIs_reset = goodsInfo.getIs_reset();
                    goodsInfoUnit = goodsInfo.getUnit();
                    goodsInfoIs_hot = goodsInfo.getIs_hot();
                    goodsInfoTitle = goodsInfo.getTitle();
                }

                // read TextUtils.equals(goodsInfo.is_must, "1")
                goodsInfoIs_mustEquals1 = TextUtils.equals(goodsInfoIs_must, ("1"));
                // read TextUtils.equals(goodsInfo.is_tuijian, "1")
                goodsInfoIs_tuijianEquals1 = TextUtils.equals(goodsInfoIs_tuijian, ("1"));
                // read TextUtils.equals(goodsInfo.is_reset, "1")
                goodsInfoIs_resetEquals1 = TextUtils.equals(goodsInfoIs_reset, ("1"));
                // read TextUtils.equals(goodsInfo.is_hot, "1")
                goodsInfoIs_hotEquals1 = TextUtils.equals(goodsInfoIs_hot, ("1"));
            }
            if ((dirtyFlags & 0x122L) != 0) {

                    // read goodsInfo.cate_data
                    goodsInfoCate_data = ((goodsInfo != null) ? goodsInfo.getCate_data() : null);
            }
            // Marks whether the specification list is null (0x40000) or present (0x20000). The
            // present mark is what lets the later size check run.
            if ((dirtyFlags & 0x182L) != 0) {

                    // read goodsInfo.specification
                    goodsInfoSpecification = ((goodsInfo != null) ? goodsInfo.getSpecification() : null);

                // read goodsInfo.specification == null
                goodsInfoSpecificationJavaLangObjectNull = (goodsInfoSpecification) == (null);
                if(goodsInfoSpecificationJavaLangObjectNull) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
            if ((dirtyFlags & 0x112L) != 0) {

                    // read goodsInfo.photo_img
                    goodsInfoPhoto_img = ((goodsInfo != null) ? goodsInfo.getPhoto_img() : null);
            }
            // A null spec_data counts as 0 items. The null and non-null marks work like the
            // specification ones, gating the empty check below.
            if ((dirtyFlags & 0x142L) != 0) {

                    // read goodsInfo.spec_data
                    List<SpecificationInfoBean> goodsInfoSpec_data = ((goodsInfo != null) ? goodsInfo.getSpec_data() : null);

                    // read goodsInfo.spec_data.size()
                    goodsInfoSpecDataCount = ((goodsInfoSpec_data != null) ? goodsInfoSpec_data.size() : 0);
                // read goodsInfo.spec_data == null
                goodsInfoSpecDataJavaLangObjectNull = (goodsInfoSpec_data) == (null);
                if(goodsInfoSpecDataJavaLangObjectNull) {
                        dirtyFlags |= 0x400000L;
                }
                else {
                        dirtyFlags |= 0x200000L;
                }

                // read goodsInfo.spec_data.size() > 1
                boolean goodsInfoSpecDataCount1 = goodsInfoSpecDataCount > 1;
                // More than one spec entry hides clSingleSpec. For example, 3 entries give GONE
                // and 1 entry gives VISIBLE, as does 0 or a null list.
                if(goodsInfoSpecDataCount1) {
                        dirtyFlags |= 0x100000L;
                }
                else {
                        dirtyFlags |= 0x80000L;
                }

                // read goodsInfo.spec_data.size() > 1 ? View.GONE : View.VISIBLE
                goodsInfoSpecDataCount1ViewGONEViewVISIBLE = ((goodsInfoSpecDataCount1) ? (View.GONE) : (View.VISIBLE));
            }
        }

        // read goodsInfo.spec_data.size() == 0
        boolean goodsInfoSpecDataEmpty = (dirtyFlags & 0x200000L) != 0 && goodsInfoSpecDataCount == 0;
        // read goodsInfo.specification.size() == 0
        boolean goodsInfoSpecificationEmpty = (dirtyFlags & 0x20000L) != 0
                && ((goodsInfoSpecification != null) ? goodsInfoSpecification.size() : 0) == 0;

        // Results default to 0, which equals View.VISIBLE, but they are only applied under the
        // same 0x182 mask that computes them.
        int goodsInfoSpecificationEmptyViewGONEViewVISIBLE = 0;
        int goodsInfoSpecificationEmptyViewVISIBLEViewGONE = 0;
        // The size check above runs only when the non-null mark 0x20000 was set. A null
        // specification is then forced to count as empty here, so both cases give the same
        // visibility.
        if ((dirtyFlags & 0x182L) != 0) {

            // a missing list counts as empty
            if (goodsInfoSpecificationJavaLangObjectNull) {
                goodsInfoSpecificationEmpty = true;
            }
            // For example, 0 attributes give llAttrContainer GONE and tvAddAttr VISIBLE, while 2
            // attributes give llAttrContainer VISIBLE and tvAddAttr GONE.
            if(goodsInfoSpecificationEmpty) {
                    dirtyFlags |= 0x1000L;
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x800L;
                    dirtyFlags |= 0x8000L;
            }

            goodsInfoSpecificationEmptyViewGONEViewVISIBLE = ((goodsInfoSpecificationEmpty) ? (View.GONE) : (View.VISIBLE));
            goodsInfoSpecificationEmptyViewVISIBLEViewGONE = ((goodsInfoSpecificationEmpty) ? (View.VISIBLE) : (View.GONE));
        }
        // Same scheme for spec_data: a null or zero-length list counts as empty.
        int goodsInfoSpecDataEmptyViewVISIBLEViewGONE = 0;
        int goodsInfoSpecDataEmptyViewGONEViewVISIBLE = 0;
        // Example with spec_data of size 0: it is empty, so llSpecContainer is GONE and
        // tvAddMultiple is VISIBLE. With size 3: llSpecContainer is VISIBLE and tvAddMultiple is
        // GONE.
        if ((dirtyFlags & 0x142L) != 0) {

            // a missing list counts as empty
            if (goodsInfoSpecDataJavaLangObjectNull) {
                goodsInfoSpecDataEmpty = true;
            }
            if(goodsInfoSpecDataEmpty) {
                    dirtyFlags |= 0x400L;
                    dirtyFlags |= 0x1000000L;
            }
            else {
                    dirtyFlags |= 0x200L;
                    dirtyFlags |= 0x800000L;
            }

            goodsInfoSpecDataEmptyViewVISIBLEViewGONE = ((goodsInfoSpecDataEmpty) ? (View.VISIBLE) : (View.GONE));
            goodsInfoSpecDataEmptyViewGONEViewVISIBLE = ((goodsInfoSpecDataEmpty) ? (View.GONE) : (View.VISIBLE));
        }
        // batch finished
        if((dirtyFlags & 0x142L) != (0)) {
            // api target 1

            this.clSingleSpec.setVisibility(goodsInfoSpecDataCount1ViewGONEViewVISIBLE);
            // Visibility of tvAddMultiple comes from the spec list, while its enabled state comes
            // from enable in the next block. The two are independent.
            this.llSpecContainer.setVisibility(goodsInfoSpecDataEmptyViewGONEViewVISIBLE);
            this.tvAddMultiple.setVisibility(goodsInfoSpecDataEmptyViewVISIBLEViewGONE);
        }
        // This block disables the inputs when enable is false. etPrice is not in this list, and
        // ivGoodsPic only loses clickability.
        if((dirtyFlags & 0x104L) != (0)) {
            // api target 1

            this.etCurrentStock.setEnabled(enabled);
            this.etMaxStock.setEnabled(enabled);
            this.etName.setEnabled(enabled);
            this.etPackagePrice.setEnabled(enabled);
            this.etSort.setEnabled(enabled);
            this.ivGoodsPic.setClickable(enabled);
            // The Group and tvManagerAttr appear only in edit mode, while slots 18 and 21 appear
            // only in read mode. Exactly one of the two sets is visible.
            this.mboundView10.setVisibility(enableViewVISIBLEViewGONE);
            this.mboundView18.setVisibility(enableViewGONEViewVISIBLE);
            this.mboundView21.setVisibility(enableViewGONEViewVISIBLE);
            this.tbZhiMan.setEnabled(enabled);
            this.tvAddAttr.setEnabled(enabled);
            this.tvAddMultiple.setEnabled(enabled);
            this.tvCate.setEnabled(enabled);
            this.tvChuCan.setEnabled(enabled);
            this.tvGuQing.setEnabled(enabled);
            this.tvManagerAttr.setEnabled(enabled);
            this.tvManagerAttr.setVisibility(enableViewVISIBLEViewGONE);
            this.tvUnit.setEnabled(enabled);
            this.tvZhiMan.setEnabled(enabled);
            this.tvZhiManTime.setEnabled(enabled);
        }
        // Runs on a new spec bean, a change to its property 8, or a full invalidate. Setting text
        // here fires etCurrentStock's watcher, which writes the same value back into sale_sku.
        if((dirtyFlags & 0x109L) != (0)) {
            // api target 1

            TextViewBindingAdapter.setText(this.etCurrentStock, singleSpecSale_sku);
        }
        // Watchers are attached only on the 0x100 pass, which the constructor guarantees. Later
        // bean swaps reuse the same listeners, which read mSingleSpec or mGoodsInfo at call time.
        if((dirtyFlags & 0x100L) != (0)) {
            // api target 1

            TextViewBindingAdapter.setTextWatcher(this.etCurrentStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCurrentStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMaxStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMaxStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackagePrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackagePriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etSort, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etSortandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.tvUnit, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, tvUnitandroidTextAttrChanged);
        }
        // These setText calls also pass through the watchers and write each value back into the
        // spec bean it came from.
        if((dirtyFlags & 0x101L) != (0)) {
            // api target 1

            TextViewBindingAdapter.setText(this.etMaxStock, singleSpecMax_sku);
            TextViewBindingAdapter.setText(this.etPackagePrice, singleSpecPackage_price);
            TextViewBindingAdapter.setText(this.etPrice, singleSpecPrice);
        }
        // Only etName, etSort and tvUnit have watchers in this group. tvChuCan shows
        // chucan_time_label one way only, and the four toggles have no listener that writes back.
        if((dirtyFlags & 0x102L) != (0)) {
            // api target 1

            TextViewBindingAdapter.setText(this.etName, goodsInfoTitle);
            TextViewBindingAdapter.setText(this.etSort, goodsInfoOrderby);
            // tbZhiMan follows goodsInfo.is_reset rather than a field with a matching name; the
            // others follow is_hot, is_must and is_tuijian.
            CompoundButtonBindingAdapter.setChecked(this.tbHot, goodsInfoIs_hotEquals1);
            CompoundButtonBindingAdapter.setChecked(this.tbMust, goodsInfoIs_mustEquals1);
            CompoundButtonBindingAdapter.setChecked(this.tbRecommend, goodsInfoIs_tuijianEquals1);
            CompoundButtonBindingAdapter.setChecked(this.tbZhiMan, goodsInfoIs_resetEquals1);
            TextViewBindingAdapter.setText(this.tvChuCan, goodsInfoChucan_time_label);
            TextViewBindingAdapter.setText(this.tvUnit, goodsInfoUnit);
        }
        // Delegates to the app's DatabindingAdapter.loadImage with the photo_img value, which may
        // be null.
        if((dirtyFlags & 0x112L) != (0)) {
            // api target 1

            DatabindingAdapter.loadImage(this.ivGoodsPic, goodsInfoPhoto_img);
        }
        // Applies the two specification visibilities computed earlier under the same mask.
        if((dirtyFlags & 0x182L) != (0)) {
            // api target 1

            this.llAttrContainer.setVisibility(goodsInfoSpecificationEmptyViewGONEViewVISIBLE);
            this.tvAddAttr.setVisibility(goodsInfoSpecificationEmptyViewVISIBLEViewGONE);
        }
        // The category list, null when there is no bean, is handed to
        // DatabindingAdapter.formatCateList to fill tvCate.
        if((dirtyFlags & 0x122L) != (0)) {
            // api target 1

            DatabindingAdapter.formatCateList(this.tvCate, goodsInfoCate_data);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
