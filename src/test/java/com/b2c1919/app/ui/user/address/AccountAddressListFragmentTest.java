/*
 * Exercises the account's address list end to end. Two addresses are added through the form, one
 * is edited and one deleted, and each step is checked both in the shown list and on the server
 * through consignees(). Each new-address form gets its location from pickOnMap, which drives the
 * map picker through its address search, city list and city search before choosing a place and
 * passing the map's result intent back to the form. views walks the view tree for shown views by
 * id, so rows and labels are read in layout order. A random mobile number gives each run a new
 * account, so the later counts assume an account that starts with no addresses.
 */
package com.b2c1919.app.ui.user.address;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.b2c1919.app.R;
import com.b2c1919.app.TestApplication;
import com.b2c1919.app.model.AddressModel;
import com.b2c1919.app.model.SmsModel;
import com.b2c1919.app.model.UserModel;
import com.b2c1919.app.model.entity.AddressNewInfo;
import com.b2c1919.app.ui.address.AddressPickerActivityTest;
import com.b2c1919.app.ui.address.AddressSearchListAdapter;
import com.b2c1919.app.ui.address.AddressSearchListFragment;
import com.b2c1919.app.ui.address.CityListSearchAdapter;
import com.b2c1919.app.ui.address.SelectAddressMapActivity;
import com.b2c1919.app.ui.home.FragmentParentActivity;
import com.baidu.mapapi.map.MapView;

import unnamed.LocationCache2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AccountAddressListFragmentTest {

    /** The shown views with this id, in layout order. */
    static List<View> views(View root, int id) {
        // Pre-order walk: a view is added if its id matches and it is shown, then its children are
        // searched. Hidden views are left out, so the result becomes empty when a panel closes,
        // which the hotSidebar checks rely on.
        List<View> found = new ArrayList<>();
        if (root.getId() == id && root.isShown()) found.add(root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) found.addAll(views(((ViewGroup) root).getChildAt(i), id));
        }
        return found;
    }

    static List<String> consignees() {
        List<String> names = new ArrayList<>();
        // Makes one blocking server request per call; names come back in server order and
        // duplicates are kept.
        for (AddressNewInfo a : AddressModel.getAllAddress().blockingFirst().data) names.add(a.consigneeName);
        return names;
    }

    /** Picks the first place that the map screen lists and hands it back to the form. */
    static void pickOnMap(FragmentParentActivity form) throws Exception {
        form.findViewById(R.id.new_address_destination).performClick();
        // The form starts the map activity asynchronously, so the test peeks until the intent
        // exists and only then takes it.
        TestApplication.waitFor(() -> shadowOf(form).peekNextStartedActivity() != null);
        Intent mapIntent = shadowOf(form).getNextStartedActivity();
        assertEquals(SelectAddressMapActivity.class.getName(), mapIntent.getComponent().getClassName());
        // Built from the captured intent, so the map screen receives exactly what the form sent.
        SelectAddressMapActivity map = Robolectric.buildActivity(SelectAddressMapActivity.class, mapIntent).setup().get();
        View root = map.getWindow().getDecorView();
        // A shown title view is taken as the sign that the map screen has laid out its content.
        TestApplication.waitFor(() -> !views(root, R.id.title).isEmpty());
        // the first tap on the search field opens the address search
        map.findViewById(R.id.search_input).performClick();
        TestApplication.waitFor(() -> map.getSupportFragmentManager().findFragmentByTag(AddressSearchListFragment.class.getSimpleName()) != null);
        // Back leaves the address search, so the next steps start from the plain map again.
        map.onBackPressed();
        // the city label opens the city list over the map, and closes it again
        map.findViewById(R.id.city_text).performClick();
        // The sidebar counts as open only once a hotSidebar view is shown, because views skips
        // hidden ones.
        TestApplication.waitFor(() -> !views(root, R.id.hotSidebar).isEmpty());
        Thread.sleep(1100); // the label drops a second tap within a second
        map.findViewById(R.id.city_text).performClick();
        TestApplication.waitFor(() -> views(root, R.id.hotSidebar).isEmpty());
        // a city that the city search finds becomes the map's city, and the list closes
        Thread.sleep(1100);
        // The pause before this tap keeps it outside the label's one-second window from the
        // previous tap.
        map.findViewById(R.id.city_text).performClick();
        TestApplication.waitFor(() -> !views(root, R.id.hotSidebar).isEmpty());
        ((EditText) map.findViewById(R.id.search_input)).setText("深");
        // The list lookup can return null before the search adapter is attached, so it is
        // null-checked before its children are counted.
        TestApplication.waitFor(() -> AddressPickerActivityTest.list(root, CityListSearchAdapter.class) != null
                && AddressPickerActivityTest.list(root, CityListSearchAdapter.class).getChildCount() > 0);
        // The default uncaught-exception handler is swapped for one that records, so a crash
        // thrown by the tap on the city row is caught by the assertion below instead of being
        // lost. The previous handler is restored right after the click.
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler handler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        ((View) AddressPickerActivityTest.list(root, CityListSearchAdapter.class).getChildAt(0).findViewById(R.id.title).getParent()).performClick();
        Thread.setDefaultUncaughtExceptionHandler(handler);
        // An empty list prints as "[]", so a recorded exception shows up in the failure message.
        assertEquals("[]", crashes.toString());
        // The tapped first result was 深圳, and it must now be the map's city label.
        assertEquals("深圳", ((TextView) map.findViewById(R.id.city_text)).getText().toString());
        TestApplication.waitFor(() -> views(root, R.id.hotSidebar).isEmpty());
        // the map centres on 深圳, where 搜索地址 finds the city itself
        TestApplication.waitFor(() -> ((MapView) map.findViewById(R.id.map_view)).getMap().getMapStatus().target.latitude < 23);
        map.findViewById(R.id.search_input).performClick();
        TestApplication.waitFor(() -> map.getSupportFragmentManager().findFragmentByTag(AddressSearchListFragment.class.getSimpleName()) != null);
        // The search fragment's own input is used here, not the one on the map screen.
        View search = map.getSupportFragmentManager().findFragmentByTag(AddressSearchListFragment.class.getSimpleName()).getView();
        ((EditText) search.findViewById(R.id.search_input)).setText("深圳");
        TestApplication.waitFor(() -> AddressPickerActivityTest.list(search, AddressSearchListAdapter.class).getChildCount() > 0);
        // Tapping a result must finish the picker with RESULT_OK and a result intent, which the
        // next line checks.
        AddressPickerActivityTest.list(search, AddressSearchListAdapter.class).getChildAt(0).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(map).getResultCode());
        // Hands the map's result intent to the form under the form's original request intent, as
        // its onActivityResult would get it.
        shadowOf(form).receiveResult(mapIntent, Activity.RESULT_OK, shadowOf(map).getResultIntent());
    }

    @Test
    public void addTwoEditOneDeleteOne() throws Exception {
        // nanoTime % 10000 plus 10000, with the first character dropped, pads to four digits: 37
        // becomes 10037, then "0037", giving the number 13700000037.
        String mobile = "1370000" + (System.nanoTime() % 10000 + 10000 + "").substring(1);
        SmsModel.sendQuickLoginCode(mobile).blockingFirst();
        // The code the server issued is read back from the server, so the quick login needs no
        // real SMS.
        assertTrue(UserModel.quickLogin(mobile, TestApplication.server().smsCode(mobile)).blockingFirst().isOk());
        // where the Kuaihe home put the user once located
        LocationCache2.getInstance().setLatLng(30.6574, 104.0657);
        // as the account screen's address row opens it
        Intent intent = new Intent().putExtra("KEY_FRAGMENT", AccountAddressListFragment.class);
        // Rows are searched from the decor view of this list activity, which stays alive while the
        // forms open on top of it.
        FragmentParentActivity list = Robolectric.buildActivity(FragmentParentActivity.class, intent).setup().get();
        View listRoot = list.getWindow().getDecorView();

        // Each pass adds one address through a new form and waits until the list and the server
        // agree on it.
        for (String name : new String[]{"张先生", "王女士"}) {
            // The new-address entry is found by its text among the shown title views; get() throws
            // if no such entry is shown.
            views(listRoot, R.id.title).stream()
                    .filter(v -> "新增收货地址".equals(((TextView) v).getText().toString())).findFirst().get().performClick();
            FragmentParentActivity form = Robolectric.buildActivity(FragmentParentActivity.class,
                    shadowOf(list).getNextStartedActivity()).setup().get();
            pickOnMap(form);
            ((EditText) form.findViewById(R.id.new_address_mobile)).setText("13900001111");
            ((EditText) form.findViewById(R.id.new_address_door_number)).setText("2号");
            form.findViewById(R.id.add_label).performClick();
            // The first save is attempted before a consignee name is entered, so the form must
            // refuse it with a toast.
            TestApplication.waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
            assertEquals("请填写收货人姓名", ShadowToast.getTextOfLatestToast());
            ((EditText) form.findViewById(R.id.new_address_consignee_name)).setText(name);
            Thread.sleep(1500); // the save button drops a second tap within a second
            form.findViewById(R.id.add_label).performClick();
            // A finishing form means the save went through; the list must then show one row per
            // server address and include the new name.
            TestApplication.waitFor(form::isFinishing);
            TestApplication.waitFor(() -> views(listRoot, R.id.recipient_text).size() == consignees().size()
                    && consignees().contains(name));
        }

        // the first row's "编辑" opens the form with the address
        TextView edit = (TextView) views(listRoot, R.id.default_view).get(0);
        assertEquals("编辑", edit.getText().toString());
        // The first row's recipient becomes the name the edit form is expected to show.
        String first = ((TextView) views(listRoot, R.id.recipient_text).get(0)).getText().toString();
        edit.performClick();
        TestApplication.waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        FragmentParentActivity form = Robolectric.buildActivity(FragmentParentActivity.class,
                shadowOf(list).getNextStartedActivity()).setup().get();
        EditText nameEdit = form.findViewById(R.id.new_address_consignee_name);
        // The form opens prefilled, so the name field must hold the first row's consignee.
        assertEquals(first, nameEdit.getText().toString());
        nameEdit.setText("赵先生");
        form.findViewById(R.id.add_label).performClick();
        TestApplication.waitFor(form::isFinishing);
        // Editing replaces the old name rather than adding an address, so the server still holds
        // two.
        TestApplication.waitFor(() -> consignees().contains("赵先生") && !consignees().contains(first));
        assertEquals(2, consignees().size());

        // the row's "删除" asks, and its delete button removes the address
        TestApplication.waitFor(() -> ((TextView) views(listRoot, R.id.recipient_text).get(0)).getText().length() > 0);
        String deleted = ((TextView) views(listRoot, R.id.recipient_text).get(0)).getText().toString();
        TextView delete = (TextView) views(listRoot, R.id.tag_view).get(0);
        assertEquals("删除", delete.getText().toString());
        delete.performClick();
        // The confirmation dialog appears asynchronously after the tap.
        TestApplication.waitFor(() -> ShadowDialog.getLatestDialog() != null);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("删除", dialog.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // The row must disappear from both the server and the shown list.
        TestApplication.waitFor(() -> consignees().size() == 1 && views(listRoot, R.id.recipient_text).size() == 1);
        assertFalse(consignees().contains(deleted));
    }
}
