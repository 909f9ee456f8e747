/*
 * Holds a public center point that update leaves unchanged.
 */
package com.zalvevik.gulel;

public class Girl {
 public int centerX,centerY;
 public void update(){
 }
}
