package com.calvorix.RobbinLite;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
