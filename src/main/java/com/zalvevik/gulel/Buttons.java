/*
 * Holds public center and speed values; the constructor ignores its arguments and update changes
 * nothing.
 */
package com.zalvevik.gulel;

public class Buttons {
public int centerX,centerY;

public int speedX,speedY;

public Buttons(int x,int y,float time,String fruitname){
    
}
public void update(){
	
}
}
