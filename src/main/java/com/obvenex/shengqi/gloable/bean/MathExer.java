/*
 * A math exercise that adds nothing to ChoicableExer.
 */
package com.obvenex.shengqi.gloable.bean;

public class MathExer extends ChoicableExer{
}
