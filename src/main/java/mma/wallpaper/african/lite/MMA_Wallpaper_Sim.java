/*
 * Builds every scene component of the wallpaper and paints them back to front onto the canvas each
 * frame. The sky is built first because sun and moon, rain, clouds, window drops, stars, birds and
 * the four picture layers take it or its scaling as input. Init_Ebenen loads the layers with a
 * suffix from the sky colour manager's current time of day. ready_to_go is cleared while
 * components are replaced and set again afterwards; the engine checks it before each Draw. Draw
 * reacts to orientation changes, eases the drawing offset toward the requested one and pushes it
 * to the sky and layers before painting.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;

public class MMA_Wallpaper_Sim 
{
	
	public Context context=null;
	/**
	 * Read by the engine before drawing; cleared by each rebuild method and set again once it
	 * finishes.
	 */
	public boolean ready_to_go=false;
	
	
	public Sky_Background sky=null;
	public Cloud_Emitter clouds=null;
	
	public Particle_Emitter p_emitter=null;
  
	public Sonne_Mond_Und_Sterne gestirne=null;
	public Niederschlag regen=null;
	public Tropfen_Scheibe tropfen_scheibe=null;
	
	
	public Ebene foreground=null;
	public Ebene front_left=null;
	public Ebene front_right=null;
	public Ebene fog=null;
	
	
	public Stars stars=null;
	public Voegel voegel=null;
	
	/**
	 * Target scroll position in 0..1 set by the engine; Draw does not use it directly.
	 */
	public float xOffset=0;
	public float yOffset=0;	
	
	/**
	 * Offset actually applied to the sky and layers; Update_Offset moves it toward xOffset a step
	 * per frame.
	 */
	public float xOffset_Soft=0;
    public float step=0;
	
	public float xTouch=0;
	public float yTouch=0;
	
	public boolean touch_move=false;

	
	public Paint paint=null;
	/**
	 * One decode options object shared by the sky, sun and moon, birds and every layer.
	 */
	public BitmapFactory.Options opt=null;
	public Rect display_size=null;
	
	public boolean show_clouds=true;
	public boolean show_rain=true;
	public boolean show_raindrops_on_display=true;
	public boolean show_sun_moon=true;
	public boolean show_particles=true;
	public boolean show_birds=true;
	public boolean show_foreground=true;
	public boolean show_fog=true;
	
	
	
	
	public Rect black_rect=null;

	/**
	 * Suffixes that match the engine's preference defaults, so the first settings load only
	 * reloads what the user actually changed.
	 */
	public String foreground_path="_0";
	public String front_left_path="_0";
	public String front_right_path="_0";
	
	public String sky_pic_path="_0";
	
	public String particle_path="_0";
	
	/**
	 * Orientation seen at the last check; Draw compares it with the current configuration every
	 * frame.
	 */
	public int orientation=Configuration.ORIENTATION_PORTRAIT;
	
	MMA_Wallpaper_Sim(Context context) 
	{
		System.gc();
		this.context=context;
	    opt = new BitmapFactory.Options();
	    opt.inPurgeable = true;   
	    // An 8192-byte scratch buffer that bitmap decodes using these options reuse.
	    opt.inTempStorage=new byte[8192];
	    opt.inDither=true;
	    
	    
	    paint =new Paint();
	    paint.setDither(true);
	    paint.setARGB(255, 255, 255, 255);
	    
	    
	    display_size=new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
	    
	    // Built first; the components created next take it as a parameter.
	    sky=new Sky_Background(context, opt, display_size,"sky/background/sky"+sky_pic_path+".jpg");
	    gestirne=new Sonne_Mond_Und_Sterne(context, opt, display_size, sky);
	    regen = new Niederschlag(sky); 
	    clouds=new Cloud_Emitter(sky, regen);
	    tropfen_scheibe=new Tropfen_Scheibe(sky);
	    
	    stars=new Stars(sky);
	    
	    p_emitter=new Particle_Emitter(context, particle_path); 
	    
	    //Birds
	    voegel=new Voegel(sky.x_scaling, sky.y_scaling, context, opt, 10);
	    
	    
        orientation=this.context.getResources().getConfiguration().orientation;
        
        
	    // Needs the sky's colour manager and layer size, so it must follow the sky's construction.
	    Init_Ebenen(context);
	    System.gc();
	    
	    
	    // Integer division rounds the band down: for a height of 1920, 1920/100*20 = 380, so the
	    // rectangle spans y 1540 to 1920.
	    black_rect=new Rect(0, display_size.height()-(display_size.height()/100*20), display_size.width(), display_size.height());
	    
	  
	    ready_to_go=true; 
	}
	
	
    /**
     * Replaces only the particle emitter, e.g. after the particle style setting changes.
     */
    public void ReInitialisierung_Particles()
    {
    	ready_to_go=false;
		p_emitter=new Particle_Emitter(context, particle_path);
	    ready_to_go=true; 
    }  
	
	
    /**
     * Rebuilds every sky-dependent component and the layers from new display metrics; the particle
     * emitter is kept.
     */
    public void REINITIALISIERUNG(Context context)
    {
	    ready_to_go=false;
	    System.gc();
	    display_size=new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
	    sky=new Sky_Background(context, opt, display_size,"sky/background/sky"+sky_pic_path+".jpg");
	    gestirne=new Sonne_Mond_Und_Sterne(context, opt, display_size, sky);
	    regen = new Niederschlag(sky);
	    clouds=new Cloud_Emitter(sky, regen);
	    tropfen_scheibe=new Tropfen_Scheibe(sky);
	    stars=new Stars(sky);
	    
	    //Birds
	    voegel=new Voegel(sky.x_scaling, sky.y_scaling, context, opt, 10);
	    
	    Init_Ebenen(context);
	    
	    black_rect=new Rect(0, display_size.height()-(display_size.height()/100*20), display_size.width(), display_size.height());
	    System.gc();
	    
	    ready_to_go=true;         	
    }    
    
    /**
     * Keeps the existing sky and adapts it to the new display size. The colour manager is marked
     * not ready so it recomputes, and the layers are reloaded because their sizes depend on
     * display_size.
     */
    public void Orientation()
    {
		display_size=new Rect(0, 0, context.getResources().getDisplayMetrics().widthPixels, context.getResources().getDisplayMetrics().heightPixels);
		
	    sky.Orientation(display_size);
		
	    

	    sky.color_Manager.if_ready=false;
	    
	    Init_Ebenen(context);
	    
	 
	    
	    regen.Orientation();
	    tropfen_scheibe.Orientation();
    }
    
	public void Init_Ebenen(Context context)
	{
		ready_to_go=false;
		System.gc();
    	String time="";
    	// The flags are checked in the order day, morning, evening, night; if none is set the
    	// suffix stays empty.
    	if(sky.color_Manager.if_day)
    	{
    		time="_day.png";
    	    
    	}else
    	if(sky.color_Manager.if_morning)
    	{
    		time="_morning.png";
    	}else
    	if(sky.color_Manager.if_evening)
    	{
    		time="_evening.png";
    	}else
    	if(sky.color_Manager.if_night)
    	{
    		time="_night.png";
    	}
    	
		foreground=new Ebene(context, opt, display_size, sky);
		foreground.time=time;
		foreground.Load_Bitmap("foreground/foreground"+foreground_path, 700, 420);
		
		
		// Layers are wider than the screen so they can shift with the offset: 10% extra in
		// landscape, 40% in portrait, e.g. 1080 wide gives 1080 + 10*40 = 1480.
		if(display_size.width()>display_size.height())
			foreground.Init_layer_Size(0, sky.layer_size.height()-foreground.sprite.getHeight(), display_size.width()+((display_size.width()/100)*10), display_size.height());
		else
			foreground.Init_layer_Size(0, sky.layer_size.height()-foreground.sprite.getHeight(), display_size.width()+((display_size.width()/100)*40), display_size.height());
		foreground.Set_Center_X(true);  
		
		
	
		front_left=new Ebene(context, opt, display_size, sky);
		front_left.time=time;
		// Orientation is judged from live display metrics here, while the width allowance below
		// uses display_size.
		if(this.context.getResources().getDisplayMetrics().widthPixels>this.context.getResources().getDisplayMetrics().heightPixels)
			front_left.Load_Bitmap("first_person/first_person"+front_left_path+"_left", 175, 325, true);
		else
			front_left.Load_Bitmap("first_person/first_person"+front_left_path+"_left", 175*2, 325*2);
		  
		if(display_size.width()>display_size.height())
			front_left.Init_layer_Size(0, sky.layer_size.height()-front_left.sprite.getHeight(), display_size.width()+((display_size.width()/100)*5), display_size.height());
		else
			front_left.Init_layer_Size(0, sky.layer_size.height()-front_left.sprite.getHeight(), display_size.width()+((display_size.width()/100)*30), display_size.height());
		front_left.Set_Left_X();  
	
		
	
		
		front_right=new Ebene(context, opt, display_size, sky);
		front_right.time=time;
		if(this.context.getResources().getDisplayMetrics().widthPixels>this.context.getResources().getDisplayMetrics().heightPixels)
			front_right.Load_Bitmap("first_person/first_person"+front_right_path+"_right", 100, 200);        		
        else
        	front_right.Load_Bitmap("first_person/first_person"+front_right_path+"_right", 100*2, 200*2);    
		
		// Portrait allows 50% extra width for this layer, against 30% for the left one.
		if(display_size.width()>display_size.height())
			front_right.Init_layer_Size(0, sky.layer_size.height()-front_right.sprite.getHeight(), display_size.width()+((display_size.width()/100)*5), display_size.height());
		else
			front_right.Init_layer_Size(0, sky.layer_size.height()-front_right.sprite.getHeight(), display_size.width()+((display_size.width()/100)*50), display_size.height());
		front_right.Set_Right_X();   

		
		
		
    	fog=new Ebene(context, opt, display_size, sky);
    	fog.time=time;
    	fog.move_right=true;
    	fog.Load_Bitmap("objekte/fog_0", 600, 150);
    	if(display_size.width()>display_size.height())
    		fog.Init_layer_Size(0, sky.layer_size.height()-fog.sprite.getHeight(), display_size.width()+((display_size.width()/100)*10), display_size.height());
    	else
    		fog.Init_layer_Size(0, sky.layer_size.height()-fog.sprite.getHeight(), display_size.width()+((display_size.width()/100)*40), display_size.height());
    	fog.Set_Center_X(true);

	    System.gc();
	    
	    // Rebuilt here as well, so an orientation change also updates the bottom band.
	    black_rect=new Rect(0, display_size.height()-(display_size.height()/100*20), display_size.width(), display_size.height());
	    
	    ready_to_go=true; 

	}
	
	
	public void Set_Offset(float x, float y)
	{
		xOffset=x;
		yOffset=y;

	}
	public void Set_Touch(float x, float y)
	{		
		xTouch=x;
		yTouch=y;
		
		// Every touch event restarts the particle emitter at the touch point.
		p_emitter.Start_Next(x, y);
	}
	public void Draw(Canvas c,long elapsed_time)
	{
        // Checked every frame; after rebuilding, the stored orientation is updated so the rebuild
        // runs once per change.
        if(orientation!=context.getResources().getConfiguration().orientation){Orientation(); orientation=context.getResources().getConfiguration().orientation;}
		
		// Offsets are pushed only while easing is still in progress, so a still view costs no
		// layer updates.
		if(xOffset!=xOffset_Soft)
    	{	
    		Update_Offset();
    		
    		sky.Set_X_Offset_Background(xOffset_Soft);
    		
    		foreground.Update_X_Offset(xOffset_Soft);
    		front_left.Update_X_Offset(xOffset_Soft);        		
    		front_right.Update_X_Offset(xOffset_Soft);
    		
    		fog.Update_X_Offset(xOffset_Soft);
    		
    	}
		
		
		
		// Painted first as the backdrop; everything after it is drawn over it in order.
		sky.Draw(c, elapsed_time);
		// portrait: black bar across the bottom fifth
		if(orientation==Configuration.ORIENTATION_PORTRAIT)
		{
			paint.setColor(Color.BLACK);
			c.drawRect(black_rect, paint);
			paint.setColor(Color.WHITE);
		}
		
		stars.Draw(c, paint);
		
		if(show_sun_moon)
			gestirne.Draw(c);


		//Clouds
		if(show_clouds)
			clouds.Draw(c);
		
		if(show_birds)
			voegel.Draw(c, 25, sky.layer_size.left);
		
		if(show_fog)
			if(fog.go)
				fog.Draw(c);
		
		if(show_foreground)
			if(foreground.go)
				foreground.Draw(c);
        
		if(show_foreground)
		{
			if(front_left.go)
				front_left.Draw(c);
			if(front_right.go)
				front_right.Draw(c);
		}
	    
		if(show_rain)
			regen.Draw(c, paint);

	    if(show_rain && show_raindrops_on_display)
	    	tropfen_scheibe.Draw(c, paint);
		
		if(show_particles)
		{
		    p_emitter.Draw(c, paint);  
		}			
		
		
		// Restores full opacity so the next frame starts with an opaque paint whatever alpha the
		// components left.
		paint.setAlpha(255);	
	}  
	
	
	// moves xOffset_Soft towards xOffset, faster when the distance is larger
	public void Update_Offset()
    {    	           
    	// rest is the absolute distance to the target; e.g. target 1.0 with the drawn offset at
    	// 0.35 gives rest 0.65, step 0.06 and a new value of 0.41.
    	float rest=0;
    	
    	if(xOffset!=xOffset_Soft)
    	{
        	if(xOffset<xOffset_Soft)
        		rest=xOffset_Soft-xOffset;
        	else
        		if(xOffset>xOffset_Soft)
        			rest=xOffset-xOffset_Soft;
    		
    		// With a distance of 0.3 the step is 0.03. Up to 0.05 the step is 0.01.
    		if(rest>0.5){ step=0.06f;}else
    		if(rest>0.4){ step=0.05f;}else
    		if(rest>0.2){ step=0.03f;}else
    		if(rest>0.1){ step=0.02f;}else
    		{step=0.01f;}
    		
    		// Each step is no larger than rest, so easing never overshoots. Once rest is 0.01 or
    		// less, the value snaps exactly onto the target, which makes the inequality in Draw
    		// false and stops the updates.
    		if(rest>0.01)
        	{
            	if(xOffset<xOffset_Soft)
        		{
        			xOffset_Soft=xOffset_Soft-step;
        		}
        		else
        			if(xOffset>xOffset_Soft)
        			{
        				xOffset_Soft=xOffset_Soft+step;
        			}
        	}
        	else
        	{
            	if(xOffset<xOffset_Soft)
        		{
        			xOffset_Soft=xOffset_Soft-rest;
        		}
        		else
        			if(xOffset>xOffset_Soft)
        			{
        				xOffset_Soft=xOffset_Soft+rest;
        			}
    		}
    	}    	
    }
	
}
