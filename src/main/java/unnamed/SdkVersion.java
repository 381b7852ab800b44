/*
 * Holds the SDK version string as a compile-time constant, which gets inlined into the classes
 * that reference it.
 */
package unnamed;

public final class SdkVersion {

    public static final String VERSION = "2.9.0";

}
