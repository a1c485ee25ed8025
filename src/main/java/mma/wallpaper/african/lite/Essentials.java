/*
 * Shared base for drawable layers: it stores the context, decode options, display rectangle and a
 * paint, and derives scale factors against a 480x800 reference. A layer rectangle wider than the
 * display yields x_offset_width, the extra width that Update_X_Offset pans across. Init_Essentials
 * must run before the sizing methods, which read display_size.
 */
package mma.wallpaper.african.lite;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Paint;
import android.graphics.Rect;
import java.io.IOException;
import java.io.InputStream;

class Essentials {

   public Rect display_size = null;
   public Rect layer_size = null;
   public float x_offset_width = 0;
   public float x_offset = 0;
   public float y_offset = 0;
   public float x_scaling = 0;
   public float y_scaling = 0 ;
   public float x_scroll = 0 ;
   public BitmapFactory.Options opt = null;
   public Paint paint = null;
   public Context context = null ;

    public Essentials(){}

    public void Init_Essentials(Context context ,BitmapFactory.Options opt , Rect display_size ){
        this.context = context ;
        this.opt = opt ;
        this.display_size = display_size;
        // Scale factors relative to a 480x800 layout, e.g. a 720 px wide display gives an
        // x_scaling of 1.5.
        this.x_scaling = display_size.width()/480f;
        this.y_scaling = display_size.height()/800f;
        this.layer_size = new Rect();
        this.paint = new Paint();
        this.paint.setAntiAlias(true);
        this.paint.setARGB(255,255,255,255);
    }

    public void Scal_Layer_Width(float prozent){
        // Layer width is a percentage of the display width, e.g. 150 on a 480 px display gives 720
        // and an x_offset_width of 240.
        this.layer_size = new Rect (0,0, (int)((this.display_size.width()/100f)*prozent) , display_size.height());
        this.x_offset_width = this.layer_size.width() - this.display_size.width() ;
    }

    public void Init_layer_Size(Rect size){
        this.layer_size = new Rect (size);
        this.x_offset_width = this.layer_size.width() - this.display_size.width() ;
    }

    public void Init_layer_Size(int left,int top,int right,int bottom){
        this.layer_size = new Rect (left,top,right,bottom);
        this.x_offset_width = this.layer_size.width() - this.display_size.width() ;
    }

    public void Update_X_Offset(float offset){
        // An offset of 0..1 maps to 0..x_offset_width plus x_scroll, and the layer's left edge
        // moves to the negative of that, e.g. 0.5 with a width of 240 puts left at -120.
        this.x_offset = (this.x_offset_width*offset)+x_scroll ;
        this.layer_size.offsetTo((-1)*(int)this.x_offset , this.layer_size.top );
    }

    // Decodes an asset's bitmap and closes the asset's stream.
    static Bitmap Decode_Asset(Context context, String path, BitmapFactory.Options opt) throws IOException {
        InputStream in = context.getResources().getAssets().open(path);
        try {
            return BitmapFactory.decodeStream(in, null, opt);
        } finally {
            in.close();
        }
    }

}
