/*
 * Checks that Rev03Activity loads the chapter's asset page chosen by filePosition. When the page
 * finishes loading, it scrolls to the entry given by linePosition by loading a javascript URL.
 * Links are kept inside the WebView through shouldOverrideUrlLoading. The back key moves through
 * the WebView's history instead of finishing the activity.
 */
package com.j.rev130306;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWebView;

// 본문 웹뷰
@RunWith(RobolectricTestRunner.class)
public class Rev03ActivityTest {

	@Test
	public void showsTheChapterScrollsToTheEntryAndKeepsLinksInside() {
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), Rev03Activity.class)
				.putExtra("filePosition", 2).putExtra("linePosition", 1);
		Rev03Activity activity = Robolectric.buildActivity(Rev03Activity.class, intent).setup().get();
		WebView web = activity.findViewById(R.id.con_webView);
		ShadowWebView shadow = shadowOf(web);
		WebViewClient client = shadow.getWebViewClient();
		// filePosition 2 maps to rev_3.html, the same one-based numbering that the list screen
		// uses.
		assertEquals("file:///android_asset/rev_3.html", shadow.getLastLoadedUrl());

		client.onPageFinished(web, "file:///android_asset/rev_3.html");
		// linePosition 1 becomes element '2', so the scroll target is one-based too.
		assertEquals("javascript:scrollToElement('2')", shadow.getLastLoadedUrl());

		String link = "file:///android_asset/rev_4.html";
		assertTrue(client.shouldOverrideUrlLoading(web, link));
		assertEquals(link, shadow.getLastLoadedUrl());

		// ShadowWebView 의 loadUrl 은 기록을 남기지 않아 두 페이지를 직접 쌓는다
		shadow.pushEntryToHistory("file:///android_asset/rev_3.html");
		shadow.pushEntryToHistory(link);
		// With two history entries, the back key is consumed, causes exactly one goBack and leaves
		// the activity running.
		assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		assertEquals(1, shadow.getGoBackInvocations());
		assertFalse(activity.isFinishing());
	}
}
