package com.obvenex.shengqi.data.cach;

import android.util.Log;

import com.obvenex.shengqi.data.DownloadRequest;
import com.obvenex.shengqi.data.IRequestCachInterface;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.data.StreamResult;
import com.obvenex.shengqi.util.IOStreamHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Saves a downloaded stream to the request's file under the cache directory; a later lookup hands
 * that file back as a stream.
 */
public class StreamCachService implements IRequestCachInterface {

	@Override
	public Object lookup(File rootDir, RequestObject req) {
		File f = new File(rootDir, ((DownloadRequest) req).getFilename());
		if (rootDir == null || !f.exists()) {
			return null;
		}
		try {
			return new StreamResult(new FileInputStream(f));
		} catch (IOException e) {
			e.printStackTrace();
		}
		return null;
	}

	@Override
	public void write(File rootDir, RequestObject req, Result<Object> res) {
		InputStream in = ((StreamResult) res).getHttpInput();
		if (rootDir == null || in == null) {
			return;
		}
		File f = new File(rootDir, ((DownloadRequest) req).getFilename());
		f.getParentFile().mkdirs();
		FileOutputStream out = null;
		try {
			out = new FileOutputStream(f);
			byte[] buf = new byte[4096];
			int n;
			while ((n = in.read(buf)) > 0) {
				out.write(buf, 0, n);
			}
			// the caller still gets a readable stream, now from the saved file
			((StreamResult) res).setHttpInput(new FileInputStream(f));
		} catch (IOException e) {
			Log.e("CACH", "", e);
		} finally {
			IOStreamHelper.close(out, in);
		}
	}

}
