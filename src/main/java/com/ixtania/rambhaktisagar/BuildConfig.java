package com.ixtania.rambhaktisagar;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
