/*
 * Holds the result of one exercise set: the per-exercise results, the total score, the set id and
 * a standard time.
 */
package com.obvenex.shengqi.gloable.bean;

import java.util.List;

/**
 * '试题成绩表'
 */
public class ExerScore {
	/**
	 * This list is null until setResuts is called.
	 */
	private List<ExerResult> resuts;
	private int score;
	private int exersetid;
	/**
	 * Defaults to 0 when no standard time is given.
	 */
	private int stantime = 0; //standard time
	public List<ExerResult> getResuts() {
		return resuts;
	}

	public void setResuts(List<ExerResult> resuts) {
		this.resuts = resuts;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

	public int getExersetid() {
		return exersetid;
	}

	public void setExersetid(int exersetid) {
		this.exersetid = exersetid;
	}

	public int getStantime() {
		return stantime;
	}

	public void setStantime(int stantime) {
		this.stantime = stantime;
	}

}
