/*
 * Holds the logged-in user for the whole app as one shared instance. The constructor loads a
 * ClientInfo from ClientInfoProfile and overlays the user and extra data read from the local
 * account table. getInstance(Context) must run first, since the no-argument getInstance only
 * returns what it built, which is null before that. Replies to login, refresh and the extra-info
 * request go through handlers that write into the shared ClientInfo before passing the same
 * message on to the caller's handler on the main thread.
 */
package com.obvenex.shengqi.client;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.obvenex.shengqi.comm.AccountDataDBService;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.data.para.ModifyChannelidRequest;
import com.obvenex.shengqi.db.AccountTableConfig;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.bean.ClientAditionInfo;
import com.obvenex.shengqi.gloable.bean.ClientInfo;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.gloable.bean.Home;
import com.obvenex.shengqi.gloable.bean.Person;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.client.ClientInfoProfile;
import com.obvenex.shengqi.volute.client.req.UserAddiService;
import com.obvenex.shengqi.volute.client.req.UserBasicService;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 当前登陆的客户端: 用户保存在o_users表中, 其余内容保存在clientinfoprofile中.
 * 没有用户登陆时用户ID为-1.
 */
public class ClientManger {

	private static ClientManger instance = null;

	private Context context;
	private ClientInfoProfile profile;
	private ClientInfo client;
	private AccountDataDBService accountDb;

	private ClientManger(Context context) {
		this.context = context;
		profile = ClientInfoProfile.getInstance(context);
		client = profile.getObject();
		accountDb = new AccountDataDBService(ObvenexApplicationHolder.getInstance().getApplication());
		AccountTableConfig config = new AccountTableConfig();
		List<String> cols = accountDb.getCurrentUser(config);
		Person user = config.wrapterPerson(cols);
		// When wrapterPerson returns null, the client keeps whatever user the profile stored.
		if (user != null) {
			client.setUser(user);
			client.setClientAdit(config.wrapterAddition(cols));
		}
	}

	/**
	 * 程序启动时调用, 从本地数据重新载入客户端
	 */
	public static synchronized ClientManger getInstance(Context context) {
		// No null check: each call builds a fresh manager, reloads it from local storage and
		// replaces the previous instance.
		instance = new ClientManger(context);
		return instance;
	}

	public static ClientManger getInstance() {
		return instance;
	}

	public ClientInfo getClient() {
		return client;
	}

	public Long getUserId() {
		return client.getUser().getUserid();
	}

	public String getUserName() {
		return client.getUser().getName();
	}

	public String getPhone() {
		return client.getUser().getMobile();
	}

	public String getIconUrl() {
		return client.getUser().getIcon();
	}

	public ClassInfo getMainClass() {
		// Takes the first class of the list as the main one; an empty or null list makes this
		// throw.
		return client.getClasses().get(0);
	}

	public ClientAditionInfo getClientAdition() {
		return client.getClientAdit();
	}

	public Home getHome() {
		return client.getHome();
	}

	/**
	 * 服务器返回的用户信息写入本地(o_users及profile)
	 */
	boolean applyClient(Result<ClientInfoBack> res) {
		// A null reply, a non-OK result code or an empty data list leaves the local user
		// untouched.
		if (res == null || res.getResult() != ErrorCode.OK || res.getData() == null || res.getData().isEmpty())
			return false;
		client.initFromRequest(res.getData().get(0), accountDb, res.getToaken());
		// The profile is saved after the update so the stored copy matches the in-memory client
		// for the next getInstance(Context).
		profile.save();
		return true;
	}

	/**
	 * 先写入本地, 再把同一个回复转给handler(可为空)
	 */
	private Handler clientHandler(final Handler handler) {
		return new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean handleMessage(Message msg) {
				// Runs first so the caller's handler already sees the updated client; a failed
				// reply is still passed on, since applyClient only returns false.
				applyClient((Result<ClientInfoBack>) msg.obj);
				// A new message is obtained because the Looper recycles msg after this callback
				// returns.
				if (handler != null)
					handler.sendMessage(handler.obtainMessage(msg.what, msg.obj));
				return true;
			}
		});
	}

	/**
	 * 用当前用户的手机号登陆, 载入附加信息(其中的邀请人由CheckMainActivity读取)后再把登陆回复转给handler
	 */
	public void loginClient(final Handler handler) {
		new UserBasicService().login(client.getUser().getMobile(), clientHandler(new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@Override
			public boolean handleMessage(Message msg) {
				// Obtained before the extra-info request so the login reply, not the extra-info
				// reply, is what handler finally receives.
				final Message reply = handler == null ? null : handler.obtainMessage(msg.what, msg.obj);
				// A user id of zero or less means the login gave no registered user, so the extra
				// info is skipped and the reply is passed on at once; with no caller handler,
				// refreshUserAdd gets null and stores the extra info without a callback.
				if (getUserId() > 0)
					refreshUserAdd(reply == null ? null : new Handler(Looper.getMainLooper(), new Handler.Callback() {
						@Override
						public boolean handleMessage(Message added) {
							reply.sendToTarget();
							return true;
						}
					}));
				else if (reply != null)
					reply.sendToTarget();
				return true;
			}
		})), context);
	}

	/**
	 * 从服务器重新获取当前用户
	 */
	public void refreshClient(Handler handler) {
		// Asks by the current user id; the reply goes through clientHandler, so the local user is
		// updated before handler is called.
		new UserBasicService().request(getUserId(), clientHandler(handler));
	}

	public void tryGetClientInfo(Handler handler) {
		refreshClient(handler);
	}

	/**
	 * 修改完成后同步更新本地用户
	 */
	public void synUpdateClient() {
		refreshClient(null);
	}

	/**
	 * 获取用户附加信息, 写入本地后回调
	 */
	public void refreshUserAdd(final Handler handler) {
		new UserAddiService().request(getUserId(), new Handler(Looper.getMainLooper(), new Handler.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean handleMessage(Message msg) {
				Result<ClientAditionInfo> res = (Result<ClientAditionInfo>) msg.obj;
				if (res != null && res.getResult() == ErrorCode.OK && res.getData() != null && !res.getData().isEmpty()) {
					ClientAditionInfo adit = res.getData().get(0);
					client.setClientAdit(accountDb, adit);
					// The home is rebuilt from address1 only when one is given; a null address1
					// keeps the previous home.
					if (adit.getAddress1() != null)
						client.setHome(new Home(adit.getAddress1()));
				}
				if (handler != null)
					handler.sendMessage(handler.obtainMessage(msg.what, msg.obj));
				return true;
			}
		}));
	}

	/**
	 * 修改附加信息: 先改本地, 再提交服务器
	 */
	public void updateAditionInfo(Map<String, String> map) {
		ClientAditionInfo adit = client.getClientAdit();
		// Only the keys present in map change the local copy. The whole map, including keys not
		// handled here, is still sent to the server by update.
		if (map.containsKey("openreport"))
			adit.setOpenreport(Boolean.parseBoolean(map.get("openreport")));
		if (map.containsKey("address1")) {
			adit.setAddress1(map.get("address1"));
			client.setHome(new Home(map.get("address1")));
		}
		new UserBasicService().update(map);
	}

	/**
	 * 把本机的推送通道ID提交服务器并保存到本地
	 */
	public void flushtoDbandSvr() {
		String channel = ObvenexApplicationHolder.getInstance().getApplication().getLocalChannelid();
		Person user = client.getUser();
		// The channel id is set on the user here and written to the account table after the
		// request is sent.
		user.setChannelid(channel);
		Request<String> requestBean = new Request<String>();
		requestBean.setDefault(channel);
		requestBean.setToaken(client.getToaken());
		HashMap<String, Object> data = new HashMap<String, Object>(1);
		data.put("userid", user.getUserid());
		requestBean.setData(data);
		ModifyChannelidRequest request = new ModifyChannelidRequest();
		request.setData(requestBean);
		request.setHandler(new Handler(Looper.getMainLooper()));
		try {
			DataServiceHome.getService().request(request);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
		// Runs whether or not the request could be sent, since NotInitException is only printed.
		accountDb.updateCurrentUser(user);
	}
}
