// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves: call
// states; no call is ever answered on this IM host, so it reports none.
package com.hyphenate.chat;

public interface EMCallStateChangeListener {
}
