package com.brarerio.fm.XFighter;

public final class BuildConfig {
  public final static boolean DEBUG = false;
}
