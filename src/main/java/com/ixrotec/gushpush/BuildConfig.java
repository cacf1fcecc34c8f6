package com.ixrotec.gushpush;

public final class BuildConfig {
    public static final String APPLICATION_ID = "com.ixrotec.gushpush";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;
    public static final int VERSION_CODE = 12;
    public static final String VERSION_NAME = "2.1";
}
