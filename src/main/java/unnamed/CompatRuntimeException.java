/*
 * An unchecked Android runtime exception that carries only a message.
 */
package unnamed;

import android.util.AndroidRuntimeException;

final class CompatRuntimeException extends AndroidRuntimeException {
    public CompatRuntimeException(String msg) {
        super(msg);
    }
}
