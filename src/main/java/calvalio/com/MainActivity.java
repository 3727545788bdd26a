/*
 * Lets a switch add or remove a floating bubble that is drawn over other apps and can be dragged,
 * and lets a button open a web address with a view intent. The window manager and the bubble view
 * are kept in fields that the switch listener and onDestroy share, and onDestroy removes the
 * bubble if it is still attached. Dragging the bubble's handle moves the overlay window by
 * rewriting its layout params. A short tap on the handle instead shows or hides the bubble's
 * content panel.
 */
package calvalio.com;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;

public class MainActivity extends Activity {
	
	private double i = 0;
	
	private LinearLayout linear2;
	private LinearLayout linear3;
	private LinearLayout linear4;
	private LinearLayout linear7;
	private LinearLayout linear5;
	private TextView textview1;
	private TextView textview2;
	private LinearLayout linear6;
	private Switch switch1;
	private LinearLayout linear8;
	private Button button1;
	
	private Intent portalIntent = new Intent();
	
	@Override
	protected void onCreate(Bundle _savedInstanceState) {
		super.onCreate(_savedInstanceState);
		setContentView(R.layout.main);
		initialize(_savedInstanceState);
		initializeLogic();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Removing the bubble here keeps its window from outliving the activity, and clearing the
		// field marks it as gone for later checks.
		if(floatingView!=null){ windowManager.removeView(floatingView); floatingView=null; }
	}
	
	private void initialize(Bundle _savedInstanceState) {
		linear2 = (LinearLayout) findViewById(R.id.linear2);
		linear3 = (LinearLayout) findViewById(R.id.linear3);
		linear4 = (LinearLayout) findViewById(R.id.linear4);
		linear7 = (LinearLayout) findViewById(R.id.linear7);
		linear5 = (LinearLayout) findViewById(R.id.linear5);
		textview1 = (TextView) findViewById(R.id.textview1);
		textview2 = (TextView) findViewById(R.id.textview2);
		linear6 = (LinearLayout) findViewById(R.id.linear6);
		switch1 = (Switch) findViewById(R.id.switch1);
		linear8 = (LinearLayout) findViewById(R.id.linear8);
		button1 = (Button) findViewById(R.id.button1);
		
		// Returning true consumes the long press, so it goes no further.
		switch1.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View _view) {
				return true;
			}
		});
		switch1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				
			}
		});
		switch1.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton _buttonView, boolean _isChecked) {
				// without overlay permission, open the settings screen and stop here
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) { if (!android.provider.Settings.canDrawOverlays(MainActivity.this)) { startActivity(new Intent(android.provider.Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName()))); return; } }
				if (_isChecked) {
					// The window manager is fetched once and then reused for adding, moving and
					// removing the bubble.
					if(windowManager==null)
					windowManager = (WindowManager)getSystemService(Context.WINDOW_SERVICE);
					floatingView=LayoutInflater.from(MainActivity.this).inflate(R.layout.floating,null);
					
					final WindowManager.LayoutParams params;
					if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
						// API 26 and up require TYPE_APPLICATION_OVERLAY for overlays; older
						// releases use TYPE_PHONE. FLAG_NOT_FOCUSABLE keeps key input going to
						// the windows behind the bubble.
						params=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY,WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
					}
					else{
						params=new WindowManager.LayoutParams(WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.WRAP_CONTENT,WindowManager.LayoutParams.TYPE_PHONE,WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN|WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE,PixelFormat.TRANSLUCENT);
					}
					// layout_gravity: top|start
					params.gravity=Gravity.TOP|Gravity.START;
					// posisi
					params.x=0;
					// With TOP|START gravity these offsets are measured from the top-left corner,
					// so the bubble starts at the left edge, 500 pixels down.
					params.y=500;
					windowManager.addView(floatingView,params);
						
							final LinearLayout content=(LinearLayout)floatingView.findViewById(R.id.content);
							final ImageView holder=(ImageView)floatingView.findViewById(R.id.holder);
							// Touch down records both the window position and the raw finger
							// position, so each move is applied as an offset from that start point
							// rather than as a sum of per-event steps.
							holder.setOnTouchListener(new View.OnTouchListener(){ private int initialX; private int initialY; private float initialTouchX; private float initialTouchY; private long downTime;
							public boolean onTouch(View clickedView,MotionEvent motionevent){
							switch(motionevent.getAction()){
							case MotionEvent.ACTION_DOWN:
									initialX=params.x;
									initialY=params.y;
									initialTouchX=motionevent.getRawX();
									initialTouchY=motionevent.getRawY();
									downTime=System.currentTimeMillis();
									return true;
									
								case MotionEvent.ACTION_UP:
									// a short touch without movement counts as a click
									float diffX=Math.abs(motionevent.getRawX()-initialTouchX);
									float diffY=Math.abs(motionevent.getRawY()-initialTouchY);
									long duration=System.currentTimeMillis()-downTime;
									// For example, a release 6 px right and 3 px down after 150 ms
									// is a tap, while 12 px of movement or 250 ms is taken as the
									// end of a drag.
									if(diffX<10&&diffY<10&&duration<200){
										// performClick sends the tap to the click listener set
										// below, which toggles the content panel.
										clickedView.performClick();
									}
									return true;
									
								case MotionEvent.ACTION_MOVE:
									// Raw coordinates are relative to the screen, so the offset
									// stays correct while the window moves under the finger. For
									// example, a start at x 0 with the finger going from 40 to 140
									// sets x to 100.
									params.x=initialX+(int)(motionevent.getRawX()-initialTouchX);
									params.y=initialY+(int)(motionevent.getRawY()-initialTouchY);
									windowManager.updateViewLayout(floatingView,params);
									return true;
									
								}
								// Other actions, such as cancel, are left unconsumed.
								return false;
							}
								
								});
							// A visible panel becomes GONE, so it takes no space, and any other
							// state becomes VISIBLE.
							holder.setOnClickListener(new View.OnClickListener(){ public void onClick(View v){ if(content.getVisibility()==View.VISIBLE){ content.setVisibility(View.GONE); } else{
							content.setVisibility(View.VISIBLE); } } });
							} else { if(floatingView!=null){ windowManager.removeView(floatingView); floatingView=null; }
							} }
		
								});
		
		button1.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View _view) {
				// One intent object is reused on every click, and its action and data are set
				// again each time.
				portalIntent.setAction(Intent.ACTION_VIEW);
				portalIntent.setData(Uri.parse("https://app-portal.example"));
				startActivity(portalIntent);
			}
		});
	}
	
	private void initializeLogic() {
	}
	
	public void _more() {
	}
	
	private WindowManager windowManager;
	private View floatingView;
	
}
