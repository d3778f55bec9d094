/*
 * Turns JSON text, given directly or read from a file through FileUtil, into objects with
 * fastjson. It also serializes objects back to JSON, optionally writing the result to a file. Most
 * parse methods log the exception and return null; getObjects returns null without logging, and
 * getKeyMapsList lets exceptions reach the caller.
 */
package com.obvenex.shengqi.util;

import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;

import java.util.List;
import java.util.Map;

public class JsonUtil {
	
	
	public static <T> T getObjectByPath(String path,Class<T> clzz){
		// A missing file makes readTxtFile return null, and that null is passed on to getObject
		// unchanged.
		String s = FileUtil.readTxtFile(path);
		return getObject(s, clzz);
	}

	public static <T> T getObjectByPath(String path,TypeReference<T> type){
		String s = FileUtil.readTxtFile(path);
		try{
			return JSON.parseObject(s, type);
		}catch(Exception e){
			Log.e("", "", e);
		}
		return null;
	}
	@SuppressWarnings("unchecked")
	public static <T> T getObject(String s,T t){
		try{
			// The target class comes from the runtime class of the sample t, so its generic type
			// arguments are lost. A null t throws inside the try, which is logged and returns
			// null.
			return (T)JSON.parseObject(s, t.getClass());
		}catch(Exception e){
			Log.e("", "", e);
		}
		return null;
	}
	public static <T> T getObject(String s,TypeReference<T> type){
		try{
			return JSON.parseObject(s, type);
		}catch(Exception e){
			Log.e("", "", e);
		}
		return null;
	}
	
	public static <T> T getObject(String s,Class<T> clzz){
		try{
			return JSON.parseObject(s, clzz);
		}catch(Exception e){
			Log.e("", "", e);
		}
		return null;
	}
	
	public static <T> List<T> getObjectsByPath(String path,Class<T> clzz){
		String s = FileUtil.readTxtFile(path);
		return getObjects(s, clzz);
	}
	public static <T> List<T> getObjects(String s,Class<T> clzz){
		List<T> entities=null;
		try{
			entities=JSON.parseArray(s, clzz);
		}catch(Exception e){
			// Unlike the other parse methods, a failure here returns null without logging.
			return null;
		}
		return entities;
	}
	public static List<Map<String, String>> getKeyMapsList(String json) {
		return JSON.parseObject(json, new TypeReference<List<Map<String, String>>>(){});
	}

	/**
	 * Writes through writeTxtFile, which replaces the whole file, and returns the JSON whether or
	 * not the write worked.
	 */
	public static String createJsonStringTo(Object o, String path) {
		String s=JSON.toJSONString(o);
		FileUtil.writeTxtFile(s, path);
		return s;
	}
	
	public static String createJsonString(Object o) {
		return JSON.toJSONString(o);
	}
	
	

}
