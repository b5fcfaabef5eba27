/*
 * Shows the support agreement page in a WebView. onCreate sets the layout and title, initView
 * finds the WebView, and initData sends a request to HttpUrl.SUPPORTAGREEMENT. On success the
 * returned HTML is loaded into the view. The failure and error callbacks are empty, so the WebView
 * is left as it was.
 */
package com.zalvalia.friendchongchou.shizi_ZhifuActivity;

import android.os.Bundle;
import android.webkit.WebView;

import app.zalvalia.com.mylibrary.utils.httputils.HttpSender;
import app.zalvalia.com.mylibrary.utils.httputils.OnHttpResListener;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.HashMap;
import java.util.Map;

public class PayMoneyRulesActivity extends BaseActivity{
    private WebView web_ablout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_about);
		setTitle("支持协议");
		initView();
	}
	public void initView(){
		web_ablout= (WebView) findViewById(R.id.web_ablout);
		initData();
	}
	public void initData(){
		String url=  HttpUrl.SUPPORTAGREEMENT;
		Map<String, String> map=new HashMap<String, String>();
		new HttpSender(url, "支持协议", map,new OnHttpResListener() {

			@Override
			public void doSuccess(String data, String head, String info,
					int num) {
				// A null body is skipped, so the view is never loaded with null data.
				if (data!=null) {
					// Relative links in the returned HTML resolve against HttpUrl.url, and a null
					// history URL is passed.
					web_ablout.loadDataWithBaseURL( HttpUrl.url,data,"text/html","utf-8",null); 
				}
			}

			@Override
			public void doFailure(String data, String head, String info,
					int num) {
				
			}

			@Override
			public void serveError(String error, String head) {
				
			}

			@Override
			public void localError(String error, String head) {
				
			}
		}).send();
		
	}
	 
}
