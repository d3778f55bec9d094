package com.obvenex.shengqi.comm.contact;

import android.content.Context;
import android.database.Cursor;
import android.os.Handler;
import android.provider.ContactsContract;

import com.alibaba.fastjson.TypeReference;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.tool.request.Request;
import com.obvenex.shengqi.util.SolidPatternUtil;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Reads the mobiles of the phone book and asks the server which of them belong to registered
 * users.
 */
public class PhoneConactService {

	private static final String GETURL = "/obvenex/um/getcontactusers.do";

	/**
	 * Returns the phone book's mobiles keyed by number; the server's reply (ServerData of the
	 * registered users among them) reaches the handler later as message 0.
	 */
	public HashMap<Long, ContactItem> loadAppConatct(Context context, Handler handler) {
		HashMap<Long, ContactItem> contacts = new HashMap<Long, ContactItem>();
		Cursor cursor = context.getContentResolver().query(
				ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
				new String[] { ContactsContract.CommonDataKinds.Phone.NUMBER,
						ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME }, null, null, null);
		if (cursor != null) {
			while (cursor.moveToNext()) {
				String number = cursor.getString(0) == null ? "" : cursor.getString(0).replaceAll("\\D", "");
				// "+86 138 ..." comes as 86138...
				if (number.length() == 13 && number.startsWith("86")) {
					number = number.substring(2);
				}
				if (SolidPatternUtil.isPhoneNumberValid(number)) {
					ContactItem item = new ContactItem();
					item.setMobile(Long.valueOf(number));
					item.setPhonePersionName(cursor.getString(1));
					contacts.put(item.getMobile(), item);
				}
			}
			cursor.close();
		}

		Request<ArrayList<Long>> requestBean = new Request<ArrayList<Long>>();
		requestBean.setDefault(new ArrayList<Long>(contacts.keySet()));
		RequestObject req = new RequestObject(GETURL, null, handler,
				new TypeReference<ServerData<ContactItem>>() {
				});
		req.setCach(false);
		req.setUseCach(false);
		req.setData(requestBean);
		DataServiceHome.getService(context.getApplicationContext()).request(req);
		return contacts;
	}
}
