/*
 * Holds one background layer bitmap, positions it on the sky layer, and draws it either fixed or
 * scrolling endlessly to the right. Load_Bitmap decodes an asset scaled by x_scaling and appends
 * the time-of-day suffix when can_day_night is set; Set_Center_X, Set_Left_X or Set_Right_X then
 * fix the offsets and need a loaded sprite. For day/night layers, each Draw lets Check_Set_Time
 * notice a new period in sky.color_Manager. When that happens it decodes the matching sprite into
 * sprite_next, cross-fades it in by 5 alpha per frame, then swaps it into sprite.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Rect;

class Ebene extends Essentials {

    public Sky_Background sky = null ;
    public boolean go = false;
    public String sprite_path = "" ;
    public Bitmap sprite = null;
    public Bitmap sprite_next = null;
    public boolean can_day_night = false ;
    public boolean change_bitmap = false ;
    /**
     * Opacity of sprite_next during a cross-fade; sprite is drawn at 255 minus this, so the two
     * always sum to full opacity.
     */
    public int alpha = 0;
    //layer
    public float static_x_offset = 100f;
    public float static_y_offset = 100f;
    //time
    public boolean day = false ;
    public boolean morning = false ;
    public boolean evening = false ;
    public boolean night = false ;
    //change bitmap
    public boolean load_next = false ;
    /**
     * Set once Update_Alpha reaches 255; Check_Set_Time clears it on every period change to
     * restart the fade.
     */
    public boolean load_complet = false ;
    //move
    public boolean move_right = false ;
    /**
     * Scroll offset used only when move_right is set, running from 0 up to one layer width.
     */
    public float x_off = 0 ;
    public boolean left_right_repeat = false ;

    /**
     * Asset suffix for the current period; both Load_Bitmap variants and Load_Next_Sprite append
     * it to sprite_path.
     */
    public String time = "_morning.png" ;

    Ebene(Context context , BitmapFactory.Options opt, Rect display_size ,Sky_Background sky  ){
        this.Init_Essentials(context,opt,display_size);
       this.sky  = sky ;
    }

    /**
     * Both sizes are multiplied by x_scaling, e.g. on a 720 px wide display (scaling 1.5) a
     * 480x200 request gives 720x300; go stays false while decoding.
     */
    public void Load_Bitmap(String sprite_path , float bm_width, float bm_height){
        go = false ;
        this.sprite_path = sprite_path;
        try{
            if(this.can_day_night){
               sprite = Bitmap.createScaledBitmap( Essentials.Decode_Asset(context, this.sprite_path + time, opt) , (int)(x_scaling*bm_width) , (int)(x_scaling*bm_height) , true);
           }else{
               sprite = Bitmap.createScaledBitmap( Essentials.Decode_Asset(context, this.sprite_path + ".png", opt) , (int)(x_scaling*bm_width) , (int)(x_scaling*bm_height) , true);
           }

        }catch(Exception e){}
         go = true ;
    }

    /**
     * Width scales as above, but the height is always the full display height; the boolean only
     * selects this variant and is not read.
     */
    public void Load_Bitmap(String sprite_path , float bm_width, float bm_height,boolean stretch){
        go = false ;
        this.sprite_path = sprite_path;
        try{
            if(this.can_day_night){
               sprite = Bitmap.createScaledBitmap( Essentials.Decode_Asset(context, this.sprite_path + time, opt) , (int)(x_scaling*bm_width) , display_size.height() , true);
           }else{
               sprite = Bitmap.createScaledBitmap( Essentials.Decode_Asset(context, this.sprite_path + ".png", opt) , (int)(x_scaling*bm_width) , display_size.height() , true);
           }

        }catch(Exception e){}
         go = true ;
    }

    public void Set_Center_X(boolean scal_to_width){
        if(scal_to_width){
            // Scales proportionally so the sprite width equals the layer width before centering.
            float scaling = (float)layer_size.width()/(float)sprite.getWidth();
            sprite = Bitmap.createScaledBitmap( sprite , (int)(sprite.getWidth()*scaling) , (int)(sprite.getHeight()*scaling) , true);
        }
        // Centers within the layer using integer division, e.g. a 960 px layer and a 720 px sprite
        // give an offset of 120.
        static_x_offset = (layer_size.width() - sprite.getWidth())/2 ;
        this.Set_Y();
    }

    public void Set_Left_X(){
        static_x_offset = 0f ;
        this.Set_Y();
    }

    public void Set_Right_X(){
        static_x_offset = layer_size.width() - sprite.getWidth();
        this.Set_Y();
    }

    public void Set_Y(){
        // In landscape the sprite sits on the bottom edge; in portrait it is raised by 20% of the
        // display height, e.g. 800 px height and a 300 px sprite give 800 - 300 - 160 = 340.
        if(display_size.width()>display_size.height()){
            static_y_offset = display_size.height() - sprite.getHeight() ;
        }else{
            static_y_offset = display_size.height() - sprite.getHeight() - (display_size.height()/100 *20);
        }
    }

    public void Draw(Canvas c){
        if(sprite!=null){
            // While a cross-fade is running, the old sprite fades out at 255 minus alpha.
            if(sprite_next != null){paint.setAlpha(255-alpha);}
             // Two copies one layer width apart are drawn, so as x_off grows from 0 to the layer
             // width the left copy fills the gap behind the right one and the wrap back to 0 looks
             // seamless.
             if(move_right){
                //links
                c.drawBitmap(sprite , static_x_offset + x_off + this.layer_size.left - layer_size.width() , static_y_offset, paint);
                //rechts
                c.drawBitmap(sprite , static_x_offset + x_off + this.layer_size.left , static_y_offset, paint);
                Update_X_OFF();
            }else{c.drawBitmap(sprite , static_x_offset + this.layer_size.left , static_y_offset, paint);}
        }
        if(sprite_next != null){
            paint.setAlpha(alpha);
             if(move_right){
                //links
                c.drawBitmap(sprite_next , static_x_offset + x_off + this.layer_size.left - layer_size.width() , static_y_offset, paint);
                //rechts
                c.drawBitmap(sprite_next , static_x_offset + x_off + this.layer_size.left , static_y_offset, paint);
            }else{c.drawBitmap(sprite_next , static_x_offset + this.layer_size.left , static_y_offset, paint);}

            // Resets the paint to opaque so the next frame starts from full opacity once no fade
            // is running.
            paint.setAlpha(255);
            // Alpha lands exactly on 255 because it grows by 5 from 0 (51 steps); the finished
            // sprite_next then replaces sprite and the period flags are synced.
            if(alpha == 255){
                sprite = sprite_next.copy(Bitmap.Config.ARGB_8888,true);
                sprite_next = null ;
                alpha = 0 ;
                this.Set_Time();
                System.gc();
            }
        }
        if(this.can_day_night){
            Check_Set_Time();
        }
    }

    public void Update_X_OFF(){
        // Moves one pixel per frame and wraps to 0 once the offset reaches the layer width.
        if(x_off < this.layer_size.width()){
            x_off += 1f ;
        }else{
            x_off = 0f ;}

    }

    /**
     * Debug overlay of the fade and period state, drawn at fixed screen positions with the layer's
     * paint.
     */
    public void Draw_Status(Canvas c){
        c.drawText("alpha : " + alpha  , 100f , 120 , paint);
        if(sprite_next == null){
        c.drawText("Sprite_Next : " + "NULL" , 100f , 140 , paint);
        } else {c.drawText("Sprite_Next : " + "ok" , 100f , 160 , paint);}
        c.drawText("morning : " + morning, 100f , 180 , paint);
        c.drawText("day : " + day, 100f , 200 , paint);
        c.drawText("evening : " + evening, 100f , 220 , paint);
        c.drawText("night : " + night, 100f , 240 , paint);
        c.drawText("layer_width : " + layer_size.width() , 100f , 260 , paint);
        c.drawText("layer_height : " + layer_size.height() , 100f , 280 , paint);
    }

    public void Update_Alpha(){
        // Relies on alpha starting at 0 so that steps of 5 land exactly on 255.
        if(alpha != 255){
            alpha += 5 ;
        } else {load_complet = true;}
    }

    public void Check_Set_Time(){
        // Periods are tested in the order day, morning, evening, night; the first active period
        // whose suffix differs from time switches time, loads sprite_next and restarts the fade
        // from alpha 0.
        if(sky.color_Manager.if_day && !time.equals("_day.png")){time = "_day.png"; this.Load_Next_Sprite();alpha = 0 ;load_complet = false;}
        else if(sky.color_Manager.if_morning && !time.equals("_morning.png")){time = "_morning.png"; this.Load_Next_Sprite();alpha = 0 ;load_complet = false;}
        else if(sky.color_Manager.if_evening && !time.equals("_evening.png")){time = "_evening.png"; this.Load_Next_Sprite();alpha = 0 ;load_complet = false;}
        else if(sky.color_Manager.if_night && !time.equals("_night.png")){time = "_night.png"; this.Load_Next_Sprite();alpha = 0 ;load_complet = false;}

         // Advances the fade by one step per frame until load_complet is set.
         if(!load_complet){Update_Alpha();}
    }

    public void Load_Next_Sprite(){
            try{
                if(this.can_day_night){
                    // sprite_next is scaled to the current sprite's size so both draw at the same
                    // offsets; this needs sprite to be loaded already.
                    sprite_next = Bitmap.createScaledBitmap( Essentials.Decode_Asset(context, this.sprite_path + time, opt) , sprite.getWidth() , sprite.getHeight() , true);
                }else{
                    sprite_next = Bitmap.createScaledBitmap( Essentials.Decode_Asset(context, this.sprite_path + ".png", opt) , sprite.getWidth() , sprite.getHeight()  , true);
                }
            }catch(Exception e){}
    }

    public void Set_Time(boolean morning,boolean day,boolean evening,boolean night) {
        this.morning  = morning ;
        this.day = day ;
        this.evening = evening;
        this.night = night;
    }

    /**
     * Copies color_Manager's period into the four flags, testing morning first, and only when the
     * matching flag is not already set.
     */
    public void Set_Time(){
        if(sky.color_Manager.if_morning && !morning){ Set_Time(true,false,false,false);}
        else if(sky.color_Manager.if_day && !day){ Set_Time(false,true,false,false);}
        else if(sky.color_Manager.if_evening && !evening){ Set_Time(false,false,true,false);}
        else if(sky.color_Manager.if_night && !night){ Set_Time(false,false,false,true);}
    }
}
