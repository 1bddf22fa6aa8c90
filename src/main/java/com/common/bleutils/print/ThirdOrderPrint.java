/*
 * Supplies field values for a slip built from a Data order. Besides the shared fields, it adds a
 * delivery time, a fees and discounts section after the items, and recipient lines. Address, name
 * and phone are partly masked before printing. Item rows use the same 2:1:1 columns as
 * TangShiOrderPrint.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductInfo;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dida.shop.R;
import com.dorronor.waimaibiz.model.MutipleColumn;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

import java.text.NumberFormat;
import java.util.List;

public class ThirdOrderPrint extends AbsPrintData {


    private final Data mData;

    public ThirdOrderPrint(Data mData) {
        this.mData = mData;
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        return String.format("#%s", mData.day_num);
    }

    @Override
    public String getShopName() {
        // A null or empty shop_title becomes "", which the base prints as a blank line.
        if (!TextUtils.isEmpty(mData.shop_title)) {
            return mData.shop_title;
        }
        return "";
    }

    @Override
    public String getPayTypeStr(Context context) {
        // Only "1" counts as online. Any other value, including null, shows 货到付款.
        return context.getString("1".equals(mData.online_pay)?R.string.在线支付: R.string.货到付款);
    }

    @Override
    public String getOrderNumStr(Context context) {
        return String.format("%s#%s", TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd"), mData.day_num);
    }

    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd HH:mm");
    }

    @Override
    public String getDeliveryTimeStr(Context context) {
        // Passed through as is. A null value drops the delivery time line.
        return mData.pei_time_label;
    }

    @Override
    public String getOrderMarkStr(Context context) {
        return mData.intro;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> list, Context context) {
        List<BasketInfo> basketInfoList = mData.products;
        if (basketInfoList != null) {
            // Basket titles print only for a single basket, as in TangShiOrderPrint.
            boolean isMuiPilteBasket = basketInfoList.size() > 1;
            for (int i = 0; i < basketInfoList.size(); i++) {
                BasketInfo basketInfo = basketInfoList.get(i);
                if (!isMuiPilteBasket) {
                    BtPrintUtil.addDividerLineText(list, basketInfo.getBasket_title(), false, false);
                    BtPrintUtil.addSeparate(list, 1);
                }
                List<ProductInfo> productInfoList = basketInfo.getProduct();
                for (ProductInfo itemInfo : productInfoList) {
                    MutipleColumn mutipleColumn = buildMultipleColumnGoodsData(itemInfo);
                    BtPrintUtil.addThreeColumnsData(list, mutipleColumn, true);
                }
            }
        }

        // The fees section always prints, even when there are no baskets.
        BtPrintUtil.addDividerLineText(list, context.getString(R.string.其他费用), false, false);

        // Package price prints as the raw string, and only when it is non-empty.
        if (!TextUtils.isEmpty(mData.package_price)) {
            BtPrintUtil.addAlignBorderText(list, context.getString(R.string.餐盒), mData.package_price, false);
        }
        // The delivery fee is pei_amount plus tip and always prints. For example, 3 and 1.5 give
        // "4.50": exactly two decimals, in the default locale's number format.
        double deliveryFee = Utils.parseDouble(mData.pei_amount) + Utils.parseDouble(mData.tip);
        NumberFormat numberInstance = NumberFormat.getInstance();
        numberInstance.setMaximumFractionDigits(2);
        numberInstance.setMinimumFractionDigits(2);
        BtPrintUtil.addAlignBorderText(list, context.getString(R.string.配送费), numberInstance.format(deliveryFee), false);

        String first_youhui = mData.first_youhui;
        // Each discount line appears only when its value parses above zero. It prints the raw
        // string after a minus, so a coupon of "5" prints "-5".
        if (NumberParse.parseDouble(first_youhui)>0){
            BtPrintUtil.addAlignBorderText(list,context.getString(R.string.首单优惠),String.format("-%s",first_youhui),false);
        }
        String order_youhui = mData.order_youhui;
        if (NumberParse.parseDouble(order_youhui)>0){
            BtPrintUtil.addAlignBorderText(list,context.getString(R.string.满减优惠),String.format("-%s",order_youhui),false);
        }
        String hongbao = mData.hongbao;
        if (NumberParse.parseDouble(hongbao)>0){
            BtPrintUtil.addAlignBorderText(list,context.getString(R.string.红包抵扣),String.format("-%s",hongbao),false);
        }
        String coupon = mData.coupon;
        if (NumberParse.parseDouble(coupon)>0){
            BtPrintUtil.addAlignBorderText(list,context.getString(R.string.优惠券),String.format("-%s",coupon),false);
        }

    }

    /**
     * Columns are 16, 8 and 8 bytes, with a line total of unit price times count.
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo itemInfo) {
        MutipleColumn.ColumnData nameColumn = new MutipleColumn.ColumnData(2, CommonUtilsKt.getSpliceName(itemInfo));
        int countNumber = NumberParse.parseInt(itemInfo.product_number);
        MutipleColumn.ColumnData amountColumn = new MutipleColumn.ColumnData(1, String.format("x%d", countNumber));
        double productPrice = NumberParse.parseDouble(itemInfo.product_price);
        MutipleColumn.ColumnData priceColumn = new MutipleColumn.ColumnData(1, NumberFormatUtils.getInstance().format(productPrice * countNumber));
        return new MutipleColumn(nameColumn, amountColumn, priceColumn);
    }

    @Override
    public String getTotalPriceStr(Context context) {
        // Taken from mData.amount, not from the rows or fees.
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(mData.amount));
    }

    @Override
    public boolean isReservationOrder() {
        return false;
    }

    @Override
    public String getOrderType(Context context) {
        return "三方单";
    }

    @Override
    public String getAddressStr(Context context) {
        String addressDetail;
        // house is appended only when non-empty. A null addr with an empty house returns null, so
        // the base skips the address.
        if (TextUtils.isEmpty(mData.house)) {
            addressDetail = mData.addr;
        } else {
            addressDetail = mData.addr + mData.house;
        }
        // Keeps all but the last six characters and appends six asterisks, so a 10-character
        // address keeps 4. Six characters or fewer print unmasked.
        if (!TextUtils.isEmpty(addressDetail)&&addressDetail.length()>6){
            addressDetail = addressDetail.substring(0,addressDetail.length()-6)+"******";
        }
        return addressDetail;
    }

    @Override
    public String getContactName(Context context) {
        String contact = mData.contact;
        // A null or empty contact is returned unchanged, and null drops the line.
        if (TextUtils.isEmpty(contact)) {
            return contact;
        }
        // The last character becomes "*". For example, "abc" prints as "ab*" and a single
        // character as "*".
        return contact.substring(0, contact.length() - 1) + "*";
    }

    @Override
    public String getContactPhone(Context context) {
        String mobile = mData.mobile;
        // Only values longer than 7 characters are masked: characters at index 3 to 6 become
        // asterisks, so "12345678901" prints as "123****8901". Shorter or null values pass through
        // unchanged.
        if (mobile != null&&mobile.length()>7) {
            mobile = mobile.substring(0, 3) + "****" + mobile.substring(7);
        }
        return mobile;
    }
}
