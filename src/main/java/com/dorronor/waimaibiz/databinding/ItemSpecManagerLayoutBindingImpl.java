package com.dorronor.waimaibiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.SpecificationInfoBean;

public class ItemSpecManagerLayoutBindingImpl extends ItemSpecManagerLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tag9, 12);
        sViewsWithIds.put(R.id.divider1, 13);
        sViewsWithIds.put(R.id.tag1, 14);
        sViewsWithIds.put(R.id.divider2, 15);
        sViewsWithIds.put(R.id.tag2, 16);
        sViewsWithIds.put(R.id.divider3, 17);
        sViewsWithIds.put(R.id.tag3, 18);
        sViewsWithIds.put(R.id.divider4, 19);
        sViewsWithIds.put(R.id.tag4, 20);
        sViewsWithIds.put(R.id.divider5, 21);
        sViewsWithIds.put(R.id.tag5, 22);
        sViewsWithIds.put(R.id.tag11, 23);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etCurrentStockandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.sale_sku
            //         is spec.setSale_sku((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etCurrentStock);
            SpecificationInfoBean spec = mSpec;
            boolean specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {
                spec.setSale_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etMaxStockandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.max_sku
            //         is spec.setMax_sku((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etMaxStock);
            SpecificationInfoBean spec = mSpec;
            boolean specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {
                spec.setMax_sku(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.spec_name
            //         is spec.setSpec_name((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etName);
            SpecificationInfoBean spec = mSpec;
            boolean specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {
                spec.setSpec_name(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etPackagePriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.package_price
            //         is spec.setPackage_price((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPackagePrice);
            SpecificationInfoBean spec = mSpec;
            boolean specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {
                spec.setPackage_price(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etPriceandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.price
            //         is spec.setPrice((java.lang.String) callbackArg_0)
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etPrice);
            SpecificationInfoBean spec = mSpec;
            boolean specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {
                spec.setPrice(((java.lang.String) (callbackArg_0)));
            }
        }
    };
    private InverseBindingListener etStartSaleandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of spec.start_selling
            //         is spec.start_selling = (java.lang.String) callbackArg_0
            java.lang.String callbackArg_0 = TextViewBindingAdapter.getTextString(etStartSale);
            SpecificationInfoBean spec = mSpec;
            boolean specJavaLangObjectNull = (spec) != (null);
            if (specJavaLangObjectNull) {
                spec.start_selling = ((java.lang.String) (callbackArg_0));
            }
        }
    };

    public ItemSpecManagerLayoutBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }
    private ItemSpecManagerLayoutBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.view.View) bindings[13]
            , (android.view.View) bindings[15]
            , (android.view.View) bindings[17]
            , (android.view.View) bindings[19]
            , (android.view.View) bindings[21]
            , (android.widget.EditText) bindings[6]
            , (android.widget.EditText) bindings[9]
            , (android.widget.EditText) bindings[2]
            , (android.widget.EditText) bindings[4]
            , (android.widget.EditText) bindings[3]
            , (android.widget.EditText) bindings[11]
            , (androidx.constraintlayout.widget.Group) bindings[5]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[14]
            , (android.widget.TextView) bindings[23]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[18]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[22]
            , (android.widget.TextView) bindings[12]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            );
        this.etCurrentStock.setTag(null);
        this.etMaxStock.setTag(null);
        this.etName.setTag(null);
        this.etPackagePrice.setTag(null);
        this.etPrice.setTag(null);
        this.etStartSale.setTag(null);
        this.groupPackagePrice.setTag(null);
        this.llStartSale.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDelete.setTag(null);
        this.tvGuQing.setTag(null);
        this.tvZhiMan.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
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
        if (11 == variableId) {
            setSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) variable);
        }
        else if (3 == variableId) {
            setEnable((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSpec(@Nullable com.dorronor.waimaibiz.model.SpecificationInfoBean Spec) {
        updateRegistration(0, Spec);
        this.mSpec = Spec;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setEnable(@Nullable java.lang.Boolean Enable) {
        this.mEnable = Enable;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeSpec((com.dorronor.waimaibiz.model.SpecificationInfoBean) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSpec(com.dorronor.waimaibiz.model.SpecificationInfoBean Spec, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 8) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SpecificationInfoBean spec = mSpec;
        java.lang.Boolean enable = mEnable;
        boolean enabled = false;
        int enableViewVISIBLEViewGONE = 0;
        int enableViewGONEViewVISIBLE = 0;
        java.lang.String specSale_sku = null;
        java.lang.String specSpec_name = null;
        java.lang.String specPrice = null;
        java.lang.String specPackage_price = null;
        java.lang.String specMax_sku = null;
        java.lang.String specStart_selling = null;

        if ((dirtyFlags & 0xcL) != 0) {
                // read ViewDataBinding.safeUnbox(enable)
                enabled = ViewDataBinding.safeUnbox(enable);
                // read enable ? View.VISIBLE : View.GONE
                enableViewVISIBLEViewGONE = ((enabled) ? (View.VISIBLE) : (View.GONE));
                // read enable ? View.GONE : View.VISIBLE
                enableViewGONEViewVISIBLE = ((enabled) ? (View.GONE) : (View.VISIBLE));
        }
        if ((dirtyFlags & 0xbL) != 0) {
                // read spec.sale_sku
                specSale_sku = ((spec != null) ? spec.getSale_sku() : null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (spec != null) {
                    // read spec.spec_name
                    specSpec_name = spec.getSpec_name();
                    // read spec.price
                    specPrice = spec.getPrice();
                    // read spec.package_price
                    specPackage_price = spec.getPackage_price();
                    // read spec.max_sku
                    specMax_sku = spec.getMax_sku();
                    // read spec.start_selling
                    specStart_selling = spec.start_selling;
                }
            }
        }
        // batch finished
        if((dirtyFlags & 0xcL) != (0)) {
            this.etCurrentStock.setEnabled(enabled);
            this.etMaxStock.setEnabled(enabled);
            this.etName.setEnabled(enabled);
            this.etPackagePrice.setEnabled(enabled);
            this.groupPackagePrice.setVisibility(enableViewVISIBLEViewGONE);
            this.llStartSale.setVisibility(enableViewGONEViewVISIBLE);
            this.tvDelete.setVisibility(enableViewVISIBLEViewGONE);
            this.tvGuQing.setEnabled(enabled);
            this.tvZhiMan.setEnabled(enabled);
        }
        if((dirtyFlags & 0xbL) != (0)) {
            TextViewBindingAdapter.setText(this.etCurrentStock, specSale_sku);
        }
        if((dirtyFlags & 0x9L) != (0)) {
            TextViewBindingAdapter.setText(this.etMaxStock, specMax_sku);
            TextViewBindingAdapter.setText(this.etName, specSpec_name);
            TextViewBindingAdapter.setText(this.etPackagePrice, specPackage_price);
            TextViewBindingAdapter.setText(this.etPrice, specPrice);
            TextViewBindingAdapter.setText(this.etStartSale, specStart_selling);
        }
        if((dirtyFlags & 0x8L) != (0)) {
            TextViewBindingAdapter.setTextWatcher(this.etCurrentStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etCurrentStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etMaxStock, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etMaxStockandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etName, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etNameandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPackagePrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPackagePriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etPrice, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etPriceandroidTextAttrChanged);
            TextViewBindingAdapter.setTextWatcher(this.etStartSale, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, etStartSaleandroidTextAttrChanged);
        }
    }
    // dirty flags: 0x1 spec, 0x2 spec property (id 8, sale_sku), 0x4 enable, 0x8 invalidateAll
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
