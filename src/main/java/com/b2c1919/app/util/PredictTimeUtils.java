/*
 * Fills a TextView with a delivery-time label from a minute count, in three styles: a background
 * badge, an out-of-province text and a cloud-depot text. Each method does nothing for a null view
 * and hides the view when the count is zero or negative. Text and backgrounds come from resource
 * ids given as raw numbers.
 */
package com.b2c1919.app.util;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.biz.http.R;
import com.biz.util.DrawableHelper;

import java.text.DecimalFormat;

/**
 * Describe: 时效
 */

public class PredictTimeUtils {

    // 设置带背景的时效
    @SuppressWarnings("deprecation")
    public static void setPredictTimeStringWithBackground(int predictTime, TextView view) {

        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // From 1 to 59 minutes, the minute count is shown on the first background. Every value
        // from 60 up takes one of the branches below, which all clear the text and use the second
        // background.
        if (predictTime > 0 && predictTime < 60) {
            String temp = context.getString(2131363168, String.valueOf(predictTime));
            view.setText(temp);
            view.setBackground(DrawableHelper.getDrawable(context, 2130838710));
            view.setVisibility(View.VISIBLE);
        } else if (predictTime >= 60 && predictTime <= 720) {
            view.setText("");
            view.setBackground(DrawableHelper.getDrawable(context, 2130838711));
            view.setVisibility(View.VISIBLE);
        } else if (predictTime > 720 && predictTime <= 1440) {
            view.setText("");
            view.setBackground(DrawableHelper.getDrawable(context, 2130838711));
            view.setVisibility(View.VISIBLE);
        } else if (predictTime >= 1440) {
            view.setText("");
            view.setBackground(DrawableHelper.getDrawable(context, 2130838711));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // 省外时效
    // <1小时显示分钟，如31分钟，
    // 1小时至24小时显示小时数，如1.6小时，
    // >=24小时的都显示为：24小时
    @SuppressWarnings("deprecation")
    public static void setPredictTimeProvinceString(int predictTime, TextView view) {

        if (view == null) {
            return;
        }

        Context context = view.getContext();

        // Uses the same minute text as the depot style for 1 to 59 minutes.
        if (predictTime > 0 && predictTime < 60) {
            String temp = context.getString(2131362774, String.valueOf(predictTime));
            view.setText(temp);
            view.setVisibility(View.VISIBLE);
        } else if (predictTime >= 60 && predictTime < 1440) {
            DecimalFormat decimalFormat = new DecimalFormat("0.0");
            // Hours are shown with one decimal: 95 minutes gives 95 / 60 = 1.583, formatted as
            // 1.6.
            String showTime = decimalFormat.format(predictTime / 60f);
            view.setText(context.getString(2131363167, showTime));
            view.setVisibility(View.VISIBLE);
        } else if (predictTime >= 1440) {
            // From 1440 minutes on, the hour value is fixed at 24.
            view.setText(context.getString(2131363167, "24"));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }

    // 云仓时效
    // <1小时显示分钟，如31分钟，
    // >=1小时的都显示为同一段送达文案
    @SuppressWarnings("deprecation")
    public static void setPredictTimeDepotString(int predictTime, TextView view) {

        if (view == null) {
            return;
        }


        Context context = view.getContext();

        // All visible cases use R.color.base_color; 60 minutes and above share one fixed string
        // with no number.
        if (predictTime > 0 && predictTime < 60) {
            String temp = context.getString(2131362774, String.valueOf(predictTime));
            view.setText(temp);
            view.setTextColor(context.getResources().getColor(R.color.base_color));
            view.setVisibility(View.VISIBLE);
        } else if (predictTime >= 60 && predictTime < 1440) {
            view.setText(context.getString(2131363380));
            view.setTextColor(context.getResources().getColor(R.color.base_color));
            view.setVisibility(View.VISIBLE);
        } else if (predictTime >= 1440) {
            view.setText(context.getString(2131363380));
            view.setTextColor(context.getResources().getColor(R.color.base_color));
            view.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
        }
    }


}
