/*
 * Checks that AndroidListenerPackage.createListeners returns a list holding exactly one
 * AndroidListener, built fresh on each call.
 */
package tech.welrotor.rnas

import listeners.AndroidListener
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class AndroidListenerPackageTest {
  @Test
  fun eachCallGivesAFreshOneItemList() {
    val listenerPackage = AndroidListenerPackage()
    val first = listenerPackage.createListeners(RuntimeEnvironment.getApplication())
    val second = listenerPackage.createListeners(RuntimeEnvironment.getApplication())
    // single() also fails the test when a list has zero or several items.
    assertTrue(first.single() is AndroidListener && second.single() is AndroidListener)
    assertNotSame(first.single(), second.single())
  }
}
