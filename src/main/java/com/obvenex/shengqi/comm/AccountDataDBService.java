/*
 * Keeps the local "o_users" table of accounts and marks which row is the current login through the
 * logintype column. Reads go through AccountTableConfig, which supplies the column list and turns
 * a cursor row into a list of strings. Every write ends with getCurrentUser(null), which logs the
 * current row and returns null, so the log shows the table state after each change. The two
 * updateCurrentUser methods queue their work on the data service with invokelater instead of
 * writing on the calling thread.
 */
package com.obvenex.shengqi.comm;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IObvenexApp;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.db.AccountTableConfig;
import com.obvenex.shengqi.db.LocalDatabaseService;
import com.obvenex.shengqi.gloable.bean.Person;

import java.util.List;

public class AccountDataDBService extends LocalDatabaseService{

	public AccountDataDBService(Activity act) {
		super(act);
	}
	public AccountDataDBService(IObvenexApp app) {
		super(app);
	}
	/**
	 * Only the first row whose logintype is LOGIN_CURRENT is read. The wrapped row comes back only
	 * when a config is given and the row's fourth column holds "1"; otherwise the result is null.
	 * With a null config the method only logs.
	 */
	public List<String> getCurrentUser(AccountTableConfig config){
		String selection= "logintype=?";
		String[] selectionArgs={ AccountTableConfig.LOGIN_CURRENT.toString()};
		Cursor cursor =null;
		List<String> returnvalue=null;
		try{
			cursor = database.query("o_users", AccountTableConfig.COLUMNS,
					selection,
					selectionArgs, null, null, null);
			if(cursor.moveToNext() ){
				// Columns are read by index 0 to 7, so COLUMNS must hold at least eight names.
				for(int i=0;i<8;i++){
					// The login token stays out of the log.
					if(AccountTableConfig.COLUMNS[i].equals(AccountTableConfig.COL_TOAKEN)) continue;
					Log.i("AAAAAAA", (cursor.getString(i)==null?"null":cursor.getString(i)));
				}
				// This early return still closes the cursor through the finally block.
				if(config==null || cursor.getString(3).equals("1")==false) return null;
				returnvalue = config.wrapterObject(cursor);	
			}else{
				returnvalue=null;
			}
		}finally{
			if(cursor!=null)
				cursor.close();
		}
		return returnvalue;

	}
	/**
	 * Returns the first row for the id, or null when none exists; callers treat null as "no stored
	 * user".
	 */
	private List<String> findUser(Long userid){

		String selection= "userid=?";
		String[] selectionArgs={userid.toString()};
		Cursor cursor =null;
		try{
			cursor = database.query("o_users", AccountTableConfig.COLUMNS,
					selection,
					selectionArgs, null, null, null);
			AccountTableConfig config = new AccountTableConfig();
			if(cursor.moveToNext() ){
				return config.wrapterObject(cursor);	
			}else{
				return null;
			}
		}finally{
			if(cursor!=null)
				cursor.close();
		}
	}
	public void removeUser(Long userid)
	{
		String  sql = "DELETE FROM o_users WHERE userid=?";
		String[] selectionArgs={userid.toString()};
		Log.i("AAAAAAA", sql + " "+ userid);
		database.execSQL(sql,selectionArgs);
		getCurrentUser(null);
	}
	/**
	 * A null name is stored as an empty string and a null inviter as -1. Other fields go in as
	 * given.
	 */
	private void insertUser(Person user){
		ContentValues values = new ContentValues(); 
		values.put("userid", user.getUserid());   
		values.put("name", user.getName()==null?"":user.getName()); 
		values.put("icon", user.getIcon()); 
		values.put("logintype", String.valueOf(user.getLogintype())); 
		values.put("toaken", user.getDbToaken()); 
		values.put("bpchannelid", user.getChannelid());
		values.put("regeditdate",user.getRegeditdate());
		values.put("inviterid" ,user.getInviterid()==null?-1L:user.getInviterid());
	
		database.insert("o_users", null, values);
		Log.i("AAAAAAA", "insert  logintype " + user.getLogintype());
		getCurrentUser(null);
	}
	/**
	 * Rewrites every column of the row with this userid. Unlike insertUser, a null name or inviter
	 * is written as it is.
	 */
	public void updateUser(Person user){
		ContentValues values = new ContentValues();   
		values.put("userid", user.getUserid());     
		values.put("name", user.getName()); 
		values.put("icon", user.getIcon()); 
		values.put("logintype",  String.valueOf(user.getLogintype())); 
		values.put("toaken", user.getDbToaken()); 
		values.put("bpchannelid", user.getChannelid());
		values.put("regeditdate", user.getRegeditdate());
		values.put("inviterid", user.getInviterid());

		String whereClause="userid=?";
		String[] args={ String.valueOf(user.getUserid())}; 
		database.update("o_users", values, whereClause, args);
		Log.i("AAAAAAA", "update  logintype " + user.getLogintype());
		getCurrentUser(null);
	}
	/**
	 * Runs later through invokelater. It first marks every row LOGIN_BACK and then marks this user
	 * LOGIN_CURRENT, so only this user's rows end up current, and rewrites the row from the user.
	 * If the user had no row, it is inserted as current instead.
	 */
	public void updateCurrentUser(final Person user){
		Runnable exeRunnable = new Runnable() {
			@Override
			public void run() {
				List<String> list= findUser(user.getUserid());
				boolean hasUser =false;
				try{
					hasUser = list!=null;
					try{
						// The constants are written in their string form, the same form
						// getCurrentUser matches through toString.
						String  updateall = "UPDATE o_users SET logintype='" + AccountTableConfig.LOGIN_BACK+"'";
						database.execSQL(updateall);
						Log.i("AAAAAAA", updateall);
						getCurrentUser(null);
						if(hasUser){
							String  updatecurrent = "UPDATE o_users SET logintype='" + AccountTableConfig.LOGIN_CURRENT+"'" + 
							" WHERE userid='" + user.getUserid()+"'";
							database.execSQL(updatecurrent);
							Log.i("AAAAAAA", updatecurrent);
						}
					}catch(Exception ex){
						ex.printStackTrace();
					}
				}finally{
					getCurrentUser(null);
				}
				// hasUser is set before the updates run, so a failed update still leads to the
				// insert when no row was found. A stored user's row takes the user's new values.
				user.setLogintype(AccountTableConfig.LOGIN_CURRENT);
				if(!hasUser){
					insertUser(user);
				}else{
					updateUser(user);
				}
			}
		};
		try {
			// If the data service is not initialized, the exception is printed, the Runnable never
			// runs and the table is left unchanged.
			DataServiceHome.getService().invokelater(exeRunnable);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
		
	}
	/**
	 * Queues a change to only the inviterid column of one user's row. A null inviter is stored as
	 * -1, the same default insertUser uses, and errors in the update are printed and swallowed.
	 */
	public void updateCurrentUser(final Long userid,Long inviterid){
		final long inviter = inviterid==null? -1:inviterid;
		Runnable exeRunnable = new Runnable() {
			@Override
			public void run() {
				try{
					String  updateInviter = "UPDATE o_users SET inviterid='" + inviter+"'" + " WHERE userid='" + String.valueOf(userid)+"'";
					database.execSQL(updateInviter);
					Log.i("AAAAAAA", updateInviter);
					getCurrentUser(null);
				}catch(Exception ex){
					ex.printStackTrace();
				}
			}
		};
		try {
			DataServiceHome.getService().invokelater(exeRunnable);
		} catch (NotInitException e) {
			e.printStackTrace();
		}
		
	}
}
