/*
 * Handler that shows the upgrade dialog; it ignores the message contents, and any message it
 * receives opens the dialog. ApplicationUpdater registers itself through setUpdater and sends
 * message 0 once a valid apk is on disk. The dialog shows the server version name and description.
 * "更新" passes the local apk file to installApk, and "取消" only dismisses. setUpdater must be called
 * before any message arrives, because noteInstall dereferences theUpdater.
 */
package com.obvenex.shengqi.volute.update;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.obvenex.shengqi.gloable.waactivity.WaActivity;

import java.io.File;

/**
 * 提示软件升级<br>
 */
public class UpdateDialogHandler extends Handler {
	private ApplicationUpdater theUpdater = null;
	private Activity ownerActivity = null;

	public UpdateDialogHandler(Activity activity) {
		ownerActivity = activity;
	}

	public void setUpdater(ApplicationUpdater updater) {
		theUpdater = updater;
	}

	@Override
	public void handleMessage(Message msg) {
		noteInstall();
	}

	/**
	 * 提示安装<br>
	 */
	private void noteInstall() {
		// Values are read when the message is handled, after the updater's init has set the server
		// version and the local apk path.
		final ServerAppVersion serverApp = 	theUpdater.getServerApp();
		final File updateFile = new File(theUpdater.getLocalApkFile());
		// The dialog is built on the activity currently in front, not on ownerActivity. It therefore
		// appears on whichever screen is showing.
		AlertDialog.Builder builder = new AlertDialog.Builder(WaActivity.getCurrentAct()); // 使用当前显示的Activity创建对话框
		builder.setTitle("软件升级")
				.setMessage("版本号："+ serverApp.getVersionName() + "\n" + serverApp.getDescription())
				.setPositiveButton("更新", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {

						// installApk checks the file again before starting the installer, so a
						// file removed since the prompt produces no install screen.
						theUpdater.installApk(updateFile);

					}
				}).setNegativeButton("取消", new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				});
		
		AlertDialog dialog = builder.create();
		dialog.show();
	}
}
