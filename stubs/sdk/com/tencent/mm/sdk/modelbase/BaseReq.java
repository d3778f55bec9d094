// Stand-in for the WeChat SDK's BaseReq: base of requests sent to WeChat (not the vendor's code).
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {
    public String transaction;
}
