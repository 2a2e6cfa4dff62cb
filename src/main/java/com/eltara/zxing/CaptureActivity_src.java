/*
 * Runs a camera scanning screen that pulls 11-digit numbers starting with 1 and a digit from 3 to
 * 9 out of decoded text and collects them into a list returned to the caller as a string array
 * under the "data" extra. Decoded text enters through the handleDecode overloads, passes through
 * processData, isMobileNO and either tryToAdd or a choice dialog, and lands in mDatas, which
 * MyBaseAdapter shows newest first. Opening the editor or a dialog calls pause, which stops the
 * camera and sensor and sets isPausing so that processData drops decodes until resume runs. Device
 * movement and taps on the preview both request autofocus.
 */
package com.eltara.zxing;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AlertDialog.Builder;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcelable;
import android.os.Vibrator;
import android.view.SurfaceHolder;
import android.view.SurfaceHolder.Callback;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.eltara.courier.R;
import com.eltara.util.ToggleLog;
import com.eltara.widget.EditView;
import com.eltara.widget.EditView.OnSomeThingListener;
import com.eltara.zxing.camera.CameraManager;
import com.eltara.zxing.decoding.CaptureActivityHandler;
import com.eltara.zxing.decoding.InactivityTimer;
import com.eltara.zxing.util.Constant;
import com.eltara.zxing.util.Decode;
import com.eltara.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CaptureActivity_src extends Activity implements Callback, Decode,OnClickListener{

	private CaptureActivityHandler handler;
	private ViewfinderView viewfinderView;
	private boolean hasSurface;
	private InactivityTimer inactivityTimer;
	private MediaPlayer mediaPlayer;
	private boolean playBeep;
	private static final float BEEP_VOLUME = 0.10f;
	private boolean vibrate;
	private static final long VIBRATE_DURATION = 200L;
	private TextView tvComplete,tvDebugToggle;
	private LinearLayout mInput;
	private ListView mLvPhoneNumbers;
	private MyBaseAdapter mAdapter;
	private List<String> mDatas;
	private ImageView mMenu,mBack;
	private PopupWindow mPopupWindow;
	private Button  mBtnEnsure,mBtnFocus;
	/**
	 * Gate for movement-triggered focus: the sensor listener clears it each time it starts a
	 * focus, so motion causes no more focus requests until this flag is set true again.
	 */
	public static boolean canFocus=false;
	private float lastX;
	private float lastY;
	private float lastZ;
	private SensorManager mSensorManager;
	private Sensor mLinearAccelerationSensor;
	private SensorEventListener mSensorEventListener;
	private EditView mEditView;
	private TextView txtResult;
	private ImageView image,image1,image2,image3,image4;
	private TextView tvAlreadyIn;
	/**
	 * Result code used both by the Done button and by the single-number confirm dialog.
	 */
	public final int RESULTCODE_OK = 14;
	private boolean openLight=false;
	/**
	 * Set by pause and cleared by resume; processData ignores decodes while it is true, and
	 * dialogs read it to decide whether they must call resume.
	 */
	private boolean isPausing=false;
	private RelativeLayout rlTouch;
	private List<String> mOneTimeData;
	final private int MODEL_SINGLE_SCAN=17;
	final private int MODEL_LOT_SCAN=19;
	/**
	 * Starts as single-scan, but initCamera switches it to lot-scan once the camera opens, which
	 * changes how makeAChoose handles a pick.
	 */
	private int model=MODEL_SINGLE_SCAN;
	/**
	 * False until the first sensor event, which only sets the baseline, so that first event always
	 * gives zero deltas.
	 */
	private boolean mInitialized=false;
	private boolean debugOpen=false;
	private LinearLayout mKeyboard;
	private TextView tvResult;
	private View mNotClick;
	/**
	 * Set by showEdit; onEnsureClick reads it to choose between appending a new number and
	 * replacing the one at editPosition.
	 */
	private boolean isInput=false;
	/**
	 * Index into mDatas (not a list row position) of the number being edited, set by the adapter's
	 * edit button.
	 */
	private int editPosition;
	/**
	 * Filled by isMobileNO as a side effect; processData reads it right after that call, so
	 * nothing may call isMobileNO in between.
	 */
	private List<String> matchMobile=new ArrayList<String>();

	// Rewinds the beep sound once it has finished playing.
	private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {

		@Override
		public void onCompletion(MediaPlayer mediaPlayer) {
			mediaPlayer.seekTo(0);
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The camera manager is set up before any view or the surface callback can reach
		// CameraManager.get(). initSensor must run here because resume, called from onResume,
		// registers the listener it builds.
		super.onCreate(savedInstanceState);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON, WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		setContentView(R.layout.activity_capture);
		CameraManager.init(getApplication());
		initView();
		initListener();
		initDataAndAdapter();
		initSensor();
	}
    
	private void debugHelpShow() {
		// Switching debug on sets the picture output flag and looks up the result text and image
		// views; switching off reuses those references, so it depends on an earlier switch-on.
		if(!debugOpen){
			Constant.OUTPUT_PICTURE=true;
			txtResult = (TextView) findViewById(R.id.txtResult);
			txtResult.setVisibility(View.VISIBLE);
			image = (ImageView) findViewById(com.baidu.ocr.ui.R.id.image);
			image.setVisibility(View.VISIBLE);
			debugOpen=true;
				
		}else{
			Constant.OUTPUT_PICTURE=false;
			image.setVisibility(View.INVISIBLE);
			txtResult.setVisibility(View.INVISIBLE);
			debugOpen=false;
		}
	}
	private final int EDIT_ANIMATION_TIME=300;
	private final int KEYBOARD_ANIMATION_TIME=300;
	private void initSensor(){
		mSensorManager = (SensorManager)getSystemService(SENSOR_SERVICE);
		// Linear acceleration excludes gravity, so a phone held still gives values near zero on
		// every axis.
		mLinearAccelerationSensor = mSensorManager.getDefaultSensor(
				Sensor.TYPE_LINEAR_ACCELERATION);
		
		mSensorEventListener=new SensorEventListener() {

			@Override
			public void onSensorChanged(SensorEvent event) {
				float[] values = event.values;
				// Movement
				float x = values[0];
				float y = values[1];
				float z = values[2];

				// The first event only seeds lastX/lastY/lastZ.
				if (!mInitialized) {
					lastX = x;
					lastY = y;
					lastZ = z;
					mInitialized = true;
				}
				float deltaX = Math.abs(lastX - x);
				float deltaY = Math.abs(lastY - y);
				float deltaZ = Math.abs(lastZ - z);
				// Set the sensitivity.
				final float sensitivity = 0.5f;
				// Any axis changing by more than 0.5 between two events triggers focus. canFocus
				// is cleared before the call, so at most one of the three checks fires per event;
				// for example deltas of 0.7, 0.9 and 0.1 focus once, on the X check.
				if (deltaX > sensitivity && canFocus) {
					canFocus = false;
					tryFocus();
				}
				if (deltaY > sensitivity && canFocus) {
					canFocus = false;
					tryFocus();
				}
				if (deltaZ > sensitivity && canFocus) {
					canFocus = false;
					tryFocus();
				}
				// The baseline moves every event, so only change between two events counts, not
				// drift from where the phone started.
				lastX = x;
				lastY = y;
				lastZ = z;
				
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {
			}
		};
	}
	
	private void tryFocus(){
		// Skips focusing when no camera is open, for example between pause and the next
		// initCamera.
		if (CameraManager.get() != null&&CameraManager.get().getCamera()!=null) {
			CameraManager.get().autoFocus();
		}
	}
	
	private void initView() {
		viewfinderView = (ViewfinderView) findViewById(R.id.viewfinder_view);
		tvAlreadyIn=(TextView) findViewById(R.id.tv_alreadyin);
		tvComplete = (TextView) findViewById(R.id.tv_complete);
		tvDebugToggle=(TextView)findViewById(R.id.debug_toggle);
		mInput = (LinearLayout) findViewById(R.id.ll_input_by_hand);
		mLvPhoneNumbers = (ListView) findViewById(R.id.list_phone_numbers);
		mMenu=(ImageView) findViewById(R.id.iv_menu);
		mBack=(ImageView) findViewById(R.id.iv_back);
		mEditView=(EditView) findViewById(R.id.editview);	
		rlTouch =(RelativeLayout) findViewById(R.id.top_surface);
		mKeyboard=(LinearLayout) findViewById(R.id.keyboard);
		mNotClick=findViewById(R.id.notClick);
	}

	private void initListener() {
		mMenu.setOnClickListener(this);
		mBack.setOnClickListener(this);
		tvComplete.setOnClickListener(this);
		rlTouch.setOnClickListener(this);
		tvDebugToggle.setOnClickListener(this);
		mInput.setOnClickListener(this);
		// Callbacks from the number editor: confirming stores the edited number and restarts
		// scanning, while cancelling only restarts scanning.
		mEditView.setOnSomethingListener(new OnSomeThingListener() {
			
			@Override
			public void showKeyBoard() {
				showKeyboardAnim();
			}
			
			@Override
			public void onEnsureClick() {
				if(isInput){
					mDatas.add(mEditView.getNumber());
				}else{
					String correctNumber = mEditView.getNumber();
					// Replacing in place keeps the number's position in the list, and so its queue
					// number.
					mDatas.remove(editPosition);
					mDatas.add(editPosition, correctNumber);
				}
				mAdapter.notifyDataSetChanged();
				resume();
			}
			
			@Override
			public void onCalcelClick() {
				resume();
			}

			@Override
			public boolean keyboardShowing() {
				return mKeyboard.getVisibility()==View.VISIBLE;
			}

			@Override
			public void hideKeyboard() {
				hideKeyboardAnim();
			}

			@Override
			public void hideEdit() {
				if (editShowing()) {
					hideEditAnim();
				}
			}
		
		});
		// Keyboard keys are the children of the keyboard's child rows; each gets this activity as
		// listener, and onClick tells them apart by their text, not by id.
		for (int i = 0; i<mKeyboard.getChildCount(); i++) {
			View childAt = mKeyboard.getChildAt(i);
			if(childAt instanceof ViewGroup){
				for (int j = 0; j < ((ViewGroup)childAt).getChildCount(); j++) {
					 View tv = ((ViewGroup) childAt).getChildAt(j);
					 tv.setOnClickListener(this);
				}
			}
			
		}
		
	}
	
	@Override
	public void onClick(View v) {
		// Both switches run for every click: keys are matched by text first, then the id switch
		// handles the named controls, and keys fall through to its default.
		if(v instanceof TextView){
			switch (((TextView) v).getText().toString()) {
			case "1":
			case "2":
			case "3":
			case "4":
			case "5":
			case "6":
			case "7":
			case "8":
			case "9":
			case "0":
			case "返回":
			case "删除":
				// The ten digits and the two non-digit key labels are passed to the editor as
				// typed text; any other text view falls through.
				mEditView.onKeyBoardClick(((TextView) v).getText().toString());
				break;

			default:
				break;
			}
		}
		switch (v.getId()) {
		case R.id.iv_menu:
			if(mPopupWindow!=null){
				if(!mPopupWindow.isShowing()){
					mPopupWindow.showAsDropDown(mMenu);
				}else{
					mPopupWindow.dismiss();
				}
			}
			break;
		case R.id.iv_back:
			// Leaving with numbers collected asks for confirmation first; an empty list finishes
			// right away.
			if(mDatas!=null&&mDatas.size()!=0){
				Builder dialog=new AlertDialog.Builder(this);
				dialog.setMessage("放弃未保存的数据？");
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				dialog.setNegativeButton("取消", null);
				dialog.show();
			}else{
				finish();
			}
			break;
		case R.id.tv_complete:
			Intent intent = new Intent();
			// An empty list still returns a zero-length array together with the OK code.
			intent.putExtra("data", toStringArray(mDatas));
			setResult(RESULTCODE_OK, intent);
			finish();
			break;
		case R.id.ll_input_by_hand:
			if (!editShowing()) {
				// Opens the editor in input mode, so confirming appends a new number rather than
				// replacing one.
				showEdit("1          ", true);
			}
			break;
		case R.id.top_surface:
			//轻触聚焦
			ToggleLog.d("focus","click trigger");
			tryFocus();
			break;
		case R.id.debug_toggle:
			debugHelpShow();
			break;
		default:
			break;
		}
	}
	
	private boolean editShowing(){
		return mEditView.getVisibility()==View.VISIBLE;
	}
	
	
	
	private void initDataAndAdapter() {
		mDatas = new ArrayList<String>();
		mOneTimeData=new ArrayList<String>();
		mAdapter = new MyBaseAdapter();
		mLvPhoneNumbers.setAdapter(mAdapter);
		// Sets the shared scan mode before any camera work begins.
		Constant.type = Constant.SCAN_MODE_PARSEWAVES;	
		// No surface exists yet; the first resume registers the surface callback, and
		// surfaceCreated then opens the camera.
		hasSurface = false;
		inactivityTimer = new InactivityTimer(this);
	}
	
	private String[] toStringArray(List<String> mDatas){
		// Copies the list in order; an empty list gives an empty array.
		String[] datas=new String[mDatas.size()];
		for (int i = 0; i < datas.length; i++) {
			datas[i]=mDatas.get(i);
		}
		return datas;
	}

	@Override
	protected void onResume() {
		super.onResume();
		resume();
	}

	private void resume(){
		// The sampling period is in microseconds, so 1000000 asks the system for about one event
		// per second.
		mSensorManager.registerListener(mSensorEventListener,
				mLinearAccelerationSensor,1000000);
		isPausing=false;
		SurfaceView surfaceView = (SurfaceView) findViewById(R.id.preview_view);
		SurfaceHolder surfaceHolder = surfaceView.getHolder();
		// When the surface still exists (returning from a dialog or the editor), the camera is
		// reopened at once; otherwise opening waits for surfaceCreated.
		if (hasSurface) {
			initCamera(surfaceHolder);
			CameraManager.get().autoFocus();
		} else {
			surfaceHolder.addCallback(this);
			surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		}
	}
	@Override
	protected void onPause() {
		super.onPause();
		pause();
	}
	
	private void pause(){
		// Listener and camera both stop; the decode handler is shut down and dropped before the
		// driver closes, and the next initCamera builds a new one.
		mSensorManager.unregisterListener(mSensorEventListener,mLinearAccelerationSensor);
		isPausing=true;
		if (handler != null) {
			handler.quitSynchronously();
			handler = null;
		}
		CameraManager.get().closeDriver();
	}

	@Override
	protected void onDestroy() {
		inactivityTimer.shutdown();
		super.onDestroy();
	}

	private void initCamera(SurfaceHolder surfaceHolder) {
		// If opening or preview fails, the method returns with no handler, so getHandler returns
		// null and no decodes arrive.
		try {
			CameraManager.get().openDriver(surfaceHolder);
			// Starting the preview can also throw a RuntimeException.
			CameraManager.get().startPreview();
		} catch (IOException ioe) {
			return;
		} catch (RuntimeException e) {
			return;
		}
		if (handler == null) {
			handler = new CaptureActivityHandler(this);
		}
		// From here on makeAChoose adds picks straight to the list instead of opening the confirm
		// dialog.
		model=MODEL_LOT_SCAN;
		// Sizes the number list to fill the space below the framing rectangle, less three tenths
		// of the rectangle's width. Example: display height 1920, frame bottom 1000 and frame
		// width 600 give len 60 and a list height of 1920 − 1000 − 180 = 740.
		int bottom = CameraManager.get().getFramingRect().bottom;
		int height = getWindowManager().getDefaultDisplay().getHeight();
		ViewGroup.LayoutParams layoutParams = mLvPhoneNumbers.getLayoutParams();
		int len=(CameraManager.get().getFramingRect().right-CameraManager.get().getFramingRect().left)/10;
		layoutParams.height=height-bottom-len*3;
		mLvPhoneNumbers.setLayoutParams(layoutParams);
	}

	@Override
	public void surfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		ToggleLog.d("autofocus_mine", "surfaceChanged");
		CameraManager.get().autoFocus();
	}

	@Override
	public void surfaceCreated(SurfaceHolder holder) {
		// Guards against opening the camera twice if the callback fires while a surface is already
		// tracked.
		if (!hasSurface) {
			hasSurface = true;
			initCamera(holder);
		}
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// Makes the next resume wait for surfaceCreated instead of opening the camera on a dead
		// surface.
		hasSurface = false;
	}

	@Override
	public Handler getHandler() {
		// Null while paused or when the camera failed to open.
		return handler;
	}

	@Override
	public void drawViewfinder() {
		viewfinderView.drawViewfinder();
	}
	
	@Override
	public void handleDecode(String result) {
		// Every decode resets the inactivity timer before the text is processed.
		inactivityTimer.onActivity();
		
		if(debugOpen){
			txtResult.setText(result);
		}
		
		
		processData(result);
	} 
	
	private void processData(String result) {
		if(!isPausing){
			tvAlreadyIn.setVisibility(View.INVISIBLE);
			// All spaces are removed and a leading country code of 86 is dropped, so "86 138 1234
			// 5678" becomes "13812345678".
			String resultTrimedAndReplace = result.trim().replace(" ", "");
			String resultTrimedAndReplaceWithout86=resultTrimedAndReplace;
			ToggleLog.d("result",resultTrimedAndReplaceWithout86);
			if(resultTrimedAndReplace.startsWith("86")){
				resultTrimedAndReplaceWithout86=resultTrimedAndReplace.substring(2);
			}
			// When isMobileNO is true it has stored at least one 11-digit candidate; with two or
			// more it also appended the "都不是" entry, so the else branch always offers at least
			// three choices.
			if (isMobileNO(resultTrimedAndReplaceWithout86)) {
				// A copy is passed to the dialog because the next isMobileNO call clears and
				// refills matchMobile.
				if (matchMobile.size() == 1) {
					tryToAdd(mDatas,  matchMobile.get(0));
					mAdapter.notifyDataSetChanged();
				} else {
					makeAChoose(new ArrayList<String>(matchMobile));
				}
			}
		}
	}
	private void tryToAdd(List<String> list,String aNumber) {
		// A duplicate is not added a second time; the already-in label flashes instead.
		if(isAlreadyIn(list, aNumber)){
			warning();
		} else {
			list.add(aNumber);
		}
	}
	private void warning() {
		// The label was made invisible in processData, but a running animation still draws it, so
		// it shows at full opacity and fades to nothing over 500 ms.
		Animation anim=new AlphaAnimation(1f,0f);
		anim.setDuration(500);
		tvAlreadyIn.startAnimation(anim);
	}

	private void makeAChoose(final List<String> choices) {
		// Stops the camera and the sensor so no further decodes arrive while the user chooses. The
		// dialog cannot be cancelled, so a choice is required.
		if (!isPausing) {
			pause();
		}
		Builder builder = new AlertDialog.Builder(CaptureActivity_src.this)
				.setTitle("选择一个")
				.setCancelable(false)
				.setSingleChoiceItems(toStringArray(choices), 0,
						new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								// In single-scan mode the pick goes on to a confirm dialog that
								// can return it straight to the caller; otherwise scanning
								// restarts and the pick joins the list.
								if(model==MODEL_SINGLE_SCAN){
									ensureNumber(choices.get(which));
								}else{
									if(isPausing){
										resume();
									}
									// choices is a copy of matchMobile, so its
									// last index is the "都不是" entry appended by isMobileNO.
									// Picking it adds nothing. With a single candidate,
									// processData never opens this dialog.
									if(which!=choices.size()-1){
										tryToAdd(mDatas,choices.get(which));
										mAdapter.notifyDataSetChanged();
									}
								}
								dialog.dismiss();
							}
						});
		builder.show();
	}


    private void ensureNumber(String aNumber){
		// Keeps scanning stopped while the confirm dialog is open.
		if (!isPausing) {
			pause();
		}
		showEditDialog(aNumber);
	}

	private void showEditDialog( final String defaultAnswer,String title) {
		if (!isPausing) {
			pause();
		}
		// The number is shown editable, so the user can correct it before confirming.
		final EditText et = new EditText(this);
		et.setText(defaultAnswer);
		Builder dialog = new AlertDialog.Builder(this);
		dialog.setTitle(title)
				.setIcon(android.R.drawable.ic_dialog_info)
				.setView(et)
				.setPositiveButton("确定", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						String input = et.getText().toString();
						// The typed text is checked as a whole with the same rule as decodes; this
						// also refills matchMobile. A valid number is returned at once as a
						// one-element array with the OK code.
						if (isMobileNO(input)) {
							Intent intent = new Intent();
							String[] datas = new String[1];
							datas[0] = input;
							intent.putExtra("data", datas);
							setResult(RESULTCODE_OK, intent);
							finish();
						} else {
							Toast.makeText(CaptureActivity_src.this, "不是电话号码", Toast.LENGTH_SHORT).show();
							// An invalid entry shows a toast and restarts scanning; the number is
							// not added to the list.
							if(isPausing){
								resume();
							}
						}
					}
				})
				.setNegativeButton("取消", new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
						// The dialog cannot be dismissed any other way, so this button is the only
						// path back to scanning apart from the positive one.
						if (isPausing) {
							resume();
						}
					}
				}).setCancelable(false).show();
	}
	
	private void showEditDialog(final String defaultAnswer){
		showEditDialog(defaultAnswer, "确认号码");
	}
	
	private boolean isMobileNO(String mobiles) {
		// Starts empty so results from an earlier call never mix with this one.
		matchMobile.clear();
		// The whole string must be word characters with a 1, a digit from 3 to 9 and nine more
		// digits somewhere inside it; any other character, such as a hyphen, fails the match.
		Pattern p = Pattern.compile("\\w*1[3456789]\\d{9}\\w*");
		Matcher m = p.matcher(mobiles);
		if(m.matches()){
			// Tests every 11-character window. Example: "13813812345678" (14 characters) tries
			// windows 0 to 3; window 0 ("13813812345") and window 3 ("13812345678") match, giving
			// two candidates.
			for (int i = 0; i < mobiles.length() - 10; i++) {
				String substring = mobiles.substring(i, i+11);
				Pattern p2 = Pattern.compile("^1[3456789]\\d{9}$");
				Matcher m2 = p2.matcher(substring);
				if(m2.matches()){
					matchMobile.add(substring);
				}
			}
		}
		// With more than one candidate, a final entry is appended so the user can reject them all
		// in makeAChoose.
		if(matchMobile.size()>1){
			matchMobile.add("都不是");
		}
		return m.matches();
	}
	
	class ViewHolder {
		/**
		 * Holds a row's subviews so a recycled row skips the lookups.
		 */
		TextView tvNumber, tvQueueNumber;
		ImageView ivDelete, tvEdit;
	}
	
	private boolean isAlreadyIn(List<String> mDatas,String number) {
		boolean already=false;
		// Exact string comparison, so the same digits with different spacing would count as
		// different; processData strips spaces before numbers reach here.
		for (int i = 0; i < mDatas.size(); i++) {
			String s = mDatas.get(i);
			if (s.equals(number)) {
				already = true;
				break;
			}
		}
		return already;
	}

	/**
	 * 自创的回调函数
	 * @param resultString
	 * @param bitmap
	 */
	@Override
	public void handleDecode(String resultString, Bitmap bitmap) {
		
	    inactivityTimer.onActivity();
	    
		// The frame bitmap and decoded text are shown only while debug output is on; the text is
		// processed either way.
		if (null != bitmap&&debugOpen) {
			image.setImageBitmap(bitmap);

		}
		if(debugOpen){
			txtResult.setText(resultString);
		}
		
		processData(resultString);
		
	}
	
	/**
	 * 自创的回调函数
	 * @param resultString
	 * @param arr
	 * @param bitmap
	 */
	@Override
	public void handleDecode(String resultString, Parcelable[] arr,
			Bitmap bitmap) {
		// Passes the text and array on, so this overload follows the same path as the two-argument
		// one.
		handleDecode(resultString, arr);
	}
	
	@Override
	public void handleDecode(String resultString, Parcelable[] arr) {
		
	    inactivityTimer.onActivity();
	    
		// Decode results of every overload end up here, including the isPausing check.
		processData(resultString);
	}
	

	private void playBeepSoundAndVibrate() {
		// Plays only when beeping is enabled and a player exists; the completion listener rewinds
		// it for the next play.
		if (playBeep && mediaPlayer != null) {
			mediaPlayer.start();
		}
		if (vibrate) {
			Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
			vibrator.vibrate(VIBRATE_DURATION);
		}
	}

	private void showEdit(final String number, final boolean isInput) {
		// Scanning stops while the editor is open; onEnsureClick and onCalcelClick resume it.
		if (!isPausing) {
			pause();
		}		
		// The flag is stored before the editor is shown because onEnsureClick reads it later to
		// decide between append and replace.
		this.isInput=isInput;
		showEditAnim();
		mEditView.setNumber(number);
		mEditView.clearChanging();
		mEditView.setIsInput(isInput);
	}

	@Override
	public void onBackPressed() {
		// With the keyboard up, back is handed to the editor; with only the editor up, it closes
		// and scanning restarts; otherwise it behaves like the back button.
		if(mKeyboard.getVisibility()==View.VISIBLE){
			mEditView.doBackThing();
		}else if (mEditView.getVisibility() == View.VISIBLE) {
			hideEditAnim();
			hideEditAnim();
			resume();
		}else{
			if(mDatas!=null&&mDatas.size()!=0){
				Builder dialog=new AlertDialog.Builder(this);
				dialog.setMessage("放弃未保存的数据？");
				dialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						finish();
					}
				});
				dialog.setNegativeButton("取消", null);
				dialog.show();
			}else{
				finish();
			}
			
		}
	}
	
	private void showEditAnim(){
		// The blocking view and the editor become visible together; the editor slides in from two
		// of its own widths to the right over 300 ms.
		mNotClick.setVisibility(View.VISIBLE);		
		mEditView.setVisibility(View.VISIBLE);
		TranslateAnimation tran = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 2.0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f);
        tran.setDuration(EDIT_ANIMATION_TIME);
        mEditView.startAnimation(tran);
	}
	private void hideEditAnim(){
		// Visibility is set before the animation starts; the animation still draws the editor as
		// it slides two widths to the left.
		mNotClick.setVisibility(View.INVISIBLE);
		mEditView.setVisibility(View.INVISIBLE);
        TranslateAnimation tran = new TranslateAnimation(
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, 
                        TranslateAnimation.RELATIVE_TO_SELF, -2f, 
                        TranslateAnimation.RELATIVE_TO_SELF, 0f, 
                        TranslateAnimation.RELATIVE_TO_SELF, 0f);
        tran.setDuration(EDIT_ANIMATION_TIME);
        tran.setRepeatCount(0);
        mEditView.startAnimation(tran);
	}
	
	private void hideKeyboardAnim(){
		// The keyboard slides down by its own height while fading out over 300 ms.
		mKeyboard.setVisibility(View.INVISIBLE);
		AnimationSet set = new AnimationSet(false);

		AlphaAnimation alpha = new AlphaAnimation(1.0f, 0.0f);
		TranslateAnimation tran = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 1f);
		set.addAnimation(alpha);
		set.addAnimation(tran);

		set.setDuration(KEYBOARD_ANIMATION_TIME);
		set.setRepeatCount(0);
		mKeyboard.startAnimation(set);
 }
	
	private void showKeyboardAnim(){
		// The reverse of hideKeyboardAnim: the keyboard rises from one height below while fading
		// in.
		mKeyboard.setVisibility(View.VISIBLE);
		AnimationSet set = new AnimationSet(false);

		AlphaAnimation alpha = new AlphaAnimation(0.0f, 1.0f);
		TranslateAnimation tran = new TranslateAnimation(
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f, 
				TranslateAnimation.RELATIVE_TO_SELF, 1f, 
				TranslateAnimation.RELATIVE_TO_SELF, 0f);
		set.addAnimation(alpha);
		set.addAnimation(tran);

		set.setDuration(KEYBOARD_ANIMATION_TIME);
		set.setRepeatCount(0);
		mKeyboard.startAnimation(set);
	}
	
	private class MyBaseAdapter extends BaseAdapter{

		@Override
		public int getCount() {
			// Reads mDatas directly, so every change to it needs notifyDataSetChanged.
			return mDatas.size();
		}

		@Override
		public Object getItem(int position) {
			return mDatas.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(final int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			if(convertView==null){
				convertView = View.inflate(CaptureActivity_src.this, R.layout.item_phone_number, null);
				holder=new ViewHolder();
				holder.tvNumber=(TextView) convertView.findViewById(R.id.item_phone_number);
				holder.ivDelete=(ImageView) convertView.findViewById(R.id.item_phone_delete);
				holder.tvQueueNumber=(TextView) convertView.findViewById(R.id.item_phone_queue_number);
				holder.tvEdit=(ImageView) convertView.findViewById(R.id.item_phone_edit);
				convertView.setTag(holder);
			}else{
				holder=(ViewHolder) convertView.getTag();
			}
			// Newest entries are listed first.
			final int number = mDatas.size() - 1 - position;
			holder.tvQueueNumber.setText(number + 1 + "");
			holder.tvNumber.setText(mDatas.get(number));
			holder.ivDelete.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Removes by data index, not by row position; removing shifts the later
					// entries, and notifyDataSetChanged rebinds every row with fresh indices.
					mDatas.remove(number);
					mAdapter.notifyDataSetChanged();
				}
			});
			holder.tvEdit.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Stores the data index so onEnsureClick replaces the right entry; showEdit in
					// edit mode also pauses scanning.
					editPosition=number;
					showEdit(mDatas.get(number), false);
				}
			});
			return convertView;
		}
		
	}

}
