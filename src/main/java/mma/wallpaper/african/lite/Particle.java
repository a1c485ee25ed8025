/*
 * A pooled particle that moves vertically, fades out over its lifetime and grows each frame; both
 * Draw overloads paint it at the current alpha and then advance it one step.
 */
package mma.wallpaper.african.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

class Particle { // Klasse für ein einzelnes Partikel

    public boolean run=false;
    public boolean fall=true;
    public boolean fly=false;
    public boolean wind=false;
    public boolean alpha=true;
    
    public float speed=0;
    public float x=0;
    public float y=0;
    public int a=255;
    public int live_time=500;
    public int time=0;
    
    public float r=1; // Radius
    
    public void Start_Particle(float x,float y,float speed){
        this.x=x;
        this.y=y;
        this.speed=speed;
        this.time=0;
        this.run=true;
    }
    
    public void Update(){
        if(fall){
            y+=speed;
        }else if(fly){
            y-=speed;
        }
        if(alpha){
            // This is integer arithmetic. With live_time 500, live_time/100 is 5, so at time 250
            // alpha is 255 - 50*2 = 155 and at time 500 it is 55. Time rises by 10 per update, so
            // a particle runs 51 updates before run turns false.
            a=255-(time/(live_time/100)*2);
            time+=10;
            if(time>live_time){
                this.run=false;
                // The radius is reset here for the next launch, because Start_Particle does not
                // touch r.
                r=1;
            }
        }
        
        r+=0.5;
    }
    
    public void Draw(Canvas c,Paint paint,Bitmap sprite){
        paint.setAlpha(a);
        c.drawBitmap(sprite,x,y,paint);
        Update();
    }
    
    public void Draw(Canvas c,Paint paint){
        paint.setAlpha(a);
        c.drawCircle(x, y, r, paint);
        Update();
    }
    
}
