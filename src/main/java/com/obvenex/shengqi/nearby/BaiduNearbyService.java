/*
 * Runs a paged nearby search in two steps. Each page first fetches the Baidu configuration. When
 * that reply arrives, the service fills the shared BRequest with the key, the table id and a
 * school/class filter, then sends the nearby request, whose result goes to the caller's handler.
 * request() starts at page 0 and next() advances one page while pages remain. The caller must
 * report each result's total through setTotal, because that sets the page count next() checks.
 */
package com.obvenex.shengqi.nearby;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.ServerData;

import java.io.Serializable;

/**
 * 为附近的人功能提供组合服务
 * 
 */
public class BaiduNearbyService implements Serializable {
    private static final long serialVersionUID = 1L;
    private static final String LOG_TAG = BaiduNearbyService.class.getName();
    /**
     * Separators used by genFilter: SEP_FIELD joins a field name to its range, SEP_VALUE joins the
     * two ends of the range, and SEP_AND joins the conditions.
     */
    private static final String SEP_AND = "|";
    private static final String SEP_FIELD = ":";
    private static final String SEP_VALUE = ",";
    /**
     * Both stay 0 until setTotal is called; maxpage is the page count that next() compares
     * against.
     */
    private int total = 0;
    private int maxpage = 0;
    private Context theContext;

    private BRequest req;
    private Handler uiHandler;

    public BaiduNearbyService(Context context, BRequest request, Handler handler) {
        theContext = context;
        req = request;
        uiHandler = handler;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
        // With total 10 and page size 4 this gives ceil(2.5) = 3 pages, and total 0 gives 0 pages,
        // so next() returns false. It relies on page_size being set, which BRequest defaults to 4.
        maxpage = (int) Math.ceil((double) total / req.getPage_size());
    }

    public void request() {
        // Resetting to page 0 means a fresh query ignores any page index set earlier on the
        // request.
        req.setPage_index(0);
        requestNearbyUser(theContext, req, uiHandler);
    }

    public boolean next() {
        // Once the next index would reach maxpage, nothing is requested and false is returned.
        // maxpage stays 0 until setTotal is called, so before the first result arrives next()
        // returns false.
        if ((req.getPage_index() + 1) >= maxpage) {
            return false;
        } else {
            // With maxpage 3, from page 1 this moves to page 2 and requests it; from page 2 the
            // check 3 >= 3 stops before this line.
            req.setPage_index(req.getPage_index() + 1);
            requestNearbyUser(theContext, req, uiHandler);
            return true;
        }
    }

    @SuppressLint("HandlerLeak")
    private void requestNearbyUser(Context cont, final BRequest req, final Handler dataHandler) {
        final IDataService service = DataServiceHome.getService(cont);
        Handler confHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Replies with a null obj are dropped, so nothing reaches dataHandler. A what of 1
                // takes the teacher path; 0 and every other value take the user path.
                if (msg.obj != null) {
                    switch (msg.what) {
                    case 0:
                        getNearbyUser(service, (ServerData<BaiduConfig>) msg.obj, req, dataHandler);
                        break;
                    case 1:
                        getNearbyTeacher(service, (ServerData<BaiduConfig>) msg.obj, req, dataHandler);
                        break;
                    default:
                        getNearbyUser(service, (ServerData<BaiduConfig>) msg.obj, req, dataHandler);
                        break;
                    }
                    
                }
            }
        };
        BaiduConfigRequest confReq = new BaiduConfigRequest(confHandler);
        service.request(confReq);
    }
    
    /**
     * Builds a two-condition filter in which each value is a range with equal ends:
     * genFilter("sch", 12, "cls", 34) yields "sch:12,12|cls:34,34".
     */
    private String genFilter(String schName,long schValue,String className,long classValue){
        StringBuffer str=new StringBuffer();
        str.append(schName);
        str.append(SEP_FIELD);
        str.append(schValue);
        str.append(SEP_VALUE);
        str.append(schValue);
        str.append(SEP_AND);
        str.append(className);
        str.append(SEP_FIELD);
        str.append(classValue);
        str.append(SEP_VALUE);
        str.append(classValue);
        return str.toString();        
    }

    /**
     * Sends the user search only when the config reply succeeded, carries a default BaiduConfig,
     * and the client has a main class. Each failed check just logs a warning and sends nothing.
     */
    private void getNearbyUser(IDataService service, ServerData<BaiduConfig> bconfig, BRequest baiduRequest,
            Handler dataHandler) {
        BaiduNearUserRequest nearRequest;
        if (bconfig.getResult() == ServerData.SUCCESS) {
            BaiduConfig baiduConfig = bconfig.getDefaultData();
            if (baiduConfig != null) {
                if (ClientManger.getInstance().getMainClass() == null) {
                    Log.w(LOG_TAG, "User not set school or class");
                } else {
                    // The ids are narrowed to int and widened back to long before going into the
                    // filter.
                    long classid = ClientManger.getInstance().getMainClass().getClassId().intValue();
                    long schoolid = ClientManger.getInstance().getMainClass().getSchoolId().intValue();
                    // These setters change the BRequest shared with the service, so the key, table
                    // id and filter stay set for later pages.
                    baiduRequest.setAk(baiduConfig.getAk());
                    baiduRequest.setGeotable_id(baiduConfig.getUsertable().getGeotable_id());
                    String schoolField=baiduConfig.getUsertable().getSchoolidfname();
                    String classField=baiduConfig.getUsertable().getClassidfname();                
                    baiduRequest.setFilter(genFilter(schoolField, schoolid, classField, classid));      
                    nearRequest = new BaiduNearUserRequest(baiduConfig.getNearbyurl(), baiduRequest, dataHandler);
                    nearRequest.setHttpTypeGet();
                    service.request(nearRequest);
                }

            } else {
                Log.w(LOG_TAG, "Baidu config load failed for " + " not found " + " in server response default filed.");
            }

        } else {
            Log.w(LOG_TAG, "Baidu config load failed.");
        }         
    }
    /**
     * Follows the same checks and steps as getNearbyUser, including the table id and field names
     * from the user table; only the request class differs.
     */
    private void getNearbyTeacher(IDataService service, ServerData<BaiduConfig> bconfig, BRequest baiduRequest,
            Handler dataHandler) {
        BaiduNearTeacherRequest nearRequest;
        if (bconfig.getResult() == ServerData.SUCCESS) {
            BaiduConfig baiduConfig = bconfig.getDefaultData();
            if (baiduConfig != null) {
                if (ClientManger.getInstance().getMainClass() == null) {
                    Log.w(LOG_TAG, "User not set school or class");
                } else {
                    long classid = ClientManger.getInstance().getMainClass().getClassId().intValue();
                    long schoolid = ClientManger.getInstance().getMainClass().getSchoolId().intValue();
                    baiduRequest.setAk(baiduConfig.getAk());
                    baiduRequest.setGeotable_id(baiduConfig.getUsertable().getGeotable_id());
                    String schoolField=baiduConfig.getUsertable().getSchoolidfname();
                    String classField=baiduConfig.getUsertable().getClassidfname();                
                    baiduRequest.setFilter(genFilter(schoolField, schoolid, classField, classid));      
                    nearRequest = new BaiduNearTeacherRequest(baiduConfig.getNearbyurl(), baiduRequest, dataHandler);
                    nearRequest.setHttpTypeGet();
                    service.request(nearRequest);
                }

            } else {
                Log.w(LOG_TAG, "Baidu config load failed for " + " not found " + " in server response default filed.");
            }

        } else {
            Log.w(LOG_TAG, "Baidu config load failed.");
        }         
    }
    
}
