/*
 * Shows the registration agreement. initView finds the WebView and at once requests the agreement
 * HTML from the server, and a successful response is loaded into the WebView. Failure, server
 * error and local error leave the WebView blank.
 */
package com.zalvalia.friendchongchou.shizi_LoginActivity;

import android.os.Bundle;
import android.webkit.WebView;

import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class RegisterProtocolActivity extends BaseActivity{
    private WebView web_ablout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("注册协议");
        initView();
    }
    public void initView() {
        web_ablout= (WebView) findViewById(R.id.web_ablout);
        ProtocolHttp();
    }
    public void ProtocolHttp(){
        Map<String,Object> map=new HashMap<>();
        new HttpSender(HttpUrl.REGISTERPROTOCOL,"注册协议",new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String name, String info, int status) {
                // HttpUrl.url is the base URL, so relative links and images in the returned HTML
                // resolve against it; the data is loaded as UTF-8 text/html.
                web_ablout.loadDataWithBaseURL(HttpUrl.url, data, "text/html", "utf-8", null);
            }

            @Override
            public void doFailure(String data, String name, String info, int status) {

            }

            @Override
            public void serveError(String info, String name) {

            }

            @Override
            public void localError(String info, String name) {

            }
        }).sendPost();
    }
}
