package com.zenbevia.tornador3d3;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
