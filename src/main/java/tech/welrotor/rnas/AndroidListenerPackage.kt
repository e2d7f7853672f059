/*
 * Implements ListenerPackage by returning a list with exactly one AndroidListener.
 */
package tech.welrotor.rnas

import listeners.AndroidListener

import packages.ListenerPackage

import android.content.Context

class AndroidListenerPackage : ListenerPackage {
    override fun createListeners(activityContext: Context): List<Any> {
        // Each call creates a new listener instance.
        return listOf(AndroidListener())
    }
}
