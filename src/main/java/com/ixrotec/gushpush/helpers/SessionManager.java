/*
 * Persists the logged-in user to private SharedPreferences. loginUser writes ten fields from the
 * server's JSON, and getUser rebuilds a User from them, with missing keys read as empty strings.
 * The single-purpose setters overwrite individual fields after profile or city changes.
 */
package com.ixrotec.gushpush.helpers;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixrotec.gushpush.model.User;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the logged-in user in SharedPreferences, one key per field of the server's user record.
 */
public class SessionManager {
    private static final String PREF_NAME = "UserSession";
    /**
     * Used only by loginUser. getUser names the same fields explicitly, so adding a field means
     * changing both places and User.
     */
    private static final String[] KEYS = {"UserID", "Name", "BusinessName", "MobileNo", "CityID", "FlagCity",
            "PaidStatus", "DOB", "BusinessCategory", "UserImage"};
    private final SharedPreferences pref;

    public SessionManager(Context context) {
        pref = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the user record the server returned after the one-time code check. */
    public void loginUser(JSONObject data) throws JSONException {
        SharedPreferences.Editor editor = pref.edit();
        for (String key : KEYS) {
            // A missing key throws before the commit, so a partial record is never saved.
            editor.putString(key, data.getString(key));
        }
        // commit() writes synchronously, so a getUser call right after sees the new values.
        editor.commit();
    }

    public User getUser() {
        return new User(get("UserID"), get("Name"), get("BusinessName"), get("MobileNo"), get("CityID"),
                get("FlagCity"), get("PaidStatus"), get("DOB"), get("BusinessCategory"), get("UserImage"));
    }

    private String get(String key) {
        // Before any login, every field comes back as "", so getUser then returns a User whose ID
        // is empty.
        return pref.getString(key, "");
    }

    public void loginUserSetImage(String image) {
        pref.edit().putString("UserImage", image).commit();
    }

    public void loginUserSetBusinessCategory(String category) {
        pref.edit().putString("BusinessCategory", category).commit();
    }

    public void loginUserSetFlagCity(String cityId) {
        pref.edit().putString("FlagCity", cityId).commit();
    }

    public void loginUserNameSeller(String businessName, String cityId, String mobileNo, String dob) {
        // All four fields change in one commit, so readers never see only some of them updated.
        pref.edit().putString("BusinessName", businessName).putString("CityID", cityId)
                .putString("MobileNo", mobileNo).putString("DOB", dob).commit();
    }
}
