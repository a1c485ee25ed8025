/*
 * One bird's state. x advances by a fixed step per Update and wraps from past 1000 back to -100.
 * y_offset bobs, increasing by 1 while flying and decreasing by 0.5 otherwise, and it switches
 * mode only after passing ±max_yoffset.
 */
package mma.wallpaper.african.lite;

import java.util.Random;

class Vogel
{
	public float x			= 0;
	public float y 			= 0;
	
	public int current_frame= 0;
	public int last_frame 	= 0;
	
	public float speed		= 0;
	public float y_offset	= 0;
	
	public int max_yoffset	= 0;
	
	public boolean fly		= false;
	
	
	public Vogel( float x,
				  float y,
				  int current_frame,
				  int last_frame,
				  float xscaling,
				  float yscaling,
				  Random rand,
				  int speed )
	{
		this.x 				= x;
		this.y 				= y;
		
		this.current_frame 	= current_frame;
		this.last_frame		= last_frame;
		
		// With yscaling 1, max_yoffset falls between 15 and 44. The speed argument must be
		// positive for nextInt.
		max_yoffset			= (int)((15 * yscaling) + ((rand.nextInt(30) * yscaling)));
		this.speed			= (50*xscaling)+rand.nextInt(speed);
		
		// The starting offset is below max_yoffset, so a bird first drifts down toward
		// -max_yoffset before flying.
		y_offset			= rand.nextInt(max_yoffset);
	}
	
	
	public void Update( long elapsed_time )
	{
		if( y_offset < -max_yoffset && !fly )
			fly = true;
		else if( y_offset > max_yoffset && fly )
			fly = false;
		
		
		if( fly )
		{
			Fly();			
			
			// While flying, the animation stops advancing at frame 22 and holds that pose.
			if( current_frame != 22)
				Update_Current_Frame();
		}
		else
		{
			Dont_Fly();
			Update_Current_Frame();
		}
		
		Update_x();
	}
	
	
	public void Update_Current_Frame(  )
	{
		if( current_frame < last_frame )
			current_frame++;
		else
			current_frame = 0;
	}
	
	
	public void Update_x()
	{
		// Each call moves x by speed * 0.02; a speed of 70 gives 1.4 pixels.
		x += speed / 1000.0F * 20.0F; 
		if( x > 1000 )
			x = -100;
	}
	
	public void Fly()
	{
		y_offset += 1;
	}
	
	
	public void Dont_Fly()
	{
		y_offset -= 0.5;
		
	}
}
