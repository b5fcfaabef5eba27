/*
 * Detail screen with its title set through BaseActivity. On creation it loads one fixed web
 * address into its WebView; the address is not taken from the intent.
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.os.Bundle;
import android.webkit.WebView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

public class WebUtilsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_utils);
       setTitle("详情");
        WebView web_details = (WebView) findViewById(R.id.web_details);
        web_details.loadUrl("http://jb51.net");
    }
}
