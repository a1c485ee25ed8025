/*
 * Tracks one cloud's position and sprite index: Start activates it, and each Update moves it right
 * by speed until x reaches max_x, then resets it to x_start and deactivates it.
 */
package mma.wallpaper.african.lite;

class Emitter_Cloud {

    int index = 0 ;

    float x_start = 0 ;
    float max_x = 0 ;
    float y_start = 0 ;
    float x = 0 ;
    float y = 0 ;
    float speed = 0 ;

    public boolean go = false ;


    Emitter_Cloud(float x_start , float y_start , float max_x){
        this.x_start = x_start ;
        this.x = x_start ;
        this.y_start = y_start ;
        this.y = y_start ;
        // The limit adds the off-screen start distance to the width, e.g. a start of -500 and a
        // width of 960 give 1460.
        this.max_x = ((-1)*this.x_start)+max_x ;
    }

    public void Start(int index){
        this.index = index ;
        go = true ;
    }

    public void Update(){
        if(x < max_x){x+= speed;}else{x = x_start; go = false ;}
    }
}
