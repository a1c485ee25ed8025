/*
 * Each Update moves a star's alpha by 15. It climbs while the result stays under 255 and falls
 * while it stays above 20, spending one call at each turn.
 */
package mma.wallpaper.african.lite;

class Star 
{
	float	radius 		= 0;
	float 	alpha		= 0;
	float	x			= 0;
	float	y			= 0;
	boolean add_alpha 	= true;
	
	Star(float _x, float _y, float _radius, int _alpha)
	{
		radius 		= _radius;
		alpha		= _alpha;
		x			= _x;
		y			= _y;
	}
	
	public void Update()
	{
		if(add_alpha)
		{
			if( alpha+15 < 255 )
			{
				alpha += 15;
			}
			else
				add_alpha = false;
		}
		else
		{
			if( alpha-15 > 20 )
			{
				alpha -= 15;
			}
			else
			{
				add_alpha = true;
			}
		}
		
	}
}
