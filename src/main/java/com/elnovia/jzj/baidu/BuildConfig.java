package com.elnovia.jzj.baidu;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
