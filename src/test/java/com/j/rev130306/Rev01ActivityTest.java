/*
 * Exercises Rev01Activity, the chapter grid: its 22 entries, the extras that tapping one sends to
 * Rev02Activity, how onNewIntent reacts to a FinishSelf extra, and the two options menu items.
 * Each test builds a fresh activity through setup(), so the options menu exists and the toasts and
 * started intents read through shadows belong to that test. Menu items are looked up as Menu.FIRST
 * and Menu.FIRST + 1, so the activity must keep assigning those IDs in that order.
 */
package com.j.rev130306;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.Menu;
import android.widget.Button;
import android.widget.GridView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// 장 선택, 새 인텐트, 만든이, 종료
@RunWith(RobolectricTestRunner.class)
public class Rev01ActivityTest {

	private Rev01Activity grid() {
		return Robolectric.buildActivity(Rev01Activity.class).setup().get();
	}

	@Test
	public void tappingTheFifthChapterOpensItsList() {
		Rev01Activity activity = grid();
		GridView gridView = activity.findViewById(R.id.topgridview);
		assertEquals(22, gridView.getCount());

		// Position 4 is the fifth cell, so filePosition carries the zero-based 4 while bookname
		// and the toast use the one-based label "5장".
		gridView.performItemClick(null, 4, 4);
		assertEquals("5장 이 선택되었습니다.", ShadowToast.getTextOfLatestToast());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Rev02Activity.class.getName(), intent.getComponent().getClassName());
		assertEquals(4, intent.getIntExtra("filePosition", -1));
		assertEquals("5장", intent.getStringExtra("bookname"));
		assertEquals("인권 인수", intent.getStringExtra("booknametitle"));
	}

	@Test
	public void onlyANewIntentWithFinishSelfClosesTheGrid() {
		ActivityController<Rev01Activity> controller = Robolectric.buildActivity(Rev01Activity.class).setup();
		// Delivers onNewIntent to the running instance; a plain intent must leave the grid open,
		// and only FinishSelf set to true makes it finish.
		controller.newIntent(new Intent());
		assertFalse(controller.get().isFinishing());
		controller.newIntent(new Intent().putExtra("FinishSelf", true));
		assertTrue(controller.get().isFinishing());
	}

	@Test
	public void makerItemOpensTheMakerScreen() {
		Rev01Activity activity = grid();
		assertEquals("만든이", shadowOf(activity).getOptionsMenu().findItem(Menu.FIRST).getTitle().toString());
		// The first item shows its title as a toast and then starts DeveloperActivity; that intent
		// is launched to check that the maker screen renders app_name in textView1.
		shadowOf(activity).clickMenuItem(Menu.FIRST);
		assertEquals("만든이", ShadowToast.getTextOfLatestToast());

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(DeveloperActivity.class.getName(), intent.getComponent().getClassName());
		DeveloperActivity maker = Robolectric.buildActivity(DeveloperActivity.class, intent).setup().get();
		TextView name = maker.findViewById(R.id.textView1);
		assertEquals(maker.getString(R.string.app_name), name.getText().toString());
	}

	@Test
	public void exitAsksFirstAndBackOnlyWarnsOnce() {
		Rev01Activity activity = grid();
		assertEquals("종  료", shadowOf(activity).getOptionsMenu().findItem(Menu.FIRST + 1).getTitle().toString());
		shadowOf(activity).clickMenuItem(Menu.FIRST + 1);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(activity.getString(R.string.app_name), shadowOf(dialog).getTitle().toString());
		assertEquals("종료하겠습니까?", shadowOf(dialog).getMessage().toString());

		Button no = dialog.getButton(AlertDialog.BUTTON_NEGATIVE);
		assertEquals("아니요", no.getText().toString());
		// The negative button must only dismiss the dialog; idling the main looper lets the
		// dismissal run before isShowing is checked.
		no.performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertFalse(dialog.isShowing());
		assertFalse(activity.isFinishing());

		// One back press only shows the warning toast and keeps the activity alive; a second press
		// that finishes is not covered here.
		activity.onBackPressed();
		assertEquals("한번 더 누르면 종료됩니다.", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
