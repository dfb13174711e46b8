/*
 * Takes a snapshot of device and process memory figures when it is built. The constructor gets the
 * ActivityManager, fills one MemoryInfo and resolves the current process name. The getters convert
 * their figures to kilobytes and narrow them to int. Nothing refreshes memoryInfo later, so the
 * total memory value stays as it was at construction.
 */
package app.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.google.firebase.perf.logging.AndroidLogger;
import com.google.firebase.perf.util.StorageUnit;
import com.google.firebase.perf.util.Utils;

import java.util.List;

public class DeviceMemory {

    public static final AndroidLogger logger = AndroidLogger.getInstance();

    public final Context context;
    public final ActivityManager activityManager;
    public final ActivityManager.MemoryInfo memoryInfo;
    public final Runtime runtime;
    public final String processName;

    public DeviceMemory(Context context) {
        this(Runtime.getRuntime(), context);
    }

    /**
     * Matches this process's pid against the running app processes; if the list is null or has no
     * match, it falls back to the package name.
     */
    public final String findProcessName() {
        final int pid = android.os.Process.myPid();
        List<ActivityManager.RunningAppProcessInfo> processes = activityManager.getRunningAppProcesses();
        if (processes != null) {
            for (ActivityManager.RunningAppProcessInfo proc : processes) {
                if (proc.pid == pid) {
                    return proc.processName;
                }
            }
        }
        return context.getPackageName();
    }


    public int getTotalMemoryKb() {
        long totalMemoryKb = StorageUnit.BYTES.toKilobytes(memoryInfo.totalMem);
        return Utils.saturatedIntCast(totalMemoryKb);
    }

    public int getMaxMemoryKb() {
        long maxHeapSizeKb = StorageUnit.BYTES.toKilobytes(runtime.maxMemory());
        return Utils.saturatedIntCast(maxHeapSizeKb);
    }

    public int getMemoryClassKb() {
        // getMemoryClass reports the per-app heap limit in megabytes, so it is converted from
        // megabytes; the variable holds kilobytes despite its name.
        long memoryClassBytes = StorageUnit.MEGABYTES.toKilobytes(activityManager.getMemoryClass());
        return Utils.saturatedIntCast(memoryClassBytes);
    }

    public String getProcessName() {
        return processName;
    }

    public DeviceMemory(Runtime runtime, Context context) {
        this.runtime = runtime;
        this.context = context;
        activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        memoryInfo = new ActivityManager.MemoryInfo();
        // Filled only once, here, so getTotalMemoryKb always reads this snapshot.
        activityManager.getMemoryInfo(memoryInfo);
        // Must come last because findProcessName uses activityManager and context assigned above.
        processName = findProcessName();
    }
}
