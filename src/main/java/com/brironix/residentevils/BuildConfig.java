package com.brironix.residentevils;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
