/*
 * Names the four kinds of client: student, teacher, parent, unregistered.
 */
package com.obvenex.shengqi.gloable.bean;

public enum ClientMode {
	STUDENT,TEACHER,PARENT,UNREGIST
}
