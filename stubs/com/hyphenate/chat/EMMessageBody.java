// Stand-in for the Hyphenate (Easemob) IM SDK 3.x (com.hyphenate), which no registry serves.
package com.hyphenate.chat;

public abstract class EMMessageBody {
}
