/*
 * Extends Person with a student's latest test results and current ranking, kept as plain stored
 * values.
 */
package com.obvenex.shengqi.gloable.bean;

public class Student extends Person{
	
	private int lastScore;
	private int lastCorrectRate;
	private int lastTimes;//最近测试次数
	
	private String scoretimes;//学生最近测试成绩
	
	private int currentRanking;//学生当前的名次
	public Student(String dbToaken) {
        // Person(String) does not read its argument, so dbToaken keeps its default until
        // setDbToaken is called.
        super(dbToaken);
    }
	public int getLastScore() {
		return lastScore;
	}
	public void setLastScore(int lastScore) {
		this.lastScore = lastScore;
	}
	public int getLastCorrectRate() {
		return lastCorrectRate;
	}
	public void setLastCorrectRate(int lastCorrectRate) {
		this.lastCorrectRate = lastCorrectRate;
	}
	public int getLastTimes() {
		return lastTimes;
	}
	public void setLastTimes(int lastTimes) {
		this.lastTimes = lastTimes;
	}
	public String getScoretimes() {
		return scoretimes;
	}
	public void setScoretimes(String scoretimes) {
		this.scoretimes = scoretimes;
	}
	public int getCurrentRanking() {
		return currentRanking;
	}
	public void setCurrentRanking(int currentRanking) {
		this.currentRanking = currentRanking;
	}
}
