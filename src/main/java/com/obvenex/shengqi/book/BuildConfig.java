package com.obvenex.shengqi.book;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
