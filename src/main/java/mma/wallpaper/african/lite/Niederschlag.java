/*
 * Animates rain as a pool of 300 falling drops over the sky. The constructor loads the drop sprite
 * and seeds every drop. Each Draw call first ramps the number of visible drops toward full or zero
 * according to go, then paints and advances those drops. Drop geometry comes from the
 * Sky_Background it is given, so Orientation must run again after that background's display size
 * changes.
 */
package mma.wallpaper.african.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

// Klasse für die Darstellung des Regens
class Niederschlag { 
  
   public boolean rainy;
   
    public Random rand = new Random();
    
    public Sky_Background sky=null;
    
    public Niederschlag_Partikel tropfen[]=null;
    public Bitmap tropfen_bitmap=null;
    public  int max_tropfen_count=300;
    /**
     * max_tropfen_count sizes the array. current_tropfen_count is how many drops, counted from
     * index 0, are drawn; it starts full so rain shows at once.
     */
    public  int current_tropfen_count=300;
    public  int current_tropfen=0;
    public  int aktive_tropfen_count=0;
 
    public boolean draw_Bitmap=false; // ob Bildchen gezeichnet werden sollen
    
    /**
     * True ramps the rain in, false ramps it out, in Rain_Start_Stop.
     */
    public boolean go=true;

    /**
     * Horizontal pixels each drop drifts per frame.
     */
    public float cloud_speed=2;
    
    Niederschlag(Sky_Background sky){
       
            this.sky=sky;
            Init_Tropfen();
    }
    
    public void Init_Tropfen(){
        tropfen = new Niederschlag_Partikel[max_tropfen_count];
        try {
            tropfen_bitmap=Essentials.Decode_Asset(sky.context, "sky/wetter/tropfen_klein.png", sky.opt);
        } catch (Exception e) {
        }
        Orientation();
    }
    
    public void Orientation(){
        for(int t=0;t<max_tropfen_count;t++){
            // Each drop gets a random x inside the display width and disappears at the display
            // bottom. It falls (20..69)*y_scaling px per frame and starts 0 to 799 px above the
            // top, so drops arrive staggered rather than as one row.
            tropfen[t] = new Niederschlag_Partikel(rand.nextInt(sky.display_size.width()) ,sky.display_size.height(),(rand.nextInt(50)+20)*sky.y_scaling,-(rand.nextInt(800)));
           try {
               Thread.sleep(rand.nextInt(2));
           } catch (Exception e) {
           }
        }
    }
   
    public void Draw(Canvas c,Paint paint){
        Rain_Start_Stop();
        // The shared paint is tinted translucent blue here and set back to opaque white at the
        // end, so later users of the same Paint do not keep the rain colour.
        paint.setARGB(80, 100, 100, 200);
        paint.setStrokeWidth(2);
        for(int t=0;t<current_tropfen_count;t++){
            if(tropfen[t].go){
                if(draw_Bitmap){
                    c.drawBitmap(tropfen_bitmap, tropfen[t].x, tropfen[t].y, paint);
                }else {
                        c.drawLine(tropfen[t].x, tropfen[t].y, tropfen[t].x+2, tropfen[t].y+7, paint);
                }
                tropfen[t].Update(cloud_speed);
            }
        }
        paint.setARGB(255, 255, 255, 255);
    }
  
    public void Rain_Start_Stop(){
        
        if(go){
            
            // Steps of 3 land exactly on 300 or 0 from either end, so the != checks stop the ramp;
            // a full fade in or out takes 100 frames.
            if(current_tropfen_count!=max_tropfen_count){
                current_tropfen_count+=3;
            }
        }else {
                
                if(current_tropfen_count!=0){
                    current_tropfen_count-=3;
                }
        }
    }
    
}
