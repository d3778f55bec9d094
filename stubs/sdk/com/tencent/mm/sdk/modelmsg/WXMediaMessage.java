// Stand-in for the WeChat SDK's WXMediaMessage: a shared message with its media object
// (not the vendor's code).
package com.tencent.mm.sdk.modelmsg;

public class WXMediaMessage {
    public interface IMediaObject {
        boolean checkArgs();
    }

    public String title;
    public String description;
    public byte[] thumbData;
    public IMediaObject mediaObject;

    public WXMediaMessage() {
    }

    public WXMediaMessage(IMediaObject mediaObject) {
        this.mediaObject = mediaObject;
    }

    /** WeChat refuses a thumbnail of 32 KB or more. */
    public boolean checkArgs() {
        if (thumbData != null && thumbData.length >= 32 * 1024) {
            return false;
        }
        return mediaObject != null && mediaObject.checkArgs();
    }
}
