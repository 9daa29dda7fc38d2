/*
 * Boolean supplier that calls EnjoyApplication.isEnabled on every get, so each answer reflects the
 * app's state at that moment rather than a value cached at creation.
 */
package unnamed;

import com.facebook.common.internal.Supplier;
import com.lornelio.music.EnjoyApplication;

/**
 * Tells the image pipeline whether to prefetch: as long as the app reports itself enabled.
 */
public final class PrefetchEnabledSupplier implements Supplier<Boolean> {
    /**
     * A single shared instance is used, since the supplier holds no state.
     */
    private static final PrefetchEnabledSupplier INSTANCE = new PrefetchEnabledSupplier();

    private PrefetchEnabledSupplier() {
    }

    public static Supplier<Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean get() {
        return EnjoyApplication.isEnabled();
    }
}
