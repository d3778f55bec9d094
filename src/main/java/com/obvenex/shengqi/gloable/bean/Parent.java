/*
 * A Person that may reference one Student as its son, which is null until set.
 */
package com.obvenex.shengqi.gloable.bean;

public class Parent extends Person {
	private Student son;
	
	public Parent(String from) {
		super(from);
	}

	public Student getSon() {
		return son;
	}

	public void setSon(Student son) {
		this.son = son;
	}
}
