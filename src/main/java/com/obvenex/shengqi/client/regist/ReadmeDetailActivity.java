/*
 * Shows a web page in a WebView with JavaScript and DOM storage enabled. The URL and title come
 * from the GET_URL and CONTENT_TITLE extras, with a fixed page under WaConstant.HOST_URL as the
 * default URL. The activity is exposed to page scripts as "wacooapp", so a page can call share(),
 * and the back key walks back through the web history before it closes the screen.
 */
package com.obvenex.shengqi.client.regist;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.util.JsonUtil;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.R;

/**
 * the activity for show the detail text of readme file
 *
 */
public class ReadmeDetailActivity  extends WaActivity{
	
	public static final String CONTENT_TITLE = "CONTENT_TITLE";
	public static final String GET_URL = "GET_URL";
	

	private WebView wView;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_readme_detail);
		getActionBar().hide();
		wView = (WebView)this.findViewById(R.id.wv1);
		WebSettings wSet = wView.getSettings();
		wSet.setJavaScriptEnabled(true);
		// Pages reach this activity under the name "wacooapp"; share() is marked with
		// @JavascriptInterface so scripts can call it.
		wView.addJavascriptInterface(this, "wacooapp");
		wSet.setCacheMode(WebSettings.LOAD_NO_CACHE);
		wSet.setDomStorageEnabled(true);
		String appCachePath = this.getApplicationContext().getCacheDir().getAbsolutePath();
		wSet.setAppCachePath(appCachePath);
		wSet.setAllowFileAccess(true);
		wSet.setAppCacheEnabled(true);
		String url = WaConstant.HOST_URL+"/obvenex/washare/wechat/book_use_reading.html";
		Bundle bunde = this.getIntent().getExtras();
		String tmp = null;
		if(bunde!=null){
			// An extra that is absent keeps the default URL, and a missing title keeps the
			// layout's own text.
			tmp = bunde.getString(GET_URL);
			if(tmp!=null){
				url = tmp;
			}
			tmp = bunde.getString(CONTENT_TITLE);
			if(tmp!=null){
				((TextView)this.findViewById(R.id.report_top_show)).setText(tmp);
			}
		}
		wView.setWebViewClient(new WebViewClient(){
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// Returning false lets the WebView open clicked links itself instead of handing
				// them to another app.
				return false;
			}
			
			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				
				return super.shouldOverrideKeyEvent(view, event);
			}
		});
		wView.loadUrl(url);

		findViewById(R.id.report_top_back).setOnClickListener(new View.OnClickListener() {
			
			@Override//点击退出
			public void onClick(View v) {
				ReadmeDetailActivity.this.finish();
			}
		});
	
	}
	
	/**
	 * deal with movement for back
	 */
	@Override
	public boolean onKeyDown(int keyCoder, KeyEvent event) {
		// The back key is always consumed. Other keys return false without reaching super, so the
		// activity does not handle them.
		boolean isInto = true;
		if(keyCoder==KeyEvent.KEYCODE_BACK){
			//back
			if(wView.canGoBack()){
				wView.goBack();
			}else{
				this.finish();
			}
			isInto = true;
		}else{
			isInto = false;
		}
		return isInto;
	}
	
	/**
	 * share the current page to other client
	 * @param shareMessageJson the json string of <link ShareMessage>
	 */
	@JavascriptInterface
	public void share(String shareMessageJson){
		Intent intent = new Intent(this,ShareMainActivity.class);
		Log.i("aaaaaaa", shareMessageJson);
		// The parsed message goes to the share screen through the static ShareMainActivity.smsg,
		// not through the Intent; only the USE_DEFAULT flag travels as an extra.
		ShareMainActivity.smsg = JsonUtil.getObject(shareMessageJson, ShareMessage.class);
		intent.putExtra("USE_DEFAULT", true);
		this.startActivity(intent);
	
	}

	
}
