package com.obvenex.shengqi.data.cach;

import com.obvenex.shengqi.data.IRequestCachInterface;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.util.JsonUtil;

import java.io.File;

/**
 * Keeps the parsed reply of a request as a JSON file named by the request (genName) under the
 * cache directory, and reads it back with the request's type.
 */
public class AlawaysCachService implements IRequestCachInterface {

	public AlawaysCachService() {
	}

	@Override
	public Object lookup(File rootDir, RequestObject req) {
		if (rootDir == null) {
			return null;
		}
		File f = new File(rootDir, req.genName());
		if (!f.exists()) {
			return null;
		}
		return JsonUtil.getObjectByPath(f.getAbsolutePath(), req.getClasstype());
	}

	@Override
	public void write(File rootDir, RequestObject req, Result<Object> res) {
		if (rootDir != null && res != null && res.getResponse() != null) {
			JsonUtil.createJsonStringTo(res.getResponse(), new File(rootDir, req.genName()).getAbsolutePath());
		}
	}

}
