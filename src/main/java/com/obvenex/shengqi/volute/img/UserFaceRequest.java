/*
 * Uploads a user's face picture. upload queues sendFile on the data service; sendFile writes the
 * bitmap as a JPEG to one fixed temp file, then posts that file with the toaken to modicon.do. The
 * caller learns the outcome only as a Handler message with what = 0 and a Result object.
 */
package com.obvenex.shengqi.volute.img;

import android.graphics.Bitmap;
import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.HttpClientHelper;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.util.IOStreamHelper;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;

/**
 * 头像请求.
 */
public class UserFaceRequest {
	
	/**
	 * 将图像异步上传至服务器,结果通过callback返回
	 * @param toaken 用户验证码
	 * @param photo 源图像
	 * @param callback 回调
	 */
	public void upload(final String toaken,
			final Bitmap photo, final Handler callback){
		try {
			IDataService service = DataServiceHome.getService();
			Runnable run = new Runnable() {
				@Override
				public void run() {
					sendFile(toaken, photo, callback);
				}
			};
			// If the data service is not initialised, nothing is queued and the callback never
			// hears back.
			service.invokelater(run);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	
	/**
	 * 发送文件到指定位置
	 * @param toaken
	 * @param photo
	 * @param callback
	 */
	private void sendFile(String toaken,Bitmap photo, Handler callback){
		File tempPic = new File(FILENAME);
		FileOutputStream fos = null;
		ByteArrayOutputStream baos = null;
		try {
			// mkdirs creates the temp folder on first use; FileOutputStream then truncates any
			// earlier picture, so every upload reuses this one path.
			tempPic.getParentFile().mkdirs();
			if (!tempPic.exists()) {
				tempPic.createNewFile();
			}
			baos = new ByteArrayOutputStream();
			fos = new FileOutputStream(tempPic);
			// Quality 100 is the highest JPEG setting; the bytes are buffered in memory first,
			// then written to the file in one step.
			photo.compress(Bitmap.CompressFormat.JPEG, 100, baos);
			baos.writeTo(fos);
		} catch (Exception e) {
			e.printStackTrace();
			// A picture that could not be written is not uploaded; the callback gets a failure.
			Result<String> failed = new Result<String>();
			failed.setResult(1);
			callback.sendMessage(callback.obtainMessage(0, failed));
			return;
		} finally {
			IOStreamHelper.close(fos, baos);
		}
		HttpClientHelper helper = new HttpClientHelper();
		try {
			IDataService service = DataServiceHome.getService();
			String svr = service.getServerUrl();
			String url = svr + "/obvenex/um/modicon.do";
			// Form fields pair up by index: toaken goes with the token, and name with the temp
			// file's name.
			String[] keys = new String[] { "toaken", "name" };
			String[] values = new String[] { toaken, tempPic.getName() };
			Result<String> result = helper.postFile(url,
					tempPic.getAbsolutePath(), keys, values,
					new TypeReference<String>() {
					});
			// The server's Result is passed on as is; a NotInitException here sends no message.
			callback.sendMessage(callback.obtainMessage(0, result));
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
	
	private static final String FILENAME = "mnt/sdcard/shenqi/temp/myface.jpg";
	
}
