/*
 * Loads a 25-frame bird animation and drives a flock of 20 Vogel objects across the sky. Draw
 * paints each bird's current frame at its x shifted by the caller's x_offset and at its y plus its
 * bobbing offset. It then advances that bird by one Update.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;

import java.util.Random;

class Voegel
{
	
	public Vogel[] 			voegel 		= null;
	
	public Random			rand 		= null;
	
	public Paint			paint		= null;
	
	public BitmapDrawable[]	frames 		= null;
	
	
	public int sky_height				= 0;
	
	public int speed							= 0;
	
	public float xscaling							= 0;
	public float yscaling							= 0;
	
	
	
	
	public Voegel(	float xs,
					float ys,
					Context context,
					BitmapFactory.Options options,
					int sp )
	{
		speed = sp;
		
		xscaling = xs;
		yscaling = ys;
		
		rand = new Random();
		
		paint = new Paint();
		paint.setAntiAlias( true );
		paint.setARGB(255, 255, 255, 255);
		
		// The band is 20% of the screen height with integer division; 1920 pixels gives 19*20 =
		// 380.
		sky_height 		= context.getResources().getDisplayMetrics().heightPixels / 100 * 20;
		
		
		//----------------------------VOEGEL-----------------------------
		
		try
		{
			frames = new BitmapDrawable[25];
			
			Bitmap bitmap = null;
			
			for( int v = 0; v < frames.length; v++ )
			{
				bitmap = Essentials.Decode_Asset(context, "anim/vogel/vogel_"+v+".png", options);
				// Each frame is scaled by ys on both axes, keeping its aspect ratio.
				frames[v] = new BitmapDrawable( Bitmap.createScaledBitmap(bitmap, (int)(bitmap.getWidth() * ys ), (int)(bitmap.getHeight() * ys ) , true ));
			}
			
		}
		catch( Exception e ){}
		
		
		Init_Voegel();
	}
	
	
	
	public void Init_Voegel()
	{
		voegel = new Vogel[20];

		for( int v = 0; v < voegel.length; v++)
		{
			// Birds start left of the screen, at x from -900 to -101, with a random start frame 0
			// to 23. A last_frame of 24 makes Update_Current_Frame cycle through all 25 frames.
			voegel[v] = new Vogel(	rand.nextInt(800) - 900,
									(50 * yscaling) + rand.nextInt(sky_height),
									rand.nextInt(24),
									24, xscaling, yscaling, rand, speed);
		}
	}
	
	
	
	
	
	public void Draw( Canvas c, long elapsed_time, float x_offset )
	{
		for( int v = 0; v < voegel.length; v++ )
		{
			// A frame that failed to load stays null and is skipped, yet the bird still updates.
			if( frames[voegel[v].current_frame] != null )
				c.drawBitmap(frames[voegel[v].current_frame].getBitmap(), voegel[v].x + x_offset,  voegel[v].y + voegel[v].y_offset, paint);
			
			voegel[v].Update( elapsed_time);
		}
	}
	
	
}
