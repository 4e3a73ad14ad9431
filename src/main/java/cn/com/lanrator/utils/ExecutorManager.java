/*
 * Holds one process-wide fixed thread pool, sized at twice the available processor count, created
 * eagerly at class load, and hands every submitted task to it.
 */
package cn.com.lanrator.utils;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 多线程线程管理类
 * 
 */
public class ExecutorManager {
	private static final ExecutorManager INSTANCE = new ExecutorManager();
	private ExecutorService executor;

	private ExecutorManager() {
		// 线程数为 CPU 核数的 2 倍
		int processors = Runtime.getRuntime().availableProcessors();
		executor = Executors.newFixedThreadPool(processors * 2);
	}

	public static ExecutorManager getInstance() {
		return INSTANCE;
	}

	public void execute(Runnable r) {
		executor.execute(r);
	}
}
