package unnamed;

/**
 * Resolves a class of this package by its simple name.
 */
public final class ClassResolver {
	public static Class<?> lookup(String name) throws ClassNotFoundException {
		// name must be a simple name; "unnamed." is prefixed, so a qualified name throws
		// ClassNotFoundException.
		return Class.forName("unnamed." + name);
	}
}
