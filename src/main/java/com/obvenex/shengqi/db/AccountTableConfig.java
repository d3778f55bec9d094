/*
 * Describes the o_users SQLite table: its column names, its CREATE TABLE statement, and helpers
 * that turn a cursor row into strings and then into Person and ClientAditionInfo beans. A row is
 * first copied by wrapterObject into a list of eight strings, which wrapterPerson and
 * wrapterAddition each read by position, so the list order must follow COLUMNS. The table starts
 * empty and has no upgrade statement.
 */
package com.obvenex.shengqi.db;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.obvenex.shengqi.gloable.bean.ClientAditionInfo;
import com.obvenex.shengqi.gloable.bean.Person;

import java.util.ArrayList;
import java.util.List;

public class AccountTableConfig implements ITableConfig {
	public static final String TABLENAME = "o_users";
	// 用户ID
	public static final String COL_USERID = "userid";
	// 用户名称
	public static final String COL_NAME = "name";
	// 用户头像
	public static final String COL_ICON = "icon";
	// 登陆类型
	public static final String COL_LOGINTYPE = "logintype";
	// 登陆令牌
	public static final String COL_TOAKEN = "toaken";
	// 注册时间
	public static final String COL_REGEDITDATA = "regeditdate";
	// 渠道ID
	public static final String COL_BPCHANNELID = "bpchannelid";
	// 邀请人ID
	public static final String COL_INVITERID = "inviterid";

	public static final String[] COLUMNS = { COL_USERID, COL_NAME, COL_ICON,
			COL_LOGINTYPE, COL_TOAKEN, COL_REGEDITDATA, COL_BPCHANNELID,
			COL_INVITERID };

	public static final Integer LOGIN_BACK = 0;
	public static final Integer LOGIN_CURRENT = 1;

	/**
	 * The cursor must be positioned on a row selected with at least eight columns in COLUMNS
	 * order; indexes 0 to 7 inclusive are copied as strings.
	 */
	public List<String> wrapterObject(Cursor cursor) {

		List<String> cols = new ArrayList<String>();
		for (int i = 0; i <= 7; i++) {
			cols.add(cursor.getString(i));
		}
		return cols;
	}

	public Person wrapterPerson(List<String> cols) {
		Person persion = null;
		// A null list or one shorter than eight gives null. userid and logintype are parsed, so a
		// null or non-numeric value throws NumberFormatException; inviterid at index 7 is not read
		// here.
		if (cols != null && cols.size() >= 8) {
			persion = new Person("");
			persion.setUserid(Long.parseLong(cols.get(0)));
			persion.setName(cols.get(1));
			persion.setIcon(cols.get(2));
			persion.setLogintype(Integer.valueOf(cols.get(3)));
			persion.setDbToaken(cols.get(4));
			persion.setRegeditdate(cols.get(5));
			persion.setChannelid(cols.get(6));
		}
		return persion;
	}

	public ClientAditionInfo wrapterAddition(List<String> cols) {
		ClientAditionInfo addi = null;
		if (cols != null && cols.size() >= 8) {
			addi = new ClientAditionInfo();
			// A null inviterid maps to -1, so a row with no inviter gives -1 instead of an
			// exception.
			addi.setInviterid(cols.get(7) == null ? -1l: Long.valueOf(cols.get(7)) );
		}
		return addi;
	}

	private static final String CREATESQL = "CREATE TABLE " + TABLENAME
			+ "(" + COL_USERID + " VARCHAR(20) NOT NULL," + COL_NAME
			+ " VARCHAR(20)," + COL_ICON + " VARCHAR(100)," + COL_LOGINTYPE
			+ " VARCHAR(2)," + COL_TOAKEN + " VARCHAR(50)," + COL_REGEDITDATA
			+ " VARCHAR(30)," + COL_BPCHANNELID + " VARCHAR(30),"
			+ COL_INVITERID + " VARCHAR(20), CONSTRAINT user_dkey PRIMARY KEY ("
			+ COL_USERID + "));";

	@Override
	public String getCreate() {

		return CREATESQL;
	}

	@Override
	public void initdata(Context context, SQLiteDatabase db) {

	}

	@Override
	public String getName() {

		return TABLENAME;
	}

	@Override
	public String getUpdate(int oldver, int newver) {
		return null;
	}

	public List<String> next(Context context) {
		return null;
	}

}
