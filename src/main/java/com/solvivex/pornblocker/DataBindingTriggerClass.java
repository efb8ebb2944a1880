package com.solvivex.pornblocker;

/**
 * whenever we need to update any Data binding specific value it might not be calculated currently, so
 * we can use this dummy class to identify the build variant and generate the data binding related
 * class.
 */

public class DataBindingTriggerClass {
}
