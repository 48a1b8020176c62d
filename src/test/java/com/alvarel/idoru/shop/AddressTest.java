/*
 * Exercises the delivery address screens for a signed-in user and checks both what the list shows
 * and what the server holds afterwards. addForm() is the shared start of every new address: it
 * opens the add form from the list and chooses a house from the sheet, leaving name and mobile to
 * the caller. addresses() filters the server snapshot by uid, so counts and fields can be checked
 * once the UI reports success.
 */
package com.alvarel.idoru.shop;

import android.view.View;

import com.alvarel.idoru.AppTest;
import com.alvarel.idoru.R;
import com.alvarel.idoru.ui.activity.AddAddressActivity;
import com.alvarel.idoru.ui.activity.AddressListActivity;
import com.alvarel.idoru.ui.activity.UpdateAddressActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Delivery addresses: list, add, edit, set default, delete; the stand-in's refusals. */
public class AddressTest extends AppTest {

    /** Opens the add form and picks the owner's second house in the sheet. */
    private static AddAddressActivity addForm(AddressListActivity list) {
        click(list, R.id.tv_send_save);
        AddAddressActivity add = next(list, AddAddressActivity.class);
        click(add, R.id.tv_address);
        View houses = sheet(add, "BuildingChangeForNoAllBottomFragmet");
        // The sheet fills only after its request returns, so the tap waits until the house row is
        // in.
        waitFor(() -> texts(houses).contains("金色家园A座1单元1101室"));
        tap(houses, "金色家园A座1单元1101室");
        return add;
    }

    @Test
    public void manageAddresses() {
        signIn(OWNER);
        AddressListActivity list = open(AddressListActivity.class);
        waitFor(() -> texts(list).contains("[默认]翠苑一区1幢1单元101室"));
        AddAddressActivity add = addForm(list);
        type(add, R.id.tv_name, "李四");
        type(add, R.id.tv_mobile, "13912345678");
        click(add, R.id.save);
        // The form finishing is the sign the save went through; the toast is read only after that.
        waitFor(add::isFinishing);
        assertEquals("添加成功", toast());
        backTo(list);
        waitFor(() -> texts(list).contains("李四"));
        // edit it
        tap(row(list.getWindow().getDecorView(), "李四"), "编辑");
        UpdateAddressActivity edit = next(list, UpdateAddressActivity.class);
        type(edit, R.id.tv_name, "李四四");
        click(edit, R.id.save);
        waitFor(edit::isFinishing);
        backTo(list);
        waitFor(() -> texts(list).contains("李四四"));
        // make it the default
        tap(row(list.getWindow().getDecorView(), "李四四"), "设为默认");
        // Making it the default moves the [默认] mark to its house.
        waitFor(() -> texts(list).contains("[默认]金色家园A座1单元1101室"));
        // delete the old one
        tap(row(list.getWindow().getDecorView(), "张伟"), "删除");
        confirmAlert();
        waitFor(() -> !texts(list).contains("张伟"));
        // Only the edited address is left, and the server must hold it as the default, with
        // is_default 1.
        List<JsonObject> saved = addresses("10001");
        assertEquals(1, saved.size());
        assertEquals("李四四", saved.get(0).get("name").getAsString());
        assertEquals(1, saved.get(0).get("is_default").getAsInt());
    }

    @Test
    public void aFirstAddressBecomesTheDefault() {
        signIn(MANAGER);
        // Saved through the API with is_default 0; the list must still mark it default because it
        // is this user's first address.
        call("addressmanage.saveReceiveAddress", "house_id", "200301", "name", "李娜", "mobile", "13800000002", "is_default", "0");
        AddressListActivity list = open(AddressListActivity.class);
        waitFor(() -> texts(list).contains("[默认]翠苑一区2幢301室"));
    }

    @Test
    public void emptyNameOrMalformedMobileIsRefused() {
        signIn(OWNER);
        AddressListActivity list = open(AddressListActivity.class);
        AddAddressActivity add = addForm(list);
        type(add, R.id.tv_mobile, "13912345678");
        click(add, R.id.save);
        // With the name left empty the form must refuse with 请输入收货人; a seven-digit mobile then
        // fails the format check.
        waitFor(() -> "请输入收货人".equals(toast()));
        type(add, R.id.tv_name, "李四");
        type(add, R.id.tv_mobile, "1391234");
        click(add, R.id.save);
        waitFor(() -> "手机号格式不正确".equals(toast()));
        assertTrue(!add.isFinishing());
        // The form stays open and the server still holds only the owner's one seeded address.
        assertEquals(1, addresses("10001").size());
    }

    /** The user's addresses on the stand-in. */
    static List<JsonObject> addresses(String uid) {
        List<JsonObject> out = new ArrayList<>();
        // Each entry carries its owner's uid as a string; other users' entries are skipped, and no
        // match gives an empty list.
        for (JsonElement a : server.snapshot().getAsJsonArray("addresses")) {
            if (uid.equals(a.getAsJsonObject().get("uid").getAsString())) {
                out.add(a.getAsJsonObject());
            }
        }
        return out;
    }
}
