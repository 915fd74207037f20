/*
 * Holds a snapshot of pool settings that ThreadPoolManager.getConfig fills and setConfig applies;
 * the package-private constructor limits creation to those calls.
 */
package app.thread;

import java.util.concurrent.RejectedExecutionHandler;

public class PoolConfig {
    public RejectedExecutionHandler foreRejectionHandler;
    public RejectedExecutionHandler backRejectionHandler;
    public int foreCoreSize, backCoreSize;
    public int foreMaxSize, backMaxSize;
    int forePriority, backPriority;
    public int foreQueueSize, backQueueSize;

    PoolConfig(){
    }

    private void checkPriority(int priority){
        if(priority > 10 || priority < 1){
            throw new IllegalStateException("Priority must in the range from 1 to 10");
        }
    }

    /**
     * Checks the 1 to 10 range that Thread.setPriority accepts, then sets only forePriority.
     */
    public void setPriority(int priority){
        checkPriority(priority);
        this.forePriority = priority;
    }
}
