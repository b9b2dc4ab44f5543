/*
 * Offers a reservation time on three wheels (date, hour, minute), limited to a daily service
 * window and to times no earlier than a base timestamp plus a lead of minuteOffset minutes.
 * onViewCreated reads the parent fragment's arguments, builds the dates, then fills the wheels.
 * onItemSelected refills the hour and minute wheels when the date or hour changes. The first
 * offered day is narrowed to start at the lead-shifted time, and a lead of 1440 turns this
 * narrowing off. getSelectedTimeMillis and getSelectedTimeText read the wheels' current positions
 * back.
 */
package com.b2c1919.app.ui.drink.order.preview;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.b2c1919.app.ui.base.BaseFragment;
import com.b2c1919.app.widget.wheel.WheelPicker;
import com.biz.http.R;
import com.biz.util.TimeUtil;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DeliverReservationFragment extends BaseFragment implements WheelPicker.OnItemSelectedListener {

    /**
     * 86,400,000 fits in an int; callers cast it to long before multiplying by a day index.
     */
    public static final int MILLIS_PER_DAY = (int) (24 * 60 * 60 * 1000l);
    public static final String DATE_WEEKDAY_PATTERN = "MM月dd日(E)";
    public static final String DATE_PATTERN = "MM月dd日";
    /**
     * Used to parse the string assembled in getSelectedTimeMillis.
     */
    public static final String DATETIME_PATTERN = "yyyy-MM月dd日HH:mm";

    private WheelPicker datePicker;
    private WheelPicker hourPicker;
    private WheelPicker minutePicker;

    //服务时间段
    private int startHour;
    private int startMinute;
    private int endHour;
    private int endMinute;

    /**
     * All three start as base time plus lead; startDate and endDate then take the window's hour
     * and minute on that same day.
     */
    private Date baseDate;
    private Date startDate;
    private Date endDate;
    private SimpleDateFormat weekdayFormat;
    private SimpleDateFormat dateFormat;
    private int dayCount;

    private int selectedDayIndex;
    private long baseTime;
    private int minuteOffset;


    public static DeliverReservationFragment newInstance() {
        Bundle args = new Bundle();
        DeliverReservationFragment fragment = new DeliverReservationFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(2130968710, container, false);
        datePicker = (WheelPicker) view.findViewById(R.id.left);
        hourPicker = (WheelPicker) view.findViewById(R.id.center);
        minutePicker = (WheelPicker) view.findViewById(R.id.right);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Bundle bundle = getParentFragment().getArguments();

        weekdayFormat = new SimpleDateFormat(DATE_WEEKDAY_PATTERN);
        dateFormat = new SimpleDateFormat(DATE_PATTERN);

        // All inputs come from the parent fragment's arguments; start and end must be "HH:mm" or
        // the split and parse below fail.
        baseTime = bundle.getLong("KEY_DATES");
        dayCount = bundle.getInt("KEY_INFO"); //预售天数
        String startTime = bundle.getString("KEY_START_TIME");  //开始时间: 09:00
        String endTime = bundle.getString("KEY_END_TIME"); //结束时间: 20:00
        minuteOffset = bundle.getInt("KEY_VALUE"); //下单与配送时间跨度


        String[] startTimeTokens = startTime.split(":");
        String[] endTimeTokens = endTime.split(":");
        startHour = Integer.parseInt(startTimeTokens[0]);
        startMinute = Integer.parseInt(startTimeTokens[1]);
        endHour = Integer.parseInt(endTimeTokens[0]);
        endMinute = Integer.parseInt(endTimeTokens[1]);

        // Example: baseTime at 10:20 with minuteOffset 30 gives baseDate 10:50.
        baseDate = new Date(baseTime + (minuteOffset * 60 * 1000));
        startDate = new Date(baseTime + (minuteOffset * 60 * 1000));
        endDate = new Date(baseTime + (minuteOffset * 60 * 1000));
        startDate.setHours(startHour);
        startDate.setMinutes(startMinute);
        endDate.setHours(endHour);
        endDate.setMinutes(endMinute);
        datePicker.setData(getDateLabels());

        //首日的小时不早于当前时间
        int sHour = startHour;
        // The size check confirms index 0 is still the base day. Example: window 09:00–20:00 and
        // baseDate 10:50 give sHour 10, so the hours offered are 10..19.
        if (datePicker.getData().size() == dayCount && minuteOffset != 1440 && baseDate.getHours() > startHour) {
            sHour = baseDate.getHours();
        }
        hourPicker.setData(getHourRange(sHour, endHour));

        int minute;
        // When the first hour shown is baseDate's hour, the minute wheel starts at baseDate's
        // minute, for example 50..59 for 10:50.
        if (datePicker.getData().size() == dayCount && startHour <= sHour && Integer.parseInt(hourPicker.getData().get(0).toString()) == baseDate.getHours()) {
            minute = baseDate.getMinutes();
        } else {
            minute = 0;
        }
        // If the first hour is the window's start hour and the minute is within the lead, the
        // wheel starts at the lead when it is under 60, otherwise at 0. Example: start 09, minute
        // 0 and lead 30 give 30..59.
        int firstMinute = sHour == startHour && minute <= minuteOffset ? (minuteOffset < 60 ? minuteOffset : 0) : minute;
        minutePicker.setData(getMinuteRange(firstMinute, 60));

        datePicker.setOnItemSelectedListener(this);
        hourPicker.setOnItemSelectedListener(this);
        minutePicker.setOnItemSelectedListener(this);

    }

    /**
     * From inclusive, max exclusive, zero-padded to two digits; the list is empty when from ≥ max.
     */
    private List<String> getMinuteRange(int minuteOffset, int maxMinute) {
        List<String> result = new ArrayList<>();
        for (int i = minuteOffset; i < maxMinute; i++) {
            if (i > 9) {
                result.add(String.valueOf(i));
            } else {
                result.add("0" + i);
            }
        }
        return result;
    }

    /**
     * The year comes from baseDate shifted by the selected day count. The month and day come from
     * the date label, then the hour and minute labels are appended and the result is parsed.
     */
    public long getSelectedTimeMillis() {
        Date date = new Date(baseDate.getTime());
        if (selectedDayIndex > 0) {
            date.setTime(date.getTime() + (long) MILLIS_PER_DAY * selectedDayIndex);
        }
        String yearStr = TimeUtil.format(date.getTime(), "yyyy");
        // The first 6 characters keep "MM月dd日" and drop a suffix, e.g. "03月05日(今天)" gives
        // "03月05日".
        String dateMonthStr = datePicker.getData().get(datePicker.getCurrentItemPosition()).toString().substring(0, 6);
        String hourStr = hourPicker.getData().get(hourPicker.getCurrentItemPosition()).toString();
        String minuteStr = minutePicker.getData().get(minutePicker.getCurrentItemPosition()).toString();
        String dateTimeStr = yearStr + "-" + dateMonthStr + " " + hourStr + ":" + minuteStr;
        return TimeUtil.parse(dateTimeStr, DATETIME_PATTERN);
    }

    /**
     * Returns only "HH:mm" from the hour and minute wheels, with no date.
     */
    public String getSelectedTimeText() {
        int m = hourPicker.getCurrentItemPosition();
        int s = minutePicker.getCurrentItemPosition();

        String _h = hourPicker.getData().get(hourPicker.getCurrentItemPosition()) + ":";
        String _m = String.valueOf(minutePicker.getData().get(s));
        return _h + _m;
    }

    @Override
    public void onItemSelected(WheelPicker picker, Object data, int position) {
        int sHour = startHour;
        int eHour = endHour;

        switch (picker.getId()) {
            // A date change rebuilds the hours and resets both lower wheels to their first item.
            case R.id.left:
                selectedDayIndex = position;
                //当前选中的是第几天的数据,如果位置为第一天则只能从当前时间开始展示，
                if (datePicker.getData().size() == dayCount && position == 0 && baseDate.getHours() > startHour && minuteOffset != 1440) {
                    sHour = baseDate.getHours();

                }
                hourPicker.setData(getHourRange(sHour, eHour));
                hourPicker.setSelectedItemPosition(0);

                int currentItemPosition = 0;
                // Only the first date position can start minutes at baseDate's minute; every other
                // date keeps 0 and gets 00..59.
                if (position == 0 && startHour <= sHour && Integer.parseInt(hourPicker.getData().get(0).toString()) == baseDate.getHours()) {
                    if (minuteOffset != 1440) {
                        currentItemPosition = baseDate.getMinutes();
                    }
                }
                // The empty branch keeps the computed start. Otherwise, when the date list was
                // shortened or the minute is within the lead at the start hour, position 0 starts
                // at the lead if it is under 60.
                if (datePicker.getData().size() == dayCount && !(sHour == startHour && currentItemPosition <= minuteOffset)) {

                } else {
                    if (position == 0 && minuteOffset != 1440) {
                        currentItemPosition = minuteOffset < 60 ? minuteOffset : 0;
                    }
                }
                minutePicker.setData(getMinuteRange(currentItemPosition, 60));

                minutePicker.setSelectedItemPosition(0);
                break;
            // Only the first hour of the first date is narrowed; any other hour gets the full
            // 00..59.
            case R.id.center:

                if (selectedDayIndex == 0 && position == 0 && minuteOffset != 1440 && baseDate.getHours() > startHour) {
                    int i = baseDate.getHours();
                    sHour = i;
                }

                int itemPosition = 0;
                if (selectedDayIndex == 0 && position == 0 && startHour <= sHour && Integer.parseInt(hourPicker.getData().get(0).toString()) == baseDate.getHours() && minuteOffset != 1440) {
                    itemPosition = baseDate.getMinutes();
                }

                // When the list was shortened, index 0 is no longer the base day, yet this still
                // applies the lead start for selectedDayIndex 0.
                if (position == 0 && (datePicker.getData().size() != dayCount || (sHour == startHour && itemPosition <= minuteOffset))) {
                    if (selectedDayIndex == 0 && minuteOffset != 1440) {
                        itemPosition = minuteOffset < 60 ? minuteOffset : 0;
                    } else {
                        itemPosition = 0;
                    }

                }

                minutePicker.setData(getMinuteRange(itemPosition, 60));
                minutePicker.setSelectedItemPosition(0);
                break;
            default:
                break;
        }
    }

    /**
     * Example: getHourRange(9, 20) yields "09" to "19", so the end hour itself is never offered.
     */
    public List<String> getHourRange(int min, int max) {
        List<String> result = new ArrayList<>();

        for (int i = min; i < max; i++) {
            if (i > 9) {
                result.add(String.valueOf(i));
            } else {
                result.add("0" + i);
            }
        }
        return result;
    }

    /**
     * Builds dayCount labels, minus a dropped first day, each at baseDate plus i days. The today
     * and tomorrow suffixes are matched against baseTime without the lead, so a lead that crosses
     * midnight labels index 0 "(明天)".
     */
    public List<String> getDateLabels() {
        List<String> result = new ArrayList<>();
        String today = TimeUtil.format(baseTime, "yyyy-MM-dd");
        String tomorrow = TimeUtil.format(baseTime + MILLIS_PER_DAY, "yyyy-MM-dd");
        for (int i = 0; i < dayCount; i++) {

            long dayTime = baseDate.getTime() + ((long) MILLIS_PER_DAY * i);

            Date currentDate = new Date(dayTime);
            // The first day is dropped when the earliest deliverable time is already past the end
            // of that day's window or within its end hour, which the hour wheel never offers. A
            // lead of 1440 minutes (a whole day) is exempt. When a day is
            // dropped, the list has dayCount - 1 entries, and the size == dayCount checks
            // elsewhere rely on this to tell whether index 0 is still the base day.
            if (i == 0 && (baseDate.getTime() > endDate.getTime() || baseDate.getHours() >= endHour) && minuteOffset != 1440) {
                continue;
            }
            String currentDateTime = TimeUtil.format(dayTime, "yyyy-MM-dd");
            if (currentDateTime.equals(today)) {
                result.add(dateFormat.format(currentDate) + "(今天)");
            } else if (currentDateTime.equals(tomorrow)) {
                result.add(dateFormat.format(currentDate) + "(明天)");
            } else {
                // Days past tomorrow show their weekday name through the "(E)" pattern.
                result.add(weekdayFormat.format(currentDate));
            }
        }

        return result;
    }
}
