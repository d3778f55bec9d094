/*
 * A Student seen as a friend, with a score and three flags. Its natural order sorts friends by
 * score, highest first.
 */
package com.obvenex.shengqi.gloable.bean;

public class Friend extends Student implements Comparable<Friend> {
	private int Score;
	private boolean isConcern;
	private boolean isFocus;
	private boolean isMine;
	public Friend(String from) {
		super(from);
	}
    public boolean isConcern() {
		return isConcern;
	}
	public void setConcern(boolean isConcern) {
		this.isConcern = isConcern;
	}
	public boolean isFocus() {
		return isFocus;
	}
	public void setFocus(boolean isFocus) {
		this.isFocus = isFocus;
	}
	public int getScore() {
		return Score;
	}
	public void setScore(int score) {
		Score = score;
	}
	public boolean isMine() {
		return isMine;
	}
	public void setMine(boolean isMine) {
		this.isMine = isMine;
	}
	@Override
	public int compareTo(Friend o) {
		// Descending by score: for scores 90 and 70 this returns -1, so 90 sorts first; equal
		// scores return 0.
		return this.getScore() > o.getScore()?-1:((this.getScore()==o.getScore())?0:1);
	}
	
}
