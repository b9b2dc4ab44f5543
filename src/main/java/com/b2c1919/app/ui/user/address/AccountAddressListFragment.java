/*
 * Shows the user's address list with an add-address button pinned below it, and lets a caller pick
 * an address when opened with KEY_BOOLEAN true. The presenter is created in onAttach, so it exists
 * when onViewCreated builds the adapter and starts the first load. The list loads again on
 * pull-to-refresh, on AddressRefreshEvent (posted by the adapter after a deletion) and on an OK
 * result for REQUEST_CODE. Each load shows the list's progress view until onAddressesLoaded
 * replaces the adapter's contents and switches to the data view.
 */
package com.b2c1919.app.ui.user.address;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.b2c1919.app.R;
import com.b2c1919.app.event.AddressRefreshEvent;
import com.b2c1919.app.ui.address.NewAddressFragment;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.widget.recyclerview.SuperRecyclerView;
import com.biz.util.DrawableHelper;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

import unnamed.AddressListPresenter;
import unnamed.FragmentListConsumer2;
import unnamed.FragmentRefreshListener;
import unnamed.FragmentViewClickListener;

public class AccountAddressListFragment extends BaseEventFragment {


    /**
     * onActivityResult reloads only when this request code comes back with RESULT_OK.
     */
    public static final int REQUEST_CODE = 100;
    private SuperRecyclerView recyclerView;
    private AccountAddressListAdapter adapter;
    /**
     * Taken from saved state when present, else from the intent's KEY_ID, defaulting to 0, then
     * passed to the adapter.
     */
    private long accountId;
    private AddressListPresenter presenter;
    /**
     * Public so the adapter can check it on row taps; read from the intent on each view creation
     * rather than from saved state.
     */
    public boolean selectMode;

    public AccountAddressListFragment() {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        presenter = new AddressListPresenter(this);
        registerPresenter(presenter);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The toolbar is looked up in the activity rather than in this fragment's layout, and its
        // title is set before the layout is inflated.
        toolbar = (Toolbar) findViewInActivity(getActivity(), R.id.toolbar);
        toolbar.setTitle(R.string.address_title);
        return inflater.inflate(R.layout.fragment_super_recyclerview, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Saved state wins over the intent so the value written in onSaveInstanceState survives
        // recreation.
        if (savedInstanceState != null) {
            accountId = savedInstanceState.getLong("KEY_ID", 0);
        } else {
            accountId = getActivity().getIntent().getLongExtra("KEY_ID", 0);
        }
        selectMode = getActivity().getIntent().getBooleanExtra("KEY_BOOLEAN", false);
        LinearLayout root = (LinearLayout) findView(view, R.id.root);
        //底部按钮部分
        recyclerView = (SuperRecyclerView) findView(view, R.id.list);
        // Inflated without attaching to root and added only after the list's layout params are
        // changed, so the list comes before the button in the root.
        LinearLayout bottomLayout = (LinearLayout) getLayoutInflater(null).inflate(R.layout.layout_bottom_address, root, false);
        bottomLayout.setBackgroundColor(0xffffffff);
        bottomLayout.setPadding(Utils.dip2px(40), Utils.dip2px(0), Utils.dip2px(40), Utils.dip2px(0));
        bottomLayout.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        AppCompatButton button = (AppCompatButton) bottomLayout.findViewById(R.id.button);
        button.setText(R.string.address_fragment_operate);
        button.setCompoundDrawablePadding(Utils.dip2px(16));
        button.setPadding(Utils.dip2px(16), Utils.dip2px(10), Utils.dip2px(16), Utils.dip2px(10));
        button.setCompoundDrawables(DrawableHelper.getDrawableWithBounds(button.getContext(), R.drawable.ic_label_add), null, null, null);
        // The cast requires the button's parent in layout_bottom_address to be a LinearLayout; the
        // button is then fixed at 175dp wide with 4dp vertical margins.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
        params.width = Utils.dip2px(175);
        params.setMargins(0, Utils.dip2px(4), 0, Utils.dip2px(4));
        button.setLayoutParams(params);
        button.setId(R.id.title);
        button.setOnClickListener(FragmentViewClickListener.create(this));

        LinearLayout.LayoutParams recyclerParams = (LinearLayout.LayoutParams) recyclerView.getLayoutParams();
        // A weight of 1 with zero height lets the list take all space left over by the bottom
        // layout in the root LinearLayout.
        recyclerParams.weight = 1;
        recyclerParams.height = 0;
        recyclerView.setLayoutParams(recyclerParams);
        root.addView(bottomLayout);
        //底部按钮部分over
        setupRecyclerView();
        loadAddresses();
        recyclerView.setOnRefreshListener(FragmentRefreshListener.create(this));
    }

    public void openNewAddress(View view) {
        Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
        intent.putExtra("KEY_FRAGMENT", NewAddressFragment.class);
        intent.putExtra("KEY_TOOLBAR", false);
        // A new address opens with label type "NOLABEL" and no address extra, unlike the adapter's
        // edit path, which passes both.
        intent.putExtra("labelType", "NOLABEL");
        startActivity(intent);
    }

    private void loadAddresses() {
        recyclerView.showProgress();
        presenter.loadAllAddresses(FragmentListConsumer2.create(this));
    }

    public void onAddressesLoaded(List addressList) throws Exception {
        // The raw list from the presenter replaces the adapter's contents as a whole.
        adapter.setList(addressList);
        recyclerView.showDataView();
    }

    private void setupRecyclerView() {
        // Rows are separated by 12dp gaps in the divider_space color, with a gap after the last
        // row too.
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(getActivity())
                .color(getColor(R.color.divider_space))
                .showLastDivider()
                .size(Utils.dip2px(getActivity(), 12))
                .build());
        recyclerView.setEmptyTitleText(R.string.address_empty);
        recyclerView.setEmptyImageView(R.drawable.img_circleaddress);
        adapter = new AccountAddressListAdapter(presenter);
        adapter.setFragment(this);
        adapter.setAddressId(accountId);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK && requestCode == REQUEST_CODE) {
            loadAddresses();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Pairs with the restore in onViewCreated, keeping accountId across recreation.
        outState.putLong("KEY_ID", accountId);
    }

    /**
     * Method named for EventBus main-thread delivery; every refresh event reloads the whole list.
     */
    public void onEventMainThread(AddressRefreshEvent event) {
        loadAddresses();
    }

    // Lets the refresh listener reach the private loader
    public static void reload(AccountAddressListFragment fragment) {
        fragment.loadAddresses();
    }

}
