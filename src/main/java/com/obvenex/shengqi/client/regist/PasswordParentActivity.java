/*
 * Runs a four-digit PIN pad in one of two modes chosen by the static kind: 0 checks the entry
 * against the stored client password, 1 sends it as the new password. Callers pick the mode with
 * useDefault() or useSet() before launch, which also rebuild the static pwdGloable that
 * initVariable reads. The digit boxes are built in onWindowFocusChanged once the layout has a
 * height, and only then does initListener wire the ten buttons. Each press fills the next box and
 * appends to value, and filling the last box calls submit().
 */
package com.obvenex.shengqi.client.regist;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.client.regist.mgr.BaseRegistActivity;
import com.obvenex.shengqi.client.regist.mgr.IMainThreadPost;
import com.obvenex.shengqi.uitool.password.PwdGloable;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.req.UserBasicService;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * set the child gloable password and time auth 
 */
public class PasswordParentActivity extends BaseRegistActivity implements IMainThreadPost{

	private LinearLayout showFieldLinear;
	/**
	 * The digit boxes in entry order; their count is the PIN length, and a non-empty list means
	 * they are already built.
	 */
	private List<TextView> showFields;
	
	/**
	 * Show type copied from pwdGloable: 0 gives rectangular boxes, any other value gives round
	 * number-button boxes.
	 */
	private int type;
	
	/**
	 * Digits entered so far, one character per press, cleared by reset().
	 */
	protected String value = "";
	
	/**
	 * Set from outside; a back press finishes this activity as well as this screen.
	 */
	public static Activity context;
	private TextView error;
	
	/**
	 * Static, so the mode set before launch is still in place when onCreate and submit run.
	 */
	private static int kind = 0;/**0 is enter password,1 is set*/
	public static PwdGloable pwdGloable = new PwdGloable();
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_password_gloable);
		getActionBar().hide();
		initVariable();
		if(kind==0){/**若不从设置进，还需加上忘记密码监听，并在忘记密码后，设置并跳转到修改密码界面*/
			findViewById(R.id.gloable_forget).setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// kind is checked again because it is static and may have changed since
					// onCreate.
					if(kind==0){/** switch to set mode and go to the regist activity*/
						useSet();
						// Installs a validator that returns 0 for every phone number.
						RegistActivity.msgValid = new IPhoneMsgValid(){
							@Override
							public int valid(String phone) {
								return 0;
							}};
						addExerDest(RegistActivity.class,PasswordParentActivity.class);
					}
					// Runs in both modes, but the destinations are registered first only when kind
					// was 0.
					startActivity();
					finish();
				}
			});
		}else{
			/**若从设置进，则隐藏掉忘记密码*/
			findViewById(R.id.gloable_forget).setVisibility(View.INVISIBLE);
		}
		asyLoadData();
	}
	
	/**use defult config and confim with the default psswrd*/
	public static void useDefault(){
		kind = 0;
		pwdGloable = new PwdGloable();
		pwdGloable.setTitle("");
		pwdGloable.setTilteSize(22);
		pwdGloable.setShowType(0);
		pwdGloable.setShowLength(4);
		pwdGloable.setSubmit("确认");
	}
	/**use certain config and set your child psswrd later*/
	public static void useSet(){
		kind = 1;
		pwdGloable = new PwdGloable();
		pwdGloable.setTitle("");
		pwdGloable.setTilteSize(22);
		pwdGloable.setShowType(0);
		pwdGloable.setShowLength(4);
		pwdGloable.setSubmit("确认");
	}
	
	/**
	 * Back closes both screens only when context is set; otherwise, and for any other key, default
	 * handling applies.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean isStop = false;
		if(keyCode==KeyEvent.KEYCODE_BACK&&context!=null){
			finish();
			context.finish();
			isStop = true;
		}else{
			isStop = super.onKeyDown(keyCode, event);
		}
		return isStop;
	}
	
	protected void submit() {
		String pwd = ClientManger.getInstance().getClient().getPassword();
		// In mode 0 a wrong PIN clears the boxes and shows the error. A correct PIN skips the
		// update and goes to the same success path as mode 1.
		if(kind==0&&!value.equals(pwd)){/**验证密码，并提示错误的信息*/
			reset();
			error.setText("密码错误！");
			error.setVisibility(View.VISIBLE);
		}else{
			if(kind==1){//update the password
				/**提交新密码*/
				Map<String,String> map = new HashMap<String, String>(0);
				map.put("pwd", value);
				new UserBasicService().update(map);
			}
			ActivityManager.setParentVeri(0);
			ActivityManager.processThread();
			startActivity();
			finish();
		}
		
	}

	/**
	 * Finds the buttons by reflection on the R.id names pwd_glb_0 to pwd_glb_9 and sizes them all
	 * from pwd_glb_1. For example, width 120 and height 80 give a text size of textSize*120/80/2.
	 */
	protected void initListener() {
		try {
			Field field = R.id.class.getField("pwd_glb_1");
			Button sampleButton = (Button)findViewById(field.getInt(new R.id()));
			// heig holds the width, which becomes every button's height so the buttons come out
			// square; button 0 also gets it as width.
			int heig = sampleButton.getWidth();
			float textSize = sampleButton.getTextSize()*heig*1.0F/sampleButton.getHeight()/2;
			for(int i=0;i<10;i++){
				final int num = i;
				field = R.id.class.getField("pwd_glb_"+i);
				Button view = (Button)findViewById(field.getInt(new R.id()));
				view.setHeight(heig);
				view.setTextSize(textSize);
				view.setBackgroundResource(R.drawable.numberbutton);
				if(i==0){
					view.setWidth(heig);
				}
				view.setOnClickListener(new View.OnClickListener() {
					
					@Override
					public void onClick(View v) {
						// Presses after the last box is filled are ignored until reset() sets
						// cursor back to 0.
						if(cursor<showFields.size()){
							TextView view = showFields.get(cursor++);
							if(view!=null){
								view.setBackgroundResource(selectedBackId);
								view.setText(String.valueOf(num));
								value += num;
								if(error.isShown()){
									error.setVisibility(View.INVISIBLE);
								}
								if(cursor==showFields.size()){
									submit();
								}
							}
						}
					}
				});
			}
			LinearLayout linear = (LinearLayout)findViewById(R.id.pwd_glb);
			linear.getLayoutParams().height = LinearLayout.LayoutParams.WRAP_CONTENT;
		} catch (Exception e) {
			Log.i("PasswordGloableActivity", "initListener", e);
		}
	}

	protected void initVariable() {
		error = (TextView)findViewById(R.id.pwd_glb_msg);
		showFieldLinear = (LinearLayout)findViewById(R.id.pwd_glb_showfield);
	
		type = pwdGloable.getShowType();
		showFields = new ArrayList<TextView>();
	}
	
	
	private int backid;
	private int selectedBackId;
	private LinearLayout.LayoutParams boxParams;
	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
		super.onWindowFocusChanged(hasFocus);
		// Focus can change many times; this guard keeps boxes from being added twice.
		if(showFields.size()>0){
			return;
		}
		int singlePs = showFieldLinear.getHeight();
		// Before layout the height can be 0, so 30 is used to size the boxes.
		if(singlePs==0){
			singlePs = 30;//default value
		}
		if(type==0){
			backid = R.drawable.rect_boader_gray;
			selectedBackId = R.drawable.rect_boader;
			// With a height of 52, each box is 42 wide with margins of 5 on each side, so it takes
			// 52 in total.
			boxParams = new LinearLayout.LayoutParams(singlePs*21/26,LinearLayout.LayoutParams.MATCH_PARENT);
			boxParams.setMargins(singlePs*5/52, 0, singlePs*5/52, 0);
		}else{
			backid = R.drawable.numberbutton_normal;
			selectedBackId = R.drawable.numberbutton_selected;
			// With a height of 52, each box is 30 by 30 with margins of 20 on each side.
			boxParams = new LinearLayout.LayoutParams(singlePs*15/26,singlePs*15/26);
			boxParams.setMargins(singlePs*10/26, 0, singlePs*10/26, 0);
		}
		for(int i=0;i<pwdGloable.getShowLength();i++){
			TextView text = newTextView(type);
			showFieldLinear.addView(text);
			showFields.add(text);
		}
		initListener();
	}
	
	/**
	 * init the text view which show the password value
	 * @param type
	 * @return
	 */
	private TextView newTextView(int type){
		TextView text = new TextView(this);
		text.setBackgroundResource(backid);
		text.setGravity(Gravity.CENTER);
		text.setTextColor(getResources().getColor(R.color.whiteword));
		text.setTextSize(22);
		text.setLayoutParams(boxParams);
		
		return text;
	}
	
	/**
	 * Index of the next box to fill; it equals showFields.size() once the PIN is complete.
	 */
	private int cursor = 0;
	
	/**
	 * clear the entered password on screen so it can be entered again
	 */
	protected void reset(){
		for(TextView view:showFields){
			view.setBackgroundResource(backid);
			view.setText("");
		}
		value = "";
		cursor = 0;
	}
	
	@Override
	public void asyLoadData() {
		// Posts an empty message to a handler whose handleMessage does nothing.
		processThread();
	}
	
	private void processThread(){
		final Handler handler = new Handler(){
			@Override
			public void handleMessage(Message msg) {
			}
		};
		new Thread(){
			@Override
			public void run() {
				handler.sendEmptyMessage(0);
			}
		}.start();
	}

}
