/*
 * Three-column list picker: each column is a ListView with a single-check adapter filled from a
 * DataProvider. initialize must be called once after construction; it runs the provider's
 * initData, takes the provider's selection array as its own, inflates the layout and sets up the
 * left, center and right columns. Clicking a row marks it, makes the provider reload the dependent
 * columns, resets their selection to row 0 and hands them the new lists, then records the pick
 * with the row's text.
 */
package com.obvenex.shengqi.uitool.mulitylistview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.obvenex.shengqi.volute.R;

import java.util.ArrayList;
import java.util.List;

public class ValuePicker extends LinearLayout {
    /**
     * Column indexes used for the adapters, the selection array and the provider lookups.
     */
    public static final int SELECTED_LEFT_NO = 0;
    public static final int SELECTED_CENTER_NO = 1;
    public static final int SELECTED_RIGHT_NO = 2;
    public static final String SELECTED_LEFT = "SELECTED_LEFT";
    public static final String SELECTED_CENTER = "SELECTED_CENTER";
    public static final String SELECTED_RIGHT = "SELECTED_RIGHT";
    /**
     * Filled in column order by initView, so an adapter's position equals its column index.
     */
    private List<SingleCheckedListAdapter> adapters = new ArrayList<SingleCheckedListAdapter>(0);
    private Context mContext;
    private LayoutInflater mInflater;
    private DataProvider provider;
    /**
     * Replaced by the provider's array in initialize, so writes here change the provider's
     * selection too.
     */
    private int[] mCur = new int[3];

    public ValuePicker(Context context) {
        super(context);
        init(context);
    }

    public ValuePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        mContext = context;
    }

    public void initialize(DataProvider provider) {
        this.provider = provider;
        Log.i("aaaaaaaa", "11" + provider);
        // Must run before the adapters read the data, so any redirect names are already in the
        // last column.
        this.provider.initData();
        Log.i("aaaaaaaa", "12");
        mCur = provider.getSelected();
        mInflater = LayoutInflater.from(mContext);
        View parent = mInflater.inflate(R.layout.custom_twofold_listview, this);
        initView((ListView) parent.findViewById(R.id.lvLeft), SELECTED_LEFT_NO);
        initView((ListView) parent.findViewById(R.id.lvCenter), SELECTED_CENTER_NO);
        initView((ListView) parent.findViewById(R.id.lvRight), SELECTED_RIGHT_NO);
    }

    private void initView(ListView listView, final int seq) {
        // width 0 so the column is sized by its weight
        LayoutParams param = new LayoutParams(0, LayoutParams.MATCH_PARENT,
                provider.getSubrelations().get(seq)[0]);
        listView.setLayoutParams(param);
        // Every column gets an adapter, so adapters stay indexed by column; a column without data
        // starts empty and is filled when its parent column is clicked.
        SingleCheckedListAdapter lAdapter = new SingleCheckedListAdapter(mContext, provider.getData().get(seq),
                provider.getGravitie(seq));
        listView.setSelected(true);
        // Checked row and scroll start at the stored selection, 0 by default.
        lAdapter.setCheckedPosition(mCur[seq]);
        listView.setAdapter(lAdapter);
        listView.smoothScrollToPosition(mCur[seq]);
        adapters.add(lAdapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                itemClicked(seq, position, view);
            }
        });
    }

    private void itemClicked(int line, int row, View view) {
        // A repeat click on the checked row returns early only when column 1 already has data;
        // otherwise the dependent columns are reloaded.
        if (mCur[line] == row && provider.getData().get(1) != null) {
            return;
        } else {
            mCur[line] = row;
            adapters.get(line).setCheckedPosition(row);
            adapters.get(line).setCheckedView(view);
            int[] subs = provider.getSubrelations().get(line);
            provider.refreshNewSubs(line, row);
            for (int i = 1; i < subs.length; i++) {
                // Dependent columns start over at row 0 because their lists were just replaced.
                mCur[subs[i]] = 0;
                adapters.get(subs[i]).setData(provider.getData().get(subs[i]));
            }
            // The picked row's text is passed so the provider can match a redirect name in the
            // last column.
            provider.record(line, row, provider.getData().get(line)[row]);
        }
    }

    public int[] getmCur() {
        return mCur;
    }

    public void setmCur(int[] mCur) {
        this.mCur = mCur;
    }

}
