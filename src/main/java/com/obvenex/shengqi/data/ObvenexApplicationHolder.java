/*
 * Process-wide singleton that holds the application once it has registered in onCreate, giving
 * code without a Context access to it and its Position.
 */
package com.obvenex.shengqi.data;

import com.obvenex.shengqi.gloable.bean.Position;

public class ObvenexApplicationHolder {

	private static ObvenexApplicationHolder instance = new ObvenexApplicationHolder();

	private ObvenexApplication aplication = null;

	private ObvenexApplicationHolder() {

	}

	public static ObvenexApplicationHolder getInstance() {

		return instance;
	}

	/**
	 * Package-private, so only this package can set the application.
	 */
	void regist(ObvenexApplication app) {
		this.aplication = app;
	}

	public IObvenexApp getApplication() {
		return aplication;
	}
	
	public Position getPosition()
	{
		// Valid only after regist; until then aplication is null.
		return aplication.getLoactionService().getPosition();
	}

}
