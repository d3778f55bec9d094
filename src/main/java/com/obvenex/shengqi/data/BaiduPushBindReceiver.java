package com.obvenex.shengqi.data;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.gloable.bean.Person;

import java.util.List;

/**
 * Receiver for push callbacks. onBind keeps the channel id and sends it to the server only when it
 * differs from the user's stored one. A notification click opens the activity named in this
 * receiver's meta-data.
 */
public class BaiduPushBindReceiver extends PushMessageReceiver {
	/** TAG to Log */
	private static final String TAG = "BPUSH";
	
	/**
	 * Resolved by initInput from the "activity_name" meta-data (on bind and on a click); while it
	 * is null, a notification click opens nothing.
	 */
	private Class<?> targetActifity=null;
	
	private BookMsgBroadcastManager bookBroadcast=new BookMsgBroadcastManager();
	/**
	 * 调用PushManager.startWork后，sdk将对push
	 * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
	 * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
	 * 
	 * @param context
	 *            BroadcastReceiver的执行Context
	 * @param errorCode
	 *            绑定接口返回值，0 - 成功
	 * @param appid
	 *            应用id
	 * @param userId
	 *            应用user id
	 * @param channelId
	 *            应用channel
	 * @param requestId
	 *            向服务端发起的请求id
	 */
	@Override
	public void onBind(Context context, int errorCode, String appid,
			String userId, String channelId, String requestId) {
		Log.i(TAG, "errorCode1=" + errorCode + " appid=" + appid
					+ " userid=" + userId + " channelId="
					+ channelId+" requestid="+requestId);
		
		// Runs before the error-code check, so the click target is looked up even when binding
		// fails.
		initInput(context);

		if (errorCode == 0) {
			// A successful bind with a null or blank channel id stores nothing and skips the
			// server update.
			if(channelId==null || channelId.trim().length()==0){
				Log.i(TAG,"Push bind success but not return channelid.");
				return;
			}
			
			//Save local in memory
			ObvenexApplication obvenexAPP=(ObvenexApplication)ObvenexApplicationHolder.getInstance().getApplication();
			// Kept in memory before the user check, so the id is available even when no user is
			// set up yet.
			obvenexAPP.setLocalChannelid(channelId);
			
			//Check channel id
			Person user=ClientManger.getInstance().getClient().getUser();
			// A user id of -1 means no user yet; the server is not updated then.
			if(user.getUserid()==-1){
				Log.i(TAG,"User not init. cancel update server channel.");
				return;
			}
			
			//Flush to db and server
			if(!channelId.equals(user.getChannelid())){
				// Only a changed channel id triggers the database and server write; an equal id
				// skips the round trip.
				ClientManger.getInstance().flushtoDbandSvr();
				Log.i(TAG,"channelid changed update to server. oldchannelid="+user.getChannelid()+" new channelid="+channelId);
			}else{
				Log.i(TAG,"channelid not change needn't update to server.");
			}
		}
	}
	
	private void initInput(Context context){
		try {
			// Reads this receiver's own manifest meta-data. Any lookup or class-loading failure is
			// only printed and leaves the previous target as it was.
			ActivityInfo actInfo = context.getPackageManager()
											.getReceiverInfo(new ComponentName(context, BaiduPushBindReceiver.class),
													PackageManager.GET_META_DATA);
			String activity = actInfo.metaData.getString("activity_name");
			// A missing "activity_name" entry keeps the current target.
			if(activity!=null)
				targetActifity=Class.forName(activity);
			Log.i("WAWA","activity_name:" + activity );
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * delTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
	 * @param sucessTags
	 *            成功删除的tag
	 * @param failTags
	 *            删除失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onDelTags(Context context, int errorCode,
			List sucessTags, List failTags, String requestId) {
	}

	/**
	 * listTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示列举tag成功；非0表示失败。
	 * @param tags
	 *            当前应用设置的所有tag。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onListTags(Context context, int errorCode, List tags,
			String requestId) {
	}

	/**
	 * 接收透传消息的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param message
	 *            推送的消息
	 * @param customContentString
	 *            自定义内容,为空或者json字符串
	 */
	@Override
	public void onMessage(Context context, String message,
			String customContentString) {
		Log.i("PUSH", "title: "+message+" custom content: "+customContentString);
	}

	/**
	 * 接收通知到达的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationArrived(Context context, String title,
			String description, String customContentString) {
		Log.i("PUSH", "title: "+title+" detail:"+description+" custom content: "+customContentString);
		// Arrived notifications are forwarded as a local broadcast; clicks are handled in
		// onNotificationClicked.
		bookBroadcast.notifyLocalActivity(context, title, description, customContentString);
	}

	/**
	 * 接收通知点击的函数。
	 * 
	 * @param context
	 *            上下文
	 * @param title
	 *            推送的通知的标题
	 * @param description
	 *            推送的通知的描述
	 * @param customContentString
	 *            自定义内容，为空或者json字符串
	 */
	@Override
	public void onNotificationClicked(Context context, String title,
			String description, String customContentString) {
		Log.i("PUSH", "clicked title: "+title+" detail:"+description+" custom content: "+customContentString);
		initInput(context);
		if(targetActifity!=null){
			Intent intent=new Intent(context,targetActifity);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * setTags() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。
	 * @param sucessTags
	 *            设置成功的tag
	 * @param failTags
	 *            设置失败的tag
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onSetTags(Context context, int errorCode,
			List sucessTags, List failTags, String requestId) {
	}

	/**
	 * PushManager.stopWork() 的回调函数。
	 * 
	 * @param context
	 *            上下文
	 * @param errorCode
	 *            错误码。0表示从云推送解绑定成功；非0表示失败。
	 * @param requestId
	 *            分配给对云推送的请求的id
	 */
	@Override
	public void onUnbind(Context context, int errorCode, String requestId) {
	}
}
