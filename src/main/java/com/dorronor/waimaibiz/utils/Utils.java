package com.dorronor.waimaibiz.utils;

import android.app.Activity;
import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.util.TypedValue;
import android.view.View;
import android.webkit.CookieManager;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;
import com.biz.httputils.App;
import com.biz.httputils.mode.Item;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.ContactDialogueActivity;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.MessageBean;
import com.orhanobut.hawk.Hawk;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.regex.Pattern;

/**
 * 通用工具类
 */
public class Utils {

    // 两次点击的最短间隔
    private static final long FAST_CLICK_INTERVAL = 500;
    private static long lastClickTime;

    /**
     * 登录失效：清除 token，清空任务栈后打开登录页
     */
    public static void goLogin(Activity activity) {
        Api.TOKEN = "";
        Hawk.put("token", "");
        App.getInstance().setTOKEN("");
        // 没有存活的页面时（如从后台请求回调）用 Application 打开
        Context context = activity != null ? activity : MyApplication.getContext();
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    /**
     * 打开订单聊天页（消息列表）
     */
    public static void goChatPage(Context context, MessageBean messageBean) {
        Intent intent = ContactDialogueActivity.getIntent(context, messageBean.order_id);
        intent.putExtra("ShopIsReceiver", "1");
        context.startActivity(intent);
    }

    /**
     * 打开订单聊天页（订单列表），骑手已接单时可与骑手聊天
     */
    public static void goChatPage(Context context, Item item) {
        Intent intent = ContactDialogueActivity.getIntent(context, item.order_id);
        intent.putExtra("ShopIsReceiver", "1");
        intent.putExtra("StaffIsReceiver", item.staff != null && parseInt(item.staff.staff_id) > 0 ? "1" : "0");
        context.startActivity(intent);
    }

    /**
     * 打开微信小程序（直播间），使用微信的小程序 URL Scheme
     */
    public static void goWechatLittleProgram(String path, Context context, String appId) {
        Uri uri = Uri.parse("weixin://dl/business/?appid=" + appId + "&path=" + Uri.encode(path));
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        if (intent.resolveActivity(context.getPackageManager()) == null) {
            ToastUtil.show(context, "请先安装微信");
            return;
        }
        context.startActivity(intent);
    }

    /**
     * 确认后拨打电话
     */
    public static void dialPhone(final Context context, String message, final String phone) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setNegativeButton(R.string.cancel, (dialog, which) -> dialog.dismiss())
                .setPositiveButton(R.string.确定, (dialog, which) -> {
                    dialog.dismiss();
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
                    context.startActivity(intent);
                })
                .show();
    }

    /**
     * 按蓝牙地址取得设备，地址为空或无效时返回 null
     */
    public static BluetoothDevice buildInstance(String address) {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        if (adapter == null || !BluetoothAdapter.checkBluetoothAddress(address)) {
            return null;
        }
        return adapter.getRemoteDevice(address);
    }

    /**
     * 高德（GCJ-02）坐标转百度（BD-09）坐标
     */
    public static LatLng gaode_bd_encrypt(double lat, double lng) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lng * lng + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lng) + 0.000003 * Math.cos(lng * xPi);
        return new LatLng(z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065);
    }

    /**
     * 同步网页 cookie
     */
    public static void synCookies(Context context, String url, String cookie) {
        CookieManager cookieManager = CookieManager.getInstance();
        cookieManager.setAcceptCookie(true);
        cookieManager.setCookie(url, cookie);
        cookieManager.flush();
    }

    /**
     * 加载圆角图片（头像、聊天图片）
     */
    public static void LoadRoundPicture(Context context, String url, ImageView imageView) {
        int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 6,
                context.getResources().getDisplayMetrics());
        Glide.with(context).load(url).transform(new CenterCrop(), new RoundedCorners(radius)).into(imageView);
    }

    /**
     * 加载网络图片
     */
    public static void LoadUrlImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * 加载本地图片
     */
    public static void displayFromSDCard(Context context, String path, ImageView imageView) {
        Glide.with(context).load(new File(path)).into(imageView);
    }

    /**
     * 加载服务器图片
     */
    public static void setImg(Context context, ImageView imageView, String url) {
        Glide.with(context).load(Api.BASE_PIC_URL + url).into(imageView);
    }

    /**
     * 加载资源图片
     */
    public static void setLocalImg(Context context, ImageView imageView, int resId) {
        Glide.with(context).load(resId).into(imageView);
    }

    /**
     * 在 anchor 下方显示 PopupWindow；Android 7.0 起全屏高度的 PopupWindow 会盖住 anchor，
     * 这里把高度限制在 anchor 下方的区域
     */
    public static void showAsDropDown(PopupWindow popupWindow, View anchor, int xoff, int yoff) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visibleFrame = new Rect();
            anchor.getGlobalVisibleRect(visibleFrame);
            int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
            popupWindow.setHeight(height);
        }
        popupWindow.showAsDropDown(anchor, xoff, yoff);
    }

    public static int getScreenW(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int getScreenH(Context context) {
        return context.getResources().getDisplayMetrics().heightPixels;
    }

    /**
     * 是否快速重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        if (time - lastClickTime < FAST_CLICK_INTERVAL) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否 11 位手机号
     */
    public static boolean isMobileNumber(String mobile) {
        return mobile != null && Pattern.matches("^1[3-9]\\d{9}$", mobile);
    }

    /**
     * 空字符串或只有空白
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0;
    }

    /**
     * 秒级时间戳转日期字符串
     */
    public static String convertDate(String seconds, String format) {
        if (isEmpty(seconds)) {
            return "";
        }
        long time;
        try {
            time = Long.parseLong(seconds.trim());
        } catch (NumberFormatException e) {
            return "";
        }
        return new SimpleDateFormat(format, Locale.CHINA).format(new Date(time * 1000));
    }

    /**
     * 无法解析时返回 0
     */
    public static double parseDouble(String str) {
        try {
            return Double.parseDouble(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 无法解析时返回 0
     */
    public static float parseFloat(String str) {
        try {
            return Float.parseFloat(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 无法解析时返回 0
     */
    public static int parseInt(String str) {
        try {
            return Integer.parseInt(str.trim());
        } catch (Exception e) {
            return 0;
        }
    }
}
