/*
 * Lists shipping addresses filtered by the info and type doubles from the launching intent, with a
 * button row appended below the list that opens the new-address screen. onAttach creates the
 * presenter. onViewCreated restores the selected id, builds the button row, reads the extras,
 * builds the adapter in setupList and starts the first load. Results return through
 * AddressListConsumer into showAddresses. Pull-to-refresh, an AddressRefreshEvent or the static
 * refresh method all rerun loadAddresses, which reuses the same info and type filter each time.
 */
package com.b2c1919.app.ui.drink.order.address;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import com.b2c1919.app.R;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.event.AddressRefreshEvent;
import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.DrawableHelper;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.AddressListClickListener;
import unnamed.AddressListConsumer;
import unnamed.AddressListPresenter;
import unnamed.AddressListRefreshListener;

public class AddressListFragment extends BaseEventFragment {

    private AddressListAdapter adapter;
    private double info = 0.0;
    private double type = 0.0;
    private SuperRecyclerView recyclerView;
    private boolean checkStore = false;
    public long addressId;
    private AddressListPresenter presenter;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The presenter is created here, before onViewCreated runs, because setupList hands it to
        // the adapter and loadAddresses calls it straight away.
        this.presenter = new AddressListPresenter(this);
        this.initPresenter(this.presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar belongs to the host activity rather than this fragment's layout, so it is
        // looked up there and stored in the inherited field.
        this.toolbar = (Toolbar) this.findViewInActivity(this.getActivity(), 2131820783);
        this.toolbar.setTitle(2131363503);
        return inflater.inflate(2130968640, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state takes priority over the intent so a restored fragment keeps the id it saved
        // in onSaveInstanceState; with neither source present the id is 0.
        if(savedInstanceState != null) {
            this.addressId = savedInstanceState.getLong("KEY_ID", 0L);
        } else {
            this.addressId = this.getActivity().getIntent().getLongExtra("KEY_ID", 0L);
        }

        LinearLayout container = (LinearLayout) this.findView(view, 2131820786);
        this.recyclerView = (SuperRecyclerView) this.findView(view, 2131820561);
        LayoutInflater li = this.getLayoutInflater((Bundle) null);
        // The row is inflated against container only to get LinearLayout layout params, with
        // attachToRoot false, and it is added later, after the list's weight is set.
        LinearLayout buttonLayout = (LinearLayout) li.inflate(2130968801, container, false);
        // -1 as an ARGB int is 0xFFFFFFFF, which is opaque white.
        buttonLayout.setBackgroundColor(-1);
        buttonLayout.setPadding(Utils.dip2px(40.0F), Utils.dip2px(0.0F), Utils.dip2px(40.0F), Utils.dip2px(0.0F));
        buttonLayout.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        AppCompatButton button = (AppCompatButton) buttonLayout.findViewById(2131821099);
        button.setText(2131362637);
        button.setCompoundDrawablePadding(Utils.dip2px(16.0F));
        button.setPadding(Utils.dip2px(16.0F), Utils.dip2px(10.0F), Utils.dip2px(16.0F), Utils.dip2px(10.0F));
        button.setCompoundDrawables(DrawableHelper.getDrawableWithBounds(button.getContext(), 2130838461), null, null, null);
        // The params can be cast to LinearLayout.LayoutParams because the button's parent is the
        // LinearLayout just inflated; the width is then forced to 175dp whatever the layout file
        // says.
        LinearLayout.LayoutParams buttonParams = (LinearLayout.LayoutParams) button.getLayoutParams();
        buttonParams.width = Utils.dip2px(175.0F);
        buttonParams.setMargins(0, Utils.dip2px(4.0F), 0, Utils.dip2px(4.0F));
        button.setLayoutParams(buttonParams);
        // The id is replaced after the lookup, so later searches by the original id will not find
        // this button.
        button.setId(R.id.title);
        // These extras must be read before setupList below, because the adapter copies info, type
        // and checkStore when it is constructed; reading them afterwards would leave the adapter
        // with 0.0, 0.0 and false.
        this.info = this.getActivity().getIntent().getDoubleExtra("KEY_INFO", 0.0D);
        this.type = this.getActivity().getIntent().getDoubleExtra("KEY_TYPE", 0.0D);
        this.checkStore = this.getActivity().getIntent().getBooleanExtra("CHECK_STORE", false);
        button.setOnClickListener(AddressListClickListener.create(this));
        // Height 0 with weight 1 makes the list take only the space left over, so the button row
        // added after it stays on screen instead of being pushed off by a long list.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) this.recyclerView.getLayoutParams();
        params.weight = 1.0F;
        params.height = 0;
        this.recyclerView.setLayoutParams(params);
        container.addView(buttonLayout);
        // setupList must come before loadAddresses so that the adapter exists when showAddresses
        // receives the results.
        this.setupList();
        this.loadAddresses();
        this.recyclerView.setOnRefreshListener(AddressListRefreshListener.create(this));
    }

    /**
     * The View parameter matches the click-listener signature. The new-address screen is launched
     * without a toolbar and with the label type "NOLABEL".
     */
    public void openNewAddress(View view) {
        Intent intent = new Intent(this.presenter.getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
        intent.putExtra("KEY_TOOLBAR", false);
        intent.putExtra("labelType", "NOLABEL");
        this.getActivity().startActivity(intent);
    }

    private void loadAddresses() {
        // The progress view stays up until showAddresses switches to the data view.
        this.recyclerView.showProgress();
        this.presenter.loadFilteredAddresses(this.info, this.type, AddressListConsumer.create(this));
    }

    /**
     * Replaces the adapter's whole list with the presenter's result instead of appending to it.
     */
    public void showAddresses(List list) throws Exception {
        this.adapter.setList(list);
        this.recyclerView.showDataView();
    }

    private void setupList() {
        // Rows are separated by 12dp dividers, and showLastDivider adds one after the final row as
        // well.
        this.recyclerView.addItemDecoration((new HorizontalDividerItemDecoration.Builder(this.getActivity())).color(this.getColorById(2131689612)).showLastDivider().size(Utils.dip2px(this.getActivity(), 12.0F)).build());
        this.recyclerView.setEmptyTitleText(2131362800);
        this.recyclerView.setEmptyImageView(2130838616);
        // The adapter takes a one-time copy of the filter values and the id; later changes to
        // these fields do not reach it.
        this.adapter = new AddressListAdapter(this.presenter, this.info, this.type, this.checkStore);
        this.adapter.setAddressId(this.addressId);
        this.adapter.setFragment(this);
        this.recyclerView.setAdapter(this.adapter);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        // Written under the same key that onViewCreated reads first, so the id survives
        // recreation.
        savedInstanceState.putLong("KEY_ID", this.addressId);
    }

    /**
     * Each AddressRefreshEvent delivered here triggers a full reload with the same filter.
     */
    public void onEventMainThread(AddressRefreshEvent event) {
        this.loadAddresses();
    }

    /**
     * Public static entry point that lets AddressListRefreshListener, in another package, run the
     * private loadAddresses.
     */
    public static void refresh(AddressListFragment f) {
        f.loadAddresses();
    }
}
