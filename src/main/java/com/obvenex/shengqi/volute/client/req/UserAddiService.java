/*
 * Sends the additional-info request for one user. request puts the userid in the Request bean's
 * default map and attaches an empty data map. It then binds the caller's Handler to a
 * UserAddiRequest and hands it to the shared IDataService.
 */
package com.obvenex.shengqi.volute.client.req;

import android.os.Handler;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.tool.request.Request;

import java.util.HashMap;
import java.util.Map;

public class UserAddiService {

	public void request(Long userid,Handler handler){
		Request<Map<String, Object>> requestBeanAdit = new Request<>();
		HashMap<String,Object> mapAdit = new HashMap<>(0);
		//设置请求者ID
		mapAdit.put("userid", userid);
		requestBeanAdit.setDefault(mapAdit);
		//设置内容
		HashMap<String,Object> data = new HashMap<>(0);
		requestBeanAdit.setData(data);
		UserAddiRequest request = new UserAddiRequest();
		request.setData(requestBeanAdit);
		//处理中断类型
		request.setHandler(handler);
		// If the data service is not initialised, the exception is only printed: the request is
		// never sent and the handler receives no message.
		try{
			IDataService service = DataServiceHome.getService();
			service.request(request);
		}catch(NotInitException e){
			e.printStackTrace();
		}
	}
}
