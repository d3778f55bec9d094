/*
 * Keeps one shared registration state: a RegistBeanHelper filled from the signed-in user and main
 * class or from the device location, plus the activation code the server returns. sendActiveMsg
 * requests a code asynchronously, and its handler stores the reply both in the instance field
 * validString and in the static sentCode. isActiveMsgValid checks input against validString,
 * regist checks against sentCode, and timeOut clears sentCode so regist fails until a new code
 * arrives. refresh swaps in a new bean, so a bean taken earlier from getRegist keeps the old
 * values.
 */
package com.obvenex.shengqi.client.regist;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.bean.MobileVCodeGetRequest;
import com.obvenex.shengqi.client.regist.bean.RegistBeanHelper;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.bean.Position;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.util.SolidPatternUtil;

public class RegistService implements IRegistService{
	private static RegistService instance=null;
	private static Object lock=new Object();
	/**
	 * Code from the last successful send, cleared by timeOut; regist rejects an empty code before
	 * comparing, so a cleared value matches no input.
	 */
	private static String sentCode="";
	private String validString;
	private RegistBeanHelper regist=new RegistBeanHelper();
	private RegistService() {
	}
	
	/**
	 * The outer check skips locking once the instance exists; the inner check stops two threads
	 * that both saw null from each building one.
	 */
	public static RegistService getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null)
				instance=new RegistService();
				
			}
		}
		return instance;
	}


	@Override
	public void synlocalinfo(Context cont) {
		IObvenexApp app = ObvenexApplicationHolder.getInstance().getApplication();
		Position pos  = app.getLoactionService().getPosition();
		regist.setProvinceName(pos.getProvinceName());
		regist.setCityName(pos.getCityName());
		regist.setZoneName(pos.getZoneName());
		regist.setProvinceId(pos.getProvinceId());
		regist.setCityId(pos.getCityId());
		regist.setZoneId(pos.getZoneId());
		
	}

	@Override
	public void refresh() {
		// Earlier values are dropped, including any region set by synlocalinfo.
		regist=new RegistBeanHelper();
		ClientManger manager=ClientManger.getInstance();
		regist.setMobile(manager.getClient().getUser().getMobile());
		regist.setName(manager.getClient().getUser().getName());
		// The main class is used only when its city id is positive; null or 0 falls back to the
		// location, from which only the city id is copied.
		if(manager.getMainClass()!=null&&manager.getMainClass().getCityId()!=null&&manager.getMainClass().getCityId()>0){
		ClassInfo info=manager.getMainClass();
		regist.setProvinceName(info.getProvinceName());
		regist.setCityName(info.getCityName());
		regist.setZoneName(info.getZoneName());
		regist.setSchoolName(info.getSchoolName());
		regist.setGradeNameId(info.getGradeNameId());
		regist.setClassName(info.getClassName());
		regist.setProvinceId(info.getProvinceId());
		regist.setCityId(info.getCityId());
		regist.setZoneId(info.getZoneId());
		regist.setSchoolId(info.getSchoolId());
		regist.setGradeId(info.getGradeId());
		regist.setClassId(info.getClassId());
		regist.setStudyno(info.getStudyNo());

		}else{
			IObvenexApp app = ObvenexApplicationHolder.getInstance().getApplication();
			Position pos  = app.getLoactionService().getPosition();
			regist.setCityId(pos.getCityId());

		}

	}

@Override
public void sendActiveMsg(String phoneNo) {
	// A null number reuses the stored mobile; any other value replaces it.
	if(phoneNo==null)
	phoneNo=regist.getMobile();
	else
		regist.setMobile(phoneNo);
	// The no-argument Handler binds to the calling thread's Looper, so this method must run on a
	// thread that has one.
	Handler handler=new Handler(){
		@Override
		public void handleMessage(Message msg) {
			if(msg!=null){
				Result<String> res=(Result<String>) msg.obj;
				// Only an OK reply carrying data updates the code; a failure keeps whatever code
				// was stored before.
				if(res!=null&&res.getResult()==ErrorCode.OK&&res.getDefaultData()!=null){
					validString=res.getDefaultData();
					sentCode=validString;
				}
			}
		}
	};
	Request<String> paras=new Request<String>();
	paras.setDefault(phoneNo);
	MobileVCodeGetRequest getReq=new MobileVCodeGetRequest(handler);
	getReq.setData(paras);
	try {
		// If the data service is not initialised the stack trace is printed and no code is sent.
		DataServiceHome.getService().request(getReq);
	} catch (NotInitException e) {
		e.printStackTrace();
	}
}

@Override
public boolean isActiveMsgValid(String code) {
	// Surrounding whitespace in the input is ignored; code must be non-null since trim is called
	// on it.
	return code.trim().equals(validString);
}

@Override
public String regist(String phonenum, String crc, boolean isChecked) {
	if(phonenum.length()==0){
		return "请输入电话号码！";	
		}
	if(!SolidPatternUtil.isPhoneNumberValid(phonenum)){
		return "电话格式不正确,请检查！";
	}
	if(crc.length()==0){
			return "请输入激活码！";	
			}
	if(!crc.equals(sentCode))
	return "激活码不正确！";
	if(!isChecked)
		return "请先阅读百度协议！！";
	return "注册成功！";
}


@Override
public String timeOut() {
	sentCode="";
	return "超时，需要重新发送激活码！";
}

@Override
public RegistBeanHelper getRegist() {
	// Returns the live bean, so callers' edits change this service's state.
	return regist;
}

}
