/*
 * Runs an animated live wallpaper and feeds it settings, scroll position and touches. The engine
 * draws on a Handler loop. drawFrame locks the surface canvas, applies any pending preference
 * reload through updateFrame, and has the simulator draw with the elapsed time. It then advances
 * the automatic scroll offset and reposts mDraw 20 ms later while the wallpaper is visible. A
 * preference change only raises a flag, so all settings are read on the thread that draws, with
 * the simulator's ready_to_go cleared during the reload. Launcher scroll offsets reach the
 * simulator only while automatic scrolling is off.
 */
package mma.wallpaper.african.lite;

import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.os.SystemClock;
import android.service.wallpaper.WallpaperService;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.Toast;

public class MMA_Wallpaper_Service extends WallpaperService 
{
	
    @Override
    public void onCreate() 
    {
        super.onCreate();
    }	
    
    @Override
    public void onDestroy() 
    {
        super.onDestroy();
    }    
	
    @Override
    public Engine onCreateEngine() 
    {
        return new MMA_Engine();
    }

    /**
     * Name of the preference file the engine's mPrefs field reads and listens to.
     */
    public static final String SHARED_PREFS_NAME="x_african_settings"; 
    
    
    class MMA_Engine extends Engine implements SharedPreferences.OnSharedPreferenceChangeListener
    {
    	/**
    	 * Created with the constructing thread's Looper, so every mDraw run and every drawFrame it
    	 * triggers execute on that thread.
    	 */
    	private final Handler mHandler = new Handler();
    	private boolean mVisible;	  	
    	/**
    	 * Timestamp taken at the end of each mDraw run; the next run measures mElapsed_time from
    	 * it.
    	 */
    	private long mStartTime=0;
    	private long mCurrent_time=0;
    	private long mElapsed_time=0;
    	
    	private boolean black=false;
    	private int alpha=0;
    	private Paint paint=null;
    	
    	private boolean new_init=false;
    	/**
    	 * A field initializer, so it runs before the constructor body and mPrefs is ready when the
    	 * listener is registered there.
    	 */
    	private  SharedPreferences mPrefs = getSharedPreferences(SHARED_PREFS_NAME, MODE_PRIVATE);
    
    	private MMA_Wallpaper_Sim mSimulator;
    	
    	public boolean move=false;
    	
    	/**
    	 * Swipe thresholds for onTouchEvent; both stay at 0 unless changed from outside this
    	 * class.
    	 */
    	public float start_y_i=0;
    	public float end_y_i=0;
    	
    	public float min_y_end=0;
    	public float min_y_start=0;
    	
    	
    	
    	/**
    	 * Calling the listener with a null key raises new_init, so the first drawn frame loads
    	 * every setting. The simulator must exist before that first frame, which drawFrame reaches
    	 * only after construction.
    	 */
    	MMA_Engine()
    	{
            mPrefs.registerOnSharedPreferenceChangeListener(this);
            onSharedPreferenceChanged(mPrefs, null);
    		mSimulator = new MMA_Wallpaper_Sim(getApplicationContext());       		
    		mStartTime = SystemClock.elapsedRealtime();  
    		paint = new Paint();
    		paint.setARGB(255, 0, 255, 0);
    	}		

	    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) 
	    {		
	    	// settings are applied on the next frame
	    	new_init=true;
	    }  
	    
	    
		@Override
		public void onCreate(SurfaceHolder surfaceHolder) 
		{
			super.onCreate(surfaceHolder);
			// Without this, onTouchEvent receives no events and neither particles nor the swipe
			// check react.
			setTouchEventsEnabled(true);
		}

    	@Override
    	public void onDestroy() 
    	{
    		super.onDestroy();
    		// Drops any pending frame so mDraw cannot touch the surface or simulator after the
    		// engine is gone.
    		mHandler.removeCallbacks(mDraw);
    		mPrefs.unregisterOnSharedPreferenceChangeListener(this);
    	}    	

    	@Override
    	public void onVisibilityChanged(boolean visible) 
    	{
    		mVisible = visible;
    		if (visible) 
    		{
    			// drawFrame posts the next frame itself, so this call restarts the loop. The next
    			// frame's time step counts from now, not from before the wallpaper was hidden.
    			mStartTime=SystemClock.elapsedRealtime();
    			drawFrame();
    		} 
    		else 
    		{
    			mHandler.removeCallbacks(mDraw);
    		}
    	}
    	
    	@Override
    	public void onSurfaceChanged(SurfaceHolder holder, int format, int width, int height) 
    	{
    		super.onSurfaceChanged(holder, format, width, height);
    	}
    	
    	
    	@Override
    	public void onSurfaceCreated(SurfaceHolder holder) 
    	{
    		super.onSurfaceCreated(holder);
    	}

    	@Override
    	public void onSurfaceDestroyed(SurfaceHolder holder) 
    	{
    		super.onSurfaceDestroyed(holder);
    		// Clearing mVisible stops drawFrame from reposting if it runs once more after the
    		// surface is gone.
    		mVisible = false;
    		mHandler.removeCallbacks(mDraw);
    	}
      	
    	
    	@Override
    	public void onOffsetsChanged(float xOffset, float yOffset, float xStep, float yStep, int xPixels, int yPixels) 
    	{
    		// In automatic mode, Update_Auto_Offset sets the offset every frame, so launcher
    		// offsets would only fight it.
    		if(automatic_scroll==false)
    			mSimulator.Set_Offset(xOffset, yOffset);  
    	}
    	
    	
		
		/**
		 * Reposting happens only inside drawFrame, and drawFrame runs here only while the
		 * simulator reports ready_to_go.
		 */
		private  Runnable mDraw =new Runnable() 
		{
			public void run() 
			{
				//Berechnen der vergangenen Millisekunden
				mCurrent_time=SystemClock.elapsedRealtime();
				mElapsed_time=(mCurrent_time-mStartTime);
				
				if(mSimulator.ready_to_go)
					drawFrame();
				
				
				// Taken after drawing, so the next elapsed value covers the 20 ms delay plus
				// scheduling latency, not the drawing time; e.g. a run at 1000 ending at 1015
				// gives roughly 20 ms measured at the run near 1035.
				mStartTime=SystemClock.elapsedRealtime();
			}
		};
		
		
		/**
		 * lockCanvas can return null; then nothing is drawn, but the loop is still rescheduled
		 * below. updateFrame runs before Draw so a reload lands in the same frame, and the auto
		 * offset is advanced afterwards and takes effect on the next frame.
		 */
		void drawFrame() 
		{
			SurfaceHolder holder = getSurfaceHolder();
			Canvas c = null;
			
			try 
			{
				c = holder.lockCanvas();
				if (c != null) 
				{
					updateFrame();
					if(mSimulator.ready_to_go)
						mSimulator.Draw(c, mElapsed_time);
					Update_Auto_Offset();
				}
			} 
			finally 
			{
				// In finally so the canvas is released even if a drawing step throws; a locked
				// canvas left unposted would block later locks.
				if (c != null) 
					holder.unlockCanvasAndPost(c);
			}
			
			
			
			// Clears any pending run before posting, so a call from onVisibilityChanged while a
			// run is queued does not start a second loop.
			mHandler.removeCallbacks(mDraw);
			if (mVisible) 
			{
				// 20 ms between frames caps the loop at about 50 frames per second, fewer once
				// drawing time is added.
				mHandler.postDelayed(mDraw, 20);
			}
			
		}
		
		
	    @Override 
	    public void onTouchEvent(MotionEvent event) 
	    {
	    	super.onTouchEvent(event);
	    	int y=(int)event.getY();   	
	    	// Every event, not just moves, passes its position on, so the particle emitter
	    	// restarts at each touch point.
	    	mSimulator.Set_Touch(event.getX(), event.getY());
	    	
			// The first ACTION_MOVE records the starting y. Any other action (down, up, cancel)
			// ends a gesture in progress and compares its start and end y with the thresholds.
			if(event.getAction()==MotionEvent.ACTION_MOVE)
			{
				mSimulator.touch_move=true;
				if(!move)
				{
					move=true;
					start_y_i=y;
				}
			}	
			else
			{
				mSimulator.touch_move=false;
				
				if(move)
				{
					move=false;
					end_y_i=event.getY();
					
					if(start_y_i<min_y_start && end_y_i>min_y_end)
					{
						Toast.makeText(getApplicationContext(), "HURRA", 5000).show();					
					}
					
				}											
			}	    	    			

	    }
		
	    
	    //Auto Scrolll//
		
		private boolean automatic_scroll=false;
	    /**
	     * Pin the automatic offset to 0 (left) or 1 (right); only Set_Align changes them.
	     */
	    public boolean left=false;
	    public boolean right=false;

	    private boolean up=true;
	    /**
	     * Current automatic offset in 0..1; it starts at 0 with up true, so sweeping begins toward
	     * the right.
	     */
	    private float automatic_offset=0f;
	    
	    /**
	     * Left and right take precedence over the sweep. Each sweep step is 0.005, so a full pass
	     * from 0 to 1 takes 200 frames, at least 4 seconds at the 20 ms frame delay.
	     */
	    void Update_Auto_Offset()
	    {
	    	if(left && automatic_scroll)
	    	{
	    		automatic_offset=0f;
	    		mSimulator.Set_Offset(automatic_offset, 0f);
	    	}
	    	else
	    		if(right && automatic_scroll)
		    	{
		    		automatic_offset=1f;
		    		mSimulator.Set_Offset(automatic_offset, 0f);
		    	}
	    		else
	    		{
	    			if(automatic_scroll)
	    			{
	    				// sweep back and forth between 0 and 1
						if(up)
						{
							automatic_offset=automatic_offset+0.005f;
							// Float steps can pass 1 (for example 0.9975 + 0.005 = 1.0025), so the
							// value is clamped before the direction flips.
							if(automatic_offset>1.0f)
							{	
								automatic_offset=1.0f;
								up=false;
							}	
						}
						else
						{
							automatic_offset=automatic_offset-0.005f;
							if(automatic_offset<0)
							{	
								automatic_offset=0.0f;
								up=true;
							}	
						}
				
						mSimulator.Set_Offset(automatic_offset, 0f);	    			
	    			}
		    	}
	    }
	    
	    
	    /**
	     * "0" turns scrolling off and centres the view, "1" sweeps, "2" pins left and "3" pins
	     * right; any other string leaves the current mode unchanged.
	     */
	    void Set_Align(String align)
	    {
	        if (align.equals("0")) 
	        {
	        	automatic_scroll=false;
				left=false;
				right=false;
				// Centred at 0.5 here; after that, launcher offsets from onOffsetsChanged move the
				// view again.
				mSimulator.Set_Offset(0.5f, 0f);	  
	        }
	        else
	        	if (align.equals("1")) 
	        	{
	        		automatic_scroll=true;
					left=false;
					right=false;
	        	}
	        else
	        	if (align.equals("2")) 
	        	{
	        		automatic_scroll=true;
					left=true;
					right=false;
	        	}
	        else
	        	if (align.equals("3")) 
	        	{
	        		automatic_scroll=true;
					left=false;
					right=true;
	        	}
	    }
	    
	    
	    /**
	     * Reloading happens here rather than in the listener, so settings change between frames on
	     * the drawing thread.
	     */
	    void updateFrame()
	    {
	    	if(new_init)
	    	{
	    		mSimulator.ready_to_go=false;
	    		Get_Settings_To_Simulation();
	    		System.gc();
	    		mSimulator.ready_to_go=true;
	    		new_init=false;
	    	}	    	
	    }
	    
	    
	    void Get_Settings_To_Simulation()
	    {	    	
	        // Alignment comes first, so the offset set for mode "0" is in place before the layers
	        // are rebuilt.
	        Set_Align(mPrefs.getString("p_s_align", "0"));
	          
	        mSimulator.gestirne.Init_Moon(mPrefs.getString("p_s_moonstyle", "mond_0.png"));
	          
	        
	        //Bitmaps
	        if(!mPrefs.getString("p_s_scene", "_0").equals(mSimulator.foreground_path))
	        {
	        	mSimulator.foreground_path=mPrefs.getString("p_s_scene", "_0");
	        	mSimulator.Init_Ebenen(getApplicationContext());
	        }
	        if(!mPrefs.getString("p_s_scene_left", "_0").equals(mSimulator.front_left_path))
	        {
	        	mSimulator.front_left_path=mPrefs.getString("p_s_scene_left", "_0");
	        	mSimulator.Init_Ebenen(getApplicationContext());
	        }	        
	        if(!mPrefs.getString("p_s_scene_right", "_0").equals(mSimulator.front_right_path))
	        {
	        	mSimulator.front_right_path=mPrefs.getString("p_s_scene_right", "_0");
	        	mSimulator.Init_Ebenen(getApplicationContext());
	        }        
	        if(!mPrefs.getString("p_s_particles", "_0").equals(mSimulator.particle_path))
	        {
	        	mSimulator.particle_path=mPrefs.getString("p_s_particles", "_0");
	        	mSimulator.ReInitialisierung_Particles();
	        }
	        
	        // Only "line" keeps line-drawn rain; every other value switches to bitmap drops.
	        if(mPrefs.getString("p_s_rain_style", "line").equals("line"))
	        	mSimulator.regen.draw_Bitmap=false;
	        else
	        	mSimulator.regen.draw_Bitmap=true;
	        
	        
	        
	        mSimulator.show_foreground=mPrefs.getBoolean("b_show_foreground", true);
	        mSimulator.show_birds=mPrefs.getBoolean("b_show_birds", true);
            mSimulator.show_particles=mPrefs.getBoolean("b_show_particle", true);     
            mSimulator.stars.show=mPrefs.getBoolean("b_show_stars", true);
            mSimulator.show_clouds=mPrefs.getBoolean("b_show_clouds", true);
            // The same b_show_rain key also drives tropfen_scheibe.go further down.
            mSimulator.regen.go=mPrefs.getBoolean("b_show_rain", false);
	    	
			//Background
	        if(!mPrefs.getString("p_s_skypic", "_0").equals(mSimulator.sky_pic_path))
	        {
	        	mSimulator.sky_pic_path=mPrefs.getString("p_s_skypic", "_0");
	        	// The file name is built from the setting, e.g. the default "_0" gives
	        	// sky/background/sky_0.jpg.
	        	mSimulator.sky.Init_Background("sky/background/sky"+mPrefs.getString("p_s_skypic", "_0")+".jpg");
	        }		       
	        
			
	        mSimulator.tropfen_scheibe.go=mPrefs.getBoolean("b_show_rain", false);
	        mSimulator.show_raindrops_on_display=mPrefs.getBoolean("b_show_raindrops", true);
            mSimulator.show_sun_moon=mPrefs.getBoolean("b_show_sun_moon", true);
	        mSimulator.show_fog=mPrefs.getBoolean("b_show_fog", true);
	        // parseInt throws NumberFormatException if the stored string is not an integer.
	        mSimulator.clouds.Set_Cloud_Speed(Integer.parseInt(mPrefs.getString("p_s_cloud_speed", "2")));
	    // Color Manager        	        
	        mSimulator.sky.color_Manager.Init_Day_Times(Integer.parseInt(mPrefs.getString("p_s_sunrise_time", "6")), Integer.parseInt(mPrefs.getString("p_s_sunrise_time", "6"))+1,Integer.parseInt(mPrefs.getString("p_s_sunset_time", "21")),Integer.parseInt(mPrefs.getString("p_s_sunset_time", "21"))+1);
	        
	        // A changed filter clears if_ready so the colour manager recomputes its colours.
	        if(mSimulator.sky.color_filter!=mPrefs.getBoolean("b_show_colorfilter", true))
	        {
	        	mSimulator.sky.color_filter=mPrefs.getBoolean("b_show_colorfilter", true);
	        	mSimulator.sky.color_Manager.if_ready=false;
	        }
	        
	        
	        // A value other than automatic, day, morning, evening or night turns automatic off and
	        // leaves the last fixed phase in place.
	        if(mPrefs.getString("p_s_daytime_art_intervall", "automatic").equals("automatic"))
	        {
	        	mSimulator.sky.color_Manager.automatic=true;
	        	mSimulator.sky.color_Manager.if_ready=false;
	        	
	        }
	        else
	        {
		        mSimulator.sky.color_Manager.automatic=false;
		        if(mPrefs.getString("p_s_daytime_art_intervall", "automatic").equals("day"))
	            	mSimulator.sky.color_Manager.SetDay();
		        else
		        if(mPrefs.getString("p_s_daytime_art_intervall", "automatic").equals("morning"))
	            	mSimulator.sky.color_Manager.SetMorning();
		        else
		        if(mPrefs.getString("p_s_daytime_art_intervall", "automatic").equals("evening"))
	            	mSimulator.sky.color_Manager.SetEvening();
		        else
		        if(mPrefs.getString("p_s_daytime_art_intervall", "automatic").equals("night"))
	            	mSimulator.sky.color_Manager.SetNight();
	        }
	    }   	
    	 
    }  
    
}
