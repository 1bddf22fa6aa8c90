/*
 * Shows the about page by loading it into a WebView over plain HTTP, from the host held in
 * Api.BASE_URL_NOHTTP.
 */
package com.dorronor.waimaibiz.activity;

import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.dorronor.waimaibiz.R;
import com.dorronor.waimaibiz.model.Api;

public class AboutUsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.aboutusactivity);
        WebView webView=findViewById(R.id.web_view);
        webView.loadUrl("http://"+ Api.BASE_URL_NOHTTP+"/about/about.html ");
    }
}
