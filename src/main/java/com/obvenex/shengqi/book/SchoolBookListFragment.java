/*
 * Shows books from the user's current school, grouped by one tag per class of that school. refresh
 * first tries loadData, which asks the server for the school's class list. On reply, loadData
 * hands a school-and-state filter plus the class tags to BookListHelper. Without a current school,
 * refresh instead prompts once for a school and then once for a class. onActivityResult reloads
 * after either screen succeeds, or adds a search tag for request code 2, and onShown clears both
 * prompt flags so the prompts can come back on each showing.
 */
package com.obvenex.shengqi.book;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.book.comp.BookTag;
import com.obvenex.shengqi.book.comp.activity.AbstractHomeBarFragment;
import com.obvenex.shengqi.book.model.BookClassInfo;
import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.client.regist.ReadmeDetailActivity;
import com.obvenex.shengqi.client.regist.RegistClassActivity;
import com.obvenex.shengqi.client.regist.RegistSchoolActivity;
import com.obvenex.shengqi.client.regist.bean.GradeItem;
import com.obvenex.shengqi.gloable.bean.ClassInfo;
import com.obvenex.shengqi.resource.ResourceManagement;
import com.obvenex.shengqi.resource.ResourcePool;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.tool.request.Result;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.uitool.dialog.WaDialog;
import com.obvenex.shengqi.util.WaConstant;
import com.obvenex.shengqi.volute.baidu.BFilter;
import com.obvenex.shengqi.volute.baidu.BFilterItem;
import com.obvenex.shengqi.volute.baidu.BSort;
import com.obvenex.shengqi.volute.baidu.BSortItem;

import java.util.ArrayList;
import java.util.List;

public class SchoolBookListFragment extends AbstractHomeBarFragment implements IBookListAdapter
{

	private BookListHelper bookListHelper = null;

	private ViewGroup theViewGrp = null;
	private ClassBookDataTranslater translater = new ClassBookDataTranslater();
	private boolean schoolsuggested = false;
	private boolean classsuggested = false;
	@Override
	protected ViewGroup initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		setSearchName("搜索");
		theViewGrp = (ViewGroup) inflater.inflate(R.layout.activity_school_book_list,container, false);
		TextView schooltv = (TextView) theViewGrp.findViewById(R.id.schoolName);
		// The school name comes from the main class record, a different source from the currSch
		// value that loadData uses.
		schooltv.setText(ClientManger.getInstance().getMainClass().getSchoolName());
		bookListHelper = new BookListHelper();

		bookListHelper.init(theViewGrp, true,translater);

		theViewGrp.findViewById(R.id.schoolInvide).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(SchoolBookListFragment.this.getActivity(),ReadmeDetailActivity.class);
				intent.putExtra("GET_URL", WaConstant.HOST_URL+"/obvenex/washare/book/school_library.html?phone="+ClientManger.getInstance().getPhone());
				intent.putExtra("CONTENT_TITLE", "校图书馆");
				SchoolBookListFragment.this.getActivity().startActivity(intent);
			}
		});

		return theViewGrp;
	}
	
	@Override
	public void refresh()
	{
		// Prompts only when loadData sent no request; the school prompt comes first, so the class
		// prompt waits until the school id is valid or its prompt has already been shown.
		if(!loadData()){
			// The school check reads the main class record, not currSch, so with currSch null but
			// a valid school and class in the main class, refresh does nothing.
			if(!isSchoolIdValid() && !schoolsuggested){
				schoolsuggested = true;
				WaMessage.show(getActivity(), "请先选择学校");
				RegistSchoolActivity.IS_REGIST = false;
				Intent intent = new Intent(getActivity(), RegistSchoolActivity.class);
				startActivityForResult(intent, 0);
			}
			else if(!isClassIdValid()&& !classsuggested){
				classsuggested = true;
				WaMessage.show(getActivity(), "请先选择班级");
				RegistClassActivity.IS_REGIST = false;
				Intent intent = new Intent(getActivity(), RegistClassActivity.class);
				startActivityForResult(intent, 1);
			}
		}
	}
	
	private boolean loadData() {
		// schid is final so the anonymous Handler can capture it for the filter it builds when the
		// reply arrives.
		final Integer schid = ClientManger.getInstance().getClient().getUser().getCurrSch();
		boolean loaded = false;
		if(schid!=null){
			Handler handler = new Handler() {
		          @Override
		          public void handleMessage(Message msg) {
		        	  BFilterItem schFilterItem = new BFilterItem("schoolid");
		              schFilterItem.append(schid.toString());
		              
		              BFilterItem stateFilterItem = new BFilterItem("state");
		              stateFilterItem.append(String.valueOf(0));
		              
		              // Books are limited to this school and to state 0 and sorted on bookcreate,
		              // whether or not class tags are added.
		              BFilter filter = new BFilter(schFilterItem,stateFilterItem);
		              
		              BSortItem createSort = new BSortItem("bookcreate", true);
		              BSort bsort= new BSort(createSort);
		              if(msg != null){
		            	  Result<BookClassInfo> res = (Result<BookClassInfo>)msg.obj;
		            	  List<BookClassInfo> datas = res.getData();
		            	  if(datas != null && datas.size() >0){
		            		  List<BookTag> tags = new ArrayList<BookTag>(0);
		            		  for(BookClassInfo cb:datas){
		            			  String name;
		            			  // 41: 使用自定义名称的班级
		            			  if(cb.getNameid()==41 && 
		            					  cb.getName() != null&& !cb.getName().isEmpty()){
		            				  name = cb.getName();
		            			  }else
		            				  name = GradeItem.getGradeName(cb.getNameid(),true)+cb.getClassid()+"班";
		            			  // Each tag carries the school, grade and class ids as its filter
		            			  // values; for class 3 with a non-custom nameid, the label is the
		            			  // grade name followed by 3 and the class suffix.
		            			  tags.add(new BookTag(name,new long[]{cb.getSchoolid(),cb.getGradeid(),cb.getClassid()}));
		            		  }
		            		  bookListHelper.refreshData(filter, bsort,tags);
		            		  return;
		            	  }
		              }
		              // An empty or missing class list falls back to the plain school filter with
		              // no tags.
		              bookListHelper.refreshData(filter, bsort);
		          }
		        };
		      
		       Request<String> requestBean = new Request<String>();
		       requestBean.setDefault(String.valueOf(schid));
		       // The TypeReference carries the generic Result<BookClassInfo> type, so the JSON
		       // reply decodes into that type.
		       ResourcePool.getInstance().asyLoadFromRemote("/obvenex/um/lookbookclass.do", handler, requestBean, new TypeReference<Result<BookClassInfo>>(){});
		       // loaded becomes true as soon as the request is sent, not when the reply arrives,
		       // so refresh skips the prompts even if the load later fails.
		       loaded = true;
				
			}
		return loaded;
	}
	

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Codes 0 and 1 are the school and class screens launched in refresh, and both simply
		// reload.
		if (requestCode<=1 && resultCode == Activity.RESULT_OK) {
			refresh();
		}
		else if(requestCode==2 && resultCode == Activity.RESULT_OK){
    		String newSearch = data.getExtras().getString("singleInput");
    		
    		// The search text's hashCode is passed as the tag's numeric value, and the tag is
    		// filtered by the main class's school id.
    		BookTag tag = new BookTag(newSearch,Long.valueOf(newSearch.hashCode()),3);
			tag.setMyfilters(new long[]{ClientManger.getInstance().getMainClass().getSchoolId().longValue()});
			bookListHelper.addBookTag(tag);
		}
	}
	
	@Override
	public void onShown()
	{
		schoolsuggested = false;
		classsuggested = false;
		refresh();
	}
	
	@Override
	public void addbook(long baiduid) {
		
	}
	
	@Override
	public void addBook(View v){
		WaMessage.show(getActivity(), "该功能稍后开放");
		
	}
	
	@Override
	protected void showWelcomeMsg() {
		int times = ResourceManagement.getInstance().getOpenTimes(
				SchoolBookListFragment.class.getSimpleName());
		// Same one-time pattern as the nearby tab: the dialog shows only while the stored count is
		// 0.
		if (times == 0) {
			WaDialog.createDialog(
					getActivity(),
					"选择您的学校，即可看见同校同学的书籍，去看看高年级的同学看过哪些书吧！");
			ResourceManagement.getInstance().updateOpenTimes(1,
					SchoolBookListFragment.class.getSimpleName());

		}
	}
	
	//////////////////////判断是否有效数据
	private boolean isSchoolIdValid() {
		// A null or non-positive school id counts as missing.
		return ClientManger.getInstance().getMainClass().getSchoolId() != null
				&& ClientManger.getInstance().getMainClass().getSchoolId() > 0;
	}

	private boolean isClassIdValid() {
		ClassInfo cInfo = ClientManger.getInstance().getMainClass();
		Integer classid = cInfo.getClassId();
		return classid != null && classid > 0;
	}
	private boolean isNameValid() {
		String name = ClientManger.getInstance().getUserName();
		// Besides the empty string, this also rejects one fixed default name, while a null name
		// still passes.
		return !"".equals(name) && !"无名氏".equals(name);
	}
}
