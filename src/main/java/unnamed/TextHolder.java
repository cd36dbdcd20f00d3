/*
 * Mutable name and value strings, both starting empty, plus a private tag.
 */
package unnamed;

public final class TextHolder
{
    public String name = "";
    public String value = "";
    private Object tag = null;
}
