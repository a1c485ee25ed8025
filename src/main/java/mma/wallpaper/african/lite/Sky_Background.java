/*
 * Renders the scrolling sky behind the wallpaper: a sky picture tinted by a colour gradient from
 * Gradient_Sky_Color is composed on a small fixed-size canvas, stretched across a layer wider than
 * the screen and scrolled horizontally. While the colour manager is not ready, Draw recomposes the
 * sky every frame. Once the manager reports ready, the result is cached in a full-size bitmap, and
 * only that cache is blitted and scrolled until if_ready turns false. Construction and Orientation
 * build the layer, the canvases, the gradient and the background in that order, because each later
 * step sizes itself from the earlier ones.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.GradientDrawable;

// Klasse zum Erstellen einer individuellen Farbanpassung des Sky_Backgrounds
class Sky_Background extends Essentials {
   
    /**
     * Keeps Draw from using the background while Init_Background is replacing it.
     */
    public boolean sky_bitmap_loadet=false;
   
    
    /**
     * can draws on the 650x500 composition bitmap inside leinwand; can2 draws on leinwand_Bitmap,
     * the cache sized to the layer.
     */
    public Canvas can=null;
    public Canvas can2=null;

   
    public Bitmap leinwand_Bitmap=null;
    public BitmapDrawable leinwand = null;
    
    public BitmapDrawable background_dr_sky_bitmap=null;
    
    public GradientDrawable gradient_dr2 = null;
    
    public Gradient_Sky_Color color_Manager=null;
    
    public long timer=0;
    
    public boolean must_update_color=true;
  
    /**
     * Background alpha; starting at 0 makes the sky picture fade in over the gradient.
     */
    public int sky_alpha=0;
    
    /**
     * When true, the gradient is painted a second time over the sky picture as a colour tint.
     */
    public boolean color_filter=true;
    
    /**
     * Horizontal scroll in pixels, advanced only while the cached sky is shown and wrapped at the
     * cache width.
     */
    public float x_move=0;
    
    Sky_Background(Context context,BitmapFactory.Options opt,Rect display_size,String sky_path){
        Init_Essentials(context, opt, display_size);
        color_Manager = new Gradient_Sky_Color();
        paint.setARGB(255, 255, 0, 255); // Farbe des BG_Druckers
        paint.setTextSize(18);
        layer_size = new Rect();
        // Set_Layer must run before Init_Leinwand, which sizes the cache from layer_size.
        // Init_Leinwand must run before Init_Gradient and Init_Background, which take their bounds
        // from the leinwand bitmap.
        Set_Layer();
        Init_Leinwand();
        Init_Gradient();
        Init_Background(sky_path);
    }
    
    public void Orientation(Rect display_size){
        Init_Essentials(context, opt, display_size);
        // layer_size is replaced by a copy of the new display size before Set_Layer resizes it.
        layer_size = new Rect(display_size);
        Set_Layer();
        Init_Leinwand();
        Init_Gradient();
        // Reloads this fixed background path, whatever path the constructor was given.
        Init_Background("sky/background/sky_0_cloudy.jpg");
    }
    
    public void Set_Layer(){
        // pruefe breite/hoehe 
        if(context.getResources().getDisplayMetrics().widthPixels>context.getResources().getDisplayMetrics().heightPixels){ // breiter als hoch
            // Landscape widens the layer by about 10 percent, using integer division: width 1920
            // gives 1920/100*10 = 190, so the layer is 2110 wide at full height.
            layer_size.set( 0, 0, display_size.width()+display_size.width()/100*10, display_size.height());
        }else{
                // Portrait trims the height by 20 percent and widens by 55 percent, again dividing
                // by 100 first. A 1080x1920 display gives a layer of 1080 + 10*55 = 1630 by 1920 -
                // 19*20 = 1540.
                int weniger=(int)(display_size.height()/100*20f);
                layer_size.set( 0, 0, display_size.width()+display_size.width()/100*55, display_size.height()-weniger);
        }
        // The extra width beyond the screen: 190 or 550 in the examples above.
        x_offset_width=layer_size.width()-display_size.width();
    }

    public void Init_Background(String background_path_day){
        // The flag is cleared first so Draw skips composition until the new picture and colours
        // are in place. If decoding throws, the previous drawable is kept.
        sky_bitmap_loadet=false;
        try {
            background_dr_sky_bitmap=new BitmapDrawable(Essentials.Decode_Asset(context, background_path_day, opt));
            background_dr_sky_bitmap.setAlpha(255);
        } catch (Exception e) {
        }
        // The picture is fitted to the 650x500 composition bitmap, not to the layer; the stretch
        // to layer size happens when leinwand is drawn.
        background_dr_sky_bitmap.setBounds(new Rect( 0, 0, leinwand.getBitmap().getWidth(), leinwand.getBitmap().getHeight()));
        color_Manager.Update_Current_s();
        color_Manager.Update_Color();
        sky_bitmap_loadet=true;
    }
    
    public void Init_Leinwand(){
        // Composition happens on a fixed 650x500 ARGB bitmap whose bounds stretch it over the
        // whole layer when drawn. The cache below is RGB_565 at layer size and holds no alpha.
        leinwand = new BitmapDrawable(Bitmap.createBitmap(650,500,Bitmap.Config.ARGB_8888));
        leinwand.setBounds(layer_size);
        leinwand_Bitmap=Bitmap.createBitmap(layer_size.width(), layer_size.height(), Bitmap.Config.RGB_565);
        can = new Canvas();                                       
        can.setBitmap(leinwand.getBitmap());
        can2 = new Canvas();
        can2.setBitmap(leinwand_Bitmap);
    }
    
    public void Init_Gradient(){
        // The gradient is rebuilt from color_to_draw on each call, so it follows the colour
        // manager's current values. It runs bottom to top over the composition bitmap.
        gradient_dr2 = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, color_Manager.color_to_draw); 
        gradient_dr2.setBounds(new Rect(0, 0, leinwand.getBitmap().getWidth(), leinwand.getBitmap().getHeight()));
        gradient_dr2.setGradientRadius(leinwand.getBitmap().getWidth()); 
        gradient_dr2.setGradientType(GradientDrawable.LINEAR_GRADIENT);
    }
    
    public void Set_X_Offset_Background(float offset){
        Update_X_Offset(offset);
        // The bounds are reset to layer_size, replacing the scrolled bounds that Draw sets.
        leinwand.setBounds(layer_size);
    }
    
  
    public void Draw(Canvas c,long elapsed_time){
        color_Manager.Update_Current_s();
        // Not ready: the sky is recomposed every frame. Ready: the cached bitmap is blitted
        // instead.
        if(!color_Manager.if_ready){
            if(sky_bitmap_loadet){
                color_Manager.Update_Color();
                Init_Gradient();
                // The gradient is painted first as the base, then the fading sky picture over it,
                // then optionally the gradient again as a tint.
                gradient_dr2.draw(can);
                if(sky_alpha<255){
                    // Steps of 15 reach 255 after 17 frames, after which the check stops further
                    // change.
                    sky_alpha+=15;
                    background_dr_sky_bitmap.setAlpha(sky_alpha);
                }
                background_dr_sky_bitmap.draw(can);
                if(color_filter){
                    gradient_dr2.draw(can);
                }
                // Two copies are drawn, the second one cache width further left, so the scrolled
                // sky wraps without a gap. With width 2110 and x_move 100, they cover -2010..100
                // and 100..2210.
                leinwand.setBounds((int)(layer_size.left+x_move), 0, (int)(layer_size.left + x_move + layer_size.width())  , layer_size.height());


                leinwand.draw(c);
                leinwand.setBounds((int)(layer_size.left+x_move - leinwand_Bitmap.getWidth()), 0,(int)( layer_size.left + x_move  + layer_size.width() - leinwand_Bitmap.getWidth()), layer_size.height()); 

                leinwand.draw(c);
                // If the manager turned ready during this frame, the composition is rendered
                // unshifted into the cache so the ready branch can reuse it.
                if(color_Manager.if_ready){
                    leinwand.setBounds(0, 0, layer_size.width(), layer_size.height());
                    leinwand.draw(can2);
                }
             }   
        }else{
           // The same two-copy wrap as above, using the cached bitmap directly.
           c.drawBitmap(leinwand_Bitmap,layer_size.left + x_move,0, paint);
           c.drawBitmap(leinwand_Bitmap,layer_size.left+x_move-leinwand_Bitmap.getWidth(), 0, paint);
            
            if(x_move<leinwand_Bitmap.getWidth()){
                // At 0.2 pixels per frame, a 2110-wide cache takes about 10550 frames for one full
                // wrap.
                x_move+=0.2;
            }else {
                x_move=0;
            }
            
            // Called on every cached frame; composition resumes only once if_ready becomes false
            // again.
            color_Manager.CheckTime();
            
        }
        
   }
    
    /**
     * Debug overlay of the colour manager's state, drawn with the magenta text paint set in the
     * constructor.
     */
    public void Draw_Status(Canvas c){
        c.drawText("Color_Manager",10,80, paint);
        c.drawText("daytime : "+color_Manager.daytime,10,100, paint);
        c.drawText("Color_Manager"+color_Manager.color_steps,10,120, paint);
        
        c.drawText("day: "+color_Manager.if_day,200,80, paint);
        c.drawText("evening: "+color_Manager.if_evening,200,100, paint);
        c.drawText("night: "+color_Manager.if_night,200,120, paint);
        c.drawText("morning: "+color_Manager.if_morning,200,140, paint);
        c.drawText("ready: "+color_Manager.if_ready,200,160, paint);
        
        // col picks an odd color_array index per phase: morning 1, day 3, evening 5, night 7.
        // color_array[col] is shown beside color_to_draw[1], and color_array[col-1] beside
        // color_to_draw[0].
        int col=0;
        if(color_Manager.if_morning){
            col=1;
        }else if(color_Manager.if_day){
            col=3;   
        }else if(color_Manager.if_evening){
            col=5;
        }else if(color_Manager.if_night){
            col=7;
        }
        
        c.drawText("FARBE 0 :",10,180, paint);
        c.drawText("i-current a : "+Color.alpha(color_Manager.color_to_draw[1]),10,200, paint);
        c.drawText("i-current r : "+Color.red(color_Manager.color_to_draw[1]),10,220, paint);
        c.drawText("i-current g : "+Color.green(color_Manager.color_to_draw[1]),10,240, paint);
        c.drawText("i-current b : "+Color.blue(color_Manager.color_to_draw[1]),10,260, paint);
        
        c.drawText("s-current a : "+Color.alpha(color_Manager.color_array[col]),200,200, paint);
        c.drawText("s-current r : "+Color.red(color_Manager.color_array[col]),200,220, paint);
        c.drawText("s-current g : "+Color.green(color_Manager.color_array[col]),200,240, paint);
        c.drawText("s-current b : "+Color.blue(color_Manager.color_array[col]),200,260, paint);
        
        c.drawText("FARBE 1 :",10,300, paint);
        c.drawText("i-current a : "+Color.alpha(color_Manager.color_to_draw[0]),10,320, paint);
        c.drawText("i-current r : "+Color.red(color_Manager.color_to_draw[0]),10,340, paint);
        c.drawText("i-current g : "+Color.green(color_Manager.color_to_draw[0]),10,360, paint);
        c.drawText("i-current b : "+Color.blue(color_Manager.color_to_draw[0]),10,380, paint);
        
        c.drawText("s-current a : "+Color.alpha(color_Manager.color_array[col-1]),200,320, paint);
        c.drawText("s-current r : "+Color.red(color_Manager.color_array[col-1]),200,340, paint);
        c.drawText("s-current g : "+Color.green(color_Manager.color_array[col-1]),200,360, paint);
        c.drawText("s-current b : "+Color.blue(color_Manager.color_array[col-1]),200,380, paint);
        
        
        c.drawText(""+color_Manager.s_current,10,420, paint);
        c.drawText(""+color_Manager.s_morning,10,440, paint);
        c.drawText(""+color_Manager.s_day,10,460, paint);
        c.drawText(""+color_Manager.s_evening,10,480, paint);
        c.drawText(""+color_Manager.s_night,10,500, paint);
        
        c.drawText(""+color_Manager.color_to_draw[0],10,520, paint);
        c.drawText(""+color_Manager.color_to_draw[1],10,540, paint);
        
        c.drawText("Automatic: "+color_Manager.automatic,10,580, paint);
    }
}
