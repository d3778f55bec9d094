/*
 * Nearby-teacher search sent to a URL taken from the config, with replies parsed as BResult of
 * UserObject and never served from cache.
 */
package com.obvenex.shengqi.nearby;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;

/**
 * 附近的教师
 */
public class BaiduNearTeacherRequest extends RequestObject {
    private final static String NAME = "baidu/near/teacher_";
    private BRequest theBRequest;

    public BaiduNearTeacherRequest(String purl, BRequest bRequest, Handler phandler) {
        super(purl, bRequest, phandler, new TypeReference<BResult<UserObject>>() {
        });
        theBRequest = bRequest;
        setUseCach(false);
    }
 
    /**
     * The name is keyed by radius: radius 1000 gives "baidu/near/teacher_1000.txt", and a null
     * radius gives "baidu/near/teacher_null.txt".
     */
    public String genName() {
        return NAME + theBRequest.getRadius()+".txt" ;
    }

}
