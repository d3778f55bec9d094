/*
 * Keeps the signed-in client's state: a Person that also holds the token, a position, a home, the
 * extra info and lists of classes. initFromRequest rebuilds that state from a server reply. It
 * replaces the user with a Student and keeps the old token unless a new one of more than 20
 * characters came in. It reconciles the channel id, saves the user, and then fills the first class
 * entry. The constructor seeds that entry, so the list must keep at least one element before
 * initFromRequest runs.
 */
package com.obvenex.shengqi.gloable.bean;

import android.util.Log;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.comm.AccountDataDBService;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.ObvenexApplicationHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 客户端数据格式
 */
public class ClientInfo {
	public static final int SCH_TYPE_PRIMARY = 1;
	public static final int SCH_TYPE_JUNIOR = 2;
	public static final int SCH_TYPE_SENIOR = 3;
	public static final int SCH_TYPE_UNIVERSITY = 4;
	
	/**
	 * This stays null until setInviteNumber gets a non-blank number; nothing here ever sets it to
	 * false.
	 */
	private Boolean isInvite;
	private String inviteNumber = "";
	private String password;
	/**
	 * The token lives on this object, so replacing user would drop it unless it is carried over.
	 */
	private Person user = new Person("init from ClientInfo");//用户信息
	private Position position = new Position();//用户当前位置
	private Long childrens= new Long(0);
	
	private Home home = new Home();
	private ClientAditionInfo clientAdit= new ClientAditionInfo();
	/**
	 * The constructor puts one ClassInfo here, and initFromRequest writes into index 0, so an
	 * empty list passed to setClasses would make that call throw.
	 */
	private List<ClassInfo> classes = new ArrayList<ClassInfo>(0);
	private List<MiniClass> miniClasses = new ArrayList<MiniClass>(0);
	
	
	public String getToaken() {
		return user.getDbToaken();
	}
	private void setToaken(String toaken) {
		user.setDbToaken(toaken);
	}
	public Boolean getIsInvite() {
		return isInvite;
	}
	public void setIsInvite(Boolean isInvite) {
		this.isInvite = isInvite;
	}
	public String getInviteNumber() {
		return inviteNumber;
	}
	public void setInviteNumber(String inviteNumber) {
		// A null or all-whitespace number is ignored, so the previous number and flag stay as they
		// were.
		if(inviteNumber != null && inviteNumber.trim().length() != 0){
			isInvite = true;
			this.inviteNumber = inviteNumber;
		}
	}
	/**
	 * Constructor
	 */
	public ClientInfo(){
		classes.add(new ClassInfo());
	}
	public Position getPosition() {
		return position;
	}
	public void setPosition(Position position) {
		this.position = position;
	}
	public void setHome(Home home) {
		this.home = home;
	}
	public void initFromRequest(ClientInfoBack cli,
			AccountDataDBService accountDdService,String newtoaken){
		// The token is read before user is replaced, because the new Student starts without it.
		String oldToaken = getToaken();
		user = new Student("initFromRequest ClientInfoBack");
		user.initFrom(cli);
		// the new user keeps the inviter of the additional info, as setClientAdit does
		user.setInviterid(clientAdit.getInviterid());
		// keep the previous token unless a plausible new one was received
		if(newtoaken != null && newtoaken.trim().length() > 20){
			setToaken(newtoaken);
		}else{
			setToaken(oldToaken);
		}
		// Channel rule: an empty server channel is stored as the text "NULL". If a local channel
		// exists, or it differs from a non-empty server channel, the client state is flushed
		// through ClientManger.
		IObvenexApp iwacootApp = ObvenexApplicationHolder.getInstance().getApplication();
		String localChannel = iwacootApp.getLocalChannelid();
		String serverChannel = cli.getChannelid();
		Log.i("CHANNELINIT", "Locale channel:"+localChannel+" server channel:"+serverChannel);
		if(serverChannel == null || serverChannel.trim().length() <= 0){
			user.setChannelid("NULL");
			if(localChannel != null){
				ClientManger.getInstance().flushtoDbandSvr();
			}
		}else{
			user.setChannelid(serverChannel);
			if(localChannel != null && !localChannel.equals(serverChannel)){
				ClientManger.getInstance().flushtoDbandSvr();
			}
		}
		
		// The user is saved only after its token, inviter and channel are set, so the stored row
		// includes them.
		accountDdService.updateCurrentUser(user);
		
		childrens = cli.getChildrens();
		ClassInfo clsinfo = classes.get(0);
		clsinfo.setSchoolId(user.getCurrSch());
		clsinfo.setGradeId(cli.getGradeid());
		clsinfo.setClassId(cli.getClasstid());
		clsinfo.setCurrentClass(true);
		clsinfo.setCityName(cli.getCityname());
		clsinfo.setCityId(cli.getCityid());
		clsinfo.setGradeNameId(cli.getNameid());
		clsinfo.setGradeName(cli.getGradename());
		clsinfo.setProvinceId(cli.getProvinceid());
		clsinfo.setProvinceName(cli.getProvincename());
		clsinfo.setStudyNo(cli.getStudyno());
		clsinfo.setZoneId(cli.getZoneid());
		clsinfo.setZoneName(cli.getZonename());
		clsinfo.setSchoolName(cli.getSchoolname());
		
		// For grade name id 41 with a non-empty server class name, that name is used as is. Any
		// other case derives the name from the class id through ClassInfo.parseClassName.
		if(cli.getNameid() != null && cli.getNameid() == 41
				&&(cli.getClassname() != null )
				&& !cli.getClassname().isEmpty()){
			clsinfo.setClassName(cli.getClassname());
		}else{
			clsinfo.setClassName(ClassInfo.parseClassName(cli.getClasstid()));
		}
		
		childrens = cli.getChildrens();
		// The password is taken from the server reply and replaces any local value, even when it
		// is null.
		setPassword(cli.getPwd());
	}
	public Person getUser() {
		return user;
	}
	public void setUser(Person user) {
		this.user = user;
	}
	public List<ClassInfo> getClasses() {
		return classes;
	}
	public void setClasses(List<ClassInfo> classes) {
		this.classes = classes;
	}
	public List<MiniClass> getMiniClasses() {
		return miniClasses;
	}
	public void setMiniClasses(List<MiniClass> miniClasses) {
		this.miniClasses = miniClasses;
	}
	public String getPassword() {
		return password;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public Home getHome() {
		return home;
	}
	public Long getChildrens() {
		return childrens;
	}
	public void setChildrens(Long childrens) {
		this.childrens = childrens;
	}
	public ClientAditionInfo getClientAdit() {
		return clientAdit;
	}
	/**
	 * Passing null here throws when the inviter id is read. The current user always gets the same
	 * inviter as the stored extra info.
	 */
	public void setClientAdit(ClientAditionInfo clientAdit) {
		this.clientAdit = clientAdit;
		user.setInviterid(clientAdit.getInviterid());
	}
	/**
	 * Does the same as the one-argument form and also writes the user id and inviter id to the
	 * account database.
	 */
	public void setClientAdit(AccountDataDBService accountDdService,
			ClientAditionInfo clientAdit) {
		setClientAdit(clientAdit);
		accountDdService.updateCurrentUser(user.getUserid(), clientAdit.getInviterid());
	}
}
