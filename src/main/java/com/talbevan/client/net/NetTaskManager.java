/*
 * Keeps one shared manager for network requests: callers queue NetRequest objects with addTask,
 * and startTask later moves one from the pending array into the running map and launches a
 * NetTaskThread for it. startTask will not start a request whose requestType is already in the
 * running map. That map is also used by each thread's TaskCompleteCallback, which drops finished
 * types, and by cancelAll and cancelTask, which cancel threads and remove them. A request must be
 * added before it can be started, and setTaskClass must be called before startTask for the class
 * to reach the new thread.
 */
package com.talbevan.client.net;

import android.content.Context;

import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class NetTaskManager {
    /**
     * Built once by initialize; getInstance calls initialize only while this is null, so a Context
     * passed on later getInstance calls is ignored.
     */
    private static NetTaskManager instance;
    /**
     * Static, so every NetTaskThread this manager creates receives the same Context, taken from
     * the first getInstance call.
     */
    private static Context context;
    // 存放正在执行的任务的
    // Concurrent: request threads remove their own entry while the main thread adds and cancels.
    private Map<NetRequest, NetTaskThread> tasks;
    /**
     * Pending requests that have not started; null when empty, and resized by exactly one slot on
     * each add or remove, so its length equals the pending count and duplicates are allowed.
     */
    private NetRequest[] taskList;
    /**
     * The value current when startTask runs is handed to that new thread through setClassT.
     */
    private Class<?> taskClass;

    /**
     * Synchronized and re-checks instance, so two threads racing through getInstance still share
     * one manager.
     */
    private static synchronized void initialize(Context c) {
        if (instance == null) {
            instance = new NetTaskManager();
        }
        context = c;
    }

    public static NetTaskManager getInstance(Context c) {
        if (instance == null) {
            initialize(c);
        }

        return instance;
    }

    public void setTaskClass(Class<?> taskClass) {
        this.taskClass = taskClass;
    }

    /**
     * 添加一个任务到列表
     */
    public boolean addTask(NetRequest task) {
        // Rejecting null keeps every taskList slot non-null, which lets removeTaskById read
        // requestType without a check.
        if (task == null) {
            return false;
        }

        // 添加到数组
        if (taskList == null) {
            taskList = new NetRequest[1];
        } else {
            // Grows by copying: with 3 pending entries a 4-slot array is built, entries 0 to 2 are
            // copied, and the new task goes into slot 3.
            NetRequest[] array = new NetRequest[taskList.length + 1];
            System.arraycopy(taskList, 0, array, 0, taskList.length);
            taskList = array;
        }
        taskList[taskList.length - 1] = task;
        return true;
    }

    /**
     * 从列表删除一个任务
     */
    public boolean removeTask(NetRequest task) {
        if (task == null) {
            return false;
        }

        if (taskList == null || taskList.length == 0) {
            return false;
        }

        boolean found = false;
        int index = 0;
        int length = taskList.length;
        for (int i = 0; i < length; i++) {
            // Matches by equals and stops at the first hit, so a request added twice needs two
            // removals.
            if (task.equals(taskList[i])) {
                found = true;
                index = i;
                break;
            }
        }
        if (!found) {
            return false;
        }

        if (length == 1) {
            taskList = null;
        } else {
            NetRequest[] array = new NetRequest[length - 1];
            int arrayLength = array.length;
            // Worked example with 4 entries: index 0 copies entries 1 to 3; index 3, which equals
            // arrayLength, copies entries 0 to 2; index 1 copies entry 0, then entries 2 and 3
            // into slots 1 and 2 (array.length - index = 2).
            if (index == 0) {
                System.arraycopy(taskList, 1, array, 0, array.length);
            } else if (index == arrayLength) {
                System.arraycopy(taskList, 0, array, 0, array.length);
            } else {
                System.arraycopy(taskList, 0, array, 0, index);
                System.arraycopy(taskList, index + 1, array, index, array.length - index);
            }
            taskList = array;
        }

        return true;
    }

    /**
     * 按请求类型从列表删除一个任务
     */
    public boolean removeTaskById(int id) {
        if (taskList == null || taskList.length == 0) {
            return false;
        }

        boolean found = false;
        int index = 0;
        int length = taskList.length;
        NetRequest task;
        for (int i = 0; i < length; i++) {
            task = taskList[i];
            // Matches on requestType, and only the first pending match is removed; later requests
            // of the same type stay queued.
            if (task.requestType == id) {
                found = true;
                index = i;
                break;
            }
        }
        if (!found) {
            return false;
        }

        if (length == 1) {
            taskList = null;
        } else {
            NetRequest[] array = new NetRequest[length - 1];
            int arrayLength = array.length;
            if (index == 0) {
                System.arraycopy(taskList, 1, array, 0, array.length);
            } else if (index == arrayLength) {
                System.arraycopy(taskList, 0, array, 0, array.length);
            } else {
                System.arraycopy(taskList, 0, array, 0, index);
                System.arraycopy(taskList, index + 1, array, index, array.length - index);
            }
            taskList = array;
        }

        return true;
    }

    /**
     * 开始执行一个任务
     */
    public void startTask(NetRequest task) {
        if (task == null) {
            return;
        }

		/*
         * 1：先从列表中删除
		 * 2：判断是否已经在执行
		 * 3：加入执行线程列表
		 * 4：开启线程
		 */
        //先从列表中删除
        if (!removeTask(task)) {
            // Fails when the request was never queued or was already taken. Because removal
            // happens first, a request whose type is already running leaves the queue without
            // starting.
            return;
        }

        NetTaskManager manager = new NetTaskManager();
        // 是否已经在执行了
        boolean isRunning = false;
        if (tasks != null) {
            manager.tasks = tasks;
            NetRequest item;
            outer:
            for (Iterator<NetRequest> iterator = manager.tasks.keySet().iterator(); iterator.hasNext(); ) {
                item = iterator.next();
                // Compares requestType rather than equals, so a different request object of the
                // same type counts as running.
                if (task.requestType == item.requestType) {
                    isRunning = true;
                    break outer;
                }
            }
        }
        if (isRunning) {
            return;
        }

        // The thread is recorded in tasks before it starts, so its completion always finds it.
        NetTaskThread thread = new NetTaskThread(context, task, new TaskCompleteCallback());
        thread.setClassT(taskClass);

        if (manager.tasks == null) {
            // The running map is created on the first successful start.
            manager.tasks = new ConcurrentHashMap<NetRequest, NetTaskThread>();
        }
        manager.tasks.put(task, thread);
        tasks = manager.tasks;
        thread.start();
        // 该处加入线程列表
    }

    /**
     * 取消所有正在请求的网络任务
     */
    public void cancelAll() {
        // Nothing has ever been started, so there is nothing to cancel.
        if (tasks == null) {
            return;
        }

        NetTaskManager manager = new NetTaskManager();
        manager.tasks = tasks;
        NetTaskThread thread;
        NetRequest task;
        Set<NetRequest> set;
        Iterator<NetRequest> iterator;
        // Each pass re-reads the key set and cancels and removes its first entry, until the set is
        // empty. A null thread means the entry was removed in between, so the pass removes nothing
        // and the next pass no longer sees that key.
        while (true) {
            set = manager.tasks.keySet();
            if (set.size() >= 1) {
                iterator = set.iterator();
                if (iterator.hasNext()) {
                    task = iterator.next();
                    thread = manager.tasks.get(task);
                    if (thread != null) {
                        thread.cancel();
                        manager.tasks.remove(task);
                    }

                    continue;
                }
            }
            break;
        }
        tasks = manager.tasks;
    }

    /**
     * 取消正在请求的所有网络任务中指定类型的
     */
    public void cancelTask(NetRequest task) {
        // Cancels every running request whose requestType matches, one per pass; task is read for
        // its requestType, so it must not be null once a request is running.
        if (tasks == null) {
            return;
        }
        NetTaskManager manager = new NetTaskManager();
        manager.tasks = tasks;
        NetTaskThread thread;
        NetRequest current;
        Iterator<NetRequest> iterator;
        while (true) {
            boolean changed = false;
            Set<NetRequest> set = manager.tasks.keySet();
            iterator = set.iterator();
            // Bounded by both a size snapshot and hasNext, because the map can shrink while it is
            // scanned.
            for (int i = 0, length = set.size(); i < length; i++) {
                if (iterator.hasNext() == false) {
                    break;
                }

                current = iterator.next();
                if (current.requestType == task.requestType) {
                    thread = manager.tasks.get(current);
                    if (thread != null) {
                        thread.cancel();
                        manager.tasks.remove(current);
                    }

                    // Set even when the thread was already gone, so another pass rescans until no
                    // match is left.
                    changed = true;
                    // 由于列表中已经删除该项，跳出循环
                    break;
                }
            }

            if (!changed) {
                break;
            }
        }

        tasks = manager.tasks;
    }

    public void release() {
    }

    /**
     * Receives the requestType of a finished request.
     */
    private interface OnTaskCompleteListener {
        public abstract void onComplete(int type);
    }

    /**
     * Non-static inner class, so it reaches the tasks map of the manager that created it;
     * startTask builds a new one for each thread.
     */
    class TaskCompleteCallback implements OnTaskCompleteListener {

        @Override
        public void onComplete(int type) {
            // 清除列表中该任务所占的对像
            if (tasks == null) {
                return;
            }
            NetTaskManager manager = new NetTaskManager();
            manager.tasks = tasks;
            Set<NetRequest> keys;
            Iterator<NetRequest> iterator;
            boolean removedKey;
            while (true) {
                if (manager.tasks.size() < 1) {
                    break;
                }

                keys = manager.tasks.keySet();
                iterator = keys.iterator();
                removedKey = false;
                NetRequest request;
                outer:
                for (int i = 0, length = keys.size(); i < length; i++) {
                    if (iterator.hasNext() == false) {
                        break;
                    }

                    request = iterator.next();
                    if (request.requestType == type) {
                        manager.tasks.remove(request);
                        removedKey = true;
                        break outer;
                    }
                }

                if (!removedKey) {
                    break;
                }
            }

            tasks = manager.tasks;
        }

    }

}
