/*
 * Shows one chapter's HTML asset in a WebView. Once the page has loaded, it runs the page's
 * scrollToElement script with the tapped verse number so that verse comes into view. The verse
 * number travels from onCreate to the client's onPageFinished through the linePosition field.
 * Links open inside the same WebView, and the back key steps back through its history before
 * leaving the screen. The options menu matches the other screens.
 */
package com.j.rev130306;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import java.util.ArrayList;

@SuppressLint("SetJavaScriptEnabled")
public class Rev03Activity extends Activity {
	String bookData;
	String bookName;
	int filePosition;
	int linePosition;
	String fileName_con;
	WebView mWeb;
	ArrayList<String> listData;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rev03);
		Intent intent = getIntent();
		
		filePosition = intent.getIntExtra("filePosition", 0);
		linePosition = intent.getIntExtra("linePosition", 0);
		
		// The list row is zero-based and the script target one-based, so row 0 scrolls to element
		// '1'.
		linePosition += 1;
		
		// Uses the same file naming as the list screen, so both read the same chapter asset.
		fileName_con = "rev_" + (filePosition + 1) + ".html";
		System.out.println(fileName_con);
		
		//1.웹뷰 찾기
		mWeb = (WebView) findViewById(R.id.con_webView);
		   
	    //2. 웹 뷰 클라이언트 객체 생성, 등록
	    mWeb.setWebViewClient(new MyWebClient());
	    
	    //3.웹 세팅 객체 생성 
	    WebSettings set = mWeb.getSettings();
	    	    
	    //4.자바 스크립트 해석 여부,  스크롤 바 hide/show, 터치 이벤트 처리 여부(필요없음)
	    set.setJavaScriptEnabled(true);
	    set.setBuiltInZoomControls(true);//줌 지원
	    // The scrollbar is drawn over the content rather than taking up width.
	    mWeb.setVerticalScrollbarOverlay(true);
	   
	    //5.포커스 비활성
	    mWeb.setFocusable(false);		
		
		// 6.asset의 html 파일 열기
      	String url = "file:///android_asset/" + fileName_con;
      	// Loads from the app's assets. JavaScript was enabled above so the scroll call in
      	// onPageFinished can run.
      	mWeb.loadUrl(url);

	}//end of Oncreate()
	
	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);

		menu.add(Menu.NONE, Menu.FIRST, Menu.NONE, "만든이").setIcon(R.drawable.ic_developer);
		menu.add(Menu.NONE, Menu.FIRST + 1, Menu.NONE, "종  료").setIcon(R.drawable.ic_end);


		return true;
	}
	
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {

		boolean result = false ;
	    super.onOptionsItemSelected(item);

	    switch(item.getItemId()) {
	    	case Menu.FIRST:
				
				Toast.makeText(this, "만든이", Toast.LENGTH_SHORT).show() ;
				
				Intent i = new Intent(this,DeveloperActivity.class);
				 startActivity(i);	
	    		result = true ;
	    		break;

	    	case Menu.FIRST + 1:
	    		
	    		String alertTitle = getResources().getString(R.string.app_name);			
	    		new AlertDialog.Builder(this)
	    		  .setTitle(alertTitle)
	    		  .setMessage("종료하겠습니까?")
	    		  .setPositiveButton("예", new DialogInterface.OnClickListener() {
	    		    public void onClick(DialogInterface dialog, int which) {
	    		    	 
	    		        moveTaskToBack(true);										
	    		        finish();		
	    		        // Clears the WebView cache, including files on disk, before the process
	    		        // ends.
	    		        mWeb.clearCache(true);
	    		    	System.exit(0);  											
	    		    	android.os.Process.killProcess(android.os.Process.myPid());	
	    		    }
	    		  })
	    		  .setNegativeButton("아니요", null)
	    		  .show();

	    		break;
	    	}
	    	 return result;
		}
	    
	 // 뒤로가기
		public boolean onKeyDown(int keyCode, KeyEvent event) {
			
			boolean result = false;
			// Back first walks the WebView history; only when there is none does the default
			// handling close the screen.
			if( keyCode == KeyEvent.KEYCODE_BACK && mWeb.canGoBack() )  {
				mWeb.goBack();	
			
				result = true;
			}
			else {
				result = super.onKeyDown(keyCode, event);
			}
			return result;

		}
		
		@Override
	    public void onConfigurationChanged(Configuration newConfig) {
			   
	        super.onConfigurationChanged(newConfig);
	        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) { //가로로 보겠다.

	        }
	    }

		class MyWebClient extends WebViewClient {
			@Override
			public boolean shouldOverrideUrlLoading(WebView view, String url) {
				// 1.웹뷰에 URL 요청
				view.loadUrl(url);
				
				// Returning true after loading the URL here keeps every link inside this WebView
				// instead of handing it to another app.
				return true;
			}
			
			@Override
			public void onLoadResource(WebView view, String url) {
				//2. 웹페이지내에서 Image,script 객체등을 읽어온다.
				super.onLoadResource(view, url);
				System.out.println("onLoadResource()....");
			}
			
			@Override
			public void onPageFinished(WebView view, String url) {
				//3. 웹뷰에 URL 요청 종료(html 문서가 읽어지고 나서 javascript.css가 읽어진다.)
				super.onPageFinished(view, url);
				// JavaScript 함수 호출
				String goUrl = "javascript:scrollToElement('" + linePosition+ "')";
				// Runs after each finished page load, so pages reached through links also get this
				// scroll call. It has an effect only if the loaded page defines scrollToElement.
				view.loadUrl(goUrl);
				System.out.println("onPageFinished()....");
			}
			
			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				//4. 페이지 로딩 시작
				super.onPageStarted(view, url, favicon);
				System.out.println("onpageStarted()....");
			}

			@Override
			public boolean shouldOverrideKeyEvent(WebView view, KeyEvent event) {
				System.out.println("shouldOverrideKeyEvent()....");
				return super.shouldOverrideKeyEvent(view, event);
			}
		}
	}
