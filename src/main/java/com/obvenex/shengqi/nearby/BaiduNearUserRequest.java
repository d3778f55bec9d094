/*
 * Nearby-user search sent to a URL taken from the config, with replies parsed as BResult of
 * UserObject and never served from cache.
 */
package com.obvenex.shengqi.nearby;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.RequestObject;

/**
 * 附近的人的请求对象
 * 
 */
public class BaiduNearUserRequest extends RequestObject {
    private final static String NAME = "baidu/near/user_";
    private BRequest theBRequest;

    public BaiduNearUserRequest(String purl, BRequest bRequest, Handler phandler) {
        super(purl, bRequest, phandler, new TypeReference<BResult<UserObject>>() {
        });
        theBRequest = bRequest;
        setUseCach(false);
    }

   /**
    * The name is keyed by radius: radius 500 gives "baidu/near/user_500.txt", and a null radius
    * gives "baidu/near/user_null.txt".
    */
   public String genName() {
        return NAME + theBRequest.getRadius()+".txt" ;
    }

}
