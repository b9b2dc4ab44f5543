/*
 * Click listener that forwards every click, with the clicked view, to the held category fragment's
 * onSearchClicked; instances are built only through create.
 */
package unnamed;

import android.view.View;

import com.b2c1919.app.ui.home.category.CategoryFragment;

public final class CategoryClickListener implements View.OnClickListener {
	private final CategoryFragment fragment;
	
	private CategoryClickListener(CategoryFragment fragment) {
		this.fragment = fragment;
	}
	
	public static View.OnClickListener create(CategoryFragment fragment) {
		return new CategoryClickListener(fragment);
	}
	
	@Override
	public void onClick(View v) {
		fragment.onSearchClicked(v);
	}
}
