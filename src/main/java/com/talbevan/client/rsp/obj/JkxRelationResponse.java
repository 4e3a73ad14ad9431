/*
 * Declares no members of its own, so it carries only the four paging fields from JkxResponseBase.
 */
package com.talbevan.client.rsp.obj;

public class JkxRelationResponse extends JkxResponseBase {

}
