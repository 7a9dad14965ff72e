/*
 * Exercises Rev02Activity, the entry list for one chapter. It reads filePosition, bookname and
 * booknametitle from its intent, shows the two names in its title views and lists that chapter's
 * entries. Tapping an entry starts Rev03Activity with the chapter's filePosition and the tapped
 * linePosition. The home image button swaps its drawable while it is pressed, and on release it
 * returns to Rev01Activity with CLEAR_TOP and SINGLE_TOP set. chapterThree supplies the extras the
 * grid sends for its third cell.
 */
package com.j.rev130306;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.ImageButton;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

// 항목 목록, 홈 버튼
@RunWith(RobolectricTestRunner.class)
public class Rev02ActivityTest {

	/**
	 * filePosition 2 is zero-based, so the list must show chapter 3 entries, matching the bookname
	 * extra.
	 */
	private Rev02Activity chapterThree() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Rev02Activity.class)
				.putExtra("filePosition", 2).putExtra("bookname", "3장").putExtra("booknametitle", "요한계시록");
		return Robolectric.buildActivity(Rev02Activity.class, intent).setup().get();
	}

	/**
	 * Copies every adapter item into a list so the whole contents can be compared with one
	 * assertEquals. The comparison uses equals, so the adapter must hold plain strings.
	 */
	private List<Object> items(Rev02Activity activity) {
		ListAdapter adapter = ((ListView) activity.findViewById(R.id.sj01_listview)).getAdapter();
		List<Object> items = new ArrayList<Object>();
		for (int i = 0; i < adapter.getCount(); i++) items.add(adapter.getItem(i));
		return items;
	}

	@Test
	public void listsTheEntriesOfTheChosenChapter() {
		Rev02Activity activity = chapterThree();
		assertEquals("3장", ((TextView) activity.findViewById(R.id.sj01_titleView)).getText().toString());
		assertEquals("요한계시록", ((TextView) activity.findViewById(R.id.sjt01_textView)).getText().toString());
		assertEquals(Arrays.asList("제 3장 1절", "제 3장 2절", "제 3장 3절"), items(activity));

		((ListView) activity.findViewById(R.id.sj01_listview)).performItemClick(null, 1, 1);
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Rev03Activity.class.getName(), intent.getComponent().getClassName());
		// The tapped position 1 passes through unchanged as linePosition, while filePosition 2 is
		// carried over from the incoming intent.
		assertEquals(2, intent.getIntExtra("filePosition", -1));
		assertEquals(1, intent.getIntExtra("linePosition", -1));
	}

	@Test
	public void withoutAPositionListsChapterOne() {
		// With no extras at all, the activity behaves as if filePosition were 0 and lists chapter
		// 1 instead of failing.
		Rev02Activity activity = Robolectric.buildActivity(Rev02Activity.class).setup().get();
		assertEquals(Arrays.asList("제 1장 1절", "제 1장 2절", "제 1장 3절"), items(activity));
	}

	private void touch(ImageButton button, int action) {
		long now = SystemClock.uptimeMillis();
		// Sends the event at the button's centre with equal down and event times, so the button
		// treats it as a press inside its bounds.
		button.dispatchTouchEvent(MotionEvent.obtain(now, now, action, button.getWidth() / 2f, button.getHeight() / 2f, 0));
	}

	@Test
	public void homeButtonShowsItsPressAndReturnsToTheGrid() {
		Rev02Activity activity = chapterThree();
		ImageButton home = activity.findViewById(R.id.to_top_imageButton);
		touch(home, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.back_button_touch, shadowOf(home.getDrawable()).getCreatedFromResId());
		touch(home, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.back_button, shadowOf(home.getDrawable()).getCreatedFromResId());
		// Idling the main looper lets any posted click work run before the started intent is read.
		shadowOf(Looper.getMainLooper()).idle();

		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(Rev01Activity.class.getName(), intent.getComponent().getClassName());
		// Both flags are required so the existing grid instance is reused and the screens above it
		// are cleared, which is how it receives onNewIntent.
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
		assertTrue((intent.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP) != 0);
	}
}
