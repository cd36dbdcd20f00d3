/*
 * Holds a shared empty string in a non-final static field.
 */
package unnamed;

public final class StringConstants
{
	public static String emptyString = "";

	public StringConstants()
	{
	}
}
