package com.obvenex.shengqi.client.regist.bean;

import com.obvenex.shengqi.gloable.bean.School;

/**
 * A school as the server sends it in search and zone replies.
 */
public class SchoolItem extends School {
}
