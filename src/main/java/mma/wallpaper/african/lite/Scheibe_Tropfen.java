/*
 * A drop on the window pane that slides down 1 pixel per update while fading by 2.5 alpha, then
 * returns to its start and clears go.
 */
package mma.wallpaper.african.lite;

/**
 * Tropfklasse, für Animation auf der
 * Scheibe. Sorgt dafür, dass die
 * Tropfen "nach unten" fliessen.
 */
class Scheibe_Tropfen {

    public int index=0;
    
    public float start_y=0;
    public float start_x=0;
    
    public float x=0;
    public float y=0;
    
    public float alpha=255;
    public float speed=0;
    
    public boolean go=false;
    
    Scheibe_Tropfen(int index,float start_x,float start_y,float speed){
        this.index=index;
        this.start_x=start_x;
        this.start_y=start_y;
        this.y=start_y;
        this.x=start_x;
        
    }
    
    /**
     * From 255 it takes 102 updates to reach 0. The next call restores alpha and position, and the
     * caller must set go again.
     */
    public void Update(){
        if(alpha>0){
            alpha-=2.5;
            y+=1;
        }else {
            go=false;
            alpha=255;
            x=start_x;
            y=start_y;
        }
    }
    
}
