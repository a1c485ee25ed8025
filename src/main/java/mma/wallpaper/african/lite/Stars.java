/*
 * Scatters 100 twinkling stars over the top 30% of the sky layer and fades them in or out one star
 * per frame. Draw paints the first show_stars stars and advances each one's twinkle. It then moves
 * show_stars one step toward max_stars or zero, depending on show.
 */
package mma.wallpaper.african.lite;

import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

class Stars
{
	public 	Random 			rand 			= new Random();
	public 	Star[]			stars 			= null;
	
	public 	Sky_Background 	sky				= null;
	
	public 	int				timer			= 0;
	public 	int				on_time			= 0;
	
	public 	int 			max_stars		= 100;
	public 	int				show_stars		= 0;
	
	public 	boolean			show			= true;
	
	public 	float			star_height		= 0;
	public 	float			star_width		= 0;
	
	Stars( Sky_Background sb )
	{
		sky 		= sb;
		
		// The percentage uses integer division before widening to float; a layer height of 850
		// gives 8*30 = 240.
		star_height = sky.layer_size.height()  / 100 * 30;
		star_width	= sky.layer_size.width();
		
		stars 		= new Star[max_stars];
		
		for( int s = 0; s < max_stars; s++ )
		{
			// The y value is at least 25, the radius is 1 or 2, and the starting alpha runs from
			// 100 to 254.
			stars[s] = new Star( rand.nextInt( (int)star_width  ),
									  rand.nextInt( (int)star_height - 25) + 25,
									  rand.nextInt(2) + 1,
									  rand.nextInt(155) + 100);
		}
	}
	
	public void Draw( Canvas c, Paint paint )
	{
		for( int s = 0; s < show_stars; s++ )
		{
			paint.setAlpha( (int)stars[s].alpha );
			
			c.drawCircle( stars[s].x+sky.layer_size.left,
						  stars[s].y,
						  stars[s].radius,
						  paint);
			
			stars[s].Update();
		}
		// Restores full opacity on the caller's Paint after the per-star alphas.
		paint.setAlpha( 255 );
		
		if( show && show_stars != max_stars)
			show_stars++;
		else if( !show && show_stars != 0 )
			show_stars--;
	}
}
