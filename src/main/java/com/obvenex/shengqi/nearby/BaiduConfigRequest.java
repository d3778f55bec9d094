/*
 * Request for the Baidu configuration, with the reply parsed as ServerData of BaiduConfig.
 */
package com.obvenex.shengqi.nearby;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;

public class BaiduConfigRequest  extends RequestObject{
    private static final String URL = "/obvenex/um/getbaiduconfig.do";
    private static final int DEFAULT_EXIST_DAYS = 365;
    public BaiduConfigRequest(Handler phandler) {
        super(URL, new Request<Integer>(), phandler, new TypeReference<ServerData<BaiduConfig>>() {
        });
        // Caching is switched on both for storing and for reuse, with DEFAULT_EXIST_DAYS passed as
        // the out-of-date limit in days.
        setCach(true);
        setUseCach(true);
        setOutDateDay(DEFAULT_EXIST_DAYS);
    }

}
