/*
 * Lets the user pick a grade, class number and study number on a three-column ValuePicker and
 * saves them through SchoolDataService. Column 0 holds the school's grades, loaded asynchronously
 * and only when a school id is set. Column 1 holds 50 class names, and column 2 holds the teacher
 * entry plus the numbers 1 to 99. record stores the row picked in each column in selected, and
 * submit turns those rows back into a name id, a class number and a study number. When the
 * helper's school index is 4, the user is sent to SearchClassViewActivity instead. IS_REGIST
 * chooses between going on with the registration chain and returning a result to the caller.
 */
package com.obvenex.shengqi.client.regist;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.bean.GradeItem;
import com.obvenex.shengqi.client.regist.bean.RegistBeanHelper;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.comm.SchoolDataService;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.uitool.mulitylistview.IDataUpdate;
import com.obvenex.shengqi.uitool.mulitylistview.ValuePicker;
import com.obvenex.shengqi.util.ActivityHelper;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;

import java.util.ArrayList;
import java.util.List;

public class RegistClassActivity extends BaseRegistActivity implements IDataUpdate {

	/**
	 * 表明当前是注册子站
	 */
	public static boolean IS_REGIST	= false;
	/**
	 * The study number stored for a teacher; column 2 shows it as row 0.
	 */
	public static final int STUDYNO_OF_TEACHER = 100;
	private ValuePicker vpTest;
	private DataProvider pro;
	private Button submit;
	private List<GradeItem> grades;
	private int schoolSelected=-1;
	private RegistBeanHelper helper = new RegistBeanHelper();
	/**
	 * The picked row per column (grade, class, study number); these defaults stay unless
	 * intiSelected finds saved values.
	 */
	private int[] selected=new int[]{1,2,-1};
	
	@Override
	protected void onCreate(Bundle savedInstanceState){
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_regist_class);

		ActivityHelper.thisMainThreadNeedPost();
		
		vpTest = (ValuePicker) findViewById(R.id.vpTest);
		
		helper.init();
		setBackColor();
		// School index 4 skips the picker: the class is chosen on SearchClassViewActivity, with
		// the school id passed under the key SCHOOL_INDEX.
		if (helper.getSchoolIndex() != null && helper.getSchoolIndex().intValue() == 4){
			Bundle bunde = new Bundle();
			bunde.putInt("SCHOOL_INDEX", helper.getSchoolId());
			Intent intent = new Intent(this, SearchClassViewActivity.class);
			intent.putExtras(bunde);
			startActivityForResult(intent, 0);
		}else{
			initListViable();
			addSubmitListener();
		}
	}	
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event)
	{
		if (keyCode == KeyEvent.KEYCODE_BACK ){
			// Back also destroys RegistBgClassActivity, so the backdrop behind this step closes
			// with it.
			ActivityManager.destoryActivity(RegistBgClassActivity.class.getName());
			finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	private void setBackColor(){
		// Outside registration, the layout's background is replaced with black_light.
		if (!IS_REGIST){
			View v = findViewById(R.id.regist_class_bg);
			v.setBackgroundColor(getResources().getColor(R.color.black_light));
		}
		findViewById(R.id.regist_class_cansel).setOnClickListener(new View.OnClickListener()
		{
			@Override
			public void onClick(View v) 
			{
				finish();
				if (IS_REGIST)
				{
					ActivityManager.destoryActivity(RegistBgClassActivity.class.getName());
				}
			}
		});
	}
	
	private void initListViable()
    {
		vpTest.setmCur(new int[3]);
		pro = new DataProvider(this);
	
		// Row 0 is the teacher and rows 1 to 99 hold their own numbers, so the row index equals
		// the study number for everyone except the teacher.
		String[] studynos = new String[100];
		studynos[0]="老师";
		for (int i = 1; i <= studynos.length -1 ; i++)
		{
			studynos[i] = String.valueOf(i);
		}
		
		pro.addData(2,studynos);
		
		String[] classno=new String[50];
		// Row i holds class i+1, which is why submit adds 1 and intiSelected subtracts 1.
		for (int i = 1; i <= classno.length; i++)
		{
			classno[i - 1] = i + "班";
		}
		
		pro.addData(1,classno);
		
		List<int[]> subrelations = new ArrayList<int[]>(0);
		
		subrelations.add(new int[]{5});

		
		subrelations.add(new int[]{3});
		subrelations.add(new int[]{3});
		
		pro.setSubrelations(subrelations);
		// With a school id, the picker starts only after the grades arrive in decodeGrade. Without
		// one, it starts now with the default rows and an empty grade column.
		if (helper.getSchoolId() >-1 )
		{
			loadGrades();
		}
		else
		{
		pro.setSelected(selected);
		vpTest.initialize(pro);
		}
    }
	// ------------------------grade begin
	@SuppressLint("HandlerLeak")
	private void loadGrades()
	{
		Handler  handler= new Handler(){
			public void handleMessage(Message msg)
			{
				Result<GradeItem> result = (Result<GradeItem>) msg.obj;
				decodeGrade(result,helper.getSchoolId());
				
			};
		};
		new SchoolDataService().loadGrades(helper.getSchoolId(), handler);
	}
	private boolean decodeGrade(Result<GradeItem> res, long schoolid) 
	{
		if (res != null){
			if (res.getData() != null && res.getData().size() >= 1){
				// A reply whose first grade belongs to another school is dropped; the picker then
				// stays uninitialised and grades is left unchanged.
				if (res.getData().get(0).getSchoolid() == schoolid){
					grades = res.getData();
					String[] gradeNames = new String[grades.size()];
					for (int i = 0; i < gradeNames.length; i++) {
						// Display names come from the name id; the grade id is used only to find
						// the saved row.
						gradeNames[i] = GradeItem.getName(grades.get(i).getNameid());
					}
					pro.addData(0, gradeNames);
					intiSelected();
					vpTest.initialize(pro);
					return true;
				}
			}
		}		
		return false;
	}
	
	private void intiSelected() {
		Integer gradeid = helper.getGradeId();
		if (gradeid != null)
		{	
			for (int i = 0 ; i < grades.size() ; i ++)
			{
				// The saved grade id is matched against the loaded list; if nothing matches, row 1
				// stays selected.
				if (grades.get(i).getGradeid() == gradeid.intValue())
				{
					selected[0] = i;
					break;
				}
			}
			
		}
		Integer classid = helper.getClassId();
		if (classid != null)
		{
			// Class numbers start at 1 and rows at 0, so class 3 becomes row 2.
			selected[1] = classid - 1;
		}
		Integer studyno = helper.getStudyno();
		if (studyno != null)
		{
			// A saved study number of 100 maps to row 0, while study number 7 stays row 7.
			if (studyno == STUDYNO_OF_TEACHER)
			{
				selected[2] = 0;
			}
			else
			{
				selected[2] = studyno;
			}
		
		}
		pro.setSelected(selected);
		
	}

	private void addSubmitListener(){
		submit = (Button) findViewById(R.id.regist_class_submit);
		submit.setOnClickListener(new View.OnClickListener(){
			@Override
			public void onClick(View v) {
				// With no school the grades never load, so there is no grade to send.
				if (grades == null) {
					WaMessage.show(RegistClassActivity.this, "修改班级要先选择学校");
					return;
				}
				// Example: rows {0,2,0} send the first grade's name id, class 3 and study number
				// 100.
				updateClassOnly(grades.get(selected[0])
						.getNameid(), selected[1] + 1,
						selected[2] == 0 ? STUDYNO_OF_TEACHER : selected[2]);
			}
		});
	}
	private void updateClassOnly(final Integer nameid,final Integer classno,final Integer studyNo) {
		final Handler handler = new Handler(new Handler.Callback(){
			@Override
			public boolean handleMessage(Message msg) {
				// In registration the saved class goes on to the next step, as the school step does.
				if (IS_REGIST) {
					startActivity();
					return true;
				}
				// Outside registration, the caller gets OK back together with its own intent.
				setResult(Activity.RESULT_OK,
						getIntent());
				finish();
				return true;
			}
		});
		Handler modHandler = new Handler(new Handler.Callback(){

			@Override
			public boolean handleMessage(Message msg) {
				Result<String> res = (Result<String>)msg.obj;
				if (res != null && res.getResult() == ErrorCode.OK){

					// The screen moves on only after the server accepts the change and the local
					// client has been refreshed.
					ClientManger.getInstance().refreshClient(handler);
				}else{
					WaMessage.show(RegistClassActivity.this,
							"修改失败，请检查网络");
				}
				return false;
			}
		});
		new SchoolDataService().updateGrade(nameid, classno,
				studyNo, modHandler);
	}
	@Override
	public List<String[]> getNewSubs(int line, int row) {
		// An empty list is returned for every column and row, so picking never rebuilds other
		// columns.
		return new ArrayList<String[]>();
	}

	@Override
	public void record(int line, int row) {
		// The picker reports each choice here, and submit reads these rows later.
		selected[line] = row;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Whether the class search returns OK or is cancelled, this screen finishes with OK.
		if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED)
		{
			
			switch (requestCode){
			case 0:
				setResult(Activity.RESULT_OK,
						getIntent());
				finish();
				break;
			default :break;
			}
		}
	}
}
