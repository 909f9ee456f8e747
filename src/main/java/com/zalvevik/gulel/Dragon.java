/*
 * Sets up a Bird named Dragon with a position, speed and facing, after Bird's constructor has
 * chosen the fruit-drop side.
 */
package com.zalvevik.gulel;

public class Dragon extends Bird {
public Dragon(int crX ,int crY,int sx,String face){
	name="Dragon";
	centerX = crX;
	speedX = sx;
	facing = face;
	movementSpeed = sx;
	centerY = crY;
}
}
