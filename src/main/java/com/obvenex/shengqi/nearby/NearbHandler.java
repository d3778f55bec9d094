/*
 * Handler that receives nearby-search results. It hands successful ones to the adapter for display
 * and otherwise shows the result's message as a long toast.
 */
package com.obvenex.shengqi.nearby;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

class NearbHandler extends Handler {

    public NearbHandler(NearbyAdapter adapter) {
        theAdapter  = adapter;
    }

    private NearbyAdapter theAdapter;

    @Override
    public void handleMessage(Message msg) {
        if (msg.obj != null) {
            // The cast is unchecked; obj is assumed to be a BResult of UserObject, which is the
            // type the nearby requests declare.
            BResult<UserObject> result = (BResult<UserObject>) msg.obj;
            if (result != null) {
                if (result.isSuccess()) {
                    theAdapter.appendItem(result);
                } else {
                    Toast.makeText(theAdapter.theContext, result.getMessage(), Toast.LENGTH_LONG).show();
                }
            }
        }

    }

}
