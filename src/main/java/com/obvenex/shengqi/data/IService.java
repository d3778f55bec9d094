/*
 * A marker interface with no members to implement.
 */
package com.obvenex.shengqi.data;

public interface IService{
}
