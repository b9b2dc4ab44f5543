/*
 * Shows a bottom sheet with a 3-column grid of share targets. Each target's label and icon come
 * from two parallel resource arrays. The static helpers build a ShareHelper from a URL or from
 * explicit values, then call showShareSheet. showShareSheet wires the grid, the adapter and the
 * dialog, and it passes the dialog in before showing it. A tap dismisses the sheet, matches the
 * tapped label against string resources to pick the share action, and always sends an analytics
 * hit tagged with the item and trace ids.
 */
package com.b2c1919.app.ui.adapter;

import android.content.Context;
import android.content.res.TypedArray;
import android.net.Uri;
import android.support.design.widget.BottomSheetDialog;
import com.b2c1919.app.R;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.b2c1919.app.share.ShareHelper;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.Lists;
import com.biz.util.Utils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShareAdapter extends BaseRecyclerViewAdapter  implements View.OnClickListener {

    private ShareHelper shareHelper;

    /**
     * Indexed in parallel with the label items, so the two resource arrays must have the same
     * length and order.
     */
    protected List<Integer> iconResIds;

    /**
     * Must be set before any item is tapped, because onClick dismisses it without a null check.
     */
    protected BottomSheetDialog dialog;

    private String itemId;
    private String traceId;


    public ShareAdapter(Context context, ShareHelper shareHelper, String itemId, String traceId){
        super(context);
        this.itemId = itemId;
        this.traceId = traceId;
        //标题名字
        setItems(getContext().getResources().getStringArray(2131755028));
        //标题图片
        TypedArray array = getContext().getResources().obtainTypedArray(2131755027);
        iconResIds = Lists.newArrayList();
        int l = array.length();
        for (int i = 0; i < l; i++) iconResIds.add(array.getResourceId(i, 0));
        // Releases the TypedArray once the resource ids have been copied into the list.
        array.recycle();
        this.shareHelper = shareHelper;
    }

    public static ShareHelper shareFromUrl(Context context, String url){
        // Returns null without showing anything when the URL is null, has no path, or its path
        // does not start with the share prefix.
        if (url == null || Uri.parse(url).getPath() == null) return null;
        if(Uri.parse(url).getPath().startsWith("/b2c1919/share")){
            Uri uri = Uri.parse(url);
            // The four query parameters fill the image, link, title and message; a missing one
            // gives null.
            String imageUrl = uri.getQueryParameter("imagePath");
            String shareUrl = uri.getQueryParameter("url");
            String shareTitle = uri.getQueryParameter("title");
            String msg = uri.getQueryParameter("content");

            // The context must be a BaseActivity, or this cast throws.
            ShareHelper shareHelper = new ShareHelper((BaseActivity)context);
            shareHelper.imageUrl(imageUrl).url(shareUrl).message(msg).shareTitle(shareTitle);
            // Passes an empty item id and a null trace id, so the analytics tags for this path
            // carry those values.
            showShareSheet(context,shareHelper, "", null);
            return shareHelper;
        } else {
            return null;
        }
    }

    public static ShareHelper shareContent(Context context,String imageUrl, String shareUrl,String title, String content){
        ShareHelper shareHelper = new ShareHelper((BaseActivity)context);
        shareHelper.imageUrl(imageUrl).url(shareUrl).message(content).shareTitle(title);
        showShareSheet(context, shareHelper,"", null);
        return shareHelper;
    }

    public static ShareHelper shareWithTags(Context context,String imageUrl, String shareUrl,String title, String content, String itemId, String traceId){
        ShareHelper shareHelper = new ShareHelper((BaseActivity)context);
        shareHelper.imageUrl(imageUrl).url(shareUrl).message(content).shareTitle(title);
        showShareSheet(context,shareHelper, itemId, traceId);
        return shareHelper;
    }

    public static void  showShareSheet(Context context, ShareHelper shareHelper, String itemId, String traceId){
        RecyclerView mRecyclerView = new RecyclerView(context);

        // dialog sheet
        mRecyclerView.setPadding(0, 0,  0, Utils.dip2px(20.0F));
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Three columns, matching the one-third cell width set in createShareViewHolder.
        GridLayoutManager manager = new GridLayoutManager(context,3);

        mRecyclerView.setLayoutManager(manager);
        ShareAdapter shareAdapter = new ShareAdapter(context, shareHelper, itemId, traceId);
        mRecyclerView.setAdapter(shareAdapter);

        // dialog
        BottomSheetDialog dialog = new BottomSheetDialog(context);
        dialog.setContentView(mRecyclerView);
        // The dialog is handed over before it is shown, so a tap can always close it.
        shareAdapter.setDialog(dialog);
        dialog.show();
    }

    public void setDialog(BottomSheetDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        bindShareViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createShareViewHolder(parent, viewType);
    }

    public BaseViewHolder createShareViewHolder(ViewGroup parent, int viewType) {
        View shareView = inflate(2130968919, parent);
        // 假设没有间隔了
        int wh = (parent.getResources().getDisplayMetrics().widthPixels - Utils.dip2px(0.0F)) / 3;
        ViewGroup.LayoutParams lp = shareView.getLayoutParams();
        lp.width = wh;
        lp.height = wh;
        shareView.setLayoutParams(lp);
        return new BaseViewHolder(shareView);
    }

    public void bindShareViewHolder(BaseViewHolder holder, int position) {
        holder.itemView.setOnClickListener(this);
        TextView title = (TextView) holder.itemView.findViewById(R.id.title);
        ImageView icon = (ImageView) holder.itemView.findViewById(R.id.icon);
        icon.setImageResource(iconResIds.get(position));
        title.setText((CharSequence) getItem(position));
        // The label is stored as the tag so onClick can tell which target was tapped.
        holder.itemView.setTag(getItem(position));
        holder.itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        String mediaType = (String) v.getTag();
        Map<String, String> tags = new HashMap<>();
        tags.put("item_id", itemId);
        tags.put("trace_id", traceId);
        tags.put("bhv_type", "share");
        tags.put("bhv_amt", "1");
        tags.put("bhv_cnt", "1");
        // The tapped label is compared with each target's string resource in turn. If none
        // matches, nothing is shared, but the hit below is still sent without a media_type tag.
        if (mediaType.equals(getString(2131363289))) {
            shareHelper.shareQQ();
            tags.put("media_type", "qq_friend");
        } else if (mediaType.equals(getString(2131363290))) {
            shareHelper.shareQQzone();
            tags.put("media_type", "qq_zone");
        } else if (mediaType.equals(getString(2131363295))) {
            shareHelper.shareWeiXin();
            tags.put("media_type", "wechat_friend");
        } else if (mediaType.equals(getString(2131363294))) {
            shareHelper.shareWeiXinTimeLine();
            tags.put("media_type", "wechat_circle");
        } else if (mediaType.equals(getString(2131363291))) {
            shareHelper.shareSina();
            tags.put("media_type", "sina_wb");
        } else if (mediaType.equals(getString(2131363286))) {
            // This target copies the share link to the clipboard instead of opening another app.
            Utils.copyText(getContext(), shareHelper.getUrl());
            tags.put("media_type", "copy_url");
        }
        // Runs after whichever branch was taken, including when no target matched.
        AppAnalyticsUtil.customerHit(com.biz.http.R.string.recommend_event_product_share, getClass(), tags);
    }
}
