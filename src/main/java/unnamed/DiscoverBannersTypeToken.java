package unnamed;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<BannerItem> as the generic supertype that getType() returns.
 */
class DiscoverBannersTypeToken extends TypeToken<ArrayList<BannerItem>> {
	final DiscoverBannersCallback outer;

	DiscoverBannersTypeToken(DiscoverBannersCallback outer) {
		super();
		this.outer = outer;
	}
}
