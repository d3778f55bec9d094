/*
 * Builds and sends the user account calls: login, sign-up, refresh and update. Each method fills a
 * Request bean with a default payload and sometimes a data part. It wraps the bean in the matching
 * RequestObject subclass with the caller's Handler and passes it to the IDataService from
 * DataServiceHome. login and addUser read the current position from the application's
 * LocationService and use the Context form of getService. request and update use the no-argument
 * getService and catch NotInitException; when it is thrown, nothing is sent.
 */
package com.obvenex.shengqi.volute.client.req;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.LocationService;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.volute.client.invi.InvitecodeRequest;

import java.util.HashMap;
import java.util.Map;

/**
 * 用户基本信息服务
 *
 */
public class UserBasicService {
	
	/**
	 * 尝试登陆,因为认证是通过手机号码来.所以这里是直接使用手机号码来进行的登陆
	 * @param handler 回调
	 */
	public void login(String mobile,Handler handler,Context context){
		LocationService lcs = ObvenexApplicationHolder
				.getInstance().getApplication().getLoactionService();
		Position pos = lcs.getPosition();
		Request<UserBasic> requestBean = new Request<UserBasic>();
		UserBasic userBasic = new UserBasic();
		// Long.parseLong throws NumberFormatException for null, empty or non-digit input, so
		// mobile must be plain digits; for example, "123" becomes 123L.
		userBasic.setMobile(Long.parseLong(mobile));
		userBasic.setLatitude(pos.getLatitude());
		userBasic.setLongitude(pos.getLongitude());
		// Only login attaches the client's toaken to the bean; addUser sets none.
		requestBean.setToaken(ClientManger.getInstance().getClient().getToaken());
		requestBean.setDefault(userBasic);
		UserLoginRequest request = new UserLoginRequest();
		request.setData(requestBean);
		request.setHandler(handler);
		IDataService service = DataServiceHome.getService(context);
		service.request(request);
	}
	/**
	 * 增加用户,使用当前用户的手机号码及位置,可附带邀请码
	 * @param inviteNumber 邀请码,可为空
	 * @param handler 回调
	 */
	public void addUser(String inviteNumber,Handler handler,Context context){
		ClientManger magr = ClientManger.getInstance();
		LocationService lcs = ObvenexApplicationHolder
				.getInstance().getApplication().getLoactionService();
		Position pos = lcs.getPosition();
		Request<Map<String,String>> requestBean = new Request<Map<String,String>>();
		Map<String,String> map = new HashMap<String,String>(0);
		// The mobile number comes from the stored client user, not from a parameter, and the
		// coordinates are sent as text; for example, a longitude of 116.4 becomes "116.4".
		map.put("mobile", magr.getClient().getUser().getMobile());
		map.put("longitude", String.valueOf(pos.getLongitude()));
		map.put("latitude", String.valueOf(pos.getLatitude()));
		requestBean.setDefault(map);
		// A null or empty invite code leaves the data part unset, so "" sends the same request as
		// null; otherwise the code goes under KEY_INVCODE.
		if(inviteNumber != null && !inviteNumber.isEmpty()){
			HashMap<String,Object> data = new HashMap<>();
			data.put(InvitecodeRequest.KEY_INVCODE, inviteNumber);
			requestBean.setData(data);
		}
		
		AddUserRequest request = new AddUserRequest();
		request.setData(requestBean);
		request.setHandler(handler);
		IDataService service = DataServiceHome.getService(context);
		service.request(request);
	}
	
	/**
	 * 获取用户基本信息,用于刷新
	 * @param userid
	 */
	public void request(Long userid,Handler handler){
		Request<Map<String, Object>> requestBean = new Request<>();
		//请求Map
		HashMap<String,Object> map = new HashMap<>(0);
		//设置请求者ID
		map.put("userid", userid);
		requestBean.setDefault(map);
		//设置请求内容
		HashMap<String,Object> data = new HashMap<>(0);
		requestBean.setData(data);
		
		UserBasicRequest request = new UserBasicRequest();
		request.setData(requestBean);
		//处理中断类型
		request.setHandler(handler);
		try{
		IDataService service = DataServiceHome.getService();
		service.request(request);
		}catch(NotInitException e){
			e.printStackTrace();
		}
	}
	
	public void update(Map<String,String> map, Handler handler){
		try{
		IDataService service = DataServiceHome.getService();
		ClientManger mgr = ClientManger.getInstance();
		// Nothing is sent unless a user id above zero is known; the handler then gets no message
		// either.
		if(mgr.getUserId() > 0){
			Request<Map<String,String>> requestBean = new Request<Map<String,String>>();
			// The caller's map is changed in place, with userid added as a string; for example, id
			// 42 becomes "42".
			map.put("userid", "" + mgr.getUserId());
			requestBean.setDefault(map);
			ModifyUserRequest request = new ModifyUserRequest();
			request.setData(requestBean);
			request.setCach(false);
			request.setUseCach(false);
			request.setHandler(handler);
			service.request(request);
			}
		}catch(NotInitException e){
			e.printStackTrace();
		}
	}
	
	public void update(Map<String,String> map){
		// new Handler(Callback) binds to the calling thread's Looper, so this overload must run on
		// a thread that has one. Every reply message, success or not, triggers synUpdateClient.
		Handler handler = new Handler(new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				//修改完成后同步更新本地用户
				ClientManger.getInstance().synUpdateClient();
				return true;
			}
		});
		this.update(map, handler);
		
	}
}
