/*
 * Shows the user's coin total and the coin history list. The total is read at once from the
 * locally stored extra info. The history comes from a CoinLookRequest, whose reply handler fills
 * the list adapter.
 */
package com.obvenex.shengqi.client.wacoin;

import android.app.ListActivity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obvenex.shengqi.client.ClientManger;
import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.data.ServerData;
import com.obvenex.shengqi.uitool.TopButton;
import com.obvenex.shengqi.uitool.WaMessage;
import com.obvenex.shengqi.volute.R;

/**
 * 我的蜗币: 当前蜗币数及蜗币记录列表
 */
public class MyWacoinListActivity extends ListActivity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_myshares_list);
		getActionBar().hide();
		new TopButton(this, "我的蜗币");
		TextView t = (TextView) findViewById(R.id.myshare_main_num);
		t.setText(String.valueOf(ClientManger.getInstance().getClientAdition().getGoldcoin()));
		Handler handler = new Handler(new Handler.Callback() {
			@SuppressWarnings("unchecked")
			@Override
			public boolean handleMessage(Message msg) {
				ServerData<String> result = (ServerData<String>) msg.obj;
				// Each string of the reply becomes one row. A successful reply with null data
				// leaves the list empty, and a failed or missing reply shows a failure message.
				if (result != null && result.getResult() == ServerData.SUCCESS) {
					if (result.getData() != null)
						setListAdapter(new ArrayAdapter<String>(MyWacoinListActivity.this,
								R.layout.activity_mycoin_list_item, R.id.my_coin_msg, result.getData()));
				} else {
					WaMessage.show(MyWacoinListActivity.this, "获取蜗币记录失败");
				}
				return true;
			}
		});
		try {
			DataServiceHome.getService().request(new CoinLookRequest(handler));
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}
}
