/*
 * Downloads one URL into saveDir/fileName using threadCount threads, each fetching its own byte
 * range with an HTTP Range request and writing it at its own offset in a RandomAccessFile.
 * download first reads the content length, then either resumes from the per-thread counts in
 * filedownlog or resets those rows and presizes the file. The done array is shared: workers add to
 * it as they write, while the calling thread polls them, copies done into the table and reports
 * the total to the listener until all have ended.
 */
package com.obvenex.shengqi.volute.update.download;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.obvenex.shengqi.db.LocalDatabaseService;
import com.obvenex.shengqi.volute.update.AppDownlogTableConfig;
import com.obvenex.shengqi.volute.update.DownloadInfo;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * 多线程断点下载<br>
 * Each thread fetches its own byte range. The bytes saved per thread are kept in filedownlog, so
 * a broken download goes on where it stopped; the rows are removed once the file is complete.
 */
public class FileDownloader extends LocalDatabaseService {
	private static final String WHERE_PATH = AppDownlogTableConfig.COL_DOWNPATH + "=?";
	private String downloadUrl;
	private File saveFile;
	private int threadCount;
	private int fileSize;
	/**
	 * Bytes saved so far per thread index; each worker writes only its own slot, and the polling
	 * loop in download reads all of them.
	 */
	private int[] done;

	public FileDownloader(Context context, String url, File saveDir, String fileName,
			int threadCount) {
		super(context);
		this.downloadUrl = url;
		this.threadCount = threadCount;
		// Creates the save directory up front; the call has no effect when the directory already
		// exists.
		saveDir.mkdirs();
		this.saveFile = new File(saveDir, fileName);
	}

	/**
	 * Blocks until every range is saved and returns the file size. Throws when the server does
	 * not answer or a range fails; the progress saved so far is kept for the next call.
	 */
	public int download(DownloadProgressListener listener) throws Exception {
		HttpURLConnection conn = open(null);
		try {
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				throw new IOException("server response " + conn.getResponseCode());
			}
			// getContentLength gives -1 when the server sends no length, and the check below turns
			// that into an error.
			fileSize = conn.getContentLength();
		} finally {
			conn.disconnect();
		}
		if (fileSize <= 0) {
			throw new IOException("unknown file size");
		}
		done = new int[threadCount];
		Map<Integer, Integer> logged = getLogged();
		// Progress is resumed only when there is a row for every thread and the file already has
		// its full size. Otherwise the old counts cannot be matched to the current ranges, so the
		// download starts over.
		if (logged.size() == threadCount && saveFile.length() == fileSize) {
			for (int i = 0; i < threadCount; i++) {
				Integer len = logged.get(i);
				done[i] = len == null ? 0 : len;
			}
		} else {
			// 重新下载
			database.delete(AppDownlogTableConfig.TABLENAME, WHERE_PATH, new String[] { downloadUrl });
			// Presizing the file lets each thread seek to its own range and write it independently
			// of the others.
			RandomAccessFile raf = new RandomAccessFile(saveFile, "rw");
			raf.setLength(fileSize);
			raf.close();
			for (int i = 0; i < threadCount; i++) {
				ContentValues values = new ContentValues();
				values.put(AppDownlogTableConfig.COL_DOWNPATH, downloadUrl);
				values.put(AppDownlogTableConfig.COL_THREADID, i);
				values.put(AppDownlogTableConfig.COL_DOWNLENGTH, 0);
				database.insert(AppDownlogTableConfig.TABLENAME, null, values);
			}
		}
		// Ceiling division makes the ranges cover every byte: with fileSize 10 and threadCount 3,
		// block is 4, giving [0,4), [4,8) and [8,10), because the last end is capped at fileSize.
		int block = (fileSize + threadCount - 1) / threadCount;
		RangeThread[] threads = new RangeThread[threadCount];
		for (int i = 0; i < threadCount; i++) {
			threads[i] = new RangeThread(i, i * block, Math.min(fileSize, (i + 1) * block));
			threads[i].start();
		}
		boolean running = true;
		while (running) {
			running = false;
			for (RangeThread t : threads) {
				// Each thread gets at most 900 ms, so progress is saved and reported about once
				// per pass while threads run. The loop ends only after a pass in which no thread
				// was alive, which also gives one final report.
				t.join(900);
				running |= t.isAlive();
			}
			int size = 0;
			for (int i = 0; i < threadCount; i++) {
				size += done[i];
				ContentValues values = new ContentValues();
				values.put(AppDownlogTableConfig.COL_DOWNLENGTH, done[i]);
				database.update(AppDownlogTableConfig.TABLENAME, values, WHERE_PATH + " and "
						+ AppDownlogTableConfig.COL_THREADID + "=?",
						new String[] { downloadUrl, String.valueOf(i) });
			}
			listener.onDownloadSize(size);
		}
		// The first stored error is rethrown; the logged rows stay in place, so a later call
		// resumes from them.
		for (RangeThread t : threads) {
			if (t.error != null) {
				throw t.error;
			}
		}
		// Progress rows are removed only after every range has finished without error.
		database.delete(AppDownlogTableConfig.TABLENAME, WHERE_PATH, new String[] { downloadUrl });
		return fileSize;
	}

	private Map<Integer, Integer> getLogged() {
		Map<Integer, Integer> logged = new HashMap<Integer, Integer>();
		AppDownlogTableConfig config = new AppDownlogTableConfig();
		Cursor cursor = database.query(AppDownlogTableConfig.TABLENAME,
				AppDownlogTableConfig.COLUMNS, WHERE_PATH, new String[] { downloadUrl }, null, null,
				null);
		while (cursor.moveToNext()) {
			// Rows are keyed by thread id, so a second row for the same id overwrites the first.
			DownloadInfo info = config.wrapterObject(cursor);
			logged.put(info.getThreadid(), info.getDownlength());
		}
		cursor.close();
		return logged;
	}

	private HttpURLConnection open(String range) throws IOException {
		HttpURLConnection conn = (HttpURLConnection) new URL(downloadUrl).openConnection();
		// Allows 5 s to connect and 30 s between reads before the connection throws.
		conn.setConnectTimeout(5000);
		conn.setReadTimeout(30000);
		if (range != null) {
			// The range is written as "from-to" with both ends included, as HTTP byte ranges are;
			// for example, bytes [4,8) go out as "4-7".
			conn.setRequestProperty("Range", "bytes=" + range);
		}
		return conn;
	}

	/**
	 * Saves the bytes [start, end) of the file, beginning after the part already done.
	 */
	private class RangeThread extends Thread {
		private int index;
		private int start;
		private int end;
		private Exception error;

		RangeThread(int index, int start, int end) {
			this.index = index;
			this.start = start;
			this.end = end;
		}

		@Override
		public void run() {
			// Starts after the part already saved; a range that is already complete returns
			// without sending a request.
			int from = start + done[index];
			if (from >= end) {
				return;
			}
			try {
				HttpURLConnection conn = open(from + "-" + (end - 1));
				RandomAccessFile raf = new RandomAccessFile(saveFile, "rw");
				try {
					// Only 206 Partial Content is accepted, because a 200 reply would carry the
					// file from byte 0 and be written at the wrong offset.
					if (conn.getResponseCode() != HttpURLConnection.HTTP_PARTIAL) {
						throw new IOException("range not served " + conn.getResponseCode());
					}
					InputStream in = conn.getInputStream();
					raf.seek(from);
					byte[] buffer = new byte[8192];
					int len;
					while (from < end && (len = in.read(buffer)) != -1) {
						// Caps each write at the range end, so extra bytes from the server cannot
						// spill into the next thread's range.
						len = Math.min(len, end - from);
						raf.write(buffer, 0, len);
						from += len;
						// done is raised after every write, so the poller sees progress and a
						// later failure still keeps what was saved.
						done[index] += len;
					}
					in.close();
					if (from < end) {
						throw new IOException("range ended early at " + from);
					}
				} finally {
					raf.close();
					conn.disconnect();
				}
			} catch (Exception e) {
				// The exception is stored instead of thrown, since a thread cannot throw into
				// download; download rethrows it after all threads stop.
				error = e;
			}
		}
	}
}
