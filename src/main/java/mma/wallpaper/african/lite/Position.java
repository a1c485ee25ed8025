/*
 * Moves a point toward one of three stored targets in steps of at most 10 units per axis. Each
 * Update_to_xN call takes one step and reports whether that target has been reached, so callers
 * repeat it once per frame. The point starts at the first target.
 */
package mma.wallpaper.african.lite;

class Position { 

    float x=0;
    float y=0;
    
    float x_1=0;
    float y_1=0;
    
    float x_2=0;
    float y_2=0;
    
    float x_3=0;
    float y_3=0;
    
    
    public Position(float x_1,float y_1,float x_2,float y_2,float x_3,float y_3){
        this.x=x_1;
        this.y=y_1;
        this.x_1=x_1;
        this.y_1=y_1;
        this.x_2=x_2;
        this.y_2=y_2;
        this.x_3=x_3;
        this.y_3=y_3;
    }
    
    public boolean Update_to_x1(){
        x=Annaehern(x,x_1);
        y=Annaehern(y,y_1);
        if(x==x_1&&y==y_1){
            
            return true;
        }
        return false;
    }
    public boolean Update_to_x2(){
        x=Annaehern(x,x_2);
        y=Annaehern(y,y_2);
        if(x==x_2&&y==y_2){
            return true;
        }
        return false;
    }
    public boolean Update_to_x3(){
        x=Annaehern(x,x_3);
        y=Annaehern(y,y_3);
        if(x==x_3&&y==y_3){
            
            return true;
        }
        return false;
    }
    
    /**
     * Steps ist toward soll by 10 and clamps on overshoot, so exact equality is eventually
     * reached: ist 25 and soll 40 give 35, then 40. Equal values come back unchanged.
     */
    public float Annaehern(float ist,float soll){
        if(ist<soll){
            ist+=10;
            if(ist>soll){
                ist=soll;
            }
        }else if(ist>soll){
            ist-=10;
            if(ist<soll){
                ist=soll;
            }
        }
        
        return ist;
    }
   
}
