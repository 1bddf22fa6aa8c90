/*
 * Supplies field values for a slip built from a TangShiOrderDetailBean. Order number and time come
 * from its dateline and day_num. It also supplies the note, the total, and one three-column row
 * per product. Delivery time, address and contact are null, so the base layout drops those lines.
 * Order type is fixed to "堂食单", with an empty shop name and no reservation banner.
 */
package com.common.bleutils.print;

import android.content.Context;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.ProductInfo;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dida.shop.R;
import com.dorronor.waimaibiz.model.MutipleColumn;
import com.dorronor.waimaibiz.model.TangShiOrderDetailBean;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;

import java.util.List;

public class TangShiOrderPrint extends AbsPrintData {

    /**
     * Read on every getter call, so a change to the bean before getPrintData shows up on the slip.
     */
    private TangShiOrderDetailBean data;

    public TangShiOrderPrint(TangShiOrderDetailBean data) {
        this.data = data;
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // "#" followed by day_num. A null day_num prints "#null".
        return String.format("#%s", data.day_num);
    }

    @Override
    public String getPayTypeStr(Context context) {
        // pei_type "0" shows 未支付 whatever online_pay is. Otherwise online_pay "0" selects 线下支付 and
        // any other value 线上支付.
        return context.getString("0".equals(data.pei_type) ? R.string.未支付 : ("0".equals(data.online_pay) ? R.string.线下支付 : R.string.线上支付));
    }

    @Override
    public String getOrderNumStr(Context context) {
        // Month and day from dateline, then "#" and the daily index.
        return String.format("%s#%s", TimeFormatUtil.timestampFormat(data.dateline, "MM-dd"), data.day_num);
    }

    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(data.dateline, "MM-dd HH:mm");
    }

    @Override
    public String getDeliveryTimeStr(Context context) {
        // Null makes the base skip the delivery time line.
        return null;
    }

    @Override
    public String getOrderMarkStr(Context context) {
        return data.intro;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> list, Context context) {
        List<BasketInfo> basketInfoList = data.products;
        if (basketInfoList != null) {
            // Basket titles print only when there is exactly one basket. With several, all items
            // run together without headings.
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
                    // Each product becomes one row in double height.
                    BtPrintUtil.addThreeColumnsData(list, mutipleColumn, true);
                }
            }
        }
    }

    /**
     * Columns are name, count and line total in 2:1:1 weights, i.e. 16, 8 and 8 bytes. The price
     * is unit price times count. For example, price "3.5" and number "2" give 7.0 before
     * formatting.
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
        // Taken from data.amount, not summed from the rows, and formatted like the row prices.
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(data.amount));
    }

    @Override
    public boolean isReservationOrder() {
        return false;
    }

    @Override
    public String getOrderType(Context context) {
        return "堂食单";
    }

    @Override
    public String getShopName() {
        // An empty name makes the base print a blank line.
        return "";
    }


    @Override
    public String getAddressStr(Context context) {
        return null;
    }

    @Override
    public String getContactName(Context context) {
        return null;
    }

    @Override
    public String getContactPhone(Context context) {
        return null;
    }


}
