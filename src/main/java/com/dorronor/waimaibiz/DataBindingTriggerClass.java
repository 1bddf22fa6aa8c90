/*
 * Declares an empty public class with no fields or methods.
 */
package com.dorronor.waimaibiz;

public class DataBindingTriggerClass {
}
