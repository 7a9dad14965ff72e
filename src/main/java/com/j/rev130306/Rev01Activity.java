/*
 * Shows a grid of 22 chapter images. A tap opens the chapter's verse list with the tapped position
 * and that position's label and title as extras. The same position indexes bookName, bookNameTitle
 * and the adapter's picture array, so all three must keep 22 entries in the same order. The
 * options menu opens the developer screen or asks before ending the process, and back must be
 * pressed twice within two seconds to quit.
 */
package com.j.rev130306;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

//계시록 액티비티
public class Rev01Activity extends Activity {
	
	/**
	 * Start of the two-second back-press window. It is set at creation and reset on each first
	 * press.
	 */
	long m_startTime;
	long m_endTime;
	/**
	 * True after a first back press until the window runs out.
	 */
	private boolean m_isPressedBackButton;


	/**
	 * Cell labels, one per grid cell, indexed by the clicked position.
	 */
	String bookName[] = {"1장","2장","3장","4장","5장","6장","7장","8장","9장","10장","11장"
			            ,"12장","13장","14장","15장","16장","17장","18장","19장","20장"
			            ,"21장","22장"};
	
	/**
	 * Heading shown above the verse list for each chapter, indexed the same way as bookName.
	 */
	String bookNameTitle[] = {"요한계시록",
			                  "요한계시록",
			                  "요한계시록",
			                  "천국교회 광경",
			                  "인권 인수",
			                  "인봉 개시" ,
			                  "구원 획득" ,
			                  "재난의 동기",
			                  "악마의 득세" ,
			                  "약속 공개" ,
			                  "예언 성취" ,
			                  "택민 보호" ,
			                  "수정 통치" ,
			                  "지상 강림",
			                  "요한계시록",
			                  "요한계시록",
			                  "요한계시록",
			                  "요한계시록",
			                  "요한계시록",
			                  "요한계시록",
			                  "요한계시록",
			                  "요한계시록"};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_rev01);
		
		GridView gridView = (GridView) findViewById(R.id.topgridview);
		ImageAdapter imageAdapter = new ImageAdapter(this);
		gridView.setAdapter(imageAdapter);
		m_startTime = System.currentTimeMillis();

		
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
            	Intent intent = new Intent( Rev01Activity.this, Rev02Activity.class);
            	
            	// Rev02Activity turns this zero-based position into its asset file name, so
            	// position 0 reads rev_1.html.
            	intent.putExtra("filePosition", position); //같이 보낼 text
            	intent.putExtra("bookname", bookName[position]);
            	intent.putExtra("booknametitle", bookNameTitle[position]);
            	
            	Toast.makeText(getApplicationContext(), bookName[position] + " 이 선택되었습니다.", Toast.LENGTH_SHORT).show();
            	startActivity( intent );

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

	    // Only the developer item reports true; the exit item shows a dialog and returns false.
	    switch(item.getItemId()) {
	    	case Menu.FIRST:			
				Toast.makeText(this, "만든이", Toast.LENGTH_SHORT).show() ;
				
				Intent i = new Intent(this,DeveloperActivity.class);
				 startActivity(i);	
	    		result = true ;
	    		break;

	    	case Menu.FIRST + 1:
	    		
	    		//종료 확인 대화 상자
	    		String alertTitle = getResources().getString(R.string.app_name);			
	    		new AlertDialog.Builder(this)
	    		  .setTitle(alertTitle)
	    		  .setMessage("종료하겠습니까?")
	    		  .setPositiveButton("예", new DialogInterface.OnClickListener() {
	    		    public void onClick(DialogInterface dialog, int which) {
	    		    	
	    		    	// Sends the task back and finishes, then ends the VM and the process so no
	    		    	// screen of the app stays alive.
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
		// A caller can set FinishSelf to close this screen. The home button in Rev02Activity sends
		// no such extra, so the grid stays open.
		boolean bFinish = intent.getBooleanExtra("FinishSelf", false);
		if(bFinish) finish();
		
		
	}
	
	@Override
	public void onBackPressed() {

		m_endTime = System.currentTimeMillis();

		// For example, a press 2500 ms after the last reset clears the flag, so it acts as a first
		// press again and only shows the hint.
		if(m_endTime - m_startTime > 2000){
			m_isPressedBackButton = false;
		}
		if(!m_isPressedBackButton) { 
			m_isPressedBackButton = true;
			m_startTime = System.currentTimeMillis();
			Toast.makeText(this,"한번 더 누르면 종료됩니다.", Toast.LENGTH_SHORT).show();

		}else{
			finish();
			System.exit(0);
			android.os.Process.killProcess(android.os.Process.myPid());
        }  
	}
 
	
	/**
	 * Feeds the grid one ImageView per chapter and reuses recycled views.
	 */
	public class ImageAdapter extends BaseAdapter {

		Context context;

		public ImageAdapter(Context context) {  //생성자
			this.context = context;
		}

		//총 이미지 개수(22개)
		public int getCount() {
			// Fixed at 22 to match the picture array and the two label arrays.
			return 22;
		}

		public Object getItem(int position) {
			// The modulo keeps any position inside the array. With 22 pictures and 22 cells, it is
			// the position itself.
			return picture[position % picture.length];
		}

		public long getItemId(int position) {
			return position;
		}

		//이미지를 초기화 
		public View getView(int position, View convertView, ViewGroup parent) {
			ImageView imageView;
			// Views scrolled out of the grid come back as convertView and are reused instead of
			// allocating a new ImageView.
			if (convertView == null) { 
				imageView = new ImageView(context); 
			} else { 
				imageView = (ImageView)convertView;
			}
			imageView.setImageResource(picture[position % picture.length]); 
			return imageView; 
		} //22개 이미지 파일 

		int[] picture = {R.drawable.c01, R.drawable.c02, R.drawable.c03, 
				         R.drawable.c04, R.drawable.c05, R.drawable.c06,
				         R.drawable.c07, R.drawable.c08, R.drawable.c09,
	                     R.drawable.c10, R.drawable.c11, R.drawable.c12, 
	                     R.drawable.c13, R.drawable.c14, R.drawable.c15,
	                     R.drawable.c16, R.drawable.c17, R.drawable.c18, 
	                     R.drawable.c19, R.drawable.c20, R.drawable.c21,
	                     R.drawable.c22};
	}
}
