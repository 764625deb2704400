package com.ixmetia.project;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
