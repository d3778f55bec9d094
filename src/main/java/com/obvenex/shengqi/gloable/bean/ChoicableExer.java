package com.obvenex.shengqi.gloable.bean;

/**
 * An exercise answered by choosing one of its choices; answer is the index of the right one,
 * choosed the one picked (-1: none yet).
 */
public class ChoicableExer extends ExerObject {

	private String[] choices;
	private int answer;
	private int choosed = -1;

	public String[] getChoices() {
		return choices;
	}

	public void setChoices(String[] choices) {
		this.choices = choices;
	}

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
