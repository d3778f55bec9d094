package com.obvenex.shengqi.volute.profile;

/**
 * 标记接口，接口里面没有方法和变量<br>
 */
public interface IProfileField {
}
