package unnamed;

import com.facebook.common.internal.Supplier;
import com.lornelio.music.EnjoyApplication;

/**
 * Tells the image pipeline whether to prefetch: as long as the app reports itself enabled.
 */
public final class AppContextSupplier implements Supplier<Boolean> {
    private static final AppContextSupplier INSTANCE = new AppContextSupplier();

    private AppContextSupplier() {
    }

    public static Supplier<Boolean> getInstance() {
        return INSTANCE;
    }

    @Override
    public Boolean get() {
        return EnjoyApplication.isEnabled();
    }
}
