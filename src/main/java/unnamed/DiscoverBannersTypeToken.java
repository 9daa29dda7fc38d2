package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ArrayList<BannerModel> as the generic supertype that getType() returns.
 */
class DiscoverBannersTypeToken extends TypeToken<ArrayList<BannerModel>> {
	final DiscoverBannersCallback outer;

	DiscoverBannersTypeToken(DiscoverBannersCallback outer) {
		super();
		this.outer = outer;
	}
}
