/*
 * Lists the phone numbers stored in the device contacts, sorted by name. Tapping a row opens an
 * SMS composer with an invitation text. Rows are loaded once contacts read permission is granted,
 * into the same list the adapter reads. Each row is a two-element array holding the name and then
 * the number. The invitation link carries the user id from the user info stored under
 * "QUANZI_USERINFO".
 */
package com.zalvalia.friendchongchou.Viewutils;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.support.v4.app.ActivityCompat;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.zalvalia.friendchongchou.R;
import com.zalvalia.friendchongchou.adapter.Adapter;
import com.zalvalia.friendchongchou.application.HttpUrl;
import com.zalvalia.friendchongchou.entity.UserInfo;
import com.zalvalia.friendchongchou.shizi_BaseUtil.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 通讯录邀请好友
 */
public class ContactListActivity extends BaseActivity {
    private ListView list_contact;
    private Adapter<String[]> adapter;
    private List<String[]> list = new ArrayList<>(); //姓名，电话

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contact_list);
        setTitle("通讯录");
        list_contact = (ListView) findViewById(R.id.list_contact);
        adapter = new Adapter<String[]>(this, list, R.layout.adapter_contact_item) {
            @Override
            public void getview(ViewHolder vh, int position, String[] item) {
                ((TextView) vh.getView(R.id.tv_contact_name)).setText(item[0]);
                ((TextView) vh.getView(R.id.tv_contact_phone)).setText(item[1]);
            }
        };
        list_contact.setAdapter(adapter);
        list_contact.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //短信邀请
                Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("smsto:" + list.get(position)[1]));
                // The sms_body extra pre-fills the message. The user id is read again from the
                // stored user info on every tap, so it reflects the latest saved profile.
                intent.putExtra("sms_body", "其实有时候实现梦想真的很简单，我在圈子众筹等你哦~ " + HttpUrl.REGISTERWEB + "?userId=" + dataSharedPreference.getObject("QUANZI_USERINFO", UserInfo.class).getId());
                startActivity(intent);
            }
        });
        // Without the permission, the list stays empty until the user grants the request below.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            getContacts();
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_CONTACTS}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // The request code is not checked, so any positive first grant loads the contacts. A
        // denial leaves the list empty.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getContacts();
        }
    }

    private void getContacts() {
        // Querying phone entries returns one row per number, so a contact with two numbers appears
        // twice.
        Cursor cursor = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                new String[]{ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER},
                null, null, ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME);
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Index 0 is the display name and index 1 is the number, matching the projection
                // order and the binding in getview.
                list.add(new String[]{cursor.getString(0), cursor.getString(1)});
            }
            cursor.close();
        }
        adapter.notifyDataSetChanged();
    }
}
