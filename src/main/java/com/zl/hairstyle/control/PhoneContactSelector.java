/*
 * Lets a caller pick one contact and get back its name and a cleaned phone number. start launches
 * the system picker through BridgeActivity and hands the returned Intent to getContactInfo, which
 * reads the chosen row from the contacts provider. On MIUI devices, as detected by isMIUI, the
 * picker is asked for a phone-number list, so the result row already carries the number; elsewhere
 * it is a contact whose phones are queried separately. isMIUI caches its answer in sIsMIUI.
 */
package com.zl.hairstyle.control;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import com.renrimex.BaseApplication;
import com.renrimex.actions.Action1;
import com.renrimex.utils.StringUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.Properties;

public class PhoneContactSelector {
    private static final String KEY_MIUI_VERSION_CODE = "ro.miui.ui.version.code";
    private static final String KEY_MIUI_VERSION_NAME = "ro.miui.ui.version.name";
    private static final String KEY_MIUI_INTERNAL_STORAGE = "ro.miui.internal.storage";

    public static class PhoneContact {
        public String name;
        public String phone;
    }

    /**
     * Returns null for a null Intent, a missing data Uri or any exception while reading. The
     * cursor is moved to its first row and closed in finally whichever branch runs.
     */
    public static PhoneContact getContactInfo(Intent data) {
        Context context = BaseApplication.getApp().getApplicationContext();
        ContentResolver cr = context.getContentResolver();
        if (data == null) return null;
        Uri contactData = data.getData();
        if (contactData == null) return null;
        Cursor cursor = cr.query(contactData, null, null, null, null);
        cursor.moveToFirst();
        try {
            String phoneNo = "";
            String name = "";
            if (!isMIUI()) {
                // Looks up every phone row for the picked contact id, cleans each number and stops
                // at the first that passes isPhone. If none passes, the last row's number and name
                // are kept, and with no phone rows both stay empty. For example "+86 123-4567"
                // becomes "1234567".
                String contactId = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID));
                //Query all phone numbers
                String select = ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId;
                Cursor phone = cr.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                        select, null, null);
                while (phone.moveToNext()) {
                    String number = phone.getString(phone.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    number = number.replace("-", "");
                    number = number.replace(" ", "");
                    number = number.replace("+86", "");
                    phoneNo = number;
                    name = phone.getString(phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    if (StringUtil.isPhone(phoneNo)) {
                        break;
                    }
                }
                phone.close();
            } else {
                // The picked row is a phone row here, so number and name come straight from it,
                // cleaned the same way as the other branch.
                String number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                number = number.replace("-", "");
                number = number.replace(" ", "");
                number = number.replace("+86", "");
                phoneNo = number;
                name = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME));
            }

            PhoneContact result = new PhoneContact();
            result.name = name;
            result.phone = phoneNo;

            return result;
        } catch (Exception ex) {
            ex.printStackTrace();
            return null;
        } finally {
            cursor.close();
        }
    }

    public static void start(final Action1<PhoneContact> callback) {
        BridgeActivity.start(new Action1<Activity>() {
            @Override
            public void run(Activity activity) {
                Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                // on MIUI, pick from the phone number list
                if (isMIUI())
                    intent.setType("vnd.android.cursor.dir/phone");
                // Uses request code 0; the result Intent comes back through the second action
                // passed to BridgeActivity.start.
                activity.startActivityForResult(intent, 0);
            }
        }, new Action1<Intent>() {
            @Override
            public void run(Intent intent) {
                PhoneContact contact = getContactInfo(intent);
                // The callback may be null and is skipped when the contact could not be read.
                if (contact != null && callback != null) callback.run(contact);
            }
        });
    }

    /**
     * True when build.prop in the system root directory defines any of the three MIUI keys. A
     * successful read is cached in sIsMIUI; an IOException returns false without caching, so the
     * next call reads the file again.
     */
    public static boolean isMIUI() {
        if (sIsMIUI == null)
        {
            Properties prop = new Properties();
            try {
                FileInputStream fis = new FileInputStream(new File(Environment.getRootDirectory(), "build.prop"));
                prop.load(fis);
                fis.close();
                sIsMIUI = (
                        prop.getProperty(KEY_MIUI_VERSION_CODE, null) != null
                                || prop.getProperty(KEY_MIUI_VERSION_NAME, null) != null
                                || prop.getProperty(KEY_MIUI_INTERNAL_STORAGE, null) != null);
            } catch (IOException e) {
                e.printStackTrace();
                return false;
            }
        }
        return sIsMIUI;
    }

    /**
     * Null until isMIUI first reads build.prop successfully.
     */
    static Boolean sIsMIUI = null;
}
