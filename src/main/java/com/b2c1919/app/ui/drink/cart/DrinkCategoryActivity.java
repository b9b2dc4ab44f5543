/*
 * Opens a category screen for one depot chosen from a list. start packs the start index, that
 * depot's id and business status, an address and the whole list into the Intent. onCreate places a
 * DrinkCategoryFragment into the container on first creation only. The base progress layout is
 * replaced by an inflated overlay view.
 */
package com.b2c1919.app.ui.drink.cart;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;

import com.biz.http.R;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.ui.base.BaseActivity;

import java.util.ArrayList;

public
class DrinkCategoryActivity extends BaseActivity
{
    /**
     * result must have an entry at startIndex or get throws; startIndex 2 needs at least three
     * depots. The chosen depot's id and status are sent as their own extras besides the full list.
     */
    public static void start(Context context, ArrayList<DepotBean> result, int startIndex, String address)
    {
        Intent    intent    = new Intent(context, DrinkCategoryActivity.class);
        intent.putExtra("KEY_INDEX", startIndex);
        intent.putExtra("KEY_DEPOT_ID", result.get(startIndex).getDepotId());
        intent.putExtra("KEY_BOOLEAN", result.get(startIndex).getBusinessStatus());
        intent.putExtra("KEY_ADDRESS", address);
        intent.putParcelableArrayListExtra("KEY_LIST", result);
        context.startActivity(intent);
    }
    @Override
    protected
    void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_drink_category_host);
        // After recreation the fragment manager restores the fragment; replacing again would swap
        // it for a fresh instance.
        if (savedInstanceState == null)
        {

            // commitAllowingStateLoss lets the transaction run even after state was saved,
            // accepting that it may be lost.
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.fragment_container_category_cart,
                            DrinkCategoryFragment.newInstance(),
                            DrinkCategoryFragment.class.getSimpleName())
                    .commitAllowingStateLoss();
        }
    }

    @Override
    public
    void initProgressLayout()
    {
        // Inflated once; later calls keep the existing view.
        if (mProgressView == null)
        {
            mProgressView = getLayoutInflater().inflate(R.layout.view_login_replace, rootView, false);
            // Setting a listener makes the overlay consume clicks itself.
            mProgressView.setOnClickListener(DrinkCategoryActivity::ignoreClick);
            // The overlay starts hidden before it is attached to the root.
            setProgressVisible(false);
            rootView.addView(mProgressView);
        }
    }

    // Swallows clicks so they do not reach the views below the progress layout.
    public static
    void ignoreClick(View v){

    }
}
