/*
 * Builds a radio list of payment options from a list of payment types. The static create inflates
 * a group, adds one row per non-null type with its label, icon and checked state, and shows only
 * the first two positions at first. setOptionsVisible later shows or hides every row together.
 */
package com.b2c1919.app.ui.holder;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.b2c1919.app.model.entity.order.OrderPaymentTypeEnum;
import com.biz.util.DrawableHelper;

import java.util.List;

public class PaymentViewHolder extends BaseViewHolder{

    public RadioGroup paymentGroup;

    public PaymentViewHolder(View itemView) {
        super(itemView);
        paymentGroup = (RadioGroup) itemView.findViewById(2131820822);
    }

    /**
     * Applies to every child of the group, including rows that create hid at positions beyond 1.
     */
    public void setOptionsVisible(boolean visible) {
        for (int i = 0; i < paymentGroup.getChildCount(); i++) {
            if (visible) {
                paymentGroup.getChildAt(i).setVisibility(View.VISIBLE);
            } else {
                paymentGroup.getChildAt(i).setVisibility(View.GONE);
            }
        }
    }

    /**
     * The group is inflated with attachToRoot false and never added to parent, so the caller must
     * attach holder.itemView. paymentTypeDatas must be non-null.
     */
    public static PaymentViewHolder create(ViewGroup parent, List<OrderPaymentTypeEnum> paymentTypeDatas, OrderPaymentTypeEnum paymentType) {
        LinearLayout view = (LinearLayout) LayoutInflater.from(parent.getContext()).inflate(2130968893, parent, false);
        PaymentViewHolder holder = new PaymentViewHolder(view);
        for (int i = 0; i < paymentTypeDatas.size(); i++) {
            OrderPaymentTypeEnum opte = paymentTypeDatas.get(i);
            // A null entry adds no row, but its index is still consumed, so later rows keep their
            // list position.
            if (opte == null) continue;
            View rootView = LayoutInflater.from(parent.getContext()).inflate(2130968894, holder.paymentGroup, false);
            // Only indices 0 and 1 start visible. For example, with three types, the third row is
            // hidden until setOptionsVisible(true).
            if (i > 1) {
                rootView.setVisibility(View.GONE);
            } else {
                rootView.setVisibility(View.VISIBLE);
            }
            final RadioButton rb = (RadioButton) rootView.findViewById(2131821483);
            // The button id is the list index, so a checked id maps straight back to its position
            // in paymentTypeDatas; the type itself is also stored as the tag.
            rb.setId(i);
            rb.setText(opte.getR());
            // Types are enum constants, so identity comparison is enough. A null paymentType
            // leaves every button unchecked.
            if (paymentType != null && opte == paymentType) {
                rb.setChecked(true);
            }
            rb.setTag(opte);
            // The first icon is the default, so any enum constant not named in the switch keeps
            // it.
            Drawable left = DrawableHelper.getDrawable(parent.getContext(), 2130837825);
            switch (opte) {
                case alipay:
                    left = DrawableHelper.getDrawable(parent.getContext(), 2130837825);
                    break;
                case wechatpay:
                    left = DrawableHelper.getDrawable(parent.getContext(), 2130837829);
                    break;
                case balance:
                    left = DrawableHelper.getDrawable(parent.getContext(), 2130837824);
                    break;
                case cod:
                    left = DrawableHelper.getDrawable(parent.getContext(), 2130837827);
                    break;
                case whitebar:
                    left = DrawableHelper.getDrawable(parent.getContext(), 2130837830);
                    break;
                case swiftpay:
                    left = DrawableHelper.getDrawable(parent.getContext(), 2130837829);
                    break;
            }
            // Index 2 is the right-hand drawable from the row layout. It is kept while the left
            // icon is replaced and the top and bottom are cleared.
            Drawable[] draws = rb.getCompoundDrawables();
            rb.setCompoundDrawablesWithIntrinsicBounds(left, null, draws[2], null);

            holder.paymentGroup.addView(rootView);
        }
        return holder;
    }
}
