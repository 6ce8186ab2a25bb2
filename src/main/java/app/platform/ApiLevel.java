/*
 * Holds the major Java version of the running platform, parsed once when the class loads.
 */
package app.platform;

public class ApiLevel {

  public final static int majorVersion;

  static {
    String version = System.getProperty("java.version");
    String[] versionStrings = version.split("[._]");

    int javaVersion = Integer.parseInt(versionStrings[0]);
    // Old "1.x" strings use their second field, so "1.8.0_292" gives 8, while "17.0.1" gives 17.
    majorVersion = 1 == javaVersion && versionStrings.length > 1 ? Integer.parseInt(versionStrings[1]) : javaVersion;
  }

}
