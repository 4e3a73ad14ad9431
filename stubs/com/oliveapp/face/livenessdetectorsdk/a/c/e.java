/*
 * Stand-in for OliveApp's liveness SDK (a host): the detection result handed to a failure callback
 * (obfuscated name kept, as the app names it).
 */
package com.oliveapp.face.livenessdetectorsdk.a.c;

public class e {
}
