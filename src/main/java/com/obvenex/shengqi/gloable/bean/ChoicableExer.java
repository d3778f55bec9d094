package com.obvenex.shengqi.gloable.bean;

/**
 * An exercise answered by choosing; answer is the index of the right choice, choosed the one
 * picked (-1: none yet).
 */
public class ChoicableExer extends ExerObject {

	private int answer;
	private int choosed = -1;

	public int getAnswer() {
		return answer;
	}

	public void setAnswer(int answer) {
		this.answer = answer;
	}

	public int getChoosed() {
		return choosed;
	}

	public void setChoosed(int choosed) {
		this.choosed = choosed;
	}

	@Override
	boolean isOk() {
		return choosed == answer;
	}

	/**
	 * The standard score when the right choice was picked, else 0.
	 */
	@Override
	int genScore() {
		score = isOk() ? standard : 0;
		return score;
	}

}
