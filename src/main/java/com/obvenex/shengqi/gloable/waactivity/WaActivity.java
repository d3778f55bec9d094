/*
 * Base activity that keeps a static list of live screens and the one most recently created or
 * resumed, so static helpers can show a loading dialog or a message without being given a context.
 * Subclasses add themselves in onCreate and remove themselves in onDestroy, and WaListActivity
 * writes the same static fields. One progress dialog is shared through pd, and finishMainAct
 * finishes every tracked screen plus the registered main one.
 */
package com.obvenex.shengqi.gloable.waactivity;

import android.app.Activity;
import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.os.Bundle;

import com.obvenex.shengqi.uitool.CustomProgressDialog;
import com.obvenex.shengqi.uitool.WaMessage;

import java.util.ArrayList;

/**
 * 统一的Android 活动类，负责维护当前正在使用的Activity，弹出的提示对话框等
 */
public class WaActivity extends Activity {
    private Activity act;
    /**
     * Set on create and on every resume, and it starts null, so the static helpers need at least
     * one activity to have been created first.
     */
    static Activity currentAct = null;
    private static Dialog pd = null;
    static ArrayList<Activity> acts = new ArrayList<Activity>();
    /**
     * 主Acti引用
     */
    private static Activity mainAct;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        act = this;
        currentAct = act;
        acts.add(act);
        this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    protected void onResume() {
        super.onResume();
        currentAct = act;
    }

    protected void onDestroy() {
        super.onDestroy();
        acts.remove(act);
    }

    public static Activity getCurrentAct() {
        return currentAct;
    }

    /**
     * 显示对话框
     */
    public static void showDialog() {
        // Only one dialog is kept: an earlier one is dismissed before a new one replaces it.
        if (pd != null) {
            pd.dismiss();
        }
        Activity acc = getCurrentAct();
        if (!acc.isFinishing()) {
            pd = CustomProgressDialog.createLoadingDialog(acc, "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd");
            pd.show();
        }
    }

    /**
     * 关闭对话框
     */
    public static void closeDialog() {
        if (pd != null) {
            pd.dismiss();
            pd = null;
        }
    }

    /**
     * 显示消息提示
     *
     * @param msg
     */
    public static void showMessage(String msg) {
        WaMessage.show(getCurrentAct(), msg);
    }

    public void registMainAct(Activity activity) {
        mainAct = activity;
    }

    /**
     * 结束所有已打开的Activity及主Activity
     */
    public static void finishMainAct() {
        try {
            for (Activity activity :
                    acts) {
                activity.finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (mainAct != null) {
            mainAct.finish();
        }
    }
}
