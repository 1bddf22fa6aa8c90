package com.dorronor.waimaibiz.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Finder;
import butterknife.internal.ViewBinder;

import com.dorronor.waimaibiz.R;

public class ShopBasicInfoActivity$$ViewBinder<T extends ShopBasicInfoActivity> implements ViewBinder<T> {
  @Override
  public Unbinder bind(Finder finder, T target, Object source) {
    InnerUnbinder<T> unbinder = createUnbinder(target);
    View view;
    view = finder.findRequiredView(source, R.id.title_name, "field 'titleName'");
    target.titleName = finder.castView(view, R.id.title_name, "field 'titleName'");
    view = finder.findRequiredView(source, R.id.iv_shop_tag, "field 'ivShopTag'");
    target.ivShopTag = finder.castView(view, R.id.iv_shop_tag, "field 'ivShopTag'");
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tvShopName'");
    target.tvShopName = finder.castView(view, R.id.tv_shop_name, "field 'tvShopName'");
    view = finder.findRequiredView(source, R.id.tv_system_name, "field 'tvSystemName'");
    target.tvSystemName = finder.castView(view, R.id.tv_system_name, "field 'tvSystemName'");
    view = finder.findRequiredView(source, R.id.tv_pay_type, "field 'tvPayType'");
    target.tvPayType = finder.castView(view, R.id.tv_pay_type, "field 'tvPayType'");
    view = finder.findRequiredView(source, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    target.tvServiceMobile = finder.castView(view, R.id.tv_service_mobile, "field 'tvServiceMobile'");
    view = finder.findRequiredView(source, R.id.tv_shop_address, "field 'tvShopAddress'");
    target.tvShopAddress = finder.castView(view, R.id.tv_shop_address, "field 'tvShopAddress'");
    view = finder.findRequiredView(source, R.id.tv_order_time, "field 'tvOrderTime'");
    target.tvOrderTime = finder.castView(view, R.id.tv_order_time, "field 'tvOrderTime'");
    view = finder.findRequiredView(source, R.id.ll_order_time, "field 'llOrderTime'");
    target.llOrderTime = finder.castView(view, R.id.ll_order_time, "field 'llOrderTime'");
    view = finder.findRequiredView(source, R.id.tv_send_time, "field 'tvSendTime'");
    target.tvSendTime = finder.castView(view, R.id.tv_send_time, "field 'tvSendTime'");
    view = finder.findRequiredView(source, R.id.et_declare, "field 'etDeclare'");
    target.etDeclare = finder.castView(view, R.id.et_declare, "field 'etDeclare'");
    view = finder.findRequiredView(source, R.id.tb_ziti, "field 'tbZiti'");
    target.tbZiti = finder.castView(view, R.id.tb_ziti, "field 'tbZiti'");
    view = finder.findRequiredView(source, R.id.tb_zero_ziti, "field 'tbZeroZiti'");
    target.tbZeroZiti = finder.castView(view, R.id.tb_zero_ziti, "field 'tbZeroZiti'");
    return unbinder;
  }

  protected InnerUnbinder<T> createUnbinder(T target) {
    return new InnerUnbinder<T>(target);
  }

  protected static class InnerUnbinder<T extends ShopBasicInfoActivity> implements Unbinder {
    private T target;

    protected InnerUnbinder(T target) {
      this.target = target;
    }

    @Override
    public final void unbind() {
      if (target == null) throw new IllegalStateException("Bindings already cleared.");
      unbind(target);
      target = null;
    }

    protected void unbind(T target) {
      target.titleName = null;
      target.ivShopTag = null;
      target.tvShopName = null;
      target.tvSystemName = null;
      target.tvPayType = null;
      target.tvServiceMobile = null;
      target.tvShopAddress = null;
      target.tvOrderTime = null;
      target.llOrderTime = null;
      target.tvSendTime = null;
      target.etDeclare = null;
      target.tbZiti = null;
      target.tbZeroZiti = null;
    }
  }
}
