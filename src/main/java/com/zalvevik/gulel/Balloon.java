/*
 * Empty class with no fields or methods.
 */
package com.zalvevik.gulel;

public class Balloon {
}
