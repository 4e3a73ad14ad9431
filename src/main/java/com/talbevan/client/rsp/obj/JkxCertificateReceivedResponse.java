/*
 * Declares no fields or methods of its own, adding nothing to JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxCertificateReceivedResponse extends JkxResponseBase {

}
