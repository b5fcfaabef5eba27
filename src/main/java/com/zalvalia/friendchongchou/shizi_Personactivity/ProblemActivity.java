/*
 * Shows a common-questions page by sending a request with no parameters to the COMMONPROBLEM
 * endpoint and loading the returned HTML into a WebView. initView binds the WebView before it
 * starts the request, so the view exists before the success callback uses it.
 */
package com.zalvalia.friendchongchou.shizi_Personactivity;

import android.os.Bundle;
import android.webkit.WebView;

import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class ProblemActivity extends BaseActivity {
   private WebView web_ablout;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        setTitle("常见问题");
        initView();
    }

    public void initView() {
        web_ablout = (WebView) findViewById(R.id.web_ablout);
        initData();
    }

    public void initData() {
        Map<String, String> map = new HashMap<>();
        HttpSender mHttpSender=new HttpSender(HttpUrl.COMMONPROBLEM, "常见问题", map, new OnHttpResListener() {
            @Override
            public void doSuccess(String data, String servletName, String info, int status) {
                if (data!=null){
                    // The base URL lets relative links and images in the HTML resolve against
                    // HttpUrl.url. A null body leaves the page blank, and so does every failure
                    // callback, since they are all empty.
                    web_ablout.loadDataWithBaseURL(HttpUrl.url,data, "text/html",  "utf-8", null);
                }
            }

            @Override
            public void doFailure(String data, String servletName, String info, int status) {

            }

            @Override
            public void serveError(String info, String servletName) {

            }

            @Override
            public void localError(String info, String servletName) {

            }
        });
        mHttpSender.send();
    }
}
