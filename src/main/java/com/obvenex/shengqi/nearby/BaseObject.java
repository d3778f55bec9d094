package com.obvenex.shengqi.nearby;

/**
 * A record of the user, teacher or institution geotables.
 */
public class BaseObject extends com.obvenex.shengqi.volute.baidu.BaseObject {
	private static final long serialVersionUID = 1L;
}
