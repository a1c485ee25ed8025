/*
 * Animates drops on a pane: four drop bitmaps are loaded once and 30 Scheibe_Tropfen are placed at
 * random display positions. Draw paints and updates only drops whose go flag is set, then calls
 * Start_Next_Tropfen. That method releases the next drop in round-robin order every ninth call,
 * but only while the pane's own go flag is true.
 */
package mma.wallpaper.african.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

class Tropfen_Scheibe
{
	public Random					rand 				= new Random();
	public Bitmap[]					tropfen_bm			= null;
	public Sky_Background			sky					= null;
	
	public Scheibe_Tropfen[]		tropfen				= null;
	
	public int 						max_tropfen_count	= 30;
	public int						current_tropfen_count = 30;
	
	public int						current_tropfen		= 0;
	
	public int						timer				= 0;
	
	public boolean					go					= true;

	Tropfen_Scheibe( Sky_Background sb )
	{
		sky = sb;
		Init_Tropfen();
		
	}
	
	
	public void Init_Tropfen()
	{
		tropfen_bm    = new Bitmap[4];
		try{
			// Base sizes are scaled by y_scaling and a further factor of 1.5; with y_scaling 1.0
			// this first drop becomes 30 by 30 pixels.
			tropfen_bm[0] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/wetter/tropfen_scheibe_0.png", sky.opt),
														(int)(20*sky.y_scaling*1.5),
														(int)(20*sky.y_scaling*1.5), true);
			
			
			tropfen_bm[1] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/wetter/tropfen_scheibe_1.png", sky.opt),
														(int)(17*sky.y_scaling*1.5),
														(int)(18*sky.y_scaling*1.5), true);
		
		
			tropfen_bm[2] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/wetter/tropfen_scheibe_2.png", sky.opt),
														(int)(24*sky.y_scaling*1.5),
														(int)(20*sky.y_scaling*1.5), true);
		
		
			tropfen_bm[3] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/wetter/tropfen_scheibe_3.png", sky.opt),
														(int)(22*sky.y_scaling*1.5),
														(int)(22*sky.y_scaling*1.5), true);
		}
		catch( Exception e ){}
		
		tropfen = new Scheibe_Tropfen[max_tropfen_count];
		Orientation();
	}
	
	
	public void Orientation()
	{
		// Orientation replaces every drop with a new one at a random position inside the current
		// display size, dropping their previous state.
		for( int t = 0; t < max_tropfen_count; t++ )
		{
			tropfen[t] =  new Scheibe_Tropfen( rand.nextInt(3),
											   rand.nextInt( sky.display_size.width() ),
											   rand.nextInt( sky.display_size.height() ),
											   0 );
		}
	}
	
	public void Start_Next_Tropfen()
	{
		// The timer climbs 0, 25, … 175, 200 over eight calls, so the ninth call finds 200, resets
		// the timer and releases a drop.
		if( timer < 200)
		{
			timer += 25;
		}
		else
		{
			timer 						= 0;
			
			if( go )
				tropfen[current_tropfen].go = true;
			
			// The index wraps to 0 after 29, so released drops are reused in order.
			if( current_tropfen < max_tropfen_count-1 )
				current_tropfen++;
			else
				current_tropfen = 0;
		}
	}
	
	
	public void Draw( Canvas c, Paint paint )
	{
		// current_tropfen_count starts equal to the array length of 30 and must not exceed it.
		for( int t = 0; t < current_tropfen_count; t++ )
		{
			if( tropfen[t].go )
			{
				paint.setAlpha( (int)tropfen[t].alpha );
				
				
				c.drawBitmap( tropfen_bm[tropfen[t].index], tropfen[t].x, tropfen[t].y, paint );
				tropfen[t].Update();
			}
		}

		Start_Next_Tropfen();
	}
	
	
	
	
}
