/*
 * Shows a list of banks to pick from, each a map with "key" and "value", and checks the row whose
 * key matches the current selection. A tap posts a BankSelectEvent on the default EventBus,
 * redraws the list and pops this fragment 200ms later. The starting key and the list come from the
 * arguments on first creation and from saved state after recreation. The adapter keeps its own
 * copy of the selected key, and only that copy changes on a tap.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;
import android.widget.ImageView;

import com.b2c1919.app.event.BankSelectEvent;
import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.widget.Toolbar;
import com.biz.http.R;
import com.biz.util.RxUtil;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WhiteBarSelectBankFragment extends BaseFragment {
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    private BankAdapter adapter;

    private String selectedKey;
    private List<Map<String, String>> banks = new ArrayList<>();

    /**
     * The list is copied into an ArrayList so it can go into the bundle as a Serializable; list
     * must be non-null. The keys are added after setArguments, which works because the fragment
     * holds this same Bundle.
     */
    public static WhiteBarSelectBankFragment newInstance(String key, List<Map<String, String>> list) {
        Bundle args = new Bundle();
        WhiteBarSelectBankFragment fragment = new WhiteBarSelectBankFragment();
        fragment.setArguments(args);

        args.putString("KEY_VALUE", key);
        args.putSerializable("KEY_LIST", new ArrayList<>(list));

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View v = inflater.inflate(2130968772, container, false);
        v.setBackgroundColor(getColor(R.color.color_background));
        toolbar = (Toolbar) v.findViewById(2131820783);
        recyclerView = (RecyclerView) v.findViewById(2131820854);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        toolbar.setTitle(2131362684);
        toolbar.setNavigationOnClickListener(v1 -> onBackClick(v1));
        return v;
    }

    /**
     * Pops immediately so the screen below is back before any further input is handled.
     */
    public void onBackClick(View v) {
        getFragmentManager().popBackStackImmediate();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This is the key the fragment was opened with; taps change only the adapter's copy, so a
        // later restore still shows the original selection.
        outState.putString("KEY_VALUE", selectedKey);
        if (banks != null) {
            outState.putSerializable("KEY_LIST", new ArrayList<>(banks));
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // banks starts as an empty list and is replaced only when the bundle has KEY_LIST. It
        // becomes null only if the stored value itself is null, which leads to the error path.
        if (savedInstanceState == null) {
            selectedKey = getArguments().getString("KEY_VALUE", "");
            if (getArguments().containsKey("KEY_LIST")) {
                banks = (List<Map<String, String>>) getArguments().getSerializable("KEY_LIST");
            }
        } else {
            selectedKey = savedInstanceState.getString("KEY_VALUE", "");
            if (savedInstanceState.containsKey("KEY_LIST")) {
                banks = (List<Map<String, String>>) savedInstanceState.getSerializable("KEY_LIST");
            }
        }

        if (banks == null) {
            showError(getString(2131363011));
        } else {
            adapter = new BankAdapter();
            // The adapter needs the fragment to pop the back stack and to report errors.
            adapter.setFragment(this);
            adapter.setSelectedKey(selectedKey);
            adapter.setList(banks);
            recyclerView.setAdapter(adapter);
        }
    }

    /**
     * Holds its own selectedKey, separate from the fragment's, so a tap can move the check mark
     * without touching the fragment.
     */
    public static class BankAdapter extends BaseRecyclerViewAdapter {
        private String selectedKey;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindItem((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            return createItemViewHolder(parent, viewType);
        }

        public void setSelectedKey(String selectedKey) {
            this.selectedKey = selectedKey;
        }

        @Override
        public int getItemCount() {
            return super.getItemCount();
        }

        public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
            return new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(2130968945, parent, false));
        }

        /**
         * Calls key.equals, so every item needs a non-null "key". Each known key sets a bank icon.
         * An unknown key leaves the ImageView as it was, so a recycled row keeps its earlier icon.
         */
        public void bindItem(BaseViewHolder holder, int position) {
            ImageView icon = (ImageView) holder.findView(com.b2c1919.app.R.id.icon);
            CheckedTextView title = (CheckedTextView) (holder.findView(com.b2c1919.app.R.id.title));
            Map<String, String> item = (Map<String, String>) getItem(position);

            final String key = item.get("key");
            title.setText(item.get("value"));
            if (key.equals("ccb")) { // 中国建设银行
                icon.setImageResource(2130838491);
            } else if (key.equals("icbc")) { // 中国工商银行
                icon.setImageResource(2130838566);
            } else if (key.equals("abc")) { // 中国农业银行
                icon.setImageResource(2130838451);
            } else if (key.equals("bc")) { // 中国银行
                icon.setImageResource(2130838492);
            } else if (key.equals("cib")) { // 兴业银行
                icon.setImageResource(2130838513);

            } else if (key.equals("psbc")) { // 邮储银行
                icon.setImageResource(2130838654);
            } else if ("ceb".equals(key)) { // 光大银行
                icon.setImageResource(2130838505);
            } else if ("ccib".equals(key)) {
                icon.setImageResource(2130838504);
            } else if ("spdb".equals(key)) { // 浦发银行
                icon.setImageResource(2130838704);
            } else if ("xyb".equals(key)) { // 兴业银行
                icon.setImageResource(2130838733);

            } else if ("bos".equals(key)) { // 上海银行
                icon.setImageResource(2130838494);
            } else if ("pab".equals(key)) { // 平安银行
                icon.setImageResource(2130838630);
            } else if ("gdb".equals(key)) { // 广发银行
                icon.setImageResource(2130838549);
            } else if ("msb".equals(key)) { // 民生银行
                icon.setImageResource(2130838610);
            } else if ("cmb".equals(key)) { // 招商银行
                icon.setImageResource(2130838519);

            } else if ("hxb".equals(key)) { // 华夏银行
                icon.setImageResource(2130838565);
            } else if ("bob".equals(key)) { // 北京银行
                icon.setImageResource(2130838493);
            }

            // For example, with selectedKey "icbc", only the row whose key is "icbc" is checked.
            boolean selected = key.equals(selectedKey);
            title.setChecked(selected);

            // Each bind subscribes a fresh click stream that captures this row's key; any error in
            // the stream goes to onSelectError.
            RxUtil.click(holder.itemView).subscribe((v) -> {
                onItemClick(holder, key, v);
            }, this::onSelectError);

        }

        /**
         * The event carries the key captured at bind time and the value read from the item at the
         * current adapter position. Setting selectedKey before notifyDataSetChanged moves the
         * check mark. The 200ms delay lets the user see it before the pop.
         */
        public void onItemClick(BaseViewHolder holder, String key, Object v) throws Exception {
            Map<String, String> item = (Map<String, String>) getItem(holder.getAdapterPosition());
            final String currentKey = item.get("key");
            final String currentValue = item.get("value");

            selectedKey = currentKey;

            EventBus.getDefault().post(new BankSelectEvent(key, currentValue));
            this.notifyDataSetChanged();
            holder.itemView.postDelayed(() -> onSelectionDone(), 200);
        }


        public void onSelectionDone() {
            // If the fragment is already gone or leaving, for example after back was pressed
            // during the delay, popping again would remove the entry beneath it instead.
            if (getFragment().isAdded() && !getFragment().isRemoving()) {
                getFragment().getFragmentManager().popBackStackImmediate();
            }
        }

        public void onSelectError(Throwable t) throws Exception {
            getFragment().showError(t.getMessage());
        }
    }
}
