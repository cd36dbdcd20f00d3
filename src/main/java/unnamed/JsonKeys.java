/*
 * Holds the key names "status" and "data" as mutable static strings.
 */
package unnamed;

public final class JsonKeys
{
  public static String statusKey = "status";
  public static String dataKey = "data";
}
