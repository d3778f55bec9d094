/*
 * Converts objects to and from lists of key, value and type triples by reflection over public
 * getters and setters. parse(Object, boolean) picks each parameterless getter with a supported
 * return type and derives its key, and attach feeds values back through the matching setters.
 * parse(IProfileField) flattens an object into "key:type:value" strings, and parse(Set,
 * IProfileField) reads those strings back into a model through attach, so the numeric type codes
 * become part of the stored text.
 */
package com.obvenex.shengqi.volute.client;

import android.util.Log;

import com.obvenex.shengqi.data.para.DataIgnore;
import com.obvenex.shengqi.data.para.DataModel;
import com.obvenex.shengqi.data.para.DataPara;
import com.obvenex.shengqi.volute.profile.IProfileField;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * SharedPreferenceTemplate使用的公用方法
 * 
 */
public class SharedObjectHelper {
	private static final String SETMETHOD = "set";
	private static final String GETMETHOD = "get";
	private static final String TAG = "SharedObjectHelper";
	private static final String SEQ = ":";
	
	/**
	 * the return value of the type which is not supported
	 */
	public static final int TYPE_NOTSUP = 100;

	/**
	 * These codes are written into the stored "key:type:value" strings and read back by number, so
	 * changing a value would misread entries saved earlier.
	 */
	public static final int TYPE_LONG = 1;

	public static final int TYPE_INTEGER = 2;

	public static final int TYPE_STRING = 3;

	public static final int TYPE_BOOLEAN = 4;

	public static final int TYPE_FLOAT = 7;

	public static final int TYPE_DOUBLE = 8;

	public static final int TYPE_OBJECT = 9;

	public static final int TYPE_LIST = 10;

	/**
	 * 把对象分析成键值对字符串
	 * 
	 * @param fieldObject
	 *            需要分析的对象
	 * 
	 * @return 返回"字段:类型:值"格式的字符串集合，值为空的字段不包含在内
	 * */
	public Set<String> parse(IProfileField fieldObject) {
		// Example: a getter getAge returning Integer 7 becomes "Age:2:7"; a getter returning null
		// adds nothing.
		List<FieldValuePair> values = parse(fieldObject, true);
		HashSet<String> result = new HashSet<String>();
		for(FieldValuePair item: values) {
			if(item.getValue() != null) {
				result.add(item.getField() + SEQ + item.getType() + SEQ + item.getValue());
			}
		}
		return result;
	}
	
	public IProfileField parse(Set<String> setField, IProfileField model) {
		ArrayList<FieldValuePair> values = new ArrayList<FieldValuePair>();
		for(String field: setField) {
			String[] valueArray = field.split(SEQ);
			// Entries that do not split into exactly three parts on ':' are logged and skipped,
			// and a value that itself contains ':' splits into more parts and falls into this
			// case.
			if(valueArray != null && valueArray.length == 3) {
				Integer type = Integer.parseInt(valueArray[1]);
				Object valueObject = str2ObjectValue(valueArray[2], type);
				values.add(new FieldValuePair(valueArray[0], valueObject, type));
			} else {
				Log.e(TAG, "Parse profileField failed for input:" + field);
			}
		}
		attach(values, model);
		return model;
	}
	
	private Object str2ObjectValue(String s, Integer type) {
		Object o = s;
		// Only the scalar codes are converted, and TYPE_STRING keeps the text as it is; any other
		// code, including the object and list codes, throws.
		switch (type) {
		case SharedObjectHelper.TYPE_BOOLEAN:
			o = Boolean.valueOf(s);
			break;
		case SharedObjectHelper.TYPE_FLOAT:
			o = Float.parseFloat(s);
			break;
		case SharedObjectHelper.TYPE_DOUBLE:
			o = Double.parseDouble(s);
			break;
		case SharedObjectHelper.TYPE_LONG:
			o = Long.parseLong(s);
			break;
		case SharedObjectHelper.TYPE_INTEGER:
			o = Integer.parseInt(s);
			break;
		case SharedObjectHelper.TYPE_STRING:
			break;
		default:
			throw new RuntimeException("Not supported return type:" + type);			
		}
		return o;
	}

	/**
	 * With hasValue false the pairs carry null values, which lets callers learn the keys and types
	 * without reading any data.
	 */
	public List<FieldValuePair> parse(Object model, boolean hasValue) {

		ArrayList<FieldValuePair> plist = new ArrayList<FieldValuePair>();
		// getMethods includes inherited public methods such as getClass, whose Class return type
		// maps to TYPE_NOTSUP and is skipped.
		Method[] methods = model.getClass().getMethods();
		DataModel annoModel = model.getClass().getAnnotation(DataModel.class);
		if (methods != null) {
			Method theMethod = null;
			for (int i = 0; i < methods.length; i++) {
				theMethod = methods[i];
				if (theMethod.getName().startsWith(GETMETHOD)) {
					// Return type
					int vtype = getValueType(theMethod, model);

					if (vtype != TYPE_NOTSUP) {
						// Return value
						Object valueObject = getValue(model, theMethod, hasValue);

						// A class annotated with DataModel opts in getter by getter through
						// DataPara; otherwise every supported getter is included unless it is
						// marked DataIgnore.
						if (annoModel != null) {
							DataPara anPara = theMethod.getAnnotation(DataPara.class);
							if (anPara != null) {
								plist.add(new FieldValuePair(getCustomKey(theMethod), valueObject, vtype));
							}
						} else {
							DataIgnore ignore = theMethod.getAnnotation(DataIgnore.class);
							if (ignore == null) {
								plist.add(new FieldValuePair(getKey(theMethod), valueObject, vtype));
							}
						}
					}
				}
			}

			return plist;

		} else {
			return plist;
		}
	}

	public void attach(List<FieldValuePair> values, Object obj) {
		if (values != null) {
			for (FieldValuePair item : values) {
				try {
					if (item.getValue() != null) {
						Method method;
						// Setters are found by exact parameter type: lists need a List parameter
						// and other values need their runtime class, so an Integer value does not
						// match a setter taking int; the NoSuchMethodException is printed and the
						// pair is skipped.
						if (item.getType() == TYPE_LIST) {
							method = obj.getClass()
									.getMethod(SETMETHOD + item.getField(), List.class);
						} else {
							method = obj.getClass().getMethod(SETMETHOD + item.getField(), item.getValue().getClass());
						}
						method.invoke(obj, item.getValue());
					}

				} catch (NoSuchMethodException e) {
					// 如果对象类型为新的类型，则该方法不存在，不做相关处理
					e.printStackTrace();
				} catch (IllegalArgumentException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				} catch (InvocationTargetException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Returns null when hasValue is false or when the getter call throws.
	 */
	private Object getValue(Object obj, Method method, boolean hasValue) {
		Object o = null;
		if (hasValue && method != null) {
			try {
				o = method.invoke(obj, null);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return o;
	}

	private String getCustomKey(Method method) {
		DataPara dataPara = method.getAnnotation(DataPara.class);
		String key = dataPara.dataKey(); 
		if(key == null) {
			key = getKey(method);
		}
		return key;
	}

	private String getKey(Method method) {
		// Drops the first three characters, so getUserid gives the key Userid, which attach turns
		// into setUserid.
		return method.getName().substring(3);
	}

	private int getValueType(Method method, Object obj) {
		int type = TYPE_NOTSUP;

		Class<?> returnType = method.getReturnType();
		Class[] parasClass = method.getParameterTypes();
		if (parasClass != null && parasClass.length > 0) {
			return TYPE_NOTSUP;
		} else {
			// Only wrapper classes match, so a getter returning a primitive long or int yields
			// TYPE_NOTSUP and is left out; the object type matches only a getter declared to
			// return IProfileField itself.
			if (returnType == Long.class) {
				type = TYPE_LONG;
			} else if (returnType == Integer.class) {
				type = TYPE_INTEGER;
			} else if (returnType == String.class) {
				type = TYPE_STRING;
			} else if (returnType == Boolean.class) {
				type = TYPE_BOOLEAN;
			} else if (returnType == Float.class) {
				type = TYPE_FLOAT;
			} else if (returnType == Double.class) {
				type = TYPE_DOUBLE;
			} else if (returnType == IProfileField.class) {
				type = TYPE_OBJECT;
			} else if (returnType == List.class) {
				// The list getter is called even when values are not wanted, because the first
				// element decides the type; a null or empty list, or one whose first element is
				// not an IProfileField, leaves the getter unsupported.
				List<?> values = (List<?>) getValue(obj, method, true);
				if (values != null && values.size() > 0
						&& values.get(0) instanceof IProfileField) {
					type = TYPE_LIST;
				}
			}
		}
		return type;
	}

}
