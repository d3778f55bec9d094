/*
 * Shows one user's profile in a panel that closes when tapped. onCreate reads the "userid" extra
 * and, when it is positive, asks UserBasicService for that user with a Handler whose callback
 * hands the Result to updateui. updateui fills the icon, name, sex, school, grade and credit views
 * from the first returned record.
 */
package com.obvenex.shengqi.book;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvenex.shengqi.client.regist.bean.GradeItem;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.gloable.bean.Sex;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.volute.client.req.UserBasicService;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.WImageLoader;

public class BookUserDetailActivity extends Activity{
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_book_user_detail);
		
		findViewById(R.id.rootPancle).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		// A missing extra yields 0L, so no request is made and the inflated layout stays unfilled.
		Long userid = getIntent().getLongExtra("userid", 0L);
		if (userid>0) {
			Handler handler = new Handler(new Handler.Callback(){
				@Override
				public boolean handleMessage(Message msg) {
					// msg.obj is cast unchecked to Result<ClientInfoBack>. Returning false lets
					// the Handler's own handleMessage run as well.
					updateui((Result<ClientInfoBack>)msg.obj);
					return false;
				}			
			});
			UserBasicService ubs = new UserBasicService();
			ubs.request(userid, handler);
		}
	}
	
	private void updateui(Result<ClientInfoBack> backData){
		// Only the first record is shown. A null result leaves every view as inflated.
		if (backData!=null&&backData.getData().size()>0) {
			ClientInfoBack userModel = backData.getData().get(0);
			ImageView userIconView = (ImageView) findViewById(R.id.usericon);
			TextView tvUserName = (TextView)findViewById(R.id.username);
			TextView tvUserSex = (TextView)findViewById(R.id.usersex);
			TextView tvSchoolname = (TextView)findViewById(R.id.schoolname);
			TextView tvGradeinfo = (TextView)findViewById(R.id.gradeinfo);
			TextView tvTrustInfo = (TextView)findViewById(R.id.trustinfo);
			//显示图片
			WImageLoader loader = ImgLoaderConfig.getInstance(this).getLoader();
			// The options are set on the shared loader before displayImage so that they apply to
			// this icon request.
			loader.asyncSetOption(R.drawable.defuser, 10);
			loader.displayImage(userModel.getIcon(), new ImageViewAware(userIconView));
			//显示用户名
			tvUserName.setText(userModel.getName());
			//显示性别
			tvUserSex.setText(new Sex().getTitle(userModel.getSex()));
			//显示学校
			tvSchoolname.setText(userModel.getSchoolname());
			//显示年级名
			String ginfo = GradeItem.genGradeLongInfo(userModel.getNameid(), userModel.getClasstid(), userModel.getStudyno());
			// The long grade text is built from the grade name id, the class id and the study
			// number.
			tvGradeinfo.setText(ginfo);
			//显示借阅信用
			tvTrustInfo.setText("信用指数  "+userModel.getBookcredit());
		}
	}
}
