/*
 * Base fragment for home-bar pages. It builds its root view once, reuses it on later onCreateView
 * calls, and wires the add-book button to open the scanner. Each onResume rebinds the host
 * activity's profile, message, share and discover buttons, then refreshes the message red point.
 * It then tells the parent bar which index is active, using the values passed to initBarindex. The
 * unread message count is static, so every instance shares it, and clearing it on one page clears
 * it for all.
 */
package com.obvenex.shengqi.book.comp.activity;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import com.obvenex.shengqi.book.BookConfirmActivity;
import com.obvenex.shengqi.book.BookMessageActivity;
import com.obvenex.shengqi.book.IParentFrameBar;
import com.obvenex.shengqi.book.MainActivity;
import com.obvenex.shengqi.book.R;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.ReadmeDetailActivity;
import com.obvenex.shengqi.client.regist.RegistMainActivity;
import com.obvenex.shengqi.comp.ActivitySwitchHelper;
import com.obvenex.shengqi.comp.RedTipButton;
import com.obvenex.shengqi.comp.RedTipButtonChecker;
import com.obvenex.shengqi.comp.share.ShareMainActivity;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.zbar.ScannerActivity;

public abstract class AbstractHomeBarFragment extends Fragment {

	protected Button searchBtn;

	protected ViewGroup rootView;

	/**
	 * Set by initBarindex; while it stays null, onResume skips the bar update.
	 */
	private IParentFrameBar parentToolBar = null;

	/**
	 * Static and shared by all instances; it drives the red point on the message button and drops
	 * to zero when that button is clicked.
	 */
	protected static int newMsgNum = 0;
	private RedTipButton msgButton = null;
	private int barIndex;
	
	/**
	 * Kept in a field so onCreateView can apply the label to the button it looks up each time,
	 * even when setSearchName ran before the view existed.
	 */
	private String searchName = "+ 添新书，挣蜗币";

	public void initBarindex(IParentFrameBar baFrameBar, int index) {
		this.parentToolBar = baFrameBar;
		this.barIndex = index;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// 每次进入页面都显示欢迎消息
		showWelcomeMsg();
		
		// The cached root view may still be attached to an old container; detaching it first
		// avoids adding a view that already has a parent, which the framework rejects.
		if (rootView != null) {
			ViewGroup parent = (ViewGroup) rootView.getParent();
			if (parent != null) {
				parent.removeView(rootView);
			}
		} else {
			rootView = initView(inflater, container, savedInstanceState);
			
		}
		
		// 搜索条
		searchBtn = (Button) rootView.findViewById(R.id.addBookBtton);
		searchBtn.setText(searchName);
		searchBtn.setOnClickListener(new View.OnClickListener() {

			public void onClick(View v) {
				addBook(v);
			}

		});
		
		return rootView;
	}

	protected abstract void showWelcomeMsg();
	
	protected abstract ViewGroup initView(LayoutInflater inflater,
			ViewGroup container, Bundle savedInstanceState);

	/**
	 * 所有的页面入口一致的点加书
	 */
	protected void addBook(View v) {
		try {
			// The scanner receives the class names of the result and cancel activities as extras;
			// any exception while starting it is only printed.
			Intent intent = new Intent(getActivity(), ScannerActivity.class);
			intent.putExtra("RESULT_ACT",
					BookConfirmActivity.class.getName());
			intent.putExtra("CANCEL_ACT", MainActivity.class.getName());

			startActivity(intent);
			Log.i("BookBAR", getClass().getName());
			ActivitySwitchHelper.leftToRight(getActivity());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onResume() {
		super.onResume();

		// These buttons belong to the host activity's layout, not to rootView, so each resume
		// rebinds them to this fragment.
		getActivity().findViewById(R.id.b_cir_myprofile).setOnClickListener(
				new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),
								RegistMainActivity.class);
						startActivity(intent);
						ActivitySwitchHelper.fadeInOut(getActivity());
					}
				});

		// 消息按钮
		msgButton = (RedTipButton) getActivity().findViewById(
				R.id.b_cir_message);
		msgButton.setShowRedPoint(newMsgNum);
		msgButton.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// BackIntent records the current activity's class name so the message screen knows
				// where to return.
				Intent intent = new BackIntent(getActivity(),BookMessageActivity.class);
				startActivity(intent);
				
				// 先隐藏起来
				msgButton.setShowRedPoint(0);
				newMsgNum = 0;
				ActivitySwitchHelper.fadeInOut(getActivity());
			}
		});

		// 晒书按钮
		getActivity().findViewById(R.id.b_cir_shared).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new BackIntent(getActivity(),ShareMainActivity.class);
						startActivity(intent);

						ActivitySwitchHelper.fadeInOut(getActivity());

					}
				});
		
		getActivity().findViewById(R.id.b_cir_found).setOnClickListener(new View.OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent(getActivity(),ReadmeDetailActivity.class);
        				// The page address is the host constant plus the client's phone number
        				// from ClientManger.
        				intent.putExtra("GET_URL", WaConstant.HOST_URL + "/obvenex/washare/wechat/found.html?phone=" +ClientManger.getInstance().getPhone());
    					intent.putExtra("CONTENT_TITLE", "发现");
    					getActivity().startActivity(intent);
					}
		});
		
		// The red point check runs after all listeners are set; the bar update comes last and
		// needs initBarindex to have supplied a non-null bar.
		checkRedpoint();
		if (parentToolBar != null) {
			parentToolBar.updateBar(barIndex);
		}

	}
	
	
	/**
	 * 配置加书的title名
	 * @param name
	 */
	protected void setSearchName(String name){
		// The name is stored even when the button does not exist yet, so onCreateView can apply it
		// later.
		searchName = name;
		if (searchBtn != null) {
			searchBtn.setText(name);
		}
	}
	
	/**
	 * 检查是否需要显示红点
	 */
	public void checkRedpoint() {
		new RedTipButtonChecker().checkRedpoint(this.getActivity(),
				R.id.b_cir_message);
	}

	/**
	 * 添加书籍
	 * 
	 * @param id
	 */
	public abstract void addbook(long id);

	
	public abstract void onShown();
}
