/*
 * Builds random Chinese names from the pools that NameReader fills. The constructor keeps
 * references to the reader's lists, so initResource must run before getRandomName draws; otherwise
 * an empty pool makes Random.nextInt(0) throw. getRandomName picks a character count and a
 * double-surname flag, and RandomGenerate joins a surname and a given name from the matching
 * pools.
 */
package com.obvenex.shengqi.resource;

import android.content.res.Resources;

import java.util.ArrayList;
import java.util.Random;

public class NameResource {
	private Random rnd;
	private ArrayList<String> first1;
	private ArrayList<String> first2;
	private ArrayList<String> given1;
	private ArrayList<String> given2;
	private static NameResource instance=null;
	private NameResource(){
		NameReader nr=NameReader.getInstance();
		this.first1=nr.first1;
		this.first2=nr.first2;
		this.given1=nr.given1;
		this.given2=nr.given2;
		rnd=new Random();
	}
	
	/**
	 * 单例实现
	 */
	public static NameResource getInstance(){
		if(instance==null){
			instance =new NameResource();
		}
		return instance;
	}

	/**
	 * 加载名字资源
	 */
	public void initResource(Resources res){
		NameReader.getInstance().initResource(res);
	}
	
	/**
	 * 随机生成中文汉字
	 */
	public String getRandomName(){ 
		
			// md is 0..999, and fx holds for multiples of 3. For md 6, fx is true and number is
			// 1+0+2=3. For md 7, fx is false and number is 1+1+1=3.
			int  md=(int)(Math.random()*1000);	
			boolean fx =md%3==0;
			int number=fx?1+md%2+2:1+md%2+1;//名字字数：复姓3到4，否则2到3
		
			return RandomGenerate(number,fx);
	} 
	
	
	
	
	
	/**
	 * 从名字库中根据字数个数，随机生成名字
	 */
	private String RandomGenerate(int number,boolean fuxing)
	{
		String name="";
		switch(number)
		{
		case 1:
			if(fuxing) name="张飞";
			else name=given1.get(rnd.nextInt(given1.size()));
			break;
		case 2:
			if(fuxing) name="关羽";
			else name=first1.get(rnd.nextInt(first1.size()))+given1.get(rnd.nextInt(given1.size()));
			break;
		case 3:				
			if(fuxing)
			{
				name=first2.get(rnd.nextInt(first2.size()))+given1.get(rnd.nextInt(given1.size()));
			}
			else
			{
				// About 70% of non-double three-character names take a single surname plus a
				// two-character given name, and the rest take a double surname plus one character.
				if(rnd.nextFloat()>0.3F)
				name=first1.get(rnd.nextInt(first1.size()))+given2.get(rnd.nextInt(given2.size()));
				else 
				{
					name=first2.get(rnd.nextInt(first2.size()))+given1.get(rnd.nextInt(given1.size()));
				}
			}
			break;
		case 4:
			name=first2.get(rnd.nextInt(first2.size()))+given2.get(rnd.nextInt(given2.size()));
			break;
			
		}
		
		return name;
	}
}
