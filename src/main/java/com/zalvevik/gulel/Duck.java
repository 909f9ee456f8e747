/*
 * Sets up a Bird named Duck. crX and crY become the respawn point, startx is only the first x, and
 * startspx is the base Speed for score boosts.
 */
package com.zalvevik.gulel;

public class Duck extends Bird{
public Duck(int startx,int crX,int crY,int startspx,int spx,String face){
	name = "Duck";
	centerX = startx;
	speedX = spx;
	facing = face;
	Speed = startspx;
	movementSpeed = spx;
	centerY= crY;
	sx = crX;
	sy = crY;
}
}
