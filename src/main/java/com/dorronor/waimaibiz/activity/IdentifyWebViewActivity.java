package com.dorronor.waimaibiz.activity;

import android.Manifest;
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
import android.view.View;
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

import androidx.appcompat.app.AlertDialog;

import butterknife.ButterKnife;

import com.alipay.sdk.app.PayTask;
import com.google.gson.Gson;
import com.dorronor.waimaibiz.MyApplication;
import com.dorronor.waimaibiz.R;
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

public class IdentifyWebViewActivity extends BaseActivity implements MyWebChomeClient.OpenFileChooserCallBack, WebPayContact.WebPayView {
    /**
     * Filled by ButterKnife.bind in onCreate through the view binder, so these three views are
     * null before that call.
     */
    ProgressWebView webView;
    ImageView leftIv;
    TextView titleName;
    private Map<String, String> extraHeaders;
    private static final int REQUEST_CODE_PICK_IMAGE = 0;
    private static final int REQUEST_CODE_IMAGE_CAPTURE = 1;
    private Intent mSourceIntent;
    /**
     * Pending file-input callback for the pre-Lollipop chooser path, set by
     * openFileChooserCallBack and answered with a Uri or with null.
     */
    private ValueCallback<Uri> mUploadMsg;
    private static final int P_CODE_PERMISSIONS = 101;
    /**
     * Lollipop-and-later counterpart of mUploadMsg, set by openFileChooserCallBackAndroid5 and
     * answered with a one-element array or with null.
     */
    public ValueCallback<Uri[]> mUploadMsgForAndroid5;
    private WebPayContact.WebPayPresenter webPayPresenter;
    JavaScriptInterface myJavaScriptInterface;
    private static final int PAYMENT = 291;
    /**
     * payHandler runs on handlerThread, so the blocking Alipay call in doAlipay stays off the main
     * thread; both are created in onCreate, and the thread is quit in onDestroy.
     */
    private Handler payHandler;
    private HandlerThread handlerThread;
    public static final String TAG = "IdentifyWebViewActivity";
    private String cookieStr;
    private String newUrl;
    /**
     * Last URL seen in shouldOverrideUrlLoading or set by doBack; doBack reads it to decide
     * whether to close instead of going back.
     */
    private String currentUrl;
    /**
     * When the launching intent passes "splash" here, closing the page opens LoginActivity first.
     */
    private String type;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_identify_webview);
        // Binding has to come before initData, which reads webView, leftIv and titleName.
        ButterKnife.bind(this);
        initData();
        webPayPresenter = new ImpWebPayPresenter(this, this);
        handlerThread = new HandlerThread("toPay");
        handlerThread.start();
        // Tasks posted from doAlipay run one at a time, in order, on this worker looper.
        payHandler = new Handler(handlerThread.getLooper());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The presenter is detached before the worker thread is quit, so that a late payment
        // result does not reach this activity after it is gone.
        webPayPresenter.detache();
        handlerThread.quit();
    }

    private void initData() {
        newUrl = getIntent().getStringExtra("url");
        currentUrl = newUrl;
        type = getIntent().getStringExtra("type");
        leftIv.setImageResource(R.mipmap.icon_close);
        myJavaScriptInterface = new JavaScriptInterface();
        WebSettings webSettings = webView.getSettings();
        // The app marker is appended directly to the stock user agent, with no separator.
        String userAgent = webSettings.getUserAgentString() + "com.dorronor.android";
        extraHeaders = new HashMap<>();
        // This Referer map is passed to every loadUrl call in this class, including onReback.
        extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
        webSettings.setUserAgentString(userAgent);
        webSettings.setDomStorageEnabled(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // Page scripts reach JavaScriptInterface as the window.JHAPP object.
        webView.addJavascriptInterface(myJavaScriptInterface, "JHAPP");
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                ((ProgressWebView) view).setProgressVisibility(View.VISIBLE);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                currentUrl = url;
                Log.e("TAG", "shouldOverrideUrlLoading: " + url);
//              自定义scheme的使用在这里
                if (url.contains("tel:")) {
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse(url));
                    startActivity(intent);
                    return true;
                }
                CookieManager cookieManager = CookieManager.getInstance();
                cookieManager.setAcceptCookie(true);
                cookieStr = cookieManager.getCookie(url);
                // If the stored cookie string begins with KT-GUID and the app cookie store is not
                // empty, cookieStr is replaced by the token form, "KT-BIZ_TOKEN=" + Api.TOKEN.
                if (!TextUtils.isEmpty(cookieStr) && cookieStr.startsWith("KT-GUID") && !Utils.isEmpty(MyApplication.cookieStore)) {
                    cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
                }

                // weixin pay links are handed to another app through ACTION_VIEW rather than
                // loaded in the page.
                if (url.startsWith("weixin://wap/pay?")) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse(url));
                    startActivity(intent);
                    return true;
                } else {
                    if (extraHeaders.containsKey("Referer")) {
                        extraHeaders.put("Referer", String.format("https://%s", "merchant.example"));
                    }
                    // Loading the URL here instead of letting the WebView do it is what attaches
                    // the Referer header to in-page navigations.
                    view.loadUrl(url, extraHeaders);
                    return true;
                }
            }


            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The title is set from the page once loading ends; onReceivedTitle may already
                // have set it earlier.
                titleName.setText(view.getTitle());
                ((ProgressWebView) view).setProgressVisibility(View.GONE);
            }

        });
        webView.setWebChromeClient(new MyWebChomeClient(this));

        // The token cookie is synced for the start URL before the first load, so the initial
        // request already carries it.
        cookieStr = "KT-BIZ_TOKEN=" + Api.TOKEN;
        Utils.synCookies(this, newUrl, cookieStr);
        webView.loadUrl(newUrl, extraHeaders);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The hardware back key is routed through doBack, so it follows the same rules as the
        // title bar back button.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            doBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void doBack() {
        // A page whose URL contains qiang/order/index closes the activity instead of stepping back
        // through the history.
        if (!TextUtils.isEmpty(currentUrl) && currentUrl.contains("qiang/order/index")) {
            finish();
        } else if (webView.canGoBack()) {
            // The list is copied before goBack, so getCurrentIndex still points at the page being
            // left. For example, history [A, B, C] at index 2 makes currentUrl B.
            WebBackForwardList webBackForwardList = webView.copyBackForwardList();
            webView.goBack();
            if (webBackForwardList.getSize() > 1) {
                currentUrl = webBackForwardList.getItemAtIndex(webBackForwardList.getCurrentIndex() - 1).getUrl();
            }
        } else {
            // With no history left, a "splash" launch goes to LoginActivity; any other launch
            // simply closes.
            if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                Intent intent = new Intent(this, LoginActivity.class);
                startActivity(intent);
                finish();
            } else {
                finish();
            }

        }
    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        // On cancel or failure, whichever file callback is set is answered with null, so the
        // page's pending file request gets an answer.
        if (resultCode != RESULT_OK) {
            if (mUploadMsg != null)
                mUploadMsg.onReceiveValue(null);
            if (mUploadMsgForAndroid5 != null)
                mUploadMsgForAndroid5.onReceiveValue(null);
            return;
        }

        switch (requestCode) {
            case REQUEST_CODE_PICK_IMAGE:
                try {
                    // The two branches differ only in which callback type receives the result: a
                    // single Uri below Lollipop, and a Uri array from Lollipop on.
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Log.e("onActivityResult", "onActivityResult: 5");
                        if (mUploadMsg == null) {
                            Log.e("onActivityResult", "onActivityResult: 6");
                            return;
                        }
                        // retrievePath is given both the stored mSourceIntent and the returned
                        // intent; a Uri is delivered only when the path names an existing file.
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, intent);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            mUploadMsg.onReceiveValue(uri);
                        } else {
                            Log.e("onActivityResult", "onActivityResult: 7");
                        }
                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Log.e("onActivityResult", "onActivityResult: 8");
                        if (mUploadMsgForAndroid5 == null) {
                            Log.e("onActivityResult", "onActivityResult: 9");
                            return;
                        }
                        String sourcePath = ImageUtil.retrievePath(this, mSourceIntent, intent);
                        Log.e("onActivityResult", "onActivityResult: " + sourcePath);
                        if (!TextUtils.isEmpty(sourcePath) && new File(sourcePath).exists()) {
                            Uri uri = Uri.fromFile(new File(sourcePath));
                            mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});
                        } else {
                            Log.e("onActivityResult", "onActivityResult: 10");
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case REQUEST_CODE_IMAGE_CAPTURE: //拍照上传本地图片到H5
                try {
                    // parseResult turns the capture result into file paths; an empty or null list
                    // returns with no value delivered, and only the first path is passed to the
                    // page.
                    List<String> paths = PhotoUtilsKt.parseResult(intent, resultCode);
                    if (paths == null || paths.isEmpty()) {
                        return;
                    }
                    String imgPath = paths.get(0);
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = Uri.fromFile(new File(imgPath));
                        mUploadMsg.onReceiveValue(uri);

                    } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                        Uri uri = Uri.fromFile(new File(imgPath));
                        mUploadMsgForAndroid5.onReceiveValue(new Uri[]{uri});

                    }
                } catch (Exception e) {
                }
                break;
            case REQUEST_ADDR:
                // Extras returned by SearchMapActivity, started for REQUEST_ADDR from the
                // GET_LOCATION message.
                Bundle bundle = intent.getExtras();
                if (bundle != null) {
                    String name = bundle.getString("Title");
                    String addr = bundle.getString("Snippet");
                    // The picked lat and lng go through Utils.gaode_bd_encrypt; the conversion
                    // runs twice, once for each coordinate taken from its result.
                    double shoplat = Utils.gaode_bd_encrypt(bundle.getDouble("lat"), bundle.getDouble("lng")).latitude;
                    double shoplng = Utils.gaode_bd_encrypt(bundle.getDouble("lat"), bundle.getDouble("lng")).longitude;

                    // Name and address are joined with no separator, e.g. "Shop" and "Main St"
                    // give "ShopMain St".
                    String latlng = name + addr;
                    Log.e("REQUEST_ADDR", "onActivityResult: " + latlng);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplat: " + shoplat);
                    Log.e("REQUEST_ADDR", "onActivityResult==shoplng: " + shoplng);

                    // escaped so the address stays inside the single-quoted JS argument
                    final String parameter = ("lng:" + shoplng + ",lat:" + shoplat + ",addr:" + latlng)
                            .replace("\\", "\\\\").replace("'", "\\'");
                    // loadUrl is posted to the view's queue so it runs on the UI thread; the call
                    // reads like setLocation('lng:116.4,lat:39.9,addr:Shop\'s Gate').
                    webView.post(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:setLocation('" + parameter + "')");

                        }
                    });

                    // On API 19 and up, setLocation is also run through evaluateJavascript with
                    // the same argument, and its result is ignored.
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
     * Target of both listeners set by the view binder: title_back follows doBack, and left_iv
     * closes the page at once, opening LoginActivity first for a "splash" launch.
     */
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {
            case com.dida.shop.R.id.title_back:
                doBack();
                break;
            case R.id.left_iv:
                if (!TextUtils.isEmpty(type) && "splash".equals(type)) {
                    Intent intent = new Intent(this, LoginActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    finish();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType) {
        this.mUploadMsg = uploadMsg;
        showOptions();
    }

    /**
     * 选择照片（拍照、相册获取），然后上传到js
     */
    public void showOptions() {
        // Cancelling the dialog answers the pending callback with null through
        // DialogOnCancelListener, so the page is not left waiting.
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setOnCancelListener(new DialogOnCancelListener());
        alertDialog.setTitle("请选择操作");
        alertDialog.setItems(new String[]{"相册", "拍照"},
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog,
                                        int which) {
                        // The full permission set is requested on every choice, before the checks
                        // below.
                        requestPermissionsAndroidM();
                        if (which == 0) {
                            // For the first item, a missing read-storage permission on API 23 and
                            // up answers the callback with null and requests permissions again, so
                            // this attempt delivers no file.
                            if (PermissionUtil.isOverMarshmallow() && !PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                                requestPermissionsAndroidM();
                                return;
                            }
                            try {
                                // Both items launch through PhotoUtilsKt.openCamera with
                                // REQUEST_CODE_IMAGE_CAPTURE, so their results arrive in that case
                                // of onActivityResult.
                                PhotoUtilsKt.openCamera(IdentifyWebViewActivity.this, REQUEST_CODE_IMAGE_CAPTURE, 60);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                            }

                        } else {
                            // The second item needs both write-storage and camera permission on
                            // API 23 and up; the first one missing ends the attempt with a null
                            // answer.
                            if (PermissionUtil.isOverMarshmallow()) {
                                if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                                    Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                    restoreUploadMsg();
                                    requestPermissionsAndroidM();
                                    return;
                                }
                                if (!PermissionUtil.isPermissionValid(IdentifyWebViewActivity.this, Manifest.permission.CAMERA)) {
                                    Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机权限", Toast.LENGTH_SHORT).show();
                                    restoreUploadMsg();
                                    requestPermissionsAndroidM();
                                    return;
                                }
                            }
                            try {
                                PhotoUtilsKt.openCamera(IdentifyWebViewActivity.this, REQUEST_CODE_IMAGE_CAPTURE, 60);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Toast.makeText(IdentifyWebViewActivity.this, "请去\"设置\"中开启本应用的相机和图片媒体访问权限", Toast.LENGTH_SHORT).show();
                                restoreUploadMsg();
                            }
                        }
                    }
                });
        alertDialog.show();
    }

    /**
     * Answers with null and clears whichever callback is pending, checking the pre-Lollipop one
     * first; once both are null, a repeat call does nothing.
     */
    private void restoreUploadMsg() {
        if (mUploadMsg != null) {
            mUploadMsg.onReceiveValue(null);
            mUploadMsg = null;
        } else if (mUploadMsgForAndroid5 != null) {
            mUploadMsgForAndroid5.onReceiveValue(null);
            mUploadMsgForAndroid5 = null;
        }
    }

    private void requestPermissionsAndroidM() {
        // Runtime permissions exist only from API 23, so older devices skip the request.
        if (Build.VERSION.SDK_INT >= 23) {
            List<String> mPermissionList = new ArrayList<>();
            mPermissionList.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            mPermissionList.add(Manifest.permission.READ_EXTERNAL_STORAGE);
            mPermissionList.add(Manifest.permission.CAMERA);
            PermissionUtil.requestPermissions(this, P_CODE_PERMISSIONS, mPermissionList);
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
        }
    }

    /***
     * [0,0]代表同意
     */
    public void requestResult(String[] permissions, int[] grantResults) {
        // Collects the denied permissions. For example, denied [WRITE_EXTERNAL_STORAGE, CAMERA]
        // builds ",文件", and substring(1) drops the leading comma to give "文件".
        ArrayList<String> mPermissionList = new ArrayList<>();
        for (int i = 0; i < grantResults.length; i++) {
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED && PermissionUtil.isOverMarshmallow()) {
                mPermissionList.add(permissions[i]);
            }
        }
        if (mPermissionList.size() > 0) {//有权限没有通过
            StringBuilder builder = new StringBuilder();
            for (int i = 0; i < mPermissionList.size(); i++) {
                // Only write-storage adds a label, so denying only CAMERA or READ_EXTERNAL_STORAGE
                // shows no toast.
                switch (mPermissionList.get(i)) {
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE:
                        builder.append(",文件");
                        break;
                }
            }
            if (builder.length() > 0) {
                Toast.makeText(IdentifyWebViewActivity.this, "请允许使用\"" + builder.substring(1).toString() + "\"权限, 以正常使用APP的所有功能.", Toast.LENGTH_SHORT).show();
            }
        }
    }


    /**
     * 改变标题
     */
    @Override
    public void onReceivedTitle(WebView view, String title) {
        // The close icon is shown from the first title the page reports.
        leftIv.setVisibility(View.VISIBLE);
        titleName.setText(title);
    }

    @Override
    public boolean openFileChooserCallBackAndroid5(WebView webView,
                                                   ValueCallback<Uri[]> valueCallback,
                                                   WebChromeClient.FileChooserParams fileChooserParams) {
        // Stores the array callback for onActivityResult or restoreUploadMsg, then shows the same
        // choice dialog as the older path.
        this.mUploadMsgForAndroid5 = valueCallback;
        showOptions();
        return true;
    }

    @Override
    public void onPayError(String error) {
        Toast.makeText(this, error, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onReback(String url) {
        if (TextUtils.isEmpty(url)) return;
        // An empty return URL is ignored; any other URL is loaded with the same Referer header.
        webView.loadUrl(url, extraHeaders);
    }

    @Override
    public void doAlipay(final String orderInfo) {
        // PayTask.pay blocks until payment ends, so it runs on payHandler's thread; the wrapped
        // result is posted to mHandler so that the presenter's onFinish runs on the main thread.
        payHandler.post(() -> {
            PayTask alipay = new PayTask(IdentifyWebViewActivity.this);
            String payResult = alipay.pay(orderInfo, true);
            ImpWebPayPresenter.PayResult result = new ImpWebPayPresenter.PayResult(payResult);
            mHandler.post(() -> webPayPresenter.onFinish(result));
            Log.e(TAG, payResult);
        });
    }

    @Override
    public void goBack() {
        // Called by the presenter; unlike doBack, it does nothing when there is no history and
        // does not update currentUrl.
        if (webView.canGoBack())
            webView.goBack();
    }

    @Override
    public void showProgress(boolean isShow) {
    }

    private class DialogOnCancelListener implements DialogInterface.OnCancelListener {
        @Override
        public void onCancel(DialogInterface dialog) {
            // A dismissed dialog answers the pending file callback with null.
            restoreUploadMsg();
        }
    }

    private final int GET_LOCATION = 17;
    private final static int REQUEST_ADDR = 200;
    /**
     * Methods called from page JavaScript run on a WebView background thread, not the main thread,
     * so the ones that start activities for results or parse payments hand the work to mHandler.
     */
    private class JavaScriptInterface {

        @JavascriptInterface
        public void app_return_link(String url) {
            Log.e("+++++++++++", "return_link222=" + url);
            // Message type 0 only logs in mHandler; the URL carried in obj is not read.
            Message message = new Message();
            message.what = 0;
            message.obj = url;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void getLocation() {
            Message message = new Message();
            message.what = GET_LOCATION;
            mHandler.sendMessage(message);
        }

        @JavascriptInterface
        public void go_back_all() {
            // With CLEAR_TOP, an existing MainActivity is brought forward and the activities above
            // it, this one included, are finished.
            Intent intent = new Intent(IdentifyWebViewActivity.this, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
        }

        @JavascriptInterface
        public void onPayment(String url){
            // The argument is a JSON string that mHandler parses into WebPaymentJson.
            Message msg = Message.obtain();
            msg.what = PAYMENT;
            msg.obj = url;
            mHandler.sendMessage(msg);
        }

        @JavascriptInterface
        public void go_scan() {
            // Starts the scan screen directly from the JavaScript thread, without going through
            // mHandler.
            ScanOrderActivity.startScan(IdentifyWebViewActivity.this);

        }
    }
    /**
     * Created in a field initializer with no looper, so it binds to the thread that constructs the
     * activity, the main thread; JavaScriptInterface and doAlipay use it to get back there.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {

                case 0:
                    Log.e("1111111111", "mHandler0000");
                    break;
                // Starts the map picker; its result comes back in the REQUEST_ADDR case of
                // onActivityResult.
                case GET_LOCATION:
                    Intent intent = new Intent();
                    intent.setClass(IdentifyWebViewActivity.this,SearchMapActivity.class);
                    startActivityForResult(intent,REQUEST_ADDR);
                    break;
                case PAYMENT:
                    String content = (String) msg.obj;
                    Gson gson = new Gson();
                    // Gson throws JsonSyntaxException on malformed JSON, and nothing here catches
                    // it on the main thread.
                    WebPaymentJson paymentJson = gson.fromJson(content, WebPaymentJson.class);
                    webPayPresenter.goToPay(paymentJson, IdentifyWebViewActivity.this);
                    break;

            }
        }
    };
}
