/*
 * Lists address search results under sticky headers, with an optional history row and a clear
 * button above them. History is kept in the Config_file preferences under SUGGESTION_KEY as the
 * Gson JSON of a single PoiInfo. loadHistory reads it at construction and after clearing, and
 * onSuggestionClick overwrites it. Positions run through the history rows, then the clear button
 * when history is non-empty, then the base adapter's data items. Tapping a history or result row
 * dismisses the keyboard and posts the PoiInfo on the default EventBus.
 */
package com.b2c1919.app.ui.home.drink;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.baidu.mapapi.search.core.PoiInfo;
import com.biz.http.R;
import com.biz.util.GsonUtil;
import com.biz.util.Lists;
import com.biz.util.SharedPreferencesUtil;
import com.biz.util.Utils;

import de.greenrobot.event.EventBus;

import java.util.List;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

public class SearchAdapter extends BaseRecyclerViewAdapter implements StickyRecyclerHeadersAdapter {
    /**
     * History rows use type 3, and the clear button uses the literal type 2 in getItemViewType,
     * createItemHolder and bindItem.
     */
    private static final int VIEW_TYPE_HISTORY = 3;
    private List<PoiInfo> history;

    protected SearchAdapter(Context context) {
        super(context);
        loadHistory();
    }

    /**
     * Always replaces the list with a new one, holding the single stored entry or nothing when the
     * preference is empty.
     */
    private void loadHistory() {
        String json = SharedPreferencesUtil.get(getContext(), "Config_file", SUGGESTION_KEY);
        history = Lists.newArrayList();
        if (!TextUtils.isEmpty(json)) {
            PoiInfo info = GsonUtil.fromJson(json, PoiInfo.class);
            history.add(info);
        }
    }

    /**
     * Swaps in the given entries and redraws, leaving the stored preference untouched.
     */
    public void replaceHistory(List<PoiInfo> entries) {
        history.clear();
        history.addAll(entries);
        notifyDataSetChanged();
    }

    @Override
    public long getHeaderId(int position) {
        // Header 0 covers positions 0 through history.size(), meaning the history rows plus the
        // clear button, and header 1 covers the results. With one history entry, positions 0 and 1
        // get header 0 and position 2 onward gets 1; with no history, every position gets 1.
        return position <= history.size() && history.size() > 0 ? 0 : 1;
    }

    public BaseViewHolder createTextHolder(ViewGroup parent) {
        TextView textView = new TextView(parent.getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setBackgroundResource(R.color.color_background);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        textView.setTextColor(getColor(2131689531));
        textView.setTypeface(Typeface.DEFAULT_BOLD);
        textView.setPadding(Utils.dip2px(16), Utils.dip2px(8), Utils.dip2px(8), Utils.dip2px(8));
        // The same plain bold text view serves as the holder for both sticky headers.
        return new BaseViewHolder(textView);
    }

    public static final String SUGGESTION_KEY = "KEY_SUGGESTION";

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindTextHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return createTextHolder(parent);
    }

    public void bindTextHolder(BaseViewHolder holder, int position) {
        TextView textView = (TextView) holder.itemView;
        // The header text follows the header id, so the history block and the results block each
        // get their own title.
        textView.setText(getHeaderId(position) == 0 ? 2131362927 : 2131362935);
    }

    @Override
    public int getItemCount() {
        // Adds one slot for the clear button only when history exists. With one history entry and
        // 5 results this gives 1 + 5 + 1 = 7.
        return history.size() + getDataSize() + (history.size() > 0 ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        if (position < history.size()) {
            return VIEW_TYPE_HISTORY;
        }
        else if (position == history.size() && history.size() > 0) {
            return 2;
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemHolder(parent, viewType);
    }

    public BaseViewHolder createItemHolder(ViewGroup parent, int viewType) {
        // The clear button reuses the row layout, with its drawables removed and the text centred.
        if (viewType == 2) {
            View view = inflate(2130968912, parent);
            TextView textView = (TextView) view.findViewById(com.b2c1919.app.R.id.title);
            textView.setText(2131362708);
            textView.setCompoundDrawables(null, null, null, null);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            textView.setTextColor(getColor(R.color.color_929292));
            textView.setOnClickListener(v -> clearHistory(v));
            return new BaseViewHolder(view);
        }
        else if (viewType == VIEW_TYPE_HISTORY) {
            SettingsViewHolder holder = new SettingsViewHolder(inflate(2130968935, parent));
            holder.itemView.setPadding(Utils.dip2px(16), Utils.dip2px(8), Utils.dip2px(16), Utils.dip2px(8));
            holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
            return holder;
        }
        SettingsViewHolder holder = new SettingsViewHolder(inflate(2130968935, parent));
        holder.itemView.setPadding(Utils.dip2px(16), Utils.dip2px(8), Utils.dip2px(16), Utils.dip2px(8));
        holder.titleText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
        holder.valueText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13);
        return holder;
    }

    public void clearHistory(View view) {
        // Writing an empty string makes the following loadHistory produce an empty list, which
        // removes the history rows and the clear button.
        SharedPreferencesUtil.set(getActivity(), "Config_file", SUGGESTION_KEY, "");
        history.clear();
        loadHistory();
        notifyDataSetChanged();
    }

    public void bindItem(BaseViewHolder viewHolder, int position) {
        if (getItemViewType(position) == 2) {
            // the clear button has nothing to bind
        }
        else if (getItemViewType(position) == VIEW_TYPE_HISTORY) {
            SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
            // Every history row binds the first entry, whichever history position it occupies.
            PoiInfo info = history.get(0);
            holder.titleText.setText(info.name);
            holder.valueText.setText(info.address);
            holder.itemView.setOnClickListener(v -> onSuggestionPicked(info, v));
        }
        else {
            SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
            // skip the history entry and the clear button
            PoiInfo info = (PoiInfo) getItem(position - (history.size() <= 0 ? 0 : 2));
            holder.titleText.setText(info.name);
            holder.valueText.setText(info.address);
            holder.itemView.setOnClickListener(v -> onSuggestionClick(info, v));
        }
    }

    /**
     * The entry is already the stored history, so it is posted without rewriting the preference.
     */
    public void onSuggestionPicked(PoiInfo key, View view) {
        getActivity().dismissKeyboard();
        EventBus.getDefault().post(key);
    }

    public void onSuggestionClick(PoiInfo key, View view) {
        getActivity().dismissKeyboard();
        // Overwrites the single stored entry, so the last clicked result becomes the history row
        // the next time history loads.
        SharedPreferencesUtil.set(getActivity(), "Config_file", SUGGESTION_KEY, GsonUtil.toJson(key));
        EventBus.getDefault().post(key);
    }
}
