/*
 * Builds a profile-editing screen as one RecyclerView of ten rows: an avatar row first, then
 * label/value rows. onCreate sends a logged-out user to login and closes; otherwise it creates the
 * presenter, subscribes its value streams to the setter methods (which push strings into the
 * adapter), and only then asks the presenter to load the profile. The adapter's row click handlers
 * open a gender list, a date picker, a name edit box or other screens. Each choice goes to the
 * presenter with a callback; progress is shown before the request and a matching saved method
 * hides it.
 */
package com.b2c1919.app.ui.user;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputFilter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckedTextView;
import android.widget.DatePicker;
import android.widget.EditText;

import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.GenderEnum;
import com.b2c1919.app.model.entity.UserInfo;
import com.b2c1919.app.ui.base.BaseArrayListAdapter;
import com.b2c1919.app.ui.base.BaseRecyclerViewAdapter;
import com.b2c1919.app.ui.base.BaseToolbarActivity;
import com.b2c1919.app.ui.holder.AvatarViewHolder;
import com.b2c1919.app.ui.holder.BaseViewHolder;
import com.b2c1919.app.ui.holder.SettingsViewHolder;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.invoice.InVoiceListFragment;
import com.b2c1919.app.ui.user.address.AccountAddressListFragment;
import com.b2c1919.app.ui.user.fragment.BankFragment;
import com.b2c1919.app.ui.user.fragment.ChangePasswordFragment;
import com.b2c1919.app.util.LoadImageUtil;
import com.biz.http.R;
import com.biz.util.DrawableHelper;
import com.biz.util.Lists;
import com.biz.util.TimeUtil;
import com.biz.util.Utils;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.Calendar;
import java.util.Date;

import unnamed.AccountDateSetListener;
import unnamed.AccountDialogButtonListener;
import unnamed.AccountDialogClickListener;
import unnamed.AccountRunnableA;
import unnamed.AccountRunnableB;
import unnamed.AccountRunnableC;
import unnamed.AccountSectionClickListenerA;
import unnamed.AccountSectionClickListenerB;
import unnamed.AccountSectionClickListenerC;
import unnamed.AccountSectionClickListenerE;
import unnamed.AccountSectionClickListenerF;
import unnamed.AccountSectionClickListenerG;
import unnamed.AccountSectionClickListenerH;
import unnamed.AccountSectionClickListenerI;
import unnamed.AccountTextConsumerB;
import unnamed.AccountTextConsumerC;
import unnamed.AccountTextConsumerD;
import unnamed.AccountTextConsumerE;
import unnamed.AccountTextConsumerF;
import unnamed.AccountTextConsumerG;
import unnamed.AccountTextConsumerH;
import unnamed.ProfileEditPresenter;

//编辑个人信息
public class MyAccountActivity extends BaseToolbarActivity {
    /**
     * Fixed row positions that bindHolder compares against; position 0 is the only one given the
     * avatar view type.
     */
    public final static int ROW_AVATAR = 0;
    public final static int ROW_GENDER = 1;
    public final static int ROW_REAL_NAME = 2;
    public final static int ROW_PHONE = 3;
    public final static int ROW_BIRTHDAY_UNUSED = 4;
    public final static int ROW_PASSWORD_UNUSED = 5;
    public final static int ROW_BANK_UNUSED = 6;
    public final static int ROW_ADDRESS_UNUSED = 7;
    public final static int ROW_INVOICE_UNUSED = 8;
    public final static int ROW_LOGOUT_UNUSED = 9;
    RecyclerView recyclerView;
    AccountAdapter adapter;
    /**
     * Owns the profile streams and sends every update request; it stays null when onCreate returns
     * early for login.
     */
    private ProfileEditPresenter viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no logged-in user there is nothing to edit, so login starts and this activity
        // finishes before any view or presenter exists; the return stops the rest of onCreate.
        if (!UserModel.getInstance().isLogin()) {
            startLogin();
            finish();
            return;
        }
        recyclerView = new RecyclerView(this);
        setContentView(recyclerView);

        // The presenter must exist before the bindData calls below read its subjects.
        viewModel = new ProfileEditPresenter(this);
        initViewModel(viewModel);
        mToolbar.setTitle(2131363485);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter is assigned here, before the streams are bound, because every setter the
        // streams reach writes through this field.
        recyclerView.setAdapter(adapter = new AccountAdapter(getActivity()));
        recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(this)
                .colorResId(R.color.color_divider)
                .margin(Utils.dip2px(this, 16f), 0)
                .build());

        // Each presenter stream is paired with a consumer made from this activity; loadProfile
        // comes last so every subscription is in place before values are produced.
        bindData(viewModel.getNicknameOrMobileSubject(), AccountTextConsumerH.create(this));
        bindData(viewModel.getLevelSubject(), AccountTextConsumerG.create(this));
        bindData(viewModel.getMobileSubject(), AccountTextConsumerF.create(this));
        bindData(viewModel.getSexSubject(), AccountTextConsumerE.create(this));
        bindData(viewModel.getBirthdaySubject(), AccountTextConsumerD.create(this));
        bindData(viewModel.getAvatarSubject(), AccountTextConsumerC.create(this));
        viewModel.loadProfile();
    }

    public void setNickname(String nickname) throws Exception {
        adapter.setBirthday(nickname);
    }

    public void setBirthday(String birthday) throws Exception {
        adapter.setNickname(birthday);
    }

    public void setRealName(String realName) throws Exception {
        adapter.setGender(realName);
    }

    public void setPhone(String phone) throws Exception {
        adapter.setRealName(phone);
    }

    public void setGender(String phone) throws Exception {
        adapter.setPhone(phone);
    }

    /**
     * Stores the URL in the adapter, which refreshes only the avatar row at position 0.
     */
    public void setAvatarUrl(String url) throws Exception {
        adapter.setAvatarUrl(url);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Shows a single-choice list of gender strings with the stored gender pre-checked.
     */
    private void showGenderDialog() {
        int pos = 0;
        try {
            // The stored sex enum's ordinal picks the checked entry; if user info or its sex is
            // missing, the exception is caught and position 0 stays checked.
            pos = UserModel.getInstance().getUserInfo().sex.ordinal();
        } catch (Exception e) {
            e.printStackTrace();
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        SexyAdapter adapter = new SexyAdapter(getActivity());
        adapter.setList(getResources().getStringArray(2131755010));
        // The checked entry is the string at the index equal to the ordinal, so ordinal 1 checks
        // the second string in the array.
        adapter.checkedArray.put(pos, true);
        builder.setAdapter(adapter, AccountDialogClickListener.create(this));
        builder.create().show();
    }

    /**
     * Maps the tapped index to a gender: 0 to MALE, 1 to FEMALE, and any other index, such as a
     * third entry at 2, to SECRECY.
     */
    public void onGenderSelected(DialogInterface dialog, int which) {
        dialog.dismiss();

        GenderEnum sex = GenderEnum.SECRECY;
        if (which == 0) {
            sex = GenderEnum.MALE;
        } else if (which == 1) {
            sex = GenderEnum.FEMALE;
        }
        // The progress indicator stays up until onGenderSaved hides it.
        setProgressVisible(true);
        viewModel.updateGender(sex, AccountRunnableC.create(this));
    }

    public void onGenderSaved() throws Exception {
        setProgressVisible(false);
    }


    /**
     * Opens a spinner-only date picker at the given date, or at 1 January 1980 when the string is
     * null or empty (Calendar months are zero-based, so 0 is January), and returns the shown
     * dialog.
     */
    public DatePickerDialog showBirthdayPicker(String birth) {
        int year = 1980;
        int month = 0;
        int day = 1;
        Calendar calendar = Calendar.getInstance();
        if (!TextUtils.isEmpty(birth)) {
            // The string is read in yyyy-MM-dd form and the parsed value is used as epoch
            // milliseconds.
            calendar.setTime(new Date(TimeUtil.parse(birth, "yyyy-MM-dd")));
            year = calendar.get(Calendar.YEAR);
            month = calendar.get(Calendar.MONTH);
            day = calendar.get(Calendar.DAY_OF_MONTH);
        }

        DatePickerDialog.OnDateSetListener mDateSetListener =
                AccountDateSetListener.create(this);
        DatePickerDialog datePickerDialog = new DatePickerDialog(getActivity(),
                mDateSetListener, year, month, day);

        // On Lollipop and later the dialog is rebuilt with an explicit theme and replaces the one
        // created above, which is never shown.
        if (DrawableHelper.LOLLIPOP_GE) {
            datePickerDialog = new DatePickerDialog(getActivity(), 2131493019,
                    mDateSetListener, year, month, day);
        }

        datePickerDialog.getDatePicker().setCalendarViewShown(false);
        // The maximum date is now, so a birthday in the future cannot be picked.
        datePickerDialog.getDatePicker().setMaxDate(new Date().getTime());
        datePickerDialog.getDatePicker().setSpinnersShown(true);
        datePickerDialog.getDatePicker().requestLayout();
        datePickerDialog.setCancelable(true);
        datePickerDialog.show();
        return datePickerDialog;
    }

    /**
     * Only the date part is formatted, so the time of day left in the Calendar doesn't matter; for
     * example year 1990, month index 4 and day 7 become "1990-05-07".
     */
    public void onBirthdaySet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        Calendar calendar = Calendar.getInstance();
        calendar.set(Calendar.YEAR, year);
        calendar.set(Calendar.MONTH, monthOfYear);
        calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        long time = calendar.getTime().getTime();
        setProgressVisible(true);
        viewModel.updateBirthday(TimeUtil.format(time, "yyyy-MM-dd"), AccountRunnableB.create(this));
    }

    public void onBirthdaySaved() throws Exception {
        setProgressVisible(false);
    }

    /**
     * Shows an edit box pre-filled with the given text, or empty when it is null.
     */
    private void showNicknameDialog(String txt) {
        View view = View.inflate(getActivity(), 2130968703, null);
        EditText etName = (EditText) view.findViewById(2131820882);
        Button btConfirm = (Button) view.findViewById(2131821099);
        etName.setText(txt == null ? "" : txt);
        // The ten-character limit is only applied when the starting text is non-empty, so an empty
        // start has no length limit.
        if (!TextUtils.isEmpty(txt)) {
            etName.setFilters(new InputFilter[]{new InputFilter.LengthFilter(10)});
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setView(view);
        AlertDialog dialog = builder.create();
        dialog.show();
        // The listener keeps the EditText and dialog so the confirm step can read the text and
        // dismiss the dialog itself.
        btConfirm.setOnClickListener(AccountDialogButtonListener.create(this, etName, dialog));
    }

    /**
     * If Utils.checkStrZnNumEn rejects the text, the dialog stays open; only accepted text
     * dismisses it and is sent to the presenter.
     */
    public void onNicknameConfirmed(EditText etName, AlertDialog dialog, View v) {
        if (Utils.checkStrZnNumEn(this, etName.getText().toString())) {
            dialog.dismiss();
            setProgressVisible(true);
            viewModel.updateNickname(etName.getText().toString(), AccountRunnableA.create(this));
        }
    }

    public void onNicknameSaved() throws Exception {
        setProgressVisible(false);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results from started activities go to the presenter together with a consumer built from
        // this activity.
        viewModel.onActivityResult(requestCode, resultCode, data, AccountTextConsumerB.create(this));

    }

    /**
     * The URI is ignored; only the progress indicator is hidden.
     */
    public void onPhoneSaved(String mUri) throws Exception {
        setProgressVisible(false);
    }

    /**
     * The backing list is empty and the item count is fixed at 10, so rows are drawn from the
     * string fields below, not from list items.
     */
    public class AccountAdapter extends BaseRecyclerViewAdapter {
        String avatarUrl;
        String nickname;
        String birthday;
        String realName;
        String phone;
        String gender;

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            bindHolder((BaseViewHolder) holder, position);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return createHolder(viewGroup, viewType);
        }

        /**
         * Each setter stores its value and refreshes one fixed position, so only that row rebinds.
         */
        public void setAvatarUrl(String avatarUrl) {
            this.avatarUrl = avatarUrl;
            notifyItemChanged(0);
        }

        public void setPhone(String phone) {
            this.phone = phone;
            notifyItemChanged(5);
        }

        public void setRealName(String realName) {
            this.realName = realName;
            notifyItemChanged(4);
        }

        public void setBirthday(String birthday) {
            this.gender = birthday;
            notifyItemChanged(3);
        }

        public void setGender(String gender) {
            this.birthday = gender;
            notifyItemChanged(2);
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
            notifyItemChanged(1);
        }

        public AccountAdapter(Context context) {
            super(context);
            setList(Lists.newArrayList());
        }

        /**
         * Position 0 gets view type 1, which createHolder and bindHolder treat as the avatar row;
         * all other positions use the base type.
         */
        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return 1;
            }
            return super.getItemViewType(position);
        }

        @Override
        public int getItemCount() {
            return 10;
        }

        /**
         * View type 1 builds an avatar holder and loads the image from the stored user info once,
         * at creation. Every other type gets a settings holder.
         */
        public BaseViewHolder createHolder(ViewGroup viewGroup, int viewType) {
            BaseViewHolder holder;
            if (viewType == 1) {
                AvatarViewHolder avatarViewHolder = new AvatarViewHolder(inflateLayout(2130968799, viewGroup));
                holder = avatarViewHolder;
                avatarViewHolder.titleView.setText(getString(2131362666));
                UserInfo userInfo = UserModel.getInstance().getUserInfo();
                LoadImageUtil
                        .Builder()
                        .load(userInfo.getAvatar())
                        .defaultBack().build().imageOptions(0, 2130903040)
                        .displayImage(avatarViewHolder.avatarView);
                // The avatar click listener is attached once here, not in bindHolder, because this
                // holder is built only for position 0.
                avatarViewHolder.itemView.setOnClickListener(AccountSectionClickListenerI.create(this));
            } else {
                holder = new SettingsViewHolder(inflateLayout(2130968918, viewGroup));
            }
            return holder;
        }

        public void onAvatarChangeClick(View view) {
            com.b2c1919.app.util.Utils.startSingleBoxing(getActivity());
        }

        public void bindHolder(BaseViewHolder viewHolder, int position) {
            if (getItemViewType(position) == 1) {
                AvatarViewHolder avatarViewHolder = (AvatarViewHolder) viewHolder;
                // Each bind reloads the image from the avatarUrl field, replacing the one loaded
                // at creation once a URL has been set.
                LoadImageUtil
                        .Builder()
                        .load(avatarUrl)
                        .defaultBack()
                        .build()
                        .imageOptions(0, 2130903040)
                        .displayImage(avatarViewHolder.avatarView);
                avatarViewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
            } else {
                SettingsViewHolder holder = (SettingsViewHolder) viewHolder;
                // Positions 1 and 2 pass 0 and no listener; positions 3 to 9 pass -1 and a click
                // listener, and 6 to 9 show an empty value.
                holder.valueText.setTextColor(getColor(2131689531));
                if (position == ROW_GENDER) {
                    holder.bindItem(2131362892, nickname, 0, null);
                } else if (position == ROW_REAL_NAME) {
                    holder.bindItem(2131363136, birthday, 0, null);
                } else if (position == ROW_PHONE) {
                    holder.bindItem(2131363015, gender, -1, AccountSectionClickListenerH.create(this));
                } else if (position == ROW_BIRTHDAY_UNUSED) {
                    holder.bindItem(2131362863, realName, -1, AccountSectionClickListenerG.create(this));
                } else if (position == ROW_PASSWORD_UNUSED) {
                    holder.bindItem(2131362676, phone, -1, AccountSectionClickListenerF.create(this));
                } else if (position == ROW_BANK_UNUSED) {
                    holder.bindItem(2131362996, "", -1, AccountSectionClickListenerE.create(this));
                } else if (position == ROW_ADDRESS_UNUSED) {
                    holder.bindItem(2131362669, "", -1, AccountSectionClickListenerC.create(this));
                } else if (position == ROW_INVOICE_UNUSED) {
                    holder.bindItem(2131362747, "", -1, AccountSectionClickListenerB.create(this));
                } else if (position == ROW_LOGOUT_UNUSED) {
                    holder.bindItem(2131362955, "", -1, AccountSectionClickListenerA.create(this));
                }
            }
        }

        /**
         * Opens the host activity with the fragment class in the "KEY_FRAGMENT" extra.
         */
        public void onAddressClick(View v) {
            Intent intent = new Intent(getActivity(), FragmentParentActivity.class);
            intent.putExtra("KEY_FRAGMENT", AccountAddressListFragment.class);
            MyAccountActivity.this.startActivity(intent);
        }

        public void onBankClick(View v) {
            MyAccountActivity.this.startActivity(BankFragment.class);
        }

        public void onPasswordClick(View v) {
            MyAccountActivity.this.startActivity(ChangePasswordFragment.class);
        }

        public void onBirthdayClick(View v) {
            showBirthdayPicker(phone);
        }

        public void onGenderClick(View v) {
            showGenderDialog();
        }

        public void onNicknameClick(View v) {
            showNicknameDialog(gender);
        }

        public void onInvoiceClick(View v) {
            InVoiceListFragment.show(getActivity().getSupportFragmentManager(), null);
        }

    }

    /**
     * Inflates a fresh single-choice row on each getView call. Its checked state comes from
     * checkedArray and is unchecked for any position not set there.
     */
    public static class SexyAdapter extends BaseArrayListAdapter<String> {

        public SexyAdapter(Context act) {
            super(act);
        }

        @Override
        public int getCount() {
            return super.getCount();
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View cv = inflateLayout(android.R.layout.simple_list_item_single_choice, parent);
            CheckedTextView text = (CheckedTextView) cv.findViewById(android.R.id.text1);
            text.setChecked(checkedArray.get(position, false));
            text.setText(getItem(position));
            return cv;
        }
    }
}
