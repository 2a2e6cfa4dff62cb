// Stand-in for the bundled "xtask" idle-query component (XTask): keeps the task it is given; doTask reports the service as not available and runs nothing (not the vendor's code).
package com.eltara.android.components.xtask;

import com.eltara.android.components.xtask.query.QueryTask;

public class XTask {
    private static volatile XTask instance;
    private QueryTask task;

    private XTask() {
    }

    public static XTask getInstance() {
        if (instance == null) {
            synchronized (XTask.class) {
                if (instance == null) {
                    instance = new XTask();
                }
            }
        }
        return instance;
    }

    public void setTask(QueryTask task) {
        this.task = task;
    }

    public QueryTask getTask() {
        return task;
    }

    /** @return false: the component is not available in this build, no task runs. */
    public boolean doTask() {
        return false;
    }
}
