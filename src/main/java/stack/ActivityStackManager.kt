package stack

import android.app.Activity
import java.util.Stack

/**
 * The started activities, oldest first: pushed on create and removed on destroy by the lifecycle
 * callbacks (utils/LifecycleHelper).
 */
class ActivityStackManager private constructor() {
    val activityStack: Stack<Activity> = Stack()

    /** Finishes and drops every stacked activity of that class. */
    fun finishActivity(cls: Class<*>) {
        for (activity in activityStack.filter { it.javaClass == cls }) {
            activity.finish()
            activityStack.remove(activity)
        }
    }

    companion object {
        private val instance = ActivityStackManager()

        @JvmStatic
        fun getInstance(): ActivityStackManager = instance
    }
}
