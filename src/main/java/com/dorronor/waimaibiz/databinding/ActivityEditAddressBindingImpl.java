/*
 * Concrete data binding for the edit-address layout, which tracks pending work as bits in
 * mDirtyFlags. setAddressInfo and bean-wide change notices set 0x1, and invalidateAll sets 0x2.
 * executeBindings takes and clears the flags, copies the bean's contact, mobile, house and address
 * into the views, and shows the delete button only when addr_id is non-null. Four inverse
 * listeners work in the other direction, copying changed text back into the bound bean; they are
 * attached only on a full-invalidation pass.
 */
package com.dorronor.waimaibiz.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

public class ActivityEditAddressBindingImpl extends ActivityEditAddressBinding {

    /**
     * There are no included layouts, so mapBindings has no sub-bindings to create.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        // Views that have an id but no binding expression go to slots 6 to 15. Slots 0 to 5 hold
        // the root and the five bound views, e.g. slot 1 is etHouseNum and slot 5 is btDelete, as
        // cast in the private constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 6);
        sViewsWithIds.put(R.id.v_bg1, 7);
        sViewsWithIds.put(R.id.v_bg2, 8);
        sViewsWithIds.put(R.id.v_bg3, 9);
        sViewsWithIds.put(R.id.v_bg4, 10);
        sViewsWithIds.put(R.id.tag1, 11);
        sViewsWithIds.put(R.id.tag2, 12);
        sViewsWithIds.put(R.id.tag3, 13);
        sViewsWithIds.put(R.id.tag4, 14);
        sViewsWithIds.put(com.dida.shop.R.id.btSave, 15);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // Inverse Binding Event Handlers
    private InverseBindingListener etHouseNumandroidTextAttrChanged = new InverseBindingListener() {
        // Runs when etHouseNum's text changes after the watcher is attached. It writes the text
        // into the bean's house field and does nothing while no bean is bound.
        @Override
        public void onChange() {
            // Inverse of addressInfo.house
            String addressInfohouse = TextViewBindingAdapter.getTextString(etHouseNum);
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull1 = false;


            addressInfoJavaLangObjectNull1 = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull1) {




                addressInfo.setHouse(((String) (addressInfohouse)));
            }
        }
    };
    /**
     * Same pattern as the house listener, mapping etName to the bean's contact.
     */
    private InverseBindingListener etNameandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.contact
            String addressInfocontact = TextViewBindingAdapter.getTextString(etName);
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull1 = false;


            addressInfoJavaLangObjectNull1 = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull1) {




                addressInfo.setContact(((String) (addressInfocontact)));
            }
        }
    };
    /**
     * Same pattern, mapping etPhoneNum to the bean's mobile.
     */
    private InverseBindingListener etPhoneNumandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.mobile
            String addressInfomobile = TextViewBindingAdapter.getTextString(etPhoneNum);
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull1 = false;


            addressInfoJavaLangObjectNull1 = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull1) {




                addressInfo.setMobile(((String) (addressInfomobile)));
            }
        }
    };
    /**
     * tvAddress is a plain TextView, so this fires whenever code changes its text, and the new
     * text is copied into addr.
     */
    private InverseBindingListener tvAddressandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of addressInfo.addr
            String addressInfoaddr = TextViewBindingAdapter.getTextString(tvAddress);
            // addressInfo != null
            boolean addressInfoJavaLangObjectNull = false;
            // addressInfo
            AddressInfoBean addressInfo = mAddressInfo;


            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {


                addressInfo.setAddr(((String) (addressInfoaddr)));
            }
        }
    };
    /**
     * Starts with every bit set, but the constructor's invalidateAll replaces the value with 0x2
     * before the first pass.
     */
    private long mDirtyFlags = -1;

    public ActivityEditAddressBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 16 slots: the root, five bound views and ten views that only carry an id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private ActivityEditAddressBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field, the AddressInfoBean, watched under local field id 0.
        super(bindingComponent, root, 1
                , (android.widget.Button) bindings[5]
                , (android.widget.Button) bindings[15]
                , (android.widget.EditText) bindings[1]
                , (android.widget.EditText) bindings[4]
                , (android.widget.EditText) bindings[3]
                , (android.widget.TextView) bindings[11]
                , (android.widget.TextView) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.view.View) bindings[6]
                , (android.widget.TextView) bindings[2]
                , (android.view.View) bindings[7]
                , (android.view.View) bindings[8]
                , (android.view.View) bindings[9]
                , (android.view.View) bindings[10]
        );
        // Bound views carry generated tags that mapBindings uses to find them, and these are
        // cleared once the views are found.
        this.btDelete.setTag(null);
        this.etHouseNum.setTag(null);
        this.etName.setTag(null);
        this.etPhoneNum.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvAddress.setTag(null);
        // Stores this binding on the root view so DataBindingUtil.getBinding can find it later.
        setRootTag(root);
        // Schedules the first pass, so the text watchers get attached even if no bean is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns rather than ORs, so a pending 0x1 is dropped. 0x2 alone still passes
            // the 0x3 test in executeBindings, so the bean is read again anyway.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 1 is the variable id of addressInfo
        if (1 == variableId) {
            setAddressInfo((AddressInfoBean) variable);
        } else {
            // Unknown ids are reported as not set, so callers can tell that this layout has no
            // such variable.
            variableSet = false;
        }
        return variableSet;
    }

    public void setAddressInfo(@Nullable AddressInfoBean AddressInfo) {
        // Moves the change listener from the old bean to the new one under local field 0, so
        // notices from the new bean reach onFieldChange.
        updateRegistration(0, AddressInfo);
        this.mAddressInfo = AddressInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Tells observers of this binding that the addressInfo property, id 1, has changed.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 exists, and any other id is ignored.
        switch (localFieldId) {
            case 0:
                return onChangeAddressInfo((AddressInfoBean) object, fieldId);
        }
        return false;
    }

    private boolean onChangeAddressInfo(AddressInfoBean AddressInfo, int fieldId) {
        // 0 means all properties changed
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Notices for a single property (a non-zero fieldId) mark nothing dirty, so they do not
        // refresh the views.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are read and cleared under the lock, so a change that arrives during this
            // pass sets new bits and brings another pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String addressInfoContact = null;
        java.lang.String addressInfoMobile = null;
        java.lang.String addressInfoHouse = null;
        int btDeleteVISIBLEBTDeleteGONE = 0;
        java.lang.String addressInfoAddr = null;
        // addressInfo
        AddressInfoBean addressInfo = mAddressInfo;
        // addressInfo.addr
        String addressInfoAddr1 = null;
        // addressInfo.addr_id != null
        boolean addressInfoAddrIdJavaLangObjectNull = false;
        // btDelete visibility
        int btDeleteVISIBLEBTDeleteGONE1 = 0;
        // addressInfo.mobile
        String addressInfoMobile1 = null;
        // addressInfo != null
        boolean addressInfoJavaLangObjectNull = false;
        // addressInfo.addr_id
        String addressInfoAddrId1 = null;
        // addressInfo.contact
        String addressInfoContact1 = null;
        // addressInfo.house
        String addressInfoHouse1 = null;


        // 0x3 covers both a new bean (0x1) and a full invalidation (0x2). For example, the first
        // pass, with flags at 0x2, still reads the bean.
        if ((dirtyFlags & 0x3L) != 0) {


            // read addressInfo != null
            addressInfoJavaLangObjectNull = (addressInfo) != (null);
            if (addressInfoJavaLangObjectNull) {


                addressInfoAddr1 = addressInfo.getAddr();
                addressInfoMobile1 = addressInfo.getMobile();
                addressInfoAddrId1 = addressInfo.getAddr_id();
                addressInfoContact1 = addressInfo.getContact();
                addressInfoHouse1 = addressInfo.getHouse();
            }


            // read addressInfo.addr_id != null
            addressInfoAddrIdJavaLangObjectNull = (addressInfoAddrId1) != (null);
            if ((dirtyFlags & 0x3L) != 0) {
                if (addressInfoAddrIdJavaLangObjectNull) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }


            // read addressInfo.addr_id != null ? View.VISIBLE : View.GONE
            btDeleteVISIBLEBTDeleteGONE1 = ((addressInfoAddrIdJavaLangObjectNull) ? (View.VISIBLE) : (View.GONE));


            btDeleteVISIBLEBTDeleteGONE = btDeleteVISIBLEBTDeleteGONE1;


            // read addressInfo.mobile
            addressInfoMobile = addressInfoMobile1;
            // read addressInfo.contact
            addressInfoContact = addressInfoContact1;
            // read addressInfo.house
            addressInfoHouse = addressInfoHouse1;
            // read addressInfo.addr
            addressInfoAddr = addressInfoAddr1;
        }
        // TextViewBindingAdapter.setText leaves a view alone when its text already matches, so a
        // rebind while the user types does not reset the cursor.
        if ((dirtyFlags & 0x3L) != 0) {

            this.btDelete.setVisibility(btDeleteVISIBLEBTDeleteGONE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etHouseNum, addressInfoHouse);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etName, addressInfoContact);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.etPhoneNum, addressInfoMobile);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvAddress, addressInfoAddr);
        }
        // Watchers are attached only when bit 0x2 is set, on the first pass or after
        // invalidateAll. On the first pass the setText calls above run before the watchers exist,
        // so the initial fill does not echo back into the bean.
        if ((dirtyFlags & 0x2L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etHouseNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etHouseNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etName, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etNameandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.etPhoneNum, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, etPhoneNumandroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.tvAddress, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged) null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged) null, tvAddressandroidTextAttrChanged);
        }
    }
}
