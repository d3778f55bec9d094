package com.obvenex.shengqi.gloable.bean;

/**
 * Outcome of one exercise in a score sheet: the answer given, whether it was right and the score.
 */
public class ExerResult {

	private long exerId;
	private String answer;
	private boolean ok;
	private int score;

	public long getExerId() {
		return exerId;
	}

	public void setExerId(long exerId) {
		this.exerId = exerId;
	}

	public String getAnswer() {
		return answer;
	}

	public void setAnswer(String answer) {
		this.answer = answer;
	}

	public boolean getOk() {
		return ok;
	}

	public void setOk(boolean ok) {
		this.ok = ok;
	}

	public int getScore() {
		return score;
	}

	public void setScore(int score) {
		this.score = score;
	}

}
