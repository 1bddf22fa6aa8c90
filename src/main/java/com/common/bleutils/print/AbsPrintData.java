/*
 * Assembles one order slip as a list of printer bytes. getPrintData fixes the layout order:
 * header, payment, order number and times, note, item section, total, recipient lines, then
 * trailing blank space and a paper feed. Each subclass supplies only the field values and the item
 * section through the abstract methods. All control and text bytes go into one list that is
 * created per call and filled through the static helpers in BtPrintUtil. A null delivery time,
 * address, contact name or phone drops that line.
 */
package com.common.bleutils.print;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import me.xdj.view.R;

/**
 * 打印机数据基类
 */
public abstract class AbsPrintData {

    /**
     * Each call builds a new list from the subclass's current values, and nothing is cached
     * between calls.
     */
    public List<Byte> getPrintData(Context context) {
        return getPrintDataPrivate(context);
    }

    private List<Byte> getPrintDataPrivate(Context context) {
        List<Byte> list = new ArrayList<>();

        // ESC @ goes first so that modes left set by an earlier job do not carry into this slip.
        BtPrintUtil.init(list);

        BtPrintUtil.addSeparate(list, 2);
        String orderIndexOfAllDay = getOrderIndexOfAllDay(context);
        // Header line is the app name, a space, then the day index. An empty or null index leaves
        // just the name and a trailing space. With isBoldStyle true, addBoldContent sets bold,
        // double height and double width.
        BtPrintUtil.addBoldContent(
                list, String.format("%s %s", context.getString(R.string.app_name), TextUtils.isEmpty(orderIndexOfAllDay) ? "" : orderIndexOfAllDay), true, false);
        BtPrintUtil.addLineText(list, getShopName());
        BtPrintUtil.addLineText(list, getOrderType(context));
        // The reservation banner is printed only when the subclass says so, in the same bold big
        // style as the header.
        if (isReservationOrder()) {
            BtPrintUtil.addBoldContent(list, String.format("【%s】", context.getString(com.dida.shop.R.string.预定单)), true, false);
        }
        // Payment type is centred in dashes on a 32-byte line, in double height but single width.
        BtPrintUtil.addDividerLineText(list, getPayTypeStr(context), false, true);
        BtPrintUtil.addLineText(list, context.getString(com.dida.shop.R.string.订单编号f, getOrderNumStr(context)));
        BtPrintUtil.addLineText(list, context.getString(com.dida.shop.R.string.下单时间f, getOrderTimeStr(context)));
        //配送时间
        if (getDeliveryTimeStr(context) != null) {
            // getDeliveryTimeStr is called twice, once for the null test and once to print, so it
            // has to return the same value both times.
            BtPrintUtil.addLineText(list, context.getString(com.dida.shop.R.string.送达时间f, getDeliveryTimeStr(context)));
        }
        //订单备注
        BtPrintUtil.addBoldContent(list, context.getString(com.dida.shop.R.string.订单备注f, getOrderMarkStr(context)), true, false);

        // The subclass writes its rows straight into the shared list here, so any font or
        // alignment it leaves set also applies to the separator and split line that follow.
        addOrderDetailInfo(list, context);

        BtPrintUtil.addSeparate(list, 1);

        // Sixteen repetitions of "- " make 32 bytes, one full normal-width line.
        BtPrintUtil.addCustomSplitLine(list, 16);

        // The total row uses big fonts, so the label and amount are padded to 16 bytes instead of
        // 32.
        BtPrintUtil.addAlignBorderText(list, context.getString(com.dida.shop.R.string.总计), getTotalPriceStr(context), true);

        // Address is centred in bold double height. Fonts and left alignment are restored
        // afterwards by addTitle.
        if (getAddressStr(context)!=null){
            BtPrintUtil.addTitle(list,getAddressStr(context),false,true);
        }
        if (getContactName(context)!=null){
            BtPrintUtil.addBoldContent(list,getContactName(context),false,true);
        }
        if (getContactPhone(context)!=null){
            BtPrintUtil.addBoldContent(list,getContactPhone(context),false,true);
        }

        // Two centred lines of spaces in bold double height add room below the last content before
        // the final feed.
        BtPrintUtil.addTitle(list, "      ", false, true);
        BtPrintUtil.addTitle(list, "      ", false, true);

        BtPrintUtil.addSeparate(list, 2);

        // ESC d feeds the paper last, and the returned list then holds the whole job in send
        // order.
        BtPrintUtil.cutter(list);
        return list;
    }

    //订单每日编号
    public abstract String getOrderIndexOfAllDay(Context context);

    //地址
    public abstract String getAddressStr(Context context);

    //收货人名字
    public abstract String getContactName(Context context);

    //收货人电话
    public abstract String getContactPhone(Context context);

    /**
     * Takes no Context. The base prints it with addLineText, so an empty string yields a blank
     * line.
     */
    public abstract String getShopName();

    //支付类型
    public abstract String getPayTypeStr(Context context);

    //订单编号
    public abstract String getOrderNumStr(Context context);

    //下单时间
    public abstract String getOrderTimeStr(Context context);

    //送达时间
    public abstract String getDeliveryTimeStr(Context context);

    //订单备注
    public abstract String getOrderMarkStr(Context context);

    //订单菜品、餐盒等信息
    public abstract void addOrderDetailInfo(List<Byte> list, Context context);

    //总共多少钱
    public abstract String getTotalPriceStr(Context context);

    //是否是预定单
    public abstract boolean isReservationOrder();

    //订单类型
    public abstract String getOrderType(Context context);
}
