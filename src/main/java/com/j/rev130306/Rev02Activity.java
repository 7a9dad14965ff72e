/*
 * Shows the verses of one chapter as a list, taking the chapter position, label and title from the
 * launching intent. It reads the whole rev_N.html asset into a string, scans it with the SearchKey
 * chosen by that position to pull out each text run, and lists those runs. Tapping a row opens
 * Rev03Activity with the chapter and row positions. The top image button returns to the existing
 * chapter grid by clearing the screens above it. The options menu and FinishSelf handling match
 * the grid screen.
 */
package com.j.rev130306;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class Rev02Activity extends Activity {
	/**
	 * Holds one parsing rule per chapter, indexed by filePosition, so the array needs at least as
	 * many entries as grid cells. Every entry here takes the text between the '>' and the next '<'
	 * after each "name=".
	 */
	static SearchKey[] searchKey = { new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),       
			new SearchKey("name=", ">", "<" , 2),
			new SearchKey("name=", ">", "<" , 2),
	};                        
	                          
	private View.OnTouchListener btnTouchListener;
	                          
	int filePosition;         
	String fileName;          
	String bookName;          
	String bookNameTitle;          
	String bookData;          
	ArrayList<String> listData;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rev02);
	                          
		//1.지정위치 데이터 파일명 구하기
		Intent intent = getIntent();      //현재 액티비티와 연결된 인텐트 객체(책이름)

		// Defaults to 0, the first chapter, when the extra is missing.
		filePosition = intent.getIntExtra("filePosition", 0); // 0번째에서 대입받음
		System.out.println(filePosition);              
		// Converts the zero-based position to a one-based file name: position 4 gives rev_5.html.
		fileName = "rev_" + (filePosition + 1) + ".html";  //파일명 만듬

		//* 타이틀명 뿌려주기(이미지위에 텍스트)
		bookName = intent.getStringExtra("bookname");//장이름가져옴
		TextView tview = (TextView)findViewById(R.id.sj01_titleView);//아이디 찾기
		tview.setText( bookName );	                          
		
		bookNameTitle = intent.getStringExtra("booknametitle");//장제목가져옴
		TextView ttview = (TextView)findViewById(R.id.sjt01_textView);//아이디 찾기
		ttview.setText( bookNameTitle );
		

		
		
		Log.v("SubjectActivity", "SubjectActivity : bookName : " + bookName);

		//* 홈 키 관련
		final ImageButton backbtn = (ImageButton)findViewById (R.id.to_top_imageButton);
		//누르는 동안 버튼 이미지 변경
		backbtn.setOnTouchListener(new View.OnTouchListener() {
			public boolean onTouch(View v, MotionEvent event) {
				if (event.getAction() == MotionEvent.ACTION_DOWN) {
					backbtn.setImageResource(R.drawable.back_button_touch);
				} else if (event.getAction() == MotionEvent.ACTION_UP) {
					backbtn.setImageResource(R.drawable.back_button);
				}
				// Returning false lets the click listener set below still receive the touch.
				return false;
			}
		});

		//2.지정위치 데이터 파일 읽어 누르기(문자열)               
		byte[] data = null;        
		try {                     
			                                       
			InputStream fres  = getAssets().open(fileName);
			// available() sizes the buffer to the asset's reported length. The loop keeps reading
			// until the buffer is filled or the stream ends, since one read may return fewer
			// bytes.
			data = new byte[fres.available()];
			int len = 0, n;	//읽은 만큼 이어서 채움
			while (len < data.length && (n = fres.read(data, len, data.length - len)) != -1) len += n;
			fres.close();	
		} catch (IOException e) {
			e.printStackTrace();
		}
	                          
		// The bytes are decoded with the platform default charset.
		bookData = new String(data);

		//3.지정위치 데이터 파일 내용들은 추출               
		SearchKey keyObject = searchKey[filePosition];
		String key = keyObject.key;
		String startKey = keyObject.startKey;
		String endKey = keyObject.endKey;
		int type = keyObject.type;

		//4.문자열 파싱하기(시작위치부터 끝위치)
		int start = 0;
		int index1, index2, index3;
		listData = new ArrayList<String>();

		// Example with key name=, start > and end <: in "name="2">Verse two</a>", index1 is at the
		// n, index2 at the '>' and index3 at the '<' of </a>. Type 2 skips the '>', so the title
		// is "Verse two".
		while (true) {
			index1 = bookData.indexOf(key, start);
			if (index1 == -1) break;   //-1은, 못찾으면 무한루프 종료!

			index2 = bookData.indexOf(startKey, index1 + 1);
			index3 = bookData.indexOf(endKey, index2 + 1);

			String title;

			// Type 1 keeps the start marker in the title; any other type drops it.
			if(type == 1) {
				title = bookData.substring( index2, index3 );
			} else {
				index2 = index2 + startKey.length();
				title = bookData.substring( index2, index3 );
			}
			System.out.println(title);
			listData.add( title ) ;

			
			// Moving just past the last match avoids finding the same key again. Each key
			// occurrence yields one list row, in file order.
			start = index1 + 1;
		}

		//5.리스트뷰에 연결하기
		ArrayAdapter<String> adapter = new ArrayAdapter<String>(this,
				android.R.layout.simple_list_item_1, listData);
		
		ListView list = (ListView) findViewById(R.id.sj01_listview);
		list.setAdapter(adapter);
	                          
		//6.아이템 클릭시 실행 보여주기(ex.제 21장 2절)               
		list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
				Intent intent = new Intent( Rev02Activity.this, Rev03Activity.class);
				
				intent.putExtra("filePosition", filePosition); //같이 보낼 text
				// The row position is zero-based; Rev03Activity adds one before scrolling to that
				// element.
				intent.putExtra("linePosition", position);
				
				startActivity( intent );
				
			}
		});              
		
		//홈 버튼 눌렀을 때 메인으로
		findViewById(R.id.to_top_imageButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
	
				Intent intent01 = new Intent(Rev02Activity.this, Rev01Activity.class);
				// CLEAR_TOP finishes this screen and anything else above the existing grid.
				// SINGLE_TOP makes that grid receive onNewIntent instead of being recreated.
				intent01.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

				intent01.addFlags( Intent.FLAG_ACTIVITY_SINGLE_TOP);
				
				Rev02Activity.this.startActivity(intent01);
			}
		});

	}
	                          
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

	    // Same menu handling as the grid screen: only the developer item returns true.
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
	
	@Override
	protected void onNewIntent(Intent intent){
		super.onNewIntent(intent);
		// Closes this screen when a relaunch carries FinishSelf set to true.
		boolean bFinish = intent.getBooleanExtra("FinishSelf", false);
		if(bFinish) finish();
	}

}
