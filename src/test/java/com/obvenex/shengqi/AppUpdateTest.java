/*
 * Checks the app's update flow under Robolectric against StandInServer. When the server advertises
 * a newer version, launching the launcher activity downloads book.apk into the app's external
 * files directory and offers nothing yet. A later launch, with CheckMainActivity's updater static
 * cleared and the package manager reading that apk as this app with the same signatures, shows a
 * dialog whose positive button starts an ACTION_VIEW install intent. When the version is the same,
 * launching only deletes a leftover apk after one fetch of bookver.json.
 */
package com.obvenex.shengqi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.os.Environment;

import com.alibaba.fastjson.JSON;
import com.obvenex.shengqi.book.CheckMainActivity;
import com.obvenex.shengqi.volute.update.download.DownloadHelper;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import standin.server.StandInServer;

/** J20: the update check against the server's bookver.json, the download of book.apk, the dialog. */
public class AppUpdateTest extends AppTestBase {
	/**
	 * Where the app is expected to write the download; rebuilt before each test under the app's
	 * external files directory.
	 */
	private File apk;

	@Before
	public void mountStorage() {
		// Storage is marked mounted before the path is built and before any launch in either test.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		apk = new File(app().getExternalFilesDir(null), "book.apk");
	}

	@Test
	public void newerVersionDownloadsThenOffersUpdate() throws Exception {
		// The second argument is the version name; the dialog message checked below must begin
		// with "版本号：2.0".
		StandInServer.setAppVersion(2, "2.0");
		launch();
		// The exact bytes the server serves, so the file on disk is compared byte for byte and not
		// only by size.
		byte[] served = get("/obvenex/book.apk");
		// The code waits 60 s on its pool before downloading: wait for the pool, up to 2 minutes.
		long end = System.currentTimeMillis() + 120000;
		// The length check comes first, so the whole file is read only once the sizes match; the
		// loop fails after 120 s.
		while (!(apk.length() == served.length && Arrays.equals(served, Files.readAllBytes(apk.toPath())))) {
			assertTrue("apk not downloaded", System.currentTimeMillis() < end);
			Thread.sleep(500);
		}
		// A finished download alone raises no dialog in the same run.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());

		// The next start (a new process) finds the apk; the device reads it as this app, signed alike.
		set(CheckMainActivity.class, "updater", null);
		// Both the installed package and the archive get the same Signature array, so any
		// signature comparison between them matches.
		String pkg = app().getPackageName();
		ShadowPackageManager pm = shadowOf(app().getPackageManager());
		PackageInfo archive = new PackageInfo();
		archive.packageName = pkg;
		archive.signatures = new Signature[] {new Signature("3082")};
		pm.getInternalMutablePackageInfo(pkg).signatures = archive.signatures;
		pm.setPackageArchiveInfo(apk.getAbsolutePath(), archive);
		Activity check = launch();
		waitFor("update dialog", () -> ShadowAlertDialog.getLatestAlertDialog() != null);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		String description = JSON.parseObject(new String(get("/obvenex/data/bookver.json"), StandardCharsets.UTF_8)).getString("description");
		// The message is the version name, a newline, then the description read from the served
		// bookver.json, so the expected text is not hard-coded.
		assertEquals("版本号：2.0\n" + description, shadowOf(dialog).getMessage().toString());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		Intent[] install = new Intent[1];
		// Started activities that are not ACTION_VIEW are skipped; install[0] keeps the matching
		// intent.
		waitFor("installer", () -> (install[0] = shadowOf(check).getNextStartedActivity()) != null
				&& Intent.ACTION_VIEW.equals(install[0].getAction()));
		assertEquals("file://" + apk, install[0].getDataString());
		assertEquals("application/vnd.android.package-archive", install[0].getType());
	}

	@Test
	public void sameVersionOnlyRemovesLeftoverApk() throws Exception {
		// A two-byte file stands where a previous download would be.
		Files.write(apk.toPath(), new byte[] {'P', 'K'});
		launch();
		waitFor("leftover apk removed", () -> !apk.exists());
		assertEquals(1, StandInServer.calls("/obvenex/data/bookver.json"));
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// The prefix match also catches DownloadHelper's nested classes, since their names start
		// with the outer class name followed by '$'.
		assertFalse("download queued", Thread.getAllStackTraces().values().stream().anyMatch(
				s -> Arrays.stream(s).anyMatch(e -> e.getClassName().startsWith(DownloadHelper.class.getName()))));
	}

	/**
	 * The raw body of a GET on StandInServer at the given path.
	 */
	private static byte[] get(String path) throws Exception {
		try (InputStream in = new URL(StandInServer.BASE + path).openStream()) {
			return in.readAllBytes();
		}
	}
}
