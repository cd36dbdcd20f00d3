package unnamed;

import android.os.Build;
import android.view.KeyEvent;

/**
 * Helper for accessing features of KeyEvent in a backwards compatible fashion.
 */
public class KeyEventSupport {
    /**
     * Each implementation is picked once per Android version by the static block below.
     */
    interface KeyEventImpl {
        boolean metaStateHasModifiers(int metaState, int modifiers);

        boolean metaStateHasNoModifiers(int metaState);

        void startTracking(KeyEvent event);
    }

    static class BaseKeyEventImpl implements KeyEventImpl {

        /**
         * Clears the left/right bits of a modifier pair when the combined modifier
         * bit is requested, or the combined bit when a left/right bit is requested.
         *
         * @param metaState Meta state of a key.
         * @param modifiers Requested modifiers.
         * @param modifierBits Bits of the combined modifier.
         * @param leftBits Left bits of the pair.
         * @param rightBits Right bits of the pair.
         * @return Cleaned up state of the modifier key.
         */
        private static int modifyMetaState(int metaState, int modifiers,
                int modifierBits, int leftBits, int rightBits) {
            int result = metaState;
            final boolean modifierPressed = (modifiers & modifierBits) != 0;
            final boolean anyOfPairPressed = (modifiers & (leftBits | rightBits)) != 0;
            // Asking for both the combined bit and a left or right bit of the same pair is
            // rejected.
            if (modifierPressed && anyOfPairPressed)
                throw new IllegalArgumentException("bad arguments");
            if (modifierPressed) {
                // If the combined modifier is requested, side bits are dropped so a left or right
                // press still matches.
                result &= ~(leftBits | rightBits);
            } else if (anyOfPairPressed) {
                // If a side is requested, the combined bit is dropped so only that exact side
                // matches.
                result &= ~modifierBits;
            }
            return result;
        }

        public int normalizeMetaState(int metaState) {
            int result = metaState;
            // A left or right bit also sets the combined bit, so SHIFT_LEFT alone also counts as
            // SHIFT_ON.
            if ((result & (KeyEvent.META_SHIFT_LEFT_ON | KeyEvent.META_SHIFT_RIGHT_ON)) != 0) {
                result |= KeyEvent.META_SHIFT_ON;
            }
            if ((result & (KeyEvent.META_ALT_LEFT_ON | KeyEvent.META_ALT_RIGHT_ON)) != 0) {
                result |= KeyEvent.META_ALT_ON;
            }
            // drop bit 0x08, keep the others of the low byte
            result &= 0xf7;
            return result;
        }

        @Override
        public boolean metaStateHasModifiers(int metaState, int modifiers) {
            int judge = normalizeMetaState(metaState);
            judge = modifyMetaState(judge, modifiers, KeyEvent.META_ALT_ON,
                    KeyEvent.META_ALT_LEFT_ON, KeyEvent.META_ALT_RIGHT_ON);
            judge = modifyMetaState(judge, modifiers, KeyEvent.META_SHIFT_ON,
                    KeyEvent.META_SHIFT_LEFT_ON, KeyEvent.META_SHIFT_RIGHT_ON);
            // Exact equality: any extra modifier that is still set makes the match fail.
            return judge == modifiers;
        }

        @Override
        public boolean metaStateHasNoModifiers(int metaState) {
            // The same mask is applied again on top of the normalized state.
            return (normalizeMetaState(metaState) & 0xf7) == 0;
        }

        @Override
        public void startTracking(KeyEvent event) {
        }
    }

    /**
     * Only reached as the base of HoneycombKeyEventImpl, because the static block never picks it
     * directly.
     */
    static class EclairKeyEventImpl extends BaseKeyEventImpl {
        @Override
        public void startTracking(KeyEvent event) {
            EclairKeyEventHelper.startTracking(event);
        }
    }

    static class HoneycombKeyEventImpl extends EclairKeyEventImpl {
        @Override
        public int normalizeMetaState(int metaState) {
            return MetaStateHelper.normalizeMetaState(metaState);
        }

        @Override
        public boolean metaStateHasModifiers(int metaState, int modifiers) {
            return MetaStateHelper.metaStateHasModifiers(metaState, modifiers);
        }

        @Override
        public boolean metaStateHasNoModifiers(int metaState) {
            return MetaStateHelper.metaStateHasNoModifiers(metaState);
        }
    }

    static KeyEventImpl impl;
    static {
        final int version = Build.VERSION.SDK_INT;
        // Versions below Honeycomb get BaseKeyEventImpl, so startTracking does nothing on them.
        if (version >= Build.VERSION_CODES.HONEYCOMB) {
            impl = new HoneycombKeyEventImpl();
        } else {
            impl = new BaseKeyEventImpl();
        }
    }

    /**
     * Call if the {@link KeyEvent} matches the {@code modifiers} bitmask.
     *
     * @param event A {@link KeyEvent}.
     * @param modifiers A combination of the {@link KeyEvent#META_ALT_ON},
     *            {@link KeyEvent#META_SHIFT_ON}, and
     *            {@link KeyEvent#META_SYM_ON} bits.
     * @return true if the meta state matches the modifiers
     */
    public static boolean hasModifiers(KeyEvent event, int modifiers) {
        int modifiersState = event.getMetaState();
        return impl.metaStateHasModifiers(modifiersState, modifiers);
    }


    /**
     * Call if the {@link KeyEvent} has no modifier bits set.
     *
     * @param event A {@link KeyEvent}.
     * @see KeyEvent#getMetaState()
     * @return true if no modifiers
     */
    public static boolean hasNoModifiers(KeyEvent event) {
        int modifiersState = event.getMetaState();
        return impl.metaStateHasNoModifiers(modifiersState);
    }

    /**
     * Starts tracking the event where the platform supports it.
     *
     * @param event A {@link KeyEvent}.
     */
    public static void startTracking(KeyEvent event) {
        impl.startTracking(event);
    }
}
