// Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that records every request sent,
// as if WeChat accepted it (not the vendor's code).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Test hook: every request given to sendReq, oldest first. */
    public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean registerApp(String appId) {
                return true;
            }

            @Override
            public boolean sendReq(BaseReq req) {
                return sentRequests.add(req);
            }
        };
    }

    /** Test hook: forgets the requests (for use between tests). */
    public static void reset() {
        sentRequests.clear();
    }
}
