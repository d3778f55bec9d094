/*
 * Callback through which a loader hands its loaded data, untyped, back to the caller.
 */
package com.obvenex.shengqi.resource;

//带回调函数的数据加载
public abstract interface ResCallBack {
    public void resLoad(Object data);
}
