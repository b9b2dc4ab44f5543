/*
 * Collects a user's personal details on one form. Option lists passed to newInstance fill
 * bottom-sheet pickers, a contact picked from the phone book fills the name and phone, and a
 * province, city and district picker fills the address block. Every text view and edit field
 * streams its changes into a ContactAddressViewModel, which also takes the key of each chosen
 * option, sends back field errors and a submit-enabled flag, and performs the submit. An
 * AddressEditPresenter is shared with a child AddressPickPagerFragment, and the picked address
 * comes back through an AddressPickPagerEvent. Presenters are created in onAttach and views are
 * found in onCreateView; streams and clicks are wired in onViewCreated, and a successful submit
 * pops this fragment and posts a WhiteBarUserInfoEvent.
 */
package com.b2c1919.app.ui.order.whitebar;

import android.Manifest;
import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.event.AddressPickPagerEvent;
import com.b2c1919.app.event.WhiteBarUserInfoEvent;
import com.b2c1919.app.model.entity.AddressInfo;
import com.b2c1919.app.ui.base.BaseEventFragment;
import com.b2c1919.app.ui.user.address.AddressPickPagerFragment;
import com.b2c1919.app.widget.Toolbar;
import com.biz.util.RxUtil;
import com.biz.util.ToastUtils;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import unnamed.ContactAddressViewModel;
import unnamed.AddressEditPresenter;

public class WhiteBarUserInfoFragment extends BaseEventFragment {

    /**
     * Param keys passed to presenter.putParam together with the chosen option's key;
     * showOptionsDialog also compares against them to choose which text view shows the option's
     * label.
     */
    public static final String MONTHLY_INCOME = "monthlyIncome";
    public static final String EDUCATION_BACKGROUND = "educationBackground";
    public static final String DEGREE = "degree";
    public static final String TRADE = "trade";
    public static final String OCCUPATION = "occupation";
    public static final String DWELLING_CONDITION = "dwellingCondition";
    public static final String DUTY = "duty";
    public static final String JOB_TITLE = "jobTitle";

    /**
     * Request code for the phone-book pick; onActivityResult acts only on this code.
     */
    public static final int REQUEST_CODE_PICK_CONTACT = 1;
    // DATA
    private List<Map<String, String>> monthlyIncomeOptions;
    /**
     * Option lists for the pickers, each entry a map whose "key" entry goes to the presenter and
     * whose "value" entry is shown. A list stays null when newInstance got it null or empty, and
     * its click handler then opens nothing.
     */
    private List<Map<String, String>> educationOptions;
    private List<Map<String, String>> degreeOptions;
    private List<Map<String, String>> tradeOptions;
    private List<Map<String, String>> occupationOptions;
    private List<Map<String, String>> dwellingOptions;
    private List<Map<String, String>> dutyOptions;
    private List<Map<String, String>> jobTitleOptions;
    private List<Map<String, String>> relationshipOptions;
    /**
     * Same role as the param keys above, for the relationship picker.
     */
    public static final String RELATIONSHIP = "relationship";

    /**
     * Row views serve only as click targets; bindClicks gives each one its handler.
     */
    private LinearLayout addressRow;
    private LinearLayout relationshipRow;
    private TextView contactPhoneText;
    private TextView contactNameText;
    private LinearLayout contactRow;
    private TextView monthlyIncomeText;
    private View monthlyIncomeRow;
    private TextView educationText;
    private LinearLayout educationRow;
    private View heightRow;
    private TextView degreeText;
    private View degreeRow;
    private TextView tradeText;
    private View incomeRow;
    private TextView occupationText;
    private View dwellingRow;
    private TextView dwellingText;
    private View dutyRow;
    private TextView dutyText;
    private View dutyRow2;
    private TextView jobTitleText;
    private TextView submitButton;
    private Toolbar toolbar;
    private TextView relationshipText;
    /**
     * Created in onAttach; receives every field's text stream, option keys and region ids, and
     * drives the field errors, the submit button and the submit itself.
     */
    private ContactAddressViewModel presenter;
    /**
     * Loads provinces and holds the address chosen in the child picker fragment, which is handed
     * this same instance.
     */
    private AddressEditPresenter addressPicker;
    // FRAGMENT
    private AddressPickPagerFragment addressPickFragment;
    // BIND CONTENT
    private TextView addressText;
    private EditText streetEdit;
    private TextView provinceText;
    private TextView districtText;
    private View addressInfoGroup;
    private EditText emailEdit;
    private View contactInfoGroup;
    private EditText remarkEdit;
    private EditText nameEdit;
    private EditText phoneEdit;
    private EditText detailAddressEdit;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Only finds views and sets up the toolbar; streams and clicks are bound later in
        // onViewCreated, which relies on every field found here being non-null.
        View rootView = inflater.inflate(R.layout.fragment_white_bar_whitebar_user_info, container, false);
        rootView.setBackgroundColor(getColor(com.biz.http.R.color.color_background));

        // The view ids, not the field names, decide which on-screen item each field drives; for
        // example occupationText is the view with id item_dwellingcondition_textview, and
        // jobTitleText is item_residence_textview.
        contactRow = (LinearLayout) rootView.findViewById(R.id.user_info_contact_item);
        contactNameText = (TextView) rootView.findViewById(R.id.item_name_textview);
        contactInfoGroup = rootView.findViewById(R.id.user_info_contact_group);
        relationshipRow = (LinearLayout) rootView.findViewById(R.id.user_info_relationship_item);
        relationshipText = (TextView) rootView.findViewById(R.id.item_relationshipname_textview);

        addressRow = (LinearLayout) rootView.findViewById(R.id.user_info_address_item);
        educationRow = (LinearLayout) rootView.findViewById(R.id.user_info_education_item);
        heightRow = rootView.findViewById(R.id.user_info_height_item);
        monthlyIncomeRow = rootView.findViewById(R.id.user_info_monthlyincome_item);
        degreeRow = rootView.findViewById(R.id.user_info_degree_item);
        incomeRow = rootView.findViewById(R.id.user_info_income_item);
        dwellingRow = rootView.findViewById(R.id.user_info_dwellingcondition_item);
        dutyRow = rootView.findViewById(R.id.user_info_duty_item);
        dutyRow2 = rootView.findViewById(R.id.user_info_duty_item2);

        monthlyIncomeText = (TextView) rootView.findViewById(R.id.item_monthlyincome_textview);
        educationText = (TextView) rootView.findViewById(R.id.item_education_textview);
        degreeText = (TextView) rootView.findViewById(R.id.item_degree_textview);
        tradeText = (TextView) rootView.findViewById(R.id.item_income_textview);
        occupationText = (TextView) rootView.findViewById(R.id.item_dwellingcondition_textview);
        dwellingText = (TextView) rootView.findViewById(R.id.item_duty_textview);
        dutyText = (TextView) rootView.findViewById(R.id.item_title_textview);
        jobTitleText = (TextView) rootView.findViewById(R.id.item_residence_textview);
        submitButton = (TextView) rootView.findViewById(R.id.profile_submit);
        toolbar = (Toolbar) rootView.findViewById(R.id.layout_toolbar);
        contactPhoneText = (TextView) rootView.findViewById(R.id.item_phone_number_textview);

        provinceText = (TextView) rootView.findViewById(R.id.item_province_name_textview);
        addressText = (TextView) rootView.findViewById(R.id.item_address_textview);
        districtText = (TextView) rootView.findViewById(R.id.item_area_name_textview);
        streetEdit = (EditText) rootView.findViewById(R.id.item_street_textview);
        addressInfoGroup = rootView.findViewById(R.id.user_info_address_group);
        emailEdit = (EditText) rootView.findViewById(R.id.item_email_textview);
        remarkEdit = (EditText) rootView.findViewById(R.id.item_remark_textview);
        nameEdit = (EditText) rootView.findViewById(R.id.item_company_name_textview);
        phoneEdit = (EditText) rootView.findViewById(R.id.item_company_phone_textview);
        detailAddressEdit = (EditText) rootView.findViewById(R.id.item_company_addrss_textview);

        toolbar.setTitle(R.string.text_user_info);
        // The back arrow pops this fragment off the back stack at once.
        toolbar.setNavigationOnClickListener(this::onNavigateBack);
        return rootView;
    }

    public void onNavigateBack(View view) {
        getFragmentManager().popBackStackImmediate();
    }

    /**
     * Makes the host window resize when the soft keyboard opens, then creates both presenters and
     * passes each to initViewModel. onAttach runs before onViewCreated, so the presenters exist by
     * the time streams are bound to them.
     */
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        ((Activity) context).getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        presenter = new ContactAddressViewModel(this);
        addressPicker = new AddressEditPresenter(this);
        initViewModel(presenter);
        initViewModel(addressPicker);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The arguments hold every list, on a fresh start and after re-creation alike, so they are
        // read after the saved state.
        if (savedInstanceState != null) {
            // for ui param from savedInstanceState
            if(savedInstanceState.containsKey("KEY_RELATIONSHIPS")){
                // Only the relationship and monthly-income lists are looked up in saved state; the
                // unchecked cast expects each stored value to be a list of maps.
                relationshipOptions =(List<Map<String, String>>) savedInstanceState.getSerializable("KEY_RELATIONSHIPS");
            }
            if(savedInstanceState.containsKey("KEY_MONTHLYINCOMES")){
                monthlyIncomeOptions =(List<Map<String, String>>) savedInstanceState.getSerializable("KEY_MONTHLYINCOMES");
            }
        }
        // Each list is taken only when its key exists; newInstance leaves a key out for a null or
        // empty list, so that field stays null or keeps a value from saved state.
        if (getArguments() != null) {
            if(getArguments().containsKey("KEY_RELATIONSHIPS")){
                relationshipOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_RELATIONSHIPS");
            }
            if(getArguments().containsKey("KEY_MONTHLYINCOMES")){
                monthlyIncomeOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_MONTHLYINCOMES");
            }
            if(getArguments().containsKey("KEY_EDUCATION")){
                educationOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_EDUCATION");
            }
            if(getArguments().containsKey("KEY_DEGREES")){
                degreeOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_DEGREES");
            }
            if(getArguments().containsKey("KEY_TRADES")){
                tradeOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_TRADES");
            }
            if(getArguments().containsKey("KEY_OCCUPATIONS")){
                occupationOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_OCCUPATIONS");
            }
            if(getArguments().containsKey("KEY_DWELLINGCONDITIONS")){
                dwellingOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_DWELLINGCONDITIONS");
            }
            if(getArguments().containsKey("KEY_DUTIES")){
                dutyOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_DUTIES");
            }
            if(getArguments().containsKey("KEY_JOB")){
                jobTitleOptions = (List<Map<String, String>>) getArguments().getSerializable("KEY_JOB");
            }
        }
        // to model
        presenter.setContactName(RxUtil.textChanges(contactNameText).skip(1));
        // These streams, like the contact-name one above, go to presenter setters, and skip(1)
        // drops the first emission of each. The pairing decides which model field each view fills,
        // e.g. monthlyIncomeText feeds setContactIdentity and dwellingText feeds setProvinceName.
        // Labels set by showOptionsDialog reach the presenter through these same streams.
        presenter.setContactPhone(RxUtil.textChanges(contactPhoneText).skip(1));
        presenter.setContactRelation(RxUtil.textChanges(relationshipText).skip(1));
        presenter.setContactIdentity(RxUtil.textChanges(monthlyIncomeText).skip(1));
        presenter.setContactRemark(RxUtil.textChanges(educationText).skip(1));
        presenter.setContactEmail(RxUtil.textChanges(degreeText).skip(1));
        presenter.setContactAddressSource(RxUtil.textChanges(tradeText).skip(1));
        presenter.setContactCompany(RxUtil.textChanges(occupationText).skip(1));
        presenter.setProvinceName(RxUtil.textChanges(dwellingText).skip(1));
        presenter.setCityName(RxUtil.textChanges(dutyText).skip(1));
        presenter.setDistrictName(RxUtil.textChanges(jobTitleText).skip(1));
        presenter.setCompanyName(RxUtil.textChanges(emailEdit).skip(1));
        presenter.setDetailAddress(RxUtil.textChanges(remarkEdit).skip(1));
        presenter.setLiveAddress(RxUtil.textChanges(nameEdit).skip(1));
        // The address line passes through updateRegion, so each new address text first pushes the
        // picked region into the presenter and then goes on unchanged as the contact note.
        presenter.setContactNote(RxUtil.textChanges(addressText).skip(1).map(this::updateRegion));

        // These three edit fields skip the setters; their streams go straight to consumers taken
        // from the presenter.
        bindUi(RxUtil.textChanges(streetEdit).skip(1), presenter.idNumberConsumer());
        bindUi(RxUtil.textChanges(phoneEdit).skip(1), presenter.commZipConsumer());
        bindUi(RxUtil.textChanges(detailAddressEdit).skip(1), presenter.liveZipConsumer());
        bindClicks();
        // Runs only after every stream above has been handed to the presenter.
        presenter.bindSubscriptions();
    }

    /**
     * Map step of the address-text stream. When addressPicker holds a picked address, its cityId,
     * province and district go to presenter.putRegion; with no address the text just passes
     * through. onEventMainThread sets addressText after a pick, so each pick leads here and then
     * into setContactNote.
     */
    public String updateRegion(String address) throws Exception {
        if (addressPicker.getAddress() != null) {
            presenter.putRegion(addressPicker.getAddress().cityId, addressPicker.getAddress().province, addressPicker.getAddress().district);
        }
        return address;
    }

    private void bindClicks() {
        // The handler bound to each view, not the view's name, decides what a click does. The
        // submit button runs onAddressClick, which submits; the education row runs onSubmitClick,
        // which opens the address picker; the address row opens the monthly-income options.
        bindUi(RxUtil.click(contactRow), this::onContactsClick);
        bindUi(RxUtil.click(submitButton), this::onAddressClick);
        bindUi(RxUtil.click(educationRow), this::onSubmitClick);
        bindUi(RxUtil.click(addressRow), this::onMonthlyIncomeClick);
        bindUi(RxUtil.click(relationshipRow), this::onRelationshipClick);
        bindUi(RxUtil.click(heightRow), this::onEducationClick);
        bindUi(RxUtil.click(monthlyIncomeRow), this::onDegreeClick);
        bindUi(RxUtil.click(degreeRow), this::onTradeClick);
        bindUi(RxUtil.click(incomeRow), this::onOccupationClick);
        bindUi(RxUtil.click(dwellingRow), this::onDwellingClick);
        bindUi(RxUtil.click(dutyRow), this::onDutyClick);
        bindUi(RxUtil.click(dutyRow2), this::onJobTitleClick);
        // Presenter error streams show up as setError on text views: contactError on the contact
        // phone text, phoneError on the relationship text and relationError on the monthly-income
        // text. canSubmit toggles the submit button.
        bindData(presenter.contactError, this::setContactPhoneError);
        bindData(presenter.phoneError, this::setRelationshipError);
        bindData(presenter.relationError, this::setMonthlyIncomeError);
        bindData(presenter.canSubmit, this::setSubmitEnabled);
    }

    /**
     * Hides the keyboard, then asks for contact-read permission; the answer arrives in
     * onContactPermissionResult.
     */
    public void onContactsClick(Object click) throws Exception {
        dismissKeyboard();
        rxPermission.request(Manifest.permission.READ_CONTACTS).subscribe(this::onContactPermissionResult);
    }


    /**
     * On denial, shows a toast and stops. On grant, opens the system picker over phone entries, so
     * the returned URI points at one phone row, which onActivityResult reads under
     * REQUEST_CODE_PICK_CONTACT.
     */
    public void onContactPermissionResult(Boolean permitGranted) throws Exception {
        if (!permitGranted) {
            ToastUtils.showLong(getActivity(), getString(com.biz.http.R.string.text_error_permission));
            return;
        }
        startActivityForResult(new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI), REQUEST_CODE_PICK_CONTACT);
        // Slide animation for the picker activity, applied right after it starts.
        getActivity().overridePendingTransition(R.anim.slide_in_from_right, R.anim.slide_out_to_left);
    }

    /**
     * Submits through the presenter, with onSubmitSuccess as the only callback given here.
     */
    public void onAddressClick(Object click) throws Exception {
        dismissKeyboard();
        presenter.submit(this::onSubmitSuccess);
    }

    /**
     * Hides progress and pops this fragment, then posts WhiteBarUserInfoEvent, so the event goes
     * out after the form has left the back stack.
     */
    public void onSubmitSuccess() throws Exception {
        setProgressVisible(false);
        getFragmentManager().popBackStackImmediate();
        EventBus.getDefault().post(new WhiteBarUserInfoEvent());
    }

    /**
     * Shows progress before loading provinces; either callback hides it again, showAddressPicker
     * on success and onSubmitError on failure.
     */
    public void onSubmitClick(Object click) throws Exception {
        dismissKeyboard();
        setProgressVisible(true);
        addressPicker.loadProvinces(this::showAddressPicker, this::onSubmitError);
    }

    /**
     * The province list argument is not read here; the picker fragment gets its data through the
     * shared addressPicker. The first call adds the fragment into R.id.fl_content, tagged with its
     * class name, and later calls show that same instance instead of adding another.
     */
    public void showAddressPicker(List provinceList) throws Exception {
        setProgressVisible(false);
        if (addressPickFragment != null) {
            // commitAllowingStateLoss lets the transaction go through even after the host has
            // saved its state, accepting that such a change may be lost on re-creation.
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_vertical_in, 0)
                    .show(addressPickFragment)
                    .commitAllowingStateLoss();
        } else {
            addressPickFragment = new AddressPickPagerFragment();
            addressPickFragment.setAddressPresenter(addressPicker);
            getChildFragmentManager()
                    .beginTransaction()
                    .setCustomAnimations(R.anim.slide_vertical_in, 0)
                    .add(R.id.fl_content, addressPickFragment, AddressPickPagerFragment.class.getName())
                    .commitAllowingStateLoss();
        }
    }

    /**
     * Hides progress and shows the throwable's message through the base class's error().
     */
    public void onSubmitError(Throwable throwable) throws Exception {
        setProgressVisible(false);
        error(throwable.getMessage());
    }

    /**
     * Opens only when the list has entries; the trimmed current label is passed as the preselected
     * value, so the adapter can mark the current choice.
     */
    public void onMonthlyIncomeClick(Object click) throws Exception {
        if ((monthlyIncomeOptions != null) && (monthlyIncomeOptions.size() != 0)) {
            String currentMonthlyIncome = monthlyIncomeText.getText().toString().trim();
            showOptionsDialog(monthlyIncomeOptions, TextUtils.isEmpty(currentMonthlyIncome) ? "" : currentMonthlyIncome, MONTHLY_INCOME);
        }
    }
    /**
     * Same pattern for relationships; the check uses size() while the handlers below use
     * isEmpty(), which test the same thing.
     */
    public void onRelationshipClick(Object click) throws Exception {
        if ((relationshipOptions != null) && (relationshipOptions.size() != 0)) {
            String currentRelationship = relationshipText.getText().toString().trim();
            showOptionsDialog(relationshipOptions, TextUtils.isEmpty(currentRelationship) ? "" : currentRelationship, RELATIONSHIP);
        }
    }
    /**
     * Each handler below repeats this pattern with its own list, text view and param key; which
     * row triggers it is set in bindClicks.
     */
    public void onEducationClick(Object click) throws Exception {
        if ((educationOptions != null) && (!educationOptions.isEmpty())) {
            String currentEducationBackground = educationText.getText().toString().trim();
            showOptionsDialog(educationOptions, TextUtils.isEmpty(currentEducationBackground) ? "" : currentEducationBackground, EDUCATION_BACKGROUND);
        }
    }

    public void onDegreeClick(Object click) throws Exception {
        if ((degreeOptions != null) && (!degreeOptions.isEmpty())) {
            String currentDegree = degreeText.getText().toString().trim();
            showOptionsDialog(degreeOptions, TextUtils.isEmpty(currentDegree) ? "" : currentDegree, DEGREE);
        }
    }

    public void onTradeClick(Object click) throws Exception {
        if ((tradeOptions != null) && (!tradeOptions.isEmpty())) {
            String currentTrade = tradeText.getText().toString().trim();
            showOptionsDialog(tradeOptions, TextUtils.isEmpty(currentTrade) ? "" : currentTrade, TRADE);
        }
    }

    public void onOccupationClick(Object click) throws Exception {
        if ((occupationOptions != null) && (!occupationOptions.isEmpty())) {
            String currentOccupation = occupationText.getText().toString().trim();
            showOptionsDialog(occupationOptions, TextUtils.isEmpty(currentOccupation) ? "" : currentOccupation, OCCUPATION);
        }
    }

    public void onDwellingClick(Object click) throws Exception {
        if ((dwellingOptions != null) && (!dwellingOptions.isEmpty())) {
            String currentDwellingCondition = dwellingText.getText().toString().trim();
            showOptionsDialog(dwellingOptions, TextUtils.isEmpty(currentDwellingCondition) ? "" : currentDwellingCondition, DWELLING_CONDITION);
        }
    }

    public void onDutyClick(Object click) throws Exception {
        if ((dutyOptions != null) && (!dutyOptions.isEmpty())) {
            String currentDuty = dutyText.getText().toString().trim();
            showOptionsDialog(dutyOptions, TextUtils.isEmpty(currentDuty) ? "" : currentDuty, DUTY);
        }
    }

    public void onJobTitleClick(Object click) throws Exception {
        if ((jobTitleOptions != null) && (!jobTitleOptions.isEmpty())) {
            String currentJobTitle = jobTitleText.getText().toString().trim();
            showOptionsDialog(jobTitleOptions, TextUtils.isEmpty(currentJobTitle) ? "" : currentJobTitle, JOB_TITLE);
        }
    }

    /**
     * Fed by presenter.contactError; a null error clears the mark, as TextView.setError does.
     */
    public void setContactPhoneError(String error) throws Exception {
        contactPhoneText.setError(error);
    }

    public void setRelationshipError(String error) throws Exception {
        relationshipText.setError(error);
    }

    public void setMonthlyIncomeError(String error) throws Exception {
        monthlyIncomeText.setError(error);
    }

    /**
     * Fed by presenter.canSubmit, so the submit button follows the presenter's validation.
     */
    public void setSubmitEnabled(Boolean enabled) throws Exception {
        submitButton.setEnabled(enabled);
    }

    /**
     * Builds a fresh bottom sheet, RecyclerView and adapter on every call, so nothing from an
     * earlier open is kept apart from the initial value passed in.
     */
    private void showOptionsDialog(List<Map<String, String>> optionList, String initialSelectedValue, final String paramKey) {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        View dialogContent = LayoutInflater.from(getContext()).inflate(R.layout.dialog_whitebar_high_risk_type, null);
        RecyclerView recyclerView = (RecyclerView) dialogContent.findViewById(R.id.rv_high_risk_types);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final WhiteBarUserInfoBottomDialogListAdapter adapter = new WhiteBarUserInfoBottomDialogListAdapter(getContext());
        adapter.setList(optionList);
        recyclerView.setAdapter(adapter);
        adapter.setListener(new WhiteBarUserInfoBottomDialogListAdapter.ItemSelectListener() {
            @Override
            public void onItemSelected(Map<String, String> option) {
                // Each option map is read for "key" and "value"; a missing entry yields null.
                // Example: choosing {key=2, value=Master} under DEGREE calls putParam("degree",
                // "2") and sets degreeText to Master, whose text stream then reaches
                // presenter.setContactEmail.
                String selectedKey = option.get("key");
                String selectedValue = option.get("value");
                presenter.putParam(paramKey, selectedKey);
                // paramKey picks the text view; a key not matched in this chain still reaches
                // putParam but changes no text.
                if (RELATIONSHIP.equals(paramKey)) {
                    relationshipText.setText(selectedValue);
                } else if (MONTHLY_INCOME.equals(paramKey)) {
                    monthlyIncomeText.setText(selectedValue);
                } else if (EDUCATION_BACKGROUND.equals(paramKey)) {
                    educationText.setText(selectedValue);
                } else if (DEGREE.equals(paramKey)) {
                    degreeText.setText(selectedValue);
                } else if (TRADE.equals(paramKey)) {
                    tradeText.setText(selectedValue);
                } else if (OCCUPATION.equals(paramKey)) {
                    occupationText.setText(selectedValue);
                } else if (DWELLING_CONDITION.equals(paramKey)) {
                    dwellingText.setText(selectedValue);
                } else if (DUTY.equals(paramKey)) {
                    dutyText.setText(selectedValue);
                } else if (JOB_TITLE.equals(paramKey)) {
                    jobTitleText.setText(selectedValue);
                }

                // Marks the choice in the adapter before the sheet closes.
                adapter.setSelectedValue(selectedValue);
                dialog.dismiss();
            }
        });
        // The initial mark is set after the listener is attached and before the sheet is shown.
        adapter.setSelectedValue(initialSelectedValue);
        dialog.setContentView(dialogContent);
        dialog.show();
    }

    /**
     * Each non-null, non-empty list is copied into an ArrayList, which is Serializable, under its
     * KEY_ bundle key. Null or empty lists leave their key out, so onViewCreated keeps that field
     * null and its picker never opens.
     */
    public static WhiteBarUserInfoFragment newInstance(
            List<Map<String, String>> relationshipOptions,
            List<Map<String, String>> monthlyIncomeOptions,
            List<Map<String, String>> educationOptions,
            List<Map<String, String>> degreeOptions,
            List<Map<String, String>> tradeOptions,
            List<Map<String, String>> occupationOptions,
            List<Map<String, String>> dwellingOptions,
            List<Map<String, String>> dutyOptions,
            List<Map<String, String>> jobTitleOptions
    ) {
        Bundle data = new Bundle();
        WhiteBarUserInfoFragment fragment = new WhiteBarUserInfoFragment();
        // The bundle is filled after setArguments; the puts still reach the fragment because it
        // keeps a reference to this same Bundle object.
        fragment.setArguments(data);

        if (relationshipOptions != null && !relationshipOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(relationshipOptions);
            data.putSerializable("KEY_RELATIONSHIPS", options);
        }
        if (monthlyIncomeOptions != null && !monthlyIncomeOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(monthlyIncomeOptions);
            data.putSerializable("KEY_MONTHLYINCOMES", options);
        }
        if (educationOptions != null && !educationOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(educationOptions);
            data.putSerializable("KEY_EDUCATION", options);
        }
        if (degreeOptions != null && !degreeOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(degreeOptions);
            data.putSerializable("KEY_DEGREES", options);
        }
        if (tradeOptions != null && !tradeOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(tradeOptions);
            data.putSerializable("KEY_TRADES", options);
        }
        if (occupationOptions != null && !occupationOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(occupationOptions);
            data.putSerializable("KEY_OCCUPATIONS", options);
        }
        if (dwellingOptions != null && !dwellingOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(dwellingOptions);
            data.putSerializable("KEY_DWELLINGCONDITIONS", options);
        }
        if (dutyOptions != null && !dutyOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(dutyOptions);
            data.putSerializable("KEY_DUTIES", options);
        }
        if (jobTitleOptions != null && !jobTitleOptions.isEmpty()) {
            ArrayList<Map<String, String>> options = new ArrayList<>(jobTitleOptions);
            data.putSerializable("KEY_JOB", options);
        }

        return fragment;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled pick, is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CODE_PICK_CONTACT:

                    Cursor cursor = null;
                    try {
                        // Reads the first row of the picked URI: the display name and number go to
                        // the contact texts, and the contact group becomes visible. No row, or any
                        // exception while reading, including one from a null result intent, ends
                        // in the same toast.
                        ContentResolver reContentResolverol = getContext().getContentResolver();
                        Uri contactData = Uri.parse(data.getDataString());
                        cursor = reContentResolverol.query(contactData, null, null, null, null);
                        if (cursor != null && cursor.moveToNext()) {
                            String username = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                            String contactPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                            // Setting these texts also feeds the name and phone streams bound to
                            // the presenter.
                            contactNameText.setText(username);
                            contactPhoneText.setText(contactPhone);
                            contactInfoGroup.setVisibility(View.VISIBLE);
                        } else {
                            ToastUtils.showShort(getContext(), R.string.contact_number_null);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtils.showShort(getContext(), R.string.contact_number_null);
                    } finally {
                        // The cursor is closed on every path, including after a failed read.
                        if (cursor != null) {
                            cursor.close();
                        }
                    }
                    break;
            }
        }
    }

    /**
     * EventBus delivers AddressPickPagerEvent here on the main thread. No field of the event is
     * read; the address comes from addressPicker, and with no address picked nothing changes.
     */
    @SuppressWarnings("unused")
    public void onEventMainThread(AddressPickPagerEvent event) {
        AddressInfo data = addressPicker.getAddress();
        if (data != null) {
            addressInfoGroup.setVisibility(View.VISIBLE);
            // Setting addressText sets off updateRegion through its stream, which pushes the
            // region ids to the presenter. Each label is formatted through its own string
            // resource.
            addressText.setText(getString(R.string.text_blank, data.cityText));
            provinceText.setText(getString(R.string.text_profile_info_school, data.provinceText));
            districtText.setText(getString(R.string.text_blank_info_live_in, data.districtText));
        }
    }
}
