/*
 * Lets background threads block until the device reports a connected network. A broadcast receiver
 * for connectivity changes rewrites isConnected under lock and signals every waiter, and
 * awaitConnection waits on the same condition. No other member changes isConnected.
 */
package com.torsano.interactions

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import com.torsano.logging.Logger
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock

class NetworkConnectivityMonitor(context: Context, private val loggingService: Logger) {
    private val lock = ReentrantLock()
    private val connectedCondition = lock.newCondition()
    private var isConnected: Boolean = false
    private var connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    init {
        val connectivityReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // The receiver ignores the intent and rereads the active network, so each
                // broadcast stores the current state.
                val activeNetwork = connectivityManager.activeNetworkInfo
                val isConnected = activeNetwork?.isConnected ?: false
                lock.withLock {
                    // The local isConnected shadows the field, hence the qualified name.
                    this@NetworkConnectivityMonitor.isConnected = isConnected
                    connectedCondition.signalAll()
                }
            }
        }
        context.registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        // Reads the state once at construction so awaitConnection has a real value before any
        // broadcast arrives.
        val activeNetwork = connectivityManager.activeNetworkInfo
        val isConnected = activeNetwork?.isConnected ?: false
        lock.withLock {
            this@NetworkConnectivityMonitor.isConnected = isConnected
            connectedCondition.signalAll()
        }

    }

    // Blocks the calling thread until a network connection is available
    fun awaitConnection() {
        lock.withLock {
            // The loop rechecks after each wake-up, so a signal sent while still disconnected puts
            // the thread back to waiting; when connected it returns at once.
            while (!isConnected) {
                loggingService.verbose("No network - sleeping", "InteractionsDaemon")
                connectedCondition.await()
            }
            loggingService.verbose("Is Connected", "InteractionsDaemon")
        }
    }
}
