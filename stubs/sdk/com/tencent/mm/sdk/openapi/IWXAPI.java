// Stand-in for the WeChat SDK's IWXAPI: the handle an app sends WeChat requests through
// (not the vendor's code).
package com.tencent.mm.sdk.openapi;

import com.tencent.mm.sdk.modelbase.BaseReq;

public interface IWXAPI {
    boolean registerApp(String appId);

    boolean sendReq(BaseReq req);
}
