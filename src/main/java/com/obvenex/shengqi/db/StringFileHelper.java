/*
 * Reads a UTF-8 text source line by line in pages. One of the open overloads (file path, stream or
 * raw resource) must be called first to set up the reader chain, next then returns successive
 * pages, and close releases the reader, the stream reader and the stream.
 */
package com.obvenex.shengqi.db;

import android.content.Context;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class StringFileHelper {
	
	private final static String CODEING = "UTF-8";
	private InputStream inputStream = null;
	private InputStreamReader inReader = null;
	private BufferedReader bReader = null;
	// 数据抽取行数
	private Integer pageSize = 50;
	
	/**
	 * The page size can only be raised: null or 20 keeps 50, while 80 gives 80.
	 */
	public StringFileHelper(Integer pagesize){
		if(pagesize!=null && pagesize>pageSize){
			this.pageSize =pagesize;
		}
	}
	
	// 打开
	public void open(String filename){
		try {
			// In every open overload, exceptions are printed and not rethrown.
			inputStream = new FileInputStream(new File(filename));
			inReader =new InputStreamReader(inputStream,"UTF-8");
			bReader =new BufferedReader(inReader);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// 打开
	public void open(InputStream srcIn){
		try {
			inputStream = srcIn;
			inReader =new InputStreamReader(inputStream,"UTF-8");
			bReader =new BufferedReader(inReader);
		}catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	// Open
	public void open(Context context,int resid){
		try {
			inputStream =context.getResources().openRawResource(resid);
			inReader =new InputStreamReader(inputStream,"UTF-8");
			bReader =new BufferedReader(inReader);
		}catch (Exception e) {
			e.printStackTrace();
		}
	} 
	
	// 关闭
	public void close(){
		if(bReader!=null){
			try {
				bReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(inReader!=null){
			try {
				inReader.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		if(inputStream!=null){
			try {
				inputStream.close();
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	}
	
	// 读取下一页
	public List<String> next() throws IOException{
		// Returns at most pageSize lines and an empty list once the source is exhausted, never
		// null; with pageSize 50 and 120 lines, calls give 50, 50, 20, then 0.
		List<String> sqls =new ArrayList<String>();
		String line = bReader.readLine();
		int size=1;
		while(line!=null){
			sqls.add(line);
			if(size==pageSize){
				break;
			}
			line = bReader.readLine();
			size++;
		}
		return sqls;
	}
	

}
