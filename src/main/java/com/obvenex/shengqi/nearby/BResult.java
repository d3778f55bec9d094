package com.obvenex.shengqi.nearby;

/**
 * Reply of a nearby search.
 */
public class BResult<T> extends com.obvenex.shengqi.volute.baidu.BResult<T> {
	private static final long serialVersionUID = 1L;
}
