/*
 * Asks the user for a school stage through SeprateSearchActivity, then opens
 * SearchSchoolViewActivity with that stage's id. The static IS_REGIST flag switches between
 * registration, where a cancel reopens the stage picker and success calls startActivity(), and
 * editing, where the result is handed back and the activity finishes.
 */
package com.obvenex.shengqi.client.regist;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;

import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.uitool.mulitylistview.IDataUpdate;
import com.obvenex.shengqi.uitool.mulitylistview.seprate.SeprateSearchActivity;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.volute.R;

import java.util.ArrayList;
import java.util.List;

public class RegistSchoolActivity extends BaseRegistActivity implements IDataUpdate {

	/**
	 * Set true by RegistSchoolBgActivity and false by RegistPersonalMainActivity before launch; it
	 * decides background, finishing and result handling.
	 */
	public static boolean IS_REGIST = false;
	private String[] setypes = { "学前", "小学", "初中", "高中", "大学" };
	/**
	 * For example, row 0 (学前) sends 16 and row 1 (小学) sends 1.
	 */
	private int[] setypeids = { 16, 1, 2, 6, 8 }; // 与 setypes 逐项对应的学段 id
	public DataProvider secpro;
	/**
	 * -1 means no stage has been chosen yet; case 1 of onActivityResult uses it to tell a picker
	 * that record() closed from one the user backed out of.
	 */
	private int typeselected = -1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist_school);
		ActivityHelper.thisMainThreadNeedPost();
		ActivityManager.addDestoryActivity(this);
		this.setBackColor();
		this.initViable();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	private void finishMyself() {
		this.finish();
		// In registration mode, this also closes the background activity that launched this one.
		if (IS_REGIST) {
			ActivityManager.destoryActivity(RegistSchoolBgActivity.class.getName());
		}
	}

	// 对非从注册跳转的进入设置背景颜色~~
	private void setBackColor() {
		if (!IS_REGIST) {
			View v = this.findViewById(R.id.regist_school_bg);
			v.setBackgroundColor(this.getResources().getColor(R.color.black_light));
		} else {
			this.addExerDest(RegistBgClassActivity.class);
		}
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Back closes the background activity through ActivityManager instead of taking the
			// default handling.
			ActivityManager.destoryActivity(RegistSchoolBgActivity.class.getName());
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void initViable() {
		secpro = new DataProvider(this);
		secpro.addData(0, setypes);
		List<int[]> subrelations = new ArrayList<int[]>(0);
		subrelations.add(new int[] { 1 });
		subrelations.add(new int[1]);
		subrelations.add(new int[1]);
		secpro.setSubrelations(subrelations);
		secpro.setSelected(typeselected);
		SeprateSearchActivity.pro = secpro;
		Intent selectIntent = new Intent(this, SeprateSearchActivity.class);
		this.startActivityForResult(selectIntent, 1);
	}

	@Override
	public List<String[]> getNewSubs(int line, int row) {
		return null;
	}

	@Override
	public void record(int line, int row) {
		typeselected = row;
		ActivityManager.destoryActivity(SeprateSearchActivity.class.getName());
		Intent intent; // 添加选择
		Bundle bunde = new Bundle();
		// The row indexes setypeids, so it must be within 0 to 4.
		bunde.putInt("SCHOOL_INDEX", setypeids[typeselected]);
		intent = new Intent(this, SearchSchoolViewActivity.class);
		intent.putExtras(bunde);
		startActivityForResult(intent, 2);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		switch (requestCode) {
		case 1:
			if (typeselected >= 0) { // 在选择类型的情况下出现的是选择学校时的回调
				// Reset so that a later initViable starts with nothing preselected.
				typeselected = -1;
			} else {
				finishMyself();
			}
			break;
		case 2:
			if (resultCode == RESULT_OK) {
				if (!IS_REGIST) {
					setResult(RegistSchoolActivity.RESULT_OK, this.getIntent());
					finishMyself();
				} else {
					this.startActivity();
				}
			} else {
				if (!IS_REGIST) {
					setResult(RegistSchoolActivity.RESULT_CANCELED, this.getIntent());
					finishMyself();
				} else {
					// In registration mode, a cancelled school search reopens the stage picker.
					initViable(); // 重启 选择学校类型
				}
			}
			break;
		}
	}

}
