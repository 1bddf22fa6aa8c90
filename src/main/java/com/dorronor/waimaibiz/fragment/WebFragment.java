/*
 * Hosts a web page in a WebView and connects it to native features. initData sets up the WebView,
 * syncs a token cookie and loads the URL given to newInstance. The page calls native code through
 * the JHAPP object, whose methods turn requests into messages for mHandler; mHandler then opens
 * the map picker or parses a payment for the pay presenter. The presenter answers through the
 * WebPayView methods: doAlipay runs the SDK payment on the toPay HandlerThread and posts the
 * result back. File inputs go through a choice dialog, permission checks and onActivityResult,
 * which completes the stored ValueCallback, while currentUrl and the WebView history decide what
 * the back key does.
 */
package com.dorronor.waimaibiz.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.CookieManager;
import android.webkit.JavascriptInterface;
import android.webkit.ValueCallback;
import android.webkit.WebBackForwardList;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.activity.IdentifyWebViewActivity;
import com.dorronor.waimaibiz.activity.MainActivity;
import com.dorronor.waimaibiz.activity.LoginActivity;
import com.dorronor.waimaibiz.activity.ScanOrderActivity;
import com.dorronor.waimaibiz.activity.SearchMapActivity;
import com.dorronor.waimaibiz.interfaces.WebPayContact;
import com.dorronor.waimaibiz.interfaces.imp.ImpWebPayPresenter;
import com.dorronor.waimaibiz.model.Api;
import com.dorronor.waimaibiz.model.WebPaymentJson;
import com.dorronor.waimaibiz.utils.ImageUtil;
import com.dorronor.waimaibiz.utils.MyWebChomeClient;
import com.dorronor.waimaibiz.utils.PermissionUtil;
import com.dorronor.waimaibiz.utils.PhotoUtilsKt;
import com.dorronor.waimaibiz.utils.Utils;
import com.dorronor.waimaibiz.widget.ProgressWebView;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WebFragment extends BaseFragment implements MyWebChomeClient.OpenFileChooserCallBack, WebPayContact.WebPayView {

    /**
     * Log tag for this fragment; its text comes from IdentifyWebViewActivity's simple name, not
     * from WebFragment.
     */
    public static final String TAG = IdentifyWebViewActivity.class.getSimpleName();


    @BindView(R.id.webView)
    ProgressWebView webView;
    /**
     * Exposed to page scripts as the JHAPP object in initData; it must be created before
     * addJavascriptInterface is called.
     */
    JavaScriptInterface myJavaScriptInterface;


    /**
     * Runs the blocking payment call in doAlipay. It is started in onCreateView and quit in
     * onDestroy.
     */
    private HandlerThread handlerThread;

    /**
     * URL from the arguments, loaded once in initData and also used as the cookie sync target.
     */
    private String newUrl;
    private String cookieStr;
    //调用系统相机和相册的requestCode
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    /**
     * Request codes for onActivityResult. The values only need to differ so the switch there sends
     * each result to the right branch.
     */
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private static final int REQUEST_ADDR = 200;
    private static final int P_CODE_PERMISSIONS = 101;

    /**
     * Message what-code for payment requests from the page. It shares mHandler's code space with 0
     * and GET_LOCATION, so the three values must stay distinct.
     */
    private static final int PAYMENT = 291;

    @BindView(R.id.left_iv)
    ImageView leftIv;
    @BindView(com.dida.shop.R.id.title_name)
    TextView titleName;
    @BindView(com.dida.shop.R.id.title_back)
    ImageView titleBack;


    /**
     * Passed to ImageUtil.retrievePath when resolving a picked image.
     */
    private Intent mSourceIntent;

    /**
     * Pending file-chooser callback for the single-Uri form. Each pending callback must receive a
     * value, even null, so the page's file input can finish.
     */
    private ValueCallback<Uri> mUploadMsg;                      //回调
    /**
     * Pending file-chooser callback for the Uri-array form, delivered on API 21 and above.
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;

    /**
     * Headers sent with every load this fragment starts, including the initial load, redirected
     * navigations and onReback.
     */
    private Map<String, String> extraHeaders;

    /**
     * Last URL known to be shown. It is set on each intercepted navigation and on back steps, and
     * doBack reads it to decide whether to close the screen.
     */
    private String currentUrl;
    /**
     * Screen mode from the arguments; "home" and "splash" change how closing and the back key
     * behave.
     */
    private String type;

    /**
     * Posts work onto handlerThread's looper, so code run through it stays off the thread that
     * owns mHandler.
     */
    private Handler payHandler;
    private WebPayContact.WebPayPresenter webPayPresenter;



    /**
     * Packs url and type under the keys that initData reads back, so both must be set before the
     * fragment is attached.
     */
    public static WebFragment newInstance(String url, String type) {
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putString("type", type);
        WebFragment fragment = new WebFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ButterKnife.bind must run before initData, because initData uses the bound views leftIv
        // and webView.
        View root = inflater.inflate(R.layout.fragment_web, null);
        ButterKnife.bind(this, root);
        initData();
        // The presenter is created after initData, so the first page load starts before the
        // presenter exists. Payment messages only arrive later, from page script.
        webPayPresenter = new ImpWebPayPresenter(this, getActivity());

        // getLooper waits until the started thread has prepared its looper, so payHandler is
        // always created on a live looper.
        handlerThread = new HandlerThread("toPay");
        handlerThread.start();
        payHandler = new Handler(handlerThread.getLooper());

        titleBack.setVisibility(View.GONE);

        return root;
    }



    @Override
    public void onDestroy() {
        super.onDestroy();
        // Detaches the presenter and stops the payment thread. Work still queued on payHandler is
        // dropped when the looper quits.
        webPayPresenter.detache();
        handlerThread.quit();
    }

    @Override
    public void showProgress(boolean status) {

    }


    private class JavaScriptInterface {


        //我的js调用android的方法，反馈数据给手机
        @JavascriptInterface
        public void app_return_link(final String return_link) {
            Log.e("+++++++++++", "return_link222=" + return_link);

            // Code 0 reaches mHandler, which only logs it; the link value is not used anywhere
            // else.
            Message msg = new Message();
            msg.what = 0;
            msg.obj = return_link;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void onPayment(String payment) {
            Log.e("+++++++++++", "onPayment = " + payment);
            // The raw payment JSON string travels in msg.obj and is parsed by Gson in mHandler's
            // PAYMENT case.
            Message msg = Message.obtain();
            msg.what = PAYMENT;
            msg.obj = payment;
            mHandler.sendMessage(msg);
        }


        @JavascriptInterface
        public void go_scan() {
            // Runs directly on the bridge thread, unlike the other calls, which go through
            // mHandler.
            ScanOrderActivity.startScan(getActivity());
        }

        @JavascriptInterface
        public void getLocation() {
            // Only a signal with no payload; mHandler opens SearchMapActivity, and the pick comes
            // back through REQUEST_ADDR.
            Message message = new Message();
            message.what = GET_LOCATION;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void go_back_all() {
            Intent intent = new Intent(getActivity(), MainActivity.class);
            // FLAG_ACTIVITY_CLEAR_TOP brings back an existing MainActivity and removes the
            // activities above it in the task.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

    }


    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    private void initData() {
        newUrl = getArguments().getString("url");
        currentUrl = newUrl;
        type = getArguments().getString("type");
        leftIv.setImageResource(R.mipmap.icon_close);
        myJavaScriptInterface = new JavaScriptInterface();

        final WebSettings settings = webView.getSettings();
        // The suffix is added straight onto the default user agent with no separator, so pages
        // that check for it must look for the plain substring.
        String ua = settings.getUserAgentString();
        extraHeaders = new HashMap<>();
        extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
        settings.setUserAgentString(ua + "com.dorronor.android");
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // Page scripts reach the interface as window.JHAPP. Only its @JavascriptInterface methods
        // are callable.
        webView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((ProgressWebView) view).setProgressVisibility(View.VISIBLE);
            }


            // Returning true on every path means the WebView never loads a URL by itself here.
            // Ordinary links are reloaded through loadUrl with extraHeaders, so each navigation
            // carries the Referer header.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
                // Any URL containing "tel:" goes to the dialer, not the WebView.
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                // Reads the cookies stored for the target URL. For example, a value starting
                // "KT-GUID..." while MyApplication.cookieStore is non-empty is replaced by the
                // token cookie string.
                cookieStr = cookieManager.getCookie(url);
                if (!TextUtils.isEmpty(cookieStr) && cookieStr.startsWith("KT-GUID") && !Utils.isEmpty(MyApplication.cookieStore)) {
                    cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
                }
                // WeChat pay deep links are handed to the system as ACTION_VIEW so an installed
                // app can take them.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                }

                // The key is always present after initData, so this resets Referer to the same
                // fixed host before the reload.
                if (extraHeaders.containsKey("Referer")) {
                    extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
                }
                view.loadUrl(url, extraHeaders);
                return true;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);

                titleName.setText(view.getTitle());
                ((ProgressWebView) view).setProgressVisibility(View.GONE);
                // The header back arrow is shown only while the WebView has history to return to.
                titleBack.setVisibility(view.canGoBack() ? View.VISIBLE : View.GONE);
            }
        });


        webView.setWebChromeClient(new MyWebChomeClient(this));

        // Builds the token cookie and syncs it before the first load, so the initial request
        // already carries it.
        cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;


        Utils.synCookies(getActivity(), newUrl, cookieStr);//同步cookie
        webView.loadUrl(newUrl, extraHeaders);


    }

    /**
     * Handles only the back key, through doBack; other keys are ignored. It returns nothing, so a
     * caller cannot tell whether the key was consumed.
     */
    public void onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
        }
    }
    /**
     * Checks in order: the order-index page closes the screen, then web history, then splash mode
     * opens login, then any other non-home type closes. For example, type "home" on the
     * order-index page does nothing.
     */
    private void doBack() {
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("qiang/order/index")) {
            if (!type.equals("home")) {
                getActivity().finish();
            }
        } else if (webView.canGoBack()) {
            // The list is copied before goBack, so getCurrentIndex still points at the page being
            // left. With size 3 and index 2, currentUrl becomes item 1's URL.
            WebBackForwardList backForwardList = webView.copyBackForwardList();
            webView.goBack();
            if (backForwardList.getSize() > 1) {
                currentUrl = backForwardList.getItemAtIndex(backForwardList.getCurrentIndex() - 1).getUrl();
            }
        } else if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
            startActivity(new Intent(getActivity(), LoginActivity.class));
            if (!type.equals("home")) {
                getActivity().finish();
            }
        } else if (!type.equals("home")) {
            getActivity().finish();
        }
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        //1.回调的结果是取消了此次操作
        if (resultCode != Activity.RESULT_OK) {
            if (mUploadMsg != null) {
                mUploadMsg.onReceiveValue(null);
            }
            if (mUploadMsgForAndroid5 != null) {
                mUploadMsgForAndroid5.onReceiveValue(null);
            }
            return;
        }

        //2.回调结果成功，则获取获取回调回来的数据
        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:

                try {
                    // Below API 21 the single-Uri callback is used, and from 21 up the array
                    // callback. Nothing is delivered when the resolved path is empty or the file
                    // does not exist.
                    if (Build.VERSION.SDK_INT < 21) {
                        Log.e("onActivityResult", "onActivityResult: 5");
                        if (null == mUploadMsg) {
                            Log.e("onActivityResult", "onActivityResult: 6");
                            return;
                        }

                        String sourcePath = ImageUtil.retrievePath(getActivity(), mSourceIntent, data);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri resultUri = Uri.fromFile(new File(sourcePath));
                            mUploadMsg.onReceiveValue(resultUri);
                        } else {
                            Log.e("onActivityResult", "onActivityResult: 7");
                        }
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        Log.e("onActivityResult", "onActivityResult: 8");
                        if (null == mUploadMsgForAndroid5) {
                            Log.e("onActivityResult", "onActivityResult: 9");
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(getActivity(), mSourceIntent, data);
                        Log.e("onActivityResult", "onActivityResult: " + sourcePath);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri resultUri = Uri.fromFile(new File(sourcePath));
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{resultUri});
                        } else {
                            Log.e("onActivityResult", "onActivityResult: 10");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


                break;
            case REQUEST_CODE_IMAGE_CAPTURE:

                try {
                    // Only the first path returned by parseResult is used. It is wrapped as a file
                    // Uri for whichever callback fits the API level, and any exception is ignored.
                    List<String> result = PhotoUtilsKt.parseResult(data, resultCode);
                    if (result == null || result.isEmpty()) {
                        return;
                    }
                    String string = result.get(0);
                    if (Build.VERSION.SDK_INT < 21) {//5.0以下
                        Uri uri = Uri.fromFile(new File(string));
                        mUploadMsg.onReceiveValue(uri);
                    } else if (Build.VERSION.SDK_INT >= 21) {//5.0以上
                        Uri uri = Uri.fromFile(new File(string));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                    }
                } catch (Exception ignored) {
                }


                break;
            case REQUEST_ADDR:
                // Extras come from SearchMapActivity. Title and Snippet are joined without a
                // separator to form the address.
                Bundle extras = data.getExtras();
                if (extras != null) {
                    final String address = extras.getString("Title") + extras.getString("Snippet");
                    // Utils.gaode_bd_encrypt is called twice with the same inputs, once to read
                    // latitude and once to read longitude.
                    double shoplat = Utils.gaode_bd_encrypt(extras.getDouble("lat"), extras.getDouble("lng")).latitude;

                    double shoplng = Utils.gaode_bd_encrypt(extras.getDouble("lat"), extras.getDouble("lng")).longitude;
                    Log.e("REQUEST_ADDR", "onActivityResult: " + address);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplat: " + shoplat);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplng: " + shoplng);
                    // escaped so the address stays inside the JS string literal
                    final String parameter = ("lng:" + shoplng + "," + "lat:" + shoplat + "," + "addr:" + address)
                            .replace("\\", "\\\\").replace("'", "\\'");
                    // The resulting call looks like
                    // setLocation('lng:120.2,lat:30.1,addr:NameStreet'). It is posted so that it
                    // runs on the WebView's thread.
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setLocation('" + parameter + "')");
                        }
                    });
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                        webView.evaluateJavascript("setLocation('" + parameter + "')", new ValueCallback<String>() {
                            @Override
                            public void onReceiveValue(String value) {

                            }
                        });
                    }

                }
                break;
        }
    }

    /**
     * left_iv closes the screen, or opens login in splash mode, without consulting web history.
     * title_back goes through doBack like the hardware back key.
     */
    @OnClick({R.id.left_iv, com.dida.shop.R.id.title_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.left_iv:
                //返回
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                    if (!type.equals("home")) {
                        getActivity().finish();
                    }
                } else if (!type.equals("home")) {
                    getActivity().finish();
                }
                break;
            case com.dida.shop.R.id.title_back:
                doBack();
                break;
        }
    }


    /**
     * Message code for the page's getLocation request.
     */
    private static final int GET_LOCATION = 17;
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment.
     * Bridge calls, and the payment results posted from the toPay thread, therefore come back on
     * that thread.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    Log.e("1111111111", "mHandler0000");
                    break;
                case GET_LOCATION:
                    Intent intent = new Intent();
                    intent.setClass(getActivity(), SearchMapActivity.class);
                    startActivityForResult(intent, REQUEST_ADDR);
                    break;
                case PAYMENT:
                    String obj = (String) msg.obj;
                    Gson gson = new Gson();
                    // The page's JSON string is parsed into WebPaymentJson and handed to the
                    // presenter together with the current activity.
                    WebPaymentJson webPaymentJson = gson.fromJson(obj, WebPaymentJson.class);
                    webPayPresenter.goToPay(webPaymentJson, getActivity());
                    break;
            }
        }
    };


    /**
     * Stores the legacy callback for onActivityResult or restoreUploadMsg to complete later, then
     * shows the source dialog.
     */
    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        mUploadMsg = uploadMsg;
        showOptions();
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
        mUploadMsgForAndroid5 = filePathCallback;
        showOptions();
        return true;
    }

    /**
     * Cancelling the dialog with back or an outside tap releases the pending upload with null.
     */
    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            restoreUploadMsg();
        }
    }

    /**
     * 因选择条目过程中取消，重置上传图片路径
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else {
            if (null != mUploadMsgForAndroid5) {
                mUploadMsgForAndroid5.onReceiveValue(null);
                mUploadMsgForAndroid5 = null;
            }
        }
    }

    /**
     * Item 0 is "相册" and item 1 is "拍照". Permissions are requested on every tap before the checks
     * run, and each failed check cancels the pending upload and asks again.
     */
    public void showOptions() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setOnCancelListener(new DialogOnCancelListener());
        builder.setTitle("请选择操作");
        builder.setItems(new String[]{"相册", "拍照"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                requestPermissionsAndroidM();
                if (which == 0) {
                    if (PermissionUtil.isOverMarshmallow() && !PermissionUtil.isPermissionValid(getActivity(), Manifest.permission.READ_EXTERNAL_STORAGE)) {
                        Toast.makeText(getActivity(), "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                        requestPermissionsAndroidM();
                        return;
                    }
                    try {
                        PhotoUtilsKt.openCamera(getActivity(), REQUEST_CODE_IMAGE_CAPTURE, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                } else {
                    if (PermissionUtil.isOverMarshmallow()) {
                        if (!PermissionUtil.isPermissionValid(getActivity(), Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                            Toast.makeText(getActivity(), "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }
                        if (!PermissionUtil.isPermissionValid(getActivity(), Manifest.permission.CAMERA)) {
                            Toast.makeText(getActivity(), "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                            restoreUploadMsg();
                            requestPermissionsAndroidM();
                            return;
                        }
                    }
                    try {
                        PhotoUtilsKt.openCamera(getActivity(), REQUEST_CODE_IMAGE_CAPTURE, 60);
                    } catch (Exception e) {
                        e.printStackTrace();
                        Toast.makeText(getActivity(), "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                        restoreUploadMsg();
                    }
                }
            }
        });
        builder.show();
    }


    /**
     * 动态获取各种权限
     */
    private void requestPermissionsAndroidM() {
        // The runtime request only happens on API 23 and above; on older versions the manifest
        // grants apply.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            List<String> permissions = new ArrayList<>();
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            permissions.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(getActivity(), P_CODE_PERMISSIONS, permissions);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case P_CODE_PERMISSIONS:
                requestResult(permissions, grantResults);
                restoreUploadMsg();
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    /**
     * Only a denied WRITE_EXTERNAL_STORAGE produces a toast. For example, denying WRITE and CAMERA
     * builds ",文件", and substring(1) drops the leading comma to give "文件"; denying CAMERA alone
     * shows nothing.
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        ArrayList<String> deniedPermissions = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtil.isOverMarshmallow()) {
                deniedPermissions.add(permissions[i]);
            }
        }
        if (deniedPermissions.size() > 0) {
            StringBuilder permissionStr = new StringBuilder();
            for (int i = 0; i < deniedPermissions.size(); i++) {
                if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(deniedPermissions.get(i))) {
                    permissionStr.append(",文件");
                }
            }
            if (permissionStr.length() > 0) {
                String str = "请允许使用\"" + permissionStr.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.";
                Toast.makeText(getActivity(), str, Toast.LENGTH_SHORT).show();
            }
        }
    }




    @Override
    public void onPayError(String msg) {
        Toast.makeText(getActivity(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        if (!type.equals("home")) {
            leftIv.setVisibility(View.VISIBLE);
        }
        titleName.setText(title);
    }

    @Override
    public void onReback(String url) {
        if (TextUtils.isEmpty(url)) return;
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void doAlipay(String orderInfo) {
        payHandler.post(() -> {
            PayTask alipay = new PayTask(getActivity());

            String result = alipay.pay(orderInfo, true);
            ImpWebPayPresenter.PayResult payResult = new ImpWebPayPresenter.PayResult(result);

            mHandler.post(() -> webPayPresenter.onFinish(payResult));

            Log.e(TAG, result);

        });

    }


    @Override
    public void goBack() {
        if (webView.canGoBack()) {
            webView.goBack();
        }
    }





}
