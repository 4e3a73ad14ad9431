/*
 * Declares a class with no fields or methods, so instances carry nothing.
 */
package com.talbevan.client.rsp.obj;

public class JkxBloodSugarResponseList {
}
