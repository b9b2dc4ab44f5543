/*
 * Shows the depot list as an overlay fragment and reports the user's choice through EventBus.
 * newInstance stores the depot list and the preselected index in the arguments, and onViewCreated
 * reads them, sizes the list and marks that index as checked. Tapping an open depot removes this
 * fragment and posts DrinkCategoryDepotSelectEvent with the depot and its position; a closed depot
 * only shows a toast. Tapping the surrounding area, or calling isSelected, removes it and posts
 * DrinkCategoryDepotListDismissEvent.
 */
package com.b2c1919.app.ui.drink.cart;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.biz.http.R;
import com.b2c1919.app.dao.DepotBean;
import com.b2c1919.app.event.DrinkCategoryDepotListDismissEvent;
import com.b2c1919.app.event.DrinkCategoryDepotSelectEvent;
import com.b2c1919.app.ui.base.BaseFragment;
import com.biz.util.ToastUtils;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

import unnamed.Selectable;

public class DrinkCategoryDepotListFragment extends BaseFragment implements Selectable {

    private ArrayList<DepotBean> depots;

    private ListView listView;

    private int selectedIndex;

    public static DrinkCategoryDepotListFragment newInstance(ArrayList<DepotBean> depots, int selectedIndex) {
        Bundle args = new Bundle();
        DrinkCategoryDepotListFragment fragment = new DrinkCategoryDepotListFragment();
        fragment.setArguments(args);
        // The bundle is filled after setArguments, which works because the fragment keeps the same
        // Bundle object.
        args.putParcelableArrayList("KEY_LIST", depots);
        args.putInt("KEY_INDEX", selectedIndex);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_drink_category_depot_list, container, false);
        listView = (ListView) v.findViewById(R.id.listView);
        // A tap on this layout closes the list the same way as isSelected, including the dismiss
        // event.
        v.findViewById(R.id.columnlay).setOnClickListener(view -> onCancelClick(view));
        return v;
    }

    public void onCancelClick(View v){
        isSelected();
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments are read whenever this instance has not loaded depots yet, including a
        // restored instance.
        if (depots == null) {
            depots = getArguments().getParcelableArrayList("KEY_LIST");
            selectedIndex = getArguments().getInt("KEY_INDEX", 0);
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();

        // More than five depots caps the list at six 40dp rows (240dp) and makes it scroll; five
        // or fewer wrap their content.
        if (depots != null && depots.size() > 5) {
            params.height = Utils.dip2px(getContext(), 40) *6;
        } else {
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        listView.setLayoutParams(params);

        listView.setChoiceMode(ListView.CHOICE_MODE_SINGLE);

        // update shop list
        DrinkShopListAdapter adapter = new DrinkShopListAdapter(getContext());
        adapter.setList(depots);
        // The preselected index comes from the arguments and defaults to 0 if it is missing.
        adapter.checkedStates.put(selectedIndex, true);
        // Select before set adapter
        listView.setAdapter(adapter);
        listView.setOnItemClickListener((parent, itemView, position, id) -> onDepotItemClick(parent, itemView, position, id));
    }

    public void onDepotItemClick(AdapterView<?> parent, View view, int position, long id){
        DepotBean item = depots.get(position);
        // Closed depots stay in the list but cannot be chosen; the list stays open after the
        // toast.
        if (!item.getBusinessStatus()) {
            ToastUtils.showShort(getContext(),"门店已歇业");
        }else {
            dismissDialog();
            EventBus.getDefault().post(new DrinkCategoryDepotSelectEvent(item, position));
        }
    };

    @Override
    public boolean isSelected() {
        // Always removes the fragment, posts the dismiss event and returns true.
        dismissDialog();
        EventBus.getDefault().post(new DrinkCategoryDepotListDismissEvent());
        return true;
    }

    private void dismissDialog() {
        // commitNowAllowingStateLoss removes the fragment at once, even after the state is saved;
        // only the exit animation is set.
        getFragmentManager().beginTransaction()
                .setCustomAnimations(0, R.anim.drink_shop_list_dialog_animation_exit)
                .remove(DrinkCategoryDepotListFragment.this).commitNowAllowingStateLoss();
    }

}
