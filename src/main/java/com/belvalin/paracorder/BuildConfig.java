package com.belvalin.paracorder;

public final class BuildConfig {
    public final static boolean DEBUG = Boolean.parseBoolean("true");
}
