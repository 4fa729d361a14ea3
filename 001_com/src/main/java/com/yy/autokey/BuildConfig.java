package com.yy.autokey;

/**
 * The build's constants, in the form the Android build generates them.
 */
public final class BuildConfig {
  public static final boolean DEBUG = Boolean.parseBoolean("true");
  public static final String APPLICATION_ID = "com.yy.autokey";
  public static final String BUILD_TYPE = "debug";
  public static final String FLAVOR = "KaKey";
  public static final int VERSION_CODE = 18;
  public static final String VERSION_NAME = "1.2.0.250625";
  // Field from product flavor: KaKey (false: the China build; register needs the agreement box)
  public static final boolean IS_OVERSEA = false;
}
