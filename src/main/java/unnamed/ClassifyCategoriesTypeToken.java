package unnamed;

import java.util.ArrayList;
import com.google.gson.reflect.TypeToken;

/**
 * Subclassing keeps ArrayList<SongCategory> as the generic supertype that getType() returns.
 */
class ClassifyCategoriesTypeToken extends TypeToken<ArrayList<SongCategory>> {
	final ClassifyCallback outer;

	ClassifyCategoriesTypeToken(ClassifyCallback outer) {
		super();
		this.outer = outer;
	}
}
