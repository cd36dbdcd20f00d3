/*
 * Installs a process-wide security manager whose exit check throws Exit with the status, while
 * both permission checks allow everything.
 */
package org.braneTor.braneTorBooksCollections.Kanz_alHaqaeq;

import java.security.Permission;

/** Test helper: turns System.exit into an ExitTrap.Exit exception while installed. */
@SuppressWarnings("removal")
public final class ExitTrap {
	public static final class Exit extends SecurityException {
		public final int status;

		Exit(int status) {
			super("System.exit(" + status + ")");
			this.status = status;
		}
	}

	public static void install() {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int status) {
				throw new Exit(status);
			}

			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkPermission(Permission perm, Object context) {
			}
		});
	}

	public static void remove() {
		// Clears whatever manager is set, not only the one install added.
		System.setSecurityManager(null);
	}
}
