/*
 * Data holder for one book in search results. BaiduBookGetRequest and BaiduNearBookRequest parse
 * replies as BResult<BaiduBook>, and fastjson fills the object through its setters. It has no
 * logic beyond getters and setters.
 */
package com.obvenex.shengqi.volute.baidu;

public   class BaiduBook  extends BaseObject {
	
	/**
	 *可借
	 */
	public final static int STATUS_AVAL=0;
	/**
	 *锁定
	 */
	public final static int STATUS_LOCK=1;
	/**
	 *丢失 
	 */
	public final static int STATUS_LOST=2;
	/**
	 *借出
	 */
	public final static int STATUS_BORROW=3;
	
	private static final long serialVersionUID = 1L;
	/**
	 * Only period, outtime, bookcreate, username and userTargetName have explicit defaults; the
	 * boxed fields below start as null.
	 */
	private Integer period=0;
	private String outtime=null;
	/**
	 * bookcreate is a Long while outtime is a String, and neither is parsed or checked here.
	 */
	private Long bookcreate=null;
	private String username=null;
	private boolean userTargetName=false;
	
	/**
	 * Boxed, so a reply without a state leaves it null. The STATUS_ constants above name the codes
	 * 0 to 3.
	 */
	private Integer state;  
	private String bookname;
	/**
	 * The three BImage sizes are each null until set.
	 */
	private BImage largemage;
	private BImage mediumimage;
	private BImage smallimage;
	private String auths;  
	private Long userid;
	private Long isbn;
	/**
	 * Primitive ints, so schoolid, gradeid and classid read 0 rather than null when a reply leaves
	 * them out.
	 */
	private int schoolid;
	private int gradeid;
	private int classid;
	private Long workflowid;//用户预约后的id值
	private String targetusername;//借书同学的名字
	private Long targetuserid;//借书同学的id
	
	public String getUsername() {
		return username;
	}
	public void setUsername(String username) {
		this.username = username;
	}
	
	
	public Long getBookcreate() {
		return bookcreate;
	}
	public void setBookcreate(Long bookcreate) {
		this.bookcreate = bookcreate;
	}
	public Integer getPeriod() {
		return period;
	}
	public void setPeriod(Integer period) {
		this.period = period;
	}
	public String getOuttime() {
		return outtime;
	}
	public void setOuttime(String outtime) {
		this.outtime = outtime;
	}
	public Integer getState() {
		return state;
	}
	public void setState(Integer state) {
		this.state = state;
	}
	public String getBookname() {
		return bookname;
	}
	public void setBookname(String bookname) {
		this.bookname = bookname;
	}
	/**
	 * The accessors are named largemage, so bean-based parsing such as fastjson maps this image to
	 * the key largemage.
	 */
	public BImage getLargemage() {
		return largemage;
	}
	public void setLargemage(BImage largemage) {
		this.largemage = largemage;
	}
	public BImage getMediumimage() {
		return mediumimage;
	}
	public void setMediumimage(BImage mediumimage) {
		this.mediumimage = mediumimage;
	}
	public BImage getSmallimage() {
		return smallimage;
	}
	public void setSmallimage(BImage smallimage) {
		this.smallimage = smallimage;
	}
	public String getAuths() {
		return auths;
	}
	public void setAuths(String auths) {
		this.auths = auths;
	}
	public Long getUserid() {
		return userid;
	}
	public void setUserid(Long userid) {
		this.userid = userid;
	}
	public Long getIsbn() {
		return isbn;
	}
	public void setIsbn(Long isbn) {
		this.isbn = isbn;
	}
	public int getSchoolid() {
		return schoolid;
	}
	public void setSchoolid(int schoolid) {
		this.schoolid = schoolid;
	}
	public int getGradeid() {
		return gradeid;
	}
	public void setGradeid(int gradeid) {
		this.gradeid = gradeid;
	}
	public int getClassid() {
		return classid;
	}
	public void setClassid(int classid) {
		this.classid = classid;
	}
	public Long getWorkflowid() {
		return workflowid;
	}
	public void setWorkflowid(Long workflowid) {
		this.workflowid = workflowid;
	}
	public String getTargetusername() {
		return targetusername;
	}
	public void setTargetusername(String targetusername) {
		this.targetusername = targetusername;
	}
	public Long getTargetuserid() {
		return targetuserid;
	}
	public void setTargetuserid(Long targetuserid) {
		this.targetuserid = targetuserid;
	}
	public boolean isUserTargetName() {
		return userTargetName;
	}
	/**
	 * A plain setter: nothing here links this flag to targetusername or username.
	 */
	public void setUserTargetName(boolean userTargetName) {
		this.userTargetName = userTargetName;
	}
	
	

}
