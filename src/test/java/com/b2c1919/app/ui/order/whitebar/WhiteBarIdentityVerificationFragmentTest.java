/*
 * Walks a new user through opening the white bar account from the user centre, against the test
 * server. From the centre's entry it reaches the identity screen and fills the bank card form with
 * a bank picked from a list and two ID photos. It then fills the personal info form with a
 * phone-book contact, nine list choices, an area and typed fields. It checks what the server
 * stored, submits the whole application and sets a pay password in a new user centre. pickPicture
 * supplies a picked image file, and PhoneBook answers the contact queries; tearDown closes the
 * screens opened along the way.
 */
package com.b2c1919.app.ui.order.whitebar;

import static com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest.find;
import static com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.WhiteBarVerificationModel;
import com.b2c1919.app.model.entity.WhiteBarOpenStatusInfo;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragment;
import com.b2c1919.app.ui.home.usercenter.UserCenterFragmentTest;
import com.b2c1919.app.util.HttpRequest;
import com.biz.http.ResponseJson;
import com.biz.http.RestMethodEnum;
import com.bilibili.boxing_impl.ui.BoxingActivity;
import com.google.gson.reflect.TypeToken;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class WhiteBarIdentityVerificationFragmentTest {

    @After
    public void tearDown() {
        // Runs after each test, passed or failed, so screens opened through the shared helpers do
        // not carry over.
        UserCenterFragmentTest.closeScreens();
    }

    /** What the picker started by this request hands back when the system picker returns the picture. */
    public static Intent pickPicture(Intent boxing) {
        // The picker is built from the intent the screen started. The system picker it starts in
        // turn is answered with the local stubs/server/img.png file, and the picker's own result
        // intent is what the caller hands back to the screen.
        BoxingActivity picker = Robolectric.buildActivity(BoxingActivity.class, boxing).setup().get();
        shadowOf(picker).receiveResult(shadowOf(picker).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(new File("stubs/server/img.png").getAbsoluteFile())));
        return shadowOf(picker).getResultIntent();
    }

    @Test
    public void aNewUserOpensTheWhiteBarFromTheUserCentre() throws Exception {
        // The new user has no white bar account, so the centre is expected to show 未开通.
        UserCenterFragmentTest.newUser();
        FragmentParentActivity centre = UserCenterFragmentTest.open(UserCenterFragment.class);
        TestApplication.waitFor(() -> find(centre.getWindow().getDecorView(), "未开通") != null);
        tap(centre.getWindow().getDecorView(), "未开通");
        TestApplication.waitFor(() -> centre.findViewById(R.id.btn_confirm) != null);
        centre.findViewById(R.id.btn_confirm).performClick();
        // btn_confirm starts the identity screen; open hosts that started intent so the test can
        // drive it.
        FragmentParentActivity identity = UserCenterFragmentTest.open(shadowOf(centre).getNextStartedActivity());
        View bankCard = identity.findViewById(2131821300);
        TestApplication.waitFor(bankCard::isEnabled);

        // the bank card form: its submit waits for the bank and both ID photos
        bankCard.performClick();
        TestApplication.waitFor(() -> identity.findViewById(R.id.btn_submit) != null);
        View submit = identity.findViewById(R.id.btn_submit);
        ((EditText) identity.findViewById(R.id.et_name)).setText("张三");
        ((EditText) identity.findViewById(R.id.et_id_number)).setText("510104199001011234");
        ((EditText) identity.findViewById(R.id.et_card_number)).setText("6225880212345678");
        ((EditText) identity.findViewById(R.id.et_phone)).setText("13911112222");
        // ll_bank opens the bank list. The test waits for its rows, taps the first one, and then
        // waits for the list to be gone and a bank name to be filled in.
        identity.findViewById(R.id.ll_bank).performClick();
        TestApplication.waitFor(() -> identity.findViewById(2131820854) != null
                && ((RecyclerView) identity.findViewById(2131820854)).getChildCount() > 0);
        ((RecyclerView) identity.findViewById(2131820854)).getChildAt(0).performClick();
        TextView bank = identity.findViewById(R.id.tv_bank_name);
        TestApplication.waitFor(() -> bank.getText().length() > 0 && identity.findViewById(2131820854) == null);
        // With every text typed and a bank chosen but no photos yet, submit stays off.
        assertFalse(submit.isEnabled());
        // Each photo view starts the picker for a result; pickPicture runs the picker, and its
        // answer is delivered back as the result of that request.
        for (int photo : new int[]{R.id.iv_front, R.id.iv_back}) {
            identity.findViewById(photo).performClick();
            Intent boxing = shadowOf(identity).getNextStartedActivityForResult().intent;
            shadowOf(identity).receiveResult(boxing, Activity.RESULT_OK, pickPicture(boxing));
        }
        TestApplication.waitFor(submit::isEnabled);
        submit.performClick();
        View infoCard = identity.findViewById(2131821302);
        TestApplication.waitFor(infoCard::isEnabled);
        // The server's open-status data has to hold the typed card number and phone, and two card
        // pictures, one per photo.
        WhiteBarOpenStatusInfo.CardInfo card = WhiteBarVerificationModel.getWhiteBarOpenData().blockingFirst().data.cardInfo;
        assertEquals("6225880212345678", card.cardNo);
        assertEquals("13911112222", card.reservedPhone);
        assertEquals(2, card.cardPictures.size());

        // personal info: a contact from the phone book, the lists, the area and the company
        shadowOf(identity.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        Robolectric.setupContentProvider(PhoneBook.class, ContactsContract.AUTHORITY);
        infoCard.performClick();
        TestApplication.waitFor(() -> identity.findViewById(R.id.profile_submit) != null);
        View form = identity.findViewById(R.id.profile_submit).getRootView();
        View infoSubmit = identity.findViewById(R.id.profile_submit);
        // The form starts with its submit off and enables it only after everything below is
        // filled.
        assertFalse(infoSubmit.isEnabled());
        tap(form, "联系人");
        TestApplication.waitFor(() -> shadowOf(identity).peekNextStartedActivityForResult() != null);
        Intent pick = shadowOf(identity).getNextStartedActivityForResult().intent;
        // The contact picker's result is a data row URI under the contacts authority, and
        // PhoneBook answers any query on it with its single row.
        shadowOf(identity).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.parse("content://com.android.contacts/data/1")));
        // Each of the nine rows opens a dialog of options, and the first option in each is tapped.
        for (String row : new String[]{"关系", "月收入", "学历", "学位", "行业", "职业", "居住状况", "职务", "职称"}) {
            tap(form, row);
            TestApplication.waitFor(() -> ShadowDialog.getLatestDialog().isShowing());
            RecyclerView options = ShadowDialog.getLatestDialog().findViewById(R.id.rv_high_risk_types);
            ((ViewGroup) options.getChildAt(0)).getChildAt(0).performClick();
        }
        tap(form, "所在地区");
        // The area choice steps through province, city and district; each level's name is waited
        // for before it is tapped.
        for (String area : new String[]{"四川省", "成都", "锦江区"}) {
            TestApplication.waitFor(() -> find(form, area) != null);
            tap(form, area);
        }
        // each field's label: what the server stores from it, and what the user types there
        String[][] fields = {{"身份证号", "idNumber", "510104199001011234"}, {"单位名称", "companyName", "成都酒业有限公司"},
                {"通讯地址邮编", "commZip", "610016"}, {"详细地址", "detailAddress", "春熙路8号"},
                {"居住地址", "liveAddr", "成都市锦江区春熙路8号"}, {"居住地址邮编", "liveZip", "610021"}};
        // The six views are matched to their values by hint, not by id, so their order need not
        // follow fields; a view whose hint appears in no row is not typed into.
        for (int id : new int[]{R.id.item_street_textview, R.id.item_company_name_textview, R.id.item_company_phone_textview,
                R.id.item_company_addrss_textview, R.id.item_email_textview, R.id.item_remark_textview}) {
            EditText field = identity.findViewById(id);
            for (String[] labelled : fields) {
                if (labelled[0].equals(field.getHint().toString())) {
                    field.setText(labelled[2]);
                }
            }
        }
        TestApplication.waitFor(infoSubmit::isEnabled);
        infoSubmit.performClick();
        View submitAll = identity.findViewById(2131820848);
        TestApplication.waitFor(submitAll::isEnabled);
        // The open-status call is made raw into a Map, so the baseInfo entries can be read by the
        // server keys in fields' second column.
        Map<?, ?> stored = (Map<?, ?>) HttpRequest.<ResponseJson<Map<String, Object>>>builder()
                .url(R.string.api_whitebar_open_status).userId(UserModel.getInstance().getUserId()).restMethod(RestMethodEnum.REST_POST)
                .setToJsonType(new TypeToken<ResponseJson<Map<String, Object>>>() {
                }.getType()).requestPI().blockingFirst().data.get("baseInfo");
        for (String[] labelled : fields) {
            // The label is the assertion message, so a mismatch names the form field it came from.
            assertEquals(labelled[0], labelled[2], stored.get(labelled[1]));
        }
        // The whole application counts as accepted once the account status reads opened.
        submitAll.performClick();
        TestApplication.waitFor(() -> "opened".equals(WhiteBarVerificationModel.getAccountStatus().blockingFirst().data.get("accountStatus")));

        // back in the user centre the opened account asks for its pay password
        FragmentParentActivity later = UserCenterFragmentTest.open(UserCenterFragment.class);
        TestApplication.waitFor(() -> find(later.getWindow().getDecorView(), later.getString(R.string.white_bar_user_center_service_label)) != null);
        tap(later.getWindow().getDecorView(), later.getString(R.string.white_bar_user_center_service_label));
        // The pay password view is waited for; the same 246810 is typed into both entries before
        // the tap.
        TestApplication.waitFor(() -> later.findViewById(2131821304) != null);
        ((EditText) later.findViewById(2131820890)).setText("246810");
        ((EditText) later.findViewById(2131821304)).setText("246810");
        later.findViewById(2131820826).performClick();
        // The password counts as set once the account status reports havePassword true.
        TestApplication.waitFor(() -> Boolean.TRUE.equals(WhiteBarVerificationModel.getAccountStatus().blockingFirst().data.get("havePassword")));
    }

    /** The phone book with one number. */
    public static class PhoneBook extends ContentProvider {
        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A new cursor is built on each call, and the URI, projection, selection and sort
            // order are not read, so every query sees this one contact, with its number written
            // with spaces.
            MatrixCursor cursor = new MatrixCursor(new String[]{ContactsContract.Contacts.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER});
            cursor.addRow(new Object[]{"张三", "139 1111 3333"});
            return cursor;
        }

        @Override
        public boolean onCreate() {
            // setupContentProvider creates this provider; returning true reports that it started.
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        /**
         * Inserts, deletes and updates change nothing and answer with null or 0 rows.
         */
        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
