/*
 * Declares an empty class with no fields or methods.
 */
package com.obvenex.shengqi.gloable.bean;

public class TeacherClassInfo {
}
