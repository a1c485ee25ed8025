/*
 * Holds the weather flags, which default to a clear sky, and an offscreen bitmap matching the size
 * of the sky's leinwand bitmap. The constructor reads sky.leinwand, so the sky must have created
 * it first.
 */
package mma.wallpaper.african.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;

	class Weather_Variablen
	{
		public boolean uncloudy			= true;
		public boolean light_cloudy		= false;
		public boolean cloudy			= false;
		
		public boolean stormy			= false;
		
		public BitmapDrawable leinwand = null;
		
		public Canvas leinwand_Canvas = null;
		
		Sky_Background sky = null;
		
		
		Weather_Variablen( Sky_Background sb)
		{
			sky = sb;
			
			// RGB_565 has no alpha channel, so this bitmap is always opaque.
			leinwand = new BitmapDrawable( Bitmap.createBitmap( sky.leinwand.getBitmap().getWidth(), sky.leinwand.getBitmap().getHeight(), Bitmap.Config.RGB_565 ));
		}
	}
