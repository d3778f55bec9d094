/*
 * A text input screen whose title, subtitle, initial value and hint come from optional extras.
 * Submit writes the typed text under SINGLE_HINT into the launching intent and returns RESULT_OK.
 * SINGLE_HINT is therefore both the hint passed in and the result key.
 */
package com.obvenex.shengqi.uitool.singleinput;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.obvenex.shengqi.volute.R;

/**
 * 用于在Input处输入一个值，提供一个Title
 */
public class SingleInputActivity extends Activity {
	public static final String SINGLE_TITLE = "singleTitle"; 	//标题
	public static final String SINGLE_SUBTITLE = "singleSubTitle";	//二级标题
	public static final String SINGLE_VALUE = "singleValue";		//默认值
	public static final String SINGLE_HINT = "singleInput";
	
	private Button submit;
	private EditText input;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_single_input);
		getActionBar().hide();
		submit = (Button)findViewById(R.id.single_input_submit);
		input = (EditText)findViewById(R.id.single_input);
		initListener();
		
		Bundle bunde = this.getIntent().getExtras();
		if(bunde!=null){
			String tmp = bunde.getString(SINGLE_HINT);
			// Fallback hint, used when the SINGLE_HINT extra is missing or empty.
			CharSequence  hintValue = "\ufffd\ufffd\ufffd\ufffd\ufffd\ufffd...";
			if(tmp!=null&&tmp.isEmpty()==false){
				hintValue = tmp;
			}
			// 15 dip (the true flag means dip units), applied over the whole hint, so the hint
			// size is independent of the typed text size.
			AbsoluteSizeSpan sizeSpan = new AbsoluteSizeSpan(15,true);
			SpannableString ss = new SpannableString(hintValue);
			
			ss.setSpan(sizeSpan,0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
			input.setHint(new SpannedString(ss));
			
			tmp = bunde.getString(SINGLE_VALUE);
			if(tmp!=null && tmp.isEmpty()==false){
				input.setText(tmp);
			}
			tmp = bunde.getString(SINGLE_TITLE);
			if(tmp!=null && tmp.isEmpty()==false){
				((TextView)findViewById(R.id.single_title)).setText(tmp);
			}
			tmp = bunde.getString(SINGLE_SUBTITLE);
			if(tmp!=null && tmp.isEmpty()==false){
				((TextView)findViewById(R.id.single_subtitle)).setText(tmp);
			}
		}
		
	}

	private void initListener() {
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Bundle bunde = new Bundle();
				// No empty check is made, so an empty field returns an empty string, not the hint.
				bunde.putString(SINGLE_HINT, input.getText().toString());
				// Uses the same key as the incoming hint, so the result replaces that extra in the
				// returned intent.
				getIntent().putExtras(bunde);
				SingleInputActivity.this.setResult(Activity.RESULT_OK, getIntent());
				SingleInputActivity.this.finish();
			}
		});
	}
	
}
