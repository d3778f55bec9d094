/*
 * Hooks into request caching so zone replies are written to the local database. lookup always
 * returns null, so no reply is ever served from here. write takes the ServerData of ZoneItem from
 * a result and hands its list to insertZoneBatch; a null result, reply or list writes nothing.
 */
package com.obvenex.shengqi.comm;

import com.obvenex.shengqi.client.regist.bean.ZoneItem;
import com.obvenex.shengqi.data.IRequestCachInterface;
import com.obvenex.shengqi.data.RequestObject;
import com.obvenex.shengqi.data.Result;
import com.obvenex.shengqi.data.ServerData;

import java.io.File;
import java.util.List;

public class CityZoneSchoolCachService implements IRequestCachInterface{

	private static final String TAG = "SQLCACH";
	public CityZoneSchoolCachService() {
	}

	@Override
	public Object lookup(File rootDir, RequestObject req) {
		
		return null;
	}

	@Override
	public void write(File rootDir, RequestObject req, Result<Object> res) {
		if(res!=null)
		{
			ServerData<ZoneItem> serverData = (ServerData<ZoneItem>)res.getResponse();
			BasicDataDBService dbService = new BasicDataDBService();
			if(serverData!=null)
			{
				List<ZoneItem> zoneItems = serverData.getData();
				if(zoneItems!=null){
					dbService.insertZoneBatch(zoneItems);
				}
				
			}
		}
	}

}
