/*
 * Queues a delayed background download, but only when external storage is mounted. The public
 * method checks the storage state and passes the URL, the target directory and the file name to a
 * private overload. That overload wraps a FileDownloader run in a task and queues the task on the
 * shared data service.
 */
package com.obvenex.shengqi.volute.update.download;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.obvenex.shengqi.data.DataServiceHome;

import java.io.File;

public class DownloadHelper {
	/**
	 * Returns true as soon as the task is queued, not when the download finishes. It returns false
	 * only when the storage state is not MEDIA_MOUNTED.
	 */
	public boolean download(Context context, String path, String savedir, String filename) {
		boolean result = false;
		String state = Environment.getExternalStorageState();
		if (state.equals(Environment.MEDIA_MOUNTED)) {
			download(context, path, new File(savedir), filename, 60000L);
			result = true;
		}
		return result;
	}

	private void download(final Context context, final String path, final File savedir, final String filename, final long delay) {
		Runnable exec = new Runnable() {
			@Override
			public void run() {
				FileDownloader loader = new FileDownloader(context, path, savedir, filename, 3);
				try {
					// If the 60-second wait is interrupted, the exception is logged and the
					// download still starts at once.
					Thread.sleep(delay);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				try {
					loader.download(new DownloadProgressListener() {
						@Override
						public void onDownloadSize(int size) {
							Log.e("UPDATE", "download size:" + size);
						}
					});
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		};
		DataServiceHome.getService(context).invokelater(exec);
	}
}
