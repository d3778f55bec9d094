/*
 * Loads JSON results from a server behind an in-memory cache and local files. Raw response text is
 * cached in a concurrent map under url concatenated with the local path, held by soft references,
 * and copied to the local file when a path is given. loadRes returns a good local result at once
 * and also starts a background request whose parsed result reaches the caller's Handler as message
 * what 0. If no good local copy exists, it returns null and the Handler gets the only answer.
 * constructResult turns raw text into a Result, mapping absent text to NETWORK_ERROR and
 * unparsable text to DATA_ERROR.
 */
package com.obvenex.shengqi.resource;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.gloable.waactivity.WaActivity;
import com.obvenex.shengqi.tool.request.ClientRequest;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.util.FileUtil;
import com.obvenex.shengqi.util.JsonUtil;

import java.lang.ref.SoftReference;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@SuppressWarnings("rawtypes")
public class ResourcePool{
	private static volatile ResourcePool instance=null;
	/**
	 * The garbage collector may clear a soft reference while its key stays, so get() on an entry
	 * can return null.
	 */
	private Map<String,SoftReference<String>> resCache;
	private static Object lock=new Object();
	private ResourcePool(){
		resCache=new ConcurrentHashMap<String,SoftReference<String>>(0);
	}
	/**
	 * Double-checked locking; the volatile field keeps other threads from seeing a half-built
	 * pool.
	 */
	public static ResourcePool getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null){
					instance=new ResourcePool();
				}
			}
		}
		return instance;
	}

	/**
	 * 数据加载
	 * 首先尝试在本地寻找相关数据，如果存在则返回，并调用掉异步加载，加载数据后对数据进行更新。
	 * 如果本地没有搜索到数据则进行请求。
	 * @param url
	 * @param local
	 * @param handler
	 * @param requestBean
	 * @param reference
	 * @return
	 */
	public <T> Result<T> loadRes(String url,String local,Handler handler,Request<?> requestBean
			,TypeReference<Result<T>> reference){
		return loadRes(url, local, handler, requestBean,true,reference);
	}
	
	private <T> Result<T> loadRes(String url,String local,Handler handler,Request<?> requestBean
			,boolean update,TypeReference<Result<T>> reference){
		Result<T> result;
		result=loadFromLocal(url,local,reference);
		// A missing or non-OK local result still starts the request but returns null, so the
		// caller waits on the Handler. An OK one is returned and, when update is true, refreshed
		// in the background; the public overload always passes true.
		if(result==null||result.getResult()!=ErrorCode.OK){ 
			asyLoadFromRemote(url,local, handler, requestBean,reference);
			result=null;
		}else{
			if(update){
				asyLoadFromRemote(url,local, handler,requestBean,reference);
			}
		}
		return result;
	}
	
	
	
	/**
	 * 异步加载远程数据
	 * @param url
	 * @param handler
	 * @param requestBean
	 * @param reference
	 */	
public <T> void asyLoadFromRemote(String url,Handler handler,Request<?> requestBean
		,TypeReference<Result<T>> reference){
	// With an empty local path the response is cached under the url alone and no file is written.
	asyLoadFromRemote(url,"", handler, requestBean,reference);
}
	/**
	 * 异步加载远程数据
	 * @param url
	 * @param local
	 * @param handler
	 * @param requestBean
	 * @param isCache
	 * @param reference
	 */
	public <T> void asyLoadFromRemote(final String url, final String local,final Handler handler
			,final Request<?> requestBean,final boolean isCache 
			,final TypeReference<Result<T>> reference){
		Log.e("EXER_LOAD", "begin loadasy");
		new Thread(){
			public void run() {
				// The post runs on the new thread, so exetHandler and sendMessage run there too,
				// and the Handler delivers the result on its own looper.
				String res=ClientRequest.post(url, requestBean);
				exetHandler(handler,res,reference,isCache,url,local);
			};
		}.start();
		Log.e("EXER_LOAD", "end loadasy");
	}
	
	public <T>void asyLoadFromRemote(String url,String local,Handler handler,Request<?> requestBean
			,TypeReference<Result<T>> reference){
		asyLoadFromRemote(url, local, handler, requestBean,true,reference);
	}
	
	/**
	 * 通过返回的json数据构建结果对象，包括对错误信息的处理
	 * @param res
	 * @param reference
	 * @return
	 */
	private <T>Result<T> constructResult(String res,final TypeReference<Result<T>> reference){
		return constructResult(res, reference,false);
	}
	
	private <T>Result<T> constructResult(String res,final TypeReference<Result<T>> reference,boolean isCache){
		Result<T> result;
		
		// A null response or one starting with "null" counts as a network failure, and a parse
		// that yields null becomes a data error.
		if(res==null||res.startsWith("null")){
			result=new Result<T>();
			result.setResult(ErrorCode.NETWORK_ERROR);
			result.setMsg(ErrorCode.getMsg(ErrorCode.NETWORK_ERROR));
		}else{
			result=JsonUtil.getObject(res, reference);
		}
		if(result==null){
			result=new Result<T>();
			result.setResult(ErrorCode.DATA_ERROR);
			result.setMsg(ErrorCode.getMsg(ErrorCode.DATA_ERROR));
		}
		// Cached reads stay silent. Fresh results show the error text for a non-OK code and any
		// server showmsg, and failures while showing are only logged.
		if(!isCache){
			try{
					if(result.getResult()!=ErrorCode.OK){
						WaActivity.showMessage(ErrorCode.getMsg(result.getResult()));
					}
					String showmsg=result.getShowmsg();
					if(showmsg!=null&&!showmsg.isEmpty()){
						WaActivity.showMessage(showmsg);
					}
			}catch(Exception e){
				Log.e("AAAAAAA", "",e);
			}
		}
		return result;
	}
	
	/**
	 * 从网络加载指定资源，会自动将其更新到本地，如果没有指定本地储存地址，就不会更新到本地了
	 * 返回结果,注意，该方法会涉及到网络操作，一定要在非UI主线程下进行使用
	 * @param url
	 * @param reference
	 * @return
	 */
	public <T> Result<T> loadFromRemote(String url,String local,Request<?> requestBean
			,TypeReference<Result<T>> reference){
		String res;
		// Blocks on the network, so it must run off the UI thread.
		if(requestBean==null){
			res=ClientRequest.post(url);
		}else{
			res=ClientRequest.post(url, requestBean);
		}
		WaActivity.closeDialog();
		// Caches even a null response. A later loadFromLocal for this key then finds the entry,
		// gets null text and reports NETWORK_ERROR instead of reading the file.
		resCache.put(url+local, new SoftReference<String>(res));
		if(local!=null&&!local.isEmpty()){
			updateLocal(local, res);
		}
		return constructResult(res, reference);
	} 
	
	public <T> Result<T> loadFromRemote(String url,String local
			,TypeReference<Result<T>> reference){
		return loadFromRemote(url, local,null, reference);
	}
	
	private void updateLocal(String local,String res){
		FileUtil.writeTxtFile(res, local);
	}
	
	/**
	 * 加载本地资源,先尝试从资源池中获取相关资源，如果资源池中没有，则至本地寻找
	 * @param url
	 * @param local
	 * @param reference
	 * @return
	 */
	public <T> Result<T> loadFromLocal(String url,String local
			,TypeReference<Result<T>> reference){
		Result<T> result;
		
		
		if(url!=null&&!url.isEmpty()){
			String key=url+local;
			if(resCache.containsKey(key)){
				// A cleared soft reference hands null here, giving NETWORK_ERROR rather than a
				// file read.
				result=constructResult(resCache.get(key).get(),reference,true);
			}else{
				String json=FileUtil.readTxtFile(local);
				// Null file text is not cached, and constructResult maps it to NETWORK_ERROR.
				if(json!=null){
					resCache.put(key,new SoftReference<String>(json));
				}
				
				result=constructResult(json,reference,true);
			}
		}else{
			// Without a url the cache is skipped and the file is read on every call.
			result=loadFromLocal(local, reference);
		}
		return result;
	}
	public <T> Result<T> loadFromLocal(String local
			,TypeReference<Result<T>> reference){
		return constructResult(FileUtil.readTxtFile(local),reference,true);
	} 
	
	public void writeToLocal(String local,Object res){
		updateLocal(local, JsonUtil.createJsonString(res));
	} 
	
	/**
	 * Parses the GET response into cls and sends it as message 0; unlike exetHandler this needs a
	 * non-null handler.
	 */
	public <T> void get(final String url,final String param,final Handler handler,final Class<?> cls){
		new Thread(){
			public void run() {
				String res=ClientRequest.get(url,param);
				Message msg=handler.obtainMessage(0, JsonUtil.getObject(res, cls));
				handler.sendMessage(msg);
			}
		}.start();
	}
	
	
	private <T> void exetHandler(Handler handler,String res ,TypeReference<Result<T>> reference,
			boolean isCache ,String url,String local){
		// The Handler gets the parsed result first, error results included. Caching and the file
		// write follow only for non-null text.
		if(handler!=null){
			Message msg=handler.obtainMessage(0, constructResult(res,reference));
			handler.sendMessage(msg);
		}
		if(res!=null){
			if(isCache){
				resCache.put(url+local, new SoftReference<String>(res));
			}
			if(local!=null&&!local.isEmpty()){
				updateLocal(local, res);
			}
		} 
	}
}
