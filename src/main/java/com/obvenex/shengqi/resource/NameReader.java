/*
 * Parses the raw name resource into surname and given-name pools split by character count.
 * Two-character entries give a one-character surname and given name, and four-character entries
 * give two of each. Three-character entries are buffered until every line is read. They are then
 * split two+one when their first two characters are already a known double surname, else one+two.
 * The lists are package-visible so NameResource can share them.
 */
package com.obvenex.shengqi.resource;

import android.content.res.Resources;

import com.obvenex.shengqi.util.IOStreamHelper;
import com.obvenex.shengqi.volute.R;

import java.io.BufferedReader;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class NameReader {
	private static NameReader nameReader;
	ArrayList<String> first1=new ArrayList<String>(),first2=new ArrayList<String>(),
					  given1=new ArrayList<String>(),given2=new ArrayList<String>();
	ArrayList<String> name3Buffer=new ArrayList<String>();
	private NameReader(){}
	
	static NameReader getInstance(){
		if(nameReader==null){
			nameReader=new NameReader();
		}
		return nameReader;
	}
	
	/**
	 * Appends without clearing, so a second call duplicates every entry.
	 */
	void initResource(Resources res){
		BufferedReader br=null;
		try {
			br=new BufferedReader(new InputStreamReader(res.openRawResource(R.raw.name)));
			String oneLine;
			while((oneLine=br.readLine())!=null){
				if(oneLine.length()!=0){
					// Splits on runs of spaces, commas, periods and the listed CJK separators, so
					// separators next to each other yield no empty tokens between them.
					String []names=oneLine.split("[ ,.、，]+");
					for(String s:names){
						// Each run of full-width parentheses becomes the two characters "33",
						// which changes the token length tested below.
						s=s.replaceAll("[（）]+", "33");
						if(s.length()==2){
							first1.add(s.substring(0, 1));
							given1.add(s.substring(1, 2));
						}else if(s.length()==3){
							name3Buffer.add(s);
						}else if(s.length()==4){
							first2.add(s.substring(0, 2));
							given2.add(s.substring(2, 4));
						}
					}
				}
			}
			for(String string:name3Buffer){
				if(first2.contains(string.subSequence(0, 2))){
					given1.add(string.substring(2, 3));
				}else{
					first1.add(string.substring(0, 1));
					given2.add(string.substring(1, 3));
				}
			}
		} catch (FileNotFoundException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		} finally {
			IOStreamHelper.close(br);
		}
	}
	
	
	
}
