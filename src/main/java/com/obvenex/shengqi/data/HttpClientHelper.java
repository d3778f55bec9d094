/*
 * Sends HTTP requests with Apache Commons HttpClient and turns the replies into Result objects.
 * post and exe_get build their parameters by reflection from a model's public getters via
 * genPairs, postJson sends the model as a JSON body, and postFile sends a multipart form. Each
 * hands its prepared method to exec, which runs it on a fresh client, parses a 200 reply as UTF-8
 * JSON into the requested type and releases the connection. donwload instead returns the open
 * response stream for the caller to read.
 */
package com.obvenex.shengqi.data;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.para.DataIgnore;
import com.obvenex.shengqi.data.para.DataModel;
import com.obvenex.shengqi.data.para.DataPara;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpMethodBase;
import org.apache.commons.httpclient.HttpStatus;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.SimpleHttpConnectionManager;
import org.apache.commons.httpclient.methods.GetMethod;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.commons.httpclient.methods.StringRequestEntity;
import org.apache.commons.httpclient.methods.multipart.FilePart;
import org.apache.commons.httpclient.methods.multipart.MultipartRequestEntity;
import org.apache.commons.httpclient.methods.multipart.Part;
import org.apache.commons.httpclient.methods.multipart.StringPart;
import org.apache.commons.httpclient.params.HttpClientParams;
import org.apache.commons.httpclient.params.HttpConnectionManagerParams;
import org.apache.commons.httpclient.params.HttpMethodParams;
import org.apache.commons.httpclient.util.EncodingUtil;

public class HttpClientHelper {

	public static final String CODIING_TYPE = "utf-8";

	private static final String GET_SEQ = "?";
	private static final String TAG="HTTP";
	private static final String GETMETHOD="get";
	private static final String JSON_CONTENT="application/json";
	/**
	 * Timeouts in milliseconds: 30 s to connect and 120 s per socket read, set on each client in
	 * exec and donwload.
	 */
	private static final int CONN_TIME_OUT=30000;
	private static final int READ_TIME_OUT=120000;
	
	public <T> Result<T> postFile(String url,
			String file,String[] keys,String[] values, TypeReference<T> refType) {
		try{
		PostMethod postMethod = new PostMethod(url);
		// One slot per key plus a last one for the file; values needs at least as many entries as
		// keys. A missing file raises an IOException from FilePart, which is caught and gives a
		// null return rather than a Result.
		Part[] parts=new Part[keys.length+1];
		for(int i=0;i<keys.length;i++){
			parts[i]=new StringPart(keys[i],values[i]);
		}
		File f=new File(file);
		parts[parts.length-1]=new FilePart(f.getName(),f);
		postMethod.setRequestEntity(new MultipartRequestEntity(parts, postMethod.getParams()));
		return exec(postMethod,refType);
		}catch(IOException e){
			e.printStackTrace();
		}
		return null;
	}
	
	/**
	 * Returns null when the method is null or the call throws, so genPairs then skips that getter.
	 */
	private Object getValue(Object obj,Method method){
		Object value=null;
		if(method!=null){
			try {
				value=method.invoke(obj);
			} catch (Exception e) {
				e.printStackTrace();
			} 
		}
		return value;
	}
	
	/**
	 * Only called for getters already checked to carry DataPara.
	 */
	private String getCustomKey(Method method){
		DataPara dataPara=method.getAnnotation(DataPara.class);
		String key=dataPara.dataKey();
		if(key==null){
			key=getKey(method);
		}
		return key;
	}
	
	
	private String getKey(Method method){
		// Drops the "get" prefix and lowercases the rest, so getUserName gives "username".
		return method.getName().substring(3).toLowerCase();
	}

	/**
	 * NameValuepair[] 查询参数数组
	 * @param model
	 * @return
	 */
	private NameValuePair[] genPairs(Object model) {
		if(model==null){
			return new NameValuePair[0];
		}
		
		// With DataModel on the class only DataPara-marked getters are sent, under their custom
		// keys; without it every getter is sent under its derived key unless marked DataIgnore.
		DataModel annoModel=model.getClass().getAnnotation(DataModel.class);
		// getMethods returns methods in no fixed order, so parameter order in the request can
		// vary.
		Method[] methods=model.getClass().getMethods();
		if(methods==null)
			return new NameValuePair[0];
		List<NameValuePair> plist=new ArrayList<NameValuePair>();
		// getMethods also returns inherited public methods, so inherited getters take part as
		// well, except Object's getClass.
		for(Method theMethod:methods){
			if(theMethod.getName().startsWith("get") && theMethod.getDeclaringClass()!=Object.class){
				Object valueObject=getValue(model,theMethod);
				// A null value leaves its key out of the request entirely.
				if(valueObject==null)
					continue;
				
				if(annoModel!=null){
					DataPara anPara=theMethod.getAnnotation(DataPara.class);
					if(anPara!=null){
						plist.add(new NameValuePair(getCustomKey(theMethod),String.valueOf(valueObject)));
					}
				}else{//No annotation.
					DataIgnore ignore=theMethod.getAnnotation(DataIgnore.class);
					if(ignore==null)
						plist.add(new NameValuePair(getKey(theMethod),String.valueOf(valueObject)));
				}
			}
		}
		NameValuePair[] pairs=new NameValuePair[plist.size()]; 
		plist.toArray(pairs);
		return pairs;
	}

	public <T> Result<T> post(String url,
			Object dataObject, TypeReference<T> refType) {
		PostMethod postMethod = new PostMethod(url);
		HttpMethodParams params=new HttpMethodParams();
		postMethod.setParams(params);
		params.setContentCharset(CODIING_TYPE);
		postMethod.setRequestBody(genPairs(dataObject));
		return exec(postMethod, refType);
	}
	
	public <T> Result<T> postJson(String url,
			Object dataObject, TypeReference<T> refType) {
		String jsonstr=JSON.toJSONString(dataObject);
		Log.i(TAG,jsonstr);
		PostMethod postMethod = new PostMethod(url);
		StringRequestEntity requestEntity=null;
		try {
			requestEntity = new StringRequestEntity(jsonstr,JSON_CONTENT,CODIING_TYPE);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		postMethod.setRequestEntity(requestEntity);
		return exec(postMethod, refType);
	}
	
	public <T> Result<T> exe_get(String url,
			TypeReference<T> refType) {

		GetMethod getMethod = new GetMethod(url);
		HttpMethodParams params=new HttpMethodParams();
		getMethod.setParams(params);
		params.setContentCharset(CODIING_TYPE);
		return exec(getMethod, refType);
	}

	private String initGetPara(NameValuePair[] pairs,String oldurl){
		String formatParams=EncodingUtil.formUrlEncode(pairs, CODIING_TYPE);	 
		int flag=oldurl.indexOf(GET_SEQ);
		if(flag<0)
			return  oldurl+GET_SEQ+formatParams;
		else 
			return oldurl.substring(0, oldurl.indexOf(GET_SEQ)+1)+formatParams;
				
	}
	public <T> Result<T> exe_get(String url, Object model,
			TypeReference<T> refType) {

		NameValuePair[] pairs=this.genPairs(model);
		String dataurl=initGetPara(pairs,url);
		Log.i("GETURL",dataurl);
		GetMethod getMethod = new GetMethod(dataurl);
		HttpMethodParams params=new HttpMethodParams();
		getMethod.setParams(params);
		params.setContentCharset(CODIING_TYPE);
		return exec(getMethod, refType);
	}
	
	private <T> Result<T> exec(HttpMethodBase httpMethod,
			TypeReference<T> refType) {

		// A fresh client per call; the true argument makes its connection manager close the
		// connection when released, so nothing is kept between calls.
		HttpClient hClient = new HttpClient(new HttpClientParams(),new SimpleHttpConnectionManager(true));
		HttpConnectionManagerParams connConfig=hClient.getHttpConnectionManager().getParams();
		connConfig.setConnectionTimeout(CONN_TIME_OUT); 
		connConfig.setSoTimeout(READ_TIME_OUT); 
		Result<T> jResult = new Result<T>();
		try {
			int status = hClient.executeMethod(httpMethod);
			Log.i("HTTP ACT:", "HTTP STATUS:" + status+" URL="+httpMethod.getURI());
			if (status == HttpStatus.SC_OK) {

				byte[] resultByte = httpMethod.getResponseBody();
				Result<T> result = new Result<T>();
				try{
					String jsonStr =EncodingUtil.getString(resultByte, CODIING_TYPE);
					
					Log.i("HTTP ACT:", jsonStr);
					// Only a 200 reply is parsed; its result code is left as Result sets it, while
					// each failure path below sets code 1.
					result.setResponse(JSON.parseObject(jsonStr,refType));
					result.setHttpStatus(status);
					return result;
				}catch(Exception e){
					e.printStackTrace();
					Log.e("HTTP ACT:", "Parse failed");
					jResult.setResult(1);
					jResult.setHttpStatus(status);
					jResult.setMsg("http server response ok,but json data parse failed.");
				}
			}
			else{
				// A non-200 body is only logged; the caller gets code 1 and the status, with no
				// message.
				String jsonStr =EncodingUtil.getString(httpMethod.getResponseBody(), CODIING_TYPE);
				Log.i(TAG,jsonStr);
				jResult.setResult(1);
			}
			jResult.setHttpStatus(status);
		} catch (Exception e) {
			// Network or protocol errors give code 1 and the exception message; the status is not
			// set on this path.
			e.printStackTrace();
			jResult.setResult(1);
			jResult.setMsg(e.getMessage());
		} finally {
			// Runs on every path, including the successful return, because the body has already
			// been read into memory.
			httpMethod.releaseConnection();
		}
		return jResult;
	}
	
	public StreamResult donwload(String url){
		GetMethod getMethod = new GetMethod(url);
		HttpMethodParams params=new HttpMethodParams();
		getMethod.setParams(params);
		params.setContentCharset(CODIING_TYPE);
		// No finally release here: the returned stream still reads from the open connection. A
		// failed download releases it before returning.
		HttpClient hClient = new HttpClient();
		// Unlike exec, this client uses its default parameters and connection manager.
		HttpConnectionManagerParams connConfig=hClient.getHttpConnectionManager().getParams();
		connConfig.setConnectionTimeout(CONN_TIME_OUT); 
		connConfig.setSoTimeout(READ_TIME_OUT); 
		// Fallback with no stream, returned with code 1 when the download fails.
		StreamResult jResult =new StreamResult(null);
		try {
			int status = hClient.executeMethod(getMethod);
			if (status == HttpStatus.SC_OK) {

				InputStream reIn = getMethod.getResponseBodyAsStream();
				StreamResult result=new StreamResult(reIn);
				try{
					// On success the caller gets code 0, the status and the live stream, and must
					// close the stream to free the connection.
					result.setResult(0);
					result.setMsg("server return ok.");
					result.setHttpStatus(status);
					return result;
				}catch(Exception e){
					jResult.setResult(1);
					jResult.setHttpStatus(status);
					jResult.setMsg("http server response ok,but json data parse failed.");
				}
			}
			else{
				jResult.setResult(1);
			}
			jResult.setHttpStatus(status);
		} catch (Exception e) {
			e.printStackTrace();
			jResult.setResult(1);
			jResult.setMsg(e.getMessage());
		}
		getMethod.releaseConnection();
		return jResult;
	}
	
	
}
