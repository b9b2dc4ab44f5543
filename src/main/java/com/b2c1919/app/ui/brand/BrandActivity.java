/*
 * Shows the brand screen: the toolbar gets its title, the layout is inflated, and a BrandAdapter
 * is attached to the recycler view. The adapter is then filled from the init model's brand list
 * through bindData.
 */
package com.b2c1919.app.ui.brand;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.biz.http.R;
import com.b2c1919.app.model.InitModel;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.biz.util.Lists;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;

public class BrandActivity extends BaseToolbarActivity {

	BrandAdapter adapter;
	SuperRecyclerView recyclerView;

	@Override protected void onCreate(@Nullable Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mToolbar.setTitle(R.string.bran_title);
		setContentView(R.layout.shop_activity_brand);
		recyclerView = getView(R.id.recyclerview);
		// The adapter field is assigned inline so the bindData callback below can reach the same
		// instance.
		recyclerView.setAdapter(adapter = new BrandAdapter());
		// One card: the brands of the init data in its grid.
		bindData(InitModel.getBrandList(), brands -> adapter.setList(Lists.newArrayList(brands)));
	}
}
