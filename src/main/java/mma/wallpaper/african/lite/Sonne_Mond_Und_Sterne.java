/*
 * Draws a rotating sun and a moon over the sky layer and moves each between three target positions
 * according to the day phase reported by the sky's color manager. The constructor loads and scales
 * both bitmaps before building each Position from display-size percentages, since those positions
 * use the bitmap sizes. Each Draw call advances the rotation and re-runs Set_Planeten until both
 * bodies report arrival. It then renders the rotated sun into an offscreen bitmap and draws both
 * bodies shifted by the sky layer's left edge.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;

class Sonne_Mond_Und_Sterne extends Essentials
{
	public Sky_Background	sky 			= null;
	
	public Bitmap			sun_rot		= null;
	public Position 		sun_pos 		= null;
	
	public Canvas			sun_can		= null;
	public Bitmap 			sun 			= null;
	
	public Bitmap 			moon 			= null;
	public Position			moon_pos 		= null;
	
	public Matrix			sun_mat		= null;
	
	BitmapDrawable			sun_dr		= null;
	public float			sun_degrees	= 0;
	
	public boolean			sun_b  		= false;
	public boolean			moon_b 		= false;
	
	public boolean			draw_moon	= true;
	public boolean			draw_sun		= true;
	
	
	public boolean ready = false;
	
	Sonne_Mond_Und_Sterne( Context context,
						   BitmapFactory.Options opt,
						   Rect d_size,
						   Sky_Background sb)
	{
		Init_Essentials(context, opt, d_size);
		
		sky = sb;
		Init_Graphics();
		
		Init_Sun();
		Init_Moon("mond_0.png");
		
		// Each Position receives three x/y pairs. The moon's x is the display width minus half the
		// moon's width. Integer division truncates the percentages: a 1280-pixel-high display
		// gives 12*20 = 240 rather than 256 for the first y and 120 for the last; the middle pair
		// sits one moon height above the top edge.
		moon_pos = new Position( display_size.width() - (moon.getWidth()/2),
								 (display_size.height() / 100 * 20),
								 
								 display_size.width() - (moon.getWidth()/2),
								 - moon.getHeight(),
								 
								 display_size.width() - (moon.getWidth()/2),
								 (display_size.height() / 100 * 10) );
		
		// The sun's left edge sits at half the display width in every pair; the middle pair hides
		// it just above the top edge.
		sun_pos = new Position( display_size.width()/100*50,
								display_size.height()/100*30,
								
								
								display_size.width()/100*50,
								-sun.getHeight(),
								
								
								display_size.width()/100*50,
								(display_size.height() / 100 * 10) );
	}
	
	
	
	public void Init_Sun()
	{
		try
		{
			sun = Essentials.Decode_Asset(context, "sky/sonne/sonne_0.png", opt);
			// Both axes use y_scaling, so the sun keeps its aspect ratio.
			sun = Bitmap.createScaledBitmap(sun, (int)(sun.getWidth() * y_scaling ), (int)(sun.getHeight() * y_scaling) , true);
			
			// Offscreen target the same size as the scaled sun; Draw re-renders the rotated sun
			// into it through sun_can each frame.
			sun_rot = Bitmap.createBitmap(sun.getWidth(), sun.getHeight(), Bitmap.Config.ARGB_8888);
			
			sun_can = new Canvas();
			sun_can.setBitmap(sun_rot);
		}
		catch(Exception e){}
		
		// Created outside the try, so the matrix exists even when loading throws.
		sun_mat = new Matrix();
	}
	
	
	public void Init_Moon(String image_name)
	{
		try
		{
			// The name is appended to the moon asset folder, so calling this again swaps the moon
			// image.
			moon = Essentials.Decode_Asset(context, "sky/mond/" + image_name, opt);
			moon = Bitmap.createScaledBitmap(moon, (int)(moon.getWidth() * y_scaling ), (int)(moon.getHeight() * y_scaling) , true);
			
		}
		catch(Exception e)
		{}
	}
	
	
	
	
	
	public void Init_Graphics()
	{
		
	}
	
	
	
	
	
	
	public void Draw(Canvas c)
	{
		// At 0.3 degrees per frame, one full turn takes 1200 frames.
		sun_degrees += 0.3;
		
		// Clearing ready here lets positioning resume once the color manager becomes ready again.
		if( !sky.color_Manager.if_ready )
			ready = false;
		
	    if( !ready )
			Set_Planeten();
		
		
		// Erasing first keeps the previous frame's rotation from showing through.
		sun_rot.eraseColor( Color.TRANSPARENT);
		
		// The rotation pivots about the bitmap's center.
		sun_mat.setRotate(sun_degrees, sun.getWidth()/2, sun.getHeight()/2);
		sun_can.drawBitmap(sun, sun_mat, paint);
		
		
		// Only x is shifted by the layer's left edge, so the bodies scroll horizontally with the
		// sky layer.
		if(draw_sun)
			c.drawBitmap(sun_rot, sun_pos.x + sky.layer_size.left, sun_pos.y, paint);
		
		if(draw_moon)
			c.drawBitmap(moon, moon_pos.x + sky.layer_size.left, moon_pos.y, paint);
	}
	
	
	
	
	
	public void Set_Planeten()
	{
		// Nothing moves until the color manager is ready; each phase calls one Update_to_ method
		// per body and keeps its boolean result.
		if( sky.color_Manager.if_ready )
		{
			if( sky.color_Manager.if_night )
			{
				moon_b = moon_pos.Update_to_x3();
				sun_b  = sun_pos.Update_to_x2();
			}
			else if( sky.color_Manager.if_day )
			{
				moon_b = moon_pos.Update_to_x2();
				sun_b  = sun_pos.Update_to_x3();
			}
			else if( sky.color_Manager.if_evening || sky.color_Manager.if_morning )		
			{
				moon_b = moon_pos.Update_to_x1();
				sun_b  = sun_pos.Update_to_x1();
			}
			
			// Visibility changes only once both bodies report true.
			if( moon_b && sun_b )
			{
				// The flags are reset for the next pass. Setting ready stops Draw from calling
				// this method again until the color manager stops being ready.
				sun_b  = false;
				moon_b = false;
				
				if( sky.color_Manager.if_evening || sky.color_Manager.if_morning )
				{
					draw_moon = true;
					draw_sun  = true;
				}
				else if( sky.color_Manager.if_day )
				{
					draw_sun  = true;
					draw_moon = false;
				}
				else if( sky.color_Manager.if_night )
				{
					draw_sun  = false;
					draw_moon = true;
				}
				
				ready = true;
				
			}
		}
	}
	
	
	
}
