/*
 * Stand-in for OliveApp's liveness SDK (a host): the liveness result with the face photo (JPEG)
 * (obfuscated name kept, as the app names it).
 */
package com.oliveapp.face.livenessdetectorsdk.a.c;

public class h {
    public byte[] faceData;
}
