/*
 * Decides whether to update the app by comparing the installed version code with one fetched from
 * the server. It then either asks the user to install an apk that is already downloaded or starts
 * the download. The constructor hands itself to the UpdateDialogHandler and queues init followed
 * by checkVersion through DataServiceHome's invokelater; any exception there is printed and ends
 * the check. When a valid apk is present, message 0 goes to the handler, whose dialog calls back
 * into installApk. An apk counts as installable only if it parses, carries this app's package name
 * and has signatures equal to the installed app's.
 */
package com.obvenex.shengqi.volute.update;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;
import android.os.Handler;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.volute.update.download.DownloadHelper;

import java.io.File;
import java.util.Arrays;

/**
 * 根据服务器文件版本号和程序的本地版本号对比做出决策<br>
 * 如果服务器版本号大于本机应用版本号，就下载新版本<br>
 * 
 * 提供安装<br>
 */
public class ApplicationUpdater {
	private String appPath = null; // 保存自己应用程序的地址
	private Context currContext = null;

	private ServerAppVersion serverApp = null;
	private LocaleAppVersion localApp = null;
	private String appname = null; // 应用程序的名称
	private String localApkFile = null; // 应用程序在本地的文件路径
	private String appsource = null; // 应用程序的远程路径

	public ServerAppVersion getServerApp() {
		return serverApp;
	}

	public String getLocalApkFile() {
		return localApkFile;
	}

	private Handler notifyHandler = null; // 用户提示安装的Handler

	/**
	 * 指定App的名称，服务器的更新信息文件,服务器升级包文件<br>
	 * 
	 * 
	 * @param context
	 * @param app
	 * @param svrVersionFile
	 * @param svrAppfile
	 */
	public ApplicationUpdater(UpdateDialogHandler uiHandler,
			final Context context, final String app, final String svrVersionFile,
			final String svrAppfile) {
		// The handler's dialog reads getServerApp and getLocalApkFile from this object, so it must
		// be linked before the check that can message it is queued.
		uiHandler.setUpdater(this); // 将更新者传递给Handler，方便获取属性
		notifyHandler = uiHandler;

		DataServiceHome.getService(context).invokelater(new Runnable() {
			@Override
			public void run() {
				try {
					init(context, app, svrVersionFile, svrAppfile);
					checkVersion();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		});

	}

	private void init(Context context, String app, String svrVersionFile,
			String svrAppfile) {
		currContext = context;
		appname = app;

		// getExternalFilesDir returns null when shared storage is unavailable; the resulting
		// exception is caught in run and no check happens.
		appPath = context.getExternalFilesDir(null).getAbsolutePath();
		appsource = svrAppfile;
		// For example, app "volute" gives "<files dir>/volute.apk", the same directory and name
		// downloadSliently writes to, so a later check finds the downloaded file.
		localApkFile = appPath + File.separator + appname + ".apk";
		serverApp = new ServerAppVersion(context, svrVersionFile);
		localApp = new LocaleAppVersion(context);
	}

	/**
	 * 检查版本号
	 * 
	 * @return 如果需要更新，返回true；如果不需要就返回false
	 */
	private boolean checkVersion() {
		boolean flag = true;
		File updateFile = new File(localApkFile);
		if (localApp.getVersionCode() < serverApp.getVersionCode()) {
			// 版本号小于服务器版本号
			// 如果本机有更新文件
			if (updateFile.exists() && apkInstallable(updateFile.getAbsolutePath())) {
				noteInstall();
				flag = false;
			} else { // 下载文件
				downloadSliently(serverApp.getVersionCode());
			}
		} else {// 不需要更新，删除更新文件
			// When the installed version code is equal to or higher than the server's, a leftover
			// apk is removed.
			if (updateFile.exists()) {
				updateFile.delete();
			}
		}
		return flag;
	}

	/**
	 * 下载远程文件
	 */
	private void downloadSliently(int version) {
		DownloadHelper helper = new DownloadHelper();
		String svr = DataServiceHome.getService(currContext).getServerUrl();
		// With appsource "app/v.apk" the URL becomes "<server>/obvenex/app/v.apk", saved into
		// appPath as appname + ".apk".
		helper.download(currContext,
				svr + "/obvenex/" + appsource, appPath,
				appname + ".apk");
	}

	/**
	 * 提示安装
	 */
	private void noteInstall() {
		notifyHandler.sendEmptyMessage(0);
	}

	/**
	 * 安装app
	 * 
	 * @param updateFile
	 */
	void installApk(File updateFile) {

		// The file is checked again at install time because it may have been replaced or removed
		// since the prompt.
		if (updateFile.exists() && apkInstallable(updateFile.getAbsolutePath())) {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setDataAndType(Uri.parse("file://" + updateFile.toString()),
					"application/vnd.android.package-archive");
			currContext.startActivity(intent);
		}

	}

	/**
	 * 检测apk是否能正常安装<br>
	 * 要求包名与签名和当前应用一致<br>
	 * 
	 * @param filePath
	 * @return true：正确，false：无法安装
	 */
	private boolean apkInstallable(String filePath) {
		boolean flag = false;
		try {
			PackageManager pm = currContext.getPackageManager();
			// GET_SIGNATURES fills in the archive's signatures for sameSigner; an unparseable file
			// returns null, and any exception also yields false.
			PackageInfo info = pm.getPackageArchiveInfo(filePath,
					PackageManager.GET_ACTIVITIES | PackageManager.GET_SIGNATURES);
			if (info == null) {
				flag = false;
			} else {
				flag = sameSigner(pm, info);
			}
		} catch (Exception e) {
			flag = false;
		}
		return flag;
	}

	private boolean sameSigner(PackageManager pm, PackageInfo archive)
			throws PackageManager.NameNotFoundException {
		String pkg = currContext.getPackageName();
		Signature[] archiveSigs = archive.signatures;
		// A different package name, or an archive without signatures, is rejected before the
		// installed package is looked up.
		if (!pkg.equals(archive.packageName) || archiveSigs == null || archiveSigs.length == 0) {
			return false;
		}
		PackageInfo installed = pm.getPackageInfo(pkg, PackageManager.GET_SIGNATURES);
		// Arrays.equals compares element by element with Signature.equals, so the number and order
		// of signatures must both match.
		return Arrays.equals(installed.signatures, archiveSigs);
	}

}
