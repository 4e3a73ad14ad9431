/*
 * Declares a request type that adds no fields to JkxRequsetBase.
 */
package com.talbevan.client.rqt.obj;

public class JkxMainFindRequest extends JkxRequsetBase{
}
