/*
 * Shows a static screen built only from the activity_developer layout, with no state or intent
 * extras.
 */
package com.j.rev130306;

import android.app.Activity;
import android.os.Bundle;

//만든이 액티비티

public class DeveloperActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_developer);
	}
}
