/*
 * Shows the signed-in user's profile as a four-row list (nickname, sex, school, class) and lets
 * the user change those values and the avatar. Row values come from ClientManger and are rebuilt
 * in every onResume. The nickname goes through SingleEditActivity for a result. Sex and avatar
 * source are picked in SeprateSearchActivity: this class hands over a DataProvider through the
 * static SeprateSearchActivity.pro, and the picker reports the chosen row through
 * IDataUpdate.record. For the avatar, the picked source leads to camera or gallery, then a crop,
 * then an upload; after the upload the client is refreshed and the new icon is shown.
 */
package com.obvenex.shengqi.client.regist;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.imageaware.ImageViewAware;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.bean.GradeItem;
import com.obvenex.shengqi.client.regist.mgr.ActivityManager;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.gloable.bean.ClientInfoBack;
import com.obvenex.shengqi.gloable.bean.Person;
import com.obvenex.shengqi.gloable.bean.Sex;
import com.obvenex.shengqi.gloable.waactivity.WaListActivity;
import com.obvenex.shengqi.tool.localview.DynamicResLoader;
import com.obvenex.shengqi.uitool.TopButton;
import com.obvenex.shengqi.uitool.WaAdapter;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.mulitylistview.DataProvider;
import com.obvenex.shengqi.uitool.mulitylistview.IDataUpdate;
import com.obvenex.shengqi.uitool.mulitylistview.seprate.SeprateSearchActivity;
import com.obvenex.shengqi.uitool.singleinput.SingleEditActivity;
import com.obvenex.shengqi.util.ErrorCode;
import com.obvenex.shengqi.volute.R;
import com.obvenex.shengqi.volute.client.req.UserBasicService;
import com.obvenex.shengqi.volute.img.ImgLoaderConfig;
import com.obvenex.shengqi.volute.img.UserFaceRequest;
import com.obvenex.shengqi.volute.img.WImageLoader;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RegistPersonalMainActivity extends WaListActivity implements IDataUpdate {

	/**
	 * Sex code of the user, read in getInfos and updated after a successful change; it preselects
	 * the row in the sex provider.
	 */
	private int sexSelected = 0;
	/**
	 * Row picked in the image-source provider; 0 (相机) takes the camera path in startCamera, and
	 * any other value opens the gallery.
	 */
	private int imgSelected = 0;

	private List<Map<String, Object>> mData;
	private Intent selectIntent;
	/**
	 * Display values in list order: nickname, sex, school, class; rebuilt in each onResume.
	 */
	private String[] infos;
	private String[] types = { "相机", "图片" };
	private LinearLayout creama = null;
	private ImageView img = null;
	/**
	 * Camera output target; assigned by the runnable queued through invokelater, so it stays null
	 * until that runnable has run.
	 */
	private File tempFile = null;
	// 拍照
	private static final int PHOTO_REQ = 10;
	/**
	 * Request codes 11 to 13 chain the avatar flow: a capture or gallery result starts a crop, and
	 * a crop result starts the upload.
	 */
	private static final int PHOTO_REQUEST_TAKEPHOTO = 11;// 拍照
	private static final int PHOTO_REQUEST_GALLERY = 12;// 从相册中选择
	private static final int PHOTO_REQUEST_CUT = 13;// 结果
	private WImageLoader loader = null;
	private DataProvider sexpro;
	private DataProvider imgtypePro;
	/**
	 * Which provider SeprateSearchActivity.pro currently holds: 1 for image source, 0 for sex;
	 * record() branches on it.
	 */
	private int nowPro;
	/**
	 * Title of the fourth row, set in getInfos, so getInfos must run before getData.
	 */
	private String classlable = "";

	@SuppressLint("UseSparseArrays")
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist_personal_main_menu);
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		this.getActionBar().hide();
		// One instance is shared by the sex row and the avatar picker; onListItemClick recognises
		// the sex row by comparing its intent to this same object.
		selectIntent = new Intent(this, SeprateSearchActivity.class);
		loader = ImgLoaderConfig.getInstance(this).getLoader();
		loader.asyncSetOption(R.drawable.defuser, PHOTO_REQ);
		this.initVariables();
		this.initLisoner();
		new TopButton(this, "个人资料");
		// Opens RegistActivity with FLAG_ACTIVITY_CLEAR_TOP and finishes this screen.
		this.findViewById(R.id.switchuser).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(RegistPersonalMainActivity.this, RegistActivity.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
				RegistPersonalMainActivity.this.startActivity(intent);
				RegistPersonalMainActivity.this.finish();
			}
		});
		Runnable fileIniter = new Runnable() {
			@Override
			public void run() {
				// The name comes from the current time, so each activity instance gets its own
				// timestamped jpg in the external storage root.
				tempFile = new File(Environment.getExternalStorageDirectory(), getPhotoFileName());
			}
		};
		DataServiceHome.getService(this).invokelater(fileIniter);
	}

	@Override
	protected void onResume() {
		// The name and sex success handlers call onResume directly so that the list is redrawn
		// from fresh data.
		this.infos = this.getInfos();
		this.refreshListView();
		super.onResume();
	}

	private void initVariables() {
		this.creama = (LinearLayout) this.findViewById(R.id.regist_main_mine);
		this.img = (ImageView) this.findViewById(R.id.personal_main_menu_img);
		ClientManger mgr = ClientManger.getInstance();
		// The avatar is loaded here only once; after an upload, sentPicToNext updates img
		// directly.
		loader.displayImage(mgr.getIconUrl(), new ImageViewAware(img));
	}

	private void refreshListView() {
		this.mData = this.getData(this.infos);
		this.setListAdapter(new MyAdapter(this, mData));
	}

	private void initLisoner() {
		this.creama.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Built lazily on the first tap and reused; its subrelations have the same shape
				// as the sex provider's.
				if (imgtypePro == null) {
					imgtypePro = new DataProvider(RegistPersonalMainActivity.this);
					imgtypePro.addData(0, types);
					List<int[]> subrelations = new ArrayList<int[]>(0);
					subrelations.add(new int[] { 1 });
					subrelations.add(new int[1]);
					subrelations.add(new int[1]);
					imgtypePro.setSubrelations(subrelations);
				}
				// Preselects the last chosen source before the provider is handed to the picker,
				// which answers through record().
				imgtypePro.setSelected(imgSelected);
				nowPro = 1;
				SeprateSearchActivity.pro = imgtypePro;
				startActivityForResult(selectIntent, PHOTO_REQ);
			}
		});
	}

	private String[] getInfos() {
		String[] infos = new String[4];
		ClientManger mgr = ClientManger.getInstance();
		if (mgr != null) {
			ClassInfo classinfo = mgr.getMainClass();
			this.sexSelected = mgr.getClient().getUser().getSex();
			infos[0] = mgr.getUserName();
			infos[1] = new Sex().getTitle(sexSelected);
			infos[2] = classinfo.getSchoolName();
			int studyno = classinfo.getStudyNo();
			String studynoStr = "";
			if (studyno == RegistClassActivity.STUDYNO_OF_TEACHER) {
				studynoStr = "老师";
			} else {
				studynoStr = studyno + "号";
			}
			// Grade id 41 shows only the class name under the title 班级; any other grade shows
			// grade name, class name, a space and the study number, e.g. study number 7 gives a
			// suffix of " 7号", and a teacher gives " 老师".
			if (classinfo.getGradeNameId().intValue() == 41) {
				classlable = "班级";
				infos[3] = classinfo.getClassName();
			} else {
				classlable = "班级学号";
				infos[3] = GradeItem.getName(classinfo.getGradeNameId().intValue()) + classinfo.getClassName() + " " + studynoStr;
			}
		}
		// If ClientManger.getInstance() returns null, all four slots stay null, and addItem turns
		// each one into "".
		return infos;
	}

	/**
	 * Row order is fixed (0 nickname, 1 sex, 2 school, 3 class); onListItemClick uses positions 2
	 * and 3, and the row position becomes the request code that onActivityResult switches on.
	 */
	protected List<Map<String, Object>> getData(String[] infos) {
		List<Map<String, Object>> myData = new ArrayList<Map<String, Object>>();
		Intent editIntent;
		Bundle bunde = new Bundle();
		// The editor receives the current name as singleValue; the new name comes back under
		// "singleInput" and is handled in case 0 of onActivityResult.
		bunde.putString("singleValue", infos[0]);
		bunde.putBoolean("USE_DEFAULT_NAME", true);
		editIntent = new Intent(this, SingleEditActivity.class);
		editIntent.putExtras(bunde);
		addItem(myData, "昵称", editIntent, infos[0]);
		addItem(myData, "性别", selectIntent, infos[1]);
		// School and class rows carry no intent; their clicks are handled by position before the
		// intent is checked.
		addItem(myData, "学校", null, infos[2]);
		addItem(myData, classlable, null, infos[3]);
		return myData;
	}

	private void addItem(List<Map<String, Object>> data, String name, Intent intent, String value) {
		Map<String, Object> item = new HashMap<String, Object>();
		item.put("title", name);
		item.put("value", value == null ? "" : value);
		item.put("intent", intent);
		data.add(item);
	}

	@Override
	@SuppressWarnings("unchecked")
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Map<String, Object> map = (Map<String, Object>) l.getItemAtPosition(position);
		Intent intent = (Intent) map.get("intent");
		// Opens the school chooser in edit mode (IS_REGIST false), with RegistPersonalMainActivity
		// as the return target.
		if (position == 2) {
			List<Class<?>> clsadds = new ArrayList<Class<?>>();
			clsadds.add(RegistSchoolActivity.class);
			RegistSchoolActivity.IS_REGIST = false;
			ActivityManager.startActivity(this, clsadds, RegistPersonalMainActivity.class, false);
		} else if (position == 3) {
			List<Class<?>> clsadds = new ArrayList<Class<?>>();
			clsadds.add(RegistClassActivity.class);
			RegistClassActivity.IS_REGIST = false;
			// Registration data is refreshed before its school id is read; the class can be
			// changed only when that id is positive.
			RegistService.getInstance().refresh();
			Integer scid = RegistService.getInstance().getRegist().getSchoolId();
			if (scid != null && scid.intValue() > 0) {
				ActivityManager.startActivity(this, clsadds, RegistPersonalMainActivity.class, false);
			} else {
				WaMessage.show(this, "修改班级要先选择学校");
			}
		} else {
			if (intent == null) {
				WaMessage.show(this, map.get("title") + "无法设置");
			} else {
				// A match means the sex row, so the sex provider is installed before launch; the
				// request code is the row position, 0 for nickname and 1 for sex.
				if (intent.equals(this.selectIntent)) {
					this.addSelections(position);
				}
				startActivityForResult(intent, position);
			}
		}
	}

	private void addSelections(int position) {
		// Only position 1 installs a provider; other positions leave SeprateSearchActivity.pro
		// unchanged.
		switch (position) {
		case 1:
			if (sexpro == null) {
				sexpro = new DataProvider(this);
				sexpro.addData(0, new Sex().getSexItem());
				List<int[]> subrelations = new ArrayList<int[]>(0);
				subrelations.add(new int[] { 1 });
				subrelations.add(new int[1]);
				subrelations.add(new int[1]);
				sexpro.setSubrelations(subrelations);
			}
			sexpro.setSelected(sexSelected);
			nowPro = 0;
			SeprateSearchActivity.pro = sexpro;
			break;
		}
	}

	@Override
	protected void onActivityResult(final int requestCode, int resultCode, final Intent data) {
		// Any result other than RESULT_OK, such as a cancelled capture or crop, ends the flow
		// here.
		if (resultCode != RESULT_OK) {
			return;
		}
		switch (requestCode) {
		case PHOTO_REQ:
			// Source picker closed with OK, so capture or pick with the current imgSelected.
			this.startCamera();
			break;
		case 0:
			// The local name is changed only after the server replies ErrorCode.OK; then onResume
			// redraws the list.
			final String added = data.getExtras().getString("singleInput");
			Map<String, String> params = new HashMap<String, String>(0);
			params.put("name", added);
			Handler modeNameHandler = new Handler(new Handler.Callback() {
				@Override
				public boolean handleMessage(Message msg) {
					@SuppressWarnings("unchecked")
					Result<Object> res = (Result<Object>) msg.obj;
					if (res != null && res.getResult() == ErrorCode.OK) {
						Person person = ClientManger.getInstance().getClient().getUser();
						person.setName(added);
						onResume();
					} else {
						WaMessage.show(RegistPersonalMainActivity.this, "修改失败，请检查网络");
					}
					return false;
				}
			});
			new UserBasicService().update(params, modeNameHandler);
			break;
		case 2:
			this.startPhotoZoom(Uri.fromFile(tempFile));
			break;
		case PHOTO_REQUEST_TAKEPHOTO:
			// The camera wrote to tempFile through EXTRA_OUTPUT, so the crop reads that file
			// rather than the returned data.
			this.startPhotoZoom(Uri.fromFile(tempFile));
			break;

		case PHOTO_REQUEST_GALLERY:
			if (data != null) {
				// The gallery returns the chosen image URI as the intent data.
				this.startPhotoZoom(data.getData());
			}
			break;
		case PHOTO_REQUEST_CUT:
			if (data != null) {
				// The crop was started with return-data true, so the bitmap arrives in the extras
				// under "data".
				this.sentPicToNext(data);
			}
			break;
		}
	}

	/**
	 * Binds each row's "title" and "value" strings to a reused item view; the tag view is looked
	 * up but not given any text.
	 */
	public class MyAdapter extends WaAdapter<Object> {

		DynamicResLoader dynamicResLoader;

		public MyAdapter(Context context, List<Map<String, Object>> mData) {
			super(context, mData);
			dynamicResLoader = DynamicResLoader.getInstance();
		}

		public int getCount() {
			return mData.size();
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Inflates only when no view is recycled and caches the three lookups in the view's
			// tag.
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = mInflater.inflate(R.layout.activity_regist_main_menu_item, null);
				holder.title = (TextView) convertView.findViewById(R.id.regist_menu_item_title);
				holder.value = (TextView) convertView.findViewById(R.id.regist_menu_item_value);
				holder.tag = (TextView) convertView.findViewById(R.id.regist_menu_item_tag);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			holder.title.setText((String) mData.get(position).get("title"));
			holder.value.setText((String) mData.get(position).get("value"));
			return convertView;
		}

		private final class ViewHolder {
			public TextView title;
			public TextView value;
			@SuppressWarnings("unused")
			public TextView tag;
		}

	}

	@Override
	public List<String[]> getNewSubs(int line, int row) {
		return null;
	}

	private void startCamera() {
		if (this.imgSelected == 0) {
			Intent cameraintent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
			cameraintent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
			startActivityForResult(cameraintent, PHOTO_REQUEST_TAKEPHOTO);
		} else {
			Intent intent = new Intent(Intent.ACTION_PICK, null);
			intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
			startActivityForResult(intent, PHOTO_REQUEST_GALLERY);
		}
	}

	@Override
	public void record(int line, final int row) {
		if (this.nowPro == 1) {
			this.imgSelected = row;
			this.startCamera();
		} else {
			Handler handler = new Handler(new Handler.Callback() {
				@SuppressWarnings("unchecked")
				@Override
				public boolean handleMessage(Message msg) {
					Result<Object> res = (Result<Object>) msg.obj;
					if (res != null && res.getResult() == ErrorCode.OK) {
						infos[1] = new Sex().getTitle(row);
						Person person = ClientManger.getInstance().getClient().getUser();
						person.setSex(row);
						sexSelected = row;
						onResume();
					} else {
						WaMessage.show(RegistPersonalMainActivity.this, "修改失败，请检查网络");
					}
					return false;
				}
			});
			Map<String, String> def = new HashMap<String, String>(0);
			def.put("sex", String.valueOf(row));
			new UserBasicService().update(def, handler);
		}
		// The picker is closed right away in both branches, while the sex update may still be
		// pending.
		ActivityManager.destoryActivity(SeprateSearchActivity.class.getName());
	}

	@SuppressLint("SimpleDateFormat")
	private String getPhotoFileName() {
		Date date = new Date(System.currentTimeMillis());
		// The quoted IMG prints literally and HH is 24-hour, so 14:05:09 ends the name with
		// _140509.jpg; two calls in the same second give the same name.
		SimpleDateFormat dateFormat = new SimpleDateFormat("'IMG'_yyyyMMdd_HHmmss");
		return dateFormat.format(date) + ".jpg";
	}

	/**
	 * 裁剪图片方法实现
	 */
	private void startPhotoZoom(Uri uri) {
		// Asks for a square 1:1 crop scaled to 300 by 300 and returned inline rather than written
		// to a file.
		Intent intent = new Intent("com.android.camera.action.CROP");
		intent.setDataAndType(uri, "image/*");
		intent.putExtra("crop", "true");
		intent.putExtra("aspectX", 1);
		intent.putExtra("aspectY", 1);
		intent.putExtra("outputX", 300);
		intent.putExtra("outputY", 300);
		intent.putExtra("return-data", true);
		intent.putExtra("noFaceDetection", true);
		startActivityForResult(intent, PHOTO_REQUEST_CUT);
	}

	@SuppressWarnings("unchecked")
	private void sentPicToNext(Intent picdata) {
		Bundle bundle = picdata.getExtras();
		if (bundle != null) {
			Bitmap photo = bundle.getParcelable("data");
			if (photo == null) {
				img.setImageResource(R.drawable.lena);
			} else {
				final Handler refreshHandler = new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						com.obvenex.shengqi.tool.request.Result<ClientInfoBack> res = (com.obvenex.shengqi.tool.request.Result<ClientInfoBack>) msg.obj;
						if (res.getResult() == ErrorCode.OK) {
							ClientInfoBack back = res.getData().get(0);
							String icon = back.getIcon();
							loader.displayImage(icon, img);
						}
						return true;
					}
				});
				UserFaceRequest request = new UserFaceRequest();
				final ClientManger mgr = ClientManger.getInstance();
				request.upload(mgr.getClient().getToaken(), photo, new Handler(new Handler.Callback() {
					@Override
					public boolean handleMessage(Message msg) {
						Result<String> result = (Result<String>) msg.obj;
						if (result.getResult() == ErrorCode.OK) {
							mgr.refreshClient(refreshHandler);
						} else {
							Toast.makeText(RegistPersonalMainActivity.this, "头相修改失败", Toast.LENGTH_LONG).show();
						}
						return true;
					}
				}));
			}
		}
	}
}
