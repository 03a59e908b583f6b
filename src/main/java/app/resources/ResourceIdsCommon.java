/*
 * Two compile-time int constants, inlined into code that reads them, so changing one means
 * recompiling that code.
 */
package app.resources;

public abstract class ResourceIdsCommon {

  public static final int themePushNote = 2131886084;
  public static final int themePushNoteLaunch = 2131886623;
}
