/*
 * Holds a ring of 300 particles that share one sprite. Each Start_Next call launches three of them
 * near a point, and Draw paints and advances every particle still running. When the ring wraps,
 * new launches overwrite the oldest slots.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

// Gibt den Partikeln Sprite, Position und Geschwindigkeit.
class Particle_Emitter { // Container für Arrays von Partikeln
    
    public Random rand = new Random();
    
    public Bitmap particle_sprite=null;
    
    public Particle particles[] = null;
    public int particle_count=300;
    
    public int current_particle=0;
    
    Particle_Emitter(Context context,String path){
        particles = new Particle[particle_count];
        for(int p=0;p<particle_count;p++){
            particles[p]=new Particle();
        }
        try {
            // The sprite name is built from path, e.g. path "1" loads partikel/partikel1.png; if
            // decoding throws, particle_sprite stays null.
            particle_sprite=Essentials.Decode_Asset(context, "partikel/partikel"+path+".png", null);
            
        } catch (Exception e) {
        }
    }
    
    public void Start_Next(float x,float y){
        // Three particles start around the point at offsets (3,1), (3,-3) and (0,0), each with a
        // speed between 0.6 and 3.6.
        particles[current_particle].Start_Particle(x+3, y+1, ((rand.nextFloat())+0.2f)*3);
        particles[current_particle+1].Start_Particle(x+3, y-3, ((rand.nextFloat())+0.2f)*3);
        particles[current_particle+2].Start_Particle(x, y, ((rand.nextFloat())+0.2f)*3);
        
          // The index advances by 3 while current+3 < 299, so it steps 0, 3, ..., 297 and wraps
          // from 297 to 0; the slots written stay within 0..299.
          if((current_particle+3)<(particle_count-1)){
              current_particle+=3;
          }else{
              current_particle=0;
          }
    }
    
    public void Draw(Canvas c,Paint paint){
        for(int p=0;p<particle_count;p++){
            if(particles[p].run){
                particles[p].Draw(c, paint, particle_sprite);
            }
        }
    }
}
