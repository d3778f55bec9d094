// Stand-in for the WeChat SDK's WXAPIFactory: makes an IWXAPI that records every request sent,
// as if WeChat accepted it (not the vendor's code).
package com.tencent.mm.sdk.openapi;

import android.content.Context;

import com.tencent.mm.sdk.modelbase.BaseReq;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WXAPIFactory {
    /** Test hook: every request accepted by sendReq, oldest first. */
    public static final List<BaseReq> sentRequests = Collections.synchronizedList(new ArrayList<BaseReq>());
    /** Test hook: every app id given to registerApp, oldest first. */
    public static final List<String> registeredAppIds = Collections.synchronizedList(new ArrayList<String>());

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new RecordingApi(appId);
    }

    /** Test hook: forgets requests and registrations (for use between tests). */
    public static void reset() {
        sentRequests.clear();
        registeredAppIds.clear();
    }

    private static class RecordingApi implements IWXAPI {
        private String appId;

        RecordingApi(String appId) {
            this.appId = appId;
        }

        @Override
        public boolean registerApp(String appId) {
            if (appId == null || appId.isEmpty()) {
                return false;
            }
            this.appId = appId;
            registeredAppIds.add(appId);
            return true;
        }

        /** Keeps the request and returns true; an incomplete request is refused with false. */
        @Override
        public boolean sendReq(BaseReq req) {
            if (req == null || !req.checkArgs()) {
                return false;
            }
            sentRequests.add(req);
            return true;
        }
    }
}
