/*
 * Moves a score label up one pixel per update and hides it once it has risen past 30 pixels or
 * crossed the top edge.
 */
package com.zalvevik.gulel;

public class Bonus {
public int speedX;
public int centerX;
public int centerY;
public boolean visible;
public int d=0;
public int speedY;
public String score;
public int color;
public Bonus(int x,int y,String score,int colr){
	centerX = x;
	centerY=y;
	visible=true;
	speedY=-1;
	color = colr;
	this.score = score;

}
public void update(){
	
	centerY+=speedY;
	d +=Math.abs(speedY);
	if(d>30 || centerY<0)
		visible=false;
	
}
}
