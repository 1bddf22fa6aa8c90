/*
 * Turns one delivery-order record (Data) into receipt text for a Bluetooth ticket printer by
 * filling in the AbsPrintData hooks. The header getters read order fields directly.
 * addOrderDetailInfo appends the goods section and the fee and discount lines to the shared byte
 * list through BtPrintUtil, building each goods row with the two buildMultipleColumnGoodsData
 * overloads. The customer getters mask part of the address, name and phone before printing. Every
 * method reads the single Data reference fixed at construction.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import com.biz.httputils.mode.BasketInfo;
import com.biz.httputils.mode.Data;
import com.biz.httputils.mode.ProductAddInfo;
import com.biz.httputils.mode.ProductInfo;
import com.common.utils.NumberParse;
import com.common.utils.TimeFormatUtil;
import com.dida.shop.R;
import com.dorronor.waimaibiz.model.MutipleColumn;
import com.dorronor.waimaibiz.utils.CommonUtilsKt;
import com.dorronor.waimaibiz.utils.NumberFormatUtils;
import com.dorronor.waimaibiz.utils.Utils;

import java.util.List;

public class WaimaiOrderPrint extends AbsPrintData {
    private final Data mData;

    public WaimaiOrderPrint(Data data) {
        mData = data;
    }

    @Override
    public String getOrderType(Context context) {
        // Only pei_type "3" is labelled a pickup order; any other value, null included, is
        // labelled a delivery order.
        return "3".equals(mData.pei_type) ? "自提单" : "外卖单";
    }

    @Override
    public String getOrderIndexOfAllDay(Context context) {
        // Prints the per-day sequence number, so day_num 12 gives "#12".
        return String.format("#%s", mData.day_num);
    }

    @Override
    public boolean isReservationOrder() {
        // Any pei_time other than the string "0", null included, marks the order as booked for a
        // later time.
        return !"0".equals(mData.pei_time);
    }

    @Override
    public String getShopName() {
        if (!TextUtils.isEmpty(mData.shop_title)) {
            return mData.shop_title;
        }
        return "";
    }

    @Override
    public String getPayTypeStr(Context context) {
        // online_pay "1" selects the online-payment label; any other value selects cash on
        // delivery.
        return context.getString("1".equals(mData.online_pay) ? R.string.在线支付 : R.string.货到付款);
    }

    @Override
    public String getOrderNumStr(Context context) {
        // Joins the month-day of the order timestamp and the daily number into text of the form
        // "MM-dd#12".
        return String.format("%s#%s", TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd"), mData.day_num);
    }

    @Override
    public String getOrderTimeStr(Context context) {
        return TimeFormatUtil.timestampFormat(mData.dateline, "MM-dd HH:mm");
    }

    @Override
    public String getDeliveryTimeStr(Context context) {
        return mData.pei_time_label;
    }

    @Override
    public String getOrderMarkStr(Context context) {
        return mData.intro;
    }

    @Override
    public void addOrderDetailInfo(List<Byte> printContent, Context context) {
        List<BasketInfo> basketList = mData.products;
        if (basketList != null) {
            // Basket titles are printed only when there is exactly one basket. With several
            // baskets the goods rows follow one another without headings, and an empty list prints
            // no goods at all.
            boolean hasMutipleBasket = basketList.size() > 1;
            for (int i = 0; i < basketList.size(); i++) {
                BasketInfo basket = basketList.get(i);
                // 多分类不打印名称
                if (!hasMutipleBasket) {
                    BtPrintUtil.addDividerLineText(printContent, basket.getBasket_title(), false, false);
                    BtPrintUtil.addSeparate(printContent, 1);
                }

                // 商品列表
                List<ProductInfo> productList = basket.getProduct();
                for (ProductInfo product : productList) {
                    // Each product row is followed by its add-on rows, and those rows are scaled
                    // by this product's quantity.
                    BtPrintUtil.addThreeColumnsData(printContent, buildMultipleColumnGoodsData(product), true);
                    List<ProductAddInfo> productAddList = product.add_product;
                    // 配料
                    if (productAddList != null && !productAddList.isEmpty()) {
                        for (ProductAddInfo addInfo : productAddList) {
                            BtPrintUtil.addThreeColumnsData(printContent,
                                    buildMultipleColumnGoodsData(addInfo, Utils.parseInt(product.product_number)), true);
                        }
                    }
                }
            }
        }

        // 费用明细
        BtPrintUtil.addDividerLineText(printContent, context.getString(R.string.其他费用), false, false);
        // The packing-fee line is skipped when the field is null or empty. The delivery-fee line
        // below is always printed, even when its value is empty.
        if (!TextUtils.isEmpty(mData.package_price)) {
            // 餐盒费
            BtPrintUtil.addAlignBorderText(printContent,
                    context.getString(R.string.餐盒), mData.package_price, false);
        }
        // 配送费
        BtPrintUtil.addAlignBorderText(printContent,
                context.getString(R.string.配送费), mData.freight, false);
        // resultStr is shared by the discount blocks below, and each block overwrites it before
        // printing.
        String resultStr = "";
        // 首单优惠
        String youhui = mData.first_youhui;
        // Each discount line appears only when its amount parses to a positive number, and it is
        // shown with a minus sign: first_youhui "5" prints "-5".
        if (NumberParse.parseDouble(youhui) > 0) {
            resultStr = String.format("-%s", youhui);
            BtPrintUtil.addAlignBorderText(printContent,
                    context.getString(R.string.首单优惠), resultStr, false);
        }
        // 满减优惠
        youhui = mData.order_youhui;
        if (NumberParse.parseDouble(youhui) > 0) {
            resultStr = String.format("-%s", youhui);
            BtPrintUtil.addAlignBorderText(printContent,
                    context.getString(R.string.满减优惠), resultStr, false);
        }
        // 红包抵扣
        youhui = mData.hongbao;
        if (NumberParse.parseDouble(youhui) > 0) {
            resultStr = String.format("-%s", youhui);
            BtPrintUtil.addAlignBorderText(printContent,
                    context.getString(R.string.红包抵扣), resultStr, false);
        }
        // 优惠券
        youhui = mData.coupon;
        if (NumberParse.parseDouble(youhui) > 0) {
            resultStr = String.format("-%s", youhui);
            BtPrintUtil.addAlignBorderText(printContent,
                    context.getString(R.string.优惠券), resultStr, false);
        }
    }

    /**
     * 构造配料的 名称 数量 价格三列数据
     *
     * @param addInfo 配料
     * @param count   所属商品数量
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductAddInfo addInfo, int count) {
        // The two leading spaces indent the add-on name under its product row.
        MutipleColumn.ColumnData columnData1 = new MutipleColumn.ColumnData(4, "  " + addInfo.title);

        int num = NumberParse.parseInt(addInfo.num);
        // For num "2" and a parent quantity of 3, the column reads "x6".
        int totalNum = num * count;
        MutipleColumn.ColumnData columnData2 = new MutipleColumn.ColumnData(1, String.format("x%d", totalNum));

        // The price is amount times the parent quantity only, not times num. So amount "1.5" with
        // quantity 3 prints the formatted value of 4.5.
        double totalPrice = NumberParse.parseDouble(addInfo.amount) * count;
        MutipleColumn.ColumnData columnData3 =
                new MutipleColumn.ColumnData(3,
                        NumberFormatUtils.getInstance().format(totalPrice));

        return new MutipleColumn(columnData1, columnData2, columnData3);
    }

    /**
     * 构造 名称 数量 价格的三列数据
     *
     * @param product 商品
     */
    private MutipleColumn buildMultipleColumnGoodsData(ProductInfo product) {
        // The name column text comes from CommonUtilsKt.getSpliceName(product).
        MutipleColumn.ColumnData columnData1 = new MutipleColumn.ColumnData(2, CommonUtilsKt.getSpliceName(product));

        int num = NumberParse.parseInt(product.product_number);
        MutipleColumn.ColumnData columnData2 = new MutipleColumn.ColumnData(1, String.format("x%d", num));

        // The line total is unit price times quantity, so product_price "12.5" with product_number
        // "2" prints the formatted value of 25.0.
        double totalPrice = NumberParse.parseDouble(product.product_price) * num;
        MutipleColumn.ColumnData columnData3 =
                new MutipleColumn.ColumnData(1,
                        NumberFormatUtils.getInstance().format(totalPrice));

        return new MutipleColumn(columnData1, columnData2, columnData3);
    }

    @Override
    public String getTotalPriceStr(Context context) {
        // amount is parsed and reformatted through the shared NumberFormatUtils instance, so it
        // matches the format of the line totals.
        return NumberFormatUtils.getInstance().format(NumberParse.parseDouble(mData.amount));
    }

    @Override
    public String getAddressStr(Context context) {
        String address;
        // The house detail is appended directly after addr, with no separator, and only when it is
        // non-empty.
        if (TextUtils.isEmpty(mData.house)) {
            address = mData.addr;
        } else {
            address = mData.addr + mData.house;
        }

        // Masks the last six characters, so the 10-character address "ABCDEFGHIJ" becomes
        // "ABCD******". Addresses of six characters or fewer are returned unchanged, as are empty
        // or null ones.
        if (!TextUtils.isEmpty(address) && address.length() > 6) {
            return address.substring(0, address.length() - 6) + "******";
        }

        return address;
    }

    @Override
    public String getContactName(Context context) {
        String contact = mData.contact;
        // Null or empty names are returned as they are, which keeps substring away from an empty
        // string.
        if (TextUtils.isEmpty(contact)) {
            return contact;
        }
        // Only the last character is replaced, so "Lee" becomes "Le*" and a one-character name
        // becomes "*".
        return contact.substring(0, contact.length() - 1) + "*";
    }

    @Override
    public String getContactPhone(Context context) {
        String mobile = mData.mobile;
        // Numbers longer than seven characters keep the first three characters and everything from
        // index 7, so "13812345678" becomes "138****5678". Shorter numbers and null pass through
        // unmasked.
        if (mobile != null && mobile.length() > 7) {
            String head = mobile.substring(0, 3);
            String tail = mobile.substring(7);
            return head + "****" + tail;
        }
        return mobile;
    }
}
