package com.obvenex.shengqi.gloable.bean;

/**
 * Outcome of one exercise in a score sheet (ExerScore.resuts).
 */
public class ExerResult {
}
