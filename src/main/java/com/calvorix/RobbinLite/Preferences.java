/*
 * Builds the settings screen in code: one category whose title greets the stored user name, and
 * one text field that edits that name.
 */
package com.calvorix.RobbinLite;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.EditTextPreference;
import android.preference.PreferenceActivity;
import android.preference.PreferenceCategory;
import android.preference.PreferenceManager;
import android.preference.PreferenceScreen;

public class Preferences extends PreferenceActivity{
	@Override
	protected void onCreate(Bundle savedInstanceState){
		
		super.onCreate(savedInstanceState);
		setPreferenceScreen(createPreferenceHierarchy());
	}
	
	private PreferenceScreen createPreferenceHierarchy(){
		
		SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);
		// "Wizard" is used when no name is stored. The title is built once in onCreate, so an
		// edited name shows only when the screen is created again.
		String mUserName = sharedPrefs.getString("user_name", "Wizard");
		
		//Root
		
		PreferenceScreen root = getPreferenceManager().createPreferenceScreen(this);
		
		//Inline prefs
		PreferenceCategory myPreferences = new PreferenceCategory(this);
		myPreferences.setTitle("Hello " + mUserName + ", set your preferences. " );
		root.addPreference(myPreferences);
		
		// user name
		EditTextPreference userName = new EditTextPreference(this);
		userName.setDialogTitle("User name");
		// The key user_name ties this field to the same default SharedPreferences entry read
		// above.
		userName.setKey("user_name");
		userName.setTitle("User Name");
		userName.setSummary("Set your user name.");
		myPreferences.addPreference(userName);
		
		return root;
	}
}
