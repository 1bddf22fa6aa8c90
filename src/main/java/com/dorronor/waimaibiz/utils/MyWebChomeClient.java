package com.dorronor.waimaibiz.utils;

import android.net.Uri;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.dorronor.waimaibiz.widget.ProgressWebView;

/**
 * 网页的 WebChromeClient：把文件选择和标题交给页面处理，并按加载进度显示／隐藏进度条
 */
public class MyWebChomeClient extends WebChromeClient {

    private final OpenFileChooserCallBack mOpenFileChooserCallBack;

    public MyWebChomeClient(OpenFileChooserCallBack openFileChooserCallBack) {
        mOpenFileChooserCallBack = openFileChooserCallBack;
    }

    // Android 4.1 - 4.4 的文件选择（系统通过反射调用）
    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        mOpenFileChooserCallBack.openFileChooserCallBack(uploadMsg, acceptType);
    }

    // Android 5.0 及以上的文件选择
    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        return mOpenFileChooserCallBack.openFileChooserCallBackAndroid5(webView, filePathCallback, fileChooserParams);
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        mOpenFileChooserCallBack.onReceivedTitle(view, title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (view instanceof ProgressWebView) {
            ((ProgressWebView) view).setProgressVisibility(newProgress == 100 ? View.GONE : View.VISIBLE);
        }
    }

    public interface OpenFileChooserCallBack {
        void onReceivedTitle(WebView view, String title);

        void openFileChooserCallBack(ValueCallback<Uri> uploadMsg, String acceptType);

        boolean openFileChooserCallBackAndroid5(WebView webView, ValueCallback<Uri[]> valueCallback,
                                                WebChromeClient.FileChooserParams fileChooserParams);
    }
}
