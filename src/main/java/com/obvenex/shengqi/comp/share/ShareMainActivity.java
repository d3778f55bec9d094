/*
 * Shows a grid of share targets (SMS, WeChat, WeChat timeline, QQ, QQ zone), sends a message
 * through the one the user taps, then closes. On create it builds the targets, queues creation of
 * the shared static Tencent client, and asks the server for the user's invite code. When that
 * response arrives, the code fills the invite text. A tap sends either the caller-supplied static
 * smsg, when the USE_DEFAULT extra is true, or a message built from the invite code and the
 * client's phone, name and icon. The QQ targets read mTencent, and activity results are forwarded
 * to the entry at index 3.
 */
package com.obvenex.shengqi.comp.share;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;

import com.tencent.tauth.Tencent;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.comp.share.app.BaseShareApp;
import com.obvenex.shengqi.comp.share.app.FriendsShare;
import com.obvenex.shengqi.comp.share.app.MyQQShare;
import com.obvenex.shengqi.comp.share.app.QQFriendsShare;
import com.obvenex.shengqi.comp.share.app.SmsShare;
import com.obvenex.shengqi.comp.share.app.WeChatShare;
import com.obvenex.shengqi.comp.share.app.bean.ShareMessage;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.util.ColorfulWords;
import com.obvenex.shengqi.util.TextViewUtil;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.req.InviteCodeGetRequest;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;

import java.util.ArrayList;
import java.util.List;

public class ShareMainActivity extends Activity implements AdapterView.OnItemClickListener {
	public static final String USE_DEFAULT = "USE_DEFAULT";
	public static final String SHARE_MSG_JSON = "SHARE_MSG_JSON";
	/**
	 * Shared with MyQQShare and QQFriendsShare, which skip sending while it is still null.
	 */
	public static Tencent mTencent = null;
	private GridView gridview; 
	private List<BaseShareApp> apps = new ArrayList<BaseShareApp>();
	private ListAdapter mAdapter;
	private String invidCode;
	private boolean  useDefine = false;
	/**
	 * Must be set before launching with USE_DEFAULT true, because onItemClick sends it as is.
	 */
	public static ShareMessage smsg ;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_share_main);
		
		Bundle bunde = this.getIntent().getExtras();
		if(bunde != null){
			// A missing extra leaves useDefine false.
			useDefine = bunde.getBoolean(USE_DEFAULT); 
		}
		gridview = (GridView) findViewById(R.id.gridview);

		// The order matters: grid positions index this same list in onItemClick, and
		// onActivityResult expects the QQ friend entry at index 3.
		apps.add(new SmsShare(this));
		apps.add(new WeChatShare(this));
		apps.add(new FriendsShare(this));
		apps.add(new MyQQShare(this));
		apps.add(new QQFriendsShare(this));

		mAdapter = new ListAdapter(this, apps);
		gridview.setAdapter(mAdapter);
		gridview.setOnItemClickListener(this);
		loadQQapp();
		initListener();
		getData();
	}

	private void getData(){
		// Built on the UI thread, so initVariables can touch views; a null or failed result only
		// shows a failure toast and leaves invidCode null.
		Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
				ServerData<String> res = (ServerData<String>)msg.obj;
				if(res != null && res.isSuccess()){
					String code = res.getDefaultData();
					Log.i("INCODE", "Server return code:"+code);
					initVariables(code);
				}else{
					WaMessage.show(ShareMainActivity.this, "获取验证码失败");
				}
			}
		};
		InviteCodeGetRequest getRequest = new InviteCodeGetRequest(handler);
		getRequest.setShowLoadingDialog(true);
		Request<String> paras = new Request<String>();
		// The request carries the current client's token.
		paras.setToaken(ClientManger.getInstance().getClient().getToaken());
		getRequest.setData(paras);
		DataServiceHome.getService(this).request(getRequest);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		if(mTencent != null){
			mTencent.releaseResource();
		}
	}
	
	/**
	 * Stores the code for later messages and renders the invite sentence with only the code in the
	 * variable colour.
	 */
	private void initVariables(String code){
		invidCode = code;
		TextViewUtil.colorfulText((TextView)findViewById(R.id.share_yard), 
				new ColorfulWords(-1, "好友凭你的邀请码", -1), 
				new ColorfulWords(ColorfulWords.VARIABLE_COLOR, code, -1), 
				new ColorfulWords(-1, "加入蜗牛书屋，即可获赠50蜗币，同时，你也将获得50蜗币奖励。", -1));
	}
	
	private void loadQQapp(){
		Runnable loader = new Runnable() {
			@Override
			public void run() {
				// An instance left from an earlier activity is reused instead of creating a new
				// one.
				if(mTencent == null){
					try {
						mTencent = Tencent.createInstance(WaConstant.QQAppId, ShareMainActivity.this);
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
				if(mTencent == null){
					Log.e("Share", "Tencent.createInstance(appId, act); failed");
				}
			}
		};
		// invokelater decides when the loader runs, and mTencent may be null until it has.
		DataServiceHome.getService(this).invokelater(loader);
	}

	@Override
	protected void onStop() {
		super.onStop();
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only the QQ share entry needs the activity result
		apps.get(3).onActivityResult(requestCode, resultCode, data);
	}
	  

	private void initListener() {
		View.OnClickListener close = new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
				ActivitySwitchHelper.fadeInOut(ShareMainActivity.this);
			}
		};
		findViewById(R.id.multifold_submit).setOnClickListener(close);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		
		BaseShareApp app = apps.get(position);
		// With useDefine set, the prepared static message goes through sendMsg. Otherwise an
		// invite message is built and passed to sendTextMsg.
		if(useDefine){
			app.sendMsg(smsg);
		}else{
			ShareMessage msg = new ShareMessage();
			// The link carries phone, invite code and host as query values, e.g.
			// ...?phone=P&invide=C&ip=H. invidCode stays null until the server response has been
			// handled.
			String url = WaConstant.HOST_URL+"/obvenex/washare/invide/html/bookinvide.html?phone="+ClientManger.getInstance().getPhone()+"&invide="+invidCode+"&ip="+WaConstant.HOST;
			msg.setUrl(url);
			msg.setUserName(ClientManger.getInstance().getUserName());
			msg.setTitle("你的好友"+msg.getUserName()+"邀请你加入《"+WaConstant.APP_NAME+"》");
			msg.setInviteCode(invidCode);
			// The local icon path is the image loader's cache location for the user's icon URL.
			// WeChatShare uses a bundled image when no file exists there.
			String path = ImgLoaderConfig.getInstance(this).getCachDir(ClientManger.getInstance().getIconUrl()).getAbsolutePath();
			msg.setLocalIcon(path);
			msg.setUrlIcon(ClientManger.getInstance().getIconUrl());
			app.sendTextMsg(msg);
		}
		
		// The activity closes right after handing off, whatever the share outcome.
		finish();
	}
}
