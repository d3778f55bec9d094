/*
 * Abstract base for an exercise. It holds a title, an expression, a type, a knowledge id, a
 * standard score, an awarded score and a standard correct rate. Subclasses supply isOk and
 * genScore. Those two methods are package-private, so only classes in this package can implement
 * them.
 */
package com.obvenex.shengqi.gloable.bean;

public abstract class ExerObject{
	protected String title = null; //'试题标题'
	protected long exerId;
	protected int standard;//'标准分数';
	protected int score;//'试题打分';
	protected int okPersent;//标准正确率
	protected String experssion = null; //'试题的表达式'
	/**
	 * A type of -1 means no type has been set yet.
	 */
	protected int type = -1; //'题目类型'
	protected int knowledgeid;
	
	public long getExerId() {
		return exerId;
	}
	public void setExerId(long exerId) {
		this.exerId = exerId;
	}
	public int getStandard() {
		return standard;
	}

	public void setStandard(int standard) {
		this.standard = standard;
	}

	public int getOkPersent() {
		return okPersent;
	}

	public void setOkPersent(int okPersent) {
		this.okPersent = okPersent;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getExperssion() {
		return experssion;
	}

	public void setExperssion(String experssion) {
		this.experssion = experssion;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public int getKnowledgeid() {
		return knowledgeid;
	}

	public void setKnowledgeid(int knowledgeid) {
		this.knowledgeid = knowledgeid;
	}

	/**
	 * Subclasses decide here whether the answer counts as correct and what score it earns.
	 */
	abstract boolean isOk();
	abstract int genScore();
	
}
