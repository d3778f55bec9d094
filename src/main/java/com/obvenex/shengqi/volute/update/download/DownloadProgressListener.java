/*
 * Callback that a download uses to report its size as an int.
 */
package com.obvenex.shengqi.volute.update.download;

public interface DownloadProgressListener {
    public void onDownloadSize(int size);
}
