// Stand-in for the Expo module core's tracing (Expo runtime): begins and ends a system trace section.
package T2

import android.os.Trace

object a_2 {
  fun b(name: String) = Trace.beginSection(name)

  fun d() = Trace.endSection()
}
