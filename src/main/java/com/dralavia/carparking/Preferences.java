/*
 * Settings screen built from the preferences XML, plus a static helper that reads the sound
 * setting.
 */
package com.dralavia.carparking;

import android.content.Context;
import android.os.Bundle;
import android.preference.PreferenceActivity;
import android.preference.PreferenceManager;

public class Preferences extends PreferenceActivity {

	@Override
	public void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		addPreferencesFromResource(R.xml.preferences);
		setTitle(getString(R.string.app_name) + " - Preferences");
	}

	/**
	 * Reads the "sound" key from the default shared preferences and returns true when it has never
	 * been set.
	 */
	public static boolean isSoundEnabled(Context context)
	{
		return PreferenceManager.getDefaultSharedPreferences(context).getBoolean("sound", true);
	}
}
