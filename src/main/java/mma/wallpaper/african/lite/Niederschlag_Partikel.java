/*
 * A single rain drop that falls by speed and drifts by the cloud speed on each update until it
 * reaches die_y, then jumps back to its start point and falls again.
 */
package mma.wallpaper.african.lite;

// Klasse, die die einzelnen Tröpfchen repräsentieren soll
class Niederschlag_Partikel { 

    float start_y=0;
    
    float start_x=0;
    
    float x=0;

    float y=0;
    
    float die_y=0;
    
    float speed=0;
    
    public boolean go=true;
    
    Niederschlag_Partikel(float start_x,float die_y,float speed,float start_y){
        this.start_y=start_y;
        this.start_x=start_x;
        this.x=start_x;
        this.die_y=die_y;
        this.y=start_y;
        this.speed=speed;
    }
    
    /**
     * A drop that reaches die_y is reset rather than removed, so the pool never shrinks.
     */
    public void Update(float cloud_speed){
        if(y<die_y){
            y+=speed;
             x+=cloud_speed;
        }else{
            
            y=start_y;
            x=start_x;
            go=true;
        }
    }
    
}
