/*
 * Mirrors one object of type T into an Android SharedPreferences file and back. The constructor
 * learns the object's keys and types from SharedObjectHelper. It then either marks a new file with
 * a title entry or loads every stored value into the object, and starts a background task that
 * saves periodically until release. Writes are collected in one editor between openEditor and
 * commit, and each commit runs later on the data service. Nested objects are stored as a string
 * set plus a class-name key, and lists as numbered item keys plus a size key.
 */
package com.obvenex.shengqi.volute.client;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.util.Log;

import com.obvenex.shengqi.data.DataServiceHome;
import com.obvenex.shengqi.data.IDataService;
import com.obvenex.shengqi.data.NotInitException;
import com.obvenex.shengqi.volute.profile.IProfileField;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public abstract class SharedPreferenceTemplate<T> {

	private String profile = null;
	private SharedPreferences spPreferences = null;
	/**
	 * While openEditor has set it, every put method adds to this shared editor; while it is null,
	 * each put opens its own editor and schedules its own commit.
	 */
	private Editor tempEditor;
	private SharedObjectHelper modelHelper = new SharedObjectHelper();
	/**
	 * Holds the pairs from the most recent parse; save replaces it, and clear works on whatever it
	 * holds.
	 */
	private List<FieldValuePair> fields = null;
	private static final String KEY_DESC="title";
	private static final String TAG = "PROFILE";
	private static final String CLASS_SUFFIX = "_CLASS__";
	/**
	 * Volatile because release sets it on one thread while the background save loop reads it on
	 * another.
	 */
	private volatile boolean destory = false;
	
	/**
	 * Static, so one lock serializes save and clear across every template instance, whatever file
	 * each one uses.
	 */
	private static final Object fileLock = new Object();
	
	protected T currentObject = null;

	public SharedPreferenceTemplate(Context cont, String filename, T cobj) {
		DataServiceHome.getService(cont);
		if (filename == null)
			throw new RuntimeException("The filename parameter is null");
		if (cobj == null)
			throw new RuntimeException("The Class parameter is null");

		this.profile = filename;
		this.currentObject = cobj;
		this.fields = modelHelper.parse(currentObject, false);

		spPreferences = cont.getSharedPreferences(filename, Context.MODE_PRIVATE);
		String title = getStringValue(KEY_DESC);
		// An absent title reads as an empty string, which marks a file this class has never
		// written; only files with a title have their values loaded.
		if(title == null || title.trim().length()==0) {
			putStringValue(KEY_DESC, "obvenex create "+new Date());
		}else{
			// Keys missing from the file still load as the reader defaults, such as -1 for an
			// Integer or false for a Boolean, and these overwrite the object's initial values.
			for (FieldValuePair field : fields) {
				field.setValue(getValue(field));
			}
			modelHelper.attach(fields, currentObject);
		}
		
		title = getStringValue(KEY_DESC);
		
		final SharedPreferenceTemplate<T> reference = this;
		// Saves the object every 10 seconds until release() is called
		DataServiceHome.getService(cont).invokelater(new Runnable() {
	        @Override
	        public void run() {
	        	// The loop sleeps before each save, so after release it ends within one sleep and
	        	// then drops its references to the object, helper and preferences.
	        	do{
	        		try {
						Thread.sleep(10000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
	        		if (!destory) {
	        			reference.save();
	        		}
	        	}while(!destory);
	        	// to gc here.
	        	reference.currentObject = null;
	        	reference.fields = null;
	        	reference.modelHelper = null;
	        	reference.spPreferences = null;
	        }
		});
		Log.i(TAG, title);
	}
	
	/**
	 * From here on getObject, save and clear throw.
	 */
	public void release(){
		this.destory = true;
	}

	private Object getValue(FieldValuePair field) {
		Object o = null;
		switch (field.getType()) {
		case SharedObjectHelper.TYPE_BOOLEAN:
			o = getBooleanValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_FLOAT:
			o = getFloatValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_DOUBLE:
			o = getDoubleValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_LONG:
			o = getLongValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_INTEGER:
			o = getIntValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_STRING:
			o = getStringValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_OBJECT:
			o = getObjectValue(field.getField());
			break;
		case SharedObjectHelper.TYPE_LIST:
			o = getListValue(field.getField());
			break;
		default:
			throw new RuntimeException("Not supported return type:" + field.getType());
		}
		return o;
	}

	/**
	 * A null value removes the stored entries: for objects the class-name key as well, and for
	 * lists the item and size keys.
	 */
	private void putValue(FieldValuePair field) {
		switch (field.getType()) {
		case SharedObjectHelper.TYPE_BOOLEAN:
			putBooleanValue(field.getField(), (Boolean) field.getValue());
			break;
		case SharedObjectHelper.TYPE_FLOAT:
			putFloatValue(field.getField(), (Float) field.getValue());
			break;
		case SharedObjectHelper.TYPE_DOUBLE:
			putDoubleValue(field.getField(), (Double) field.getValue());
			break;
		case SharedObjectHelper.TYPE_LONG:
			putLongValue(field.getField(), (Long) field.getValue());
			break;
		case SharedObjectHelper.TYPE_INTEGER:
			putIntValue(field.getField(), (Integer) field.getValue());
			break;
		case SharedObjectHelper.TYPE_STRING:
			putStringValue(field.getField(), (String) field.getValue());
			break;
		case SharedObjectHelper.TYPE_OBJECT:
			putObjectValue(field.getField(), (IProfileField) field.getValue());
			break;
		case SharedObjectHelper.TYPE_LIST:
			putListValue(field.getField(), (List<?>) field.getValue());
			break;
		default:
			throw new RuntimeException("Not supported return type:" + field.getType());
		}
	}
	
	/**
	 * Returns the live object, so changes made to it reach the file at the next save, whether
	 * explicit or periodic.
	 */
	public T getObject() {
		if(destory){
			throw new RuntimeException("The profile is destroyed.");
		}
		return this.currentObject;
	}
	
	public void save() {
		if(destory){
			throw new RuntimeException("The profile is destroyed.");
		}
		
		synchronized (fileLock) {
			openEditor();
			// Re-parses with values, so a getter returning null removes its key, and fields whose
			// type has become supported, such as a list that is now non-empty, are included.
			fields = modelHelper.parse(currentObject, true);
			for (FieldValuePair field : fields) {
				putValue(field);
				Log.i(TAG, "save " + field.getField());
			}
			// The commit runs later on the data service, so the file may not reflect this save
			// when the method returns.
			commit();
		}
		
	}

	/**
	 * Removes the stored entries for the keys from the last parse only; the title entry written by
	 * the constructor stays unless a field uses that exact key, so a later construction still
	 * loads the file and fills in defaults.
	 */
	public void clear() {

		if(destory){
			throw new RuntimeException("The profile is destroyed.");
		}
		synchronized (fileLock) {
			openEditor();
			for (FieldValuePair field : fields) {
				field.setValue(null);
				putValue(field);
			}
			commit();
			modelHelper.attach(fields, currentObject);
		}
	}

	private void commitLater(final Editor editor) {
		try {
			// If the service is not initialized, the exception is printed and this editor is never
			// committed.
			IDataService service = DataServiceHome.getService();
			service.invokelater(new Runnable() {
				@Override
				public void run() {
					editor.commit();
					Log.i("PROFILE", profile+" saved.");
				}
			});
		} catch (NotInitException e) {
			e.printStackTrace();
		}
	}

	protected String getStringValue(String key) {
		return spPreferences.getString(key, "");
	}

	protected Long getLongValue(String key) {
		return spPreferences.getLong(key, -1);
	}

	/**
	 * 当不存在时，返回-1
	 */
	protected Integer getIntValue(String key) {
		return spPreferences.getInt(key, -1);
	}

	protected Float getFloatValue(String key) {
		return spPreferences.getFloat(key, 0);
	}

	/**
	 * Doubles are kept as strings because SharedPreferences has no double type; putDouble writes
	 * them with toString.
	 */
	protected Double getDoubleValue(String key) {
		return Double.parseDouble(spPreferences.getString(key, "0"));
	}

	protected Boolean getBooleanValue(String key) {
		return spPreferences.getBoolean(key, false);
	}

	/**
	 * Reads the string set under the key and the class name under key + "_CLASS__", then creates
	 * the class through its no-argument constructor and fills it. Any failure is logged; if
	 * creation succeeded, the partly filled model is still returned, otherwise null.
	 */
	protected IProfileField getObjectValue(String key) {
		Set<String> strValueSet = spPreferences.getStringSet(key, new HashSet<String>());
		String className = getStringValue(getClassNameKey(key));
		IProfileField model = null;
		try {
			model = (IProfileField)Class.forName(className).newInstance();
			modelHelper.parse(strValueSet, model);
		} catch (Exception e) {
			Log.e(TAG, "Parse profile object field failed. for "+ e.getMessage());
		}

		return model;
	}

	/**
	 * Example: key Classes with stored size 2 reads items Classes_0 and Classes_1; a missing size
	 * reads as -1 and gives an empty list.
	 */
	protected List<IProfileField> getListValue(String key) {
		String sizekey = getListSizeKey(key);
		int size = getIntValue(sizekey);
		List<IProfileField> data = new ArrayList<IProfileField>();
		if(size != -1 && size>0) {
			for(int i=0; i<size; i++) {
				String itemkey = getListItemKey(key, i);
				data.add(getObjectValue(itemkey));
			}
			return data;
		}else{
			return data;
		}
	}

	protected Editor openEditor() {
		tempEditor = spPreferences.edit();
		return tempEditor;
	}

	/**
	 * Clearing the reference makes later puts outside an openEditor pair commit on their own
	 * instead of reusing an editor that has already been handed off.
	 */
	protected void commit() {
		commitLater(tempEditor);
		tempEditor = null;
	}


	protected void putDoubleValue(String key, Double value) {
		// With no batch editor open, the value gets its own editor and a deferred commit; each put
		// method below repeats this pattern.
		if (tempEditor == null) {
			Editor editor = spPreferences.edit();
			putDouble(editor, key, value);
			commitLater(editor);
		} else {
			putDouble(tempEditor, key, value);
		}
	}

	private void putDouble(Editor editor, String key, Double value) {
		if (value != null)
			editor.putString(key, value.toString());
		else
			editor.remove(key);
	}

	protected void putFloatValue(String key, Float value) {
		if (tempEditor == null) {
			Editor editor = spPreferences.edit();
			putFloat(editor, key, value);
			commitLater(editor);
		} else {
			putFloat(tempEditor, key, value);
		}
	}

	private void putFloat(Editor editor, String key, Float value) {
		if (value != null)
			editor.putFloat(key, value);
		else
			editor.remove(key);
	}

	protected void putStringValue(String key, String value) {

		if (tempEditor == null) {
			Editor editor = spPreferences.edit();
			putString(editor, key, value);
			commitLater(editor);
		} else {
			putString(tempEditor, key, value);
		}
	}

	private void putString(Editor editor, String key, String value) {
		if (value != null)
			editor.putString(key, value);
		else
			editor.remove(key);
	}

	protected void putLongValue(String key, Long value) {
		if (tempEditor == null) {
			Editor editor = spPreferences.edit();
			putLong(editor, key, value);
			commitLater(editor);
		} else {
			putLong(tempEditor, key, value);
		}
	}

	private void putLong(Editor editor, String key, Long value) {
		if (value != null)
			editor.putLong(key, value);
		else
			editor.remove(key);
	}

	protected void putIntValue(String key, Integer value) {
		if (tempEditor == null) {
			Editor editor = spPreferences.edit();
			putInteger(editor, key, value);
			commitLater(editor);
		} else {
			putInteger(tempEditor, key, value);
		}
	}

	private void putInteger(Editor editor, String key, Integer value) {
		if (value != null)
			editor.putInt(key, value);
		else
			editor.remove(key);
	}

	protected void putBooleanValue(String key, Boolean value) {
		if (tempEditor == null) {
			Editor editor = spPreferences.edit();
			putBoolean(editor, key, value);
			commitLater(editor);
		} else {
			putBoolean(tempEditor, key, value);
		}
	}

	private void putBoolean(Editor editor, String key, Boolean value) {
		if (value != null)
			editor.putBoolean(key, value);
		else
			editor.remove(key);
	}

	private String getClassNameKey(String key) {
		return key + CLASS_SUFFIX;
	}

	/**
	 * Example: key Info writes its string set under Info and its class name under Info_CLASS__; a
	 * null value removes both.
	 */
	protected void putObjectValue(String key, IProfileField value) {
		String ckey = getClassNameKey(key);
		if (value == null) {
			if (tempEditor == null) {
				Editor editor = spPreferences.edit();
				editor.remove(key);
				editor.remove(ckey);
				commitLater(editor);
			} else {
				tempEditor.remove(key);
				tempEditor.remove(ckey);
			}
		} else {
			Set<String> strValues = modelHelper.parse(value);
			if (tempEditor == null) {
				Editor editor = spPreferences.edit();
				putStringSet(editor, key, strValues);
				putString(editor, ckey, value.getClass().getName());
				commitLater(editor);

			} else {
				putStringSet(tempEditor, key, strValues);
				putString(tempEditor, ckey, value.getClass().getName());
			}
		}
	}

	private void putStringSet(Editor editor, String key, Set<String> values) {
		if (values != null)
			editor.putStringSet(key, values);
		else
			editor.remove(key);
	}

	private String getListSizeKey(String key) {
		return key + "_size";
	}
	
	private String getListItemKey(String key, Integer i) {
		return key + "_" + i;
	}

	private void removeListKey(Editor editor, String key) {
		String sizekey = getListSizeKey(key);
		// The old size is read from the preferences, not from any pending editor, so items added
		// in the same uncommitted batch are not counted.
		int size = getIntValue(sizekey);
		if(size != -1 && size>0) {
			for(int i=0; i<size; i++)
				editor.remove(getListItemKey(key, i));
		}
		editor.remove(sizekey);
	}
	
	protected void putListValue(String key, List<?> values) {
		if (values != null) {
			Object item = null;
			// Items that are not IProfileField are skipped, yet the size written below counts
			// every element.
			for (int i = 0; i < values.size(); i++) {
				item = values.get(i);
				if (item instanceof IProfileField) {
					IProfileField ipfItem = (IProfileField) item;
					String itemKey = getListItemKey(key, i);
					putObjectValue(itemKey, ipfItem);
				}
			}
			// When a list shrinks, item keys past the new size stay in the file but are not read,
			// because getListValue stops at the size.
			putIntValue(getListSizeKey(key), values.size());
		} else {
			if (tempEditor == null) {
				Editor editor = spPreferences.edit();
				removeListKey(editor, key);
				commitLater(editor);

			} else {
				removeListKey(tempEditor, key);
			}

		}
	}

}
