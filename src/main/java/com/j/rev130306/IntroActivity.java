/*
 * Shows the intro layout without a title bar, then after 1.5 seconds opens the chapter grid and
 * closes itself with a fade. Pressing back first cancels that pending launch.
 */
package com.j.rev130306;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;

//인트로 액티비티

public class IntroActivity extends Activity {

	Handler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);//타이틀 없음
		setContentView(R.layout.activity_intro) ;
		
		handler = new Handler();
		handler.postDelayed(irun, 1500); 
		
	}
	
	Runnable irun = new Runnable() {
		public void run() {
			Intent i = new Intent(IntroActivity.this, Rev01Activity.class);
			startActivity(i);
			finish();
			overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
		}
	};
	
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// Without removing the callback, the chapter grid would still open after the intro was
		// left.
		handler.removeCallbacks(irun);
	}
}
