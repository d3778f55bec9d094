package com.obvenex.shengqi.nearby;

/**
 * A user found near a position; the app reads none of its fields.
 */
public class UserObject extends BaseObject {
	private static final long serialVersionUID = 1L;
}
