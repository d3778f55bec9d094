/*
 * Keeps one process-wide list of subject names loaded from curri.json through ResourcePool and
 * answers lookups by position or by id from it. Each static lookup calls pre first, which starts
 * init only while the list is empty; the list is replaced when the handler built in init receives
 * a non-null SubjectNames.
 */
package com.obvenex.shengqi.gloable.bean;

import android.os.Handler;
import android.os.Message;

import com.obvenex.shengqi.resource.ResourcePool;

import java.util.ArrayList;
import java.util.List;

public class SubjectNames {
    public static final int TYPE_IN = 1;
    public static final int TYPE_OUT = 2;
    public static final int TYPE_UNDEF = 3;
    private static List<SubjectName> primaryIn = new ArrayList<SubjectName>(0);

    public static void init() {
        // new Handler() binds to the calling thread's Looper, so init must run on a thread that
        // has one.
        Handler handler = new Handler() {

            @Override
            public void handleMessage(Message msg) {
                if (msg.obj != null) {
                    SubjectNames names = (SubjectNames) msg.obj;
                    if (names != null) {
                        primaryIn = names.getPrimaryIn();
                    }
                }
            }

        };
        ResourcePool.getInstance().get("/obvenex/data/curri.json", "", handler, SubjectNames.class);
    }

    public static String[] getAllNames() {
        pre();
        String[] names = new String[primaryIn.size()];
        for (int i = 0; i < primaryIn.size(); i++) {
            names[i] = primaryIn.get(i).getName();
        }
        return names;
    }

    private static void pre() {
        if (primaryIn.isEmpty()) {
            init();
        }

    }

    public static SubjectName getSubjectByPosition(int position) {
        pre();
        // position must be from 0 to size minus 1, or List.get throws IndexOutOfBoundsException.
        return primaryIn.get(position);

    }

    public static String getName(int nameid) {
        pre();
        for (SubjectName subject : primaryIn) {
            if (subject.getId() == nameid)
                return subject.getName();
        }
        // Returned when no subject has this id, including while the list is empty.
        return "not find";
    }

    /**
     * Instance accessors over the static field, so any SubjectNames instance, such as one built
     * from the JSON, reads and writes the shared list.
     */
    public List<SubjectName> getPrimaryIn() {
        return primaryIn;
    }

    public void setPrimaryIn(List<SubjectName> primaryIn) {
        SubjectNames.primaryIn = primaryIn;
    }
}
