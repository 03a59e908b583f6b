package app.resources;

/**
 * Compile-time constants are copied into the code that uses them, so changing a value means
 * recompiling every user.
 */
public abstract class ResourceIdsCommon {

  public static final int stringEntry0004 = 2131886084;
  public static final int stringEntry021F = 2131886623;
}
