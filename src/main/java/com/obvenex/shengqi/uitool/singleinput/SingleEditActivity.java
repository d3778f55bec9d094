/*
 * A single-line text entry screen. Extras supply an initial value, a maximum length and a flag for
 * a random default name. Submit puts the text under SINGLE_HINT on the launching intent and
 * returns RESULT_OK. An empty field uses the hint when the flag is set; otherwise it shows a
 * message and stays open. The outer area closes the screen without a result.
 */
package com.obvenex.shengqi.uitool.singleinput;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.obvenex.shengqi.resource.NameResource;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.R;

/**
 * 用于输入一个text值
 */
public class SingleEditActivity extends Activity {
	public static final String	SINGLE_VALUE	= "singleValue";			// 默认值
	public static final String	SINGLE_HINT		= "singleInput";
	public static final String	MAX_LENGTH		= "maxLength";
	/**
	 * When true, an empty field shows a random name as its hint, and submitting empty returns that
	 * hint.
	 */
	public static final String 	USE_DEFAULT_NAME	= "USE_DEFAULT_NAME";
	private Button				submit;
	private EditText			input;
	private boolean useDefault = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_single_edit);
		submit = (Button) findViewById(R.id.single_edit_submit);
		input = (EditText) findViewById(R.id.single_edit_value);
		// Safe to wire before the extras are read, because useDefault is checked at click time.
		addListener();

		Bundle bunde = this.getIntent().getExtras();
		// Without extras, the screen has no length limit, no default name and no focus request.
		if (bunde != null) {
			useDefault = bunde.getBoolean(USE_DEFAULT_NAME);
			String value = bunde.getString(SINGLE_VALUE);
			// A supplied value wins over the random hint. The watcher still sets a hint if the
			// user later clears the field.
			if (value != null && !value.isEmpty()) {
				input.setText(value);
			}else if(useDefault){
				input.setHint(NameResource.getInstance().getRandomName());
			}
			if(useDefault){
				input.addTextChangedListener(new TextWatcher() {
					
					@Override
					public void onTextChanged(CharSequence s, int start, int before, int count) {	}
					
					@Override
					public void beforeTextChanged(CharSequence s, int start, int count, int after) {	}
					
					@Override
					public void afterTextChanged(Editable s) {
						//如果是被清空了，那么从新设置随机名字。
						if(s.length() == 0){
							input.setHint(NameResource.getInstance().getRandomName());
						}
					}
				});
			}
			// getInt yields 0 when the extra is missing, so no length filter is added.
			int maxLength = bunde.getInt(MAX_LENGTH);
			if (maxLength > 0) {
				input.setFilters(new InputFilter[] { new InputFilter.LengthFilter(maxLength) });
			}
			// 默认获得焦点
			input.requestFocus();
		}

	}

	private void addListener() {
		submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String value = input.getText().toString();
				if(value == null || value.isEmpty()){
					if(useDefault && input.getHint().toString()!=null){
						value = input.getHint().toString();
					}else{
						WaMessage.show(SingleEditActivity.this, "请输入名称。");
						return ;
					}
				}
				Bundle bunde = new Bundle();
				bunde.putString(SINGLE_HINT, value);
				// Merges into the launching intent, so the caller's original extras come back
				// alongside the result.
				getIntent().putExtras(bunde);
				SingleEditActivity.this.setResult(Activity.RESULT_OK, getIntent());
				SingleEditActivity.this.finish();
			}
		});
		OnClickListener close = new OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		};
		findViewById(R.id.single_edit_yard).setOnClickListener(close);
	}
}
