package unnamed;

import java.util.ArrayList;

/**
 * Subclassing keeps ArrayList<CategoryItem> as the generic supertype that getType() returns.
 */
class ClassifyCategoriesTypeToken extends TypeToken<ArrayList<CategoryItem>> {
	final ClassifyCallback outer;

	ClassifyCategoriesTypeToken(ClassifyCallback outer) {
		super();
		this.outer = outer;
	}
}
