/*
 * Copies its start position, default x and horizontal speed into fields inherited from Animal.
 */
package com.zalvevik.gulel;

public class Chameleon extends Animal{
	public Chameleon(int x, int defaultx,int y, int speedx){
		centerX=x;
		centerY=y;
		defaultX=defaultx;
		speedX=speedx;
	}
}
