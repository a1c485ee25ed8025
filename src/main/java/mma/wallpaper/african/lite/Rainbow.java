/*
 * A rainbow sprite that fades in while run is true and fades out while it is false, by one alpha
 * unit per Draw call, so a full fade takes 255 frames. It is drawn at its position shifted
 * horizontally by the given offset.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;

class Rainbow {
        public boolean run=true;
        
        public Bitmap rainbow=null;
        public float x=0;
        public float y=0;
        
        /**
         * Alpha held as a float from 0 (hidden) to 255; starting at 0 makes the rainbow fade in.
         */
        public float a=0;
        
        Rainbow(Context context,float x,float y,BitmapFactory.Options opt){
            this.x=x;
            this.y=y;
            try {
                rainbow=Essentials.Decode_Asset(context, "sky/wetter/rainbow_0.png", opt);
            } catch (Exception e) {
            }
        }
        
        public void Draw(Canvas c,Paint paint,float xOffset) {
            // Nothing is drawn while the rainbow is fully transparent, but Update still runs so
            // the fade continues. The paint alpha is restored to 255 for later users.
            if(a>0){
                paint.setAlpha((int) a);
                if(rainbow!=null){
                    c.drawBitmap(rainbow, x+xOffset, y, paint);
                }
                paint.setAlpha(255);
            }
            Update();
        }
        
        public void Update(){
            if(run){
                if(a<255){
                    a+=1;
                }
            }else{
                if(a>0){
                    a-=1;
                }
            }
        }
        
    }
