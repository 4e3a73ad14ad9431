/*
 * Static wrappers that route register, unregister, post and sticky post through the default
 * greenrobot EventBus, so every caller shares one bus.
 */
package com.talbevan.client.bus;

import org.greenrobot.eventbus.EventBus;

/**
 *@Description 发布订阅
 */
public class EventBusHelper {

	public static void register(Object obj) {
		EventBus.getDefault().register(obj);
	}

	public static void unregister(Object obj) {
		EventBus.getDefault().unregister(obj);
	}

	public static void post(Object obj) {
		EventBus.getDefault().post(obj);
	}

	public static void postSticky(Object obj) {
		EventBus.getDefault().postSticky(obj);
	}
}
