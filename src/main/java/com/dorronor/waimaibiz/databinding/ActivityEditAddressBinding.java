/*
 * Data binding base class for the edit-address layout. It exposes the layout's views as final
 * fields, set once in the constructor, and holds the bound AddressInfoBean. Every static inflate
 * and bind factory ends in ViewDataBinding, which builds the concrete binding for this layout.
 * setAddressInfo, implemented by that concrete class, is the way a bean reaches the views.
 */
package com.dorronor.waimaibiz.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.AddressInfoBean;

public abstract class ActivityEditAddressBinding extends ViewDataBinding {
  @NonNull
  public final Button btDelete;

  @NonNull
  public final Button btSave;

  @NonNull
  public final EditText etHouseNum;

  @NonNull
  public final EditText etName;

  @NonNull
  public final EditText etPhoneNum;

  @NonNull
  public final TextView tag1;

  @NonNull
  public final TextView tag2;

  @NonNull
  public final TextView tag3;

  @NonNull
  public final TextView tag4;

  @NonNull
  public final View title;

  @NonNull
  public final TextView tvAddress;

  @NonNull
  public final View vBg1;

  @NonNull
  public final View vBg2;

  @NonNull
  public final View vBg3;

  @NonNull
  public final View vBg4;

  @Bindable
  protected AddressInfoBean mAddressInfo;

  /**
   * _localFieldCount is the number of observable objects the subclass watches. The view arguments
   * arrive in the order the subclass takes them from its bindings array.
   */
  protected ActivityEditAddressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btDelete, Button btSave, EditText etHouseNum, EditText etName, EditText etPhoneNum,
      TextView tag1, TextView tag2, TextView tag3, TextView tag4, View title, TextView tvAddress,
      View vBg1, View vBg2, View vBg3, View vBg4) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btDelete = btDelete;
    this.btSave = btSave;
    this.etHouseNum = etHouseNum;
    this.etName = etName;
    this.etPhoneNum = etPhoneNum;
    this.tag1 = tag1;
    this.tag2 = tag2;
    this.tag3 = tag3;
    this.tag4 = tag4;
    this.title = title;
    this.tvAddress = tvAddress;
    this.vBg1 = vBg1;
    this.vBg2 = vBg2;
    this.vBg3 = vBg3;
    this.vBg4 = vBg4;
  }

  /**
   * Implementations register for the bean's change notifications and schedule a rebind. In the
   * concrete class, null empties the text views and hides the delete button on the next pass.
   */
  public abstract void setAddressInfo(@Nullable AddressInfoBean addressInfo);

  @Nullable
  public AddressInfoBean getAddressInfo() {
    return mAddressInfo;
  }

  /**
   * With attachToRoot true the inflated layout is added to root. In every case the returned
   * binding refers to the newly inflated views.
   */
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the recommended {@link #inflate(LayoutInflater, ViewGroup, boolean)}.
   */
  @Deprecated
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The layout id is fixed here, so these factories only ever inflate activity_edit_address.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, com.dorronor.waimaibiz.R.layout.activity_edit_address, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the recommended {@link #inflate(LayoutInflater)}.
   */
  @Deprecated
  @NonNull
  public static ActivityEditAddressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the caller must attach the returned root view itself.
    return ViewDataBinding.<ActivityEditAddressBinding>inflateInternal(inflater, com.dorronor.waimaibiz.R.layout.activity_edit_address, null, false, component);
  }

  /**
   * The view must be the root of an activity_edit_address layout, the layout id passed in the last
   * argument.
   */
  public static ActivityEditAddressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * This method receives DataBindingComponent instance as type Object instead of
   * type DataBindingComponent.
   * Use the recommended {@link #bind(View)}.
   */
  @Deprecated
  public static ActivityEditAddressBinding bind(@NonNull View view, @Nullable Object component) {
    return (ActivityEditAddressBinding)bind(component, view, com.dorronor.waimaibiz.R.layout.activity_edit_address);
  }
}
