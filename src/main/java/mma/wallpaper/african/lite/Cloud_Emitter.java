/*
 * Spawns and draws a fixed pool of cloud sprites drifting right across the sky layer, starting at
 * most one new cloud at a time. The constructor's order matters: it loads three 300x150 sprites,
 * builds the pool of Emitter_Cloud objects from sky's sizes, then sets speeds, which also writes
 * regen.cloud_speed. Each Draw call advances a spawn timer and starts one idle cloud once the
 * timer is full. It then draws and moves every active cloud, shifted by the sky layer's left edge,
 * and finally eases the shared paint alpha up or down depending on regen.go.
 */
package mma.wallpaper.african.lite;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import java.util.Random;

class Cloud_Emitter {

    //textures
    public Bitmap[] cloud_sprites = null;
    public int cloud_sprites_count = 3;

    //others
    public Random rand = new Random();
    public Sky_Background sky = null;
    public Emitter_Cloud[] clouds = null;
    public Paint paint = null ;

    //etc
    public int cloud_count = 20 ;
    /**
     * Set_Timer adds 25 per frame, so the timer is full after 1000/25 = 40 frames and cloud_born
     * is set on the 41st.
     */
    public int max_timer = 1000 ;
    public int timer = 0;
    public float alpha = 255f ;
    public boolean cloud_born = false ;
    public Niederschlag regen = null ;

    Cloud_Emitter(Sky_Background  sky,Niederschlag regen){
        this.regen = regen;
        this.sky  = sky ;
        this.paint = new Paint();
        this.paint.setARGB(100,255,255,255);
        Load_Cloud_Sprite();
        Init_Clouds();
        Set_Cloud_Speed(2f);
    }

    public void Set_Cloud_Speed(float speed){
        regen.cloud_speed = speed ;
        for(int c = 0 ; c < cloud_count ; c++){
            if(speed != 0){
            // Each cloud gets a random speed in [speed, 2*speed), e.g. 2 gives 2 or 3 pixels per
            // frame; a nonzero speed must be at least 1 because nextInt receives the truncated
            // value.
            clouds[c].speed = rand.nextInt((int)speed)+speed ;
            }else
            {clouds[c].speed = speed ;}
        }
    }

    public void Init_Clouds(){
        this.clouds = new Emitter_Cloud[cloud_count];
        for(int c = 0  ; c < cloud_count; c++ ){
            // Every cloud starts at x -500, fully off the left edge; y is random within the top
            // 20% of the display, e.g. 1000 px height gives 10*30 - 10*10 = 200, so y is in
            // [0,200).
            this.clouds[c] = new Emitter_Cloud(
                    -500 ,
                    rand.nextInt(((sky.display_size.height()/100)*30)-((sky.display_size.height()/100)*10)),
                    sky.layer_size.width());
        }
    }

    public void Load_Cloud_Sprite(){
        this.cloud_sprites = new Bitmap[cloud_sprites_count];
        try{
            this.cloud_sprites[0] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/clouds/cloud_0.png", sky.opt) , 300 , 150 , true);
            this.cloud_sprites[1] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/clouds/cloud_1.png", sky.opt) , 300 , 150 , true);
            this.cloud_sprites[2] = Bitmap.createScaledBitmap( Essentials.Decode_Asset(sky.context, "sky/clouds/cloud_2.png", sky.opt) , 300 , 150 , true);
        }catch(Exception e){}
    }

    public void Set_Timer(){
        if(timer < max_timer){
            timer += 25 ;
        }else{ cloud_born = true; }
    }

    public void Draw(Canvas c){
        this.Set_Timer();
        for(int cl = 0 ; cl < cloud_count ; cl++){
            // Only one idle cloud is started per spawn, because cloud_born is cleared right after;
            // if no cloud is idle, cloud_born stays true until one finishes.
            if(!clouds[cl].go && cloud_born){
                if(regen.go){
                    clouds[cl].Start(rand.nextInt(cloud_sprites_count));
                } else {
                    clouds[cl].Start(rand.nextInt(cloud_sprites_count));
                }
                cloud_born = false ;
                timer = 0 ;
            }
            if(clouds[cl].go){
                // Cloud x is relative to the layer, so adding layer_size.left makes the clouds
                // scroll with the wallpaper offset.
                c.drawBitmap(this.cloud_sprites[clouds[cl].index] , clouds[cl].x + this.sky.layer_size.left , clouds[cl].y, this.paint);
                clouds[cl].Update();
            }
        }
        SetAlpha();

    }
    public void SetAlpha(){
        // Alpha moves 0.5 per frame, up to 140 while regen.go is true and down to 80 otherwise;
        // since the field starts at 255, a first frame with regen.go false jumps the paint from
        // 100 to 254 before fading down.
        if(regen.go &&  alpha < 140){
            alpha += 0.5;
            paint.setAlpha((int)alpha);
        } else {
            if(!regen.go && alpha > 80){
                alpha -= 0.5;
                paint.setAlpha((int)alpha);
            }
        }
    }
}
