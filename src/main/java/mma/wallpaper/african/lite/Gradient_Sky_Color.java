/*
 * Picks the sky's two gradient colors from the wall-clock time and fades the pair currently drawn
 * toward the target pair. Times are seconds since midnight, and Update_Current_s must refresh
 * s_current before CheckTime can see a new period. CheckTime sets exactly one of the four period
 * flags and clears if_ready. Each Update_Color call then moves both colors of color_to_draw 10
 * units per channel toward that period's pair, until they match and if_ready is set again.
 */
package mma.wallpaper.african.lite;

import android.graphics.Color;
import android.text.format.Time;

class Gradient_Sky_Color {

    //two gradient colors per time of day: morning, day, evening, night
    public int[] color_array = new int[8];
    /**
     * The pair currently drawn; Update_Color moves it toward the pair in color_array that belongs
     * to the active period.
     */
    public  int[] color_to_draw = new int[2] ;
    /**
     * When false, CheckTime leaves the period flags unchanged.
     */
    public boolean automatic = true ;

    //time
    public int s_morning = 0 ;
    public int s_day = 0 ;
    public int s_evening = 0 ;
    public int s_night = 0 ;
    public int s_current = 0 ;
    public int s_max = 0 ;

    // day_times
    public boolean if_morning = false ;
    public boolean if_day = false ;
    public boolean if_evening = false ;
    public boolean if_night = false ;
    /**
     * True once color_to_draw equals the target pair; each Set method clears it to start a new
     * fade.
     */
    public boolean if_ready = true ;

    public Time time = null ;
    public int daytime = 0 ;
    public float color_steps = 0 ;

    //color components
     public  float a_ist = 0 ;
     public  float r_ist = 0 ;
     public  float g_ist = 0 ;
     public  float b_ist = 0 ;
     public  float a_soll = 0 ;
     public  float r_soll = 0 ;
     public  float g_soll = 0 ;
     public  float b_soll = 0 ;

    Gradient_Sky_Color(){
        time = new Time();
        Init_Gradient_Color();
        //                s_morning  s_day  s_evening s_night
        Init_Day_Times(6,12,19,22);
    }

    public void Set_Color_Set(){
        //morning-color
        this.color_array[0] = Color.argb(150,252,202,254);
        this.color_array[1] = Color.argb(150,42,58,193);
        //day-color
        this.color_array[2] = Color.argb(200,220,220,255);
        this.color_array[3] = Color.argb(200,180,180,255);
        //sunset-color
        this.color_array[4] = Color.argb(100,254,143,0);
        this.color_array[5] = Color.argb(100,251,51,16);
        //night-color
        this.color_array[6] = Color.argb(100,28,38,130);
        this.color_array[7] = Color.argb(220,0,0,0);
    }

    public void Init_Gradient_Color(){
        this.Set_Color_Set();
        time.setToNow();
        //time to seconds
        this.s_current = (time.hour*60*60)+(time.minute*60)+time.second;
        this.Update_Current_s();
        //is it day time
        this.CheckTime();
    }

    public void Init_Day_Times(int morning,int day,int evening,int night){
        // Hours are converted to seconds since midnight, e.g. 19 gives 68400; s_max is one day,
        // 86400.
        s_morning = (morning*60*60) ;
        s_day = (day*60*60);
        s_evening = (evening*60*60) ;
        s_night = (night*60*60) ;
        s_max = (24*60*60) ;
    }

        public void Set_Color(){
            // Picks the pair of the latest boundary strictly passed; from midnight up to s_morning
            // no branch matches and color_to_draw keeps its values.
            if (s_current>s_night){
            color_to_draw[0] = color_array[6];
            color_to_draw[1] = color_array[7];
            }else{
                if(s_current>s_evening){
                color_to_draw[0] = color_array[4];
                color_to_draw[1] = color_array[5];
                }else{
                    if(s_current>s_day){
                    color_to_draw[0] = color_array[2];
                    color_to_draw[1] = color_array[3];
                    }else{
                        if(s_current>s_morning){
                        color_to_draw[0] = color_array[0];
                        color_to_draw[1] = color_array[1];
                        }                                }}}}

    public void CheckTime(){
        if(automatic){
        // Night covers both the time after s_night and the time before s_morning, so 23:00 and
        // 03:00 both select night; each Set method runs only when its flag is off, so repeated
        // calls don't restart a finished fade.
        if(s_current > s_night || s_current < s_morning){
            if(if_night == false) this.SetNight();
        }else{
            if(s_current>s_evening){
                if(if_evening == false) this.SetEvening();
            }else{
                if(s_current>s_day){
                    if(if_day == false) this.SetDay();
                }else{
                    if(s_current>s_morning){
                        if(if_morning == false) this.SetMorning();
                        }}}}
        } }

    public void Update_Color(){
        // Only the active period with a pending fade moves the colors, by one step per call.
        if(if_night && if_ready==false){
            color_to_draw[0] = Convert_Color(color_to_draw[0],color_array[6]);
            color_to_draw[1] = Convert_Color(color_to_draw[1],color_array[7]);
            // Comparing the packed ints matches only once every channel has reached its target.
            if(color_to_draw[0] == color_array[6] && color_to_draw[1] == color_array[7])if_ready = true ;
        }else{
            if(if_evening && if_ready==false){
                color_to_draw[0] = Convert_Color(color_to_draw[0],color_array[4]);
                color_to_draw[1] = Convert_Color(color_to_draw[1],color_array[5]);
                if(color_to_draw[0] == color_array[4] && color_to_draw[1] == color_array[5])if_ready = true ;
            }else{
                if(if_day && if_ready==false){
                    color_to_draw[0] = Convert_Color(color_to_draw[0],color_array[2]);
                    color_to_draw[1] = Convert_Color(color_to_draw[1],color_array[3]);
                    if(color_to_draw[0] == color_array[2] && color_to_draw[1] == color_array[3])if_ready = true ;
                }else{
                    if(if_morning && if_ready==false){
                        color_to_draw[0] = Convert_Color(color_to_draw[0],color_array[0]);
                        color_to_draw[1] = Convert_Color(color_to_draw[1],color_array[1]);
                        if(color_to_draw[0] == color_array[0] && color_to_draw[1] == color_array[1])if_ready = true ;
                    }
                }
            }
        }
    }

    /**
     * Each Set method leaves exactly one period flag true and clears if_ready so that Update_Color
     * starts fading.
     */
    public void SetMorning(){
        if_night = false ;
        if_evening = false ;
        if_day = false ;
        if_morning = true ;
        if_ready = false ;
    }

    public void SetDay(){
        if_night = false ;
        if_evening = false ;
        if_day = true ;
        if_morning = false ;
        if_ready = false ;
    }

    public void SetEvening(){
        if_night = false ;
        if_evening = true ;
        if_day = false ;
        if_morning = false ;
        if_ready = false ;
    }

    public void SetNight(){
        if_night = true;
        if_evening = false ;
        if_day = false ;
        if_morning = false ;
        if_ready = false ;
    }

    public void Update_Current_s(){
        time.setToNow();
        // Seconds since midnight, e.g. 14:30:05 gives 50400 + 1800 + 5 = 52205.
        this.s_current = (time.hour*60*60)+(time.minute*60)+time.second;
    }

    public int Convert_Color(int color_ist,int color_soll){

        //step each channel towards the target color
        this.a_ist = Color_Up_Or_Down(Color.alpha(color_ist),Color.alpha(color_soll)) ;
        this.r_ist = Color_Up_Or_Down(Color.red(color_ist),Color.red(color_soll)) ;
        this.g_ist = Color_Up_Or_Down(Color.green(color_ist),Color.green(color_soll)) ;
        this.b_ist = Color_Up_Or_Down(Color.blue(color_ist),Color.blue(color_soll)) ;

           return Color.argb((int)a_ist,(int)r_ist,(int)g_ist,(int)b_ist) ;
        }

    /**
     * Moves one channel 10 units toward the target and clamps to it, e.g. 200 toward 220 gives 210
     * then 220; a channel 130 units away takes 13 calls.
     */
    public float Color_Up_Or_Down(float c_ist,float c_soll){
        if(c_ist < c_soll){
            return (c_ist+10 < c_soll) ? c_ist+10 : c_soll ;
        }else{
            if(c_ist > c_soll){
            return (c_ist-10 > c_soll) ? c_ist-10 : c_soll ;
            } else {return c_soll;}
        }
    }
}
