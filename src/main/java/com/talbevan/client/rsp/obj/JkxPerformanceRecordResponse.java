/*
 * Declares no members, so an instance carries only the four paging fields inherited from
 * JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxPerformanceRecordResponse extends JkxResponseBase {

}
