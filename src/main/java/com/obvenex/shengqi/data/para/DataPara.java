/*
 * Runtime-retained method annotation carrying a required dataKey string that can be read by
 * reflection on annotated methods.
 */
package com.obvenex.shengqi.data.para;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

// 方法注解
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface DataPara {
	String dataKey();
}
