/*
 * Keeps two kinds of settings. Static parameters are read once from the raw resource_path
 * properties, and %{name} placeholders in them are resolved recursively. Metadata pairs live in
 * meta.properties under the app file root. Each metadata write reloads the file, sets one key and
 * rewrites the whole file, and each read reloads it. updateOpenTimes does its write on a new
 * thread, and getOpenTimes parses the stored value as an int.
 */
package com.obvenex.shengqi.resource;

import android.content.res.Resources;

import com.obvenex.shengqi.util.IOStreamHelper;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.R;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ResourceManagement{
	private static ResourceManagement manage=null;
	private Properties props;
	/**
	 * Non-greedy, so "%{A}/%{B}" gives two separate matches instead of one spanning both.
	 */
	private static final Pattern regex=Pattern.compile("%\\{.+?\\}");
	private static Object lock=new Object();
	/**
	 * 最后更新配置文件时的版本号
	 */
	public static final String LAST_INSTALL_OR_UPDATE_VERSION="LAST_INSTALL_OR_UPDATE_VERSION";
	public static final String ZONE_SCHOOLS_VERSION = "ZONE_SCHOOLS_VERSION";
	public static final String TODAY_PRASED_TIMES="TODAY_PRASED_TIMES";
	public static final String BASE_PATH="BASE_PATH";
	public static final String SPLIT=",";
	public ResourceManagement(){
		props=new Properties();
	}
	
	public void initResource(Resources newRes){
		load(newRes);
	}
	
	public static ResourceManagement getInstance(){
		synchronized(lock){
			if(manage==null){
				manage=new ResourceManagement();
			}
			return manage;
		}
	}
  
	
	public String getStaticParam(String res){
		if(res==null) return null;
		String base =props.getProperty(res);
		if(base==null) return null;
		Matcher mat=regex.matcher(base);
		while(mat.find()){
			String find=mat.group(0);
			// Replaces the placeholder with the resolved value of the named key: with
			// BASE_PATH=/data and X=%{BASE_PATH}/img, X resolves to /data/img. An unknown key
			// yields null, which makes replace throw NullPointerException.
			base=base.replace(find, getStaticParam(deleteTag(find)));
		}
		return base;
	}
	
	private String deleteTag(String orin){
		// Drops the leading "%{" and the trailing "}", so "%{ROOT}" becomes "ROOT".
		return orin.substring(2, orin.length()-1);
	}
	
	private boolean load(Resources res){
		boolean loaded=true;
		InputStream input=null;
		try {
			input=res.openRawResource(R.raw.resource_path);
			props.load(input);
		}catch(Exception e){
			e.printStackTrace();
			return false;
		}
		finally{
			IOStreamHelper.close(input);
		}
		return loaded;
	}
	
	public void setMetaData(String key,String value){
		setMetaData(key, value, WaConstant.FILE_ROOT_DIRS+"/meta.properties");
	}
	
	/**
	 * Synchronized so concurrent writers, such as several updateOpenTimes threads, do not
	 * interleave their load-set-store cycles; readMetaData takes no lock.
	 */
	private synchronized void setMetaData(String key,String value,String path){
		// A missing or unreadable file gives an empty Properties, so that write stores only this
		// key.
		Properties p=loadProperties(path);
		p.setProperty(key, value);
		storyProperties(path, p);
		
	}
	
	public String readMetaData(String key){
		return readMetaData(key,WaConstant.FILE_ROOT_DIRS+"/meta.properties");
	}
	
	private String readMetaData(String key,String path){
		String value;
		try {
			Properties p=loadProperties(path);
			value=p.getProperty(key);
		} catch (Exception e) {
			e.printStackTrace();
			value=null;
		}
		return value;
	}
	
	private Properties loadProperties(String path){
		Properties p=new Properties();
		FileInputStream input=null;
		try {
			input=new FileInputStream(path);
			p.load(input);
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			IOStreamHelper.close(input);
		}
		return p;
	}
	
	
	private Properties storyProperties(String path,Properties p){
		FileOutputStream output=null;
		try {
			// The false flag truncates, so the file ends up holding exactly p.
			output=new FileOutputStream(path,false);
			p.store(output, "");
		} catch (Exception e) {
			e.printStackTrace();
		}
		finally{
			IOStreamHelper.close(output);
		}
		return p;
	}
	
	/**
	 * Returns at once, so a getOpenTimes called right after may still read the old value.
	 */
	public void updateOpenTimes(final int value,final String key){
		new Thread(){
			@Override
			public void run() {
				ResourceManagement.this.setMetaData(key, String.valueOf(value));
			}
		}.start();
	}
	
	/**
	 * A missing, empty or non-numeric value counts as 0.
	 */
	public int getOpenTimes(String key){
		String value=getInstance().readMetaData(key);
		if(value==null||value.isEmpty()){
			return 0;
		}
		try {
			return Integer.valueOf(value);
		} catch (NumberFormatException e) {
			e.printStackTrace();
			return 0;
		}
	}
}
