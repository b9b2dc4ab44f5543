/*
 * Drives the account screen's list as a product grid with four fixed rows in front of it: the user
 * header, the order-status shortcuts, the service menu and the recommendation title. Positions 0
 * to 3 get their own view types and holders, and every later position is passed back to the grid
 * base class shifted down by HEADER_ITEM_COUNT. Each fixed row reads the logged-in user from the
 * UserModel singleton when it is bound, so rebinding the adapter refreshes names, badges and
 * counts. Taps either open activities and in-app URLs directly or go through the optional
 * WhiteBarListener.
 */
package com.b2c1919.app.ui.home.usercenter;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.StringRes;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.b2c1919.app.im.activity.ConversationActivity;
import com.b2c1919.app.im.entity.EntityInfoForIm;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.ProductInfo;
import com.b2c1919.app.model.entity.ProductTypeEnum;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.adapter.ProductGridAdapter;
import com.b2c1919.app.ui.base.BaseActivity;
import com.b2c1919.app.ui.favorites.FavoritesActivity;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.product.ProductDetailActivity;
import com.b2c1919.app.ui.settings.SettingsActivity;
import com.b2c1919.app.ui.user.MyAccountActivity;
import com.b2c1919.app.ui.user.MyHistoryFragment;
import com.b2c1919.app.ui.user.message.NewMessageListActivity;
import com.b2c1919.app.ui.whitebar.WhiteBarHomeActivity;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.AppAnalyticsUtil;
import com.biz.util.DrawableHelper;
import com.biz.util.PriceUtil;
import com.biz.util.RxUtil;
import com.biz.util.Utils;
import com.biz.widget.BadgeView;
import com.biz.widget.CustomDraweeView;
import com.facebook.drawee.drawable.ScalingUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * List adapter whose first four positions are fixed rows and whose remaining positions are the
 * inherited product grid.
 */
public class UserCenterAdapter extends ProductGridAdapter {
    /**
     * View type codes for the fixed rows; position 3 uses the literal type 2 for the
     * recommendation title.
     */
    public static final int TYPE_HEADER = 10;
    public static final int TYPE_ORDER_STATUS = 20;
    public static final int TYPE_SERVICE_SECTION = 30;
    /**
     * Number of fixed rows in front of the products, used both to grow the item count and to shift
     * positions back into the product list.
     */
    public static final int HEADER_ITEM_COUNT = 4;
    /**
     * Optional callback for the credit-bar menu item; when it is null, a tap opens
     * WhiteBarHomeActivity instead.
     */
    public WhiteBarListener whiteBarListener;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder baseHolder, int position) {
        // Every row, fixed or product, is bound through the one dispatcher in
        // bindProductViewHolder.
        bindProductViewHolder((BaseViewHolder) baseHolder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Holder creation is routed through the overridden createProductViewHolder so the fixed
        // rows get their own holders.
        return createProductViewHolder(parent, viewType);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) return TYPE_HEADER;
        if (position == 1) return TYPE_ORDER_STATUS;
        if (position == 2) return TYPE_SERVICE_SECTION;
        // recommend title row
        if (position == 3) return 2;
        // Positions 4 and above keep whatever type the base grid gives for the unshifted position;
        // only type 0 is bound as a product row below.
        return super.getItemViewType(position);
    }


    @Override
    public int getItemCount() {
        // With 6 products, for example, the list has 10 rows: 4 fixed rows followed by products at
        // positions 4 to 9.
        return super.getItemCount() + HEADER_ITEM_COUNT;
    }

    @Override
    public BaseViewHolder createProductViewHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder;
        // The header and order-status rows inflate layouts, while the service row starts as an
        // empty LinearLayout that ServiceSectionHolder fills in code.
        if (viewType == TYPE_HEADER) {
            View view = inflateLayout(R.layout.item_user_center_header, parent);
            holder = new UserCenterHeaderHolder(view);
        } else if (viewType == TYPE_ORDER_STATUS) {
            View view = inflateLayout(R.layout.item_user_center_order_status, parent);
            holder = new OrderStatusHolder(view);
        } else if (viewType == TYPE_SERVICE_SECTION) {
            View view = new LinearLayout(parent.getContext());
            holder = new ServiceSectionHolder(view);
        } else if (viewType == 2) {
            View view = new LinearLayout(parent.getContext());
            // A full-width wrapper is given explicit layout params so the title layout can be
            // inflated into it and attached at once.
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recommend_title, (ViewGroup) view, true);
            holder = new BaseViewHolder(view);
        } else {
            // Any other type is a product cell made by the grid base class.
            holder = super.createProductViewHolder(parent, viewType);
        }
        return holder;
    }

    @Override
    public void bindProductViewHolder(BaseViewHolder holder, int position) {
        // Type 0 marks a product row; with 4 fixed rows, position 4 binds product 0 of the base
        // list.
        if (getItemViewType(position) == 0) {
            super.bindProductViewHolder(holder, position - HEADER_ITEM_COUNT);
            // The click handler receives the adapter position, not the shifted one, because
            // openProductDetail subtracts the offset itself.
            RxUtil.click(holder.itemView).subscribe(object -> openProductDetail(position, holder, object));

        } else if (getItemViewType(position) == TYPE_HEADER) {
            ((UserCenterHeaderHolder) holder).bindUser();
        } else if (getItemViewType(position) == TYPE_ORDER_STATUS) {
            ((OrderStatusHolder) holder).bindCounts();
        } else if (getItemViewType(position) == 2) {
            // The recommendation title is hidden when there are no products, so an empty grid
            // shows no heading.
            holder.itemView.setVisibility(getProductCount()==0?View.GONE:View.VISIBLE);
        } else if (getItemViewType(position) == TYPE_SERVICE_SECTION) {
            ServiceSectionHolder serviceSectionHolder = (ServiceSectionHolder) holder;
            // The service section is rebuilt from scratch on each bind so that the coupon count
            // and credit-bar state follow the current user.
            serviceSectionHolder.buildSection(serviceSectionHolder.itemView);
        }
    }

    /**
     * 打开商品详情页
     */
    public void openProductDetail(int position, BaseViewHolder holder, Object object) throws Exception {
        // Converts the adapter position back to a product index; the position passed in must
        // therefore be at least HEADER_ITEM_COUNT.
        ProductInfo productInfo = (ProductInfo) getItem(position - HEADER_ITEM_COUNT);
        // 分析
        Map<String,String> map=new HashMap<String,String>();
        map.put("item_id",productInfo.centerId);
        map.put("trace_id",productInfo.traceId);
        map.put("bhv_type","click");
        // bhv_amt is the adapter position plus one, so the first product row at position 4 reports
        // "5".
        map.put("bhv_amt",String.valueOf(position+1));
        map.put("bhv_cnt","1");
        // The click event is sent before navigation, so it is recorded even if starting the detail
        // screen fails.
        AppAnalyticsUtil.customerHit(R.string.recommend_event_product_click,getClass(),map);
        Intent intent = new Intent(holder.itemView.getContext(), ProductDetailActivity.class);
        // The detail screen gets the product id, trace id and center id, plus a flag that is true
        // only for ProductTypeEnum.KUAIHE products.
        intent.putExtra("KEY_ID", productInfo.id);
        intent.putExtra("KEY_TRACE_ID", productInfo.traceId);
        intent.putExtra("KEY_CENTER_ID", productInfo.centerId);
        intent.putExtra("KEY_BOOLEAN_KUAIHE", productInfo.productType == ProductTypeEnum.KUAIHE);
        holder.itemView.getContext().startActivity(intent);
    }


    /**
     * Holder for the top row: it shows the background image, avatar, nickname, level text and two
     * unread badges, and wires their taps to account, settings, message and chat screens.
     */
    public class UserCenterHeaderHolder extends BaseViewHolder {

        private CustomDraweeView avatarView;
        private TextView nicknameView;
        private ImageView messageIcon;

        private BadgeView noticeBadge;
        private BadgeView serviceBadge;

        private ImageButton chatButton;
        private ImageButton settingsButton;

        private TextView serviceText;

        public UserCenterHeaderHolder(View itemView) {
            super(itemView);
            // The background image is loaded once from assets when the holder is made, because it
            // does not depend on the user.
            CustomDraweeView iconView = findView(com.b2c1919.app.R.id.icon);
            iconView.setActualImageScaleType(ScalingUtils.ScaleType.FIT_XY);
            LoadImageUtil.Builder().loadAssets("user_center_bg.webp").build().displayImage(iconView);

            avatarView = findView(R.id.main_avatar_view);
            avatarView.setPressedStateOverlayId(R.drawable.shape_transparent_done);

            nicknameView = findView(R.id.nickname_view);
            messageIcon = findView(R.id.message_view);
            noticeBadge = findView(R.id.notice_badge);
            serviceBadge = findView(R.id.message_count_view);
            chatButton = findView(R.id.chat_button);
            settingsButton = findView(R.id.settings_button);
            serviceText = findView(R.id.service_text_view);
            // Listeners are attached once in the constructor; bindUser only changes content, so
            // rebinding does not stack listeners.
            settingsButton.setOnClickListener(this::onSettingsClick);
            avatarView.setOnClickListener(this::onAvatarClick);
            ((View) nicknameView.getParent()).setOnClickListener(this::onNicknameClick);
            messageIcon.setOnClickListener(this::onMessageClick);
            chatButton.setOnClickListener(this::onChatClick);
            serviceText.setOnClickListener(this::onServiceClick);
        }

        /**
         * Opens the web page formed by joining the domain string resource with the service path;
         * this needs the adapter's context to be a BaseActivity.
         */
        public void onServiceClick(View view) {
            ((BaseActivity) UserCenterAdapter.this.getContext()).startUrl(UserCenterAdapter.this.getActivity()
                    .getResources().getString(R.string.url_domain) + UserCenterAdapter.this.getString(R.string.service_url));
        }

        public void onChatClick(View view) {
            // Starts a chat with an entity whose two fields are null, so the conversation is not
            // tied to a product or order.
            EntityInfoForIm entityInfoForIm = new EntityInfoForIm(null, null);
            ConversationActivity.startChat(UserCenterAdapter.this.getContext(), entityInfoForIm);
        }

        public void onMessageClick(View view) {
            view.getContext().startActivity(new Intent(UserCenterAdapter.this.getContext(), NewMessageListActivity.class));
        }

        public void onNicknameClick(View view) {
            view.getContext().startActivity(new Intent(UserCenterAdapter.this.getContext(), MyAccountActivity.class));
        }

        public void onAvatarClick(View view) {
            view.getContext().startActivity(new Intent(UserCenterAdapter.this.getContext(), MyAccountActivity.class));
        }

        public void onSettingsClick(View view) {
            view.getContext().startActivity(new Intent(UserCenterAdapter.this.getContext(), SettingsActivity.class));
        }

        public void bindUser() {
            // When logged out the avatar, texts and badges are reset to their empty state.
            if (UserModel.getInstance().isLogin()) {
                // Reads the cached user object from UserModel; no network request is made here.
                UserInfo userInfo = UserModel.getInstance().getUserInfo();
                // The default avatar is given as both image options, so it shows while the image
                // loads and also if loading fails.
                LoadImageUtil.Builder().load(userInfo
                        .getAvatar())
                        .defaultBack()
                        .build()
                        .imageOptions(R.mipmap.default_avatar, R.mipmap.default_avatar)
                        .displayImage(avatarView);
                setTextOrEmpty(serviceText, userInfo.levelText);
                setTextOrEmpty(nicknameView, userInfo.nickname);
                // Badge rule: 0 or less hides the badge, 1 to 9 shows the number, and 10 or more
                // shows "9+"; for example, 12 unread notices display "9+".
                int count = userInfo.remaidNoticeCount;
                if (count <= 0) {
                    noticeBadge.setVisibility(View.GONE);
                } else {
                    noticeBadge.setVisibility(View.VISIBLE);
                    if (count >= 10) {
                        noticeBadge.setText("9+");
                    } else {
                        noticeBadge.setText(String.valueOf(count));
                    }
                }
                // The customer-service badge reuses the local count and follows the same hide,
                // digit or "9+" rule.
                count = userInfo.serviceRemaidNoticeCount;
                if (count <= 0) {
                    serviceBadge.setVisibility(View.GONE);
                } else {
                    serviceBadge.setVisibility(View.VISIBLE);
                    if (count >= 10) {
                        serviceBadge.setText("9+");
                    } else {
                        serviceBadge.setText(String.valueOf(count));
                    }
                }
            } else {
                // Every field is reset explicitly because holders are reused, and stale data from
                // an earlier login would otherwise stay on screen.
                avatarView.setImageResource(R.mipmap.default_avatar);
                serviceText.setText("");
                nicknameView.setText("");
                noticeBadge.setVisibility(View.GONE);
                serviceBadge.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Wraps one menu cell; each create overload inflates its layout, sets the click listener,
     * appends the cell to the given parent and returns the holder.
     */
    static class MenuItemHolder extends BaseViewHolder {

        private RelativeLayout rowLayout;
        private TextView titleView;
        private TextView subtitleView;
        private TextView valueView;
        private TextView extraView;
        private ImageView iconView;

        public MenuItemHolder(View view) {
            super(view);
            rowLayout = findView(R.id.menu_root_layout);
            titleView = findView(com.b2c1919.app.R.id.title);
            subtitleView = findView(R.id.subtitle_text_view);
            valueView = findView(R.id.value_text_view);
            extraView = findView(R.id.extra_text_view);
            iconView = findView(R.id.icon_image_view);
        }

        /**
         * Cell with a title and a drawable placed above the text; the color argument is not read
         * in this body.
         */
        public static MenuItemHolder create(ViewGroup parent, @StringRes int title, @DrawableRes int icon, @ColorRes int color, View.OnClickListener listener) {
            View itemView = inflateLayout(R.layout.item_user_center_menu_text, parent);
            itemView.setOnClickListener(listener);
            parent.addView(itemView);
            MenuItemHolder holder = new MenuItemHolder(itemView);
            holder.titleView.setText(title);
            // The drawable is given bounds first, because a compound drawable without bounds does
            // not show.
            holder.titleView.setCompoundDrawables(null, DrawableHelper.getDrawableWithBounds(holder.titleView.getContext(), icon), null, null);
            holder.titleView.setText(title);
            return holder;
        }

        /**
         * Cell with a title and a separate ImageView icon, used for the bottom service row.
         */
        public static MenuItemHolder create(ViewGroup parent, @StringRes int title, @DrawableRes int icon, View.OnClickListener listener) {
            View item = inflateLayout(R.layout.item_user_center_menu_icon, parent);
            item.setOnClickListener(listener);
            parent.addView(item);
            MenuItemHolder holder = new MenuItemHolder(item);
            holder.titleView.setText(title);
            holder.iconView.setImageResource(icon);
            return holder;
        }

        /**
         * Cell with title, subtitle and value text; both extra views are made visible because the
         * layout may start them hidden.
         */
        public static MenuItemHolder create(ViewGroup parent, @StringRes int title, String subtitle, String value, View.OnClickListener listener) {
            View item = inflateLayout(R.layout.item_user_center_menu_text_more, parent);
            item.setOnClickListener(listener);
            parent.addView(item);
            MenuItemHolder holder = new MenuItemHolder(item);
            holder.titleView.setText(title);
            holder.subtitleView.setText(subtitle);
            holder.subtitleView.setVisibility(View.VISIBLE);
            holder.valueView.setText(value);
            holder.valueView.setVisibility(View.VISIBLE);
            return holder;
        }

    }

    /**
     * Holder for the order shortcut row: a title plus five status cells, all sending taps to the
     * one onClick that opens the order list at a tab index.
     */
    class OrderStatusHolder extends BaseViewHolder implements View.OnClickListener {

        /**
         * The five cells are kept so that bindCounts can update each one's extraView count badge.
         */
        MenuItemHolder waitingPayItem;
        MenuItemHolder waitingDeliveryItem;
        MenuItemHolder waitingReceivedItem;
        MenuItemHolder waitingCommentsItem;
        MenuItemHolder afterSaleItem;

        private TextView titleView;
        //容器
        private LinearLayout container;

        /**
         * The title view and its parent are tagged 0 and the cells 1 to 5; onClick turns the tag
         * of the tapped view into the list index.
         */
        public OrderStatusHolder(View view) {
            super(view);
            titleView = findView(R.id.index_title_container);
            container = findView(R.id.order_menu_container);
            // The container is emptied first so that it holds exactly the five cells created
            // below.
            container.removeAllViews();
            titleView.setTag(0);
            titleView.setOnClickListener(this);
            ((View) titleView.getParent()).setTag(0);
            ((View) titleView.getParent()).setOnClickListener(this);

            waitingPayItem = MenuItemHolder.create(container, R.string.index_title_waiting_pay_label, R.drawable.vector_user_center_waiting_pay, R.color.blue_1, this);
            waitingDeliveryItem = MenuItemHolder.create(container, R.string.index_title_waiting_delivery_label, R.drawable.vector_user_center_waiting_delivery, R.color.red_1, this);
            waitingReceivedItem = MenuItemHolder.create(container, R.string.index_title_waiting_received_label, R.drawable.user_cemter_yellow_stock_ic, R.color.yellow_7, this);
            waitingCommentsItem = MenuItemHolder.create(container, R.string.index_title_waiting_comments_label, R.drawable.user_center_orange_evaluation_ic, R.color.red_4, this);
            afterSaleItem = MenuItemHolder.create(container, R.string.after_sale_service_label, R.drawable.user_center_orange_aftersales_ic, R.color.red_1, this);

            // Tags must match the order-list tab indexes: 1 waiting pay, 2 waiting delivery, 3
            // waiting received, 4 waiting comments, 5 after-sale.
            waitingPayItem.itemView.setTag(1);
            waitingDeliveryItem.itemView.setTag(2);
            waitingReceivedItem.itemView.setTag(3);
            waitingCommentsItem.itemView.setTag(4);
            afterSaleItem.itemView.setTag(5);

        }

        /**
         * Counts come from the cached user and are turned into strings so that the overriding
         * setTextOrEmpty can parse them and decide visibility.
         */
        public void bindCounts() {
            if (UserModel.getInstance().isLogin()) {
                UserInfo userInfo = UserModel.getInstance().getUserInfo();
                setTextOrEmpty(waitingPayItem.extraView, userInfo.orderNoticeWaitingPay + "");
                setTextOrEmpty(waitingDeliveryItem.extraView, userInfo.orderNoticeWaitingDelivery + "");
                setTextOrEmpty(waitingReceivedItem.extraView, userInfo.orderNoticeWaitingReceived + "");
                setTextOrEmpty(waitingCommentsItem.extraView, userInfo.orderNoticeWaitingComments + "");
                setTextOrEmpty(afterSaleItem.extraView, userInfo.orderNoticeAfterSale + "");
            } else {
                // When logged out, only the count views are hidden; their old text stays but
                // cannot be seen.
                waitingPayItem.extraView.setVisibility(View.GONE);
                waitingDeliveryItem.extraView.setVisibility(View.GONE);
                waitingReceivedItem.extraView.setVisibility(View.GONE);
                waitingCommentsItem.extraView.setVisibility(View.GONE);
                afterSaleItem.extraView.setVisibility(View.GONE);
            }
        }

        /**
         * Overrides the inherited helper for number badges: empty text clears and hides the view,
         * a value of 0 hides it, more than 99 shows a string resource, and anything else shows the
         * number.
         */
        @Override
        public void setTextOrEmpty(TextView view, String text) {
            if (view == null) return;
            if (TextUtils.isEmpty(text)) {
                view.setText("");
                view.setVisibility(View.GONE);
            } else {
                // The string is parsed with Utils.getInteger, so "0" hides the badge without
                // clearing its text.
                if (Utils.getInteger(text) == 0) {
                    view.setVisibility(View.GONE);
                } else {
                    // For example, "150" is replaced by the user_ceter_item_more_label string,
                    // while "7" is shown as is.
                    text = Utils.getInteger(text) > 99 ? UserCenterAdapter.this.getString(R.string.user_ceter_item_more_label) : text;
                    view.setText(text);
                    view.setVisibility(View.VISIBLE);
                }

            }
        }

        @Override
        public void onClick(View v) {
            // The order list opens through an implicit intent with the app's own action and a
            // shopapp URI, not by naming an activity class.
            Intent intent = new Intent("1919.intent.action.VIEW");
            // Tapping the waiting-delivery cell, tag 2, gives index=2, and tapping the title gives
            // index=0.
            intent.setData(Uri.parse("shopapp://app.shop.example/order/list/?index=" + v.getTag()));
            v.getContext().startActivity(intent);
        }

    }

    /**
     * Holder whose layout is built entirely in code: a spacer, a row with coupons and an optional
     * credit-bar cell, another spacer, and a row of four icon shortcuts.
     */
    public class ServiceSectionHolder extends BaseViewHolder {
        /**
         * The click handlers read this field, so it must be set by buildSection before any tap; it
         * is assigned on every build.
         */
        private BaseActivity activity;
        LinearLayout sectionLayout;

        public ServiceSectionHolder(View itemView) {
            super(itemView);
            // The section is built once here and again on every bind, because its content depends
            // on login state.
            buildSection(itemView);
        }

        private void buildSection(View itemView) {
            // The item view's context must be a BaseActivity, otherwise this cast throws.
            activity = (BaseActivity) itemView.getContext();
            sectionLayout = (LinearLayout) itemView;
            sectionLayout.setOrientation(LinearLayout.VERTICAL);
            sectionLayout.setBackgroundColor(Color.WHITE);
            sectionLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            sectionLayout.setDividerDrawable(DrawableHelper.getDrawable(itemView.getContext(), R.drawable.divider_vertical));
            // Clears the previous build so that rebuilding on bind does not add a second copy of
            // every row.
            sectionLayout.removeAllViews();

            LinearLayout itemLayout1 = new LinearLayout(itemView.getContext());
            itemLayout1.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout1.setBackgroundColor(Color.WHITE);
            itemLayout1.removeAllViews();

            LinearLayout itemLayout2 = new LinearLayout(itemView.getContext());
            itemLayout2.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout2.setBackgroundColor(Color.WHITE);
            itemLayout2.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
            itemLayout2.setDividerDrawable(DrawableHelper.getDrawable(itemView.getContext(), R.drawable.divider_horizontal));
            itemLayout2.removeAllViews();

            LinearLayout itemLayout = new LinearLayout(itemView.getContext());
            itemLayout.setLayoutParams(new LinearLayout.LayoutParams(itemView.getWidth() / 4, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemLayout.setOrientation(LinearLayout.HORIZONTAL);
            itemLayout.setBackgroundColor(Color.WHITE);
            itemLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE | LinearLayout.SHOW_DIVIDER_END);
            itemLayout.setDividerDrawable(DrawableHelper.getDrawable(itemView.getContext(), R.drawable.divider_horizontal));
            itemLayout.removeAllViews();

            // A 10dp strip in the background color separates the section from the order row above.
            View dividerView = new View(UserCenterAdapter.this.getContext());
            dividerView.setBackgroundResource(R.color.color_background);
            dividerView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(10)));
            sectionLayout.addView(dividerView);

            // add coupon item
            if (UserModel.getInstance().isLogin() && UserModel.getInstance() != null) {
                // Signed-in users see their coupon quantity in the subtitle slot, with an empty
                // value.
                MenuItemHolder.create(itemLayout1, R.string.user_center_service_coupon_label, UserModel.getInstance().getUserInfo().couponQuantity + "", "", this::onCouponClick);
            } else {
                // Guests see "0" coupons and get the guest handler, which opens the same coupon
                // list.
                MenuItemHolder.create(itemLayout1, R.string.user_center_service_coupon_label, "0", "", this::onGuestCouponClick);

            }
            // add white bar item
            if (UserModel.getInstance().isLogin() && UserModel.getInstance().getUserInfo().showWhiteBar) {

                // The credit-bar cell appears only for signed-in users whose showWhiteBar flag is
                // set; its text depends on accountStatus.
                String accountStatus = UserModel.getInstance().getUserInfo().accountStatus;
                String value = "";
                String subtitle = "";
                // "opened" shows the formatted remaining amount with a unit label; "not_open",
                // "opening" and "open_fail" each show a status string; an empty or unknown status
                // leaves both texts empty.
                if (!TextUtils.isEmpty(accountStatus)) {
                    if ("opened".equals(accountStatus)) {
                        value = PriceUtil.formatRMBStyleSmall(UserModel.getInstance().getUserInfo().whiteBarRemainAmount).toString();
                        subtitle = UserCenterAdapter.this.getString(R.string.white_bar_user_center_service_unit_label);
                    } else if ("not_open".equals(accountStatus)) {
                        value = UserCenterAdapter.this.getString(R.string.smile_card_opened_status_open);
                        subtitle = "";
                    } else if ("opening".equals(accountStatus)) {
                        value = UserCenterAdapter.this.getString(R.string.smile_card_opened_status_ing);
                        subtitle = "";
                    } else if ("open_fail".equals(accountStatus)) {
                        value = UserCenterAdapter.this.getString(R.string.smile_card_opened_status_fail);
                        subtitle = "";
                    }
                }
                // The argument order puts the amount or status string into the cell's subtitle
                // view and the unit label into its value view.
                MenuItemHolder.create(itemLayout1, R.string.white_bar_user_center_service_label, value, subtitle, this::onWhiteBarItemClick);
            }

            // The first row is attached only after both optional cells are added, so it holds one
            // or two cells.
            sectionLayout.addView(itemLayout1);

            View spaceView = new View(UserCenterAdapter.this.getContext());
            spaceView.setBackgroundResource(R.color.color_background);
            spaceView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Utils.dip2px(10)));
            sectionLayout.addView(spaceView);

            // The four icon shortcuts are added in this order, which sets their left-to-right
            // order in the bottom row.
            MenuItemHolder.create(itemLayout2, R.string.user_center_service_favorite_label, R.drawable.shoupin_red, this::onFavoriteClick);

            MenuItemHolder.create(itemLayout2, R.string.user_center_service_address_label, R.drawable.menu_address_icon, this::onAddressClick);

            MenuItemHolder.create(itemLayout2, R.string.user_center_service_myquality_label, R.drawable.menu_myquality_icon, this::onQualityClick);

            MenuItemHolder.create(itemLayout2, R.string.user_center_service_label, R.drawable.menu_service_icon, this::onServiceHelpClick);

            sectionLayout.addView(itemLayout2);

        }

        /**
         * Logs a tracking hit, then opens the help page formed by joining the domain resource with
         * the help path.
         */
        public void onServiceHelpClick(View view) {
            AppAnalyticsUtil.customerHit(UserCenterAdapter.this.getString(R.string.url_user_center_server_help), 0, UserCenterFragment.class.getSimpleName(), null);
            ((BaseActivity) UserCenterAdapter.this.getContext()).startUrl(UserCenterAdapter.this.getActivity()
                    .getResources().getString(R.string.url_domain) + UserCenterAdapter.this.getString(R.string.url_user_center_server_help));
        }

        /**
         * Logs the quality tracking hit, then hands MyHistoryFragment's class to the activity's
         * class-based startActivity.
         */
        public void onQualityClick(View view) {
            String qualTrackingId = UserCenterAdapter.this.getString(R.string.tracking_user_center_my_quality);
            AppAnalyticsUtil.customerHit(qualTrackingId, 0, UserCenterFragment.class.getSimpleName(), null);
            // This uses the activity stored during buildSection, not the adapter's context.
            activity.startActivity(MyHistoryFragment.class);
        }

        public void onAddressClick(View view) {
            String addressTrackingId = UserCenterAdapter.this.getString(R.string.tracking_user_center_deliver_address);
            AppAnalyticsUtil.customerHit(addressTrackingId, 0, UserCenterFragment.class.getSimpleName(), null);
            ((BaseActivity) UserCenterAdapter.this.getContext()).startUrl(UserCenterAdapter.this.getActivity()
                    .getResources().getString(R.string.url_domain) + UserCenterAdapter.this.getString(R.string.address_url));
        }

        public void onFavoriteClick(View view) {
            String favoriteTrackingId = UserCenterAdapter.this.getString(R.string.tracking_user_center_my_favorite);
            AppAnalyticsUtil.customerHit(favoriteTrackingId, 0, UserCenterFragment.class.getSimpleName(), null);
            activity.startActivity(new Intent(UserCenterAdapter.this.getContext(), FavoritesActivity.class));
        }

        /**
         * A registered whiteBarListener takes over the tap; otherwise the credit-bar home screen
         * opens from the adapter's activity.
         */
        public void onWhiteBarItemClick(View view) {
        if (whiteBarListener!=null){
            whiteBarListener.onWhiteBarClick();
        }else {
            UserCenterAdapter.this.getActivity().startActivity(new Intent(UserCenterAdapter.this.getActivity(), WhiteBarHomeActivity.class));

        }

        }

        /**
         * Guest and signed-in coupon taps log the same tracking id and open the same coupon deep
         * link.
         */
        public void onGuestCouponClick(View view) {
            AppAnalyticsUtil.customerHit(UserCenterAdapter.this.getString(R.string.tracking_user_center_coupon), 0, UserCenterFragment.class.getSimpleName(), null);
            activity.startUrl("shopapp://app.shop.example/shop/index/listCoupon.do");
        }

        public void onCouponClick(View view) {
            AppAnalyticsUtil.customerHit(UserCenterAdapter.this.getString(R.string.tracking_user_center_coupon), 0, UserCenterFragment.class.getSimpleName(), null);
            activity.startUrl("shopapp://app.shop.example/shop/index/listCoupon.do");
        }
    }
/**
 * Callback that lets the hosting screen handle credit-bar taps instead of the default screen
 * launch.
 */
public interface WhiteBarListener{
        void onWhiteBarClick();
}


}
