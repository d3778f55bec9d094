/*
 * Describes one HTTP request: the short and full URL, the payload, the Handler that receives the
 * result, the response type, the HTTP method and the cache settings. The constructor sets an
 * expiry 30 days ahead and POST JSON as the method, but leaves url unset until initUrl is called.
 * useCach controls reading a cached copy before going to the network, and cach controls writing a
 * successful reply to the cache. setData stamps sequenceid, which the worker copies onto results
 * so a handler can match replies to requests.
 */
package com.obvenex.shengqi.data;

import android.os.Handler;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.cach.AlawaysCachService;
import com.obvenex.shengqi.data.para.DataModel;
import com.obvenex.shengqi.data.para.DataPara;

import java.util.Calendar;
import java.util.Date;

@DataModel
public class RequestObject {

	public static final int HTTP_TYPE_GET = 1;
	public static final int HTTP_TYPE_POST_JSON = 21;
	public static final int HTTP_TYPE_POST_NORMAL = 22;
	public static final int HTTP_TYPE_UPLOADFILE = 3;

	/**
	 * Number of days.
	 */
	public static final int DEFAULT_OUTDATE = 30; // 30天缺省

	public static final int REQ_TYPE_GET = 1; // 查询
	public static final int REQ_TYPE_MOD = 2; // 修改
	public static final int REQ_TYPE_DEL = 3; // 删除
	public static final int REQ_TYPE_DOWN = 4; // 下载

	private boolean returnStatus = false;
	private String url = null;
	private Object data = null;
	private String shortUrl = null; // 短连接
	/**
	 * Stays -1 when the payload comes only through the constructor, which assigns data without
	 * stamping.
	 */
	private long sequenceid = -1;
	private Date outDate = null; // 过期时间
	private boolean useCach = false; // 是否使用缓存
	private boolean cach = true; // 是否本地缓存
	private boolean showLoadingDialog = false; // 显示加载土层
	private boolean showToastMsg = true; // 显示提示消息

	/**
	 * Cache processor used when the caller sets no other.
	 */
	private IRequestCachInterface cachProc = new AlawaysCachService(); // 缓存器

	private int httptype = HTTP_TYPE_POST_JSON; // HTTP请求类型

	private TypeReference<?> classtype = null;

    private Handler handler;
    
    public IRequestCachInterface getCachProc() {
		return cachProc;
	}

	public void setCachProc(IRequestCachInterface cachProc) {
		this.cachProc = cachProc;
	}

	public boolean isShowToastMsg() {
		return showToastMsg;
	}

	public void setShowToastMsg(boolean showtoast) {
		this.showToastMsg = showtoast;
	}

	public boolean isShowLoadingDialog() {
		return showLoadingDialog;
	}

	public void setShowLoadingDialog(boolean showLoadingDialog) {
		this.showLoadingDialog = showLoadingDialog;
	}

	public boolean isReturnStatus() {
		return returnStatus;
	}

	public void setReturnStatus(boolean returnStatus) {
		this.returnStatus = returnStatus;
	}

	public int getHttpType() {
		return httptype;
	}

	public void setHttpTypeGet() {
		this.httptype = HTTP_TYPE_GET;
	}

	public void setHttpTypePostJson() {
		this.httptype = HTTP_TYPE_POST_JSON;
	}
	
	public void setHttpTypePostNormal() {
		this.httptype = HTTP_TYPE_POST_NORMAL;
	}
	
	public void setHttpTypeUploadFile() {
		this.httptype = HTTP_TYPE_UPLOADFILE;
	}

	@DataPara(dataKey = "")
	public boolean isUseCach() {
		return useCach;
	}

	public void setUseCach(boolean useCach) {
		this.useCach = useCach;
	}

	public boolean isCach() {
		return cach;
	}

	public void setCach(boolean cach) {
		this.cach = cach;
	}

	public Date getOutDate() {
		return outDate;
	}

	public void setOutDate(Date outDate) {
		this.outDate = outDate;
	}

	@SuppressWarnings("unchecked")
	public <T> TypeReference<T> getClasstype() {
		return (TypeReference<T>) classtype;
	}

	public void setClasstype(TypeReference<?> classtype) {
		this.classtype = classtype;
	}

	/**
	 * Needs shortUrl to be non-null; no separator is inserted, so svrDir "S/" and shortUrl
	 * "a/b.do" give "S/a/b.do".
	 */
	public void initUrl(String svrDir) {
		if (this.shortUrl.startsWith("http")) {
			this.url = shortUrl;
		} else {

			this.url = svrDir + shortUrl;
		}
	}

	/**
	 * 生成请求名称：短URL去掉最后3个字符，再加/req.txt
	 */
	public String genName() {
		// Example: shortUrl "a/b.do" loses its last three characters to give "a/b", then
		// "a/b/req.txt"; shortUrl needs at least 3 characters.
		String fname = shortUrl.substring(0, shortUrl.length() - 3);
		return fname + "/req.txt";
	}

	public void setOutDateDay(int days) {

		Calendar outCalendar = Calendar.getInstance();
		int outDay = outCalendar.get(Calendar.DAY_OF_YEAR);
		// Calendar is lenient by default, so day 350 plus 30 rolls into day 15 of the next year;
		// the time of day is kept.
		outCalendar.set(Calendar.DAY_OF_YEAR, outDay + days);
		this.outDate = outCalendar.getTime();
	}

	public RequestObject(String shortUrl, Object data,
			Handler handler,TypeReference<?> classtype) {
		this.data = data;
		this.handler = handler;
		this.classtype = classtype;
		this.shortUrl = shortUrl;
		// The constructor overwrites any earlier settings with these defaults, so setters must be
		// called afterwards.
		setOutDateDay(DEFAULT_OUTDATE);

		this.setHttpTypePostJson();
	}

	public long getSequenceid() {
		return sequenceid;
	}

	public String getShortUrl() {
		return shortUrl;
	}

	public void setShortUrl(String shortUrl) {
		this.shortUrl = shortUrl;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public Object getData() {
		return data;
	}

	public void setData(Object data) {
		this.data = data;

		// The stamp is the call time in milliseconds, so two calls in the same millisecond get the
		// same id.
		this.sequenceid = System.currentTimeMillis();
	}


	public Handler getHandler() {
		return handler;
	}

	public void setHandler(Handler handler) {
		this.handler = handler;
	}

}
